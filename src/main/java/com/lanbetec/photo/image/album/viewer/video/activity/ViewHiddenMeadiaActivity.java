/*
 * Lists the hidden photos or videos of one folder in a grid and lets the user sort, search, resize
 * the grid, open an item, and run batch actions (hide, unhide, copy, move, delete, share) on
 * checked items. onCreate reads the media type, album name, folder path and a hidden-folder flag
 * from the intent, then calls loadMedia. Once storage permission is granted, loadMedia runs
 * LoadHiddenMedia, which fills the shared imageList off the main thread, sorts it by the choice
 * stored in Share and installs the matching adapter. Both adapters start on imageList and publish
 * search matches into Share.imageData, which item clicks and select-all read while a search is
 * active. Batch actions start from MultiChoiceModeListener: each AsyncTask reads the grid's
 * checked positions in onPreExecute, changes files in doInBackground, then reloads, finishes or
 * navigates in onPostExecute.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteFullException;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.dialogs.DirectoryChooserDialog;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.AlbumActivity;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.Function;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.GalleryPreview;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.MapComparator;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.VideoAlbumActivity;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;
import com.lanbetec.photo.image.album.viewer.video.util.MemoryUtil;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;

/**
 * One instance acts as the TextWatcher for the search box, the listener for the overflow popup and
 * the click handler for every header button, so each of those callbacks switches on the view or
 * item id. Static Share fields carry grid size, sort order and reload flags between this screen
 * and others.
 */
public class ViewHiddenMeadiaActivity extends BaseThemedActivity implements ATEActivityThemeCustomizer, TextWatcher, PopupMenu.OnMenuItemClickListener, View.OnClickListener {


    /**
     * Only one of the two adapters is in use at a time, chosen by search_type. Sorting, resizing,
     * reloading and every search keystroke build a fresh instance, so never keep a reference
     * across those events.
     */
    public SingleAlbumAdapter singleAlbumAdapter;
    public SingleVideoAlbumAdapter singleVideoAdapter;
    /**
     * These two views are static, so they are shared by every instance of the activity and are
     * reassigned whenever findViews runs. The inner adapters write to tv_not_found directly when a
     * filter leaves nothing to show.
     */
    public static EditText et_search;
    public static TextView tv_not_found;
    /**
     * relative_main1 is the normal title bar and relative_main2 is the search bar. Click handlers,
     * onBackPressed and the action mode keep exactly one of them visible, except during action
     * mode, when both are hidden.
     */
    private RelativeLayout relative_main1, relative_main2;
    private TextView tv_title;
    private LinearLayout iv_back_pressed, iv_back_pressed2;
    private ImageView iv_clear;
    private LinearLayout iv_dots;
    private ImageView iv_search;
    private GridView galleryGridView;
    private Context context = this;
    /**
     * Each entry is a map of string fields such as "path", "image_name" and "timestamp", plus
     * "duration" for videos. LoadHiddenMedia clears and refills the list, and new adapters receive
     * this same list instance. The unhide and delete tasks also remove entries from it in place.
     */
    private ArrayList<HashMap<String, String>> imageList = new ArrayList<>();
    /**
     * search_type is replaced in onCreate by the "search_type" intent extra. Every branch compares
     * it with "image" and treats any other value as video, so the extra must be present because
     * equals is called on it.
     */
    private String search_type = "image", album_name = "", album_path = "";
    public TinyDB tinyDB;
    /**
     * mDialog is the loading dialog built by openDialog. LoadHiddenMedia.onPreExecute opens it
     * only when none is showing, and onPostExecute cancels it and sets the field to null so the
     * next load starts fresh.
     */
    private Dialog mDialog;
    private ViewsTransitionAnimator<Integer> animator;
    /**
     * deleteProgressBar is the spinner shown during batch file tasks. Each showDeleteProgressBar
     * call replaces it, and task completion, dissmisProgressDialog and onDestroy dismiss it.
     */
    private ProgressDialog deleteProgressBar;
    private int countItem = 0;
    /**
     * This is the action-mode menu saved in onCreateActionMode. Select-all and check-state changes
     * use it to swap the select-all icon, so it is only valid while an action mode is open.
     */
    private Menu menu;
    private boolean selectAll = false;
    /**
     * isOpenPermissionDial is true while the "Permissions Required" dialog is up. loadMedia does
     * nothing during that time, and either dialog button sets the flag back to false.
     */
    private boolean isOpenPermissionDial = false;
    private static final String TAG = "TAG";
    /**
     * onDestroy sets isInForGround to false. The delayed runnables of the copy and move tasks then
     * only end the action mode instead of starting the target album screen.
     */
    private boolean isInForGround = true;
    /**
     * isHidenDir comes from the "hiden" boolean extra. When true, every non-empty media file in
     * the folder is listed and the unhide action is hidden. When false, only files whose names
     * start with a dot or that report isHidden are listed.
     */
    private boolean isHidenDir = false;

    /**
     * Colours the two header bars with the theme's primary colour, tints the header icons and
     * title with the header colour, and sets the search and empty-message text to the primary text
     * colour. It reads fields that findViews fills, so it must run after findViews. onCreate calls
     * it only on API 28 and above.
     */
    private void applycolor() {
        ImageView txt_main = findViewById(R.id.txt_main);
        ImageView iv_search1 = findViewById(R.id.iv_search1);
        ImageView iv_back = findViewById(R.id.iv_back);
        int color = Share.getAPPThemWisePrimoryColor(getApplicationContext());

        relative_main1.setBackgroundColor(color);
        relative_main2.setBackgroundColor(color);
        int headercolor = Share.getAppHeaderColorColor(getApplicationContext());
        iv_back.setColorFilter(headercolor, PorterDuff.Mode.SRC_IN);
        iv_search.setColorFilter(headercolor, PorterDuff.Mode.SRC_IN);
        iv_search1.setColorFilter(headercolor, PorterDuff.Mode.SRC_IN);
        txt_main.setColorFilter(headercolor, PorterDuff.Mode.SRC_IN);
        tv_title.setTextColor(headercolor);
        iv_clear.setColorFilter(headercolor, PorterDuff.Mode.SRC_IN);

        int textcolor = Share.getAppPrimaryTextColor(getApplicationContext());
        et_search.setTextColor(textcolor);
        tv_not_found.setTextColor(textcolor);
    }

    /**
     * Requests the storage permissions when neither of them is granted.
     */

    private boolean checkAndRequestPermissions(int i) {
        // The permissions are requested only when both are denied; if either one is granted, the
        // method returns true. After a request it returns false, and the answer arrives in
        // onRequestPermissionsResult carrying request code i. loadMedia passes 1, the only code
        // that triggers a reload there.
        if (ContextCompat.checkSelfPermission(ViewHiddenMeadiaActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(ViewHiddenMeadiaActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ViewHiddenMeadiaActivity.this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, i);
            return false;
        }
        return true;
    }

    /**
     * Used by the delayed runnables of the copy and move tasks. The null and isShowing checks skip
     * a spinner that was never shown or is already gone, and any exception from dismiss is only
     * logged.
     */
    private void dissmisProgressDialog() {
        try {
            if (deleteProgressBar != null && deleteProgressBar.isShowing()) {
                deleteProgressBar.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getActivityTheme() {
        // The theme depends only on the "dark_theme" boolean in the default shared preferences. If
        // the preference is missing, the light action-bar theme is used.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false) ? R.style.AppThemeNormalBlackAction : R.style.AppThemeLightAction;
    }

    /**
     * Caches every header and grid view in fields and sets the initial empty message. It must run
     * before initViews and applycolor, which assume these fields are set.
     */
    private void findViews() {
        relative_main1 = findViewById(R.id.relative_main1);
        relative_main2 = findViewById(R.id.relative_main2);
        galleryGridView = findViewById(R.id.galleryGridView);
        tv_title = findViewById(R.id.tv_title);
        iv_back_pressed = (LinearLayout) findViewById(R.id.iv_back_pressed);
        iv_back_pressed2 = (LinearLayout) findViewById(R.id.iv_back_pressed2);
        iv_dots = (LinearLayout) findViewById(R.id.iv_dots);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        tv_not_found = findViewById(R.id.tv_not_found);

        // This sets the default empty text. LoadHiddenMedia.onPostExecute writes the same text
        // again when a load finds nothing, and the adapter filters overwrite it with their own
        // "Not Found" wording.
        if (search_type.equals("image")) tv_not_found.setText("Hidden photos not found.");
        else tv_not_found.setText("Hidden videos not found.");
        // The white text applies only when the ATE key equals "dark_theme". On API 28 and above,
        // applycolor runs afterwards and replaces this colour with the app's primary text colour.
        if (Share.getATEKey(this).equals("dark_theme"))
            tv_not_found.setTextColor(getResources().getColor(R.color.white));
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The window token comes from getCurrentFocus(), so callers rely on some view having focus
        // when they call this method.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    private void initViews() {
        // Multiple-modal choice mode makes a long press start an action mode. That action mode is
        // driven by the MultiChoiceModeListener registered at the end of this method.
        galleryGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        // Because of the string concatenation, a missing "name" extra shows as the text "null"
        // instead of throwing.
        tv_title.setText("" + album_name);
        iv_back_pressed.setOnClickListener(ViewHiddenMeadiaActivity.this);
        iv_back_pressed2.setOnClickListener(ViewHiddenMeadiaActivity.this);
        iv_clear.setOnClickListener(ViewHiddenMeadiaActivity.this);
        iv_search.setOnClickListener(ViewHiddenMeadiaActivity.this);
        iv_dots.setOnClickListener(ViewHiddenMeadiaActivity.this);
        // Registering the activity as the TextWatcher means every edit of the search box reaches
        // onTextChanged, which rebuilds and filters the adapter.
        et_search.addTextChangedListener(ViewHiddenMeadiaActivity.this);
        galleryGridView.setMultiChoiceModeListener(new MultiChoiceModeListener());
    }

    private void loadAdsBanner() {
        Log.e(TAG, "loadAdsBanner call: ");
        // Passes the banner view from the layout to Share.loadAdsBanner, which handles loading it.
        AdView mAdView = findViewById(R.id.adView);
        Share.loadAdsBanner(ViewHiddenMeadiaActivity.this, mAdView);
    }

    /**
     * Shows a sort dialog with one radio group for the field (name, date, size) and one for the
     * direction. The buttons are preselected from Share.hidden_Sorting11 (1 name, 2 date, 3 size)
     * and Share.hidden_Sorting22 (1 ascending, anything else descending). Pressing OK sorts
     * imageList in place, saves the choice and rebuilds the adapter. Any exception while building
     * the dialog is only logged.
     */
    private void openSortDialog() {
        try {
            final Dialog dialog = new Dialog(ViewHiddenMeadiaActivity.this, R.style.MyAlertDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_sorting);
            // The window width is set to the full screen width in pixels and the height wraps its
            // content. A transparent background lets the layout draw its own edges.
            dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            final RadioGroup rg1 = dialog.findViewById(R.id.rg_1);
            final RadioGroup rg2 = dialog.findViewById(R.id.rg_2);
            final RadioButton rb_name = dialog.findViewById(R.id.rb_name);
            final RadioButton rb_size = dialog.findViewById(R.id.rb_size);
            final RadioButton rb_date = dialog.findViewById(R.id.rb_date);
            final RadioButton rb_1 = dialog.findViewById(R.id.rb_asc);
            final RadioButton rb_dsc = dialog.findViewById(R.id.rb_dsc);
            TextView tv_ok = dialog.findViewById(R.id.tv_ok);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView txt_title = dialog.findViewById(R.id.txt_title);
            int color = Share.getAPPThemWisePrimoryColor(getApplicationContext());

            tv_ok.setTextColor(color);
            tv_cancel.setTextColor(color);
            txt_title.setTextColor(color);
            dialog.findViewById(R.id.view_one).setBackgroundColor(color);
            Log.e(TAG, "openSortDialog: sakdjabg");
            // The checked and enabled states both map to the same theme colour, so a radio button
            // keeps that tint whether or not it is selected.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_checked}, // checked
                            new int[]{android.R.attr.state_enabled} // enabled
                    },
                    new int[]{
                            color //checked
                            , color //enabled
                    }
            );
            rb_name.setButtonTintList(colorStateList);// set the color tint list
            rb_date.setButtonTintList(colorStateList);// set the color tint list
            rb_size.setButtonTintList(colorStateList);// set the color tint list
            rb_1.setButtonTintList(colorStateList);// set the color tint list
            rb_dsc.setButtonTintList(colorStateList);// set the color tint list

            rb_name.setHighlightColor(color);
            rb_date.setHighlightColor(color);
            rb_size.setHighlightColor(color);
            rb_1.setHighlightColor(color);
            rb_dsc.setHighlightColor(color);

            rb_name.setTextColor(color);
            rb_date.setTextColor(color);
            rb_size.setTextColor(color);
            rb_1.setTextColor(color);
            rb_dsc.setTextColor(color);

            // If hidden_Sorting11 holds a value other than 1, 2 or 3, no field button starts
            // checked. In that case pressing OK with nothing chosen skips sorting and only
            // rebuilds the adapter.
            if (Share.hidden_Sorting11 == 1) {
                rb_name.setChecked(true);
            } else if (Share.hidden_Sorting11 == 2) {
                rb_date.setChecked(true);
            } else if (Share.hidden_Sorting11 == 3) {
                rb_size.setChecked(true);
            }

            if (Share.hidden_Sorting22 == 1) {
                rb_1.setChecked(true);
            } else {
                rb_dsc.setChecked(true);
            }

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each branch saves the field code and direction into Share before or after
                    // sorting. LoadHiddenMedia reuses these saved values to order the next load.
                    // Name sorting here compares the "album_name" key, while LoadHiddenMedia
                    // compares "image_name" for the same choice.
                    if (rb_name.isChecked()) {
                        Share.hidden_Sorting11 = 1;
                        if (rb_1.isChecked()) {
                            Collections.sort(imageList, new MapComparator("album_name", "asc"));
                            Share.hidden_Sorting22 = 1;
                        } else {
                            Collections.sort(imageList, new MapComparator("album_name", "dsc"));
                            Share.hidden_Sorting22 = 2;
                        }
                    } else if (rb_date.isChecked()) {
                        Share.hidden_Sorting11 = 2;
                        if (rb_1.isChecked()) {
                            Collections.sort(imageList, new MapComparator("timestamp", "asc"));
                            Share.hidden_Sorting22 = 1;
                        } else {
                            Collections.sort(imageList, new MapComparator("timestamp", "dsc"));
                            Share.hidden_Sorting22 = 2;
                        }
                    } else if (rb_size.isChecked()) {
                        Share.hidden_Sorting11 = 3;
                        if (rb_1.isChecked()) {
                            // Size order parses the "size in KB" strings as floats and compares
                            // them numerically. For example, "512.5" sorts before "2048.0" in
                            // ascending order, although a plain string comparison would put
                            // "2048.0" first.
                            Collections.sort(imageList, new Comparator<HashMap<String, String>>() {
                                @Override
                                public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                                    return Float.valueOf(lhs.get("size in KB")).compareTo(Float.valueOf(rhs.get("size in KB")));
                                }
                            });
                            Share.hidden_Sorting22 = 1;
                        } else {
                            Collections.sort(imageList, new Comparator<HashMap<String, String>>() {
                                @Override
                                public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                                    return Float.valueOf(rhs.get("size in KB")).compareTo(Float.valueOf(lhs.get("size in KB")));
                                }
                            });
                            Share.hidden_Sorting22 = 2;
                        }
                    }
                    // A new adapter is built so the grid redraws in the new order. Because the new
                    // adapter starts on the full imageList, any active search filter is dropped.
                    if (search_type.equals("image")) {
                        singleAlbumAdapter = new SingleAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
                        galleryGridView.setAdapter(singleAlbumAdapter);
                    } else {
                        singleVideoAdapter = new SingleVideoAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
                        galleryGridView.setAdapter(singleVideoAdapter);
                    }
                    dialog.dismiss();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than forcing it open. It is
        // called right after the search box requests focus.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void showProgressBar(String message) {
    }


    /**
     * afterTextChanged is required by TextWatcher and left empty; all search handling happens in
     * onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * beforeTextChanged is also required by TextWatcher and left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Maps a size menu item to a stored column setting and an actual grid layout: it_size2 stores
     * 2 and shows 2 columns, it_size4 stores 4 and shows 3, and it_size6 stores 6 and shows 4. On
     * a 1080-pixel-wide display the cells become 540×540, 360×360, and 270 wide by about 284.2
     * tall (1080/3.8). The adapter rounds the last to 284.
     */
    public void groupClickItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.it_size2:
                Share.hidden_secondPage_column = 2;
                item.setChecked(true);
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                Share.hidden_second_pg_width = Share.iDisplayWidth / 2;
                Share.hidden_second_pg_height = (Share.iDisplayWidth / 2);
                // The column count is set directly, with AUTO_FIT width and STRETCH_COLUMN_WIDTH,
                // so the columns fill the screen width. The thumbnail size computed above is
                // passed to the rebuilt adapter, which sets it on each cell.
                galleryGridView.setNumColumns(2);
                galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                // The adapter is rebuilt over the full imageList, so an active search filter is
                // dropped here just as it is in the sort dialog.
                if (search_type.equals("image")) {
                    singleAlbumAdapter = new SingleAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
                    galleryGridView.setAdapter(singleAlbumAdapter);
                } else {
                    singleVideoAdapter = new SingleVideoAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
                    galleryGridView.setAdapter(singleVideoAdapter);
                }
                break;
            case R.id.it_size4:
                Share.hidden_secondPage_column = 4;
                item.setChecked(true);
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                Share.hidden_second_pg_width = Share.iDisplayWidth / 3;
                Share.hidden_second_pg_height = (Share.iDisplayWidth / 3);
                galleryGridView.setNumColumns(3);
                galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                if (search_type.equals("image")) {
                    singleAlbumAdapter = new SingleAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
                    galleryGridView.setAdapter(singleAlbumAdapter);
                } else {
                    singleVideoAdapter = new SingleVideoAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
                    galleryGridView.setAdapter(singleVideoAdapter);
                }
                break;
            case R.id.it_size6:
                Share.hidden_secondPage_column = 6;
                item.setChecked(true);
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                Share.hidden_second_pg_width = Share.iDisplayWidth / 4;
                Share.hidden_second_pg_height = Share.iDisplayWidth / 3.8F;
                galleryGridView.setNumColumns(4);
                galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                if (search_type.equals("image")) {
                    singleAlbumAdapter = new SingleAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
                    galleryGridView.setAdapter(singleAlbumAdapter);
                } else {
                    singleVideoAdapter = new SingleVideoAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
                    galleryGridView.setAdapter(singleVideoAdapter);
                }
                break;
        }
    }

    public void loadMedia(String message) {
        // Nothing happens while the permission dialog is open or while permission is missing; in
        // the second case a request is sent. Setting Share.is_load_hiddenMedia before starting the
        // task stops onResume from starting a second load. The message is shown only if no loading
        // dialog is already visible.
        if (!isOpenPermissionDial && (checkAndRequestPermissions(1))) {
            Share.is_load_hiddenMedia = true;
            new LoadHiddenMedia(message).execute();
        }
    }

    @Override
    public void onBackPressed() {
        // When the title bar is showing, back leaves the screen and clears
        // Share.is_loaded_hidden_folder. When the search bar is showing, back only closes the
        // search: the iv_clear click empties the text, which restores the full list through
        // onTextChanged.
        if (relative_main1.getVisibility() == View.VISIBLE) {
            Share.is_loaded_hidden_folder = false;
            finish();
        } else {
            hideKeyBoard();
            iv_clear.performClick();
            relative_main2.setVisibility(View.GONE);
            relative_main1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_pressed:
                onBackPressed();
                break;
            // Clearing the text goes through onTextChanged, which rebuilds the adapter over the
            // full imageList, so closing the search also removes the filter.
            case R.id.iv_back_pressed2:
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
            // Builds the overflow popup. On Android Q and above, the context is wrapped in the
            // popup theme before the menu is created. onMenuItemClick handles sort and refresh;
            // the size items fall into its default branch.
            case R.id.iv_dots:
                PopupMenu popup;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Context wrapper = new ContextThemeWrapper(this, R.style.MyPopupTheme);
                    popup = new PopupMenu(wrapper, v);
                } else {
                    popup = new PopupMenu(this, v);
                }
                popup.getMenuInflater().inflate(R.menu.hiden_folder_more_menu, popup.getMenu());
                Menu menu = popup.getMenu();
                SubMenu subMenu = menu.findItem(R.id.it_size).getSubMenu();
                // The size submenu header is given a black foreground span over its whole title,
                // so it stays readable whatever the popup theme is.
                SpannableString mNewTitle = new SpannableString(menu.findItem(R.id.it_size).getTitle());
                mNewTitle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, mNewTitle.length(), 0);
                subMenu.setHeaderTitle(mNewTitle);
                Log.e(TAG, "onClick: iv_dots: " + Share.hidden_secondPage_column);
                // Checks the size entry that matches the stored column setting (2, 4 or 6). Any
                // other value leaves every size entry unchecked.
                if (Share.hidden_secondPage_column == 2) {
                    popup.getMenu().findItem(R.id.it_size2).setChecked(true);
                } else if (Share.hidden_secondPage_column == 4) {
                    popup.getMenu().findItem(R.id.it_size4).setChecked(true);
                } else if (Share.hidden_secondPage_column == 6) {
                    popup.getMenu().findItem(R.id.it_size6).setChecked(true);
                }
                popup.setOnMenuItemClickListener(this);
                popup.show();
                break;
            // Switches to the search bar, focuses and enables the search box, and opens the
            // keyboard. The clear icon is made visible so the search can be dismissed.
            case R.id.iv_search:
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_hidden_meadia);
        countItem = 0;
        // The action bar is coloured and then hidden immediately; the layout's own header bars are
        // what the user sees.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Share.getAppPrimaryColor(ViewHiddenMeadiaActivity.this)));
        getSupportActionBar().hide();
        Intent intent = getIntent();
        // All four extras are read before findViews, because findViews and initViews use
        // search_type and album_name to pick their text.
        search_type = intent.getStringExtra("search_type");
        album_name = intent.getStringExtra("name");
        album_path = intent.getStringExtra("album_path");
        isHidenDir = intent.getBooleanExtra("hiden", false);
        findViews();
        // Colours are applied only on API 28 and above. On older versions the views keep their
        // layout and theme colours, apart from the dark-theme message colour set in findViews.
        if (Build.VERSION.SDK_INT >= 28) {
            applycolor();
        }
        initViews();
        try {
            // The dialog is opened here with "Loading..." before loadMedia.
            // LoadHiddenMedia.onPreExecute then sees a dialog already showing and keeps this text
            // instead of the "Loading" message passed to loadMedia.
            openDialog("Loading...");
            loadMedia("Loading");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing isInForGround stops the delayed copy and move runnables from starting a new
        // screen after this one is gone. Dismissing the batch spinner keeps it from outliving the
        // activity's window.
        super.onDestroy();
        try {
            isInForGround = false;
            if (deleteProgressBar != null && deleteProgressBar.isShowing()) {
                deleteProgressBar.dismiss();
            }
            Log.e(TAG, "onDestroy: AlbumActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Sort opens the sort dialog and refresh reloads the folder with a "Refreshing.." message.
        // Every other item, including the grid-size entries, is consumed without action here.
        switch (item.getItemId()) {
            case R.id.it_sort:
                openSortDialog();
                return true;
            case R.id.it_refresh:
                loadMedia("Refreshing..");
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty permissions array means the request was interrupted, so the method returns
        // without acting. Note that an empty grantResults array with non-empty permissions leaves
        // allPermissionsGranted true.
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
            // A permission whose rationale should still be shown was denied without "never ask
            // again", so both permissions are requested again at once. A denied permission that
            // has no rationale counts as permanently denied and triggers the settings dialog
            // below.
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    ActivityCompat.requestPermissions(ViewHiddenMeadiaActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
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
            if (somePermissionsForeverDenied) {
                // The dialog is built only when one is not already up. The flag is set true after
                // show(), so loadMedia stays blocked until OK (which opens this app's settings
                // page) or CANCEL (which finishes the activity) sets it back to false.
                if (isOpenPermissionDial == false) {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
                    alertDialogBuilder.setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(ViewHiddenMeadiaActivity.this) + "'>Permissions Required</font>"))
                            .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(ViewHiddenMeadiaActivity.this) + "'>Please allow permission for storage</font>"))
                            .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    isOpenPermissionDial = false;
                                    Intent in = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", getPackageName(), null));
                                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(in);
                                }
                            })
                            .setNegativeButton(Html.fromHtml("<b>CANCEL<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    isOpenPermissionDial = false;
                                    finish();
                                }
                            }).setCancelable(false);
                    AlertDialog dialog = alertDialogBuilder.create();
                    dialog.show();
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(ViewHiddenMeadiaActivity.this));
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(ViewHiddenMeadiaActivity.this));
                    isOpenPermissionDial = true;
                }
            }
        } else {
            // Only request code 1, the code loadMedia uses, starts a reload after a full grant.
            if (requestCode == 1) {
                loadMedia("Loading...");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ViewHiddenMeadiaActivity==>" + Share.is_load_hiddenMedia);
        // loadMedia sets Share.is_load_hiddenMedia to true. On first start, onCreate's call has
        // usually set it by the time onResume runs, so this check skips a second load. Anything
        // that clears the flag makes the next resume reload the folder.
        if (Share.is_load_hiddenMedia == false) {
            loadMedia("Loading..");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change builds a fresh adapter over the full imageList and applies the
        // lowercased query. Typing "ab" therefore filters twice, first on "a" and then on "ab",
        // each time on a new adapter. The filter runs asynchronously and swaps in its result when
        // it publishes.
        if (search_type.equals("image")) {
            singleAlbumAdapter = new SingleAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
            galleryGridView.setAdapter(singleAlbumAdapter);
            singleAlbumAdapter.getFilter().filter(s.toString().toLowerCase());
        } else {
            singleVideoAdapter = new SingleVideoAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
            galleryGridView.setAdapter(singleVideoAdapter);
            singleVideoAdapter.getFilter().filter(s.toString().toLowerCase());
        }
    }

    /**
     * Loads the folder's media into imageList. onPreExecute clears the list on the main thread,
     * doInBackground lists and sorts the files, and onPostExecute sizes the grid, installs the
     * adapter and closes the loading dialog. The message field is the text shown if this task
     * opens the loading dialog.
     */
    public class LoadHiddenMedia extends AsyncTask<String, Void, String> {
        String message = "";

        public LoadHiddenMedia(String message) {
            this.message = message;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String MediaPath = album_path;
                File fileList = new File(MediaPath);
                // In a hidden folder every matching file is listed. In a visible folder only
                // dot-prefixed or isHidden files are listed. The per-file work is otherwise the
                // same in both branches.
                if (isHidenDir) {
                    Log.e(TAG, "doInBackground: its fully hidden directory....");
                    File[] files = fileList.listFiles();
                    if (files != null && files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            if (files[i].exists()) {
                                if (files[i].length() != 0) {
                                    if (search_type.equals("image")) {
                                        if (FileUtil.isImageFile(files[i].getPath())) {

                                            // The display size is in megabytes when it reaches 1
                                            // MB and in kilobytes otherwise. For example,
                                            // 3,145,728 bytes gives 3072 KB, which is 3.0 MB, so
                                            // img_size is 3.0; 512,000 bytes gives 500 KB, so
                                            // img_size is 500. The raw kilobyte value is also
                                            // passed to Function separately.
                                            float kilobytes = ((float) files[i].length() / 1024);
                                            float megabytes = kilobytes / 1024;
                                            String file_name = files[i].getName();

                                            // The timestamp is the file's last-modified time in
                                            // milliseconds, kept as a decimal string.
                                            // Function.converToTime turns it into the display
                                            // time.
                                            String timestamp = "" + files[i].lastModified();
                                            float img_size = 0;
                                            if (megabytes >= 1) {
                                                img_size = megabytes;
                                            } else {
                                                img_size = kilobytes;
                                            }
                                            if (timestamp == null) {
                                                timestamp = "";
                                            }
                                            Log.e(TAG, " add hiden TimeStamp==>" + timestamp);

                                            // The file is checked again just before the map entry
                                            // is built, so a file deleted or emptied since the
                                            // first check is not added.
                                            if (files[i].exists() && files[i].length() != 0) {
                                                imageList.add(Function.subMappingInbox(files[i].getName(), files[i].getPath(), timestamp, Function.converToTime(timestamp), img_size, kilobytes, file_name));
                                            }
                                        }

                                    } else {
                                        if (FileUtil.isVideoFile(files[i].getPath())) {
                                            float length = (float) files[i].length();
                                            String file_name = files[i].getName();
                                            String timestamp = "" + files[i].lastModified();
                                            // MediaPlayer.create is used only to read the duration
                                            // in milliseconds and is released right away. When the
                                            // file cannot be opened it returns null, and the
                                            // duration stays "00". This runs once per video, so
                                            // large folders take longer to load.
                                            final MediaPlayer mp = MediaPlayer.create(ViewHiddenMeadiaActivity.this, Uri.parse(files[i].getPath()));
                                            String duration = "00";
                                            if (mp != null) {
                                                duration = "" + mp.getDuration();
                                                mp.release();
                                            }
                                            float kilobytes = length / 1024;
                                            float megabytes = kilobytes / 1024;

                                            float img_size = 0;
                                            if (megabytes >= 1) {
                                                Log.e("TAG", "onClick: File size : " + megabytes + " MB");
                                                img_size = megabytes;
                                            } else {
                                                Log.e("TAG", "onClick: File size : " + kilobytes + " KB");
                                                img_size = kilobytes;
                                            }
                                            if (timestamp == null) {
                                                timestamp = "";
                                            }

                                            // Video entries are built by
                                            // Function.subVideoMappingInbox, which also receives
                                            // the duration string and an empty first argument.
                                            imageList.add(Function.subVideoMappingInbox("", files[i].getName(), files[i].getPath(), timestamp, Function.converToTime(timestamp), img_size, kilobytes, file_name, duration));
                                        }
                                    }
                                }
                            }
                        }
                        Log.e(TAG, "doInBackground: after add all hiden image===>" + imageList.size());
                    }
                } else {
                    Log.e(TAG, "doInBackground: un hiden directory with hiden photos");
                    File[] files = fileList.listFiles();
                    if (files != null && files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            if (files[i].exists()) {
                                if (files[i].length() != 0) {
                                    if (search_type.equals("image")) {
                                        if (FileUtil.isImageFile(files[i].getPath())) {
                                            // Only files marked hidden by name or by the file
                                            // system are taken from a visible folder. For
                                            // java.io.File on Unix-like systems, isHidden is true
                                            // for names beginning with a dot.
                                            if (files[i].getName().startsWith(".") || files[i].isHidden()) {
                                                float kilobytes = ((float) files[i].length() / 1024);
                                                float megabytes = kilobytes / 1024;
                                                String file_name = files[i].getName();

                                                String timestamp1 = "" + files[i].lastModified();
                                                float img_size = 0;
                                                if (megabytes >= 1) {
                                                    img_size = megabytes;
                                                } else {
                                                    img_size = kilobytes;
                                                }
                                                if (timestamp1 == null) {
                                                    timestamp1 = "";
                                                }
                                                Log.e(TAG, " add hiden TimeStamp==>" + timestamp1);

                                                if (files[i].exists() && files[i].length() != 0) {
                                                    imageList.add(Function.subMappingInbox(files[i].getName(), files[i].getPath(), timestamp1, Function.converToTime(timestamp1), img_size, kilobytes, file_name));
                                                }
                                            }
                                        }

                                    } else {
                                        if (FileUtil.isVideoFile(files[i].getPath())) {
                                            if (files[i].getName().startsWith(".") || files[i].isHidden()) {
                                                float length = (float) files[i].length();
                                                String file_name = files[i].getName();
                                                String timestamp = "" + files[i].lastModified();
                                                final MediaPlayer mp = MediaPlayer.create(ViewHiddenMeadiaActivity.this, Uri.parse(files[i].getPath()));
                                                String duration = "00";
                                                if (mp != null) {
                                                    duration = "" + mp.getDuration();
                                                    mp.release();
                                                }
                                                float kilobytes = length / 1024;
                                                float megabytes = kilobytes / 1024;

                                                float img_size = 0;
                                                if (megabytes >= 1) {
                                                    Log.e("TAG", "onClick: File size : " + megabytes + " MB");
                                                    img_size = megabytes;
                                                } else {
                                                    Log.e("TAG", "onClick: File size : " + kilobytes + " KB");
                                                    img_size = kilobytes;
                                                }
                                                if (timestamp == null) {
                                                    timestamp = "";
                                                }

                                                imageList.add(Function.subVideoMappingInbox("", files[i].getName(), files[i].getPath(), timestamp, Function.converToTime(timestamp), img_size, kilobytes, file_name, duration));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Log.e(TAG, "doInBackground: after add all hiden image===>" + imageList.size());
                    }
                }

                // The stored sort choice is applied after loading. Name order uses the
                // "image_name" key, date order uses "timestamp", and size order parses "size in
                // KB" as a float. If hidden_Sorting11 is none of 1, 2 or 3, the list keeps the
                // order returned by listFiles.
                if (Share.hidden_Sorting11 == 1) {
                    if (Share.hidden_Sorting22 == 1) {
                        Collections.sort(imageList, new MapComparator("image_name", "asc"));
                    } else {
                        Collections.sort(imageList, new MapComparator("image_name", "dsc"));
                    }
                } else if (Share.hidden_Sorting11 == 2) {
                    if (Share.hidden_Sorting22 == 1) {
                        Collections.sort(imageList, new MapComparator("timestamp", "asc"));
                    } else {
                        Collections.sort(imageList, new MapComparator("timestamp", "dsc"));
                    }
                } else if (Share.hidden_Sorting11 == 3) {
                    if (Share.hidden_Sorting22 == 1) {
                        Collections.sort(imageList, new Comparator<HashMap<String, String>>() {
                            @Override
                            public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                                return Float.valueOf(lhs.get("size in KB")).compareTo(Float.valueOf(rhs.get("size in KB")));
                            }
                        });
                    } else {
                        Collections.sort(imageList, new Comparator<HashMap<String, String>>() {
                            @Override
                            public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                                return Float.valueOf(rhs.get("size in KB")).compareTo(Float.valueOf(lhs.get("size in KB")));
                            }
                        });
                    }
                }
            } catch (SQLiteFullException e) {
                Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String photos_url) {

            // An empty result hides the grid and shows the not-found text for the current media
            // type. No adapter or click listener is installed in this case.
            if (imageList.size() == 0) {
                galleryGridView.setVisibility(View.GONE);
                if (search_type.equals("image"))
                    tv_not_found.setText("Hidden photos not found.");
                else
                    tv_not_found.setText("Hidden videos not found.");
                tv_not_found.setVisibility(View.VISIBLE);

            } else {
                // The cell size is derived from the stored column setting, as in groupClickItem: 2
                // gives width/2, 4 gives width/3 and 6 gives width/4 by width/3.8. Any other
                // stored value leaves the grid's columns and Share's cell sizes as they were.
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                if (Share.hidden_secondPage_column == 2) {
                    Share.hidden_second_pg_width = Share.iDisplayWidth / 2;
                    Share.hidden_second_pg_height = (Share.iDisplayWidth / 2);
                    galleryGridView.setNumColumns(2);
                    galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                    galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                } else if (Share.hidden_secondPage_column == 4) {
                    Share.hidden_second_pg_width = Share.iDisplayWidth / 3;
                    Share.hidden_second_pg_height = (Share.iDisplayWidth / 3);
                    galleryGridView.setNumColumns(3);
                    galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                    galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                } else if (Share.hidden_secondPage_column == 6) {
                    Share.hidden_second_pg_width = Share.iDisplayWidth / 4;
                    Share.hidden_second_pg_height = Share.iDisplayWidth / 3.8F;
                    galleryGridView.setNumColumns(4);
                    galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                    galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                }
                galleryGridView.setVisibility(View.VISIBLE);
                tv_not_found.setVisibility(View.GONE);
                if (search_type.equals("image")) {
                    singleAlbumAdapter = new SingleAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
                    galleryGridView.setAdapter(singleAlbumAdapter);
                    singleAlbumAdapter.notifyDataSetChanged();
                    // The click listener is replaced on every load. It reads et_search at click
                    // time to decide whether the position refers to the full list or to the search
                    // result.
                    galleryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            Log.e("TAG", "onItemClick: Share.imageData size: " + Share.imageData.size());
                            // Without a search, the grid position indexes imageList directly. With
                            // a search, the clicked entry comes from Share.imageData, and
                            // selectedPos becomes the last imageList index with the same
                            // image_name, because the loop does not stop at the first match. For
                            // example, imageList [a, b, c] filtered to [c] with position 0 gives
                            // selectedPos 2.
                            int selectedPos = 0;
                            ArrayList<HashMap<String, String>> imageList1;
                            if (et_search.getText().toString().trim().isEmpty()) {
                                imageList1 = imageList;
                                selectedPos = position;
                            } else {
                                imageList1 = singleAlbumAdapter.getData();
                                selectedPos = position;
                                for (int j = 0; j < imageList.size(); j++) {

                                    if (imageList.size() > j) {
                                        if (imageList.get(j).get("image_name").contentEquals(imageList1.get(position).get("image_name"))) {
                                            selectedPos = j;
                                        }
                                    }

                                }
                            }
                            relative_main1.setVisibility(View.VISIBLE);
                            relative_main2.setVisibility(View.GONE);
                            try {
                                // The full list and the index into it are stored in Share and in
                                // TinyDB under "img_list" and "pos", and IS_PREV_ACT_FAV is set to
                                // false. The intent itself carries the clicked path and the
                                // position in the shown list.
                                Share.my_photos_position = selectedPos;
                                Share.imagePhotoList = imageList;

                                TinyDB tinyDB = new TinyDB(ViewHiddenMeadiaActivity.this);
                                tinyDB.saveImgList("img_list", Share.imagePhotoList);
                                tinyDB.putInt("pos", Share.my_photos_position);
                                tinyDB.putBoolean(Share.IS_PREV_ACT_FAV, false);

                                Intent a = new Intent(ViewHiddenMeadiaActivity.this, GalleryPreview.class);
                                a.putExtra("path", imageList1.get(position).get("path"));
                                a.putExtra("album_name", "");
                                a.putExtra("et_search", et_search.getText().toString());
                                a.putExtra("total_image", imageList.size());
                                a.putExtra("album_path", "");
                                a.putExtra("position", position);
                                a.putExtra("isOpenAd", false);
                                a.putExtra("fromCamera", false);
                                startActivity(a);
                            } catch (ConcurrentModificationException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    // Video items open VideoPlayerActivity2 with the path taken from the shown
                    // list, which is Share.imageData while a search is active. Only the path and
                    // the search text are passed.
                    singleVideoAdapter = new SingleVideoAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
                    galleryGridView.setAdapter(singleVideoAdapter);
                    galleryGridView.setVisibility(View.VISIBLE);
                    singleVideoAdapter.notifyDataSetChanged();

                    // on list item click
                    galleryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            ArrayList<HashMap<String, String>> imageList1;
                            if (et_search.getText().toString().trim().isEmpty()) {
                                imageList1 = imageList;
                            } else {
                                imageList1 = singleVideoAdapter.getData();
                                for (int j = 0; j < imageList.size(); j++) {
                                    imageList.get(j).get("image_name").contentEquals(imageList1.get(position).get("image_name"));
                                }
                            }
                            relative_main1.setVisibility(View.VISIBLE);
                            relative_main2.setVisibility(View.GONE);
                            String url_video = imageList1.get(position).get("path");
                            Intent in = new Intent(ViewHiddenMeadiaActivity.this, VideoPlayerActivity2.class);
                            in.putExtra("et_search", et_search.getText().toString());
                            in.putExtra("Video URL", url_video);
                            startActivity(in);
                        }
                    });
                }

            }

            try {
                // The dialog is cancelled and the field is set to null, so the next onPreExecute
                // sees no dialog and opens one with its own message.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                    mDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // A new dialog is opened only when none is showing, which keeps the one onCreate
                // opens. The list is cleared here on the main thread before doInBackground refills
                // it. The current adapter still holds this same list until onPostExecute installs
                // a new one.
                if (mDialog == null || !mDialog.isShowing()) {
                    openDialog(message);
                }
                imageList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onPaintingClick(final int position) {
            animator.enter(position, true);
        }

    }

    /**
     * Grid adapter for images with a name filter. data is what the grid shows and data2 is the
     * unfiltered source; both start as the list passed in, which is imageList in every call in
     * this activity. Filter results replace data and are also published to Share.imageData.
     */
    public class SingleAlbumAdapter extends BaseAdapter implements Filterable {
        private Activity activity;
        private ArrayList<HashMap<String, String>> data;
        /**
         * The thumbnail defaults of 100 pixels apply only to the two-argument constructor. Every
         * call in this activity uses the four-argument form with Share's cell size.
         */
        float thumbWidth = 100, thumbHeight = 100;
        public ArrayList<HashMap<String, String>> getData = new ArrayList<>();
        /**
         * position holds the last position passed to getView; it is overwritten on every bind.
         */
        int position;

        private ArrayList<HashMap<String, String>> data2;
        /**
         * searchResults belongs to the adapter and is never cleared, so matches build up across
         * repeated filter calls on the same instance. onTextChanged builds a new adapter for each
         * change, so each of its filters starts empty.
         */
        ArrayList<HashMap<String, String>> searchResults = new ArrayList<>();

        public SingleAlbumAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
            activity = a;
            data = d;
            data2 = d;
        }

        public SingleAlbumAdapter(Activity a, ArrayList<HashMap<String, String>> d, float thumbWidth, float thumbHeight) {
            activity = a;
            data = d;
            data2 = d;
            this.thumbWidth = thumbWidth;
            this.thumbHeight = thumbHeight;
        }

        public int getCount() {
            // The count follows data, so after a filter the grid shows only the matching entries.
            return data.size();
        }

        /**
         * Returns the shared Share.imageData rather than an adapter field. That holds the most
         * recent non-empty filter result from either adapter.
         */
        public ArrayList<HashMap<String, String>> getData() {
            return Share.imageData;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    if (constraint == null || constraint.length() == 0) {
                        results.values = data2;
                        results.count = data2.size();
                    } else {
                        for (HashMap<String, String> temp : data2) {
                            String path = temp.get("path");
                            String name = new File(path.toString()).getName();
                            if (name.toLowerCase().toLowerCase().contains(constraint)) {
                                searchResults.add(temp);
                            }
                        }
                        Share.imageData = searchResults;
                        results.values = Share.imageData;
                        results.count = Share.imageData.size();
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // publishResults runs on the main thread. The result list becomes data, the
                    // grid and the "Photo Not Found!" text are toggled, and notifyDataSetChanged
                    // redraws with the new count.
                    data = (ArrayList<HashMap<String, String>>) results.values;
                    if (data.size() == 0) {
                        galleryGridView.setVisibility(View.GONE);
                        tv_not_found.setText("Photo Not Found!");
                        tv_not_found.setVisibility(View.VISIBLE);
                    } else {
                        tv_not_found.setVisibility(View.GONE);
                        galleryGridView.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                }
            };
            return filter;
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public void getPosition() {
            HashMap<String, String> images = new HashMap<>();
            images = data.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SingleAlbumViewHolder holder;
            View vi = convertView;
            this.position = position;
            if (convertView == null) {
                holder = new SingleAlbumViewHolder();
                vi = LayoutInflater.from(activity).inflate(R.layout.single_album_row, parent, false);
                holder.image = vi.findViewById(R.id.galleryImage);
                RelativeLayout list_layout = vi.findViewById(R.id.ll_selected);
                holder.transparentLayout = vi.findViewById(R.id.ll_transparent);
                holder.title = vi.findViewById(R.id.tv_title123);

                holder.progress = vi.findViewById(R.id.progressBar);
                holder.progress.getIndeterminateDrawable().setColorFilter(Share.getAppPrimaryColor(ViewHiddenMeadiaActivity.this), PorterDuff.Mode.SRC_IN);


                vi.setTag(holder);
            } else holder = (SingleAlbumViewHolder) convertView.getTag();
            // Each child view's id is set to the row position on every bind, so recycled views
            // take the id of the row they now show.
            holder.image.setId(position);
            holder.transparentLayout.setId(position);
            holder.title.setId(position);
            holder.progress.setId(position);
            // The image and overlay are sized to the thumbnail dimensions, rounded to whole
            // pixels; for example, 284.2 becomes 284.
            holder.image.setLayoutParams(new FrameLayout.LayoutParams(Math.round(thumbWidth), Math.round(thumbHeight)));
            holder.transparentLayout.setLayoutParams(new FrameLayout.LayoutParams(Math.round(thumbWidth), Math.round(thumbHeight)));

            HashMap<String, String> images = new HashMap<>();
            try {

                if (data.size() > position) {
                    images = data.get(position);
                    String image_name = images.get("image_name");

                    // The title is the name split on dots. For a dot-prefixed name, element 0 is
                    // an empty string, so element 1 is used: ".IMG_01.jpg" splits into ["",
                    // "IMG_01", "jpg"] and shows "IMG_01". A name like "photo.v2.png" shows
                    // "photo".
                    String extension = "";
                    String[] temparray = image_name.split("\\.");
                    if (temparray.length > 0) {
                        extension = temparray[temparray.length - 1];
                    }
                    if (image_name.startsWith(".")) {
                        holder.title.setText(temparray[1]);
                    } else {
                        holder.title.setText(temparray[0]);
                    }

                    // The spinner stays visible until Glide reports back. Both listener methods
                    // return true, so Glide does not set the target itself; the listener hides the
                    // spinner and sets either the loaded drawable or the broken-image icon.
                    holder.progress.setVisibility(View.VISIBLE);
                    // An effectively final copy of the holder lets the anonymous listener reach
                    // the same row views.
                    SingleAlbumViewHolder finalHolder1 = holder;
                    Glide.with(activity)
                            .load(new File(images.get("path")))
                            .error(R.drawable.ic_action_broken)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false)
                            .fitCenter()
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    finalHolder1.progress.setVisibility(View.GONE);
                                    finalHolder1.image.setImageResource(R.drawable.ic_action_broken);
                                    Log.e(TAG, "onException: " + e);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    finalHolder1.progress.setVisibility(View.GONE);
                                    finalHolder1.image.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.image);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return vi;
        }
    }

    /**
     * Video counterpart of SingleAlbumAdapter, with a duration label and a play-icon overlay. Here
     * searchResults is created inside each filter call, so results never build up across calls on
     * one instance.
     */
    public class SingleVideoAlbumAdapter extends BaseAdapter implements Filterable {
        private Activity activity;
        private ArrayList<HashMap<String, String>> data;
        float thumbWidth = 100, thumbHeight = 100;
        public ArrayList<HashMap<String, String>> getData = new ArrayList<>();

        private ArrayList<HashMap<String, String>> data2;

        public SingleVideoAlbumAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
            activity = a;
            data = d;
            data2 = d;
        }

        public SingleVideoAlbumAdapter(Activity a, ArrayList<HashMap<String, String>> d, float thumbWidth, float thumbHeight) {
            activity = a;
            data = d;
            data2 = d;
            this.thumbWidth = thumbWidth;
            this.thumbHeight = thumbHeight;
        }

        public int getCount() {
            return data.size();
        }

        public ArrayList<HashMap<String, String>> getData() {
            return Share.imageData;
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    if (constraint == null || constraint.length() == 0) {
                        results.values = data2;
                        results.count = data2.size();
                    } else {
                        // A new list is created for every query, and it also becomes
                        // Share.imageData, which getData and select-all read afterwards.
                        ArrayList<HashMap<String, String>> searchResults = new ArrayList<>();
                        for (HashMap<String, String> temp : data2) {
                            String path = temp.get("path");
                            String name = new File(path.toString()).getName();
                            if (name.toLowerCase().toLowerCase().contains(constraint)) {
                                searchResults.add(temp);
                            }
                        }
                        Share.imageData = searchResults;

                        results.values = Share.imageData;
                        results.count = Share.imageData.size();
                    }
                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    data = (ArrayList<HashMap<String, String>>) results.values;
                    if (data.size() == 0) {
                        galleryGridView.setVisibility(View.GONE);
                        tv_not_found.setText("Video Not Found!");
                        tv_not_found.setVisibility(View.VISIBLE);
                    } else {
                        tv_not_found.setVisibility(View.GONE);
                        galleryGridView.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                }
            };
            return filter;
        }

        public Object getItem(int position) {
            // getItem returns the position as an Integer rather than the entry's map.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SingleVideoAlbumViewHolder holder;
            View vi = convertView;
            if (convertView == null) {
                holder = new SingleVideoAlbumViewHolder();
                vi = LayoutInflater.from(activity).inflate(R.layout.single_video_row, parent, false);
                holder.image = vi.findViewById(R.id.galleryImage);
                holder.videoIconLayout = vi.findViewById(R.id.relative_video_icon);
                holder.duration = vi.findViewById(R.id.txtDuration);
                holder.transparentLayout = vi.findViewById(R.id.ll_transparent);
                holder.title = vi.findViewById(R.id.tv_title);

                holder.progress = vi.findViewById(R.id.progressBar);
                holder.progress.getIndeterminateDrawable().setColorFilter(Share.getAppPrimaryColor(ViewHiddenMeadiaActivity.this), PorterDuff.Mode.SRC_IN);

                vi.setTag(holder);
            } else holder = (SingleVideoAlbumViewHolder) convertView.getTag();
            holder.image.setId(position);
            holder.videoIconLayout.setId(position);
            holder.duration.setId(position);
            holder.transparentLayout.setId(position);
            holder.title.setId(position);
            holder.progress.setId(position);

            HashMap<String, String> mapData = new HashMap<>();
            if (data.size() > position) {
                // The duration string is the millisecond value from loading, or "00" when the file
                // could not be opened. Function.getDuration formats it, and the result is shown in
                // parentheses.
                mapData = data.get(position);

                holder.duration.setText("(" + Function.getDuration(mapData.get("duration")) + ")");
                holder.image.setLayoutParams(new RelativeLayout.LayoutParams(Math.round(thumbWidth), Math.round(thumbHeight)));
                holder.videoIconLayout.setLayoutParams(new RelativeLayout.LayoutParams(Math.round(thumbWidth), Math.round(thumbHeight)));
                holder.transparentLayout.setLayoutParams(new FrameLayout.LayoutParams(Math.round(thumbWidth), Math.round(thumbHeight)));

                String image_name = mapData.get("image_name");

                // The title uses the same dot-splitting rule as the image adapter. For a name with
                // no dot, the one-element array gives the whole name as both title and extension.
                String[] temparray = image_name.split("\\.");
                String extension = temparray[temparray.length - 1];
                try {
                    if (image_name.startsWith(".")) {
                        holder.title.setText(temparray[1]);
                    } else {
                        holder.title.setText(temparray[0]);
                    }
                    holder.progress.setVisibility(View.VISIBLE);
                    // The play icon is hidden while the thumbnail loads and is shown only in
                    // onResourceReady. A failed load shows the broken-image icon with no play
                    // icon.
                    holder.videoIconLayout.setVisibility(View.INVISIBLE);
                    SingleVideoAlbumViewHolder finalHolder = holder;
                    Glide.with(activity)
                            .load(new File(mapData.get("path")))
                            .error(R.drawable.ic_action_broken)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false)
                            .fitCenter()
                            .centerCrop()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    finalHolder.progress.setVisibility(View.GONE);
                                    finalHolder.image.setImageResource(R.drawable.ic_action_broken);
                                    Log.e(TAG, "onException: " + e);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    finalHolder.progress.setVisibility(View.GONE);
                                    finalHolder.videoIconLayout.setVisibility(View.VISIBLE);
                                    finalHolder.image.setImageDrawable(resource);
                                    return true;
                                }
                            })
                            .into(holder.image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return vi;
        }
    }

    /**
     * Holds a row's child views so getView avoids repeated findViewById calls; it is stored as the
     * row's tag.
     */
    public class SingleAlbumViewHolder {
        ImageView image;
        TextView title;
        LinearLayout transparentLayout;
        ProgressBar progress;
    }

    /**
     * Same role as SingleAlbumViewHolder, plus the duration label and the play-icon layout.
     */
    public class SingleVideoAlbumViewHolder {
        ImageView image;
        TextView title;
        TextView duration;
        RelativeLayout videoIconLayout;
        LinearLayout transparentLayout;
        ProgressBar progress;
    }

    /**
     * Unhides the checked files by removing the leading dot from their names in the same folder.
     * items is the adapter's shown list at the time of the click. checkedPositions is read in
     * onPreExecute on the main thread, before the background loop indexes items with it.
     */
    public class unhideImages extends AsyncTask<String, Void, Void> {
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        ActionMode actionMode;
        SparseBooleanArray checkedPositions;
        int unhiddenCount = 0;

        public unhideImages(ArrayList<HashMap<String, String>> items, ActionMode actionMode) {
            this.items = items;
            this.actionMode = actionMode;
        }

        @Override
        protected Void doInBackground(String... params) {
            // The loop starts one past the last index; SparseBooleanArray.get returns false for a
            // key it does not hold, so that index is skipped. Walking downwards lets
            // items.remove(i) run without shifting the lower indices still to be visited.
            for (int i = items.size(); i >= 0; i--) {
                if (checkedPositions.get(i)) {
                    String sourcePath ="";
                    if (search_type.equals("image"))
                        sourcePath = items.get(i).get("path");
                    else
                        sourcePath = items.get(i).get("path");
                    try {
                        File source = new File(sourcePath);
                        // Only existing, writable, dot-prefixed files are renamed; for example,
                        // ".IMG_1.jpg" becomes "IMG_1.jpg" in the same folder. unhiddenCount is
                        // increased before renameTo returns, so the toast reports attempted
                        // renames.
                        if(source.exists() && source.canWrite()) {
                            if (source.getName().startsWith(".")) {
                                Log.e(TAG, "doInBackground: before rename  unhide==>path==>" + source.getName() + "  renamepath==>" + source.getName().toString().substring(1));
                                File target = new File(source.getParent(), source.getName().toString().substring(1));
                                unhiddenCount++;
                                if (source.renameTo(target)) {
                                    Log.e(TAG, "doInBackground: after rename==>" + source.getName());
                                    // After a rename, both a scan broadcast and a
                                    // MediaScannerConnection scan are sent for the new path, so
                                    // the media index picks up the visible file.
                                    Uri root = Uri.fromFile(target);
                                    Intent scanFileIntent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    scanFileIntent1.setData(root);
                                    sendBroadcast(scanFileIntent1);
                                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{target.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.e(TAG, "onScanCompleted: ");
                                        }
                                    });
                                    // The entry is removed from items and then from imageList by
                                    // matching path. With no search active, items and imageList
                                    // are the same list, so the second search finds nothing left
                                    // to remove.
                                    items.remove(i);
                                    for (int j = imageList.size() - 1; j >= 0; j--) {
                                        String videoImagePath ="";
                                        if (search_type.equals("image"))
                                            videoImagePath = imageList.get(j).get("path");
                                        else
                                            videoImagePath = imageList.get(j).get("path");
                                        if (videoImagePath.contentEquals(sourcePath)) {
                                            imageList.remove(j);
                                            break;
                                        }
                                    }
                                } else {
                                    // A failed rename is retried up to ten times, stopping at the
                                    // first success, which then gets the same scan and list
                                    // removal as above.
                                    for (int k = 0; k  < 10; k++) {
                                        if (source.renameTo(target)) {
                                            Log.e(TAG, "doInBackground: after rename==>" + source.getName());
                                            Uri root = Uri.fromFile(target);
                                            Intent scanFileIntent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            scanFileIntent1.setData(root);
                                            sendBroadcast(scanFileIntent1);
                                            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{target.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.e(TAG, "onScanCompleted: ");
                                                }
                                            });
                                            items.remove(i);
                                            for (int j = imageList.size() - 1; j >= 0; j--) {
                                                String videoImagePath = "";
                                                if (search_type.equals("image"))
                                                    videoImagePath = imageList.get(j).get("path");
                                                else
                                                    videoImagePath = imageList.get(j).get("path");
                                                if (videoImagePath.contentEquals(sourcePath)) {
                                                    imageList.remove(j);
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (SQLiteFullException e) {
                        Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (deleteProgressBar != null && deleteProgressBar.isShowing()) {
                    deleteProgressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (unhiddenCount == 0) {
                Toast.makeText(ViewHiddenMeadiaActivity.this, "0 Media unhide.", Toast.LENGTH_SHORT).show();
            } else {
                Share.is_loaded_hidden_folder = false;
                Toast.makeText(ViewHiddenMeadiaActivity.this, unhiddenCount + " Media unhide successfully", Toast.LENGTH_SHORT).show();
            }
            Share.loadAgainFavData = false;
            if (search_type.equals("image"))
                Share.GalleryPhotoLoad = false;
            else
                Share.GalleryVideoLoad = false;
            et_search.setText("");
            et_search.setCursorVisible(false);
            actionMode.finish();
            if (imageList.size() == 0) {
                finish();
                Share.is_loaded_hidden_folder = false;
            } else {
                loadMedia("Loading...");
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                showDeleteProgressBar("Unhiding..");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // items.get(0) is read before the positions, so the task needs a non-empty shown list.
            File source = new File(items.get(0).get("path"));
            checkedPositions = galleryGridView.getCheckedItemPositions();
            int cnt = checkedPositions.size();
        }
    }

    /**
     * Hides the checked files by renaming each file whose name lacks a leading dot to the same
     * name with a dot in front, in the same folder. The lists are not edited here; onPostExecute
     * reloads the folder to reflect the change.
     */
    public class hideImages extends AsyncTask<String, Void, Void> {
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        ActionMode actionMode;
        SparseBooleanArray checkedPositions;
        int hiddenCount = 0;

        public hideImages(ArrayList<HashMap<String, String>> items, ActionMode actionMode) {
            this.items = items;
            this.actionMode = actionMode;
        }

        @Override
        protected Void doInBackground(String... params) {
            for (int i = items.size(); i >= 0; i--) {
                if (checkedPositions.get(i)) {
                    String sourcePath ="";
                    if (search_type.equals("image"))
                        sourcePath = items.get(i).get("path");
                    else
                        sourcePath = items.get(i).get("path");
                    try {
                        File source = new File(sourcePath);
                        if(source.exists() && source.canWrite()) {
                            // hiddenCount is increased before renameTo, and the rename result is
                            // not checked, so the count reflects attempts. The scan broadcast and
                            // the connection scan are both sent for the original path.
                            if (!source.getName().startsWith(".")) {
                                File target = new File(source.getParent(), "." + source.getName());
                                hiddenCount++;
                                source.renameTo(target);
                                Uri root = Uri.fromFile(source);
                                Intent scanFileIntent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                scanFileIntent1.setData(root);
                                sendBroadcast(scanFileIntent1);
                                MediaScannerConnection.scanFile(ViewHiddenMeadiaActivity.this, new String[]{sourcePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.e(TAG, "onScanCompleted: ");
                                    }
                                });
                            }
                        }
                    } catch (SQLiteFullException e) {
                        Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (deleteProgressBar != null && deleteProgressBar.isShowing()) {
                    deleteProgressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (hiddenCount == 0) {
                Toast.makeText(ViewHiddenMeadiaActivity.this, "0 Media hide", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ViewHiddenMeadiaActivity.this, hiddenCount + " Media hide successfully", Toast.LENGTH_SHORT).show();
            }
            if (search_type.equals("image"))
                Share.GalleryPhotoLoad = false;
            else
                Share.GalleryVideoLoad = false;
            Share.loadAgainFavData = false;
            et_search.setText("");
            et_search.setCursorVisible(false);
            actionMode.finish();
            loadMedia("Loading...");
        }

        @Override
        protected void onPreExecute() {
            try {
                showDeleteProgressBar("hiding..");
            } catch (Exception e) {
                e.printStackTrace();
            }
            File source = new File(items.get(0).get("path"));
            checkedPositions = galleryGridView.getCheckedItemPositions();
            int cnt = checkedPositions.size();
        }
    }

    /**
     * Moves the checked files into the chosen folder, giving each one a new name built from the
     * current time, its position index and its extension. For a .jpg at position 3 the name is the
     * "yyyyMMdd_HHmmss" stamp followed by "_3_1.jpg"; the index keeps names distinct within the
     * same second. It is started on the thread-pool executor.
     */
    public class moveAlbum extends AsyncTask<String, Void, Void> {
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        ActionMode actionMode;
        String targetPath = "";
        SparseBooleanArray checkedPositions;
        int movedCount = 0;
        boolean sameParent = false;
        int totalCount = 0;

        public moveAlbum(ArrayList<HashMap<String, String>> items, ActionMode actionMode, String targetPath) {
            this.items = items;
            this.actionMode = actionMode;
            this.targetPath = targetPath;
        }

        File targetDir = null;
        File target = null;

        @Override
        protected Void doInBackground(String... params) {
            for (int i = items.size(); i >= 0; i--) {
                if (checkedPositions.get(i)) {
                    String path ="";
                    if (search_type.equals("image"))
                        path = items.get(i).get("path");
                    else
                        path = items.get(i).get("path");
                    File source = new File(path);
                    try {
                        // The extension is the last dot-separated part of the source name. The
                        // target file is created empty first, and then filled by the copy below.
                        String[] image_name = source.getName().split("\\.");
                        String ext = image_name[image_name.length - 1];
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        target = new File(targetDir, timeStamp + "_" + i + "_1." + ext);
                        if (!target.exists()) {
                            target.createNewFile();
                        }
                        Log.e("TAG", "MOVE PATH==>" + target.getPath());
                        Log.e("TAG", "ORG PATH==>" + source.getPath());
                    } catch (SQLiteFullException e) {
                        Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        File sourceLocation = new File(path);
                        File targetLocation = new File(target.getPath());
                        Log.e("TAG", "Source location: " + sourceLocation.toString());
                        Log.e("TAG", "Target location: " + targetLocation.toString());

                        InputStream in = new FileInputStream(sourceLocation);
                        OutputStream out = new FileOutputStream(targetLocation);

                        // The copy uses a 1 KB buffer and repeats until read returns 0 or less;
                        // read returns -1 at end of file.
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        in.close();
                        out.close();

                        // sameParent becomes true if any moved file came from the target folder,
                        // compared ignoring case. It only changes the wording to "Replaced" in
                        // onPostExecute.
                        if (sourceLocation.getParent().equalsIgnoreCase(targetLocation.getParent())) {
                            sameParent = true;
                        }


                        ContentResolver cr = getContentResolver();
                        // The image media-store row whose DATA column equals the old path is
                        // removed before the file is deleted. movedCount rises only when the
                        // delete succeeds, so a copy whose source survives is not counted.
                        cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{path});

                        if (source.delete()) {
                            movedCount++;
                        }

                        Uri myUrii = Uri.fromFile(target);
                        Intent outt = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        outt.setData(myUrii);
                        sendBroadcast(outt);
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{target.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("TAG", "Success Scanned######");
                            }
                        });
                    } catch (SQLiteFullException e) {
                        Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (search_type.equals("image"))
                Share.GalleryPhotoLoad = false;
            else
                Share.GalleryVideoLoad = false;

            if (sameParent) {
                if (movedCount > 0) {
                    Share.is_loaded_hidden_folder = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dissmisProgressDialog();
                            if (totalCount == movedCount) {
                                Toast.makeText(getOuterActivity(), movedCount + " Replaced successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getOuterActivity(), movedCount + " Replaced successfully and another move fail", Toast.LENGTH_SHORT).show();
                            }


                            if (isInForGround) {
                                Intent intent;
                                if (search_type.equals("image")) {
                                    intent = new Intent(context, AlbumActivity.class);
                                } else {
                                    intent = new Intent(context, VideoAlbumActivity.class);
                                }
                                intent.putExtra("name", targetDir.getName());
                                intent.putExtra("album_path", targetDir.getPath());
                                intent.putExtra("hiden", "false");
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                                finish();
                            } else {
                                actionMode.finish();
                            }
                        }
                    }, 6000);
                } else {
                    dissmisProgressDialog();
                    actionMode.finish();
                    Toast.makeText(ViewHiddenMeadiaActivity.this, "Replace failed", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (movedCount > 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dissmisProgressDialog();
                            if (totalCount == movedCount) {
                                Toast.makeText(getOuterActivity(), movedCount + " Move successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getOuterActivity(), movedCount + " Move successfully and another move fail", Toast.LENGTH_SHORT).show();
                            }
                            if (isInForGround) {
                                Intent intent;
                                if (search_type.equals("image")) {
                                    intent = new Intent(context, AlbumActivity.class);
                                } else {
                                    intent = new Intent(context, VideoAlbumActivity.class);
                                }
                                intent.putExtra("name", targetDir.getName());
                                intent.putExtra("album_path", targetDir.getPath());
                                intent.putExtra("hiden", "false");
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                                finish();
                            } else {
                                actionMode.finish();
                            }
                        }
                    }, 6000);

                } else {
                    dissmisProgressDialog();
                    actionMode.finish();
                    Toast.makeText(ViewHiddenMeadiaActivity.this, "Move failed", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                showDeleteProgressBar("Moving..");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // totalCount is the size of the grid's checked-position array. The toasts compare it
            // with movedCount to decide between plain success and partial failure wording.
            checkedPositions = galleryGridView.getCheckedItemPositions();
            int cnt = checkedPositions.size();
            totalCount = cnt;
            Log.e("TAG", "TOTAL MOVE==>" + totalCount);
            targetDir = new File(targetPath);
            if (targetDir.exists()) {
                targetDir.mkdir();
            }
        }


        /**
         * Gives the delayed Runnable the enclosing activity to use as the toast's context.
         */
        final ViewHiddenMeadiaActivity getOuterActivity() {
            return ViewHiddenMeadiaActivity.this;
        }

    }

    /**
     * Copies the checked files into the chosen folder under the same timestamp, index and
     * extension naming as moveAlbum, leaving the sources in place. It is started on AsyncTask's
     * default executor.
     */
    public class copyItems extends AsyncTask<String, Void, Void> {
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        ActionMode actionMode;
        String targetPath = "";
        SparseBooleanArray checkedPositions;
        int copiedCount = 0;
        int totalCount = 0;

        public copyItems(ArrayList<HashMap<String, String>> items, ActionMode actionMode, String targetPath) {
            this.items = items;
            this.actionMode = actionMode;
            this.targetPath = targetPath;
        }

        File targetDir = null;
        File target = null;

        @Override
        protected Void doInBackground(String... params) {

            for (int i = items.size(); i >= 0; i--) {
                if (checkedPositions.get(i)) {
                    String path ="";
                    if (search_type.equals("image"))
                        path = items.get(i).get("path");
                    else
                        path = items.get(i).get("path");
                    try {
                        File oldLocation = new File(path);
                        // Get the extension of the file.
                        String[] image_name = oldLocation.getName().split("\\.");
                        String ext = image_name[image_name.length - 1];
                        // newLocation is used only for its parent, which is targetDir, so the copy
                        // lands directly in the chosen folder.
                        File newLocation = new File(targetDir.getPath() + "/" + oldLocation.getName());

                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        target = new File(newLocation.getParent(), timeStamp + "_" + i + "_1." + ext);
                        if (!target.exists()) {
                            target.createNewFile();
                        }
                        Log.e(TAG, "COPY IMAGE==>" + target.getName());
                    } catch (SQLiteFullException e) {
                        Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        File sourceLocation = new File(path);
                        File targetLocation = new File(target.getPath());
                        Log.e("TAG", "Source location: " + sourceLocation.toString());
                        Log.e("TAG", "Target location: " + targetLocation.toString());

                        InputStream in = new FileInputStream(sourceLocation);
                        OutputStream out = new FileOutputStream(targetLocation);

                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        in.close();
                        out.close();

                        sourceLocation.getParent().equalsIgnoreCase(targetLocation.getParent());
                        Uri myUrii = Uri.fromFile(target);
                        Intent out1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        out1.setData(myUrii);
                        sendBroadcast(out1);
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{target.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e(TAG, "onScanCompleted File====>######################");
                            }
                        });

                        // copiedCount rises only after the stream copy, the scan broadcast and the
                        // connection scan have all run without throwing.
                        copiedCount++;
                    } catch (SQLiteFullException e) {
                        Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (search_type.equals("image"))
                Share.GalleryPhotoLoad = false;
            else
                Share.GalleryVideoLoad = false;

            et_search.setText("");
            et_search.setCursorVisible(false);
            if (copiedCount > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dissmisProgressDialog();
                        if (isInForGround) {
                            if (totalCount == copiedCount) {
                                if (copiedCount != 0)
                                    Toast.makeText(getOuterActivity(), copiedCount + " Copy successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getOuterActivity(), copiedCount + " Copy successfully and another copy fail", Toast.LENGTH_SHORT).show();
                            }
                            Intent intent;
                            if (search_type.equals("image")) {
                                intent = new Intent(context, AlbumActivity.class);
                            } else {
                                intent = new Intent(context, VideoAlbumActivity.class);
                            }
                            intent.putExtra("name", targetDir.getName());
                            intent.putExtra("album_path", targetDir.getPath());
                            intent.putExtra("hiden", "false");
                            startActivity(intent);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                            finish();
                        } else {
                            actionMode.finish();
                        }
                    }
                }, 6000);
            } else {
                dissmisProgressDialog();
                Toast.makeText(ViewHiddenMeadiaActivity.this, "Copy failed", Toast.LENGTH_SHORT).show();
                actionMode.finish();
            }

        }

        @Override
        protected void onPreExecute() {
            try {
                showDeleteProgressBar("Copying..");
            } catch (Exception e) {
                e.printStackTrace();
            }
            checkedPositions = galleryGridView.getCheckedItemPositions();
            int cnt = checkedPositions.size();
            totalCount = cnt;
            targetDir = new File(targetPath);
            if (targetDir.exists()) {
                targetDir.mkdir();
            }
        }

        final ViewHiddenMeadiaActivity getOuterActivity() {
            return ViewHiddenMeadiaActivity.this;
        }

    }

    /**
     * Deletes the checked files that exist and are writable. For each one it removes the image
     * media-store row for its path, deletes the file, scans the old path and drops the entry from
     * items and imageList. There is no reload afterwards; clearing the search in onPostExecute
     * rebuilds the adapter from the trimmed imageList.
     */
    public class deleteItems extends AsyncTask<String, Void, Void> {
        ArrayList<HashMap<String, String>> items = new ArrayList<>();
        ActionMode actionMode;
        SparseBooleanArray checkedPositions;
        int deletedCount = 0;
        int totalCount = 0;

        public deleteItems(ArrayList<HashMap<String, String>> items, ActionMode actionMode) {
            this.items = items;
            this.actionMode = actionMode;
        }

        @Override
        protected Void doInBackground(String... params) {
            for (int i = items.size(); i >= 0; i--) {
                if (checkedPositions.get(i)) {
                    String sourcePath ="";
                    if (search_type.equals("image"))
                        sourcePath = items.get(i).get("path");
                    else
                        sourcePath = items.get(i).get("path");
                    try {
                        File source = new File(sourcePath);

                        if (source.exists() && source.canWrite()) {
                            // deletedCount is increased before delete() runs, and the delete
                            // result is not checked, so the toast reports the files that were
                            // tried.
                            deletedCount++;
                            Log.e(TAG, "doInBackground: digan" + source.exists());
                            Log.e(TAG, "doInBackground: digan" + source.getAbsolutePath());

                            ContentResolver cr = ViewHiddenMeadiaActivity.this.getContentResolver();
                            cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{sourcePath});
                            source.delete();
                            Uri root = Uri.fromFile(source);
                            Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            scanFileIntent.setData(root);
                            sendBroadcast(scanFileIntent);
                            MediaScannerConnection.scanFile(ViewHiddenMeadiaActivity.this, new String[]{sourcePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.e(TAG, "onScanCompleted: ");
                                }
                            });
                            // With no search active, items and imageList are the same list, so
                            // removing from items already removes the entry from imageList, and
                            // the following search finds no match.
                            items.remove(i);

                            for (int j = imageList.size() - 1; j >= 0; j--) {
                                String videoImagePath =  imageList.get(j).get("path");
                                if (videoImagePath.contentEquals(sourcePath)) {
                                    imageList.remove(j);
                                    break;
                                }
                            }
                        }
                    } catch (SQLiteFullException e) {
                        Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                if (deleteProgressBar != null && deleteProgressBar.isShowing()) {
                    deleteProgressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (deletedCount > 0) {
                if (totalCount == deletedCount)
                    Toast.makeText(ViewHiddenMeadiaActivity.this, deletedCount + " Delete successfully", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(ViewHiddenMeadiaActivity.this, deletedCount + " Deleted successfully and another delete fail", Toast.LENGTH_SHORT).show();
                Share.is_loaded_hidden_folder = false;
            } else {
                Toast.makeText(ViewHiddenMeadiaActivity.this, "Delete failed..", Toast.LENGTH_SHORT).show();
            }

            if (imageList.size() == 0) {
                finish();
            }
            et_search.setText("");
            et_search.setCursorVisible(false);
            actionMode.finish();
        }

        @Override
        protected void onPreExecute() {
            try {
                showDeleteProgressBar("Deleting..");
            } catch (Exception e) {
                e.printStackTrace();
            }
            File source = new File(items.get(0).get("path"));

            checkedPositions = galleryGridView.getCheckedItemPositions();
            int cnt = checkedPositions.size();
            totalCount = cnt;
        }
    }

    public void openDialog(String message) {
        // Creates a new non-cancelable, untitled dialog with a transparent background and the
        // given message. Each call replaces mDialog, which LoadHiddenMedia uses to detect an open
        // dialog.
        try {
            mDialog = new Dialog(this);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setContentView(R.layout.dialog_progress);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
            TextView txt_empty = mDialog.findViewById(R.id.text);
            txt_empty.setText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDeleteProgressBar(String string) {
        // Builds a new non-cancelable spinner for a batch task, with the custom progress drawable.
        // Each call replaces deleteProgressBar, which the tasks and onDestroy dismiss.
        try {
            deleteProgressBar = new ProgressDialog(this);
            deleteProgressBar.setCancelable(false);
            deleteProgressBar.setMessage("" + string);
            deleteProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            deleteProgressBar.setProgress(0);
            Drawable draw = getResources().getDrawable(R.drawable.progress);
            deleteProgressBar.setIndeterminateDrawable(draw);
            deleteProgressBar.setCancelable(false);
            deleteProgressBar.setCanceledOnTouchOutside(false);
            deleteProgressBar.setMax(100);
            deleteProgressBar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the contextual action bar of the modal grid selection: it swaps the header bars,
     * keeps the selection count in the title and starts the confirm dialogs and file tasks for
     * each menu action.
     */
    public class MultiChoiceModeListener implements AbsListView.MultiChoiceModeListener {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Both header bars are hidden while the action mode is open. The menu is saved so the
            // select-all icon can be changed later.
            selectAll = false;
            Log.e(TAG, "onCreateActionMode: ");
            relative_main1.setVisibility(View.GONE);
            relative_main2.setVisibility(View.GONE);
            mode.getMenuInflater().inflate(R.menu.menu_hidden_media, menu);
            mode.setTitle("Select Images");
            ViewHiddenMeadiaActivity.this.menu = menu;
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            Log.e(TAG, "onDestroyActionMode: ");
            // Leaving selection mode clears the search, which rebuilds the full-list adapter, and
            // shows the title bar again.
            et_search.setText("");
            et_search.setCursorVisible(false);
            relative_main1.setVisibility(View.VISIBLE);
            selectAll = false;
            countItem = 0;
        }

        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.it_select_all: {
                    Log.e(TAG, "onActionItemClicked: selectAll: " + selectAll);
                    // During a search, the shared search result is used as the shown list, while
                    // imageList keeps the full list.
                    ArrayList<HashMap<String, String>> shownList = imageList;
                    // While searching, the shown list is Share.imageData. imageList still holds
                    // every entry.
                    if (!et_search.getText().toString().trim().isEmpty()) {
                        if (search_type.equals("image")) {
                            shownList = singleAlbumAdapter.getData();
                        } else {
                            shownList = singleVideoAdapter.getData();
                        }
                    }

                    ArrayList<HashMap<String, String>> item1 ;
                    if (search_type.equals("image"))
                        item1 = ((SingleAlbumAdapter) galleryGridView.getAdapter()).data;
                    else
                        item1 = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;

                    // The selection counts as complete when the adapter's shown list is as long as
                    // the checked count. For example, with 5 shown and 2 checked, the else branch
                    // checks all 5. With 5 of 5 already checked, the icon resets and the mode
                    // ends, which clears the checks.
                    if(item1.size() == galleryGridView.getCheckedItemCount()) {
                        selectAll = true;
                    }else{
                        selectAll = false;
                    }
                    if (!selectAll) {
                        // countItem starts at 1 and rises per row, but each setItemChecked call
                        // fires onItemCheckedStateChanged, which overwrites countItem with the
                        // grid's real checked count.
                        countItem =1;
                        menu.findItem(R.id.it_select_all).setIcon(ContextCompat.getDrawable(ViewHiddenMeadiaActivity.this, R.drawable.ic_cheakdone));
                        // Checks positions 0 to shownList.size()-1, which is the filtered size
                        // when a search is active.
                        for (int i = 0; i < shownList.size(); i++) {
                            galleryGridView.setItemChecked(i, true);
                            countItem++;
                        }
                        selectAll = true;
                    } else {
                        menu.findItem(R.id.it_select_all).setIcon(ContextCompat.getDrawable(ViewHiddenMeadiaActivity.this, R.drawable.ic_cheakdone_unselectes));
                        selectAll = false;
                        mode.finish();
                    }
                    return true;
                }
                case R.id.it_copyTo:
                    // The directory chooser opens only when Share.showMemoryAlert returns true.
                    // The chosen folder must be writable. The sizes of the checked, existing,
                    // non-empty files are summed and compared with MemoryUtil's free external
                    // space. For example, files of 400, 300 and 0 bytes need 700 bytes; with 650
                    // free, only the low-space toast appears.
                    if (Share.showMemoryAlert(ViewHiddenMeadiaActivity.this)) {
                        DirectoryChooserDialog directoryChooserDialog = new DirectoryChooserDialog(ViewHiddenMeadiaActivity.this,
                                new DirectoryChooserDialog.ChosenDirectoryListener() {
                                    @Override
                                    public void onChosenDir(String chosenDir) {
                                        try {
                                            File source = new File(chosenDir);
                                            if (source.canWrite()) {

                                                ArrayList<HashMap<String, String>> item ;
                                                if (search_type.equals("image"))
                                                    item = ((SingleAlbumAdapter) galleryGridView.getAdapter()).data;
                                                else
                                                    item = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;

                                                SparseBooleanArray checkedPositions = galleryGridView.getCheckedItemPositions();
                                                long uncopiedSize = 0;
                                                // This walks from one past the last index down to 0;
                                                // positions that are not checked return false from
                                                // the sparse array and are skipped.
                                                for (int i = item.size(); i >= 0; i--) {
                                                    if (checkedPositions.get(i)) {
                                                        String sourcePath = item.get(i).get("path");
                                                        File source1 = new File(sourcePath);
                                                        if (source1.exists()) {
                                                            if (source1.length() != 0) {
                                                                uncopiedSize = uncopiedSize + source1.length();
                                                            }
                                                        }
                                                    }
                                                }
                                                if (uncopiedSize >= MemoryUtil.getFreeExternalMemorySize()) {
                                                    Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                                                } else {
                                                    new copyItems(item, mode, chosenDir).execute();
                                                }
                                            } else {
                                                Toast.makeText(ViewHiddenMeadiaActivity.this, "Sorry your current selected path is Read-Only you can not copy any file here.", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (SQLiteFullException e) {
                                            Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
// Toggle new folder button enabling
                        directoryChooserDialog.setNewFolderEnabled(true);
                        directoryChooserDialog.chooseDirectory("");
                    }
                    return true;
                case R.id.it_moveTo: {
                    // Uses the same writable-folder and free-space checks as copy, but starts
                    // moveAlbum on the thread-pool executor.
                    if (Share.showMemoryAlert(ViewHiddenMeadiaActivity.this)) {
                        DirectoryChooserDialog directoryChooserDialog = new DirectoryChooserDialog(ViewHiddenMeadiaActivity.this,
                                new DirectoryChooserDialog.ChosenDirectoryListener() {
                                    @Override
                                    public void onChosenDir(String chosenDir) {
                                        try {
                                            File source = new File(chosenDir);
                                            if (source.canWrite()) {

                                                ArrayList<HashMap<String, String>> item ;
                                                if (search_type.equals("image"))
                                                    item = ((SingleAlbumAdapter) galleryGridView.getAdapter()).data;
                                                else
                                                    item = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;

                                                SparseBooleanArray checkedPositions = galleryGridView.getCheckedItemPositions();
                                                long uncopiedSize = 0;
                                                for (int i = item.size(); i >= 0; i--) {
                                                    if (checkedPositions.get(i)) {
                                                        String sourcePath = item.get(i).get("path");
                                                        File source1 = new File(sourcePath);
                                                        if (source1.exists()) {
                                                            if (source1.length() != 0) {
                                                                uncopiedSize = uncopiedSize + source1.length();
                                                            }
                                                        }
                                                    }
                                                }
                                                if (uncopiedSize >= MemoryUtil.getFreeExternalMemorySize()) {
                                                    Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                                                } else {
                                                    new moveAlbum(item, mode, chosenDir).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                }
                                            } else {
                                                Toast.makeText(ViewHiddenMeadiaActivity.this, "Sorry your current selected path is Read-Only you can not copy any file here.", Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (SQLiteFullException e) {
                                            Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
// Toggle new folder button enabling
                        directoryChooserDialog.setNewFolderEnabled(true);
                        directoryChooserDialog.chooseDirectory("");
                    }
                }
                return true;
                case R.id.it_delete: {
                    final File source;
                    final ArrayList<HashMap<String, String>> list ;
                    // Only the first entry of the shown list is tested for write access, and the
                    // toast describes that as the folder being read-only. The deleteItems task
                    // later checks each checked file itself.
                    if (search_type.equals("image")) {
                        list = ((SingleAlbumAdapter) galleryGridView.getAdapter()).data;
                        source = new File(list.get(0).get("path"));
                    }
                    else {
                        list = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;
                        source = new File(list.get(0).get("path"));
                    }

                    if (source.canWrite()) {
                        AlertDialog alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialog_22)

                                .setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(context) + "'>Delete</font>"))
                                .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(context) + "'>Are you sure want to delete?</font>"))
                                .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        dialog.dismiss();
                                        new deleteItems(list, mode).execute();
                                    }
                                }).setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        alertDialogBuilder.show();
                        alertDialogBuilder.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(context));
                        alertDialogBuilder.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(context));
                    }
                    else{
                        Toast.makeText(ViewHiddenMeadiaActivity.this, "Sorry this folder is Read-Only you can not delete any file", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
                case R.id.it_share:
                    // Each checked file is turned into a content URI through FileProvider, using
                    // the authority formed from the package name plus ".provider". A file that
                    // cannot be mapped is skipped. setFlags replaces any earlier flags with the
                    // read grant, so apps that receive the shared items can open the URIs.
                    try {
                        ArrayList<Uri> uris = new ArrayList<Uri>();
                        ArrayList<HashMap<String, String>> item1;
                        if (search_type.equals("image"))
                            item1 = ((SingleAlbumAdapter) galleryGridView.getAdapter()).data;
                        else
                            item1 = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;
                        SparseBooleanArray checkedPositions = galleryGridView.getCheckedItemPositions();
                        for (int i = 0; i < item1.size(); i++) {
                            if (checkedPositions.get(i)) {
                                String sourcePath = item1.get(i).get("path");
                                try {
                                    File file = new File(sourcePath);
                                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                                    uris.add(uri);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        Log.e(TAG, "onActionItemClicked: it_share uriList SIZE >>>>> " + uris.size());
                        // Share.is_click_more_app is set before the chooser opens. Other code that
                        // reads this flag sees that the user left through sharing.
                        Share.is_click_more_app = true;
                        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Gallery");
                        if (search_type.equals("image"))
                            shareIntent.setType("image/*");
                        else
                            shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uris);
                        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareIntent, "Send to"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                case R.id.it_unhideimg: {
                    // The shown list is read when Yes is pressed, not when the dialog is built, so
                    // it matches the grid's current adapter.
                    AlertDialog alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialog_22)
                            .setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(context) + "'>Unhide</font>"))
                            .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(context) + "'>Are you sure want to unhide images?</font>"))
                            .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    ArrayList<HashMap<String, String>> item;
                                    if (search_type.equals("image"))
                                        item = ((SingleAlbumAdapter) galleryGridView.getAdapter()).data;
                                    else
                                        item = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;
                                    dialog.dismiss();
                                    new unhideImages(item, mode).execute();
                                }
                            }).setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    alertDialogBuilder.show();
                    alertDialogBuilder.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(context));
                    alertDialogBuilder.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(context));
                }
                return true;
                case R.id.it_hideimg: {
                    // The message mentions photos for both media types; the task itself hides
                    // whichever type the grid shows.
                    AlertDialog alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialog_22)
                            .setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(context) + "'>Hide</font>"))
                            .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(context) + "'>Are you sure want to hide photos?</font>"))
                            .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    ArrayList<HashMap<String, String>> item;
                                    if (search_type.equals("image"))
                                        item = ((SingleAlbumAdapter) galleryGridView.getAdapter()).data;
                                    else
                                        item = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;
                                    dialog.dismiss();
                                    new hideImages(item, mode).execute();
                                }
                            }).setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
                    alertDialogBuilder.show();
                    alertDialogBuilder.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(context));
                    alertDialogBuilder.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(context));
                }
                return true;
                default:
                    return false;
            }
        }


        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int i, long l, boolean checked) {
            Log.e(TAG, "onItemCheckedStateChanged: i: " + i);
            Log.e(TAG, "onItemCheckedStateChanged: count: " + galleryGridView.getCheckedItemCount());
            Log.e(TAG, "onItemCheckedStateChanged: selected position: " + galleryGridView.getCheckedItemPositions());
            SparseBooleanArray selectedPostion = galleryGridView.getCheckedItemPositions();
            // The title shows the grid's checked count. The select-all icon compares that count
            // with imageList.size(), the full list even during a search, before invalidate asks
            // onPrepareActionMode to refresh the menu.
            countItem = galleryGridView.getCheckedItemCount();
            mode.setTitle("    " + countItem + " SELECTED");
            if (countItem != imageList.size()) {
                menu.findItem(R.id.it_select_all).setIcon(ContextCompat.getDrawable(ViewHiddenMeadiaActivity.this, R.drawable.ic_cheakdone_unselectes));
            } else {
                menu.findItem(R.id.it_select_all).setIcon(ContextCompat.getDrawable(ViewHiddenMeadiaActivity.this, R.drawable.ic_cheakdone));
            }
            mode.invalidate();
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Unhide is offered only when the folder itself is not hidden; in a hidden folder,
            // files are listed whatever their names.
            if (isHidenDir) {
                menu.findItem(R.id.it_unhideimg).setVisible(false);
            } else {
                menu.findItem(R.id.it_unhideimg).setVisible(true);
            }
            return true;
        }
    }
}
