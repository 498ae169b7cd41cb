/*
 * Shows a scanning screen while duplicate images and then duplicate videos are searched for, and
 * opens the results screen when both passes end. onCreate builds the views and starts a
 * ReadingAllImageFiles task on the thread pool, with this activity as its SearchListener. The task
 * reports progress through updateUi, which posts to the UI thread and turns the reported number
 * into a count. checkScanFinish starts ReadingAllVideoFiles the first time it runs and opens
 * DuplicatePhotoVideosActivity the second time. Bottom tab taps and Back store a target pager
 * position in shared static fields and show a stop-scanning popup.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.BaseThemedActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity;
import com.lanbetec.photo.image.album.viewer.video.custom.OnSingleClickListener;
import com.lanbetec.photo.image.album.viewer.video.share.NativeAdvanceHelper;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.github.ybq.android.spinkit.SpinKitView;

public class ScaninngImageActivity extends BaseThemedActivity implements SearchListener, ATEActivityThemeCustomizer {


    /**
     * Static reference set to the newest instance in onCreate; onDestroy does not clear it.
     */
    public static com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo.ScaninngImageActivity scaninngImageActivity;

    private Cursor cursor;
    private String path;

    Context appContext;
    TextView countText, statusText, detailText;
    FrameLayout bannerLayout;
    SpinKitView spinner;

    ImageView drawerIcon;
    LinearLayout videosLayout, cameraLayout, photosLayout, favLayout;
    RelativeLayout mainLayout;

    /**
     * Handed to the stop-scanning popup by onBackPressed. The photo, video and favourite tabs set
     * it true. The camera tab sets it false, and the drawer icon sets it false after its back
     * call.
     */
    private boolean isclick = false;
    private final int STORAGE_PERMISSION_CODE = 35;

    @Override
    public int getActivityTheme() {
        // Reads the "dark_theme" preference, which is false when unset, so the light theme is the
        // default.
        return PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("dark_theme", false) ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scanning);
        scaninngImageActivity = this;
        // Set before initUi, because initUi starts the scan and the scan task is given appContext.
        appContext = this.getApplicationContext();
        screenOrientationEnableForTablets();

        initUi();

        // Header and tab colours are applied only on API 28 and above. This runs after initUi
        // because applycolor uses mainLayout and drawerIcon, which initUi assigns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applycolor();
        }

        if (Share.isNeedToAdShow(this)) {
            NativeAdvanceHelper.loadAdBannerSize(ScaninngImageActivity.this, (FrameLayout) findViewById(R.id.fl_baner));
        }
    }


    private void initUi() {
        LinearLayout bottomLayout = findViewById(R.id.llbottom);
        mainLayout = findViewById(R.id.resl_main);
        countText = findViewById(R.id.tvCount);
        spinner = findViewById(R.id.spin_kit);
        statusText = (TextView) findViewById(R.id.tvScanning_1);
        detailText = (TextView) findViewById(R.id.tvScanning_2);
        bannerLayout = (FrameLayout) findViewById(R.id.fl_baner);
        // The scan starts here, before the remaining views and listeners are set up. Its progress
        // callbacks only touch countText, statusText and detailText, which are already found
        // above.
        scanForDuplicateFiles();
        drawerIcon = (ImageView) findViewById(R.id.iv_drawer);

        videosLayout = (LinearLayout) findViewById(R.id.ll_videos);
        cameraLayout = (LinearLayout) findViewById(R.id.ll_camera);
        photosLayout = (LinearLayout) findViewById(R.id.ll_photos);
        favLayout = (LinearLayout) findViewById(R.id.ll_fav);

        // With the dark theme, the spinner and counter are black; otherwise they use the app
        // primary colour.
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("dark_theme", false)) {
            spinner.setColor(getResources().getColor(R.color.black));
            countText.setTextColor(getResources().getColor(R.color.black));
        } else {
            spinner.setColor(Share.getAppPrimaryColor(getApplicationContext()));
            countText.setTextColor(Share.getAppPrimaryColor(getApplicationContext()));
        }

        drawerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup gets isclick as it stood before this tap, because the flag is reset
                // only after onBackPressed returns.
                onBackPressed();
                isclick = false;
            }

        });

        photosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick = true;

                // Saves the current tab in Share.LAST_POS and makes photos (0) the target before
                // the stop-scanning popup opens. Videos use 1, favourites 2 and camera 3.
                Share.LAST_POS = MainActivity.Pager_Position;
                MainActivity.Pager_Position = 0;
                onBackPressed();
            }

        });

        videosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick = true;
                Share.LAST_POS = MainActivity.Pager_Position;
                MainActivity.Pager_Position = 1;
                onBackPressed();
            }

        });

        cameraLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Unlike the other tabs, this one uses OnSingleClickListener, sets
                // Share.isfromFinder and sets isclick false.
                Share.isfromFinder = true;
                isclick = false;
                Log.e("requestCode", "onClick: " + Share.LAST_POS);
                Share.LAST_POS = MainActivity.Pager_Position;
                Log.e("requestCode", "onClick: " + MainActivity.Pager_Position);
                MainActivity.Pager_Position = 3;
                onBackPressed();
            }

        });

        favLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isclick = true;
                Share.LAST_POS = MainActivity.Pager_Position;
                MainActivity.Pager_Position = 2;
                onBackPressed();
            }

        });

    }



    private void applycolor() {
        TextView title_ = (TextView) findViewById(R.id.tv_main_title);
        RelativeLayout layout_rl_bottom = (RelativeLayout) findViewById(R.id.linear_tab);
        ImageView iv_table_photo = findViewById(R.id.iv_photo);
        ImageView iv_table_video = findViewById(R.id.iv_video);
        ImageView iv_table_camera = findViewById(R.id.iv_camera);
        ImageView iv_table_fav = findViewById(R.id.iv_fav);

        // The background takes the theme-wise primary colour. The title and icons are tinted with
        // the header colour using SRC_IN, so each icon keeps its shape but shows only that colour.
        int color = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        mainLayout.setBackgroundColor(color);
        layout_rl_bottom.setBackgroundColor(color);

        int textcolor = Share.getAppHeaderColorColor(getApplicationContext());
        drawerIcon.setColorFilter(textcolor, PorterDuff.Mode.SRC_IN);
        title_.setTextColor(textcolor);
        iv_table_photo.setColorFilter(textcolor, PorterDuff.Mode.SRC_IN);
        iv_table_video.setColorFilter(textcolor, PorterDuff.Mode.SRC_IN);
        iv_table_camera.setColorFilter(textcolor, PorterDuff.Mode.SRC_IN);
        iv_table_fav.setColorFilter(textcolor, PorterDuff.Mode.SRC_IN);
    }




    /*for scanning of duplicate files */
    private void scanForDuplicateFiles() {
        try {
            // THREAD_POOL_EXECUTOR runs this task in parallel with other AsyncTasks instead of
            // queuing it on the default serial executor.
            new ReadingAllImageFiles(appContext, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ignored) {

        }
    }

    private void screenOrientationEnableForTablets() {
        // The orientation is locked to portrait only when the portrait_only resource is true for
        // the current configuration.
        boolean tabLayout = getResources().getBoolean(R.bool.portrait_only);
        if (tabLayout) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void setActionBar() {
    }

    @Override
    public void checkScanFinish() {
        Share.isfromFinder = false;
        // Two-phase finish: the first call, after the image pass, starts the video scan with this
        // activity as its listener again. The second call, after the video pass, goes to the
        // results.
        if (!videoScanStarted) {
            videoScanStarted = true;
            try {
                new ReadingAllVideoFiles(appContext, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Stores the stop-scan and home-navigation flags before opening results. CLEAR_TOP
            // closes any activities above an existing DuplicatePhotoVideosActivity in the task,
            // and finish removes this screen so Back does not return to it.
            DuplicateFileRemoverSharedPreferences.setStopScanForNotification(appContext, true);
            DuplicateFileRemoverSharedPreferences.setNavigateFromHome(this, true);
            Intent intent = new Intent(this, DuplicatePhotoVideosActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("tS", "videos");
            startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.slide_in_right, R.anim.slide_out_left).toBundle());
            finish();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It opens the stop-scanning popup and hands it a
        // new ReadingAllImageFiles instance together with the current isclick.
        new PopUp(appContext, ScaninngImageActivity.this).showAlertStopScanningImage(new ReadingAllImageFiles(appContext, ScaninngImageActivity.this), isclick);
    }


    /**
     * Becomes true on the first checkScanFinish, so the second call navigates instead of scanning
     * again.
     */
    boolean videoScanStarted = false;
    /**
     * One-element holder for the last count shown. Once sorting has started, each scanning message
     * advances it by one.
     */
    final int[] progressCounter = new int[]{0};
    /**
     * Set by the first "sorting" message; any later "sorting" message hides the counter.
     */
    boolean sortingStarted = false;

    @Override
    public void updateUi(final String... strings) {

        // Messages are dropped once the stored scan-stop flag is set. The rest are posted to the
        // UI thread because views may only be changed there.
        if (!DuplicateFileRemoverSharedPreferences.isScannigStop(appContext)) {
            this.runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {

                                       if (strings[0].equalsIgnoreCase("scanning")) {

                                       // The compound division truncates to int. For example, "15"
                                       // becomes 14, then 14 / 3.5 = 4, so with Share.totalVideo
                                       // 10 the counter reads "4/11".
                                       int DONE_VALUE = Integer.parseInt(strings[1]);
                                       DONE_VALUE -= 1;
                                       DONE_VALUE /= 3.5;
                                       Log.e("updateUi", "run: a  " + DONE_VALUE + "==>> " + Share.totalVideo + "-------- " + progressCounter[0] + "-->>  " + strings[1]);

                                       // A value above Share.totalVideo hides the counter and
                                       // shows "Please Wait.". Otherwise the shown total is always
                                       // totalVideo + 1.
                                       if (DONE_VALUE <= Share.totalVideo) {
                                           if (!sortingStarted) {
                                               countText.setText(DONE_VALUE + "/" + (Share.totalVideo + 1));
                                               detailText.setVisibility(View.VISIBLE);
                                               progressCounter[0] = DONE_VALUE;
                                           } else {
                                               // After sorting has begun, the reported number is
                                               // ignored and the counter steps by one, capped in
                                               // the display at totalVideo.
                                               progressCounter[0]++;
                                               if (progressCounter[0] <= Share.totalVideo) {
                                                   countText.setText(progressCounter[0] + "/" + (Share.totalVideo + 1));
                                                   detailText.setVisibility(View.VISIBLE);
                                               } else {
                                                   countText.setText(Share.totalVideo + "/" + (Share.totalVideo + 1));
                                                   detailText.setVisibility(View.VISIBLE);
                                               }
                                           }
                                       } else {
                                           countText.setVisibility(View.GONE);
                                           statusText.setText("Please Wait.");
                                           detailText.setVisibility(View.GONE);
                                       }
                                   } else if (strings[0].equalsIgnoreCase("sorting")) {
                                       // The first "sorting" message only sets the flag; a second
                                       // one switches the screen to "Please Wait.".
                                       if (sortingStarted) {
                                           Log.e("updateUi", "run: sorting--------------------------------------------------------------->>>>>>>>>>>>>>>>");
                                           countText.setVisibility(View.GONE);
                                           statusText.setText("Please Wait.");
                                           detailText.setVisibility(View.GONE);
                                       }
                                       sortingStarted = true;
                                   }
                               }
                           }

            );
        }
    }
}
