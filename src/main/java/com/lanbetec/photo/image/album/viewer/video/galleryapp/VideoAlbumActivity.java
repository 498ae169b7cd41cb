/*
 * Shows the videos of one album folder in a grid and runs search, sorting, grid sizing and bulk
 * file actions on them. onCreate reads the "name", "album_path" and "hiden" extras and binds the
 * views. Each onResume calls loadVideos, which checks storage permission and starts
 * LoadAlbumVideos. That task scans the folder on a worker thread, sorts the result by the static
 * Share.Sorting11/Sorting22 keys, then on the main thread copies it into videoList, sizes the grid
 * from Share.secondPage_column and installs a SingleVideoAlbumAdapter. Typing in the search box
 * rebuilds the adapter and filters it. A long press opens a multi-choice action mode whose share,
 * hide, unhide, copy, move and delete actions read the grid's checked positions and finish the
 * mode when done.
 */
package com.lanbetec.photo.image.album.viewer.video.galleryapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.sqlite.SQLiteFullException;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.lanbetec.photo.image.album.viewer.video.GalleryApplication;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.BaseThemedActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.VideoPlayerActivity2;
import com.lanbetec.photo.image.album.viewer.video.dialogs.DirectoryChooserDialog;
import com.lanbetec.photo.image.album.viewer.video.share.NativeAdvanceHelper;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.lanbetec.photo.image.album.viewer.video.theme.util.ATEUtil;
import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;
import com.lanbetec.photo.image.album.viewer.video.util.MemoryUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/**
 * The activity is its own click listener, text watcher and popup-menu listener, so onClick,
 * onTextChanged and onMenuItemClick below receive the header buttons, every search keystroke and
 * the overflow popup choices. Theme colors come through getActivityTheme from the ATE customizer
 * interface.
 */
public class VideoAlbumActivity extends BaseThemedActivity implements ATEActivityThemeCustomizer, View.OnClickListener, TextWatcher, PopupMenu.OnMenuItemClickListener {
    /**
     * Held so dialogs, toasts and getSystemService calls inside inner classes and anonymous
     * listeners can reach the activity without qualifying VideoAlbumActivity.this.
     */
    private Context context = this;
    public static String TAG = "TAG-AD";
    /**
     * Static so that the adapter's filter can show "Video Not Found!" through it. It is reassigned
     * in findViews, so it always refers to the view of the most recently created instance.
     */
    public static TextView tv_not_found;
    private GridView galleryGridView;
    private LinearLayout iv_dots;
    private LinearLayout iv_back_pressed;

    private ImageView iv_search;
    private ImageView iv_clear;
    private ImageView iv_back;
    private ImageView iv_more;
    private EditText et_search;

    /**
     * The master list behind the grid. Each map is read here through the keys "image_name",
     * "path", "timestamp", "size in KB" and "duration". LoadAlbumVideos replaces its contents in
     * place, the sort dialog reorders it in place, and the hide and delete tasks remove entries
     * from it. Adapters receive this same object, so those changes reach any adapter built on it.
     */
    private ArrayList<HashMap<String, String>> videoList = new ArrayList<HashMap<String, String>>();
    /**
     * Assigned only by onTextChanged, the sort dialog and nextGroupClickItem. The adapter that
     * onPostExecute installs is a local variable and is not stored here, so before the first
     * search, sort or resize this field is null.
     */
    private SingleVideoAlbumAdapter singleVideoAlbumAdapter;
    private TextView tv_title;
    /**
     * The "Loading..."/"Refreshing..." dialog. showProgressBar replaces it on each call, and
     * ProgressTask dismisses it one second after a load completes.
     */
    private Dialog progressBar;
    private String album_name = "";
    private String album_path = "";
    /**
     * Taken from the "hiden" extra and passed on unchanged when a copy or move reopens this screen
     * for the target folder.
     */
    private String is_hidenAlbum = "false";
    /**
     * The action-mode menu, stored in onCreateActionMode. changeActionThem and
     * onItemCheckedStateChanged iterate over it, so they depend on an action mode having been
     * created first.
     */
    private Menu menu;
    private RelativeLayout relative_main1;
    private RelativeLayout relative_main2;
    private ImageView back2;
    private LoadAlbumVideos loadVideoAlbumTask;
    public TinyDB tinyDB;
    private Handler handler;
    /**
     * Dialog for the copy, move, hide, unhide and delete tasks. It is kept apart from progressBar
     * so that the timed ProgressTask dismissal of a load cannot close a file-operation dialog.
     */
    private Dialog deleteProgressBar;
    private Dialog mDialog;
    private LinearLayout iv_back_pressed2;
    private MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private int countItem = 0;
    private boolean selectAll = false; // use for select all checkBox
    /**
     * True from onResume until onPause or onStop. After a copy or move it decides whether to
     * reopen the target album or only close the action mode. After an interstitial closes it
     * decides whether a new ad is requested.
     */
    private boolean isInForeGround = false;
    /**
     * Set while the "Permissions Required" dialog is open. loadVideos starts no load while it is
     * true, so resuming behind that dialog does not request permissions again.
     */
    boolean permissionDialogShown = false;
    /**
     * Set true in loadVideos just before the task starts and reset in onPostExecute. It stops
     * onResume and the menu actions from starting a second overlapping scan. The Refresh menu item
     * clears it before loading.
     */
    boolean isLoading = false;
    private FrameLayout abc_top;
    /**
     * Holds the duration, in milliseconds as text, of the last file the scan measured. A file
     * whose player cannot be created gets "00".
     */
    private String duration = "00";
    private FrameLayout fl_adplaceholder;

    private AdView fb_adView;

    /**
     * Picks the activity style from the default shared preference "dark_theme", which defaults to
     * false, so a missing preference gives the light action-bar theme.
     */
    @Override
    public int getActivityTheme() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean dark_theme = sharedPreferences.getBoolean("dark_theme", false);
        if (dark_theme) {
            return R.style.AppThemeNormalBlackAction;
        } else {
            return R.style.AppThemeLightAction;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before findViews, because findViews looks up every widget
        // by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        countItem = 0;
        // The support action bar is colored and then hidden at once. The screen draws its own
        // header rows, relative_main1 for the title and relative_main2 for search.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Share.getAppPrimaryColor(this)));
        getSupportActionBar().hide();
        tinyDB = new TinyDB(this);
        // Before the first load, cells default to a third of the screen width. For example, 1080
        // px gives 360 x 360. The stored grid-size preset, default 4, is read so onPostExecute can
        // apply it.
        Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
        Share.second_pg_width = Share.iDisplayWidth / 3;
        Share.second_pg_height = Share.iDisplayWidth / 3;
        Share.secondPage_column = Share.getIntGridSizePage2(this, Share.KEY_GRID_PAGE_2, 4);
        Log.e(TAG, "onCreate: Share.secondPage_column: " + Share.secondPage_column);
        Intent intent = getIntent();
        // These extras drive the scan. If "album_path" is missing, new File(null) throws a
        // NullPointerException in doInBackground, the scan catches it, the list stays empty and
        // onPostExecute finishes the activity.
        album_name = intent.getStringExtra("name");
        album_path = intent.getStringExtra("album_path");
        is_hidenAlbum = intent.getStringExtra("hiden");
        setTitle(album_name);
        findViews();

        // Header tinting through applyColor is applied only on Android 9 (API 28) and later. Older
        // versions keep the colors from the layout and theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applyColor();
        }

        // initViews attaches listeners to the views found by findViews, so it has to run after
        // findViews.
        initViews();

    }

    /**
     * Paints both header rows with the theme-wise primary color and tints the title, search text,
     * cursor and icons with the header color. The hint stays gray so that it can be told apart
     * from typed text.
     */
    private void applyColor() {
        int k = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        relative_main1.setBackgroundColor(k);
        relative_main2.setBackgroundColor(k);
        int t = Share.getAppHeaderColorColor(VideoAlbumActivity.this.getApplicationContext());

        et_search.setTextColor(t);
        et_search.setHintTextColor(getResources().getColor(R.color.gray1));
        // mutate() gives the search field a private copy of its background drawable. Without it
        // the color filter could also change other views that share the same drawable state.
        et_search.getBackground().mutate().setColorFilter(t, PorterDuff.Mode.SRC_ATOP);



        Share.setEditTextCursorColor(et_search, t);

        tv_title.setTextColor(t);
        iv_search.setColorFilter(t, PorterDuff.Mode.SRC_IN);
        iv_back.setColorFilter(t, PorterDuff.Mode.SRC_IN);
        back2.setColorFilter(t, PorterDuff.Mode.SRC_IN);
        iv_clear.setColorFilter(t, PorterDuff.Mode.SRC_IN);
        iv_more.setColorFilter(t, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Tints the action-mode menu icons, the close button and the overflow button to match the
     * theme. It first looks up the framework's action-mode close button by resource name and
     * clicks it if it is present and clickable. Callers must have set menu, because the loop below
     * dereferences it.
     */
    private void changeActionThem() {
        View view = findViewById(Resources.getSystem().getIdentifier("action_mode_close_button", "id", "android"));
        if (view != null && view.isClickable()) {
            view.performClick();
        }
        ImageView imageView = findViewById(R.id.action_mode_close_button);
        Log.e(TAG, "changeActionThem: " + imageView);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean isDark = sharedPreferences.getBoolean("dark_theme", false);

        // In dark theme the icons are white. Otherwise they take the same header color used for
        // the title and search icons.
        int tintColor = isDark
                ? Color.WHITE
                : Share.getAppHeaderColorColor(getApplicationContext());

        // ================= MENU ICONS =================
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon.mutate();
                icon.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            }
        }

        // ================= CLOSE BUTTON =================
        if (imageView != null) {
            imageView.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }

        // ================= OVERFLOW MENU =================
        final String desc =
                getApplicationContext().getString(
                        R.string.abc_action_menu_overflow_description
                );

        final int finalTintColor = tintColor;
        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

        // The overflow view may not exist yet when this runs, so the search waits for a layout
        // pass. While nothing is found the listener stays registered and tries again on each later
        // layout.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ArrayList<View> outViews = new ArrayList<>();
                decorView.findViewsWithText(outViews, desc, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

                if (outViews.isEmpty()) {
                    return;
                }

                // The first match is cast to AppCompatImageView and tinted. The listener is then
                // removed so that later layouts do not repeat the search.
                AppCompatImageView overflow = (AppCompatImageView) outViews.get(0);
                overflow.setColorFilter(finalTintColor);

                ATEUtil.removeOnGlobalLayoutListener(decorView, this);
            }
        });
    }



    /**
     * Binds all header, grid and ad views, records the screen size in Share, and sizes the
     * native-ad placeholder. Called once from onCreate.
     */
    private void findViews() {
        fl_adplaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Share.screenWidth and screenHeight are static and shared with the rest of the app. They
        // are overwritten with this display's size each time the screen is created.
        Share.screenWidth = width;
        Share.screenHeight = height;
        ViewGroup.LayoutParams layoutParams = fl_adplaceholder.getLayoutParams();
        // The ad slot is one third of the screen width tall. For example, a 1080 px wide screen
        // gives a 360 px slot. The params object is changed before the first layout, so the new
        // height applies when the view is first measured.
        layoutParams.height = Share.screenWidth / 3;
        // A native ad is requested into the placeholder only when Share.isNeedToAdShow allows it.
        // Otherwise the placeholder keeps its layout size and stays empty.
        if (Share.isNeedToAdShow(this)) {
            NativeAdvanceHelper.loadAd(this, fl_adplaceholder);
        }
        relative_main1 = (RelativeLayout) findViewById(R.id.relative_main1);
        relative_main2 = (RelativeLayout) findViewById(R.id.relative_main2);
        galleryGridView = (GridView) findViewById(R.id.galleryGridView);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back_pressed = (LinearLayout) findViewById(R.id.iv_back_pressed);
        iv_dots = (LinearLayout) findViewById(R.id.iv_dots);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        back2 = (ImageView) findViewById(R.id.back2);
        iv_back_pressed2 = (LinearLayout) findViewById(R.id.iv_back_pressed2);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        tv_not_found = (TextView) findViewById(R.id.tv_not_found);
        // In the dark theme key the empty-result message is drawn white, so it stays readable on
        // the dark background.
        if (Share.getATEKey(this).equals("dark_theme")) {
            tv_not_found.setTextColor(getResources().getColor(R.color.white));
        }
        //find your view by id
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_more = (ImageView) findViewById(R.id.iv_more);


    }

    /**
     * Wires the grid's selection mode, the header buttons and the search field. It also creates
     * the Handler that later posts ProgressTask on the main thread.
     */
    private void initViews() {
        handler = new Handler();
        // In modal multi-choice mode a long press on a cell starts an action mode. Taps then
        // toggle checks and are reported to MultiChoiceModeListener instead of the item click
        // listener.
        galleryGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        galleryGridView.setMultiChoiceModeListener(new MultiChoiceModeListener());
        tv_title.setText(album_name);
        iv_back_pressed.setOnClickListener(this);
        iv_back_pressed2.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_dots.setOnClickListener(this);

        // The cursor stays hidden until the search icon opens the search row, which turns it on.
        et_search.setCursorVisible(false);
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field loses focus with no stored search value while the search row is
                // showing, the search row closes and the title row returns. Selection counters are
                // reset as well. With a stored value the row stays open.
                if (!hasFocus) {
                    Log.e(TAG, "onFocusChange: lost");
                    if (Share.et_search_value.isEmpty() && relative_main2.getVisibility() == View.VISIBLE) {
                        et_search.setText("");
                        et_search.setCursorVisible(false);
                        relative_main2.setVisibility(View.GONE);
                        relative_main1.setVisibility(View.VISIBLE);
                        selectAll = false;
                        countItem = 0;
                    }
                }
            }
        });
        // Every text change, including programmatic setText("") calls, goes to onTextChanged,
        // which rebuilds and filters the adapter.
        et_search.addTextChangedListener(this);
    }


    /**
     * Background scan of the album folder. The message is the text shown in the progress dialog
     * while the scan runs.
     */
    public class LoadAlbumVideos extends AsyncTask<String, Void, String> {

        String message = "";
        /**
         * Filled on the worker thread and copied into videoList by onPostExecute. Only
         * onPostExecute touches the activity's list.
         */
        ArrayList<HashMap<String, String>> loadedList = new ArrayList<HashMap<String, String>>();

        public LoadAlbumVideos(String msg) {
            message = msg;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // loadVideos has usually already shown a dialog before execute, so this only opens one
            // when none is showing. That avoids stacking two loading dialogs.
            if (progressBar == null || (!progressBar.isShowing())) {
                showProgressBar(message);
            }
        }

        @Override
        protected String doInBackground(String... args) {
            // The background pass fills its own list; onPostExecute replaces the contents of
            // videoList with it on the main thread, so a refresh never shows old and new entries
            // together.
            ArrayList<HashMap<String, String>> videoList = new ArrayList<HashMap<String, String>>();
            // The result list is attached to loadedList before scanning starts. If an exception
            // breaks the scan or the sort, onPostExecute still publishes whatever files were
            // collected up to that point.
            loadedList = videoList;
            try {

                Uri uri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

                String[] projection = {
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_MODIFIED,
                        MediaStore.Video.Media.DURATION,
                };

                Uri uri2 = android.provider.MediaStore.Video.Media.INTERNAL_CONTENT_URI;

                getContentResolver().query(uri, projection, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = \"" + album_name + "\"", null, null);


                getContentResolver().query(uri2, projection, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = \"" + album_name + "\"", null, null);


                Log.e(TAG, "doInBackground: hiden album    path==>" + album_path);
                // listFiles returns null when the path is not a readable directory. The list then
                // stays empty and onPostExecute closes the activity.
                File filepath = new File(album_path);
                File[] ListFile = filepath.listFiles();

                if (ListFile != null && ListFile.length > 0) {
                    for (int i = 0; i < ListFile.length; i++) {

                        // Entries that are null, already gone or zero bytes long are skipped
                        // before the video-type check. This keeps empty or partly written files
                        // out of the grid.
                        if (ListFile[i] != null && ListFile[i].exists() && ListFile[i].length() != 0) {
                            // The type is decided by FileUtil.isVideoFile from the path alone. A
                            // file that passes may still fail to decode, which the thumbnail
                            // loader later shows as a broken image.
                            if (FileUtil.isVideoFile(ListFile[i].getPath())) {

                                // Names starting with a dot are left out. hideVideos produces
                                // exactly such names, so hidden videos do not appear in this
                                // listing.
                                if (!ListFile[i].getName().startsWith(".")) {
                                    File file = new File(ListFile[i].getPath());

                                    String imgName = file.getName();

                                    String timestamp = "" + file.lastModified();
                                    float kb = file.length();
                                    String duration2 = "00";

                                    // A MediaPlayer is created only to read the length and is
                                    // released at once, so no decoder stays open during the loop.
                                    // create returns null for a file it cannot prepare, and that
                                    // case records "00".
                                    MediaPlayer mMediaPlayer = MediaPlayer.create(VideoAlbumActivity.this, Uri.parse(file.getPath())); // Parse uri for MediaPlayer
                                    if (mMediaPlayer != null) {
                                        duration2 = mMediaPlayer.getDuration() + "";
                                        duration = duration2; // pass duration of video
                                        mMediaPlayer.release();
                                        mMediaPlayer = null;
                                    } else {
                                        duration = "00";
                                    }

                                    // The size goes through KB into MB for display. For example,
                                    // 3,145,728 bytes gives 3072 KB; that is 1024 or more, so
                                    // fileSize becomes 3.0 (MB). 500,000 bytes gives about 488.3
                                    // KB and stays in KB. Sorting by size reads the map's "size in
                                    // KB" entry.
                                    float sizeInKb = kb / 1024;
                                    float fileSize;
                                    if (sizeInKb >= 1024) {
                                        float sizeInMB = sizeInKb / 1024;
                                        fileSize = sizeInMB;
                                        Log.e("TAG", "onClick: File size : " + sizeInMB + " MB");
                                    } else {
                                        Log.e("TAG", "onClick: File size : " + sizeInKb + " KB");
                                        fileSize = sizeInKb;
                                    }
                                    if (timestamp == null) {
                                        timestamp = "";
                                    }


                                    if (file.exists()) {
                                        if (file.length() != 0) {
                                            // Each file that still exists and is non-empty becomes
                                            // one map. Its fields are built by
                                            // Function.subVideoMappingInbox from the name, path,
                                            // modification time, sizes and the duration just
                                            // measured.
                                            videoList.add(Function.subVideoMappingInbox("", file.getName(), file.getPath(), timestamp, Function.converToTime(timestamp), fileSize, sizeInKb, imgName, duration));
                                        }
                                    }


                                }
                            }
                        }
                    }
                    Log.e(TAG, "doInBackground: after add all hiden image===>" + videoList.size());
                }


                // Sorting11 picks the key: 1 is name, 2 is timestamp and 3 is size. Sorting22
                // equal to 1 means ascending, and any other value means descending. Any other
                // Sorting11 value leaves the directory listing order.
                if (Share.Sorting11 == 1) {
                    if (Share.Sorting22 == 1) {
                        Collections.sort(videoList, new MapComparator("image_name", "asc"));
                    } else {
                        Collections.sort(videoList, new MapComparator("image_name", "dsc"));
                    }
                } else if (Share.Sorting11 == 2) {
                    if (Share.Sorting22 == 1) {
                        Collections.sort(videoList, new MapComparator("timestamp", "asc"));
                    } else {
                        Collections.sort(videoList, new MapComparator("timestamp", "dsc"));
                    }
                } else if (Share.Sorting11 == 3) {
                    if (Share.Sorting22 == 1) {
                        // The size comparators parse the "size in KB" text as floats. A missing or
                        // non-numeric value throws; the catch below then leaves the list full but
                        // unsorted.
                        Collections.sort(videoList, new Comparator<HashMap<String, String>>() {
                            public int compare(HashMap<String, String> obj1, HashMap<String, String> obj2) {
                                // ## Ascending order
                                return Float.valueOf(obj1.get("size in KB")).compareTo(Float.valueOf(obj2.get("size in KB")));
                            }
                        });
                    } else {
                        Collections.sort(videoList, new Comparator<HashMap<String, String>>() {
                            public int compare(HashMap<String, String> obj1, HashMap<String, String> obj2) {

                                return Float.valueOf(obj2.get("size in KB")).compareTo(Float.valueOf(obj1.get("size in KB")));
                            }
                        });

                    }

                }


            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception io) {
                io.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread. Clearing isLoading first lets a later loadVideos call start
            // a new scan even if the code below throws.
            isLoading = false;
            // The contents are swapped into the same videoList object instead of replacing the
            // reference, because adapters and running tasks hold that object.
            videoList.clear();
            videoList.addAll(loadedList);
            // An album with no playable videos, for example after its last file was deleted or
            // hidden, closes the screen instead of showing an empty grid.
            if (videoList.size() == 0) {
                finish();
            } else {
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                // The current preset is written back to storage, so the choice survives even if it
                // was only set in memory.
                Share.saveIntGridSizePage2(VideoAlbumActivity.this, Share.KEY_GRID_PAGE_2, Share.secondPage_column);

                // Presets 1 to 6 map to columns and cell sizes. 1 gives one square column, 2 gives
                // two square columns, 3 gives two columns of height width/1.8, 4 gives three
                // square columns, 5 gives three columns of height width/2.8 and 6 gives four
                // columns of height width/3.8. For example, preset 5 on 1080 px gives 360 x about
                // 385.7. Other values change nothing.
                if (Share.secondPage_column == 1) {
                    Share.second_pg_width = Share.iDisplayWidth;
                    Share.second_pg_height = Share.iDisplayWidth;
                    galleryGridView.setNumColumns(1);
                    galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                    galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                } else if (Share.secondPage_column == 2) {
                    Share.second_pg_width = Share.iDisplayWidth / 2;
                    Share.second_pg_height = Share.iDisplayWidth / 2;
                    galleryGridView.setNumColumns(2);
                    galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                    galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

                } else if (Share.secondPage_column == 3) {
                    Share.second_pg_width = Share.iDisplayWidth / 2;
                    Share.second_pg_height = Share.iDisplayWidth / 1.8f;
                    galleryGridView.setNumColumns(2);
                    galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                    galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

                } else if (Share.secondPage_column == 4) {
                    Share.second_pg_width = Share.iDisplayWidth / 3;
                    Share.second_pg_height = Share.iDisplayWidth / 3;
                    galleryGridView.setNumColumns(3);
                    galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                    galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                } else if (Share.secondPage_column == 5) {
                    Share.second_pg_width = Share.iDisplayWidth / 3;
                    Share.second_pg_height = Share.iDisplayWidth / 2.8f;
                    galleryGridView.setNumColumns(3);
                    galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                    galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                } else if (Share.secondPage_column == 6) {
                    Share.second_pg_width = Share.iDisplayWidth / 4;
                    Share.second_pg_height = Share.iDisplayWidth / 3.8f;
                    galleryGridView.setNumColumns(4);
                    galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                    galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                }

                // A fresh adapter is built on videoList with the cell size just computed. It is
                // local, so singleVideoAlbumAdapter is not updated here.
                final SingleVideoAlbumAdapter adapter = new SingleVideoAlbumAdapter(VideoAlbumActivity.this, videoList, Share.second_pg_width, Share.second_pg_height);

                galleryGridView.setAdapter(adapter);
                galleryGridView.setVisibility(View.VISIBLE);//set visible when gird have atleast one item
                tv_not_found.setVisibility(View.GONE);// set gone when gird have atleast one item

                galleryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int i, long l) {
                        ArrayList<HashMap<String, String>> videoList2;
                        // With an empty search box the tapped position indexes videoList. While
                        // searching, it indexes adapter.getData(), which returns Share.imageData,
                        // the last filtered list stored by the filter.
                        if (et_search.getText().toString().trim().isEmpty()) {

                            videoList2 = videoList;
                        } else {
                            videoList2 = adapter.getData();
                            for (int k = 0; k < videoList.size(); k++) {
                                videoList.get(k).get("image_name").contentEquals(videoList2.get(i).get("image_name"));
                            }

                        }
                        // Opening a video restores the title row and hides the search row, so the
                        // header is back to normal when the user returns.
                        relative_main1.setVisibility(View.VISIBLE);
                        relative_main2.setVisibility(View.GONE);
                        String value = videoList2.get(i).get("path");
                        String fileName = value.substring(value.lastIndexOf("/") + 1); // you get file name like image.png
                        Uri path2 = Uri.parse(videoList2.get(i).get("path"));
                        try {
                            // When ads are enabled and requestNewInterstitial returns true, the
                            // player is opened only from onAdClosed. Otherwise the player opens at
                            // once. In every branch it receives the current search text as
                            // "et_search" and the file path as "Video URL".
                            if (Share.isNeedToAdShow(VideoAlbumActivity.this)) {

                                if (GalleryApplication.getInstance().requestNewInterstitial()) {
                                    Share.is_click_more_app = true;
                                    GalleryApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {

                                        @Override
                                        public void onAdClosed() {
                                            super.onAdClosed();
                                            startActivity(new Intent(VideoAlbumActivity.this, VideoPlayerActivity2.class).putExtra("et_search", et_search.getText().toString()).putExtra("Video URL", value));
                                            // After an ad closes while this screen is in the
                                            // foreground, the listener, ad and request held by the
                                            // application are dropped and a new ad load is
                                            // started.
                                            if (isInForeGround) {
                                                GalleryApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                GalleryApplication.getInstance().mInterstitialAd = null;
                                                GalleryApplication.getInstance().ins_adRequest = null;
                                                GalleryApplication.getInstance().LoadAds();
                                            }
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int i) {
                                            super.onAdFailedToLoad(i);
                                            Log.e("adsinterstitial", "failed to load ads");

                                        }

                                        @Override
                                        public void onAdLoaded() {
                                            super.onAdLoaded();
                                            Log.e("adsinterstitial", "ads is loaded");
                                        }
                                    });


                                } else {
                                    startActivity(new Intent(VideoAlbumActivity.this, VideoPlayerActivity2.class).putExtra("et_search", et_search.getText().toString()).putExtra("Video URL", value));

                                }
                            } else {
                                startActivity(new Intent(VideoAlbumActivity.this, VideoPlayerActivity2.class).putExtra("et_search", et_search.getText().toString()).putExtra("Video URL", value));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The loading dialog is closed one second after the adapter is set, through the
                // same Handler created in initViews.
                handler.postDelayed(ProgressTask, 1000);

            }
        }
    }

    /**
     * Closes the loading dialog if it is still showing. Exceptions, such as the dialog's window
     * being gone, are only logged.
     */
    public Runnable ProgressTask = new Runnable() {
        public void run() {
            try {
                if ((progressBar != null) && (progressBar.isShowing())) {
                    progressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "run: ProgressTask Exception :: " + e);
            }
        }
    };

    /**
     * Caches the views of one single_video_row cell, so a recycled cell does not repeat its
     * findViewById calls.
     */
    public class SingleVideoAlbumViewHolder {
        ImageView galleryImage;
        TextView durationText;
        TextView titleText;
        LinearLayout transparentLayout;
        RelativeLayout videoIconLayout;
        ProgressBar progressBar;
    }

    /***************************************************************
     * Gridview Adapter
     ******************************************/
    public class SingleVideoAlbumAdapter extends BaseAdapter implements Filterable {

        public ArrayList<HashMap<String, String>> getData = new ArrayList<HashMap<String, String>>();
        private Activity activity;
        /**
         * Starts as the list passed in, usually videoList itself. publishResults replaces it with
         * the filtered list, and the action-mode handlers read it to map checked positions back to
         * files.
         */
        private ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
        /**
         * The unfiltered source for every search. It keeps the list passed to the constructor even
         * after data has been narrowed.
         */
        private ArrayList<HashMap<String, String>> data2 = new ArrayList<HashMap<String, String>>();
        /**
         * 100 px default cell size, used only by the two-argument constructor. The grid code in
         * this file always passes an explicit size.
         */
        float thumbWidth = 100;
        float thumbHeight = 100;

        public SingleVideoAlbumAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
            activity = a;
            data = d;
            data2 = d;


        }

        public SingleVideoAlbumAdapter(Activity a, ArrayList<HashMap<String, String>> d, float width, float height) {
            activity = a;
            data = d;
            data2 = d;
            thumbWidth = width;
            thumbHeight = height;


        }

        public int getCount() {
            return data.size();
        }

        /**
         * Returns the static Share.imageData, the last filtered list stored by any filter, not
         * this adapter's data field. Callers use it only while search text is present.
         */
        public ArrayList<HashMap<String, String>> getData() {
            return Share.imageData;
        }

        /**
         * Items are identified by position only. Callers look up the map in data themselves.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one cell. A cell is inflated only when there is nothing to recycle; otherwise the
         * holder is taken from the view's tag. The body runs only when the position is inside
         * data, so a stale position leaves the recycled content as it is.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            SingleVideoAlbumViewHolder holder;
            if (convertView == null) {
                holder = new SingleVideoAlbumViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.single_video_row, parent, false);
                holder.galleryImage = (ImageView) convertView.findViewById(R.id.galleryImage);
                holder.videoIconLayout = (RelativeLayout) convertView.findViewById(R.id.relative_video_icon);
                holder.durationText = (TextView) convertView.findViewById(R.id.txtDuration);
                holder.transparentLayout = (LinearLayout) convertView.findViewById(R.id.ll_transparent);
                holder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                // The loading spinner of every new cell is tinted with the app's primary color.
                holder.progressBar.getIndeterminateDrawable().setColorFilter(Share.getAppPrimaryColor(VideoAlbumActivity.this), android.graphics.PorterDuff.Mode.SRC_IN);

                convertView.setTag(holder);

            } else {
                holder = (SingleVideoAlbumViewHolder) convertView.getTag();
            }
            holder.galleryImage.setId(position);
            holder.videoIconLayout.setId(position);
            holder.durationText.setId(position);
            holder.transparentLayout.setId(position);
            holder.titleText.setId(position);
            holder.progressBar.setId(position);
            HashMap<String, String> singleVideoAlbum = new HashMap<String, String>();
            if (data.size() > position) {
                singleVideoAlbum = data.get(position);
                // The stored duration text is formatted by Function.getDuration and shown in
                // parentheses under the thumbnail.
                String duration = Function.getDuration(singleVideoAlbum.get("duration"));
                holder.durationText.setText("(" + duration + ")");


                // Layout params are set again on every bind, so a cell recycled after a grid-size
                // change takes the current thumbnail size.
                holder.galleryImage.setLayoutParams(new RelativeLayout.LayoutParams(Math.round(thumbWidth), Math.round(thumbHeight)));
                holder.videoIconLayout.setLayoutParams(new RelativeLayout.LayoutParams(Math.round(thumbWidth), Math.round(thumbHeight)));
                holder.transparentLayout.setLayoutParams(new FrameLayout.LayoutParams(Math.round(thumbWidth), Math.round(thumbHeight)));

                String fileName = singleVideoAlbum.get("image_name");
                // The title is the part before the first dot. "clip.final.mp4" splits into
                // ["clip","final","mp4"] and shows "clip". A dot-prefixed ".clip.mp4" splits into
                // ["","clip","mp4"] and also shows "clip".
                String nameParts[] = fileName.split("\\.");
                int s = nameParts.length;
                String ext = nameParts[s - 1];
                try {


                    if (singleVideoAlbum.get("image_name").startsWith(".")) {
                        holder.titleText.setText(nameParts[1]);
                    } else {
                        holder.titleText.setText(nameParts[0]);
                    }
                    // The spinner is shown and the play icon hidden until Glide reports success or
                    // failure for this cell.
                    holder.progressBar.setVisibility(View.VISIBLE);
                    final SingleVideoAlbumViewHolder finalHolder = holder;
                    finalHolder.videoIconLayout.setVisibility(View.INVISIBLE);
                    // Glide decodes the thumbnail from the local file without disk caching but
                    // with memory caching. Both listener methods return true, so Glide does not
                    // set the target itself; the listener sets the image.
                    Glide.with(activity).load(new File(singleVideoAlbum.get("path"))).error(R.drawable.ic_action_broken).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).fitCenter().centerCrop().listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the spinner is hidden and the broken-image icon is shown.
                            // The play icon stays invisible for files that could not be read.
                            finalHolder.progressBar.setVisibility(View.GONE);
                            finalHolder.galleryImage.setImageResource(R.drawable.ic_action_broken);
                            Log.e("TAG", "onException: " + e);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            finalHolder.progressBar.setVisibility(View.GONE);
                            finalHolder.videoIconLayout.setVisibility(View.VISIBLE);

                            finalHolder.galleryImage.setImageDrawable(resource);

                            return true;
                        }
                    }).into(holder.galleryImage);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            return convertView;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint,
                                              FilterResults results) {

                    // The grid switches to the filtered list. An empty result hides the grid and
                    // shows the not-found text; any match reverses that.
                    data = (ArrayList<HashMap<String, String>>) results.values; // has
                    // the
                    // filtered
                    // values
                    if (data.size() == 0) // already filtered Results records for
                    // specified Search Parameter
                    {
                        tv_not_found.setText("Video Not Found!");
                        galleryGridView.setVisibility(View.GONE);// set gone when gird have no item
                        tv_not_found.setVisibility(View.VISIBLE);// show textview if grid not have any item
                    } else {
                        tv_not_found.setVisibility(View.GONE);
                        galleryGridView.setVisibility(View.VISIBLE);
                    }

                    notifyDataSetChanged(); // notifies the data with new
                    // filtered values
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults(); // Holds the
                    // results
                    // of a
                    // filtering
                    // operation in values
                    ArrayList<HashMap<String, String>> FilteredArrList = new ArrayList<HashMap<String, String>>();

                    // An empty constraint returns the full list and leaves Share.imageData as it
                    // was. Item clicks then use videoList because the search box is empty.
                    if (constraint == null || constraint.length() == 0) {

                        // set the Original result to return
                        results.count = data2.size();
                        results.values = data2;
                    } else {
                        // Matching is a substring test on the lowercased file name only, never the
                        // folder. onTextChanged lowercases the query, so "MP4" matches
                        // "Beach.mp4".
                        for (int i = 0; i < data2.size(); i++) {
                            String mobileNumber = data2.get(i).get("path").toString();
                            File file = new File(mobileNumber);
                            String file_name = file.getName().toLowerCase();
                            if (file_name.toLowerCase().contains(constraint)) {
                                HashMap<String, String> nameMap = data2.get(i);

                                FilteredArrList.add(nameMap);
                            }
                        }
                        // The filtered list is stored in Share so that item clicks and select-all
                        // can map filtered positions back to entries through getData().
                        Share.imageData = FilteredArrList;
                        // set the Filtered result to return
                        results.count = FilteredArrList.size();
                        results.values = FilteredArrList;
                    }
                    return results;
                }
            };
            return filter;
        }
    }

    /**
     * Hides the soft keyboard using the window token of the view that currently has focus.
     */
    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke builds a new adapter over the full videoList before filtering, so every
        // search starts from all videos, not from the previous result.
        ArrayList<HashMap<String, String>> studentsList = new ArrayList<HashMap<String, String>>();
        singleVideoAlbumAdapter = new SingleVideoAlbumAdapter(VideoAlbumActivity.this, videoList, Share.second_pg_width, Share.second_pg_height);
        galleryGridView.setAdapter(singleVideoAlbumAdapter);
        // The query is lowercased to match the lowercased file names. Until the asynchronous
        // filter publishes, the fresh adapter briefly shows the full list.
        singleVideoAlbumAdapter.getFilter().filter(s.toString().toLowerCase());
    }

    @Override
    public void onBackPressed() {
        // From the normal title row, back closes the screen. From the search row it only closes
        // the search, by clicking clear, which also empties the text, and then swapping the rows.
        if (relative_main1.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            hideKeyBoard();
            iv_clear.performClick();
            relative_main2.setVisibility(View.GONE);
            relative_main1.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View view) {
        // Routes header taps by view id. Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.iv_back_pressed:
                finish();
                break;
            case R.id.iv_back_pressed2:
                // Emptying the text triggers onTextChanged with an empty query, which puts the
                // full list back before the search row is hidden.
                et_search.setText("");
                et_search.setCursorVisible(false);
                hideKeyBoard();
                relative_main2.setVisibility(View.GONE);
                relative_main1.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_clear:
                hideKeyBoard();
                et_search.setText("");
                relative_main2.setVisibility(View.GONE);
                relative_main1.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_dots:


                PopupMenu popup;
                // On Android 10 and later the popup is built in a themed context wrapper, so its
                // menu takes popupMenuStyle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Context wrapper = new ContextThemeWrapper(this, R.style.popupMenuStyle);
                    popup = new PopupMenu(wrapper, view);
                } else {
                    popup = new PopupMenu(this, view);
                }


                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.next_page_menu, popup.getMenu());


                Menu popupMenu = popup.getMenu();
                // The grid-size submenu header gets its parent item's title colored black through
                // a span.
                SubMenu s = popupMenu.findItem(R.id.it_size).getSubMenu();
                SpannableString string = new SpannableString(popupMenu.findItem(R.id.it_size).getTitle());
                string.setSpan(new ForegroundColorSpan(Color.BLACK), 0, string.length(), 0);
                s.setHeaderTitle(string);

                Log.e(TAG, "onClick: iv_dots: " + Share.secondPage_column);
                // The current preset is saved again, and the matching size item is checked so the
                // popup shows the active layout. A preset outside 1 to 6 leaves every size item
                // unchecked.
                Share.saveIntGridSizePage2(this, Share.KEY_GRID_PAGE_2, Share.secondPage_column);
                if (Share.secondPage_column == 1) {
                    popup.getMenu().findItem(R.id.it_size1).setChecked(true);
                } else if (Share.secondPage_column == 2) {
                    popup.getMenu().findItem(R.id.it_size2).setChecked(true);

                } else if (Share.secondPage_column == 3) {
                    popup.getMenu().findItem(R.id.it_size3).setChecked(true);

                } else if (Share.secondPage_column == 4) {
                    popup.getMenu().findItem(R.id.it_size4).setChecked(true);

                } else if (Share.secondPage_column == 5) {
                    popup.getMenu().findItem(R.id.it_size5).setChecked(true);

                } else if (Share.secondPage_column == 6) {
                    popup.getMenu().findItem(R.id.it_size6).setChecked(true);
                }

                popup.setOnMenuItemClickListener(this);
                popup.show();


                break;
            case R.id.iv_search:
                // Opening search swaps the title row for the search row, focuses the field, shows
                // the keyboard and enables the cursor and the clear icon.
                relative_main1.setVisibility(View.GONE);
                relative_main2.setVisibility(View.VISIBLE);
                et_search.requestFocus();
                showKeyBoard();
                et_search.setClickable(true);
                et_search.setEnabled(true);
                et_search.setCursorVisible(true);
                iv_clear.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it shows the keyboard only when it is
        // currently hidden.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            // Refresh clears isLoading so that a new scan starts even if the flag was still set.
            case R.id.it_refresh:
                isLoading = false;
                loadVideos("Refreshing...");
                break;
            case R.id.it_stopshowhiden:
                // Both hidden-file items store the "show_hiden_images" choice in TinyDB, clear
                // Share.GalleryVideoLoad and rescan this album.
                tinyDB.putBoolean("show_hiden_images", false);
                Share.GalleryVideoLoad = false;
                loadVideos("Loading...");
                break;
            case R.id.it_tempshowhiden:
                tinyDB.putBoolean("show_hiden_images", true);
                Share.GalleryVideoLoad = false;
                loadVideos("Loading...");
                break;
            case R.id.it_sort:
                openSortDialog();


                break;


        }
        return true;
    }

    /**
     * Builds the sort dialog, tints its controls with the theme color and pre-selects the current
     * keys. On OK it re-sorts videoList in place and stores the keys in Share, so the next scan
     * uses the same order.
     */
    private void openSortDialog() {
        try {
            final Dialog sortDialog = new Dialog(this);
            sortDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            sortDialog.setContentView(R.layout.dialog_sorting);
            int width = getResources().getDisplayMetrics().widthPixels;
            // The dialog is stretched to the full screen width and its window background made
            // transparent, so the layout's own background shapes the dialog.
            sortDialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            sortDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            sortDialog.setCancelable(true);
            sortDialog.setCanceledOnTouchOutside(true);
            sortDialog.show();

            RadioGroup rg_1 = sortDialog.findViewById(R.id.rg_1);
            RadioGroup rg_2 = sortDialog.findViewById(R.id.rg_2);

            RadioButton rb_name = sortDialog.findViewById(R.id.rb_name);
            RadioButton rb_size = sortDialog.findViewById(R.id.rb_size);
            RadioButton rb_date = sortDialog.findViewById(R.id.rb_date);

            RadioButton asc = sortDialog.findViewById(R.id.rb_asc);
            RadioButton dsc = sortDialog.findViewById(R.id.rb_dsc);

            TextView txt_title = sortDialog.findViewById(R.id.txt_title);
            View view_one = sortDialog.findViewById(R.id.view_one);

            TextView tv_ok = sortDialog.findViewById(R.id.tv_ok);
            TextView tv_cancel = sortDialog.findViewById(R.id.tv_cancel);

            int k = Share.getAPPThemWisePrimoryColor(this.getApplicationContext());
            tv_ok.setTextColor(k);
            tv_cancel.setTextColor(k);
            txt_title.setTextColor(k);
            view_one.setBackgroundColor(k);
            Log.e(TAG, "openSortDialog: sakdjabg");
            // The checked and enabled states get the same color, so radio buttons have one tint
            // whether or not they are selected.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked}, // checked
                    new int[]{android.R.attr.state_enabled} // enabled
            };

            int[] colors = new int[]{
                    k,
                    k,
            };

            ColorStateList rateColor = new ColorStateList(states, colors);
            rb_name.setButtonTintList(rateColor);
            rb_date.setButtonTintList(rateColor);
            rb_size.setButtonTintList(rateColor);
            asc.setButtonTintList(rateColor);
            dsc.setButtonTintList(rateColor);

            rb_name.setHighlightColor(k);
            rb_date.setHighlightColor(k);
            rb_size.setHighlightColor(k);
            asc.setHighlightColor(k);
            dsc.setHighlightColor(k);

            rb_name.setTextColor(k);
            rb_date.setTextColor(k);
            rb_size.setTextColor(k);
            asc.setTextColor(k);
            dsc.setTextColor(k);


            // The radio buttons reflect the stored keys. A Sorting11 outside 1 to 3 leaves no sort
            // field checked, and any Sorting22 other than 1 shows descending.
            if (Share.Sorting11 == 1) {
                rb_name.setChecked(true);
            } else if (Share.Sorting11 == 2) {
                rb_date.setChecked(true);
            } else if (Share.Sorting11 == 3){
                rb_size.setChecked(true);
            }

            if (Share.Sorting22 == 1) {
                asc.setChecked(true);
            } else {
                dsc.setChecked(true);
            }

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each choice sorts with the same comparators the scan uses, then records
                    // Sorting11 (1 name, 2 date, 3 size) and Sorting22 (1 ascending, 2
                    // descending). With no field checked, the list and keys stay as they were.
                    if (rb_name.isChecked()) {
                        Share.Sorting11 = 1;
                        if (asc.isChecked()) {
                            Collections.sort(videoList, new MapComparator("image_name", "asc"));
                            Share.Sorting22 = 1;
                        } else {
                            Collections.sort(videoList, new MapComparator("image_name", "dsc"));
                            Share.Sorting22 = 2;
                        }
                    } else if (rb_date.isChecked()) {
                        Share.Sorting11 = 2;
                        if (asc.isChecked()) {
                            Collections.sort(videoList, new MapComparator("timestamp", "asc"));
                            Share.Sorting22 = 1;
                        } else {
                            Collections.sort(videoList, new MapComparator("timestamp", "dsc"));
                            Share.Sorting22 = 2;
                        }
                    } else if (rb_size.isChecked()) {
                        Share.Sorting11 = 3;
                        if (asc.isChecked()) {
                            Collections.sort(videoList, new Comparator<HashMap<String, String>>() {
                                public int compare(HashMap<String, String> obj1, HashMap<String, String> obj2) {
                                    // ## Ascending order
                                    return Float.valueOf(obj1.get("size in KB")).compareTo(Float.valueOf(obj2.get("size in KB")));
                                }
                            });
                            Share.Sorting22 = 1;
                        } else {
                            Collections.sort(videoList, new Comparator<HashMap<String, String>>() {
                                public int compare(HashMap<String, String> obj1, HashMap<String, String> obj2) {

                                    return Float.valueOf(obj2.get("size in KB")).compareTo(Float.valueOf(obj1.get("size in KB")));
                                }
                            });
                            Share.Sorting22 = 2;
                        }
                    }
                    // A new adapter over the re-sorted list replaces any filtered view. The dialog
                    // closes only after the grid has been reset.
                    singleVideoAlbumAdapter = new SingleVideoAlbumAdapter(VideoAlbumActivity.this, videoList, Share.second_pg_width, Share.second_pg_height);

                    galleryGridView.setAdapter(singleVideoAlbumAdapter);
                    sortDialog.dismiss();


                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sortDialog.dismiss();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Applies a grid-size preset from the size submenu, using the same mapping as onPostExecute.
     * For example, it_size6 on 1080 px gives four columns of 270 x about 284.2. A new adapter is
     * built so every cell takes the new size, and the preset is saved.
     */
    public void nextGroupClickItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.it_size1:
                Share.secondPage_column = 1;
                item.setChecked(true);
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                Share.second_pg_width = Share.iDisplayWidth;
                Share.second_pg_height = Share.iDisplayWidth;
                galleryGridView.setNumColumns(1);
                galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                singleVideoAlbumAdapter = new SingleVideoAlbumAdapter(VideoAlbumActivity.this, videoList, Share.second_pg_width, Share.second_pg_height);
                galleryGridView.setAdapter(singleVideoAlbumAdapter);
                break;
            case R.id.it_size2:
                Share.secondPage_column = 2;
                item.setChecked(true);
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                Share.second_pg_width = Share.iDisplayWidth / 2;
                Share.second_pg_height = Share.iDisplayWidth / 2;
                galleryGridView.setNumColumns(2);
                galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                singleVideoAlbumAdapter = new SingleVideoAlbumAdapter(VideoAlbumActivity.this, videoList, Share.second_pg_width, Share.second_pg_height);
                galleryGridView.setAdapter(singleVideoAlbumAdapter);
                break;
            case R.id.it_size3:
                Share.secondPage_column = 3;
                item.setChecked(true);
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                Share.second_pg_width = Share.iDisplayWidth / 2;
                Share.second_pg_height = Share.iDisplayWidth / 1.8f;
                galleryGridView.setNumColumns(2);
                galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                singleVideoAlbumAdapter = new SingleVideoAlbumAdapter(VideoAlbumActivity.this, videoList, Share.second_pg_width, Share.second_pg_height);
                galleryGridView.setAdapter(singleVideoAlbumAdapter);
                break;
            case R.id.it_size4:
                Share.secondPage_column = 4;
                item.setChecked(true);
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                Share.second_pg_width = Share.iDisplayWidth / 3;
                Share.second_pg_height = Share.iDisplayWidth / 3;
                galleryGridView.setNumColumns(3);
                galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                singleVideoAlbumAdapter = new SingleVideoAlbumAdapter(VideoAlbumActivity.this, videoList, Share.second_pg_width, Share.second_pg_height);
                galleryGridView.setAdapter(singleVideoAlbumAdapter);
                break;
            case R.id.it_size5:
                Share.secondPage_column = 5;
                item.setChecked(true);
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                Share.second_pg_width = Share.iDisplayWidth / 3;
                Share.second_pg_height = Share.iDisplayWidth / 2.8f;
                galleryGridView.setNumColumns(3);
                galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                singleVideoAlbumAdapter = new SingleVideoAlbumAdapter(VideoAlbumActivity.this, videoList, Share.second_pg_width, Share.second_pg_height);
                galleryGridView.setAdapter(singleVideoAlbumAdapter);
                break;
            case R.id.it_size6:
                Share.secondPage_column = 6;
                item.setChecked(true);
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                Share.second_pg_width = Share.iDisplayWidth / 4;
                Share.second_pg_height = Share.iDisplayWidth / 3.8f;
                galleryGridView.setNumColumns(4);
                galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                singleVideoAlbumAdapter = new SingleVideoAlbumAdapter(VideoAlbumActivity.this, videoList, Share.second_pg_width, Share.second_pg_height);
                galleryGridView.setAdapter(singleVideoAlbumAdapter);
                break;

        }

        Log.e(TAG, "nextGroupClickItem: Share.secondPage_column : " + Share.secondPage_column);
        // Saved after the switch, so an id outside the six sizes just re-saves the current preset.
        Share.saveIntGridSizePage2(this, Share.KEY_GRID_PAGE_2, Share.secondPage_column);


    }

    /**
     * Shows a non-cancelable, untitled progress dialog with a transparent background and keeps it
     * in mDialog.
     */
    public void openDialog() {
        try {
            mDialog = new Dialog(this);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            mDialog.setContentView(R.layout.dialog_progress);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates a new non-cancelable loading dialog each time and replaces progressBar, so only the
     * newest dialog can be dismissed later. It is not shown while the activity is finishing, but
     * its text is still set.
     */
    public void showProgressBar(String msg) {
        try {
            progressBar = new Dialog(context);
            progressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressBar.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            progressBar.setContentView(R.layout.dialog_progress);
            progressBar.setCancelable(false);
            progressBar.setCanceledOnTouchOutside(false);
            if (!isFinishing()) {
                progressBar.show();
            }
            final TextView text = (TextView) progressBar.findViewById(R.id.text);
            text.setText(msg);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Same dialog as showProgressBar, kept in deleteProgressBar for the file operations, so
     * dismissing one kind never closes the other.
     */
    public void showDeleteProgressBar(String msg) {
        try {
            deleteProgressBar = new Dialog(context);
            deleteProgressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
            deleteProgressBar.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            deleteProgressBar.setContentView(R.layout.dialog_progress);
            deleteProgressBar.setCancelable(false);
            deleteProgressBar.setCanceledOnTouchOutside(false);
            if (!isFinishing()) {
                deleteProgressBar.show();
            }
            final TextView text = (TextView) deleteProgressBar.findViewById(R.id.text);
            text.setText(msg);


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Dismisses the file-operation dialog if it is showing. Errors such as a detached window are
     * only logged.
     */
    private void dissmissProgress() {
        try {
            if ((deleteProgressBar != null) && (deleteProgressBar.isShowing())) {
                deleteProgressBar.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the layout's banner view to Share.loadAdsBanner, which decides how to load and show
     * it.
     */
    private void loadAdsBanner() {
        Log.e(TAG, "loadAdsBanner call: ");
        com.google.android.gms.ads.AdView banner_adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
        Share.loadAdsBanner(this, banner_adView);
    }

    /**
     * Creates a 50 dp banner for the placement id in resources. It is added to its container only
     * after it loads, replacing anything already there, so a failed load leaves the container
     * unchanged.
     */
    private void loadFBAdsBanner() {
        fb_adView = new AdView(this, getString(R.string.fb_banner_placement), AdSize.BANNER_HEIGHT_50);
// Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.fb_banner_container);

        fb_adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("FB banner", "--> " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                Log.e("FB banner", "--> onAdLoaded");
                adContainer.removeAllViews();
                adContainer.addView(fb_adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e("FB banner", "--> onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e("FB banner", "--> onLoggingImpression");
            }
        });
// Request an ad
        fb_adView.loadAd();
    }

    /**
     * Marks the screen as not in the foreground, so delayed task callbacks do not reopen albums.
     * Still-showing dialogs are dismissed so they do not outlive their window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            isInForeGround = false;

            if ((progressBar != null) && (progressBar.isShowing()) && (!isFinishing())) {
                progressBar.dismiss();
            }
            if ((deleteProgressBar != null) && (deleteProgressBar.isShowing())) {
                deleteProgressBar.dismiss();
            }


            Log.e(TAG, "onDestroy: VideoAlbumActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch anywhere first hides the soft keyboard if a view has focus, then the event is
        // dispatched normally.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean checkAndRequestPermissions(int permissionId) {
        // Permissions are requested only when both storage permissions are denied. If either one
        // is granted the method returns true and loading goes ahead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, permissionId);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty permissions array, as with an interrupted request, is ignored.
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
        // When any permission was refused, each one is checked. If a rationale can be shown, both
        // permissions are requested again with code 1. If it was refused permanently, a dialog
        // offers the settings screen or closes this activity.
        if (!allPermissionsGranted) {
            boolean somePermissionsForeverDenied = false;
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    final int PERMISSION_REQUEST_CODE = 1;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                } else {
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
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
                // The guard keeps a second dialog from opening when results arrive again. It is
                // cleared by either dialog button.
                if (!permissionDialogShown) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
                    builder.setTitle(Html.fromHtml("<font color='" + (Share.getAppPrimaryColor(this)) + "'>Permissions Required</font>"))
                            .setMessage(Html.fromHtml("<font color='" + (Share.getAppPrimaryColor(this)) + "'>Please allow permission for storage</font>"))
                            .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    permissionDialogShown = false;
                                    // open the app settings screen
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);

                                }
                            })
                            .setNegativeButton(Html.fromHtml("<b>CANCEL<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    permissionDialogShown = false;
                                    finish();
                                }
                            })
                            .setCancelable(false);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(this));
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(this));
                    permissionDialogShown = true;
                }
            }
        } else {
            // Only a full grant for request code 1, the code loadVideos uses, restarts the load.
            if (requestCode == 1) {
                //all is good, continue flow
                loadVideos("Loading...");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs the memory alert and marks the screen as in the foreground before anything else, so
        // callbacks know the user is here.
        Share.showMemoryAlert(this);
        Log.e("TAG", "onResume: ");
        isInForeGround = true;

        // If the application has no interstitial loaded, it is asked to load one, so one may be
        // ready for the next video tap.
        if (!GalleryApplication.getInstance().isLoaded()) {
            GalleryApplication.getInstance().LoadAds();
        }
        Log.e(TAG, "onResume:Share.et_search_value: " + Share.et_search_value.isEmpty());
        // A search value left in Share from another screen is cleared, along with the field, so
        // the grid does not come back filtered.
        if (!Share.et_search_value.isEmpty()) {
            et_search.setText("");
            et_search.setCursorVisible(false);
            Share.et_search_value = "";
        }
        // The album is rescanned on every resume, so files changed while the player or another
        // screen was open show up. The preset read next is in place before the scan's
        // onPostExecute uses it.
        loadVideos("Loading...");
        Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
        Share.secondPage_column = Share.getIntGridSizePage2(this, Share.KEY_GRID_PAGE_2, 4);
        Log.e(TAG, "onResume: Share.secondPage_column: " + Share.secondPage_column);
        countItem = 0;
    }

    /**
     * Starts a scan only when no permission dialog is open, storage access is granted and no scan
     * is running. The dialog is shown before the task runs, so onPreExecute normally finds it
     * showing and does not open another.
     */
    public void loadVideos(String msg) {
        if (!permissionDialogShown && checkAndRequestPermissions(1) && !isLoading) {
            try {
                showProgressBar(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            isLoading = true;
            loadVideoAlbumTask = new LoadAlbumVideos(msg);
            loadVideoAlbumTask.execute();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isInForeGround = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isInForeGround = false;
    }

    /**
     * Handles the modal selection mode. Each action reads the adapter's current data, which is the
     * filtered list while searching, and pairs it with the grid's checked positions.
     */
    public class MultiChoiceModeListener implements AbsListView.MultiChoiceModeListener {
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            Log.e(TAG, "onActionItemClicked: ");
            switch (item.getItemId()) {
                case R.id.it_share:
                    try {
                        // Each checked file is turned into a content URI through the app's
                        // FileProvider with authority package name plus ".provider". A file that
                        // cannot be mapped is skipped and the rest are still shared.
                        ArrayList<HashMap<String, String>> items2 = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;
                        SparseBooleanArray selected = galleryGridView.getCheckedItemPositions();
                        ArrayList<Uri> uriList = new ArrayList<Uri>();

                        for (int i = 0; i < items2.size(); i++) {
                            if (selected.get(i)) {

                                String str = items2.get(i).get("path");

                                try {
                                    File file = new File(str);
                                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                                    uriList.add(uri);// The URI you've got from a FileProvider
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                        Log.e(TAG, "onActionItemClicked: it_share uriList SIZE >>>>> " + uriList.size());
                        Share.is_click_more_app = true;
                        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Gallery");
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uriList);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(intent, "Send to"));



                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    return true;
                case R.id.it_unhideimg:
                    // Asks for confirmation first. Only "Yes" starts unhideImages on the adapter's
                    // current data with this action mode.
                    AlertDialog alertDialog1 = new AlertDialog.Builder(context, R.style.MyAlertDialog_22).setTitle(Html.fromHtml("<font color='" + (Share.getAppPrimaryColor(context)) + "'>Unhide</font>")).setMessage(Html.fromHtml("<font color='" + (Share.getAppPrimaryColor(context)) + "'>Are you sure want to unhide images?</font>")).setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ArrayList<HashMap<String, String>> items = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;

                            dialog.dismiss();
                            unhideImages _asynctask = new unhideImages(items, mode);
                            _asynctask.execute();

                        }
                    }).setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();


                        }
                    }).create();
                    alertDialog1.show();
                    alertDialog1.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(context));
                    alertDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(context));
                    return true;
                case R.id.it_select_all:
                    // While search text is present, the filtered list from getData() sets how many
                    // positions get checked. Otherwise the full videoList does.
                    ArrayList<HashMap<String, String>> selectList = videoList;
                    if (!et_search.getText().toString().trim().isEmpty()) { // use when searchOpen = true
                        selectList = singleVideoAlbumAdapter.getData();
                    }
                    // If every visible item is already checked, pressing select-all unchecks
                    // everything instead.
                    if (((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data.size() == galleryGridView.getCheckedItemCount()) {
                        selectAll = true;
                    } else {
                        selectAll = false;
                    }

                    if (!selectAll) { // check gridcheckbox is selected or not if not selected

                        // Checks positions 0 to size-1 one by one. Each call fires
                        // onItemCheckedStateChanged, which updates the title and the true count.
                        countItem = 1;
                        menu.findItem(R.id.it_select_all).setIcon(ContextCompat.getDrawable(VideoAlbumActivity.this, R.drawable.ic_cheakdone));
                        for (int i = 0; i < selectList.size(); i++) {
                            galleryGridView.setItemChecked(i, true);  // selects all checkBox
                            countItem++;
                        }
                        changeActionThem();
                        selectAll = true;// set true for selectAll

                    } else {
                        menu.findItem(R.id.it_select_all).setIcon(ContextCompat.getDrawable(VideoAlbumActivity.this, R.drawable.ic_cheakdone_unselectes));
                        selectAll = false;
                        changeActionThem();
                        // Deselecting is done by finishing the action mode, which clears all
                        // checks and runs onDestroyActionMode.
                        mode.finish();
                    }
                    return true;
                case R.id.it_hideimg:

                    // After confirmation, hideVideos renames the checked files on the worker
                    // thread. Nothing is touched if "No" is chosen.
                    AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.MyAlertDialog_22).setTitle(Html.fromHtml("<font color='" + (Share.getAppPrimaryColor(context)) + "'>Hide</font>")).setMessage(Html.fromHtml("<font color='" + (Share.getAppPrimaryColor(context)) + "'>Are you sure want to hide videos?</font>")).setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ArrayList<HashMap<String, String>> items = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;

                            dialog.dismiss();
                            hideVideos _asynctask = new hideVideos(items, mode);
                            _asynctask.execute();

                        }
                    }).setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();


                        }
                    }).create();
                    alertDialog.show();
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(context));
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(context));
                    return true;
                case R.id.it_copyTo:
                    // Copy goes ahead only when Share.showMemoryAlert returns true. The user then
                    // picks a target folder and may create a new one.
                    if (Share.showMemoryAlert(VideoAlbumActivity.this)) {
                        DirectoryChooserDialog directoryChooserDialog = new DirectoryChooserDialog(VideoAlbumActivity.this, new DirectoryChooserDialog.ChosenDirectoryListener() {

                            public void onChosenDir(String chosenDir) {
                                try {

                                    File file = new File(chosenDir);
                                    // The target must be writable. The checked files' sizes are
                                    // then summed and compared with free external space. For
                                    // example, 400 MB selected with 300 MB free shows the
                                    // full-space toast and starts no copy.
                                    if (file.canWrite()) // check directory is writable or not
                                    {
                                        ArrayList<HashMap<String, String>> items = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;
                                        SparseBooleanArray selected = galleryGridView.getCheckedItemPositions();
                                        long fullCheckedSize = 0;
                                        for (int position = items.size(); position >= 0; position--) {
                                            if (selected.get(position)) {
                                                String filePathToUse = items.get(position).get("path");
                                                File ile = new File(filePathToUse);
                                                if (ile.exists()) {
                                                    if (ile.length() != 0) {
                                                        fullCheckedSize += ile.length();
                                                    }
                                                }
                                            }
                                        }
                                        if (fullCheckedSize >= MemoryUtil.getFreeExternalMemorySize()) {
                                            Share.showfullSpaceToast(VideoAlbumActivity.this);
                                        } else {
                                            copyItems _asynctask = new copyItems(items, mode, chosenDir);
                                            _asynctask.execute();
                                        }

                                    } else {
                                        Share.showAlert(VideoAlbumActivity.this, "Sorry your current selected path is Read-Only you can not copy any file here.");
                                    }

                                } catch (SQLiteFullException e) {
                                    Share.showfullSpaceToast(VideoAlbumActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                        directoryChooserDialog.setNewFolderEnabled(true);
                        directoryChooserDialog.chooseDirectory("");
                    }

                    return true;
                case R.id.it_moveTo:

                    // Move uses the same memory check, folder chooser, writability test and
                    // free-space comparison as copy, then starts moveAlbum.
                    if (Share.showMemoryAlert(VideoAlbumActivity.this)) {

                        DirectoryChooserDialog directoryChooserDialog = new DirectoryChooserDialog(VideoAlbumActivity.this, new DirectoryChooserDialog.ChosenDirectoryListener() {

                            public void onChosenDir(String chosenDir) {

                                try {

                                    File file = new File(chosenDir);
                                    if (file.canWrite()) // check directory is writable or not
                                    {
                                        ArrayList<HashMap<String, String>> items = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;
                                        SparseBooleanArray selected = galleryGridView.getCheckedItemPositions();
                                        long fullCheckedSize = 0;
                                        for (int position = items.size(); position >= 0; position--) {
                                            if (selected.get(position)) {
                                                String filePathToUse = items.get(position).get("path");
                                                File ile = new File(filePathToUse);
                                                if (ile.exists()) {
                                                    if (ile.length() != 0) {
                                                        fullCheckedSize += ile.length();
                                                    }
                                                }
                                            }
                                        }
                                        if (fullCheckedSize >= MemoryUtil.getFreeExternalMemorySize()) {
                                            Share.showfullSpaceToast(VideoAlbumActivity.this);
                                        } else {
                                            moveAlbum _asynctask = new moveAlbum(items, mode, chosenDir);
                                            _asynctask.execute();
                                        }
                                    } else {
                                        Share.showAlert(VideoAlbumActivity.this, "Sorry your current selected path is Read-Only you can not move any file here.");
                                    }

                                } catch (SQLiteFullException e) {
                                    Share.showfullSpaceToast(VideoAlbumActivity.this);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                        directoryChooserDialog.setNewFolderEnabled(true);
                        directoryChooserDialog.chooseDirectory("");
                    }
                    return true;
                case R.id.it_delete:
                    final ArrayList<HashMap<String, String>> items = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;
                    // Writability is tested on the parent folder of the first listed item, which
                    // is the album folder for this screen's list. A read-only folder only shows an
                    // alert.
                    String filePathToUse = items.get(0).get("path");
                    File ile = new File(filePathToUse);

                    if (ile.getParentFile().canWrite()) {
                        AlertDialog alertDialog2 = new AlertDialog.Builder(context, R.style.MyAlertDialog_22).setTitle(Html.fromHtml("<font color='" + (Share.getAppPrimaryColor(context)) + "'>Delete</font>")).setMessage(Html.fromHtml("<font color='" + (Share.getAppPrimaryColor(context)) + "'>Are you sure you want to delete?</font>")).setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The confirmed delete runs in deleteItems with the adapter's data
                                // and this action mode, so the task can close the mode when it
                                // finishes.
                                deleteItems _asynctask = new deleteItems(items, mode);
                                _asynctask.execute();
                            }
                        }).setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).create();
                        alertDialog2.show();
                        alertDialog2.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(context));
                        alertDialog2.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(context));

                    } else {
                        Share.showAlert(VideoAlbumActivity.this, "Sorry this folder is Read-Only you can not delete any file");
                    }


                    return true;

            }
            // Ids not handled above return false, leaving the action mode as it is.
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Entering selection hides both header rows, inflates the context menu and stores it
            // in menu, which changeActionThem and the check listener need.
            selectAll = false;
            relative_main1.setVisibility(View.GONE);
            relative_main2.setVisibility(View.GONE);

            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.context_menu, menu);
            mode.setTitle("Select Images");
            VideoAlbumActivity.this.menu = menu;
            changeActionThem();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode arg0, Menu arg1) {
            Log.e("TAG", "onPrepareActionMode: ");
            // Returning false tells the framework that nothing in the menu changed.
            return false;
        }

        public void onDestroyActionMode(ActionMode arg0) {
            Log.e(TAG, "onDestroyActionMode: ");
            // Emptying the search field triggers onTextChanged and brings back the full list. The
            // title row is shown again and the selection counters reset.
            et_search.setText("");
            et_search.setCursorVisible(false);
            relative_main1.setVisibility(View.VISIBLE);
            selectAll = false;
            countItem = 0;


        }

        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            Log.e(TAG, "onItemCheckedStateChanged: i: " + position);
            Log.e(TAG, "onItemCheckedStateChanged: count: " + galleryGridView.getCheckedItemCount());
            Log.e(TAG, "onItemCheckedStateChanged: selected position: " + galleryGridView.getCheckedItemPositions());

            SparseBooleanArray itemCheckedPosition = galleryGridView.getCheckedItemPositions();

            // The title is the checked count padded with spaces, for example "    3 SELECTED". It
            // is white in dark theme and the header color otherwise.
            countItem = galleryGridView.getCheckedItemCount();
            SpannableString text = new SpannableString("    " + countItem + " SELECTED");

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            boolean isDark = sharedPreferences.getBoolean("dark_theme", false);
            if (isDark) {
                text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, text.length(), 0);
            } else {
                text.setSpan(new ForegroundColorSpan(Share.getAppHeaderColorColor(getApplicationContext())), 0, text.length(), 0);
            }
            mode.setTitle(text);

            // The select-all icon shows the filled state only when the checked count equals the
            // full videoList size, whether or not a filter is active.
            if (countItem != videoList.size()) {
                menu.findItem(R.id.it_select_all).setIcon(ContextCompat.getDrawable(VideoAlbumActivity.this, R.drawable.ic_cheakdone_unselectes));

            } else {
                menu.findItem(R.id.it_select_all).setIcon(ContextCompat.getDrawable(VideoAlbumActivity.this, R.drawable.ic_cheakdone));
            }
            changeActionThem();
            // Invalidating asks the framework to prepare the menu again, so the new icon and title
            // are drawn.
            mode.invalidate();

        }
    }

    /**
     * Background Async Task to move files
     */
    public class moveAlbum extends AsyncTask<String, Void, Void> {

        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        ActionMode actionMode;
        SparseBooleanArray selectedItems;
        String targetPath = "";
        boolean sameFolder = false;
        File targetDir = null;
        File copiedFile = null;
        /**
         * movedCount counts sources copied and deleted without an exception. totalCount comes from
         * the size of the selection array and decides which toast text is used.
         */
        int movedCount = 0;
        int totalCount = 0;

        public moveAlbum(ArrayList<HashMap<String, String>> items, ActionMode actionMode, String targetPath) {
            this.items = items;
            this.actionMode = actionMode;
            this.targetPath = targetPath;

        }

        /**
         * Before starting background thread Shows progress dialog
         */
        @Override
        protected void onPreExecute() {
            try {
                showDeleteProgressBar("Moving..");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The checked positions are read on the UI thread before the work starts. The worker
            // thread then uses this snapshot.
            selectedItems = galleryGridView.getCheckedItemPositions();
            totalCount = selectedItems.size();

            targetDir = new File(targetPath);

            if (targetDir.exists()) {
                targetDir.mkdir();
            }
        }

        /**
         * moving videos in background thread
         */
        @Override
        protected Void doInBackground(String... f_url) {

            // Walks positions from the end down to zero. Positions with no true entry in the
            // selection are skipped.
            for (int i = items.size(); i >= 0; i--) {
                if (selectedItems.get(i)) {
                    String filePathToUse = items.get(i).get("path");
                    File sourceLocation = new File(filePathToUse);
                    try {
                        String[] nameParts = sourceLocation.getName().split("\\.");
                        int s = nameParts.length;
                        String ext = nameParts[s - 1];

                        // The new name is "yyyyMMdd_HHmmss_<position>_1.<ext>". The extension is
                        // the text after the last dot; for example, position 4 of "trip.mp4"
                        // becomes "<timestamp>_4_1.mp4". The position keeps names apart when
                        // several files are handled in the same second.
                        File targetLocation = new File(targetDir.getPath() + "/" + sourceLocation.getName());
                        // Create a media file name
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                        File mediaFile = new File(targetLocation.getParent(), targetLocation.getName());

                        copiedFile = new File(targetLocation.getParent(), timeStamp + "_" + i + "_1." + ext);
                        if (!copiedFile.exists()) {
                            copiedFile.createNewFile();
                        }

                        Log.e("TAG", "COPY IMAGE==>" + copiedFile.getName());
                    } catch (SQLiteFullException ex) {
                        Share.showfullSpaceToast(VideoAlbumActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        File source = new File(filePathToUse);
                        File target = new File(copiedFile.getPath());
                        Log.e(TAG, "Source location: " + source.toString());
                        Log.e(TAG, "Target location: " + target.toString());


                        // Copies in 1 KB chunks until read returns no more data, then closes both
                        // streams before the source is deleted.
                        InputStream in = new FileInputStream(source);
                        OutputStream out = new FileOutputStream(target);
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        in.close();
                        in = null;
                        out.close();
                        out = null;

                        // Records whether source and target share a folder, ignoring case. This
                        // only picks the "replaced" or "move" wording of the result toast.
                        if (source.getParent().equalsIgnoreCase(target.getParent())) {
                            sameFolder = true;
                        }
                        // The source file and its media store row, keyed by the exact source path,
                        // are removed.
                        source.delete();
                        getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{filePathToUse});

                        // The new file is announced with the legacy scan broadcast and with
                        // MediaScannerConnection, so the media store picks up the copy.
                        Uri uri = Uri.fromFile(copiedFile);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(uri);
                        sendBroadcast(intent);
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{copiedFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });


                        movedCount++;
                    } catch (SQLiteFullException e2) {
                        // A full-database error shows the full-space toast. Like any other error,
                        // it also dismisses the loading dialog, and the file is not counted.
                        Share.showfullSpaceToast(VideoAlbumActivity.this);
                        if ((progressBar != null) && (progressBar.isShowing())) {
                            progressBar.dismiss();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        if ((progressBar != null) && (progressBar.isShowing())) {
                            progressBar.dismiss();
                        }
                    }
                }
            }
            return null;
        }


        /**
         * After completing background task dissmiss progress dialog and show success alert
         **/
        @Override
        protected void onPostExecute(Void result) {
            // The gallery reload flags are cleared for the page MainActivity reports, photos for
            // page 0 and videos otherwise, so that page rescans.
            if (MainActivity.Pager_Position == 0) {
                Share.load = false;
                Share.GalleryPhotoLoad = false;
            } else {
                Share.GalleryVideoLoad = false;
            }
            if (sameFolder) { // check old path and target path are same
                if (movedCount > 0) {
                    // After at least one move, the result waits eight seconds before the dialog
                    // closes and the toast appears. If the screen is still in front, this album
                    // reopens on the target folder and the old instance finishes; otherwise only
                    // the action mode is closed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dissmissProgress();

                            if (isInForeGround) {
                                if (totalCount == movedCount) {
                                    Toast.makeText(getOwner(), movedCount + " Videos replaced successfully", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getOwner(), movedCount + " Videos replaced successfully another replace fail", Toast.LENGTH_SHORT).show();
                                }
                                Intent intent = new Intent(VideoAlbumActivity.this.context, VideoAlbumActivity.class);
                                intent.putExtra("name", targetDir.getName());
                                intent.putExtra("album_path", targetDir.getPath());
                                intent.putExtra("hiden", is_hidenAlbum);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                                finish();
                            } else {
                                changeActionThem();
                                actionMode.finish();
                            }

                        }
                    }, 8000);
                } else {
                    // With no file moved, the dialog closes at once, the action mode ends and
                    // "Move failed" is shown.
                    dissmissProgress();
                    changeActionThem();
                    actionMode.finish();
                    Toast.makeText(VideoAlbumActivity.this, "Move failed", Toast.LENGTH_SHORT).show();
                }
            } else { // old and new path not same
                if (movedCount > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dissmissProgress();
                            if (isInForeGround) {
                                if (totalCount == movedCount) {
                                    Toast.makeText(getOwner(), movedCount + " Videos move successfully", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getOwner(), movedCount + " Videos move successfully and another move fail", Toast.LENGTH_SHORT).show();
                                }
                                Intent intent = new Intent(VideoAlbumActivity.this.context, VideoAlbumActivity.class);
                                intent.putExtra("name", targetDir.getName());
                                intent.putExtra("album_path", targetDir.getPath());
                                intent.putExtra("hiden", is_hidenAlbum);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                                finish();
                            } else {
                                changeActionThem();
                                actionMode.finish();
                            }

                        }
                    }, 8000);
                } else {
                    dissmissProgress();
                    changeActionThem();
                    actionMode.finish();
                    Toast.makeText(VideoAlbumActivity.this, "Move failed", Toast.LENGTH_SHORT).show();
                }
            }

        }

        /**
         * Gives the delayed runnables the outer activity as the context for their toasts.
         */
        final VideoAlbumActivity getOwner() {
            return VideoAlbumActivity.this;
        }

    }


    /**
     * Copies checked files into a target folder under new timestamped names, leaving the sources
     * as they are. Each copy is announced to the media scanner, and the screen then reopens on the
     * target folder.
     */
    public class copyItems extends AsyncTask<String, Void, Void> {

        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        File targetDir = null;
        ActionMode actionMode;
        SparseBooleanArray selectedItems;
        String targetPath = "";
        File copiedFile = null;
        int copiedCount = 0;
        int totalCount = 0;


        public copyItems(ArrayList<HashMap<String, String>> items, ActionMode actionMode, String targetPath) {
            this.items = items;
            this.actionMode = actionMode;
            this.targetPath = targetPath;

        }

        /**
         * Before starting background thread Shows progress dialog
         */
        @Override
        protected void onPreExecute() {
            try {
                showDeleteProgressBar("Copying..");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Like moveAlbum, it snapshots the checked positions and their count on the UI thread
            // before the copy starts.
            selectedItems = galleryGridView.getCheckedItemPositions();
            totalCount = selectedItems.size();
            targetDir = new File(targetPath);
            if (targetDir.exists()) {
                targetDir.mkdir();
            }
        }

        /**
         * Copy videos in background thread
         */
        @Override
        protected Void doInBackground(String... f_url) {
            // Same descending walk and naming as moveAlbum. For example, position 0 of "a.mkv"
            // becomes "<timestamp>_0_1.mkv" in the target folder.
            for (int i = items.size(); i >= 0; i--) {
                if (selectedItems.get(i)) {
                    String filePathToUse = items.get(i).get("path");
                    try {
                        File sourceLocation = new File(filePathToUse);
                        String[] nameParts = sourceLocation.getName().split("\\.");
                        int s = nameParts.length;
                        String ext = nameParts[s - 1];

                        File targetLocation = new File(targetDir.getPath() + "/" + sourceLocation.getName());
                        // Create a media file name
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                        File mediaFile = new File(targetLocation.getParent(), targetLocation.getName());

                        copiedFile = new File(targetLocation.getParent(), timeStamp + "_" + i + "_1." + ext);
                        if (!copiedFile.exists()) {
                            copiedFile.createNewFile();
                        }

                        Log.e("TAG", "COPY IMAGE==>" + copiedFile.getName());
                    } catch (SQLiteFullException ex) {
                        Share.showfullSpaceToast(VideoAlbumActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        File source = new File(filePathToUse);
                        File target = new File(copiedFile.getPath());
                        Log.e(TAG, "Source location: " + source.toString());
                        Log.e(TAG, "Target location: " + target.toString());


                        // Streams the file in 1 KB chunks and closes both streams. A failure part
                        // way through is caught below and the file is not counted.
                        InputStream in = new FileInputStream(source);
                        OutputStream out = new FileOutputStream(target);
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        Log.e("TAG", "File Copied==>" + i);
                        in.close();
                        in = null;
                        out.close();
                        out = null;

                        source.getParent().equalsIgnoreCase(target.getParent());

                        // The copy is announced through both the scan broadcast and
                        // MediaScannerConnection, so galleries can list it.
                        Uri uri = Uri.fromFile(copiedFile);
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(uri);
                        sendBroadcast(intent);
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{copiedFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });


                        copiedCount++;
                    } catch (SQLiteFullException e2) {
                        Share.showfullSpaceToast(VideoAlbumActivity.this);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        if ((progressBar != null) && (progressBar.isShowing())) {
                            progressBar.dismiss();
                        }
                    }
                }
            }
            return null;
        }

        /**
         * After completing background task dissmiss progress dialog and show success alert
         **/
        @Override
        protected void onPostExecute(Void result) {
            // Reload flags are cleared and the search emptied before the result is handled, so
            // returning screens rescan and this grid shows the full list.
            Share.load = false;
            Share.GalleryVideoLoad = false;
            et_search.setText("");
            et_search.setCursorVisible(false);
            if (copiedCount > 0) {
                // After an eight-second delay the dialog closes and a toast reports full or
                // partial success. It is shown even when the screen is in the background.
                // Reopening on the target folder happens only while in the foreground.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dissmissProgress();
                        if (totalCount == copiedCount) {
                            Toast.makeText(getOwner(), copiedCount + " Videos copy successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getOwner(), copiedCount + " Videos copy successfully and another copy fail", Toast.LENGTH_SHORT).show();
                        }
                        if (isInForeGround) {
                            Intent intent = new Intent(VideoAlbumActivity.this.context, VideoAlbumActivity.class);
                            intent.putExtra("name", targetDir.getName());
                            intent.putExtra("album_path", targetDir.getPath());
                            intent.putExtra("hiden", is_hidenAlbum);
                            startActivity(intent);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                            finish();
                        } else {
                            changeActionThem();
                            actionMode.finish();
                        }
                    }
                }, 8000);
            } else {
                // With nothing copied, the dialog closes at once, "Copy failed" is shown and the
                // action mode ends.
                dissmissProgress();
                Toast.makeText(VideoAlbumActivity.this, "Copy failed", Toast.LENGTH_SHORT).show();
                changeActionThem();
                actionMode.finish();
            }
        }

        /**
         * Gives the delayed runnable the outer activity as the context for its toasts.
         */
        final VideoAlbumActivity getOwner() {
            return VideoAlbumActivity.this;
        }

    }

    /**
     * Background Async Task Hide selected videos
     */
    public class hideVideos extends AsyncTask<String, Void, Void> {

        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        ActionMode actionMode;
        SparseBooleanArray selectedItems;
        int hiddenCount = 0;


        public hideVideos(ArrayList<HashMap<String, String>> items, ActionMode actionMode) {
            this.items = items;
            this.actionMode = actionMode;

        }

        /**
         * Before starting background thread Show Info Message that hiding videos
         * is in progress
         */
        @Override
        protected void onPreExecute() {
            try {
                showDeleteProgressBar("hiding..");
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The checked positions are taken on the UI thread before the work starts. This
            // expects the list to be non-empty, since it reads entry 0.
            String filePathToUse = items.get(0).get("path");
            File ile = new File(filePathToUse);


            selectedItems = galleryGridView.getCheckedItemPositions();
            int totalCount = selectedItems.size();


        }

        /**
         * Hiding videos in background thread
         */
        @Override
        protected Void doInBackground(String... f_url) {

            // Walks positions from the end down to zero, so removing entry i does not shift the
            // lower positions still to be visited.
            for (int i = items.size(); i >= 0; i--) {
                if (selectedItems.get(i)) {
                    String filePathToUse = items.get(i).get("path");
                    try {
                        File dele = new File(filePathToUse);
                        if (dele.exists()) {
                            if (dele.canWrite()) {

                                // Only existing, writable files whose names do not already start
                                // with a dot are renamed. Already hidden files are left alone and
                                // not counted.
                                if (!dele.getName().startsWith(".")) {
                                    // "movie.mp4" becomes ".movie.mp4" in the same folder. The new
                                    // path is then sent to the media scanner by broadcast and by
                                    // scanFile.
                                    File to = new File(dele.getParent(), "." + dele.getName());
                                    hiddenCount++;
                                    dele.renameTo(to);
                                    Uri uri = Uri.fromFile(to);
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(uri);
                                    sendBroadcast(intent);
                                    MediaScannerConnection.scanFile(VideoAlbumActivity.this, new String[]{to.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.e(TAG, "onScanCompleted: ");
                                                }
                                            }
                                    );
                                    items.remove(i);

                                    // Removes the first videoList entry with the same path,
                                    // searching from the end, so the grid's backing list drops the
                                    // hidden file.
                                    for (int k = videoList.size() - 1; k >= 0; k--) {
                                        if ((videoList.get(k).get("path").contentEquals(filePathToUse))) {
                                            videoList.remove(k);// remove  videoList here
                                            break;
                                        }
                                    }


                                }
                            }
                        }

                    } catch (SQLiteFullException e) {
                        Share.showfullSpaceToast(VideoAlbumActivity.this);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog and show the data
         **/
        @Override
        protected void onPostExecute(Void result) {
            // Two seconds later, the dialog closes, a count toast is shown, reload flags and
            // search are cleared and the action mode ends. The screen closes if nothing is left.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if ((deleteProgressBar != null) && (deleteProgressBar.isShowing())) {
                            deleteProgressBar.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (hiddenCount == 0) {
                        Toast.makeText(getOwner(), "0 Video hide.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getOwner(), hiddenCount + " Videos hide successfully", Toast.LENGTH_SHORT).show();
                    }
                    Share.load = false;
                    Share.GalleryVideoLoad = false;
                    et_search.setText("");
                    et_search.setCursorVisible(false);
                    changeActionThem();
                    actionMode.finish();
                    if (videoList.size() == 0) {
                        finish();
                    }
                }
            }, 2000);


        }

        /**
         * Gives the delayed runnable the outer activity as the context for its toasts.
         */
        final VideoAlbumActivity getOwner() {
            return VideoAlbumActivity.this;
        }

    }

    /**
     * Background Async Task Delete selected videos
     */
    public class deleteItems extends AsyncTask<String, Void, Void> {

        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        ActionMode actionMode;
        SparseBooleanArray selectedItems;
        int deletedCount = 0;
        int totalCount = 0;

        public deleteItems(ArrayList<HashMap<String, String>> items, ActionMode actionMode) {
            this.items = items;
            this.actionMode = actionMode;

        }

        /**
         * Before starting background thread Show Info Message that deleting videos
         * is in progress
         */
        @Override
        protected void onPreExecute() {
            try {
                showDeleteProgressBar("Deleting..");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The checked positions and their count are captured on the UI thread before the
            // worker runs.
            String filePathToUse = items.get(0).get("path");
            File ile = new File(filePathToUse);
            selectedItems = galleryGridView.getCheckedItemPositions();
            totalCount = selectedItems.size();
        }

        /**
         * Deleting videos in background thread
         */
        @Override
        protected Void doInBackground(String... f_url) {

            // Walks positions from the end down, so removals from items leave the lower positions
            // still to be visited valid.
            for (int i = items.size(); i >= 0; i--) {
                if (selectedItems.get(i)) {
                    String filePathToUse = items.get(i).get("path");

                    try {
                        File dele = new File(filePathToUse);
                        if (dele.exists()) {
                            if (dele.canWrite()) {

                                // The media-store row is deleted by exact path before the file
                                // itself, so galleries stop listing the file even if it is removed
                                // late.
                                getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{filePathToUse});
                                // If the file still exists and delete() fails, the entry is
                                // skipped: it is not counted, not announced and stays in both
                                // lists.
                                if (dele.exists() && !dele.delete()) {
                                    continue;
                                }
                                deletedCount++;
                                Uri uri = Uri.fromFile(dele);
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(uri);
                                sendBroadcast(intent);
                                MediaScannerConnection.scanFile(VideoAlbumActivity.this, new String[]{filePathToUse}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.e(TAG, "onScanCompleted: ");
                                            }
                                        }
                                );

                                // After a delete, the entry is removed from the task's list and
                                // its first match by path is removed from videoList.
                                items.remove(i);

                                for (int k = videoList.size() - 1; k >= 0; k--) {
                                    if ((videoList.get(k).get("path").contentEquals(filePathToUse))) {
                                        videoList.remove(k);// remove  videoList here
                                        break;
                                    }
                                }

                            }
                        }

                    } catch (SQLiteFullException e) {
                        Share.showfullSpaceToast(VideoAlbumActivity.this);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog and show the data
         **/
        @Override
        protected void onPostExecute(Void result) {
            // The dialog is closed first. The toast then gives the count, with a partial-failure
            // note when deletedCount is below totalCount.
            try {
                if ((deleteProgressBar != null) && (deleteProgressBar.isShowing())) {
                    deleteProgressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (deletedCount > 0) {
                if (deletedCount == totalCount) {
                    Toast.makeText(VideoAlbumActivity.this, deletedCount + " Videos delete successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VideoAlbumActivity.this, deletedCount + " Videos delete successfully and another delete fail", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(VideoAlbumActivity.this, "Delete fail", Toast.LENGTH_SHORT).show();
            }

            Share.load = false;
            Share.GalleryVideoLoad = false;
            // An album left empty closes this screen. Otherwise the search is cleared, showing the
            // remaining videos, and the action mode ends.
            if (videoList.size() == 0) {
                finish();
            }
            et_search.setText("");
            et_search.setCursorVisible(false);
            changeActionThem();
            actionMode.finish();

        }

    }

    /**
     * Background Async Task Unhide selected videos
     */
    public class unhideImages extends AsyncTask<String, Void, Void> {

        ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        ActionMode actionMode;
        SparseBooleanArray selectedItems;
        int unhiddenCount = 0;

        public unhideImages(ArrayList<HashMap<String, String>> items, ActionMode actionMode) {
            this.items = items;
            this.actionMode = actionMode;

        }

        /**
         * Before starting background thread Show Info Message that unhiding videos
         * is in progress
         */
        @Override
        protected void onPreExecute() {
            try {
                showDeleteProgressBar("unhiding..");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The selection snapshot is taken on the UI thread. This expects at least one entry in
            // the list.
            String filePathToUse = items.get(0).get("path");
            File ile = new File(filePathToUse);


            selectedItems = galleryGridView.getCheckedItemPositions();
            int totalCount = selectedItems.size();


        }

        /**
         * Unhiding videos in background thread
         */
        @Override
        protected Void doInBackground(String... f_url) {

            // Walks the checked positions from the end down. Files that are missing, not writable
            // or without a leading dot are skipped and not counted.
            for (int i = items.size(); i >= 0; i--) {
                if (selectedItems.get(i)) {
                    String filePathToUse = items.get(i).get("path");
                    try {

                        File dele = new File(filePathToUse);
                        if (dele.exists()) {
                            if (dele.canWrite()) {

                                if (dele.getName().startsWith(".")) {

                                    Log.e(TAG, "doInBackground: before rename  unhide==>path==>" + dele.getName() + "  renamepath==>" + dele.getName().toString().substring(1));
                                    // ".movie.mp4" is renamed to "movie.mp4" in the same folder. A
                                    // File object keeps its path after renameTo, so dele still
                                    // names the old dotted path.
                                    File to = new File(dele.getParent(), dele.getName().toString().substring(1));
                                    unhiddenCount++;
                                    dele.renameTo(to);
                                    Log.e(TAG, "doInBackground: after rename==>" + dele.getName());
                                    // dele keeps its dotted name, so this comparison differs for
                                    // every renamed file and the old-path clean-up below runs each
                                    // time.
                                    if (!to.getName().toString().contentEquals(dele.getName().toString())) {
                                        try {
                                            File filex = new File(filePathToUse);
                                            if (filex.exists()) {
                                                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{filePathToUse});
                                            }
                                            Uri uri = Uri.fromFile(filex);
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(uri);
                                            sendBroadcast(intent);
                                            MediaScannerConnection.scanFile(VideoAlbumActivity.this, new String[]{filePathToUse}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                        @Override
                                                        public void onScanCompleted(String path, Uri uri) {
                                                            Log.e(TAG, "onScanCompleted: ");
                                                        }
                                                    }
                                            );
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    try {
                                        // The new, visible path is handed to the media scanner, so
                                        // it can be indexed again.
                                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{to.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.e("TAG", "onScanCompleted: ");
                                            }
                                        });

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Log.e(TAG, "doInBackground: last after rename==>" + dele.getName());
                                }
                            }
                        }


                    } catch (SQLiteFullException e) {
                        Share.showfullSpaceToast(VideoAlbumActivity.this);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog and show the data
         **/
        @Override
        protected void onPostExecute(Void result) {
            try {
                if ((deleteProgressBar != null) && (deleteProgressBar.isShowing())) {
                    deleteProgressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The dialog closes and the count is reported. Clearing the photo reload flags and
            // calling loadVideos rebuilds this grid from disk, so unhidden files appear.
            if (unhiddenCount == 0) {
                Toast.makeText(VideoAlbumActivity.this, "0 Video unhide.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(VideoAlbumActivity.this, unhiddenCount + " Videos unhide successfully", Toast.LENGTH_SHORT).show();
            }
            Share.load = false;
            Share.GalleryPhotoLoad = false;
            et_search.setText("");
            et_search.setCursorVisible(false);
            changeActionThem();
            actionMode.finish();
            loadVideos("Loading...");
        }

    }

}
