/*
 * Loads one image from the path given in the intent, turns it upright from its EXIF orientation,
 * shrinks it to at most 700 pixels per side and hands it to a GL surface view that draws the
 * effect picked in a Gallery strip. Loading waits for storage permission and happens once per
 * instance, triggered from onResume or from the permission result. Save and share each run an
 * AsyncTask that writes the rendered ImageBlurGLSurfaceView.bitmap_gen as a PNG next to the source
 * file. Saving can also update favourites data and return the new path to the caller, while
 * sharing sends the file through a chooser. The tasks and the activity share the fileImage and
 * progressDialog fields.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.database.DBAdapter;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.Function;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.GalleryPreview;
import com.lanbetec.photo.image.album.viewer.video.glsurface.GalleryImageAdapter;
import com.lanbetec.photo.image.album.viewer.video.glsurface.ImageBlurGLSurfaceView;
import com.lanbetec.photo.image.album.viewer.video.glsurface.ImageBlurRender;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class EffectActivity extends BaseThemedActivity implements ATEActivityThemeCustomizer, View.OnClickListener {
    /**
     * Static and reachable from other code. setData sets it to the scaled image, which is the same
     * object getImgBitmap stores in bitmap3.
     */
    public static Bitmap bitmap = null;
    public static Bitmap bitmap3 = null;
    /**
     * Static so the gallery click listener can reach it; findViews replaces it on each onCreate.
     */
    public static ImageBlurGLSurfaceView imageBlurGLSurfaceView;
    private Bitmap bitmap2;
    private List<Bitmap> bitmapPreview = new ArrayList();
    private Bitmap bitmap1 = null;
    /**
     * Source path from the "Image Path" extra. The size check, output folder, title label,
     * favourite update and media store delete all use it.
     */
    private String image_path = "";
    private String Album_Name = "";
    private ExifInterface exifInterface = null;
    /**
     * True while the permanently-denied dialog is open. It blocks setData and stops a second
     * dialog from opening.
     */
    private boolean isOpenPermissionDial = false;
    /**
     * Set before loading starts, so the image is loaded at most once per instance, even if that
     * attempt throws.
     */
    private boolean isLoad = false;
    private GalleryImageAdapter galleryImageAdapter;
    private ImageView iv_share, iv_save, img_donme, imf_back;
    private ImageBlurRender imageBlurRender;
    /**
     * The last file targeted by saving(). The share intent and the result intent read it after the
     * task ends.
     */
    private File fileImage;
    private ProgressDialog progressDialog;
    private LinearLayout iv_back_pressed;
    private TextView tv_img_name;
    /**
     * Index of this image in GalleryPreview.imageList, from the "pos" extra, defaulting to 0.
     */
    private int pos = 0;
    private Toolbar toolbar_main;

    /**
     * Colours the toolbar with the theme primary colour, and the back, save and done icons plus
     * the title with the header colour. onCreate calls it only on API 28 and later, after
     * findViews.
     */
    private void applyColor() {
        int themColor = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        toolbar_main.setBackgroundColor(themColor);
        int themHeaderColor = Share.getAppHeaderColorColor(getApplicationContext());
        imf_back.setColorFilter(themHeaderColor, android.graphics.PorterDuff.Mode.SRC_IN);
        iv_save.setColorFilter(themHeaderColor, android.graphics.PorterDuff.Mode.SRC_IN);
        img_donme.setColorFilter(themHeaderColor, android.graphics.PorterDuff.Mode.SRC_IN);
        tv_img_name.setTextColor(themHeaderColor);
    }

    private boolean checkAndRequestPermissions(int request_code) {
        // A result of 0 means granted. The request is made only when neither storage permission is
        // granted. If either one is granted, the method returns true and loading goes ahead.
        if (ContextCompat.checkSelfPermission(EffectActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0 && ContextCompat.checkSelfPermission(EffectActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, request_code);
            return false;
        }
        return true;
    }

    /**
     * Decodes imgPath, rotates it by its EXIF orientation and stores the result in bitmap1. Any
     * error is swallowed, so it returns whatever bitmap1 already held, which is null before the
     * first success.
     */
    private Bitmap getBitmap1(String imgPath) {
        try {
            // Whole megabytes from integer division of the size of image_path. A 4,194,303-byte
            // file gives 3 and is decoded at full size, while 4,194,304 bytes gives 4 and is
            // sampled.
            float file_size_megabyte = ((float) ((new File(this.image_path).length() / 1024) / 1024));
            double compressRatePeriodMegaByte = 4.0d;
            if (((double) file_size_megabyte) < compressRatePeriodMegaByte) {
                this.bitmap2 = BitmapFactory.decodeFile(imgPath);
            } else {
                // Large files are downsampled to save memory
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                // With inSampleSize 8 each side is divided by 8, so a 4000x3000 image decodes to
                // 500x375.
                this.bitmap2 = BitmapFactory.decodeStream(new FileInputStream(imgPath), null, options);
            }
            this.exifInterface = new ExifInterface(imgPath);
            // EXIF values 6, 3 and 8 get clockwise turns of 90, 180 and 270 degrees. The value 1,
            // used when the tag is missing, and any other value leave the matrix unrotated.
            int orientation = this.exifInterface.getAttributeInt("Orientation", 1);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90.0f);
            } else if (orientation == 3) {
                matrix.postRotate(180.0f);
            } else if (orientation == 8) {
                matrix.postRotate(270.0f);
            }
            // The rotation is applied here with filtering. For a 90 or 270 degree turn, width and
            // height swap.
            bitmap1 = Bitmap.createBitmap(this.bitmap2, 0, 0, this.bitmap2.getWidth(), this.bitmap2.getHeight(), matrix, true);
        } catch (Throwable e) {
            e.getMessage();
        }
        return bitmap1;
    }

    private void initViews() {
        iv_share.setOnClickListener(this);
        iv_save.setOnClickListener(this);
        iv_back_pressed.setOnClickListener(this);
    }

    private void setData() {
        // Runs only when no permission dialog is open and storage permission is held. After a
        // granted request, onRequestPermissionsResult calls it again.
        if (!this.isOpenPermissionDial && checkAndRequestPermissions(1)) {
            if (!this.isLoad) {
                try {
                    this.isLoad = true;
                    // This may be null if loading failed; it is passed on as is, and the catch
                    // below only logs exceptions.
                    bitmap = getImgBitmap();
                    this.imageBlurRender = new ImageBlurRender(this);
                    imageBlurGLSurfaceView.setImageSource(bitmap);
                    File f = new File(image_path);
                    if (f.exists()) {
                        tv_img_name.setText("" + f.getName());
                    }
                    // The effect strip is built after the image source is set, because its adapter
                    // is made from the same static bitmap.
                    setImageBlurSource();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void findViews() {
        imageBlurGLSurfaceView = (ImageBlurGLSurfaceView) findViewById(R.id.image_blur);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        img_donme = (ImageView) findViewById(R.id.img_donme);
        imf_back = (ImageView) findViewById(R.id.imf_back);
        toolbar_main = (Toolbar) findViewById(R.id.toolbar_main);
        iv_save = (ImageView) findViewById(R.id.iv_save);
        iv_back_pressed = (LinearLayout) findViewById(R.id.iv_back_pressed);
        tv_img_name = findViewById(R.id.tv_img_name);
    }

    @Override
    public int getActivityTheme() {
        // Reads the dark_theme preference, false when absent, to choose between the black and
        // light styles.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false) ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }

    /**
     * Loads the rotated image and scales it so that neither side exceeds 700 pixels, keeping the
     * aspect ratio.
     */
    public Bitmap getImgBitmap() {
        try {
            Bitmap bitmap2 = getBitmap1(this.image_path);
            int w = bitmap2.getWidth();
            int h = bitmap2.getHeight();
            Log.e("TAG", "getImgBitmap: width: " + w + " height: " + h);
            float maxImageSize = 700.0f;
            // ratio is the larger of width/700 and height/700. For 2800x2100 it is 4, giving
            // 700x525. For 600x400 it is about 0.86, so the bitmap is kept unchanged.
            float ratio = Math.max(((float) w) / maxImageSize, ((float) h) / maxImageSize);
            if (ratio > 1.0f) {
                bitmap3 = Bitmap.createScaledBitmap(bitmap2, (int) (((float) w) / ratio), (int) (((float) h) / ratio), false);
            } else {
                bitmap3 = bitmap2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            bitmap3 = null;
        }
        return bitmap3;
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result.
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_pressed:
                onBackPressed();
                return;
            case R.id.iv_save:
                try {
                    // Disabled until the save task's onPostExecute enables it again, which it does
                    // on both failure and success. This stops repeated taps from starting parallel
                    // saves.
                    this.iv_save.setEnabled(false);
                    new save(this).execute(new String[0]);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.iv_share:
                try {
                    ConnectivityManager conMgr = (ConnectivityManager) getSystemService("connectivity");
                    // Sharing needs an active network that is both available and connected;
                    // otherwise only a toast is shown.
                    if (conMgr.getActiveNetworkInfo() == null || !conMgr.getActiveNetworkInfo().isAvailable() || !conMgr.getActiveNetworkInfo().isConnected()) {
                        Toast.makeText(this, "Internet Connection Not Available", 0).show();
                        return;
                    } else {
                        new ShareImage(this).execute(new String[0]);
                        return;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_effect);
        Intent i = getIntent();
        this.image_path = i.getStringExtra("Image Path");
        this.Album_Name = i.getStringExtra("Album Name");
        pos = i.getIntExtra("pos", 0);
        // findViews must run before applyColor and initViews, because both use the views it looks
        // up.
        findViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applyColor();
        }
        initViews();
    }

    protected void onPause() {
        super.onPause();
        // Pauses GL rendering along with the activity, matching the call in onResume.
        imageBlurGLSurfaceView.onPause();
    }

    /**
     * Decides whether to load the image, ask again or send the user to settings after a storage
     * request. An empty permissions array, which Android delivers when a request is interrupted,
     * is ignored.
     */
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {
        if (permissions.length != 0) {
            // allGranted becomes true when every result is 0 (granted) or when no results came
            // back. The first non-zero result ends the scan with false.
            boolean allGranted = false;
            if (grantResults.length > 0) {
                int length = grantResults.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        allGranted = true;
                        break;
                    } else if (grantResults[i] != 0) {
                        break;
                    } else {
                        i++;
                    }
                }
            } else {
                allGranted = true;
            }
            if (!allGranted) {
                boolean somePermissionsForeverDenied = false;
                for (String permission : permissions) {
                    // A rationale is offered only when the user denied without choosing
                    // never-ask-again, so the request is made again at once.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(EffectActivity.this, permission)) {
                        Log.e("denied", permission);
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                    } else if (ContextCompat.checkSelfPermission(EffectActivity.this, permission) == 0) {
                        Log.e("allowed", permission);
                    } else {
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
                // Permission permanently denied: send the user to the app settings
                if (somePermissionsForeverDenied && !this.isOpenPermissionDial) {
                    // The dialog cannot be cancelled. OK opens this app's details page in system
                    // settings, and Cancel closes the activity; both reset isOpenPermissionDial.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
                    int appPrimaryColor = Share.getAppPrimaryColor(this);
                    alertDialogBuilder.setTitle(Html.fromHtml("<font color='" + appPrimaryColor + "'>Permissions Required</font>")).setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(this) + "'>Please allow permission for storage</font>")).setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            EffectActivity.this.isOpenPermissionDial = false;
                            Intent intent = new Intent();
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", EffectActivity.this.getPackageName(), null);
                            intent.addFlags(268435456);
                            intent.setData(uri);
                            EffectActivity.this.startActivity(intent);
                        }
                    }).setNegativeButton(Html.fromHtml("<b>CANCEL<b>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            EffectActivity.this.isOpenPermissionDial = false;
                            EffectActivity.this.finish();
                        }
                    }).setCancelable(false);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // Buttons exist only after show(), so their text colours are set afterward. -2
                    // is the negative button and -1 the positive one.
                    alertDialog.getButton(-2).setTextColor(Share.getAppPrimaryColor(this));
                    alertDialog.getButton(-1).setTextColor(Share.getAppPrimaryColor(this));
                    // Set after showing, so later results and setData are held off until a button
                    // is pressed.
                    this.isOpenPermissionDial = true;
                }
            } else if (permsRequestCode == 1) {
                setData();
            }
        }
    }

    protected void onResume() {
        // The GL view resumes first. setData then loads the image, and it does nothing on later
        // resumes once isLoad is set.
        imageBlurGLSurfaceView.onResume();
        super.onResume();
        setData();
    }

    /**
     * Writes a PNG into the folder of the original image and returns its path, or an empty string
     * on failure. The name uses the date and time down to the second.
     */
    public String saving(Bitmap finalBitmap) {
        String fpath;
        File myDir2 = new File(image_path);
        // The PNG goes in the source file's parent folder; mkdirs has no effect when the folder
        // already exists.
        File myDir3 = new File(myDir2.getParent());
        myDir3.mkdirs();
        Time now = new Time(Time.getCurrentTimezone());
        now.setToNow();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Photo_");
        // Two saves in the same second produce the same name, and the second overwrites the first.
        stringBuilder.append(now.format("%Y%m%d_%H%M%S"));
        stringBuilder.append(".png");
        // fileImage is assigned before writing, so it names the target file even if the write
        // below fails.
        this.fileImage = new File(myDir3, stringBuilder.toString());
        try {
            FileOutputStream out = new FileOutputStream(this.fileImage);
            // The quality value has no effect for PNG, which is lossless.
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            fpath = this.fileImage.getPath();
        } catch (Throwable e) {
            e.getMessage();
            fpath = "";
        }
        return fpath;
    }

    public void setImageBlurSource() {
        // One adapter serves both the preview strip and the GL view. It is built from the static
        // bitmap and the preview list.
        this.galleryImageAdapter = new GalleryImageAdapter(this, bitmap);
        this.galleryImageAdapter.setBlurPreviewImage(this.bitmapPreview);
        Gallery gallery = (Gallery) findViewById(R.id.image_blur_preview);
        gallery.setSelection(5);
        gallery.setAnimationDuration(3000);
        imageBlurGLSurfaceView.setEffectAdapter(this.galleryImageAdapter);
        gallery.setAdapter(this.galleryImageAdapter);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The tapped position becomes both the adapter's selected item and the GL view's
            // effect id, and then a redraw is requested.
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Share.openDialog(EffectActivity.this);
                EffectActivity.this.galleryImageAdapter.setSelectedItem(position);
                EffectActivity.imageBlurGLSurfaceView.setCurrentEffectId(position);
                EffectActivity.imageBlurGLSurfaceView.requestRender();
            }
        });
    }

    /**
     * Saves the rendered bitmap on a worker thread, then reports the result on the UI thread and
     * closes the activity on success.
     */
    private class save extends AsyncTask<String, String, String> {
        EffectActivity activity;

        public save(EffectActivity activity) {
            this.activity = activity;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // progressDialog is an outer-class field shared with ShareImage. The dialog is shown
            // only while the activity is not finishing.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Saving Photo...");
            progressDialog.setIndeterminate(false);
            Drawable drawable = getResources().getDrawable(R.drawable.progress);
            progressDialog.setIndeterminateDrawable(drawable);
            progressDialog.setCancelable(false);
            try {
                if (!activity.isFinishing()) {
                    activity.progressDialog.show();
                }
            } catch (Exception e) {
            }
        }

        protected String doInBackground(String... f_url) {
            // Reads the static bitmap_gen of the GL view from the worker thread. saving returns an
            // empty string on failure, which skips the favourites branch.
            String path = saving(ImageBlurGLSurfaceView.bitmap_gen);
            Log.e("EFFEXTS", "isFromFavourite===>" + GalleryPreview.isFromFavourite);
            Log.e("EFFEXTS", "path===>" + path);
            // In favourites mode, a successful save also rewrites the stored favourite, the
            // preview list entry and the media store row of the source.
            if (GalleryPreview.isFromFavourite) {
                if (!path.equals("")) {
                    Log.e("EFFEXTS", "ret===>" + new DBAdapter(EffectActivity.this).updateFavData(path, image_path));
                    Share.loadAgainFavData = false;
                    Share.GalleryPhotoLoad = false;

                    File imgFile = new File(path);
                    String title = imgFile.getName();
                    // file_size is in kilobytes. display_size switches to megabytes from 1024 KB
                    // up, so a 3,145,728-byte file gives 3072 and 3.0.
                    float file_size = imgFile.length() / 1024.0f;
                    float display_size = file_size;
                    if (display_size >= 1024.0f) {
                        display_size /= 1024.0f;
                    }
                    String file_Date = "" + imgFile.lastModified();
                    String file_id = "";
                    Log.e("TAG", "POSITION==>" + pos);
                    // The list entry at pos is replaced only when the new file exists and is not
                    // empty.
                    if (imgFile.exists() && imgFile.length() != 0) {
                        GalleryPreview.imageList.set(pos, Function.subMappingInbox(file_id, path, file_Date, Function.converToTime(file_Date), display_size, file_size, title));
                    }
                    // The edited copy replaces the original in the media store
                    if (new File(image_path).exists()) {
                        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{image_path});
                    }
                    GalleryPreview.isRequireToUpdate = true;
                    Share.load = false;
                }
            }
            return path;
        }

        /**
         * Runs on the UI thread and dismisses the dialog first. On failure it enables save again
         * and keeps the activity open. On success it scans the new file into the media store,
         * shows a toast naming the album and finishes.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (result == null || result.equals("")) {
                Toast.makeText(EffectActivity.this, "Image could not be saved", 0).show();
                iv_save.setEnabled(true);
                return;
            }
            Share.load = false;
            Share.makeEffect = true;
            Share.is_load_hiddenMedia = false;
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{fileImage.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("TAG", "onScanCompleted: ");
                }
            });
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Image Saved To ");
            stringBuilder.append(Album_Name);
            stringBuilder.append(" folder");
            Toast.makeText(EffectActivity.this, stringBuilder.toString(), 0).show();
            if (GalleryPreview.isFromFavourite) {
                Log.e("TAG", "From fav..");
            } else {
                // -1 is RESULT_OK, and the caller receives the new path and the list position. In
                // favourites mode no result is set, because doInBackground already updated the
                // list.
                setResult(-1, new Intent().putExtra("File", fileImage.getPath()).putExtra("pos", pos));
            }
            iv_save.setEnabled(true);
            finish();
        }
    }

    /**
     * Writes the rendered bitmap the same way save does, then offers it to other apps through a
     * share chooser. It changes no favourites data and leaves the activity open.
     */
    private class ShareImage extends AsyncTask<String, String, String> {
        EffectActivity activity;
        public ShareImage(EffectActivity effectActivity) {
            this.activity =effectActivity;
        }

        protected String doInBackground(String... params) {
            return saveImage(params);
        }

        protected String saveImage(String... params) {
            // The returned path is passed on; sharing reads fileImage, which saving() sets.
            return saving(ImageBlurGLSurfaceView.bitmap_gen);
        }

        protected void onPostExecute(String msg) {
            shareSavedImage(msg);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(false);
            Drawable drawable = getResources().getDrawable(R.drawable.progress);
            progressDialog.setIndeterminateDrawable(drawable);
            progressDialog.setCancelable(false);
            try {
                if (!activity.isFinishing()) {
                    activity.progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called from onPostExecute on the UI thread, so runOnUiThread runs the intent code at
         * once.
         */
        protected void shareSavedImage(String file_name) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (file_name == null || file_name.equals("")) {
                Toast.makeText(EffectActivity.this, "Image could not be saved", 0).show();
                return;
            }
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction("android.intent.action.SEND");
                        sharingIntent.setType("image/*");
                        sharingIntent.putExtra("android.intent.extra.SUBJECT", "Photo And Video Gallery");
                        sharingIntent.putExtra("android.intent.extra.TEXT", "");
                        // From API 24, file Uris cannot be handed to other apps. A FileProvider
                        // content Uri is used instead, with the authority set to the package name
                        // plus ".provider", and flag 1 grants the receiver read access.
                        if (Build.VERSION.SDK_INT >= 24) {
                            sharingIntent.setFlags(1);
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(activity.getPackageName());
                            stringBuilder.append(".provider");
                            sharingIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, stringBuilder.toString(), fileImage));
                        } else {
                            sharingIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(fileImage));
                        }
                        startActivity(Intent.createChooser(sharingIntent, "Share Photo Via..."));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
