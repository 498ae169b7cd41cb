/*
 * Screen that shows the name, path, size, pixel resolution and modified date of the image file
 * passed in the "img_path" extra. When Share.isNeedToAdShow allows ads, it also shows a native ad
 * and an animated button that opens the app-wide interstitial kept on GalleryApplication. Theme
 * colors are applied on Android P and newer. Back and the ad button update the static Share flags
 * that NewLaunchActivity reads to decide whether the lock screen opens.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanbetec.photo.image.album.viewer.video.GalleryApplication;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.share.NativeAdvanceHelper;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoDetailActivity extends BaseThemedActivity implements ATEActivityThemeCustomizer, View.OnClickListener {
    private static final String TAG = PhotoDetailActivity.class.getSimpleName();
    private ImageView iv_more_app;
    private TextView txt_photo_detail;
    private Toolbar toolbar_top;
    private ImageView iv_blast;
    private ImageView iv_back;
    private TextView tv_name;
    private TextView tv_path;
    private TextView tv_size;
    private TextView tv_resolution;
    private TextView tv_date;
    private FrameLayout fl_adplaceholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        initViews();
        // Apply theme to all elements
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Below Android P the toolbar and text keep the colors from the layout and theme.
            applyColor();
        }

        /*
         * Load native ads if that has to display as per InApp effect.
         * */
        if (Share.isNeedToAdShow(this)) {
            NativeAdvanceHelper.loadAd(PhotoDetailActivity.this, fl_adplaceholder);
            // The native ad container is sized to one third of the screen width stored in Share,
            // e.g. 1080 px wide gives 360 px.
            fl_adplaceholder.getLayoutParams().height = Share.screenWidth / 3;
        }
    }

    /**
     * Colors come from the Share theme helpers: primary color for the toolbar, header color for
     * the back icon and title, and primary text color for the values and the ten label views.
     */
    private void applyColor() {
        int primaryColor = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        toolbar_top.setBackgroundColor(primaryColor);

        int headercolor = Share.getAppHeaderColorColor(getApplicationContext());
        iv_back.setColorFilter(headercolor, PorterDuff.Mode.SRC_IN);
        txt_photo_detail.setTextColor(headercolor);

        int primaryTextColor = Share.getAppPrimaryTextColorSettings(getApplicationContext());
        TextView txt1=findViewById(R.id.txt1);
        TextView txt2=findViewById(R.id.txt2);
        TextView txt3=findViewById(R.id.txt3);
        TextView txt4=findViewById(R.id.txt4);
        TextView txt5=findViewById(R.id.txt5);
        TextView txt6=findViewById(R.id.txt6);
        TextView txt7=findViewById(R.id.txt7);
        TextView txt8=findViewById(R.id.txt8);
        TextView txt9=findViewById(R.id.txt9);
        TextView txt10=findViewById(R.id.txt10);

        tv_name.setTextColor(primaryTextColor);
        tv_path.setTextColor(primaryTextColor);
        tv_size.setTextColor(primaryTextColor);
        tv_resolution.setTextColor(primaryTextColor);
        tv_date.setTextColor(primaryTextColor);
        txt1.setTextColor(primaryTextColor);
        txt2.setTextColor(primaryTextColor);
        txt3.setTextColor(primaryTextColor);
        txt4.setTextColor(primaryTextColor);
        txt5.setTextColor(primaryTextColor);
        txt6.setTextColor(primaryTextColor);
        txt7.setTextColor(primaryTextColor);
        txt8.setTextColor(primaryTextColor);
        txt9.setTextColor(primaryTextColor);
        txt10.setTextColor(primaryTextColor);
    }

    /**
     * Converts a Date.toString() string into "dd-MM-yyyy", e.g. "Mon Mar 04 10:15:30 GMT 2024"
     * becomes "04-03-2024".
     */
    public static String getDate(String OurDate) {
        String OurDateString;
        Date date = null;
        try {
            // Date.toString() always uses English names, so parse with an English locale
            SimpleDateFormat formatter = new SimpleDateFormat("EE MMM dd HH:mm:ss zz yyy", Locale.US);
            // On a parse failure date stays null and format below throws. In initViews that
            // exception is caught, so only the date field stays empty.
            date = formatter.parse(OurDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This output formatter uses the default locale, which only affects digits here since the
        // pattern has no names.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        OurDateString = formatter.format(date);
        return OurDateString;
    }

    private void initViews() {
        iv_more_app = findViewById(R.id.iv_more_app);
        txt_photo_detail = findViewById(R.id.txt_photo_detail);
        toolbar_top = findViewById(R.id.toolbar_top);
        iv_blast = findViewById(R.id.iv_blast);
        iv_back = findViewById(R.id.iv_back);
        tv_name = findViewById(R.id.tv_name);
        tv_path = findViewById(R.id.tv_path);
        tv_size = findViewById(R.id.tv_size);
        tv_resolution = findViewById(R.id.tv_resolution);
        tv_date = findViewById(R.id.tv_date);
        fl_adplaceholder = findViewById(R.id.fl_adplaceholder);

        Intent intent = getIntent();
        // If the extra is missing, new File(null) throws and the catch leaves all detail fields
        // empty.
        String imgPath = intent.getStringExtra("img_path");
        try {
            File f = new File(imgPath);

            // The value starts in bytes and is divided down below; a missing file gives a length
            // of 0, which shows as "0.0 KB".
            float fileSizeInKB = f.length();  // Size in bytes
            String fileSize;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the image header is read, so width and height are filled without allocating the
            // pixel bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getAbsolutePath(), options);
            Log.d("TAG", "openDetailDialog: image WIDTH ::: " + options.outWidth);
            Log.d("TAG", "openDetailDialog: image HEIGHT ::: " + options.outHeight);
            String width = String.valueOf(options.outWidth);
            String height = String.valueOf(options.outHeight);

            fileSizeInKB = fileSizeInKB / 1024;
            // Sizes of 1024 KB or more are shown in MB, e.g. 3145728 bytes gives 3072.0 KB, which
            // shows as "3.0 MB". The float division keeps fractions such as 488.28125 KB for
            // 500000 bytes.
            if (fileSizeInKB >= 1024) {
                float fileSizeInMB = fileSizeInKB / 1024;
                fileSize = fileSizeInMB + " MB";
                Log.e("TAG", "onClick: File size : " + fileSizeInMB + " MB");
            } else {
                fileSize = fileSizeInKB + " KB";
                Log.e("TAG", "onClick: File size : " + fileSizeInKB + " KB");
            }

            // The timestamp goes through Date.toString() and back through getDate to produce the
            // day-month-year text.
            Date lastModDate = new Date(f.lastModified());
            tv_name.setText(f.getName());
            tv_path.setText(imgPath);
            tv_size.setText(fileSize + "");
            tv_resolution.setText(width + " x " + height);
            tv_date.setText(getDate(lastModDate.toString()) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Share.isNeedToAdShow(this)) {
            // The button starts hidden with its animation running; loadInterstialAd shows it only
            // once an interstitial is ready.
            iv_more_app.setVisibility(View.GONE);
            iv_more_app.setBackgroundResource(R.drawable.animation_list_filling);
            ((AnimationDrawable) iv_more_app.getBackground()).start();
            loadInterstialAd();
        }

        iv_more_app.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    private void loadAdsBanner() {
        Log.e("TAG", "loadAdsBanner call: ");
        AdView mAdView = findViewById(R.id.adView);
        Share.loadAdsBanner(PhotoDetailActivity.this, mAdView);
    }

    private void loadInterstialAd() {
        // Nothing happens when the app holds no interstitial. A loaded one shows the button right
        // away; an unloaded one is discarded and a new load is started.
        if (GalleryApplication.getInstance().mInterstitialAd != null) {
            if (GalleryApplication.getInstance().mInterstitialAd.isLoaded()) {
                Log.e("if", "if");
                iv_more_app.setVisibility(View.VISIBLE);
            } else {
                // The old listener and request are cleared before LoadAds so callbacks from the
                // discarded ad cannot toggle this screen's button.
                GalleryApplication.getInstance().mInterstitialAd.setAdListener(null);
                GalleryApplication.getInstance().mInterstitialAd = null;
                GalleryApplication.getInstance().ins_adRequest = null;
                GalleryApplication.getInstance().LoadAds();
                // The listener goes on whatever instance LoadAds left in mInterstitialAd: the
                // button shows on load and stays hidden on failure.
                GalleryApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                    public void onAdFailedToLoad(int i2) {
                        super.onAdFailedToLoad(i2);
                        Log.e("fail", "fail");
                        iv_more_app.setVisibility(View.GONE);
                    }

                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("load", "load");
                        iv_more_app.setVisibility(View.VISIBLE);
                    }
                });

            }
        }
    }

    @Override
    public int getActivityTheme() {
        // Reads "dark_theme" from default shared preferences; when it is absent, the light theme
        // is used.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false) ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }

    @Override
    public void onBackPressed() {
        Log.e(TAG, "onBackPressed: Share.Click more==>"+Share.is_click_more_app );
        Log.e(TAG, "onBackPressed: Share.unLockApp==>"+Share.unLockApp );

        // Leaving normally marks the app as unlocked so NewLaunchActivity.nextScreen does not ask
        // again, but not after the ad button was used.
        if (!Share.is_click_more_app && !Share.unLockApp) {
            Share.unLockApp = true;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_more_app:
                // Setting this flag keeps onBackPressed from setting Share.unLockApp after the
                // user has opened the interstitial.
                Share.is_click_more_app = true;
                iv_more_app.setVisibility(View.GONE);
                iv_blast.setVisibility(View.VISIBLE);
                ((AnimationDrawable) iv_blast.getBackground()).start();
                // The blast animation plays while the interstitial is requested; every listener
                // outcome hides both the blast and the button.
                if (GalleryApplication.getInstance().requestNewInterstitial()) {
                    GalleryApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        // After the ad is closed, a fresh interstitial is prepared so the button
                        // can reappear when it loads.
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.e("ad cloced", "ad closed");
                            iv_blast.setVisibility(View.GONE);
                            iv_more_app.setVisibility(View.GONE);
                            loadInterstialAd();
                        }

                        public void onAdFailedToLoad(int i2) {
                            super.onAdFailedToLoad(i2);
                            Log.e("fail", "fail");
                            iv_blast.setVisibility(View.GONE);
                            iv_more_app.setVisibility(View.GONE);
                        }

                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("loaded", "loaded");
                            iv_blast.setVisibility(View.GONE);
                            iv_more_app.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // When no interstitial could be shown, the animation is stopped from view at
                    // once and the button stays hidden.
                    Log.e("else", "else");
                    iv_blast.setVisibility(View.GONE);
                    iv_more_app.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The interstitial state is checked again on each resume, so the button reflects an ad
        // that finished loading while the screen was away.
        if (Share.isNeedToAdShow(this)) {
            loadInterstialAd();


        } else {
            // Without ads, both the native ad area and the interstitial button are removed from
            // the layout.
            fl_adplaceholder.setVisibility(View.GONE);
            iv_more_app.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }
}
