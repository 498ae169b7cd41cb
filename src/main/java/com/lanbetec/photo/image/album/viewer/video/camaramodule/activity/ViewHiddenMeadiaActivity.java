/*
 * Shows the hidden photos or videos of one folder in a grid and lets the user search, sort,
 * resize, share, hide, unhide, delete, copy or move them. onCreate reads the folder path, media
 * kind and hidden-folder flag from the launching intent, then LoadHiddenMedia scans the folder on
 * a worker thread into imageList, sorts it and puts SingleAlbumAdapter or SingleVideoAlbumAdapter
 * on the grid. A long press opens a contextual action mode. Hide, unhide, delete, copy and move
 * each start an AsyncTask that reads the grid's checked positions against the adapter's data,
 * changes files on disk and asks the media scanner to rescan. Hide and unhide then reload the
 * list, copy and move open the destination folder's album screen, and delete ends the selection.
 * Sort order, column choice and thumbnail size are static fields of Share that other screens also
 * read.
 */
package com.lanbetec.photo.image.album.viewer.video.camaramodule.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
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
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs;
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
import com.lanbetec.photo.image.album.viewer.video.theme.util.ATEUtil;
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
 * The activity is its own click, popup-menu and text listener. onClick serves the header buttons,
 * onMenuItemClick serves the overflow popup and onTextChanged serves the search box, so search,
 * refresh and sort all act on the imageList and adapters held by this same instance.
 */
public class ViewHiddenMeadiaActivity extends BaseThemedActivity implements ATEActivityThemeCustomizer, TextWatcher, PopupMenu.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Holds the activity itself; the inner tasks and adapters use it for dialogs, toasts, Glide
     * requests and intents.
     */
    private Context context = ViewHiddenMeadiaActivity.this;
    private GridView galleryGridView;
    /**
     * Public and static. Its text decides, in item clicks and in select-all, whether the filtered
     * list or the full imageList is used, and clearing it through setText("") sets off
     * onTextChanged, which rebuilds the grid over the full list.
     */
    public static EditText et_search;
    public static TextView tv_not_found;
    private RelativeLayout relative_main1, relative_main2;
    private LinearLayout ll_main_fav;
    private ProgressDialog mDialog;
    private TextView tv_title;
    private LinearLayout iv_back_pressed;
    private ImageView iv_clear;
    private ImageView iv_search;
    private LinearLayout iv_back_pressed2;
    private LinearLayout iv_dots;
    /**
     * Only the adapter that matches search_type is in use at any time. Both fields are replaced by
     * a new instance after every sort, column change, search keystroke and load, so a reference
     * kept from an earlier moment can point at an adapter no longer on the grid.
     */
    public SingleAlbumAdapter singleAlbumAdapter;
    public SingleVideoAlbumAdapter singleVideoAdapter;
    public TinyDB tinyDB;
    /**
     * The full list of media maps for the folder. LoadHiddenMedia clears and refills it, the sort
     * dialog reorders it in place, and the delete and unhide tasks remove entries from it. Every
     * adapter is constructed with this same list object as its data, so a change here is the
     * change the grid sees until a search swaps in a filtered list.
     */
    private ArrayList<HashMap<String, String>> imageList = new ArrayList<HashMap<String, String>>();
    /**
     * Replaced in onCreate by the "search_type" extra. Only the exact value "image" picks the
     * photo branches; any other value is handled as video everywhere in the activity.
     */
    private String search_type = "image";
    private String album_name = "";
    private String album_path = "";
    /**
     * The shown selection count. It is set to 0 in onCreate and onDestroyActionMode, and
     * onItemCheckedStateChanged resets it from the grid's checked count on every check change.
     */
    private int countItem = 0;
    /**
     * The contextual action-mode menu, stored by onCreateActionMode. changeActionThem, select-all
     * and onItemCheckedStateChanged read it, so they depend on the action mode having been created
     * first.
     */
    private Menu menu;
    /**
     * Toggle state for the select-all item. It is recomputed from the checked count each time that
     * item is tapped and reset to false when the action mode starts or ends.
     */
    private boolean selectAll = false;
    /**
     * True while the settings dialog from onRequestPermissionsResult is on screen. loadMedia does
     * nothing while it is set, and both dialog buttons set it back to false.
     */
    private boolean isOpenPermissionDial = false;
    /**
     * One spinner shared by the move, copy, hide and unhide tasks. showDeleteProgressBar replaces
     * the reference, while dissmisProgressDialog, the tasks' onPostExecute and onDestroy close it.
     */
    private ProgressDialog deleteProgressBar;
    /**
     * Cleared only in onDestroy. After their 6000 ms delay, the move and copy tasks read it to
     * choose between opening the destination album and simply ending the action mode.
     */
    private boolean isInForGround = true;
    /**
     * Filled from the boolean extra "hiden". When true, LoadHiddenMedia lists every image or video
     * file in the folder and the unhide action is hidden. When false, it lists only files whose
     * name starts with a dot or that File.isHidden reports.
     */
    private boolean isHidenDir = false;

    /**
     * Read only by LoadHiddenMedia.onPaintingClick.
     */
    private ViewsTransitionAnimator<Integer> animator;
    private static final String TAG = "TAG";

    /**
     * Tints both header bars, their icons, the title, the search text and the not-found label with
     * colors from Share, then colors the system bars. It reads the fields bound by findViews, so
     * onCreate calls it after findViews.
     */
    private void applycolor() {

        int currentapiVersion = Build.VERSION.SDK_INT;


        // These three icons are looked up here and not in findViews because tinting is their only
        // use.
        ImageView txt_main = (ImageView) findViewById(R.id.txt_main);
        ImageView iv_search1 = (ImageView) findViewById(R.id.iv_search1);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);

        int color = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        relative_main1.setBackgroundColor(color);
        relative_main2.setBackgroundColor(color);
        int headerColor = Share.getAppHeaderColorColor(getApplicationContext());
        iv_back.setColorFilter(headerColor, PorterDuff.Mode.SRC_IN);
        iv_search.setColorFilter(headerColor, PorterDuff.Mode.SRC_IN);
        iv_search1.setColorFilter(headerColor, PorterDuff.Mode.SRC_IN);
        txt_main.setColorFilter(headerColor, PorterDuff.Mode.SRC_IN);
        tv_title.setTextColor(headerColor);
        iv_clear.setColorFilter(headerColor, PorterDuff.Mode.SRC_IN);
        et_search.setTextColor(headerColor);
        tv_not_found.setTextColor(headerColor);
        ll_main_fav.setBackgroundColor(Share.getBlckWight(context));


        int color1 = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        // The Share.Status preference defaults to true and gives the status bar the theme color;
        // when it is false the bar is black. The bar-color calls are guarded to API 21 and above
        // because setStatusBarColor and setNavigationBarColor first appear there.
        if (SharedPrefs.getBoolean(getApplicationContext(), Share.Status, true)) {
            if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                // The window must draw its own system bar backgrounds, or the status bar color set
                // on the next line is not shown.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color1);

            }
        } else {
            if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.BLACK);
            }
        }

        // The Share.Navigation preference defaults to false, so unless it is set the navigation
        // bar is black.
        if (SharedPrefs.getBoolean(getApplicationContext(), Share.Navigation, false)) {
            if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {

                getWindow().setNavigationBarColor(Share.getAPPThemWisePrimoryColor(context));
            }
        } else {
            if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {

                getWindow().setNavigationBarColor(Color.BLACK);
            }
        }

    }


    /**
     * Recolors the action-mode controls to match the theme. It is called on action-mode creation,
     * on each check change and on select-all, and it reads the menu field, so it must not run
     * before onCreateActionMode has stored that menu.
     */
    private void changeActionThem() {
        // The platform close button has no R id in the app, so its id is looked up by name in the
        // android package. When a view with that id exists and is clickable, a click is performed
        // on it.
        int id = Resources.getSystem().getIdentifier("action_mode_close_button", "id", "android");
        View actionModeCloseButton = findViewById(id);
        if (actionModeCloseButton != null && actionModeCloseButton.isClickable()) {
            actionModeCloseButton.performClick();
        }
        // This id comes from the app's own resources, separate from the platform id above. The
        // view is tinted below when present, and the log line records whether it was found.
        ImageView iv_single = (ImageView) findViewById(R.id.action_mode_close_button);
        Log.e(TAG, "changeActionThem: " + iv_single);

        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Icons are white in the dark theme and use the header color otherwise.
        // onItemCheckedStateChanged applies the same rule to the selection title.
        int color = 0;
        if (myPrefs.getBoolean("dark_theme", false)) {
            color = Color.parseColor("#ffffff");
        } else {
            color = Share.getAppHeaderColorColor(getApplicationContext());
        }

        for (int i = 0; i < menu.size(); i++) {
            Drawable drawable = menu.getItem(i).getIcon();
            if (drawable != null) {
                // mutate gives this icon its own drawable state, so the color filter does not also
                // tint other places that load the same drawable resource.
                drawable.mutate();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
        if (iv_single != null) {
            iv_single.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        final int iconColor = color;
        final String overflowDescription = getApplicationContext().getString(R.string.abc_action_menu_overflow_description);
        final ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        final ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        // The overflow button has no id, so after each layout pass the decor view is searched for
        // a view whose content description matches the overflow text. Until such a view appears
        // the listener stays registered. Once it tints the button it removes itself. Each call to
        // changeActionThem registers one more listener.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final ArrayList<View> outViews = new ArrayList<View>();
                decorView.findViewsWithText(outViews, overflowDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                if (outViews.isEmpty()) {
                    return;
                }
                final AppCompatImageView overflow = (AppCompatImageView) outViews.get(0);
                overflow.setColorFilter(iconColor);
                ATEUtil.removeOnGlobalLayoutListener(decorView, this);
            }
        });
    }

    /**
     * Both storage permissions are requested, and false is returned, only when neither of them is
     * granted; if one is granted the method returns true without asking. The argument is the
     * request code. loadMedia passes 1, and onRequestPermissionsResult reloads only for code 1.
     */
    private boolean checkAndRequestPermissions(final int i) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, i);
            return false;
        }
        return true;
    }

    /**
     * Closes the shared spinner if it is showing. Any exception thrown by dismiss is caught and
     * printed, so the delayed runnables in the move and copy tasks can call it late without the
     * error reaching them.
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

    /**
     * Binds the layout views to fields. The not-found text is chosen from search_type, so the
     * intent extras must be read before this runs, as onCreate does.
     */
    private void findViews() {
        relative_main1 = findViewById(R.id.relative_main1);
        ll_main_fav = findViewById(R.id.ll_main_fav);
        relative_main2 = findViewById(R.id.relative_main2);
        galleryGridView = (GridView) findViewById(R.id.galleryGridView);
        tv_title = findViewById(R.id.tv_title);
        iv_back_pressed = findViewById(R.id.iv_back_pressed);
        iv_back_pressed2 = findViewById(R.id.iv_back_pressed2);
        iv_dots = findViewById(R.id.iv_dots);
        iv_search = findViewById(R.id.iv_search);
        et_search = findViewById(R.id.et_search);
        iv_clear = findViewById(R.id.iv_clear);
        tv_not_found = findViewById(R.id.tv_not_found);

        if (search_type.equals("image")) {
            tv_not_found.setText("Hidden photos not found.");
        } else {
            tv_not_found.setText("Hidden videos not found.");
        }
    }

    /**
     * Hides the soft keyboard using the window token of the view that currently has focus.
     */
    private void hideKeyBoard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Multiple-modal choice mode makes a long press start the action mode driven by
     * MultiChoiceModeListener. The activity registers itself for the header buttons and for search
     * text changes.
     */
    private void initViews() {
        galleryGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        tv_title.setText("" + album_name);
        iv_back_pressed.setOnClickListener(this);
        iv_back_pressed2.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_dots.setOnClickListener(this);
        et_search.addTextChangedListener(this);
        galleryGridView.setMultiChoiceModeListener(new MultiChoiceModeListener());
    }

    private void loadAdsBanner() {
        Log.e(TAG, "loadAdsBanner call: ");
        Share.loadAdsBanner(this, (AdView) findViewById(R.id.adView));
    }

    /**
     * Shows the sort dialog with the current Share.hidden_Sorting11 and Share.hidden_Sorting22
     * pre-checked. OK sorts imageList in place, stores the new choice and installs a fresh
     * adapter; Cancel only closes the dialog. Exceptions raised while the dialog is being built
     * are caught and printed.
     */
    private void openSortDialog() {
        try {
            final Dialog dialog = new Dialog(ViewHiddenMeadiaActivity.this, R.style.MyAlertDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_sorting);
            // The dialog is as wide as the screen in pixels and as tall as its content, with a
            // transparent window background.
            dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            RadioGroup rg_1 = dialog.findViewById(R.id.rg_1);
            RadioGroup rg_2 = dialog.findViewById(R.id.rg_2);
            final RadioButton rb_name = dialog.findViewById(R.id.rb_name);
            final RadioButton rb_size = dialog.findViewById(R.id.rb_size);
            final RadioButton rb_date = dialog.findViewById(R.id.rb_date);
            final RadioButton rb_asc = dialog.findViewById(R.id.rb_asc);
            final RadioButton rb_dsc = dialog.findViewById(R.id.rb_dsc);
            TextView tv_ok = dialog.findViewById(R.id.tv_ok);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView txt_title = dialog.findViewById(R.id.txt_title);

            int color = Share.getAPPThemWisePrimoryColor(getApplicationContext());

            tv_ok.setTextColor(color);
            tv_cancel.setTextColor(color);
            txt_title.setTextColor(color);
            View line = (View) dialog.findViewById(R.id.view_one);
            line.setBackgroundColor(color);

            Log.e(TAG, "openSortDialog: sakdjabg");


            // The checked and enabled states both map to the theme color, so the radio circles
            // keep one color whether or not they are selected.
            final ColorStateList colorStateList = new ColorStateList(new int[][]{
                    new int[]{android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled}
            }, new int[]{
                    color,
                    color
            });
            // setButtonTintList exists only from API 21; on older devices the radio buttons keep
            // their default tint, and only the highlight and text colors below apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rb_name.setButtonTintList(colorStateList);
                rb_date.setButtonTintList(colorStateList);
                rb_size.setButtonTintList(colorStateList);
                rb_asc.setButtonTintList(colorStateList);
                rb_dsc.setButtonTintList(colorStateList);
            }
            rb_name.setHighlightColor(color);
            rb_date.setHighlightColor(color);
            rb_size.setHighlightColor(color);
            rb_asc.setHighlightColor(color);
            rb_dsc.setHighlightColor(color);

            rb_name.setTextColor(color);
            rb_date.setTextColor(color);
            rb_size.setTextColor(color);
            rb_asc.setTextColor(color);
            rb_dsc.setTextColor(color);

            // sort field: 1 = name, 2 = date, 3 = size
            if (Share.hidden_Sorting11 == 1) {
                rb_name.setChecked(true);
            } else if (Share.hidden_Sorting11 == 2) {
                rb_date.setChecked(true);
            } else if (Share.hidden_Sorting11 == 3) {
                rb_size.setChecked(true);
            }


            // sort order: 1 = ascending, 2 = descending
            if (Share.hidden_Sorting22 == 1) {
                rb_asc.setChecked(true);
            } else {
                rb_dsc.setChecked(true);
            }
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Name sorting uses MapComparator on the "album_name" key and date sorting on
                    // "timestamp". The direction is saved as 1 for ascending and 2 for descending,
                    // and the field as 1, 2 or 3, so LoadHiddenMedia applies the same order on the
                    // next load.
                    if (rb_name.isChecked()) {
                        Share.hidden_Sorting11 = 1;
                        if (rb_asc.isChecked()) {
                            Collections.sort(imageList,
                                    new MapComparator("album_name", "asc"));
                            Share.hidden_Sorting22 = 1;
                        } else {
                            Collections.sort(imageList,
                                    new MapComparator("album_name", "dsc"));
                            Share.hidden_Sorting22 = 2;
                        }


                    } else if (rb_date.isChecked()) {
                        Share.hidden_Sorting11 = 2;
                        if (rb_asc.isChecked()) {
                            Collections.sort(imageList,
                                    new MapComparator("timestamp", "asc"));
                            Share.hidden_Sorting22 = 1;
                        } else {
                            Collections.sort(imageList,
                                    new MapComparator("timestamp", "dsc"));
                            Share.hidden_Sorting22 = 2;
                        }
                    } else if (rb_size.isChecked()) {
                        // Size sorting parses the "size in KB" strings to Float at each
                        // comparison. For example, values "512.5" and "2048" compare as 512.5 <
                        // 2048, so ascending puts the 512.5 KB file first and descending puts it
                        // last.
                        Share.hidden_Sorting11 = 3;
                        if (rb_asc.isChecked()) {
                            Collections.sort(imageList,
                                    new Comparator<HashMap<String, String>>() {
                                        @Override
                                        public int compare(HashMap<String, String> lhs,
                                                           HashMap<String, String> rhs) {
                                            Float floatVal1 = Float.valueOf(lhs
                                                    .get("size in KB"));
                                            Float floatVal2 = Float.valueOf(rhs
                                                    .get("size in KB"));
                                            return floatVal1.compareTo(floatVal2);
                                        }
                                    });
                            Share.hidden_Sorting22 = 1;
                        } else {
                            Collections.sort(imageList,
                                    new Comparator<HashMap<String, String>>() {
                                        @Override
                                        public int compare(HashMap<String, String> lhs,
                                                           HashMap<String, String> rhs) {
                                            Float floatVal1 = Float.valueOf(lhs
                                                    .get("size in KB"));
                                            Float floatVal2 = Float.valueOf(rhs
                                                    .get("size in KB"));
                                            return floatVal2.compareTo(floatVal1);
                                        }
                                    });
                            Share.hidden_Sorting22 = 2;
                        }
                    }
                    // The new adapter wraps the whole imageList, so a filtered result shown before
                    // is replaced by the full sorted list, while et_search keeps its text.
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
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the soft keyboard on through the application's input method service. It is called
     * right after the search field requests focus.
     */
    private void showKeyBoard() {
        ((InputMethodManager) getApplicationContext().getSystemService(getApplicationContext().INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    /**
     * Chooses the theme from the "dark_theme" default preference: the black action theme when it
     * is true, otherwise the light one.
     */
    @Override
    public int getActivityTheme() {
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isDark = myPrefs.getBoolean("dark_theme", false);
        if (isDark) {
            return R.style.AppThemeNormalBlackAction;

        } else {
            return R.style.AppThemeLightAction;
            //default theme is light
        }
    }

    /**
     * Applies a column choice from the popup's size submenu. The stored choice 2, 4 or 6 maps to
     * 2, 3 or 4 grid columns. For example, on a 1080-pixel-wide screen the thumbnails become 540
     * by 540, 360 by 360, or 270 wide by about 284 high. The adapter is rebuilt each time so its
     * rows are laid out with the new size.
     */
    public void groupClickItem(MenuItem item2) {

        switch (item2.getItemId()) {
            case R.id.it_size2:
                // Share.hidden_secondPage_column holds the menu choice, not the column count;
                // onClick and LoadHiddenMedia.onPostExecute map it back to a checked item and to
                // grid columns.
                Share.hidden_secondPage_column = 2;
                item2.setChecked(true);
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                Share.hidden_second_pg_width = Share.iDisplayWidth / 2;
                Share.hidden_second_pg_height = Share.iDisplayWidth / 2;
                galleryGridView.setNumColumns(2);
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
            case R.id.it_size4:
                Share.hidden_secondPage_column = 4;
                item2.setChecked(true);
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                Share.hidden_second_pg_width = Share.iDisplayWidth / 3;
                Share.hidden_second_pg_height = Share.iDisplayWidth / 3;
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
                item2.setChecked(true);
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                Share.hidden_second_pg_width = Share.iDisplayWidth / 4;
                // The height is divided by 3.8 and not by 4, so four-column tiles are a little
                // taller than wide. For example, 1080 / 3.8 is about 284.2, which the adapters
                // round to 284, against a width of 270.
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
            default:
                break;
        }
    }


    /**
     * Starts a load only when no permission dialog is open and storage permission is granted.
     * Otherwise checkAndRequestPermissions asks for permission, and onRequestPermissionsResult
     * calls back here for request code 1. The message becomes the spinner text only when no
     * spinner is already showing.
     */
    public void loadMedia(String msg) {
        if (!isOpenPermissionDial) {
            if (checkAndRequestPermissions(1)) {
                // The flag is set before the task starts; onResume skips its own load while the
                // flag is true, so a resume right after onCreate does not start a second scan.
                Share.is_load_hiddenMedia = true;
                new LoadHiddenMedia(msg).execute();
            }
        }
    }

    /**
     * relative_main1 is the normal header and relative_main2 the search header. Back closes the
     * screen from the normal header. From the search header it clears the query and returns to the
     * normal header without leaving.
     */
    @Override
    public void onBackPressed() {
        if (relative_main1.getVisibility() == View.VISIBLE) {
            // Share.is_loaded_hidden_folder is cleared before finishing; the move, delete and
            // unhide tasks also clear it after changing files.
            Share.is_loaded_hidden_folder = false;
            finish();
        } else {
            hideKeyBoard();
            // The iv_clear handler empties et_search, and onTextChanged then rebuilds the grid
            // over the full list.
            iv_clear.performClick();
            relative_main2.setVisibility(View.GONE);
            relative_main1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches the header buttons. Only the five ids registered in initViews arrive here, and
     * any other id falls through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_pressed:
                onBackPressed();
                break;
            case R.id.iv_dots:
                PopupMenu popup = null;

                // On API 29 and above the popup gets a context wrapped in MyPopupTheme; below that
                // it uses the activity's own theme.
                if (android.os.Build.VERSION.SDK_INT >= 29) {
                    Context pctw = new ContextThemeWrapper(ViewHiddenMeadiaActivity.this, R.style.MyPopupTheme);
                    popup = new PopupMenu(pctw, (View) v);
                } else {
                    popup = new PopupMenu(ViewHiddenMeadiaActivity.this, (View) v);
                }
                popup.getMenuInflater().inflate(R.menu.hiden_folder_more_menu, popup.getMenu());
                Menu menu = popup.getMenu();
                MenuItem subMenuItem = menu.findItem(R.id.it_size);
                SubMenu subMenu = subMenuItem.getSubMenu();

                // The size submenu header is drawn black through a span that covers its whole
                // title.
                SpannableString spannableString = new SpannableString(menu.findItem(R.id.it_size).getTitle());
                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), 0);
                subMenu.setHeaderTitle(spannableString);
                Log.e(TAG, "onClick: iv_dots: " + Share.hidden_secondPage_column);

                // Checks the submenu item that matches the stored column choice. A value other
                // than 2, 4 or 6 leaves every size item unchecked.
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
            // Swaps to the search header, focuses the field and raises the keyboard. The full list
            // stays on screen until the first keystroke calls onTextChanged.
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
            case R.id.iv_back_pressed2:
                // Emptying the text sets off onTextChanged, which puts back an unfiltered adapter
                // before the normal header is shown again.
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
        }
    }

    /**
     * Reads the intent, binds and themes the views, then loads. findViews, applycolor and
     * initViews must run in that order, because each uses fields the one before it sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_hidden_meadia);
        countItem = 0;
        // The support action bar is colored and then hidden; the layout's own header bars take its
        // place.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Share.getAppPrimaryColor(this)));
        getSupportActionBar().hide();

        Intent i = getIntent();
        // search_type, album_name and album_path come straight from the extras. album_path is
        // opened as a File by LoadHiddenMedia, so a missing extra surfaces there, inside its
        // catch.
        search_type = i.getStringExtra("search_type");
        album_name = i.getStringExtra("name");
        album_path = i.getStringExtra("album_path");
        isHidenDir = i.getBooleanExtra("hiden", false);
        findViews();
        applycolor();
        initViews();
        try {
            // The spinner is opened here first. LoadHiddenMedia.onPreExecute opens its own only
            // when none is showing, and its onPostExecute cancels whichever one mDialog holds.
            openDialog("Loading...");
            loadMedia("Loading");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks the activity as gone, so the delayed runnables of the move and copy tasks finish the
     * action mode instead of starting a new activity, and closes the shared spinner if it is open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            isInForGround = false;
            if (deleteProgressBar != null && deleteProgressBar.isShowing()) {
                deleteProgressBar.dismiss();
            }
            Log.e("TAG", "onDestroy: AlbumActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles the overflow popup. Only refresh and sort are matched here; the size items carry
     * their own ids, which groupClickItem handles. Returning true marks every click as consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.it_refresh:
                loadMedia("Refreshing..");
                break;
            case R.id.it_sort:
                openSortDialog();
                break;
        }

        return true;
    }

    /**
     * Re-requests storage while the system will still ask, and sends the user to app settings once
     * a permission is permanently denied. A result with no permissions returns at once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Clears a shared Share flag as soon as the permission result arrives, whatever the result
        // turns out to be.
        Share.isAppOpenAdShow = false;
        if (permissions.length == 0) {
            return;
        }
        boolean allGranted = true;
        if (grantResults.length > 0) {
            for (int result : grantResults) {
                // 0 is PackageManager.PERMISSION_GRANTED, so any other code marks the request as
                // not fully granted.
                if (result != 0) {
                    allGranted = false;
                }
            }
        }
        int neverAskAgain = 0;
        if (allGranted) {
            if (requestCode == 1) {
                loadMedia("Loading...");
            }
        } else {
            for (int index = 0; index < permissions.length; index++) {
                // For each permission: if a rationale may be shown, both permissions are requested
                // again; if it is already granted, it is only logged; otherwise the system will no
                // longer ask. For example, a permission denied with "don't ask again" has no
                // rationale and is not granted, which sets neverAskAgain to 1.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                    Log.e("denied", permissions[index]);
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                } else if (ContextCompat.checkSelfPermission(this, permissions[index]) == 0) {
                    Log.e("allowed", permissions[index]);
                } else {
                    Log.e("set to never ask again", permissions[index]);
                    neverAskAgain = 1;
                }
            }
            // The settings dialog appears only when at least one permission is permanently denied
            // and it is not already open.
            if (neverAskAgain == 0 || isOpenPermissionDial) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
            builder.setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(this) + "'>Permissions Required</font>")).setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(this) + "'>Please allow permission for storage</font>")).setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    isOpenPermissionDial = false;
                    // OK opens this app's details page in system settings. When the user comes
                    // back, onResume reloads only if Share.is_load_hiddenMedia is still false.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ViewHiddenMeadiaActivity.this.startActivity(intent);
                }
            }).setNegativeButton(Html.fromHtml("<b>CANCEL<b>"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    isOpenPermissionDial = false;
                    // CANCEL closes the screen, since nothing can be listed without storage
                    // access.
                    finish();

                }
            }).setCancelable(false);
            AlertDialog create = builder.create();
            create.show();
            create.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(this));
            create.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(this));
            // Set only after show, so loadMedia is blocked for as long as the dialog stays up.
            isOpenPermissionDial = true;
        }
    }

    /**
     * Loads on resume only while Share.is_load_hiddenMedia is false; loadMedia sets it to true, so
     * the resume right after onCreate does not scan twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: ViewHiddenMeadiaActivity==>" + Share.is_load_hiddenMedia);
        if (!Share.is_load_hiddenMedia) {
            loadMedia("Loading..");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every keystroke builds a new adapter over the full imageList and then filters it, so each
     * query is matched against the whole folder, not against the previous result. The query is
     * lowercased here, which the filter relies on when it matches against lowercased file names.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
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

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Each call creates a fresh non-cancelable spinner and stores it in mDialog.
     * LoadHiddenMedia.onPostExecute cancels whatever mDialog holds at that moment and sets it to
     * null.
     */
    public void openDialog(String msg) {

        try {
            mDialog = new ProgressDialog(ViewHiddenMeadiaActivity.this, R.style.MyAlertDialogStyle1);
            mDialog.setMessage("" + msg);
            mDialog.setCancelable(false);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressBar(String str) {
    }

    /**
     * Builds the shared, non-cancelable progress dialog used by move, copy, hide and unhide. Style
     * 0 is ProgressDialog.STYLE_SPINNER, so the custom progress drawable spins and the maximum of
     * 100 is not shown as a bar.
     */
    public void showDeleteProgressBar(String str) {
        try {
            deleteProgressBar = new ProgressDialog(ViewHiddenMeadiaActivity.this);
            deleteProgressBar.setCancelable(false);
            deleteProgressBar.setMessage("" + str);
            deleteProgressBar.setProgressStyle(0);
            deleteProgressBar.setProgress(0);
            deleteProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress));
            deleteProgressBar.setCancelable(false);
            deleteProgressBar.setCanceledOnTouchOutside(false);
            deleteProgressBar.setMax(100);
            deleteProgressBar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the contextual action mode for the multi-selection. Each action reads the data of the
     * adapter currently on the grid, so positions from getCheckedItemPositions index the list the
     * user sees, filtered or full.
     */
    public class MultiChoiceModeListener implements AbsListView.MultiChoiceModeListener {


        /**
         * Returns true for each handled action id and false for any other id. The file actions
         * hand off to the AsyncTasks below, which end the mode themselves.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.it_share:
                    try {
                        ArrayList<Uri> uriList = new ArrayList<Uri>();
                        // The adapter is cast by search_type, which matches the adapter type the
                        // activity installs for that kind. Its data is the filtered list while a
                        // search is active and imageList otherwise.
                        ArrayList<HashMap<String, String>> data1 = search_type.equals("image") ? ((SingleAlbumAdapter) galleryGridView.getAdapter()).data : ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;
                        SparseBooleanArray checkedItems = galleryGridView.getCheckedItemPositions();

                        // Walks every position of the shown list and takes only the checked ones,
                        // in list order.
                        for (int i2 = 0; i2 < data1.size(); i2++) {
                            if (checkedItems.get(i2)) {
                                String imagePath = data1.get(i2).get("path");

                                try {
                                    File file = new File(imagePath);
                                    // Each file is turned into a content URI through the
                                    // FileProvider whose authority is the package name plus
                                    // ".provider". A file that FileProvider rejects throws inside
                                    // the inner try and is left out, while the others are still
                                    // shared.
                                    Uri attachmentUri = FileProvider.getUriForFile(getApplicationContext(),
                                            getPackageName() + ".provider",
                                            file);

                                    uriList.add(attachmentUri);
                                } catch (Exception e) {
                                    e.printStackTrace();


                                }

                            }
                        }
                        Log.e(TAG, "onActionItemClicked: it_share uriList SIZE >>>>> " + uriList.size());
                        // Two Share flags are set before the chooser opens and the user leaves the
                        // app.
                        Share.is_click_more_app = true;
                        Share.isAppOpenAdShow = false;

                        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Gallery");
                        if (search_type.equals("image")) {
                            shareIntent.setType("image/*");
                        } else {
                            shareIntent.setType("video/*");
                        }
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uriList);
                        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the content
                        // URIs in EXTRA_STREAM.
                        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(Intent.createChooser(shareIntent, "Send to"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                // Asks for confirmation, then starts hideImages with the current adapter data and
                // this action mode, which the task ends when it is done.
                case R.id.it_hideimg:
                    android.app.AlertDialog dialog2 = new android.app.AlertDialog.Builder(context, R.style.MyAlertDialog)
                            .setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(context) + "'>Hide</font>"))
                            .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(context) + "'>Are you sure want to hide photos?</font>"))
                            .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface
                                                                    dialog, int which) {

                                            // The data is read when Yes is tapped, not when the
                                            // dialog is built, so it matches the adapter on the
                                            // grid at that moment.
                                            ArrayList<HashMap<String, String>> data1 = search_type.equals("image") ? ((SingleAlbumAdapter) galleryGridView.getAdapter()).data : ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;

                                            dialog.dismiss();
                                            hideImages d = new hideImages(data1, mode);
                                            d.execute();
                                        }
                                    })
                            .setNegativeButton(Html.fromHtml("<b>No<b>"), new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface
                                                                    dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .create();

                    dialog2.show();
                    dialog2.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(context));
                    dialog2.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(context));

                    return true;
                // The unhide confirmation names images or videos according to search_type; Yes
                // starts unhideImages on the current adapter data.
                case R.id.it_unhideimg:
                    String dialogMsg = "";
                    if (search_type.equals("image")) {
                        dialogMsg = "Are you sure want to unhide images?";
                    } else {
                        dialogMsg = "Are you sure want to unhide videos?";
                    }
                    android.app.AlertDialog dialog3 = new android.app.AlertDialog.Builder(context, R.style.MyAlertDialog)
                            .setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(context) + "'>Unhide</font>"))
                            .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(context) + "'>" + dialogMsg + "</font>"))
                            .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface
                                                                    dialog, int which) {

                                            ArrayList<HashMap<String, String>> data1 = search_type.equals("image") ? ((SingleAlbumAdapter) galleryGridView.getAdapter()).data : ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;

                                            dialog.dismiss();
                                            unhideImages d = new unhideImages(data1, mode);
                                            d.execute();
                                        }
                                    })
                            .setNegativeButton(Html.fromHtml("<b>No<b>"), new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface
                                                                    dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                            .create();

                    dialog3.show();
                    dialog3.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(context));
                    dialog3.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(context));

                    return true;
                // Delete asks for confirmation only when the folder looks writable; otherwise it
                // shows a read-only toast and leaves the selection as it is.
                case R.id.it_delete: {


                    File file;
                    ArrayList<HashMap<String, String>> data;

                    String dialogMsg2 = "";
                    if (search_type.equals("image")) {
                        data = ((SingleAlbumAdapter) galleryGridView.getAdapter()).data;
                        file = new File(data.get(0).get("path"));
                        dialogMsg2 = "Are you sure want to delete images?";
                    } else {
                        data = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;
                        file = new File(data.get(0).get("path"));
                        dialogMsg2 = "Are you sure want to delete videos?";
                    }


                    if (file.canWrite()) {
                        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context, R.style.MyAlertDialog)
                                .setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(context) + "'>Delete</font>"))
                                .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(context) + "'>" + dialogMsg2 + "</font>"))
                                .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new
                                        DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface
                                                                        dialog, int which) {

                                                dialog.dismiss();
                                                deleteItems d = new deleteItems(data, mode);
                                                d.execute();
                                            }
                                        })
                                .setNegativeButton(Html.fromHtml("<b>No<b>"), new
                                        DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface
                                                                        dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .create();

                        dialog.show();
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(context));
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(context));
                    } else {
                        Toast.makeText(ViewHiddenMeadiaActivity.this, "Sorry this folder is Read-Only you can not delete any file", Toast.LENGTH_SHORT).show();
                    }

                    return true;
                }
                // Copy first passes Share.showMemoryAlert, then lets the user pick or create a
                // folder; the copy runs only when that folder is writable and the selected files
                // fit in free external storage.
                case R.id.it_copyTo:
                    if (Share.showMemoryAlert(ViewHiddenMeadiaActivity.this)) {
                        DirectoryChooserDialog directoryChooserDialog = new DirectoryChooserDialog(ViewHiddenMeadiaActivity.this,
                                new DirectoryChooserDialog.ChosenDirectoryListener() {
                                    @Override
                                    public void onChosenDir(final String chosenDir) {
                                        final ArrayList<HashMap<String, String>> data1;
                                        try {
                                            boolean isWriteable = new File(chosenDir).canWrite();


                                            if (isWriteable) {
                                                data1 = (search_type.equals("image")) ? ((SingleAlbumAdapter) galleryGridView.getAdapter()).data : ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;

                                                SparseBooleanArray checkedItems = galleryGridView.getCheckedItemPositions();
                                                long expectedSize = 0;
                                                // Sums the byte lengths of the checked files that
                                                // exist and are not empty, walking positions from
                                                // data1.size() down to 0. No position equal to the
                                                // size is ever checked, so that first step adds
                                                // nothing.
                                                for (int s = data1.size(); s >= 0; s--) {
                                                    if (checkedItems.get(s)) {
                                                        String copypath = "";
                                                        copypath = data1.get(s).get("path");
                                                        File file = new File(copypath);
                                                        if (file.exists() && file.length() != 0) {
                                                            long fileSize = file.length();
                                                            expectedSize += fileSize;
                                                        }
                                                    }
                                                }
                                                // The space check is a plain comparison. For
                                                // example, three selected 2 MB files give 6 MB
                                                // expected; with 5 MB free, 6 MB >= 5 MB shows the
                                                // full-space toast and nothing is copied.
                                                if (expectedSize >= MemoryUtil.getFreeExternalMemorySize()) {
                                                    Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                                                } else {
                                                    // copyItems runs on AsyncTask's default serial
                                                    // executor, so it waits behind any other task
                                                    // started with execute().
                                                    new copyItems(data1, mode, chosenDir).execute();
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
                        directoryChooserDialog.setNewFolderEnabled(true);
                        directoryChooserDialog.chooseDirectory("");
                    }
                    return true;
                case R.id.it_moveTo:
                    // Move is gated and space-checked in the same way as copy, except that it runs
                    // moveAlbum.
                    if (Share.showMemoryAlert(ViewHiddenMeadiaActivity.this)) {


                        DirectoryChooserDialog directoryChooserDialog1 = new DirectoryChooserDialog(ViewHiddenMeadiaActivity.this,
                                new DirectoryChooserDialog.ChosenDirectoryListener() {
                                    @Override
                                    public void onChosenDir(final String chosenDir) {
                                        final ArrayList<HashMap<String, String>> data1;
                                        try {
                                            boolean isWriteable = new File(chosenDir).canWrite();


                                            if (isWriteable) {
                                                data1 = (search_type.equals("image")) ? ((SingleAlbumAdapter) galleryGridView.getAdapter()).data : ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;

                                                SparseBooleanArray checkedItems = galleryGridView.getCheckedItemPositions();
                                                long expectedSize = 0;
                                                for (int s = data1.size(); s >= 0; s--) {
                                                    if (checkedItems.get(s)) {
                                                        String copypath = "";
                                                        copypath = data1.get(s).get("path");
                                                        File file = new File(copypath);
                                                        if (file.exists() && file.length() != 0) {
                                                            long fileSize = file.length();
                                                            expectedSize += fileSize;
                                                        }
                                                    }
                                                }
                                                if (expectedSize >= MemoryUtil.getFreeExternalMemorySize()) {
                                                    Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                                                } else {
                                                    // moveAlbum runs on THREAD_POOL_EXECUTOR, so it does
                                                    // not wait behind tasks queued on the serial
                                                    // executor.
                                                    new moveAlbum(data1, mode, chosenDir).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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
                        directoryChooserDialog1.setNewFolderEnabled(true);
                        directoryChooserDialog1.chooseDirectory("");
                    }
                    return true;
                // Toggles between checking every shown row and ending the selection. It reads the
                // action-mode menu stored by onCreateActionMode to swap the select-all icon.
                case R.id.it_select_all: {
                    Log.e(TAG, "onActionItemClicked: selectAll: " + selectAll);
                    ArrayList<HashMap<String, String>> data;
                    ArrayList<HashMap<String, String>> shownList = imageList;
                    // While a search is active, the filtered list is used instead of imageList, so
                    // select-all counts and checks only the matches.
                    if (!et_search.getText().toString().trim().isEmpty()) {
                        if (search_type.equals("image")) {
                            shownList = singleAlbumAdapter.getData();
                        } else {
                            shownList = singleVideoAdapter.getData();
                        }

                    }
                    if (search_type.equals("image")) {
                        data = ((SingleAlbumAdapter) galleryGridView.getAdapter()).data;
                    } else {
                        data = ((SingleVideoAlbumAdapter) galleryGridView.getAdapter()).data;
                    }
                    // If every row of the adapter is already checked, the tap counts as
                    // deselect-all; with any row unchecked, it counts as select-all.
                    if (data.size() == galleryGridView.getCheckedItemCount()) {
                        selectAll = true;
                    } else {
                        selectAll = false;
                    }


                    if (!selectAll) {
                        // Each setItemChecked call below also sets off onItemCheckedStateChanged,
                        // which reassigns countItem from the grid's checked count, so the count
                        // shown in the title matches the checked rows.
                        countItem = 1;
                        menu.findItem(R.id.it_select_all).setIcon(ContextCompat.getDrawable(ViewHiddenMeadiaActivity.this, R.drawable.ic_cheakdone));
                        // Checks positions 0 to shownList.size() - 1. countItem starts at 1, so it
                        // ends one above that size.
                        for (int i2 = 0; i2 < shownList.size(); i2++) {
                            galleryGridView.setItemChecked(i2, true);
                            countItem++;
                        }
                        changeActionThem();
                        selectAll = true;
                    } else {
                        menu.findItem(R.id.it_select_all).setIcon(ContextCompat.getDrawable(ViewHiddenMeadiaActivity.this, R.drawable.ic_cheakdone_unselectes));
                        selectAll = false;
                        changeActionThem();
                        // Finishing the mode makes the grid clear its checked positions and calls
                        // onDestroyActionMode, which resets the search and the counters.
                        mode.finish();
                    }
                    return true;
                }
            }


            return false;
        }


        /**
         * Hides both header bars while the action mode is on screen, inflates its menu and keeps a
         * reference in the activity's menu field before the first tinting pass.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            selectAll = false;
            Log.e(TAG, "onCreateActionMode: ");
            relative_main1.setVisibility(View.GONE);
            relative_main2.setVisibility(View.GONE);
            mode.getMenuInflater().inflate(R.menu.menu_hidden_media, menu);
            mode.setTitle("Select Images");
            ViewHiddenMeadiaActivity.this.menu = menu;
            changeActionThem();
            return true;
        }

        /**
         * Clearing the search text here makes onTextChanged reinstall an adapter over the full
         * list once the selection ends. The normal header is shown again and the selection state
         * is reset.
         */
        @Override
        public void onDestroyActionMode(ActionMode arg0) {
            Log.e(TAG, "onDestroyActionMode: ");
            et_search.setText("");
            et_search.setCursorVisible(false);
            relative_main1.setVisibility(View.VISIBLE);
            selectAll = false;
            countItem = 0;

        }

        /**
         * Recomputes the selection count, retitles the mode and updates the select-all icon after
         * every check or uncheck.
         */
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int i, long id, boolean checked) {
            Log.e(TAG, "onItemCheckedStateChanged: i: " + i);
            Log.e(TAG, "onItemCheckedStateChanged: count: " + galleryGridView.getCheckedItemCount());
            Log.e(TAG, "onItemCheckedStateChanged: selected position: " + galleryGridView.getCheckedItemPositions());
            SparseBooleanArray checkedItems = galleryGridView.getCheckedItemPositions();

            // Count selected images..
            countItem = galleryGridView.getCheckedItemCount();

            // The title is the count with four leading spaces, for example "    3 SELECTED" for
            // three checked rows, colored white in the dark theme or with the header color
            // otherwise.
            SpannableString ss = new SpannableString("    " + countItem + " SELECTED");
            SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            if (myPrefs.getBoolean("dark_theme", false)) {
                ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ss.length(), 0);
            } else {
                int color = Share.getAppHeaderColorColor(getApplicationContext());
                ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), 0);
            }

            mode.setTitle(ss);

            // The select-all icon shows the checked state only when the checked count equals the
            // number of items shown in the grid.
            if (countItem != galleryGridView.getCount()) {
                menu.findItem(R.id.it_select_all).setIcon(ContextCompat.getDrawable(ViewHiddenMeadiaActivity.this, R.drawable.ic_cheakdone_unselectes));
            } else {
                menu.findItem(R.id.it_select_all).setIcon(ContextCompat.getDrawable(ViewHiddenMeadiaActivity.this, R.drawable.ic_cheakdone));
            }

            changeActionThem();

            // invalidate makes the framework call onPrepareActionMode again, which reapplies the
            // unhide item's visibility.
            mode.invalidate();

        }

        /**
         * The unhide action is hidden when the whole folder is hidden (isHidenDir) and shown
         * otherwise; it runs on creation and after every invalidate.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            if (isHidenDir) {
                menu.findItem(R.id.it_unhideimg).setVisible(false);
            } else {
                menu.findItem(R.id.it_unhideimg).setVisible(true);
            }
            return true;
        }
    }

    /**
     * Caches the row views of single_album_row, so a recycled row skips the findViewById lookups.
     */
    public class SingleAlbumViewHolder {
        ImageView image;
        LinearLayout transparentLayout;
        TextView titleText;


    }

    /**
     * Grid adapter for photos. data is the list being shown, and data2 keeps the list the adapter
     * was built with. The filter matches against data2 and points data at the result.
     */
    public class SingleAlbumAdapter extends BaseAdapter implements Filterable {

        float thumbWidth = 100, thumbHeight = 100;
        public ArrayList<HashMap<String, String>> getData = new ArrayList<HashMap<String, String>>();
        private Activity activity;
        private ArrayList<HashMap<String, String>> data, data2;
        ArrayList<HashMap<String, String>> filteredData = new ArrayList<HashMap<String, String>>();
        /**
         * Written by getView with the position of the row rendered last, and read only by
         * getPosition.
         */
        int position;


        public SingleAlbumAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
            activity = a;
            data = d;
            this.data2 = d;
        }

        public SingleAlbumAdapter(Activity a, ArrayList<HashMap<String, String>> d, float thumbWidth, float thumbHeight) {
            activity = a;
            data = d;
            this.data2 = d;
            this.thumbWidth = thumbWidth;
            this.thumbHeight = thumbHeight;
        }

        public int getCount() {
            return data.size();
        }

        public Object getItem(int position) {
            return data.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Returns Share.imageData, the list stored by the most recent non-empty filter of either
         * adapter, not this adapter's data. The item click and select-all code use it only while
         * the search text is not empty.
         */
        public ArrayList<HashMap<String, String>> getData() {
            return Share.imageData;
        }

        public void getPosition() {
            getItem(position);
        }

        /**
         * Builds or recycles a row, sizes it to the thumbnail dimensions, sets the title and
         * starts an asynchronous Glide load. Any exception in binding is caught, which leaves the
         * row with its old contents.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            this.position = position;
            SingleAlbumViewHolder holder;
            if (convertView == null) {
                holder = new SingleAlbumViewHolder();
                vi = LayoutInflater.from(activity).inflate(R.layout.single_album_row, parent, false);
                holder.image = (ImageView) vi.findViewById(R.id.galleryImage);
                RelativeLayout ll_selected = (RelativeLayout) vi.findViewById(R.id.ll_selected);

                holder.transparentLayout = (LinearLayout) vi.findViewById(R.id.ll_transparent);
                holder.titleText = (TextView) vi.findViewById(R.id.tv_title123);


                vi.setTag(holder);


            } else {
                holder = (SingleAlbumViewHolder) convertView.getTag();
            }
            // Each recycled view gets the row position as its view id, replacing its layout id.
            holder.image.setId(position);
            holder.transparentLayout.setId(position);
            holder.titleText.setId(position);

            // The thumbnail and its overlay get FrameLayout parameters with the rounded thumbnail
            // size; for example, width 270.0 and height 284.21 become 270 by 284 pixels.
            holder.image.setLayoutParams(new FrameLayout.LayoutParams(
                    Math.round(thumbWidth), Math.round(thumbHeight)));
            holder.transparentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    Math.round(thumbWidth), Math.round(thumbHeight)));


            HashMap<String, String> song = new HashMap<String, String>();
            try {

                // Binding happens only when the position is inside data, so a row requested after
                // data shrank keeps its old contents.
                if (data.size() > position) {
                    song = data.get(position);


                    // The title is the part of the file name before its first dot, or after the
                    // leading dot for hidden names. For example, ".beach.jpg" splits into "",
                    // "beach", "jpg" and shows "beach", while "photo.jpg" shows "photo".
                    String[] name = song.get("image_name").split("\\.");
                    if (song.get("image_name").startsWith(".")) {
                        holder.titleText.setText(name[1]);
                    } else {
                        holder.titleText.setText(name[0]);
                    }

                    // Loads the file as a bitmap with a tenth-size thumbnail first and center
                    // crop. Disk caching is off and the memory cache is used. The activity's
                    // context field ties the request to the activity's lifecycle.
                    Glide.with(context)
                            .load(song.get("path")).asBitmap()
                            .thumbnail(0.1f).fitCenter().centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false)
                            .into(holder.image);


                }


            } catch (Exception e) {
                e.printStackTrace();
            }


            return vi;
        }


        /**
         * Each call returns a new Filter. Matching runs on the filter's worker thread, and the
         * result is applied on the main thread in publishResults.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // An empty query returns the original list in data2 and leaves Share.imageData
                    // untouched.
                    if (constraint == null || constraint.length() == 0) {
                        results.values = data2;
                        results.count = data2.size();
                    } else {


                        // Matching is done on the file name taken from the "path" key, not on the
                        // "image_name" key. Matches go into the adapter's filteredData field, and
                        // onTextChanged builds a new adapter for each query, so that field starts
                        // out empty each time.
                        for (HashMap<String, String> wp : data2) {
                            File file = new File(wp.get("path").toString());
                            String fileName = file.getName();
                            // The query has already been lowercased by onTextChanged, and the file
                            // name is lowercased here, so the test ignores case. For example,
                            // "IMG_0042.JPG" matches the query "img_00".
                            if ((fileName.toLowerCase().toLowerCase().contains(constraint))) {
                                filteredData.add(wp);
                            }
                        }

                        // The filtered list is also published through Share.imageData, which
                        // getData returns to the item click and select-all code.
                        Share.imageData = filteredData;
                        results.values = filteredData;
                        results.count = filteredData.size();
                    }

                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // The grid now shows the filter result; an empty result hides the grid and
                    // shows a not-found message in its place.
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
        }


    }

    /**
     * Grid adapter for videos. It has the same data and data2 roles and the same filter as the
     * photo adapter, plus a duration label and a spinner shown until the thumbnail loads. Its
     * filtered list is a local variable made new on each filtering pass.
     */
    public class SingleVideoAlbumAdapter extends BaseAdapter implements Filterable {

        float thumbWidth = 100, thumbHeight = 100;
        public ArrayList<HashMap<String, String>> getData = new ArrayList<HashMap<String, String>>();
        private Activity activity;
        private ArrayList<HashMap<String, String>> data, data2;

        public SingleVideoAlbumAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
            activity = a;
            data = d;
            this.data2 = d;
        }

        public SingleVideoAlbumAdapter(Activity a, ArrayList<HashMap<String, String>> d, float thumbWidth, float thumbHeight) {
            activity = a;
            data = d;
            this.data2 = d;
            this.thumbWidth = thumbWidth;
            this.thumbHeight = thumbHeight;
        }

        public int getCount() {
            return data.size();
        }

        /**
         * Returns the position itself, boxed, and not the row's map.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public ArrayList<HashMap<String, String>> getData() {

            return Share.imageData;
        }

        /**
         * Builds or recycles a video row, shows its duration and title and loads a thumbnail
         * through Glide. A spinner stays visible until the load succeeds or fails.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            SingleVideoAlbumViewHolder holder;
            if (convertView == null) {
                holder = new SingleVideoAlbumViewHolder();
                vi = LayoutInflater.from(activity).inflate(R.layout.single_video_row_hide, parent, false);
                holder.image = (ImageView) vi.findViewById(R.id.galleryImage);
                holder.videoIconLayout = (RelativeLayout) vi.findViewById(R.id.relative_video_icon);
                holder.durationText = (TextView) vi.findViewById(R.id.txtDuration);
                holder.transparentLayout = (LinearLayout) vi.findViewById(R.id.ll_transparent);
                holder.titleText = (TextView) vi.findViewById(R.id.tv_title);
                holder.progressBar = (ProgressBar) vi.findViewById(R.id.progressBar);

                // The spinner is tinted once, when a row is inflated; recycled rows keep that
                // tint.
                holder.progressBar.getIndeterminateDrawable().setColorFilter(Share.getAppPrimaryColor(ViewHiddenMeadiaActivity.this), PorterDuff.Mode.SRC_IN);

                vi.setTag(holder);
            } else {
                holder = (SingleVideoAlbumViewHolder) convertView.getTag();
            }
            // All six cached views take the row position as their view id, replacing their layout
            // ids.
            holder.image.setId(position);
            holder.videoIconLayout.setId(position);
            holder.durationText.setId(position);
            holder.transparentLayout.setId(position);
            holder.titleText.setId(position);
            holder.progressBar.setId(position);

            holder.image.setLayoutParams(new RelativeLayout.LayoutParams(
                    Math.round(thumbWidth), Math.round(thumbHeight)));
            holder.videoIconLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    Math.round(thumbWidth), Math.round(thumbHeight)));
            holder.transparentLayout.setLayoutParams(new FrameLayout.LayoutParams(
                    Math.round(thumbWidth), Math.round(thumbHeight)));


            HashMap<String, String> song = new HashMap<String, String>();
            if (data.size() > position) {
                song = data.get(position);
                // The "duration" value is the millisecond string LoadHiddenMedia got from
                // MediaPlayer, formatted by Function.getDuration and wrapped in parentheses.
                holder.durationText.setText("(" + Function.getDuration((String) song.get("duration")) + ")");


                // Titles follow the same dot rule as the photo adapter; for example, ".clip.mp4"
                // shows "clip".
                String[] name = song.get("image_name").split("\\.");
                String file_ext = name[name.length - 1];
                try {

                    if (song.get("image_name").startsWith(".")) {
                        holder.titleText.setText(name[1]);
                    } else {
                        holder.titleText.setText(name[0]);
                    }

                    final SingleVideoAlbumViewHolder viewHolder = holder;
                    // While the thumbnail loads, the spinner is shown and the play-icon overlay is
                    // hidden; the listener below reverses this.
                    viewHolder.progressBar.setVisibility(View.VISIBLE);
                    viewHolder.videoIconLayout.setVisibility(View.INVISIBLE);


                    // Glide is given the video File and loads an image of it into the row, with
                    // disk caching off and center crop.
                    Glide.with(activity)
                            .load(new File(song.get("path")))
                            .error(R.drawable.ic_action_broken)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false)
                            .fitCenter()
                            .centerCrop()
                            .listener(new RequestListener<File, GlideDrawable>() {
                                // On failure the spinner is hidden and the broken-media icon is
                                // set by hand. Returning true tells Glide the listener has handled
                                // the failure.
                                @Override
                                public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    viewHolder.progressBar.setVisibility(View.GONE);

                                    viewHolder.image.setImageResource(R.drawable.ic_action_broken);
                                    Log.e("TAG", "onException: " + e);
                                    return true;
                                }

                                // On success the spinner is hidden, the play overlay is shown and
                                // the drawable is set by hand; returning true stops Glide from
                                // setting it on the target a second time.
                                @Override
                                public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    viewHolder.progressBar.setVisibility(View.GONE);
                                    viewHolder.videoIconLayout.setVisibility(View.VISIBLE);


                                    viewHolder.image.setImageDrawable(resource);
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

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    if (constraint == null || constraint.length() == 0) {
                        results.values = data2;
                        results.count = data2.size();
                    } else {
                        ArrayList<HashMap<String, String>> filteredData = new ArrayList<HashMap<String, String>>();

                        for (HashMap<String, String> wp : data2) {
                            File file = new File(wp.get("path").toString());
                            String fileName = file.getName();
                            if ((fileName.toLowerCase().toLowerCase().contains(constraint))) {
                                filteredData.add(wp);
                            }
                        }

                        Share.imageData = filteredData;
                        results.values = filteredData;
                        results.count = filteredData.size();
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
        }


    }

    /**
     * Caches the row views of single_video_row_hide for recycling.
     */
    public class SingleVideoAlbumViewHolder {
        ImageView image;
        RelativeLayout videoIconLayout;
        TextView durationText;
        LinearLayout transparentLayout;
        TextView titleText;
        ProgressBar progressBar;

    }

    /**
     * Scans album_path on a worker thread into imageList, sorts it by the stored Share settings,
     * then sets up the grid, its adapter and the item click handling on the main thread.
     */
    public class LoadHiddenMedia extends AsyncTask<String, Void, String>

    {
        String msg = "";

        public LoadHiddenMedia(String msg) {
            this.msg = msg;
        }

        /**
         * Opens a spinner only when none is showing, and clears imageList on the main thread
         * before the worker starts filling it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                if (mDialog == null || !mDialog.isShowing()) {
                    openDialog(msg);
                }
                imageList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * listFiles returns null when the path is not a readable directory, and then the list
         * stays empty. Zero-length files are skipped in both branches, and only files that
         * FileUtil accepts as images or as videos, according to search_type, are added.
         */
        @Override
        protected String doInBackground(String... params) {

            try {
                File f1 = new File(album_path);

                if (isHidenDir) {
                    Log.e(TAG, "doInBackground: its fully hidden directory....");

                    File[] flist1 = f1.listFiles();
                    if (flist1 != null && flist1.length > 0) {
                        for (int z = 0; z < flist1.length; z++) {
                            if (flist1[z].exists() && flist1[z].length() != 0) {
                                if (search_type.equals("image")) {

                                    if (FileUtil.isImageFile(flist1[z].getPath())) {
                                        // size is the length in KB and size2 is the same value in
                                        // MB once it reaches 1024 KB. For example, 3,145,728 bytes
                                        // give 3072 KB, and size2 becomes 3.0. Both are passed to
                                        // Function.subMappingInbox.
                                        float size = flist1[z].length() / 1024f;
                                        String fileName = flist1[z].getName();
                                        String timeStamp = flist1[z].lastModified() + "";
                                        float size2 = size;
                                        if (size2 >= 1024) {
                                            size2 = size2 / 1024;
                                        }
                                        if (timeStamp == null) {
                                            timeStamp = "";
                                        }
                                        if (flist1[z].exists() && flist1[z].length() != 0) {
                                            imageList.add(Function.subMappingInbox(flist1[z].getName(), flist1[z].getPath(), timeStamp, Function.converToTime(timeStamp), size2, size, fileName));
                                        }
                                    }


                                } else {

                                    if (FileUtil.isVideoFile(flist1[z].getPath())) {
                                        float size = flist1[z].length() / 1024f;
                                        String fileName = flist1[z].getName();
                                        String timeStamp = flist1[z].lastModified() + "";
                                        // Each video is opened with MediaPlayer only to read its
                                        // duration in milliseconds. When create returns null the
                                        // duration is "0", and the player is released right after
                                        // the read.
                                        MediaPlayer mp = MediaPlayer.create(ViewHiddenMeadiaActivity.this, Uri.parse(flist1[z].getPath()));
                                        String duration = mp != null ? mp.getDuration() + "" : "0";
                                        if (mp != null) {
                                            mp.release();
                                        }

                                        float size2 = size;

                                        if (size2 >= 1024) {
                                            size2 = size2 / 1024;
                                            Log.e(TAG, "onClick: File size : " + size2 + " MB");
                                        } else {
                                            Log.e(TAG, "onClick: File size : " + size2 + " KB");
                                        }
                                        if (timeStamp == null) {
                                            timeStamp = "";
                                        }
                                        imageList.add(Function.subVideoMappingInbox("", flist1[z].getName(), flist1[z].getPath(), timeStamp, Function.converToTime(timeStamp), size2, size, fileName, duration));

                                    }
                                }

                            }
                        }
                        Log.e(TAG, "doInBackground: after add all hiden image===>" + imageList.size());

                    }

                } else {
                    // In an ordinary folder only hidden files are listed: names starting with a
                    // dot, or files that File.isHidden reports.
                    Log.e(TAG, "doInBackground: un hiden directory with hiden photos");
                    File[] flist1 = f1.listFiles();
                    if (flist1 != null && flist1.length > 0) {
                        for (int z = 0; z < flist1.length; z++) {
                            if (flist1[z].exists() && flist1[z].length() != 0) {
                                if (search_type.equals("image")) {

                                    if (FileUtil.isImageFile(flist1[z].getPath())) {
                                        if (flist1[z].getName().startsWith(".") || flist1[z].isHidden()) {
                                            float size = flist1[z].length() / 1024f;
                                            String fileName = flist1[z].getName();
                                            // For hidden files inside an ordinary folder, the
                                            // timestamp is the modified time, as in the other
                                            // branches.
                                            String timeStamp = flist1[z].lastModified() + "";
                                            float size2 = size;
                                            if (size2 >= 1024) {
                                                size2 = size2 / 1024;
                                            }
                                            if (timeStamp == null) {
                                                timeStamp = "";
                                            }
                                            if (flist1[z].exists() && flist1[z].length() != 0) {
                                                imageList.add(Function.subMappingInbox(flist1[z].getName(), flist1[z].getPath(), timeStamp, Function.converToTime(timeStamp), size2, size, fileName));
                                            }
                                        }
                                    }


                                } else {

                                    if (FileUtil.isVideoFile(flist1[z].getPath())) {
                                        if (flist1[z].getName().startsWith(".") || flist1[z].isHidden()) {
                                            float size = flist1[z].length() / 1024f;
                                            String fileName = flist1[z].getName();
                                            String timeStamp = flist1[z].lastModified() + "";
                                            MediaPlayer mp = MediaPlayer.create(ViewHiddenMeadiaActivity.this, Uri.parse(flist1[z].getPath()));
                                            String duration = mp != null ? mp.getDuration() + "" : "0";
                                            if (mp != null) {
                                                mp.release();
                                            }

                                            float size2 = size;

                                            if (size2 >= 1024) {
                                                size2 = size2 / 1024;
                                                Log.e(TAG, "onClick: File size : " + size2 + " MB");
                                            } else {
                                                Log.e(TAG, "onClick: File size : " + size2 + " KB");
                                            }
                                            if (timeStamp == null) {
                                                timeStamp = "";
                                            }
                                            imageList.add(Function.subVideoMappingInbox("", flist1[z].getName(), flist1[z].getPath(), timeStamp, Function.converToTime(timeStamp), size2, size, fileName, duration));

                                        }
                                    }
                                }

                            }
                        }
                        Log.e(TAG, "doInBackground: after add all hiden image===>" + imageList.size());

                    }
                }


                // sort field: 1 = name, 2 = date, 3 = size; order: 1 = ascending
                switch (Share.hidden_Sorting11) {
                    // Name sorting here uses the "image_name" key; date sorting uses "timestamp"
                    // and size sorting the parsed "size in KB". Any Share.hidden_Sorting11 value
                    // other than 1, 2 or 3 leaves the folder's listing order.
                    case 1:

                        if (Share.hidden_Sorting22 == 1) {
                            Collections.sort(imageList,
                                    new MapComparator("image_name", "asc"));
                        } else {
                            Collections.sort(imageList,
                                    new MapComparator("image_name", "dsc"));

                        }


                        break;
                    case 2:

                        if (Share.hidden_Sorting22 == 1) {
                            Collections.sort(imageList,
                                    new MapComparator("timestamp", "asc"));
                        } else {
                            Collections.sort(imageList,
                                    new MapComparator("timestamp", "dsc"));

                        }
                        break;
                    case 3:
                        if (Share.hidden_Sorting22 == 1) {

                            Collections.sort(imageList,
                                    new Comparator<HashMap<String, String>>() {
                                        @Override
                                        public int compare(HashMap<String, String> lhs,
                                                           HashMap<String, String> rhs) {
                                            Float floatVal1 = Float.valueOf(lhs
                                                    .get("size in KB"));
                                            Float floatVal2 = Float.valueOf(rhs
                                                    .get("size in KB"));
                                            return floatVal1.compareTo(floatVal2);
                                        }
                                    });
                        } else {
                            Collections.sort(imageList,
                                    new Comparator<HashMap<String, String>>() {
                                        @Override
                                        public int compare(HashMap<String, String> lhs,
                                                           HashMap<String, String> rhs) {
                                            Float floatVal1 = Float.valueOf(lhs
                                                    .get("size in KB"));
                                            Float floatVal2 = Float.valueOf(rhs
                                                    .get("size in KB"));
                                            return floatVal2.compareTo(floatVal1);
                                        }
                                    });

                        }
                        break;

                }
            } catch (SQLiteFullException e) {
                Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }


            return "";
        }

        /**
         * Shows the not-found message for an empty result. Otherwise it applies the stored column
         * choice, installs the matching adapter and its click handler, and in both cases closes
         * the loading spinner.
         */
        @Override
        protected void onPostExecute(String imagesDecode) {
            if (imageList.size() == 0) {

                galleryGridView.setVisibility(View.GONE);
                if (search_type.equals("image")) {
                    tv_not_found.setText("Hidden photos not found.");
                } else {
                    tv_not_found.setText("Hidden videos not found.");
                }
                tv_not_found.setVisibility(View.VISIBLE);

            } else {


                // Sizes are recomputed from the current screen width. A column choice other than
                // 2, 4 or 6 leaves the grid and the Share sizes as they were.
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;


                if (Share.hidden_secondPage_column == 2) {
                    Share.hidden_second_pg_width = Share.iDisplayWidth / 2;
                    Share.hidden_second_pg_height = Share.iDisplayWidth / 2;
                    galleryGridView.setNumColumns(2);
                    galleryGridView.setColumnWidth(GridView.AUTO_FIT);
                    galleryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

                } else if (Share.hidden_secondPage_column == 4) {
                    Share.hidden_second_pg_width = Share.iDisplayWidth / 3;
                    Share.hidden_second_pg_height = Share.iDisplayWidth / 3;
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

                    // A tap opens the photo viewer. Without a search the tapped position is
                    // already an index into imageList; with a search it is an index into the
                    // filtered list and has to be mapped back.
                    galleryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {

                            ArrayList<HashMap<String, String>> data;
                            int selectedPosition = position2;

                            Log.e(TAG, "onItemClick: Share.imageData size: " + Share.imageData.size());
                            if (et_search.getText().toString().trim().isEmpty()) {
                                data = imageList;
                            } else {
                                // The filtered list comes from Share.imageData, and the loop looks
                                // up the tapped name in imageList. When several entries share that
                                // name, the last one wins; for example, a match at indices 2 and 7
                                // gives selectedPosition 7.
                                data = singleAlbumAdapter.getData();

                                // map the filtered position back to the full list
                                for (int i1 = 0; i1 < imageList.size(); i1++) {
                                    if (imageList.size() > i1) {
                                        if (imageList.get(i1).get("image_name").contentEquals(data.get(position2).get("image_name"))) {
                                            selectedPosition = i1;
                                        }
                                    }

                                }
                            }
                            relative_main1.setVisibility(View.VISIBLE);
                            relative_main2.setVisibility(View.GONE);


                            Share.my_photos_position = selectedPosition;
                            try {
                                // Share.imagePhotoList points at imageList itself. TinyDB also
                                // stores the list under "img_list" and the mapped index under
                                // "pos", and marks that the viewer was not opened from favourites.
                                Share.imagePhotoList = imageList;

                                TinyDB tdb = new TinyDB(ViewHiddenMeadiaActivity.this);
                                tdb.saveImgList("img_list", Share.imagePhotoList);

                                tdb.putInt("pos", Share.my_photos_position);
                                tdb.putBoolean(Share.IS_PREV_ACT_FAV, false);

                                Intent myIntent = new Intent(ViewHiddenMeadiaActivity.this, GalleryPreview.class);
                                myIntent.putExtra("path", data.get(position2).get("path"));
                                myIntent.putExtra("album_name", "");
                                myIntent.putExtra("et_search", et_search.getText().toString());
                                myIntent.putExtra("total_image", (imageList.size()));
                                myIntent.putExtra("album_path", "");
                                // The "position" extra is the tapped position in the shown list,
                                // while "pos" in TinyDB holds the index in the full list; they
                                // differ only while a search is active.
                                myIntent.putExtra("position", position2);
                                myIntent.putExtra("isOpenAd", false);
                                myIntent.putExtra("fromCamera", false);
                                startActivity(myIntent);
                            } catch (ConcurrentModificationException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } else {

                    singleVideoAdapter = new SingleVideoAlbumAdapter(ViewHiddenMeadiaActivity.this, imageList, Share.hidden_second_pg_width, Share.hidden_second_pg_height);
                    galleryGridView.setAdapter(singleVideoAdapter);
                    galleryGridView.setVisibility(View.VISIBLE);
                    singleVideoAdapter.notifyDataSetChanged();


                    // A tap plays the video whose path is at the tapped position of the shown
                    // list, which is the filtered list from Share.imageData while a search is
                    // active.
                    galleryGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            ArrayList<HashMap<String, String>> data;
                            if (et_search.getText().toString().trim().isEmpty()) {
                                data = imageList;
                            } else {
                                data = singleVideoAdapter.getData();

                                for (int i1 = 0; i1 < imageList.size(); i1++) {
                                    if (imageList.get(i1).get("image_name").contentEquals(data.get(position).get("image_name"))) {

                                    }

                                }
                            }
                            relative_main1.setVisibility(View.VISIBLE);
                            relative_main2.setVisibility(View.GONE);


                            String url = data.get(position).get("path");

                            Intent iPlayVid = new Intent(ViewHiddenMeadiaActivity.this, VideoPlayerActivity2.class);
                            iPlayVid.putExtra("et_search", et_search.getText().toString());
                            iPlayVid.putExtra("Video URL", url);
                            startActivity(iPlayVid);

                        }
                    });
                }
            }

            // The spinner is cancelled and the field set to null, so the next load's onPreExecute
            // opens a fresh one.
            try {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                    mDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Starts the animator's enter transition for the given position.
         */
        public void onPaintingClick(int position) {
            animator.enter(position, true);
        }
    }

    /**
     * Moves each checked file into the chosen folder under a new timestamped name. It copies the
     * bytes, removes the source's media-store row and deletes the source. After a 6000 ms delay it
     * opens the destination album or ends the action mode.
     */
    public class moveAlbum extends AsyncTask<String, Void, Void> {

        SparseBooleanArray checkedItems;
        ArrayList<HashMap<String, String>> data2 = new ArrayList<HashMap<String, String>>();
        ActionMode mode;
        String move_path = "";
        File destination2 = null;
        File destination1 = null;

        /**
         * i2 counts sources deleted after their copy, and total_move is the size of the
         * checked-position array. isSameFolder turns true once a target lands in the source's own
         * folder.
         */
        int i2 = 0;
        boolean isSameFolder = false;
        int total_move;

        public moveAlbum(ArrayList<HashMap<String, String>> data, ActionMode mode, String s) {
            this.data2 = data;
            this.mode = mode;
            this.move_path = s;
        }


        /**
         * The gallery load flags for the current media kind are cleared first. The toast then
         * compares moved files with total_move, so "another move fail" appears when fewer sources
         * were deleted than entries counted.
         */
        protected void onPostExecute(Void result) {

            if (search_type.equals("image")) {
                Share.GalleryPhotoLoad = false;
            } else {
                Share.GalleryVideoLoad = false;
            }


            // When any file went back into its own folder, the wording becomes "Replaced" and the
            // hidden-folder flag is cleared. Otherwise the same steps run with "Move" wording.
            if (isSameFolder) {
                if (i2 > 0) {
                    Share.is_loaded_hidden_folder = false;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dissmisProgressDialog();
                            if (total_move == i2) {
                                Toast.makeText(ViewHiddenMeadiaActivity.this, i2 + " Replaced successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ViewHiddenMeadiaActivity.this, i2 + " Replaced successfully and another move fail", Toast.LENGTH_SHORT).show();
                            }
                            if (isInForGround) {
                                Intent intent;
                                if (search_type.equals("image")) {
                                    intent = new Intent(context, AlbumActivity.class);
                                } else {
                                    intent = new Intent(context, VideoAlbumActivity.class);
                                }
                                intent.putExtra("name", destination1.getName());
                                intent.putExtra("album_path", destination1.getPath());
                                intent.putExtra("hiden", "false");
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                                finish();
                            } else {
                                mode.finish();
                            }
                        }
                    }, 6000);

                } else {
                    dissmisProgressDialog();
                    mode.finish();
                    Toast.makeText(ViewHiddenMeadiaActivity.this, "Replace failed", Toast.LENGTH_SHORT).show();
                }
            } else {


                if (i2 > 0) {

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dissmisProgressDialog();
                            if (total_move == i2) {
                                Toast.makeText(ViewHiddenMeadiaActivity.this, i2 + " Move successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ViewHiddenMeadiaActivity.this, i2 + " Move successfully and another move fail", Toast.LENGTH_SHORT).show();
                            }
                            if (isInForGround) {
                                Intent intent;
                                if (search_type.equals("image")) {
                                    intent = new Intent(context, AlbumActivity.class);
                                } else {
                                    intent = new Intent(context, VideoAlbumActivity.class);
                                }
                                intent.putExtra("name", destination1.getName());
                                intent.putExtra("album_path", destination1.getPath());
                                intent.putExtra("hiden", "false");
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                                finish();
                            } else {
                                mode.finish();
                            }
                        }
                    }, 6000);
                } else {
                    dissmisProgressDialog();
                    mode.finish();
                    Toast.makeText(ViewHiddenMeadiaActivity.this, "Move failed", Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                showDeleteProgressBar("Moving..");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The checked positions are read on the main thread before the worker loop, which only
            // reads them.
            checkedItems = galleryGridView.getCheckedItemPositions();
            total_move = checkedItems.size();
            Log.e(TAG, "TOTAL MOVE==>" + total_move);
            destination1 = new File(move_path);
            if (destination1.exists()) {
                destination1.mkdir();

            }
        }

        @Override
        protected Void doInBackground(String... params) {
            // Positions are walked from the list size down to 0, and the checked ones are moved.
            for (int i1 = data2.size(); i1 >= 0; i1--) {
                if (checkedItems.get(i1)) {
                    String copypath = "";
                    if (search_type.equals("image")) {
                        copypath = data2.get(i1).get("path");
                    } else {
                        copypath = data2.get(i1).get("path");
                    }
                    File source = new File(copypath);
                    try {
                        String[] filename = source.getName().split("\\.");
                        String fileExt = filename[filename.length - 1];
                        // The new name is the current time in yyyyMMdd_HHmmss form, the source's
                        // position, "_1" and the source's last dot-separated part. For example,
                        // position 5 of "clip.mp4" gives the formatted time followed by
                        // "_5_1.mp4".
                        String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                        destination2 = new File(destination1, format + "_" + i1 + "_1." + fileExt);

                        // The empty target file is created first, and the stream below then writes
                        // over it.
                        if (!destination2.exists()) {
                            destination2.createNewFile();
                        }
                        Log.e(TAG, "MOVE PATH==>" + destination2.getPath());
                        Log.e(TAG, "ORG PATH==>" + source.getPath());


                    } catch (SQLiteFullException e) {
                        Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        File sourcelocation = new File(copypath);
                        File targetlocation = new File(destination2.getPath());

                        InputStream in = new FileInputStream(sourcelocation);
                        OutputStream out = new FileOutputStream(targetlocation);

                        // Copies in 1024-byte chunks until read returns -1, then closes both
                        // streams. An exception before the closes leaves the rest of that file's
                        // steps undone and is printed.
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        in.close();
                        out.close();

                        // The parent paths are compared without regard to case to detect a move
                        // into the same folder.
                        if (sourcelocation.getParent().equalsIgnoreCase(targetlocation.getParent())) {
                            isSameFolder = true;
                        }
                        // The media-store row for the old path is deleted before the file itself.
                        // i2 grows only when File.delete reports success, so a copy whose source
                        // could not be deleted is not counted as moved.
                        getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{copypath});
                        boolean isDel = source.delete();

                        if (isDel) {
                            i2++;
                        }

                        // The new file is announced to the media scanner both by broadcast and
                        // through MediaScannerConnection; the scan-completed callback does
                        // nothing.
                        Uri originalFileUri = Uri.fromFile(destination2);
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(originalFileUri);
                        sendBroadcast(scanIntent);
                        MediaScannerConnection.scanFile(getApplicationContext(), new
                                        String[]{destination2.getAbsolutePath()},
                                null, new
                                        MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path,
                                                                        Uri uri) {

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
    }

    /**
     * Renames each checked dot-prefixed file to the same name without its leading dot. It retries
     * a failed rename up to ten more times, drops renamed entries from the lists and then reloads
     * or closes the screen.
     */
    public class unhideImages extends AsyncTask<String, Void, Void> {

        SparseBooleanArray checkedItems;
        ArrayList<HashMap<String, String>> data2 = new ArrayList<HashMap<String, String>>();
        ActionMode mode;

        int i2 = 0;

        public unhideImages(ArrayList<HashMap<String, String>> data, ActionMode mode) {
            this.data2 = data;
            this.mode = mode;
        }


        /**
         * Closes the shared spinner, reports how many files were handled and clears the gallery
         * and favourites reload flags. It then resets the search and ends the action mode.
         */
        protected void onPostExecute(Void result) {
            try {
                if (deleteProgressBar != null && deleteProgressBar.isShowing()) {
                    deleteProgressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (i2 == 0) {
                Toast.makeText(context, "0 Media unhide.", Toast.LENGTH_SHORT).show();

            } else {
                Share.is_loaded_hidden_folder = false;

                Toast.makeText(context, i2 + " Media unhide successfully", Toast.LENGTH_SHORT).show();
            }


            Share.loadAgainFavData = false;
            if (search_type.equals("image")) {
                Share.GalleryPhotoLoad = false;
            } else {
                Share.GalleryVideoLoad = false;
            }


            et_search.setText("");
            et_search.setCursorVisible(false);
            mode.finish();
            // With nothing hidden left in imageList the screen closes; otherwise the folder is
            // scanned again, which also rebuilds the adapter.
            if (imageList.size() == 0) {
                finish();
                Share.is_loaded_hidden_folder = false;
            } else {
                loadMedia("Loading...");
            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                showDeleteProgressBar("Unhiding..");
            } catch (Exception e) {
                e.printStackTrace();
            }

            File source = null;
            source = new File(data2.get(0).get("path"));
            // The checked positions are read on the main thread before the worker loop starts.
            checkedItems = galleryGridView.getCheckedItemPositions();
            int count = checkedItems.size();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Walking positions downward means removing entry i1 from data2 shifts only later
            // entries, which have already been visited, so the checked positions still to come
            // keep pointing at the right rows.
            for (int i1 = data2.size(); i1 >= 0; i1--) {
                if (checkedItems.get(i1)) {
                    String copypath = "";
                    if (search_type.equals("image")) {
                        copypath = data2.get(i1).get("path");
                    } else {
                        copypath = data2.get(i1).get("path");
                    }
                    try {
                        File source = new File(copypath);
                        if (source.exists() && source.canWrite()) {
                            // Only names starting with a dot are renamed, and the name loses its
                            // first character. For example, ".beach.jpg" becomes "beach.jpg" in
                            // the same folder.
                            if (source.getName().startsWith(".")) {
                                Log.e(TAG, "doInBackground: before rename  unhide==>path==>" + source.getName() + "  renamepath==>" + source.getName().toString().substring(1));
                                File f = new File(source.getParent(), source.getName().toString().substring(1));
                                // i2 is raised before the rename is tried, so the count includes
                                // files whose rename later fails every retry.
                                i2++;
                                if (source.renameTo(f)) {
                                    Log.e(TAG, "doInBackground: after rename==>" + source.getName());

                                    Uri uri = Uri.fromFile(f);
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(uri);
                                    sendBroadcast(intent);


                                    MediaScannerConnection.scanFile(getApplicationContext(), new
                                                    String[]{f.getAbsolutePath()},
                                            null, new
                                                    MediaScannerConnection.OnScanCompletedListener() {
                                                        public void onScanCompleted(String path,
                                                                                    Uri uri) {
                                                            Log.e(TAG, "onScanCompleted: ");
                                                        }
                                                    });

                                    // Without a search, data2 is the same list object as
                                    // imageList, so this removal already drops the entry there.
                                    // With a search active, data2 is the filtered list, and the
                                    // path loop below removes the matching entry from imageList.
                                    data2.remove(i1);
                                    for (int p = imageList.size() - 1; p >= 0; p--) {
                                        String p_path = "";
                                        if (search_type.equals("image")) {
                                            p_path = imageList.get(p).get("path");
                                        } else {
                                            p_path = imageList.get(p).get("path");
                                        }
                                        if (p_path.contentEquals(copypath)) {
                                            imageList.remove(p);
                                            break;
                                        }
                                    }
                                } else {


                                    // retry the rename up to 10 times
                                    for (int i = 0; i < 10; i++) {
                                        // Retries use the same source and target; the first
                                        // success does the same scan and list removal as a
                                        // first-time success, then stops retrying.
                                        if (source.renameTo(f)) {
                                            Log.e(TAG, "doInBackground: after rename==>" + source.getName());

                                            Uri uri = Uri.fromFile(f);
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(uri);
                                            sendBroadcast(intent);


                                            MediaScannerConnection.scanFile(getApplicationContext(), new
                                                            String[]{f.getAbsolutePath()},
                                                    null, new
                                                            MediaScannerConnection.OnScanCompletedListener() {
                                                                public void onScanCompleted(String path,
                                                                                            Uri uri) {
                                                                    Log.e(TAG, "onScanCompleted: ");
                                                                }
                                                            });

                                            data2.remove(i1);
                                            for (int p = imageList.size() - 1; p >= 0; p--) {
                                                String p_path = "";
                                                if (search_type.equals("image")) {
                                                    p_path = imageList.get(p).get("path");
                                                } else {
                                                    p_path = imageList.get(p).get("path");
                                                }
                                                if (p_path.contentEquals(copypath)) {
                                                    imageList.remove(p);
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
    }

    /**
     * Renames each checked, writable file to the same name with a leading dot added, then reloads
     * the folder. Files that already start with a dot are left as they are.
     */
    public class hideImages extends AsyncTask<String, Void, Void> {

        SparseBooleanArray checkedItems;
        ArrayList<HashMap<String, String>> data2 = new ArrayList<HashMap<String, String>>();
        ActionMode mode;

        int i2 = 0;

        public hideImages(ArrayList<HashMap<String, String>> data, ActionMode mode) {
            this.data2 = data;
            this.mode = mode;
        }


        protected void onPostExecute(Void result) {
            try {
                if (deleteProgressBar != null && deleteProgressBar.isShowing()) {
                    deleteProgressBar.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The toast reports i2, the number of files whose rename was attempted.
            if (i2 == 0) {
                Toast.makeText(ViewHiddenMeadiaActivity.this, "0 Media hide", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(ViewHiddenMeadiaActivity.this, i2 + " Media hide successfully", Toast.LENGTH_SHORT).show();
            }


            if (search_type.equals("image")) {
                Share.GalleryPhotoLoad = false;
            } else {
                Share.GalleryVideoLoad = false;
            }
            // Clears the favourites reload flag, resets the search, ends the action mode and scans
            // the folder again.
            Share.loadAgainFavData = false;
            et_search.setText("");
            et_search.setCursorVisible(false);
            mode.finish();
            loadMedia("Loading...");


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showDeleteProgressBar("Hiding..");
            } catch (Exception e) {
                e.printStackTrace();
            }
            File source = null;
            source = new File(data2.get(0).get("path"));
            // The checked positions are read on the main thread before the worker loop starts.
            checkedItems = galleryGridView.getCheckedItemPositions();
            int count = checkedItems.size();
        }

        @Override
        protected Void doInBackground(String... params) {
            for (int i1 = data2.size(); i1 >= 0; i1--) {
                if (checkedItems.get(i1)) {
                    String copypath = "";
                    if (search_type.equals("image")) {
                        copypath = data2.get(i1).get("path");
                    } else {
                        copypath = data2.get(i1).get("path");
                    }
                    try {
                        File source = new File(copypath);
                        if (source.exists() && source.canWrite()) {
                            // For example, "beach.jpg" becomes ".beach.jpg" in the same folder.
                            if (!source.getName().startsWith(".")) {
                                File f = new File(source.getParent(), "." + source.getName());
                                i2++;
                                source.renameTo(f);

                                // Both scan requests use the file's old path, the same path that
                                // was passed in as copypath.
                                Uri uri = Uri.fromFile(source);
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(uri);
                                sendBroadcast(intent);

                                MediaScannerConnection.scanFile(ViewHiddenMeadiaActivity.this, new
                                                String[]{copypath},
                                        null, new
                                                MediaScannerConnection.OnScanCompletedListener() {
                                                    public void onScanCompleted(String path,
                                                                                Uri uri) {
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
    }

    /**
     * Deletes each checked, writable file and its media-store row, removes it from the lists and
     * shows a horizontal bar with one step per file. It ends the action mode without rescanning
     * the folder.
     */
    public class deleteItems extends AsyncTask<String, Integer, Void> {
        SparseBooleanArray checkedItems;
        ArrayList<HashMap<String, String>> data2 = new ArrayList<HashMap<String, String>>();
        ActionMode mode;
        /**
         * i2 counts files found existing and writable, and total_delete is the size of the
         * checked-position array; the result toast compares the two.
         */
        int i2 = 0, total_delete = 0;

        ProgressDialog pDialog;
        private int CURRENTFILE = 0;

        public deleteItems(ArrayList<HashMap<String, String>> data, ActionMode mode) {
            this.data2 = data;
            this.mode = mode;
        }


        /**
         * Closes the bar and reports the result. The screen closes when imageList is left empty;
         * otherwise the search is cleared and the action mode ends.
         */
        protected void onPostExecute(Void result) {

            try {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (i2 > 0) {
                if (total_delete == i2) {
                    Toast.makeText(ViewHiddenMeadiaActivity.this, i2 + " Delete successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ViewHiddenMeadiaActivity.this, i2 + " Deleted successfully and another delete fail", Toast.LENGTH_SHORT).show();
                }
                Share.is_loaded_hidden_folder = false;

            } else {
                Toast.makeText(ViewHiddenMeadiaActivity.this, "Delete failed..", Toast.LENGTH_SHORT).show();
            }


            if (imageList.size() == 0) {
                finish();
            }


            et_search.setText("");
            et_search.setCursorVisible(false);
            mode.finish();


        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Sets the bar to the number of files processed so far.
            pDialog.setProgress(values[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The bar's maximum is the size of the checked-position array; for example, three
                // checked rows make a three-step bar that advances one step per deleted file.
                checkedItems = galleryGridView.getCheckedItemPositions();
                SpannableString spanString = new SpannableString("Deleting...");
                spanString.setSpan(new ForegroundColorSpan(Share.getAPPThemWisePrimoryColor(context)), 0, spanString.length(), 0);
                pDialog = new ProgressDialog(context);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setIndeterminate(false);
                pDialog.setMax(checkedItems.size());
                pDialog.setMessage(spanString);
                pDialog.setCancelable(false);
                pDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            File source = new File(data2.get(0).get("path"));

            total_delete = checkedItems.size();
        }

        @Override
        protected Void doInBackground(String... params) {
            // Positions are walked from the list size down to 0, so removing entry i1 from data2
            // never shifts a checked position that is still to be visited.
            for (int i1 = data2.size(); i1 >= 0; i1--) {
                if (checkedItems.get(i1)) {
                    String copypath = "";
                    if (search_type.equals("image")) {
                        copypath = data2.get(i1).get("path");
                    } else {
                        copypath = data2.get(i1).get("path");
                    }
                    try {
                        File source = new File(copypath);
                        if (source.exists() && source.canWrite()) {
                            // The file is counted before the media-store row and the file itself
                            // are deleted; the result of File.delete is not part of the count.
                            i2++;
                            Log.e(TAG, "doInBackground: digan" + source.exists());
                            Log.e(TAG, "doInBackground: digan" + source.getAbsolutePath());
                            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{copypath});
                            source.delete();

                            onProgressUpdate(++CURRENTFILE);


                            Uri uri = Uri.fromFile(source);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(uri);
                            sendBroadcast(intent);

                            MediaScannerConnection.scanFile(ViewHiddenMeadiaActivity.this, new
                                            String[]{copypath},
                                    null, new
                                            MediaScannerConnection.OnScanCompletedListener() {
                                                public void onScanCompleted(String path,
                                                                            Uri uri) {
                                                    Log.e(TAG, "onScanCompleted: ");
                                                }
                                            });

                            // Removal works as in the unhide task: data2 is imageList itself when
                            // no search is active, and the path loop covers the filtered case.
                            data2.remove(i1);
                            for (int i = imageList.size() - 1; i >= 0; i--) {
                                if (imageList.get(i).get("path").contentEquals(copypath)) {
                                    imageList.remove(i);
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
    }

    /**
     * Copies each checked file into the chosen folder under a new timestamped name and rescans it.
     * After a 6000 ms delay it opens the destination album, or only ends the action mode when the
     * activity is gone.
     */
    public class copyItems extends AsyncTask<String, Void, Void> {

        SparseBooleanArray checkedItems;
        ArrayList<HashMap<String, String>> data2 = new ArrayList<HashMap<String, String>>();
        ActionMode mode;
        String copy_path = "";
        File destination2 = null;
        File destination1 = null;

        int i2 = 0, total_copy = 0;

        public copyItems(ArrayList<HashMap<String, String>> data, ActionMode mode, String s) {
            this.data2 = data;
            this.mode = mode;
            copy_path = s;
        }


        /**
         * Clears the gallery load flag and the search first. When nothing was copied, it closes
         * the spinner, shows a failure toast and ends the mode at once.
         */
        protected void onPostExecute(Void result) {

            if (search_type.equals("image")) {
                Share.GalleryPhotoLoad = false;
            } else {
                Share.GalleryVideoLoad = false;
            }
            et_search.setText("");
            et_search.setCursorVisible(false);


            if (i2 > 0) {
                // The result is shown 6000 ms later. The count toast and the jump to the
                // destination album happen only while the activity has not been destroyed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dissmisProgressDialog();
                        if (isInForGround) {
                            if (total_copy == i2) {
                                if (i2 != 0) {
                                    Toast.makeText(ViewHiddenMeadiaActivity.this, i2 + " Copy successfully", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(ViewHiddenMeadiaActivity.this, i2 + " Copy successfully and another copy fail", Toast.LENGTH_SHORT).show();
                            }
                            Intent intent;
                            if (search_type.equals("image")) {
                                intent = new Intent(context, AlbumActivity.class);
                            } else {
                                intent = new Intent(context, VideoAlbumActivity.class);
                            }
                            intent.putExtra("name", destination1.getName());
                            intent.putExtra("album_path", destination1.getPath());
                            intent.putExtra("hiden", "false");
                            startActivity(intent);
                            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                            finish();
                        } else {
                            mode.finish();
                        }
                    }
                }, 6000);

            } else {
                dissmisProgressDialog();
                Toast.makeText(ViewHiddenMeadiaActivity.this, "Copy failed", Toast.LENGTH_SHORT).show();
                mode.finish();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                showDeleteProgressBar("Copying..");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The checked positions and their count are read on the main thread before the worker
            // starts.
            checkedItems = galleryGridView.getCheckedItemPositions();
            total_copy = checkedItems.size();
            destination1 = new File(copy_path);
            if (destination1.exists()) {
                destination1.mkdir();
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            // Positions are walked from the list size down to 0, as in the other tasks; nothing is
            // removed from data2 here, so the order only affects the sequence of copies.
            for (int i1 = data2.size(); i1 >= 0; i1--) {
                if (checkedItems.get(i1)) {
                    String copypath = "";
                    if (search_type.equals("image")) {
                        copypath = data2.get(i1).get("path");
                    } else {
                        copypath = data2.get(i1).get("path");
                    }
                    try {
                        File source = new File(copypath);
                        String[] filename = source.getName().split("\\.");
                        String fileExt = filename[filename.length - 1];

                        // source2 is only a helper path inside the destination folder, used for
                        // its parent. The new file gets the same timestamp, position and extension
                        // name as in moveAlbum; for example, position 2 of "a.jpg" gives the
                        // formatted time followed by "_2_1.jpg".
                        File source2 = new File(destination1.getPath() + "/" + source.getName());
                        String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                        destination2 = new File(source2.getParent(), format + "_" + i1 + "_1." + fileExt);
                        if (!destination2.exists()) {
                            destination2.createNewFile();
                        }
                    } catch (SQLiteFullException e) {
                        Share.showfullSpaceToast(ViewHiddenMeadiaActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        File sourcelocation = new File(copypath);
                        File targetlocation = new File(destination2.getPath());

                        InputStream in = new FileInputStream(sourcelocation);
                        OutputStream out = new FileOutputStream(targetlocation);

                        byte[] buf = new byte[1024];
                        int len;
                        // Copies in 1024-byte chunks until read returns -1, then closes both
                        // streams.
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, 0, len);
                        }
                        in.close();
                        out.close();


                        if (sourcelocation.getParent().equalsIgnoreCase(targetlocation.getParent())) {

                        }
                        // i2 counts every copy that got through both streams without an exception,
                        // and the toast compares it with total_copy.
                        i2++;

                        // The new file is announced to the media scanner both by broadcast and
                        // through MediaScannerConnection, so it can appear in the destination
                        // album.
                        Uri originalFileUri = Uri.fromFile(destination2);
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(originalFileUri);
                        sendBroadcast(scanIntent);

                        MediaScannerConnection.scanFile(getApplicationContext(), new
                                        String[]{destination2.getAbsolutePath()},
                                null, new
                                        MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path,
                                                                        Uri uri) {
                                                Log.e(TAG, "onScanCompleted File====>######################");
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
    }

}
