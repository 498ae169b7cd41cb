/*
 * Saves the image bytes the camera delivers to a file, then rebuilds the app's list of captured
 * photos and opens the gallery preview on it. onPictureTaken starts SavePhotoTask: onPreExecute
 * shows a progress dialog, doInBackground writes the bytes to a path from OutputFileHelper, and
 * onPostExecute hands the file to the listener and asks the media scanner to index it. When the
 * scan completes, the capture folder is listed into capturedImages and viewSaveImage stores that
 * list in Share and TinyDB and launches GalleryPreview, either directly or after an interstitial
 * ad closes or fails to load. saveTask, progressDialog and capturedImages are the fields these
 * steps share.
 */
package com.lanbetec.photo.image.album.viewer.video.media;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.lanbetec.photo.image.album.viewer.video.CameraActivity;
import com.lanbetec.photo.image.album.viewer.video.GalleryApplication;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.Function;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.GalleryPreview;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;
import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;
import com.lanbetec.photo.image.album.viewer.video.util.OnCaptureFinishedListener;
import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;

public class PictureCallback implements Camera.PictureCallback {

    private static final String LOG_TAG = "PictureCallback";
    private Context context;
    /**
     * Created and shown in onPreExecute and dismissed in onPostExecute; it is null until the first
     * save starts.
     */
    Dialog progressDialog;
    private OnCaptureFinishedListener listener;
    /**
     * Holds the task returned by execute in onPictureTaken; onPostExecute checks it for
     * cancellation and viewSaveImage sets it back to null.
     */
    AsyncTask saveTask;
    /**
     * Bucket name used in the MediaStore query and sent to GalleryPreview as the album_name extra;
     * it equals the last folder name in the path OutputFileHelper writes to.
     */
    private String album_name = "HD Camera";
    /**
     * Rows built from the capture folder in onScanCompleted, cleared before each rebuild and
     * handed to Share.imagePhotoList by reference, so reversing that list reverses this one too.
     */
    ArrayList<HashMap<String, String>> capturedImages = new ArrayList<>();

    public PictureCallback(Context context, OnCaptureFinishedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPictureTaken(byte[] imageData, Camera camera) {

        // imageData becomes the single element of the varargs array, so doInBackground reads it as
        // photoData[0]; the file write then runs on AsyncTask's background thread.
        saveTask = new SavePhotoTask().execute(new byte[][]{imageData});
    }


    /**
     * AsyncTask that saves the captured photo
     */
    private class SavePhotoTask extends AsyncTask<byte[], Void, File> {

        /**
         * Runs on a background thread and returns the written file, or null after calling
         * listener.onError when no path can be obtained or the write throws, so onError is invoked
         * off the main thread. A null path leads to one more getOutputMediaFile call before giving
         * up.
         */
        @Override
        protected File doInBackground(byte[]... photoData) {
            File outputFile;
            // get the file to write the image
            outputFile = OutputFileHelper.getOutputMediaFile(context, OutputFileHelper.MEDIA_TYPE_IMAGE);

            if (outputFile == null) {
                outputFile = OutputFileHelper.getOutputMediaFile(context, OutputFileHelper.MEDIA_TYPE_IMAGE);
                if (outputFile == null) {
                    Log.e("TAG", "Can not create output file.");
                    listener.onError();
                    return null;

                }
            }

            try {
                // The whole capture is written in one call, so the file's length equals
                // imageData.length.
                FileOutputStream fos = new FileOutputStream(outputFile);
                fos.write(photoData[0]);
                Log.e("TAG", "Captured file saved");
                fos.close();
            } catch (FileNotFoundException e) {
                Log.e(LOG_TAG, "File not found: " + e.getMessage());
                listener.onError();
                return null;

            } catch (IOException e) {
                Log.e(LOG_TAG, "Error accessing file: " + e.getMessage());
                listener.onError();
                return null;
            }


            return outputFile;

        }

        /**
         * Runs on the main thread with doInBackground's result, which is null after a failure. It
         * passes the file to listener.onSuccess and dismisses the dialog. Unless saveTask was
         * cancelled, it also broadcasts a scan request and starts a MediaScannerConnection scan
         * whose completion callback rebuilds capturedImages and calls viewSaveImage. Any exception
         * thrown here, SQLiteFullException or otherwise, ends in Share.showfullSpaceToast.
         */
        @Override
        protected void onPostExecute(File file) {
            try {

                listener.onSuccess(file);
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!saveTask.isCancelled()) {
                    Uri imageUri = Uri.fromFile(file);
                    // Both the scan broadcast and MediaScannerConnection.scanFile target the same
                    // path; only the latter's callback drives the list rebuild.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(imageUri);
                    context.sendBroadcast(intent);
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                            null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.e("TAG", "onScanCompleted: ");
                                    Share.isOpenGalleryPreview = false;
                                    capturedImages.clear();
                                    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                    String[] filesColumn = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};

                                    Cursor imagecursor = context.getContentResolver().query(contentUri, filesColumn,
                                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = \"" + album_name + "\"", null, null);

                                    // This is the same folder path that
                                    // OutputFileHelper.getOutputMediaFile writes into, so the new
                                    // photo is among the files listed here.
                                    File folder = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "HD Camera" + File.separator + "HD Camera");
                                    if (folder.exists()) {
                                        File[] files = folder.listFiles();

                                        if (files != null && files.length > 0) {
                                            // Oldest first, so the reverse in viewSaveImage puts the newest first.
                                            Arrays.sort(files, new Comparator<File>() {
                                                @Override
                                                public int compare(File a, File b) {
                                                    long x = a.lastModified();
                                                    long y = b.lastModified();
                                                    return x < y ? -1 : (x == y ? 0 : 1);
                                                }
                                            });
                                            for (int p = 0; p < files.length; p++) {
                                                // Files that FileUtil does not treat as images and
                                                // dot-prefixed hidden files are skipped.
                                                if (FileUtil.isImageFile(files[p].getPath()) && !files[p].getName().startsWith(".")) {
                                                    String albumPath = files[p].getPath();
                                                    String date = "" + files[p].lastModified();
                                                    File file1 = new File(albumPath);
                                                    // Bytes become kilobytes here. For example,
                                                    // 3,145,728 bytes gives 3072.0, which sizeInKb
                                                    // keeps, and the check below turns len into 3.0, so
                                                    // len is in KB below 1024 KB and in MB from there
                                                    // up.
                                                    float len = file1.length() / 1024.0F;
                                                    // size in KB before converting to MB
                                                    float sizeInKb = len;
                                                    String fname = file1.getName();
                                                    if (len >= 1024) {
                                                        len = len / 1024;
                                                    }

                                                    if (date == null) {
                                                        date = "";
                                                    }
                                                    // Each row is built from the folder name, the path,
                                                    // the raw lastModified string, that string passed
                                                    // through Function.converToTime, the scaled size,
                                                    // the KB size and the file name.
                                                    capturedImages.add(Function.subMappingInbox("HD Camera", albumPath, date, Function.converToTime(date), len, sizeInKb, fname));
                                                }
                                            }
                                        }
                                    }


                                    imagecursor.close();
                                    // The list is complete only after the folder loop, so
                                    // viewSaveImage has to run here and not earlier.
                                    viewSaveImage();
                                }
                            });

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } else {
                    // A cancelled saveTask skips both scans, so capturedImages and the preview
                    // stay as they were.
                    Log.e("TAG", "canceled task of save image");
                }
            } catch (SQLiteFullException e) {
                Share.showfullSpaceToast(context);
            } catch (Exception e) {
                Share.showfullSpaceToast(context);
                e.printStackTrace();
            }

        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so progressDialog is set before
            // onPostExecute checks isShowing; touches outside the dialog do not close it.
            super.onPreExecute();
            progressDialog = new Dialog(context);
            progressDialog.setContentView(R.layout.dialog_rotate_progress);
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.show();
        }

        /**
         * Publishes capturedImages as the shared photo list and opens GalleryPreview on it, or
         * resets CameraActivity.isClicked when the folder held no images. Exceptions are printed
         * and swallowed, so a failure here opens no preview and reports nothing to listener.
         */
        public void viewSaveImage() {
            Log.e("TAG", "viewSaveImage:-----> ");
            try {
                saveTask = null;
                Log.e("TAG", "viewSaveImage: Share.isOpenGalleryPreview===>"+Share.isOpenGalleryPreview);
                if (!Share.isOpenGalleryPreview) {
                    Log.e("TAG", "####### Capturing start #######" + CameraActivity.isCapturing);
                    // These Share flags are cleared and the position reset to 0 before the new
                    // list is published; after the reverse below, index 0 is the most recently
                    // modified file.
                    Share.load = false;
                    Share.is_load_hiddenMedia = false;
                    Share.is_loaded_hidden_folder = false;
                    Share.GalleryPhotoLoad = false;
                    Share.my_photos_position = 0;

                    Share.imagePhotoList = capturedImages;
                    // The list is built oldest-first by modification time, so reversing it puts
                    // the newest first.
                    Collections.reverse(Share.imagePhotoList);
                    Log.e("TAG", "viewSaveImage:  Share.imagePhotoList==>" + Share.imagePhotoList.size());
                    // Persists the reversed list, position 0 and a false IS_PREV_ACT_FAV in TinyDB
                    // under the keys shown, matching the Share state just set.
                    TinyDB tinyDB = new TinyDB(context);
                    tinyDB.saveImgList("img_list", Share.imagePhotoList);
                    tinyDB.putInt("pos", Share.my_photos_position);
                    tinyDB.putBoolean(Share.IS_PREV_ACT_FAV, false);
                    if (Share.imagePhotoList.size() > 0) {
                        // Three paths end in the same GalleryPreview launch with identical extras:
                        // no ad needed, requestNewInterstitial returning false, or the
                        // interstitial closing or failing to load.
                        if (Share.isNeedToAdShow(context)) {
                            if (!GalleryApplication.getInstance().requestNewInterstitial()) {
                                Log.e("TAG", "IF AD===>GOOGLE");
                                Intent intent = new Intent(context, GalleryPreview.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("path", "");
                                intent.putExtra("album_name", album_name);
                                intent.putExtra("et_search", "");
                                // total_image equals Share.imagePhotoList.size() because both
                                // names refer to the same list, and position 0 points at the
                                // newest photo after the reverse.
                                intent.putExtra("total_image", capturedImages.size());
                                intent.putExtra("album_path", "");
                                intent.putExtra("position", 0);
                                intent.putExtra("fromCamera", true);
                                intent.putExtra("isOpenAd", false);
                                context.startActivity(intent);
                            } else {
                                // The preview is not launched in this branch itself; only
                                // onAdClosed or onAdFailedToLoad below open it.
                                Share.is_click_more_app = true;
                                Log.e("TAG", "ELSE onAdClosed===>GOOGLE");
                                GalleryApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        Log.e("TAG", "ELSE onAdClosed===>GOOGLE");
                                        // Detaches this listener and drops the used interstitial
                                        // and request before LoadAds prepares new ones, then opens
                                        // the preview.
                                        GalleryApplication.getInstance().mInterstitialAd.setAdListener(null);
                                        GalleryApplication.getInstance().mInterstitialAd = null;
                                        GalleryApplication.getInstance().ins_adRequest = null;
                                        GalleryApplication.getInstance().LoadAds();
                                        Intent intent = new Intent(context, GalleryPreview.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("path", "");
                                        intent.putExtra("album_name", album_name);
                                        intent.putExtra("et_search", "");
                                        intent.putExtra("total_image", capturedImages.size());
                                        intent.putExtra("album_path", "");
                                        intent.putExtra("position", 0);
                                        intent.putExtra("fromCamera", true);
                                        intent.putExtra("isOpenAd", false);
                                        context.startActivity(intent);

                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        super.onAdFailedToLoad(i);
                                        // Same teardown and launch as onAdClosed, so a failed ad
                                        // load still reaches the preview.
                                        GalleryApplication.getInstance().mInterstitialAd.setAdListener(null);
                                        GalleryApplication.getInstance().mInterstitialAd = null;
                                        GalleryApplication.getInstance().ins_adRequest = null;
                                        GalleryApplication.getInstance().LoadAds();
                                        Intent intent = new Intent(context, GalleryPreview.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("path", "");
                                        intent.putExtra("album_name", album_name);
                                        intent.putExtra("et_search", "");
                                        intent.putExtra("total_image", capturedImages.size());
                                        intent.putExtra("album_path", "");
                                        intent.putExtra("position", 0);
                                        intent.putExtra("fromCamera", true);
                                        intent.putExtra("isOpenAd", false);
                                        context.startActivity(intent);

                                    }

                                    @Override
                                    public void onAdLoaded() {
                                        super.onAdLoaded();
                                        Log.e("adsinterstitial", "ads is loaded");
                                    }
                                });
                            }
                        } else {

                            Intent intent = new Intent(context, GalleryPreview.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("path", "");
                            intent.putExtra("album_name", album_name);
                            intent.putExtra("et_search", "");
                            intent.putExtra("total_image", capturedImages.size());
                            intent.putExtra("album_path", "");
                            intent.putExtra("position", 0);
                            intent.putExtra("fromCamera", true);
                            intent.putExtra("isOpenAd", false);
                            context.startActivity(intent);

                        }
                    } else {
                        // With no images listed, no preview opens and CameraActivity.isClicked
                        // goes back to false.
                        CameraActivity.isClicked = false;
                    }
                }

            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
