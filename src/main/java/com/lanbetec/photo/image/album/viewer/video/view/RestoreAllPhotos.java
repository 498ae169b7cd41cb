/*
 * Copies a batch of selected files into the restore folder on a background thread, showing a
 * horizontal progress dialog with one step per entry. onPreExecute must run first because it
 * creates the dialog that retoreAll updates as it goes. retoreAll copies each entry under a fresh
 * timestamped name and asks the media scanner to index it. It returns null on full success or a
 * failing path, and onPostExecute turns that into a toast, clears the shared adapter's selection
 * and posts message 2000 to the supplied handler.
 */
package com.lanbetec.photo.image.album.viewer.video.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.Toast;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.showAllActivity;
import com.lanbetec.photo.image.album.viewer.video.model.restoreModle;
import com.lanbetec.photo.image.album.viewer.video.share.Share;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The String parameters passed to execute are ignored; the String result is the last failed path,
 * or null when all copies succeed.
 */
public class RestoreAllPhotos extends AsyncTask<String, String, String> {
    private Context mContext;
    private ArrayList<restoreModle> restoreModles;
    private ProgressDialog objProgressDialog;
    /**
     * Counts entries attempted so far and feeds the progress bar; with 5 entries it ends at 5,
     * matching the dialog maximum.
     */
    private int Count = 0;
    private scanningHandle scanningHandle;
    private Handler handler;


    /**
     * The handler may be null, in which case no completion message is posted.
     */
    public RestoreAllPhotos(Context context, ArrayList<restoreModle> restoreModles, Handler handler) {
        this.mContext = context;
        this.restoreModles = restoreModles;
        this.handler = handler;
    }

    /**
     * Returns null when every copy succeeds, else the path of the last entry that failed; an
     * IOException only skips that entry and the loop goes on with the next one.
     */
    private String retoreAll() {
        String failed = null;
        for (int i = 0; i < restoreModles.size(); i++) {

            // Progress advances before the copy, so an entry whose copy throws still moves the bar
            // forward.
            Count++;
            updateProgress(Count);
            File file = new File(restoreModles.get(i).Path);
            File file1 = new File(setString.mString);
            // The timestamp has one-second resolution, so the index i is appended to keep names
            // apart within the same second. For example, entry 3 at 10:15:07 becomes
            // "2024-01-05_10-15-07" + "3" + ".png".
            File file2 = new File(setString.mString + File.separator + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + i + ".png");

            try {
                // The destination folder is created only when the target file is absent; mkdirs
                // does nothing if the folder already exists.
                if (!file2.exists()) {
                    file1.mkdirs();
                }
                FileChannel fromChannel = new FileInputStream(file).getChannel();
                FileChannel toChannel = new FileOutputStream(file2).getChannel();
                // Copies the whole source, from position 0 for its full size, into the new file.
                fromChannel.transferTo(0, fromChannel.size(), toChannel);
                Log.d("TAG", "retoreAll: " + file1.getAbsolutePath());
                Log.d("TAG", "retoreAll: " + file2.getAbsolutePath());
                if (fromChannel != null) {
                    fromChannel.close();
                }
                if (toChannel != null) {
                    toChannel.close();
                }
                // On API 19 and above, a scan-file broadcast lets gallery apps see the copy
                // without waiting for a full rescan.
                if (Build.VERSION.SDK_INT >= 19) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file2);
                    intent.setData(contentUri);
                    mContext.sendBroadcast(intent);
                }

                new getmediascanner(mContext, file2);
            } catch (IOException e) {
                e.printStackTrace();
                // Later failures overwrite earlier ones, so only one path is reported.
                failed = file.getPath();
            }

        }
        return failed;
    }

    @Override
    protected String doInBackground(String... strings) {
        // The returned value reaches onPostExecute on the main thread.
        String fialsedl = retoreAll();

        return fialsedl;
    }

    protected void updateProgress(Integer... values) {
        super.onProgressUpdate(String.valueOf(values));
        // Only the first value is used, as the dialog's current step.
        objProgressDialog.setProgress(values[0]);
    }

    @Override
    public final void onPostExecute(String str) {
        // Chooses the message from the result: null means every entry was copied.
        Toast.makeText(mContext, str == null ? "Photo saved successfully in \"Restored Photos\" folder" : "Some photos could not be restored", Toast.LENGTH_SHORT).show();
        if (objProgressDialog != null) {
            objProgressDialog.cancel();
        }

        // Clears the selection held by the static adapter in showAllActivity after the batch ends,
        // whether or not any copy failed.
        showAllActivity.restoreAdapter.DEselectAll();
        if (handler != null) {
            // Uses what 2000 with obj set to the failed path or null, the same code scanningHandle
            // treats as a refresh request.
            Message message = Message.obtain();
            message.what = 2000;
            message.obj = str;
            handler.sendMessage(message);
        }
        super.onPostExecute(str);
    }


    @Override
    public final void onPreExecute() {
        super.onPreExecute();

        SpannableString spannableString = new SpannableString("Recover images...");
        // With the dark_theme preference set the message is drawn black; otherwise it uses the
        // app's primary colour.
        if (PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("dark_theme", false)) {
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), 0);
        } else {
            spannableString.setSpan(new ForegroundColorSpan(Share.getAppPrimaryColor(mContext)), 0, spannableString.length(), 0);
        }
        ProgressDialog objProgressDialog2 = new ProgressDialog(mContext, R.style.MyAlertDialogStyle);
        objProgressDialog = objProgressDialog2;
        // Style 1 is the horizontal bar, so progress shows as a count out of the entry total.
        objProgressDialog2.setProgressStyle(1);
        objProgressDialog.setIndeterminate(false);
        objProgressDialog.setMax(restoreModles.size());
        objProgressDialog.setMessage(spannableString);
        // Not cancelable, so the user cannot dismiss the dialog partway through the copy loop.
        objProgressDialog.setCancelable(false);
        objProgressDialog.show();
    }


    /**
     * Dispatches on message.what: 2000 reloads and redraws the restore adapter, 3000 writes the
     * found-file count into MainActivity's text view, and 1000 or any other code does nothing.
     */
    public class scanningHandle extends Handler {
        @Override
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            int i = message.what;
            if (i != 1000) {
                if (i != 2000) {
                    if (i == 3000) {
                        MainActivity.textView.setText(message.obj.toString() + " Files Found");
                    }
                } else {
                    showAllActivity.restoreAdapter.callrestoreMethod();
                    showAllActivity.restoreAdapter.notifyDataSetChanged();
                }
            }
        }

        class getscan implements Animation.AnimationListener {
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        }
    }



}
