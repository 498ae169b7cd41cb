/*
 * Shows a startup screen that waits for storage permission and then opens MainActivity. onCreate
 * counts launches in SharedPrefs and sets up a recurring notification. onResume runs permission(),
 * which either requests storage access or, once access is held, calls nextRedirect to start
 * MainActivity and finish. onRequestPermissionsResult loops back into permission() on a grant, and
 * for a permission set to never ask again it shows a dialog that leads to the app settings page.
 * The flags isLoad and isOpenPermissionDialog stop a second redirect from being queued and stop
 * new requests while that dialog is up.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.daliynotification.NotificationJob;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Splash_screen extends Activity {

    private Runnable runnable;
    private String TAG = "TAG";
    private Handler timeoutHandler = new Handler();
    private boolean is_pause = false;
    /**
     * Set by nextRedirect; once true, later onResume calls that pass the permission check do
     * nothing, so MainActivity is started at most once per instance.
     */
    private boolean isLoad = false;
    /**
     * True while the settings dialog is shown, so permission() neither requests nor redirects;
     * both dialog buttons reset it.
     */
    private boolean isOpenPermissionDialog = false;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Share.isneedtoShaow = false;

        // Adds one to the counter stored under SharedPrefs.key_dialog on every onCreate, including
        // a recreation after a configuration change; a stored 4 becomes 5.
        int count = SharedPrefs.getInt(this, SharedPrefs.key_dialog);
        count = count + 1;
        SharedPrefs.save(Splash_screen.this, SharedPrefs.key_dialog, count);
        // Window features must be requested before setContentView, so this call sits after the
        // counter update but before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);


        // Passes NotificationJob's builder an interval of 3 days, 10:00 as the time, today
        // included, the app name as the title and MainActivity as the screen to start; when and
        // how it fires is decided inside NotificationJob.
        NotificationJob.Companion.Builder(Splash_screen.this)
                .setIntervalInDay(3)
                .setHour(10)
                .setMinute(0)
                .setIncludeToday(true)
                .setIcon(R.drawable.ic_launcher)
                .setTitle(getString(R.string.app_name))
                .setShowBigText(true)
                .setMessage("Excellent Photo & Video gallery to organize image with passwords")
                .setStartActivity(MainActivity.class)
                .build();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the settings page checks the permission again
        // and can redirect without a restart.
        permission();
        if (is_pause) {
            is_pause = false;
        }
    }

    private void permission() {
        try {
            if (!isOpenPermissionDialog) {
                // Request code 1 is the value onRequestPermissionsResult checks before calling
                // permission() again after a grant.
                if (checkAndRequestPermissions(1)) {
                    if (isLoad) {

                    } else {
                        nextRedirect();
                    }
                } else {
                    Log.e(TAG, "checkAndRequestPermissions: else");
                }
            } else {
                Log.e(TAG, "permission: else");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Cleared before the empty-result check, so even an interrupted request resets this shared
        // flag.
        Share.isAppOpenAdShow = false;
        // Android delivers empty arrays when the permission request is interrupted, and nothing is
        // decided then.
        if (permissions.length == 0) {
            return;
        }
        boolean allPermissionsGranted = true;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
        if (!allPermissionsGranted) {
            boolean somePermissionsForeverDenied = false;
            for (String permission : permissions) {
                // A permission that can still show a rationale was denied without "never ask
                // again", so both storage permissions are requested again at once; with two such
                // permissions, one request is issued for each.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    // No rationale and not granted is read as "never ask again", since the system
                    // dialog would no longer appear.
                    if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            if (somePermissionsForeverDenied) {
                if (!isOpenPermissionDialog) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Splash_screen.this, R.style.MyAlertDialog);

                    alertDialogBuilder.setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(Splash_screen.this) + "'>Permissions Required</font>"))
                            .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(Splash_screen.this) + "'>Please allow permission for storage</font>"))
                            .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    isOpenPermissionDialog = false;
                                    // Opens this package's app-details settings page in a new
                                    // task, where storage can be granted by hand; onResume checks
                                    // again on return.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", Splash_screen.this.getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton(Html.fromHtml("<b>CANCEL<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // CANCEL re-enters permission(), which requests again; with
                                    // "never ask again" set, the system answers with a denial at
                                    // once and this dialog path repeats.
                                    isOpenPermissionDialog = false;
                                    permission();
                                }
                            })
                            .setCancelable(false);

                    AlertDialog alertDialog = alertDialogBuilder.create();

                    alertDialog.show();

                    // Button colours are set after show(), because getButton returns the buttons
                    // only once the dialog has been shown.
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(Splash_screen.this));
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(Splash_screen.this));
                    isOpenPermissionDialog = true;
                }
            }
        } else {
            if (requestCode == 1) {
                //Permission Granted Successfully.
                permission();
            }
        }
    }

    /**
     * Requests both storage permissions and returns false only when neither one is granted; if
     * either is held it returns true and requests nothing. The answer arrives later in
     * onRequestPermissionsResult with permitCode.
     */
    private boolean checkAndRequestPermissions(int permitCode) {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permitCode);
            return false;
        }
        return true;
    }

    private void nextRedirect() {
        Log.e(TAG, "nextRedirect: from splashscreen");
        isLoad = true;
        // isLoad is set before posting, so a resume during the 5 ms delay cannot queue a second
        // start. finish() takes the splash off the back stack, so Back from MainActivity does not
        // come back here.
        new Handler().postDelayed(new Runnable() {


            @Override
            public void run() {
                Intent intent = new Intent(Splash_screen.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 5);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(runnable);
        }
        is_pause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        is_pause = true;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        is_pause = true;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Opens this app's store page when the launch extras hold a non-empty string under the
     * package-name key. Both URIs are built from getPackageName, so they point at the running
     * package. No extras, or no such key, means nothing happens.
     */
    public void openPlayStoreFromNotificationClick() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("com.lanbetec.photo.image.album.viewer.video")) {
            if (!bundle.getString("com.lanbetec.photo.image.album.viewer.video").isEmpty()) {
                Intent intent;
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                } catch (ActivityNotFoundException anfe) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                }
                startActivity(intent);
            }
        }
    }
}
