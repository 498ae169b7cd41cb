/*
 * Runs the duplicate-video scan on its own behind a scanning screen, then opens the results
 * screen. onCreate looks up the gift-ad icons and starts them through setActionBar, wires the
 * bottom tabs, starts ReadingAllVideoFiles on the thread pool with this activity as its
 * SearchListener, and loads a native ad when ads are enabled. The scan task reports through
 * updateUi for progress and through checkScanFinish, which launches DuplicatePhotoVideosActivity
 * for videos. Tab taps and Back set the target pager position in shared static fields and show a
 * stop-scanning popup. Back also clears one reload flag chosen by Share.LAST_POS.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.lanbetec.photo.image.album.viewer.video.GalleryApplication;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.BaseThemedActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity;
import com.lanbetec.photo.image.album.viewer.video.share.NativeAdvanceHelper;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.google.android.gms.ads.AdListener;

public class ScanningVideoActivity extends BaseThemedActivity implements SearchListener, ATEActivityThemeCustomizer {


    /**
     * Static reference to the newest instance, set in onCreate.
     */
    public static ScanningVideoActivity scanningVideoActivity;

    private ImageView iv_more_app, iv_blast;
    /**
     * Set false when the gift icon is tapped or an ad loads, and true after an ad closes.
     */
    Boolean adState;


    Context appContext;
    TextView countText, statusText, detailText;

    ImageView drawerIcon;
    LinearLayout videosLayout, cameraLayout, photosLayout, favLayout;

    @Override
    public int getActivityTheme() {
        return PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("dark_theme", false) ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning);
        scanningVideoActivity = this;
        appContext = this.getApplicationContext();
        screenOrientationEnableForTablets();
        // Runs before initUi and the scan, so the gift icons are looked up and animated first.
        setActionBar();
        initUi();
        scanForDuplicateFiles();
        if (Share.isNeedToAdShow(this)) {
            NativeAdvanceHelper.loadAd(ScanningVideoActivity.this, (FrameLayout) findViewById(R.id.fl_baner));
        }
    }


    private void initUi() {
        countText = findViewById(R.id.tvCount);
        statusText = (TextView) findViewById(R.id.tvScanning_1);
        detailText = (TextView) findViewById(R.id.tvScanning_2);

        drawerIcon = (ImageView) findViewById(R.id.iv_drawer);
        videosLayout = (LinearLayout) findViewById(R.id.ll_videos);
        cameraLayout = (LinearLayout) findViewById(R.id.ll_camera);
        photosLayout = (LinearLayout) findViewById(R.id.ll_photos);
        favLayout = (LinearLayout) findViewById(R.id.ll_fav);

        drawerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }

        });

        // Saves the current tab in Share.LAST_POS and makes photos (0) the target. Videos use 1,
        // favourites 2 and camera 3.
        photosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share.LAST_POS = MainActivity.Pager_Position;
                MainActivity.Pager_Position = 0;
                onBackPressed();
            }

        });

        videosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share.LAST_POS = MainActivity.Pager_Position;
                MainActivity.Pager_Position = 1;
                onBackPressed();
            }

        });

        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the camera tab sets Share.isfromFinder; checkScanFinish clears it again.
                Share.isfromFinder = true;

                Share.LAST_POS = MainActivity.Pager_Position;
                MainActivity.Pager_Position = 3;
                onBackPressed();
            }

        });

        favLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share.LAST_POS = MainActivity.Pager_Position;
                MainActivity.Pager_Position = 2;
                onBackPressed();
            }

        });

    }

    private void loadGiftAd() {
        // The icon starts hidden. loadInterstialAd makes it visible only once an interstitial has
        // loaded.
        iv_more_app.setVisibility(View.GONE);
        iv_more_app.setBackgroundResource(R.drawable.animation_list_filling);
        // The background set just above must be an AnimationDrawable, or this cast throws
        // ClassCastException. The same holds for iv_blast's layout background in the click
        // handler.
        AnimationDrawable fillingAnimation = (AnimationDrawable) iv_more_app.getBackground();
        fillingAnimation.start();
        loadInterstialAd();
        iv_more_app.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // A tap hides the gift icon and plays the blast animation while an interstitial is
                // requested.
                adState = false;
                Share.is_click_more_app = true;
                iv_more_app.setVisibility(View.GONE);
                iv_blast.setVisibility(View.VISIBLE);
                AnimationDrawable blastAnimation = (AnimationDrawable) iv_blast.getBackground();
                blastAnimation.start();
                // When requestNewInterstitial returns true, a listener hides both icons on load,
                // failure or close. Otherwise they are hidden at once.
                if (GalleryApplication.getInstance().requestNewInterstitial()) {
                    GalleryApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();

                            adState = false;

                            iv_blast.setVisibility(View.GONE);
                            iv_more_app.setVisibility(View.GONE);

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            iv_blast.setVisibility(View.GONE);
                            iv_more_app.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.e("ad cloced", "ad closed");
                            iv_blast.setVisibility(View.GONE);
                            iv_more_app.setVisibility(View.GONE);
                            // After the ad closes, adState becomes true and a new load begins, so
                            // the gift icon can appear again.
                            adState = true;
                            loadInterstialAd();
                        }
                    });
                } else {
                    iv_blast.setVisibility(View.GONE);
                    iv_more_app.setVisibility(View.GONE);
                }

            }
        });
    }

    private void loadInterstialAd() {
        // Looks the views up on first use, so the method works whichever caller reaches it first.
        if (iv_more_app == null) {
            iv_more_app = findViewById(R.id.iv_more_app);
            iv_blast = findViewById(R.id.iv_blast);
        }
        // A loaded ad just shows the icon. Otherwise the current instance and its listener are
        // dropped and LoadAds is called. The new listener goes on whatever LoadAds leaves in
        // mInterstitialAd, so that field must be non-null afterwards or this throws
        // NullPointerException.
        if (GalleryApplication.getInstance().mInterstitialAd.isLoaded()) {
            Log.e("if", "if");
            iv_more_app.setVisibility(View.VISIBLE);
        } else {
            GalleryApplication.getInstance().mInterstitialAd.setAdListener(null);
            GalleryApplication.getInstance().mInterstitialAd = null;
            GalleryApplication.getInstance().ins_adRequest = null;
            GalleryApplication.getInstance().LoadAds();
            GalleryApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    iv_more_app.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    iv_more_app.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    /*for scanning of duplicate files */
    private void scanForDuplicateFiles() {
        try {
            // THREAD_POOL_EXECUTOR runs the scan in parallel instead of queuing it behind other
            // AsyncTasks.
            new ReadingAllVideoFiles(appContext, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void screenOrientationEnableForTablets() {
        boolean tabLayout = getResources().getBoolean(R.bool.portrait_only);
        if (tabLayout) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void setActionBar() {
        try {
            if (iv_more_app == null) {
                iv_more_app = findViewById(R.id.iv_more_app);
                iv_blast = findViewById(R.id.iv_blast);
            }
            // Any exception while setting up the gift ad is printed and ignored, so ad problems do
            // not stop onCreate.
            if (Share.isNeedToAdShow(getApplicationContext()))
                loadGiftAd();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkScanFinish() {
        // Unlike the image screen, this does not finish itself or set the preference flags before
        // opening results.
        Share.isfromFinder = false;
        Intent intent = new Intent(this, DuplicatePhotoVideosActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tS", "videos");
        startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers views that were never found. The icons are hidden so no ad
        // animation stays visible.
        if (iv_more_app != null && iv_blast != null) {
            iv_blast.setVisibility(View.GONE);
            iv_more_app.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Opens the stop-scanning popup with a new ReadingAllVideoFiles instance, passing this
        // activity as both the context and the activity.
        new PopUp(this, this).showAlertStopScanningVideo(new ReadingAllVideoFiles(this, this));

        // These lines run right after the popup call. LAST_POS 0 clears GalleryPhotoLoad, 1 clears
        // GalleryVideoLoad and 2 clears loadAgainFavData. Any other value, such as 3, changes
        // nothing.
        if (Share.LAST_POS == 0) {
            Share.GalleryPhotoLoad = false;
        } else if (Share.LAST_POS == 1) {
            Share.GalleryVideoLoad = false;
        } else if (Share.LAST_POS == 2) {
            Share.loadAgainFavData = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When ads are enabled, the gift icon's ad state is refreshed each time the screen returns
        // to the foreground.
        if (Share.isNeedToAdShow(getApplicationContext())) {
            loadInterstialAd();
        }
    }

    @Override
    public void updateUi(final String... strings) {

        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(appContext)) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (strings[0].equalsIgnoreCase("scanning")) {
                        Integer.parseInt(strings[1]);
                        // Shows the raw count with no scaling. For example, "7" with
                        // Share.totalVideo 20 reads "7/20".
                        countText.setText(strings[1] + "/" + Share.totalVideo);
                        detailText.setVisibility(View.VISIBLE);
                    } else if (strings[0].equalsIgnoreCase("sorting")) {
                        // Sorting hides the gift icons and the counter and shows the message text
                        // from strings[1] as the status.
                        iv_blast.setVisibility(View.GONE);
                        iv_more_app.setVisibility(View.GONE);
                        countText.setVisibility(View.GONE);
                        statusText.setText(strings[1]);
                        detailText.setVisibility(View.GONE);
                    }


                }
            });
        }
    }
}
