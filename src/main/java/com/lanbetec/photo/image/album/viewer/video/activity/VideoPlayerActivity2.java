/*
 * Plays one video full screen with the JZVideoPlayer library once storage permission is held.
 * onCreate stores the "Video URL" extra, copies any search text from the intent into
 * Share.et_search_value, and calls playVideo. playVideo sets the window background from the theme
 * setting and, if checkAndRequestPermissions passes, starts the full-screen player. Otherwise the
 * outcome comes back through onRequestPermissionsResult, which replays the video after a grant or
 * shows a dialog to ask again, open the app settings or close the screen. Share.isAppOpenAdShow is
 * cleared on resume and on permission results, and set again on destroy.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.share.Share;

public class VideoPlayerActivity2 extends AppCompatActivity {


    public static final String TAG = "TAG";
    public static VideoPlayerActivity2 videoPlayerActivity2;
    /**
     * Read once in onCreate; null when the extra is missing.
     */
    String videoUrl;
    private Context context;
    /**
     * Replaced by the intent's "et_search" value, which may be null.
     */
    String searchText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player2);
        // The application context is used by playVideo for preferences, resources and colours.
        context = this.getApplicationContext();
        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("Video URL");
        searchText = intent.getStringExtra("et_search");
        Log.e(TAG, "onCreate: et_search: " + searchText);
        // Only non-empty text overwrites Share.et_search_value; a missing or empty extra leaves
        // the earlier value in place.
        if (searchText != null && !searchText.isEmpty()) {
            Share.et_search_value = searchText;
        }
        findViews();
        initViews();
    }

    private void initViews() {
        Log.e(TAG, "Video Path-->" + videoUrl);
        playVideo();
    }

    private void playVideo() {
        // Reads "dark_theme" from the default preferences, false when absent; dark gives black,
        // otherwise the app's primary colour is used.
        boolean isDarkTheme = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false);
        int backgroundColor;
        if (isDarkTheme) {
            backgroundColor = context.getResources().getColor(R.color.black);
        } else {
            backgroundColor = Share.getAppPrimaryColor(this.getApplicationContext());
        }

        int foregroundColor = Share.getAppPrimaryTextColor(this.getApplicationContext());
        // Uses request code 1, the same code onRequestPermissionsResult checks before calling
        // playVideo again.
        if (checkAndRequestPermissions(1)) {
            // The title is the part of the path after the last '/'. With no '/', lastIndexOf gives
            // -1, so the whole string is used. A null URL throws here.
            // The served player takes no colours; the screen behind it gets the background colour.
            getWindow().getDecorView().setBackgroundColor(backgroundColor);
            JZVideoPlayer.startFullscreen(this, JZVideoPlayerStandard.class, videoUrl,
                    videoUrl.substring(videoUrl.lastIndexOf("/") + 1));
        }
    }

    private void findViews() {
    }

    public void exitActivity() {
        VideoPlayerActivity2.this.finish();
    }

    @Override
    public void onBackPressed() {
        try {
            // The player is only ever full screen here: it quits that first, then the screen
            // closes.
            JZVideoPlayer.backPress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Asks the player library to pause the current video when the screen leaves the
            // foreground; any exception is printed and swallowed so onPause still finishes.
            JZVideoPlayer.goOnPlayOnPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "onPause: ");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set back to true when the screen is destroyed, undoing the false written by onResume and
        // onRequestPermissionsResult.
        Share.isAppOpenAdShow = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        Share.isAppOpenAdShow = false;
        // Empty arrays mean the request was interrupted; no dialog is shown and the video is not
        // started.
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
            // A denial that can still show a rationale only sets this flag; asking again is left
            // to the dialog after the loop.
            boolean somePermissionsDenied = false;
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    somePermissionsDenied = true;
                } else {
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
            // The ask-again dialog appears only when no permission is marked never-ask-again; if
            // one is, only the settings dialog below is shown. OK requests again with code 1, and
            // CANCEL closes the screen.
            if (somePermissionsDenied && !somePermissionsForeverDenied) {
                new AlertDialog.Builder(VideoPlayerActivity2.this, R.style.MyAlertDialog)
                        .setTitle("Permissions Required")
                        .setMessage("Please allow permission for storage")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(VideoPlayerActivity2.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
            // For never-ask-again, the only route offered is the app-details settings page; CANCEL
            // closes the screen.
            if (somePermissionsForeverDenied) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(VideoPlayerActivity2.this, R.style.MyAlertDialog);

                alertDialogBuilder.setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(VideoPlayerActivity2.this) + "'>Permissions Required</font>"))
                        .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(VideoPlayerActivity2.this) + "'>Please allow permission for storage</font>"))
                        .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", VideoPlayerActivity2.this.getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton(Html.fromHtml("<b>CANCEL<b>"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setCancelable(false);

                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();

                // Button colours are set after show(), because getButton returns the buttons only
                // once the dialog has been shown.
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(VideoPlayerActivity2.this));
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(VideoPlayerActivity2.this));

            }
        } else {
            // A grant for request code 1 runs playVideo again, which checks once more and then
            // starts the player.
            if (requestCode == 1) {
                //Permission Granted Successfully.
                playVideo();
            }
        }
    }

    /**
     * Requests both storage permissions and returns false only when neither one is granted;
     * holding either one is enough to return true.
     */
    private boolean checkAndRequestPermissions(int permitCode) {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permitCode);
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ");
        // Cleared on every resume; onDestroy sets it back to true.
        Share.isAppOpenAdShow = false;

    }
}
