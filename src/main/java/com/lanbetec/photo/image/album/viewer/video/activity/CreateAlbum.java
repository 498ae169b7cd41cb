/*
 * Lets the user choose photos or videos already on shared storage and copies the checked ones into
 * a new folder named after the album. onResume drives loading through getAllData, which checks
 * storage permissions and then runs the getData task once per instance. That task gathers every
 * directory MediaStore knows for the chosen media type, lists its files and fills the shared
 * Share.adapter_list that the grid adapter shows; viewPagerPosition 0 picks images and any other
 * value picks videos. The Done button checks the total size of checked items against free external
 * space and starts the createAlbum task, which copies each checked file under a timestamped name,
 * has the media scanner index it, then shows a result message and closes the screen. Much state
 * lives in static fields here and on Share, so onCreate and getData clear the shared lists before
 * each load.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.adapter.RecyclerViewAdapter;
import com.lanbetec.photo.image.album.viewer.video.model.AlbumPhotos;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;
import com.lanbetec.photo.image.album.viewer.video.util.MemoryUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class CreateAlbum extends BaseThemedActivity implements ATEActivityThemeCustomizer, View.OnClickListener {
    private LinearLayout ll_back_pressed, ll_done;
    /**
     * Static, so findViews in each new instance overwrites these; they always refer to the views
     * of the most recently created screen.
     */
    public static RecyclerView recyclerView;
    private ProgressDialog progressBar;
    /**
     * Assigned only in getData.onPostExecute, and only when at least one item was found; onClick
     * casts it to RecyclerViewAdapter and clearActionM refreshes it.
     */
    static RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    public static TextView tv_title_count, tv_data_found;
    private File file;
    /**
     * After getData runs this is the very same list object as Share.adapter_list, because both
     * file-path getters fill and return that shared list.
     */
    private ArrayList<AlbumPhotos> selectedPathList;
    public static final int PICK_IMAGES = 101;
    private String TAG = "TAG";
    private boolean is_in_action_mode = false;
    /**
     * Counts checked items when Done is tapped; each completed copy in createAlbum sets it back to
     * 0.
     */
    private int itemChecked = 0;
    private String AlbumName = "";
    /**
     * save becomes true when createAlbum starts and makes onDestroy rescan the album; isloadData
     * keeps getData to one run per instance even though onResume calls getAllData on every resume.
     */
    private boolean save = false, isloadData = false;
    /**
     * Target file of the most recent copy in createAlbum; onDestroy asks the media scanner to
     * index it again.
     */
    private File rename;
    /**
     * 0 selects photos and any other value selects videos, both for loading and for which Share
     * load flags are cleared after saving.
     */
    static int viewPagerPosition;
    private RelativeLayout rel_albumcreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_create);
        // Shared selection and list state is static, so it is reset here to stop items or counts
        // from an earlier visit showing up in this screen.
        Share.selectionList.clear();
        Share.counter = 0;
        Share.adapter_list.clear();

        Intent intent = getIntent();
        // AlbumName later becomes the folder name under the external storage root in
        // createAlbum.onPreExecute; a missing position extra falls back to 0, the photo list.
        AlbumName = intent.getStringExtra("Album Name");
        viewPagerPosition = intent.getIntExtra("ViewPager_Position", 0);
        Log.e(TAG, "onCreate: viewPager_Position: " + viewPagerPosition);
        save = false;

        // The window asks for the soft keyboard to start hidden, and hideKeypad also closes one
        // that is already open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        hideKeypad(CreateAlbum.this);
        findViews();

        // Header and title tinting from the Share theme colors is applied only on API 28 and
        // above; older versions keep the layout's own colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applyColor();
        }

        // Loading does not start here; onResume, which follows onCreate, calls getAllData once the
        // views and click listeners are ready.
        initViews();
    }

    private void applyColor() {

        ImageView back_button = (ImageView) findViewById(R.id.iv_back);
        ImageView done_button = (ImageView) findViewById(R.id.buttonDone);

        rel_albumcreate.setBackgroundColor(Share.getAPPThemWisePrimoryColor(getApplicationContext()));

        back_button.setColorFilter(Share.getAppHeaderColorColor(getApplicationContext()), PorterDuff.Mode.SRC_IN);
        done_button.setColorFilter(Share.getAppHeaderColorColor(getApplicationContext()), PorterDuff.Mode.SRC_IN);

        tv_title_count.setTextColor(Share.getAppHeaderColorColor(getApplicationContext()));
    }


    /**
     * Returns true as soon as either storage permission is granted. Only when both are missing
     * does it request the pair under the given request code and return false, leaving the
     * follow-up to onRequestPermissionsResult.
     */
    private boolean checkAndRequestPermissions(int permission) {

        int permissionWriteExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionReadExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionWriteExternalStorage != PackageManager.PERMISSION_GRANTED &&
                permissionReadExternalStorage != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    permission);

            return false;
        }
        return true;
    }

    private void findViews() {
        tv_title_count = (TextView) findViewById(R.id.tv_title_count);
        ll_back_pressed = (LinearLayout) findViewById(R.id.ll_back_pressed);
        ll_done = (LinearLayout) findViewById(R.id.ll_done);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_data_found = (TextView) findViewById(R.id.tv_data_found);
        rel_albumcreate = (RelativeLayout) findViewById(R.id.rel_albumcreate);
    }

    private void initViews() {
        recyclerView.setNestedScrollingEnabled(false);
        // Three-column grid that uses the application context rather than the activity.
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        ll_back_pressed.setOnClickListener(this);
        ll_done.setOnClickListener(this);
        // The count label starts at zero because onCreate cleared every shared selection.
        tv_title_count.setText("0 Item selected");

    }

    /**
     * Starts loading only when no settings dialog is open, permission is held and no load has run
     * yet; with request code 1, a later grant comes back through onRequestPermissionsResult and
     * calls this method again.
     */
    private void getAllData() {

        if (!isOpenPermissionDial) {
            if (checkAndRequestPermissions(1)) {
                if (!isloadData) {
                    isloadData = true;
                    new getData().execute();
                }
            }
        }
    }


    @Override
    public int getActivityTheme() {
        // Reads the "dark_theme" default preference, false when unset, to choose the black or the
        // light style.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme",
                false) ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }


    /**
     * Any exception is swallowed; for example, when no view has focus getCurrentFocus returns null
     * and the getWindowToken call throws, so calling this without focus is harmless.
     */
    public static void hideKeypad(Activity context) {
        try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * A single pick arrives as data.getData() and several picks arrive as ClipData items; each URI
     * is queried for its DATA path column and that path is added in order.
     */
    private List<String> getSelectedVideos(Intent data) {
        List<String> arrVideos = new ArrayList<>();
        String[] proj = {MediaStore.Images.Media.DATA};
        String video;
        if (data.getData() != null) {
            Uri mImageUri = data.getData();
            Cursor cursor = getContentResolver().query(mImageUri, proj, null, null, null);
            cursor.moveToFirst();

            int column_index = cursor.getColumnIndex(proj[0]);
            video = cursor.getString(column_index);
            // A null path is only logged and is still added, so the returned list can hold null
            // entries.
            if (video == null) {
                Log.e(TAG, "Path is null");
            }
            arrVideos.add(video);
            cursor.close();

        } else {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    // A URI whose query returns no cursor, or a cursor with no rows, is skipped
                    // after logging, so the result can be shorter than the number of picked items.
                    if (cursor == null) {
                        Log.e(TAG, "cursor is null");
                    } else {
                        if (cursor.moveToFirst()) {
                            int id = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            video = cursor.getString(id);
                            if (video == null) {
                                Log.e(TAG, "Path is null");
                            }
                            arrVideos.add(video);
                        } else {
                            Log.e(TAG, "cannot use cursor");
                        }
                        cursor.close();
                    }

                }
            }
        }
        return arrVideos;
    }


    /**
     * managedQuery hands the cursor to the activity to manage, so it is not closed here; the path
     * is read from the first row of the DATA column.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For both request codes the picked URIs are only collected and logged here; nothing from
        // the result reaches the grid or the album folder.
        if (requestCode == PICK_IMAGES) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getData() != null) {
                    Uri mImageUri = data.getData();
                } else {
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            mArrayUri.add(uri);
                            File filename = new File(uri.toString());
                            Log.e(TAG, "onActivityResult: filename: " + filename.getPath());

                            getRealPathFromURI(uri);
                            Log.e(TAG, "onActivityResult: uriPath: " + getRealPathFromURI(uri));
                        }
                        Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                    }
                }
            }
        } else {

            if (resultCode == Activity.RESULT_OK) {
                if (data.getData() != null) {
                    Uri mImageUri = data.getData();
                } else {
                    if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                        for (int i = 0; i < mClipData.getItemCount(); i++) {

                            ClipData.Item item = mClipData.getItemAt(i);
                            Uri uri = item.getUri();
                            mArrayUri.add(uri);
                        }
                        Log.v("LOG_TAG", "Selected Images" + mArrayUri.size());
                    }
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the photo list in two passes: MediaStore gives the set of parent directories of all
     * external images, then each directory is listed on disk and its visible, non-empty image
     * files are appended to Share.adapter_list in sorted directory order.
     */
    public ArrayList<AlbumPhotos> getPhotosFilePaths() {

        AlbumPhotos albumPhotos;
        Cursor cursor = null;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // This constant names the shared MediaColumns DATA path column, so it reads image file
        // paths even though it is reached through the Video columns.
        String[] projection = {MediaStore.Video.VideoColumns.DATA};
        SortedSet<String> dirList = new TreeSet<String>();
        String[] directories = null;
        ArrayList<String> photos = new ArrayList<>();

        if (uri != null) {
            cursor = managedQuery(uri, projection, null, null, null);
        }

        if ((cursor != null) && (cursor.moveToFirst())) {
            do {
                String tempDir = cursor.getString(0);
                // Keeps everything before the last slash, so
                // "/storage/emulated/0/DCIM/Camera/a.jpg" becomes
                // "/storage/emulated/0/DCIM/Camera".
                tempDir = tempDir.substring(0, tempDir.lastIndexOf("/"));
                try {
                    // The TreeSet drops repeated directories and keeps them sorted, so a folder
                    // holding 200 photos is listed once, not 200 times.
                    dirList.add(tempDir);
                } catch (Exception e) {

                }
            }
            while (cursor.moveToNext());
            // directories is filled only when the cursor has rows; otherwise dirList stays empty
            // and the loop below never reads the null array.
            directories = new String[dirList.size()];
            dirList.toArray(directories);
        }

        for (int i = 0; i < dirList.size(); i++) {

            File imageDir = new File(directories[i]);
            // listFiles returns null for a missing or unreadable directory, which the check below
            // skips.
            File[] imagelist = imageDir.listFiles();
            if (imagelist != null) {
                for (File imagePath : imagelist) {
                    try {

                        if (imagePath.isDirectory()) {
                            imagelist = imagePath.listFiles();

                        }
                        // Zero-length and missing files are left out, so the grid never shows
                        // empty entries.
                        if (imagePath.exists() && imagePath.length() != 0) {
                            // FileUtil decides which extensions count as images and which files
                            // are hidden; both tests must pass.
                            if (FileUtil.isImageFile(imagePath.getPath()) && !FileUtil.isHiddenFile(imagePath)) {
                                albumPhotos = new AlbumPhotos();
                                albumPhotos.setPath(imagePath.getPath());
                                albumPhotos.setChecked(false);
                                // Entries start unchecked; the adapter shows this same list and
                                // toggles isChecked on it, which onClick and createAlbum read
                                // later.
                                Share.adapter_list.add(albumPhotos);

                                photos.add(imagePath.getPath());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Returns the shared list, not a copy, so the caller and Share.adapter_list refer to the
        // same object.
        return Share.adapter_list;
    }


    /**
     * Same two-pass directory scan as getPhotosFilePaths, but starting from MediaStore video
     * entries and keeping only files FileUtil treats as video.
     */
    public ArrayList<AlbumPhotos> getVideosFilePaths() {
        AlbumPhotos albumPhotos;
        Cursor cursor = null;
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.VideoColumns.DATA};
        SortedSet<String> dirList = new TreeSet<String>();
        String[] directories = null;
        ArrayList<String> photos = new ArrayList<>();


        if (uri != null) {
            cursor = managedQuery(uri, projection, null, null, null);
        }

        if ((cursor != null) && (cursor.moveToFirst())) {
            do {
                String tempDir = cursor.getString(0);
                tempDir = tempDir.substring(0, tempDir.lastIndexOf("/"));
                try {
                    dirList.add(tempDir);
                } catch (Exception e) {

                }
            }
            while (cursor.moveToNext());
            directories = new String[dirList.size()];
            dirList.toArray(directories);
        }

        for (int i = 0; i < dirList.size(); i++) {

            File imageDir = new File(directories[i]);
            File[] imagelist = imageDir.listFiles();
            if (imagelist != null) {
                for (File imagePath : imagelist) {

                    try {
                        if (imagePath.isDirectory()) {
                            imagelist = imagePath.listFiles();

                        }
                        if (imagePath.exists() && imagePath.length() != 0) {

                            // Only visible, non-empty video files found in those directories are
                            // added, each starting unchecked.
                            if (FileUtil.isVideoFile(imagePath.getPath()) && !FileUtil.isHiddenFile(imagePath)) {
                                albumPhotos = new AlbumPhotos();
                                albumPhotos.setPath(imagePath.getPath());
                                albumPhotos.setChecked(false);
                                Share.adapter_list.add(albumPhotos);
                                photos.add(imagePath.getPath());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return Share.adapter_list;
    }


    /**
     * Each call builds a new dialog and stores it in progressBar, so later dismiss calls act on
     * the most recently shown one.
     */
    public void showProgressBar() {
        progressBar = new ProgressDialog(CreateAlbum.this);
        // The dialog cannot be cancelled by back or by touching outside, so it stays up until the
        // task's own code dismisses it.
        progressBar.setCancelable(false);
        progressBar.setMessage("Please wait....");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setCancelable(false);
        Drawable drawable = getResources().getDrawable(R.drawable.progress);
        progressBar.setIndeterminateDrawable(drawable);
        progressBar.setCanceledOnTouchOutside(false);
        progressBar.setMax(100);
        progressBar.show();
    }

    @Override
    public void onBackPressed() {
        // In action mode back only clears the selection and refreshes the grid; otherwise it
        // closes the screen.
        if (is_in_action_mode) {
            clearActionM();
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back_pressed:
                finish();
                break;
            case R.id.ll_done:
                try {
                    // Reads the checked state straight from the adapter's list; when adapter is
                    // still null the call throws and the catch below shows "Data Not Found!".
                    List<AlbumPhotos> mList = ((RecyclerViewAdapter) adapter).getAlbumLists();
                    if (mList != null) {
                        if (mList.size() != 0) {
                            // itemChecked is a field and adds to its current value; it only
                            // decides whether anything is checked.
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).isChecked()) {
                                    itemChecked++;
                                }
                            }
                            if (itemChecked != 0) {
                                long selectedSize = 0;
                                // Sums the on-disk sizes of checked files; missing or empty files
                                // add 0.
                                for (int i = 0; i < mList.size(); i++) {
                                    AlbumPhotos mPhoto = mList.get(i);
                                    if (mPhoto.isChecked()) {
                                        File mFile = new File(mPhoto.getPath());
                                        if (mFile.exists() && mFile.length() != 0) {
                                            selectedSize += mFile.length();
                                        }
                                    }
                                }
                                // For example, three checked files of 2 MB each give 6 MB; with 5
                                // MB free the full-space toast is shown and no copying starts.
                                if (selectedSize >= MemoryUtil.getFreeExternalMemorySize()) {
                                    Share.showfullSpaceToast(this);
                                } else {
                                    // The task receives the adapter's list itself and reads each
                                    // item's checked flag while it copies.
                                    new createAlbum(mList).execute();
                                }

                            } else {
                                Toast.makeText(CreateAlbum.this, "Please select atleast one item", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Log.e(TAG, "onClick: errrrror");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CreateAlbum.this, "Data Not Found!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Counts checked items in one pass; createAlbum stores the result as totalCount to compare
     * with the number of files actually copied.
     */
    private int countTotalSelected(List<AlbumPhotos> mList) {
        int count = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isChecked()) {
                count++;
            }
        }
        return count;
    }


    /**
     * Loads the photo or video list off the main thread with a blocking spinner, then shows either
     * the grid or the "no data" text.
     */
    public class getData extends AsyncTask<String, List, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressBar();
            hideKeypad(CreateAlbum.this);
            // The getters append to Share.adapter_list, so it must be emptied before
            // doInBackground or a second load would show every item twice.
            Share.adapter_list.clear();
        }

        @Override
        protected Void doInBackground(String... strings) {
            // Runs on a background thread; it touches no views and only stores the list that
            // onPostExecute reads on the main thread.
            if (viewPagerPosition == 0) {
                selectedPathList = getPhotosFilePaths();
            } else {
                selectedPathList = getVideosFilePaths();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {

            Log.e(TAG, "onPostExecute: selectedPathList: size:: " + selectedPathList.size());
            progressBar.dismiss();

            // An empty result hides the grid and shows tv_data_found; in that case no adapter is
            // created and the static adapter field keeps its previous value.
            if (selectedPathList.size() == 0) {
                tv_data_found.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                tv_data_found.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The adapter gets the shared list, false and the tab position, so it shows photo
                // or video items to match the loaded media.
                adapter = new RecyclerViewAdapter(CreateAlbum.this, selectedPathList, false, viewPagerPosition);
                recyclerView.setAdapter(adapter);
            }
        }
    }


    /**
     * Copies every checked item into the album folder on a background thread, counting successes,
     * then shows a message and closes the screen after a delay.
     */
    public class createAlbum extends AsyncTask<String, Void, Void> {
        /**
         * Collects the checked paths separated by newlines, for logging only.
         */
        String selectedPaths = "";
        int totalCount = 0;
        List<AlbumPhotos> mList;

        public createAlbum(List<AlbumPhotos> mList) {
            this.mList = mList;
        }

        @Override
        protected Void doInBackground(String... strings) {
            for (int i = 0; i < mList.size(); i++) {
                AlbumPhotos mPhoto = mList.get(i);
                if (mPhoto.isChecked()) {
                    selectedPaths = selectedPaths + "\n" + mPhoto.getPath().toString();
                    Log.e(TAG, ": " + selectedPaths);
                    String path = mList.get(i).getPath();
                    Log.e(TAG, "CreateAlbumActivity onItemClick: path::::" + path);
                    try {
                        File origin_file = new File(path);
                        // Splitting on dots takes the last piece as the extension: "a.b.jpg" gives
                        // "jpg", while a name with no dot gives the whole name back as its own
                        // extension.
                        String[] name = origin_file.getName().split("\\.");
                        String extensions = name[name.length - 1];
                        // file is the album folder that onPreExecute created, so this path is the
                        // album folder plus the original file name.
                        File new_file = new File(file.getPath() + "/" + origin_file.getName());
                        DateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        Date date = new Date();
                        // The timestamp has one-second resolution, following the yyyyMMdd_HHmmss
                        // pattern.
                        String newName = sdf.format(date);
                        File Current = new File(new_file.getParent(), new_file.getName());
                        // The target name is the timestamp, then the current successCount, then
                        // the extension; with successCount at 2 a jpg becomes "<timestamp>2.jpg"
                        // in the album folder.
                        rename = new File(new_file.getParent(), newName + successCount + "." + extensions);
                        Current.renameTo(rename);
                        // Creates an empty target file when none exists yet; the copy below then
                        // fills it.
                        if (!rename.exists()) {
                            rename.createNewFile();
                            Log.e("TAG", "rename createNewFile >>>>>>> " + String.valueOf(rename));
                        }
                        Log.e("TAG", "path>>>>>>> " + String.valueOf(rename));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        File source_location = new File(path);
                        File target_location = new File(rename.getPath());

                        Log.e(TAG, "Source location: " + source_location.toString());
                        Log.e(TAG, "Target location: " + target_location.toString());

                        // Copies in 1 KB chunks until read returns -1 at end of stream; a read or
                        // write failure jumps to the catch, so successCount does not rise for that
                        // file.
                        InputStream in = new FileInputStream(source_location);
                        OutputStream out = new FileOutputStream(target_location);
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        in.close();
                        out.close();
                        // successCount goes up only once the bytes are copied, so the count in the
                        // final message is of files that were fully copied.
                        successCount++;

                        // Puts the Done counter back to zero so a later tap counts afresh.
                        itemChecked = 0;

                        // Both the scan broadcast and MediaScannerConnection ask the system to
                        // index the new file, so it appears in later MediaStore queries like the
                        // ones that fill this grid.
                        Uri contentUri = Uri.fromFile(rename);
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        mediaScanIntent.setData(contentUri);
                        sendBroadcast(mediaScanIntent);
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{rename.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("TAG", "Scanned: " + path);
                                Log.e("TAG", "-> uri=: " + uri);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }


        /**
         * An ordinary field of the task, so it starts at 0 for each createAlbum instance; besides
         * counting copies, it supplies the numeric suffix of each target name.
         */
        int successCount = 0;


        @Override
        protected void onPreExecute() {
            // Runs on the main thread before copying; setting save here makes onDestroy rescan
            // even if the screen is destroyed partway through.
            showProgressBar();
            Log.e(TAG, "onClick: ll_done: selected items::>>> " + Share.counter);
            save = true;

            // The album folder sits directly under the external storage root and uses the trimmed
            // album name; mkdirs also creates any missing parents and does nothing harmful when
            // the folder already exists.
            file = new File(Environment.getExternalStorageDirectory() + "/" + AlbumName.toString().trim() + "/");
            Log.e(TAG, "onClick: file_path::: " + file.getPath());
            file.mkdirs();
            // Counted before copying starts, so it reflects the selection at the moment Done was
            // tapped.
            totalCount = countTotalSelected(mList);
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            // Asks for the album folder itself to be scanned once all copies are done.
            Uri contentUri1 = Uri.fromFile(file);
            Intent mediaScanIntent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent1.setData(contentUri1);
            sendBroadcast(mediaScanIntent1);
            MediaScannerConnection.scanFile(CreateAlbum.this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("TAG", "Scanned2: " + file.toString());
                    Log.e("TAG", "-> uri2=: " + uri);
                }
            });

            String message = "";

            Log.e("TAG111", "ToTAL==>" + totalCount + "   Count==>" + successCount);

            // With totalCount 5: successCount 0 gives the failure text, 3 gives "3 Files create in
            // new album and another fail..", and 5 gives the success text.
            if (successCount == 0) {
                message = "Fail to create new album";
            } else if (successCount != totalCount) {
                message = successCount + " Files create in new album and another fail..";
            } else {
                message = "New album create successfully";
            }

            // More than 50 copied files wait 6 seconds before the screen closes; otherwise the
            // wait is 3 seconds. The spinner stays up until then.
            if (successCount > 50) {
                String finalMessage = message;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the shared load flags for the media type just saved, Share.load
                        // and GalleryPhotoLoad for photos or GalleryVideoLoad for videos.
                        if (viewPagerPosition == 0) {

                            Share.load = false;
                            Share.GalleryPhotoLoad = false;
                        } else {
                            Share.GalleryVideoLoad = false;
                        }
                        Log.e("TAG111", "viewPager_Position==>" + viewPagerPosition);

                        // Dismisses the spinner only if it is still showing, so a dialog already
                        // gone does not cause a second dismiss.
                        if (progressBar != null && progressBar.isShowing()) {
                            progressBar.dismiss();
                        }
                        Toast.makeText(CreateAlbum.this, finalMessage, Toast.LENGTH_SHORT).show();
                        // Sets the shared message to "refresh" before finish for code that reads
                        // Share.messageReturn.
                        Share.messageReturn = "refresh";
                        finish();
                    }
                }, 6000);
            } else {
                String finalMessage1 = message;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (viewPagerPosition == 0) {
                            Share.load = false;
                            Share.GalleryPhotoLoad = false;
                        } else {
                            Share.GalleryVideoLoad = false;
                        }
                        if (progressBar != null && progressBar.isShowing()) {
                            progressBar.dismiss();
                        }
                        Toast.makeText(CreateAlbum.this, finalMessage1, Toast.LENGTH_SHORT).show();
                        Share.messageReturn = "refresh";
                        finish();
                    }
                }, 3000);
            }

        }
    }

    /**
     * Focus is requested before showSoftInput because the input method attaches to the focused
     * view.
     */
    public void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Checks for a focused view first, since hiding needs its window token.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_create_album, menu);
        return true;
    }

    /**
     * When a save has started, it asks again for both the last copied file and the album folder to
     * be scanned, then resets save so this runs once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (save) {
            Uri contentUri = Uri.fromFile(rename);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            MediaScannerConnection.scanFile(CreateAlbum.this, new String[]{rename.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("TAG", "Scanned: " + path);
                    Log.e("TAG", "-> uri=: " + uri);
                }
            });
            Uri contentUri1 = Uri.fromFile(file);
            Intent mediaScanIntent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent1.setData(contentUri1);
            sendBroadcast(mediaScanIntent1);
            MediaScannerConnection.scanFile(CreateAlbum.this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("TAG", "Scanned2: " + file.toString());
                    Log.e("TAG", "-> uri2=: " + uri);
                }
            });
            save = false;
        }
    }


    /**
     * Leaves selection mode: resets the title count, redraws the grid and empties
     * Share.selectionList; adapter must already exist.
     */
    public void clearActionM() {
        is_in_action_mode = false;
        tv_title_count.setText("0 Item selected");
        adapter.notifyDataSetChanged();       //update adapter
        Share.selectionList.clear();
    }

    /**
     * True while the "Permissions Required" dialog is open; getAllData checks it so no new
     * permission request starts while the dialog is shown.
     */
    private boolean isOpenPermissionDial = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty permissions array ends the method at once without loading or showing a dialog.
        if (permissions.length == 0) {
            return;
        }
        boolean allPermissionsGranted = true;
        // Any result other than granted marks the request as failed; when grantResults is empty
        // the flag stays true and the request is treated as granted.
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
                // When the system says a rationale should be shown, both storage permissions are
                // requested again at once under code 1, which brings control back to this method.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            1);
                } else {
                    // A permission that is not granted and has no rationale to show is counted as
                    // permanently denied.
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


            // The dialog is built only once while it is open; OK opens this app's system settings
            // page and Cancel closes the screen.
            if (somePermissionsForeverDenied) {
                if (!isOpenPermissionDial) {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CreateAlbum.this, R.style.MyAlertDialog);
                    //Setting the title manually
                    alertDialogBuilder.setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(this) + "'>Permissions Required</font>"))
                            .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(this) + "'>Please allow permission for storage</font>"))
                            .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    isOpenPermissionDial = false;
                                    // Uses the app's package name so the settings screen opens on
                                    // this app's details; onResume calls getAllData again on
                                    // return.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton(Html.fromHtml("<b>CANCEL<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isOpenPermissionDial = false;
                                    CreateAlbum.this.finish();
                                }
                            })
                            .setCancelable(false);

                    final AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(this));
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(this));
                    // Set after the dialog is shown, which keeps getAllData from requesting
                    // permission again while it is visible.
                    isOpenPermissionDial = true;
                }

            }


        } else {
            //all permissions allowed
            if (requestCode == 1) {
                // Only request code 1, the code getAllData uses, leads to loading.
                getAllData();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and after every return to the screen, such as coming back from
        // settings; isloadData keeps the list from loading twice in one instance.
        getAllData();
    }
}
