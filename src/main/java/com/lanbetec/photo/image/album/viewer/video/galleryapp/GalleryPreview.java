/*
 * Full-screen photo viewer activity that pages through a shared list of image records, where each
 * record is a map and its "path" entry drives every action. setData takes the list from
 * Share.imagePhotoList, or restores it from TinyDB when that list is empty, and hands it to
 * CustomPagerAdapter. Page changes keep the counter, the saved position and the favourite icons in
 * step. Toolbar buttons and popup menus crop, edit, delete, hide, rename, favourite, share, print,
 * move or copy the current file. Each change that alters the list rebuilds the adapter and clears
 * Share load flags. Crop and effect screens return a new file through onActivityResult, and it is
 * inserted as record 0.
 */
package com.lanbetec.photo.image.album.viewer.video.galleryapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteFullException;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.print.PrintHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanbetec.photo.image.album.viewer.video.CameraActivity;
import com.lanbetec.photo.image.album.viewer.video.GalleryApplication;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.BaseThemedActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.EffectActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.PhotoDetailActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.SlidingActivity;
import com.lanbetec.photo.image.album.viewer.video.adapter.AutoScrollViewPager;
import com.lanbetec.photo.image.album.viewer.video.adapter.CustomPagerAdapter;
import com.lanbetec.photo.image.album.viewer.video.crop.CropActivity;
import com.lanbetec.photo.image.album.viewer.video.custom.OnSingleClickListener;
import com.lanbetec.photo.image.album.viewer.video.database.DBAdapter;
import com.lanbetec.photo.image.album.viewer.video.dialogs.DirectoryChooserDialog;
import com.lanbetec.photo.image.album.viewer.video.extra.SdCardAccessGuide;
import com.lanbetec.photo.image.album.viewer.video.extra.SdCardPermissions;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;
import com.lanbetec.photo.image.album.viewer.video.util.MemoryUtil;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.AccordionTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.BackgroundToForegroundTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.CubeInTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.CubeOutTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.DefaultTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.DepthPageTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.DrawFromBackTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.FlipHorizontalTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.FlipVerticalTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ForegroundToBackgroundTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.RotateDownTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.RotateUpTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.StackTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.TabletTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ZoomInTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ZoomOutSlideTransformer;
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ZoomOutTranformer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The activity is also its own click, popup-menu and key listener. One onClick and one
 * onMenuItemClick switch on view and item ids for every button and menu entry, so a new button
 * needs a case there.
 */
public class GalleryPreview extends BaseThemedActivity implements ATEActivityThemeCustomizer, View.OnClickListener, PopupMenu.OnMenuItemClickListener, View.OnKeyListener {
    public static String TAG = "GalleryPreview";
    /**
     * Shared list of image records read by the pager. setData makes it the same list object as
     * Share.imagePhotoList, so removals and insertions made here are seen under both names. Every
     * action in this class reads the "path" entry of a record.
     */
    public static ArrayList<HashMap<String, String>> imageList = new ArrayList<HashMap<String, String>>();
    /**
     * These bars are static so other classes can reach them. onPageScrolled and stopSliding keep
     * the two bottom bars at the same visibility as relative_top_menu.
     */
    public static LinearLayout ll_out_bottom_menus, ll_out_bottom_menus1, iv_dots, ll_back_pressed;
    public static RelativeLayout relative_top_menu;
    public static TextView tv_total_img, iv_slash;
    /**
     * Page index saved by sliding() before the slideshow starts, and restored in onResume when
     * is_from_sliding is set.
     */
    public static int current_sliding_item;
    public static boolean is_from_sliding;
    /**
     * Seventeen page transformers in a fixed order. A Share.Sliding_Effect value N from 1 to 17
     * selects index N-1, so effect 5 picks index 4, DepthPageTransformer. Reordering the list
     * changes which stored setting maps to which animation.
     */
    final private static ArrayList<TransformerItem> TRANSFORM_CLASSES;
    /**
     * showToolbar is cleared while the pager scrolls and set again when the scroll state changes
     * or a page is selected. onCreate resets both flags to true.
     */
    public static boolean showToolbar = true, onCreateshowToolbar = true;
    /**
     * When this flag and isFromFavourite are both true, onResume refreshes the adapter at the
     * current page and then clears this flag.
     */
    public static boolean isRequireToUpdate;
    /**
     * Mirrors whether iv_fav is visible. checkFavourite copies it before other screens open and
     * again in onResume.
     */
    public static boolean isFromFavourite;

    static {
        // Built once when the class loads. startSlidingEffects and ClickEffectItem index this list
        // directly, so every entry from 0 to 16 must stay in place.
        TRANSFORM_CLASSES = new ArrayList<TransformerItem>();
        TRANSFORM_CLASSES.add(new TransformerItem(DefaultTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(AccordionTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(BackgroundToForegroundTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(ForegroundToBackgroundTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(DepthPageTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(CubeInTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(CubeOutTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(FlipHorizontalTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(FlipVerticalTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(RotateDownTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(RotateUpTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(StackTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(TabletTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(ZoomInTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(ZoomOutTranformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(ZoomOutSlideTransformer.class));
        TRANSFORM_CLASSES.add(new TransformerItem(DrawFromBackTransformer.class));

    }

    /**
     * Holds the "position" extra from the starting intent. The pager itself starts from
     * Share.my_photos_position.
     */
    private int current_position = 0;
    private AutoScrollViewPager viewPager;
    private ImageView iv_back_pressed, ll_details, iv_unfav, iv_fav, iv_effects, iv_slideshow, iv_set_wallpaper, iv_crop, iv_edit, iv_share, iv_delete, iv_more;
    private TextView tv_current_img;
    private CustomPagerAdapter customPagerAdapter;
    /**
     * fileImage first points at the image chosen for cropping, and cropImage then replaces it with
     * the output file. fileEditImage only serves the size check before the effect screen opens.
     */
    private File fileName, fileImage, fileEditImage;
    private Uri uriImage;
    /**
     * album_name comes from the starting intent and is written into every record built from a crop
     * or effect result.
     */
    private String path, album_name = "", album_path = "";
    /**
     * True while an in-place slideshow runs; in that case onBackPressed calls stopSliding instead
     * of finishing.
     */
    private boolean startSliding = false;
    /**
     * Set in onResume and cleared in onDestroy. The crop and slideshow interstitial listeners
     * reload the next ad only while this is true.
     */
    private boolean isInForeGround = false;
    private Handler handler;
    private ProgressDialog progressBar;
    /**
     * Length in bytes of the file picked for crop or edit. A value of 0 makes those actions show
     * the corrupted-file toast instead of opening the editor.
     */
    private float size = 0;
    /**
     * Read from TinyDB in setData. When true, unfavouriting an image also removes it from the list
     * being shown.
     */
    private boolean isPrevActFavourite = false;

    /**
     * The total in the counter starts from the "total_image" extra rather than the list size. It
     * changes only when a delete, hide, unfavourite or result rewrites the label.
     */
    private int total_image = 0;
    private String et_search = "";

    /**
     * Comes from the "fromCamera" extra. When set, leaving the screen or emptying the list
     * requests landscape orientation on API 27 and above.
     */
    boolean isFromCamera = false;

    /**
     * Guards setData so that loadData, which both onCreate and onResume call, loads the list only
     * once per activity instance.
     */
    boolean isDataLoaded = false;

    /**
     * True while the dialog for permanently denied permissions is up. loadData does nothing
     * meanwhile, and onRequestPermissionsResult does not open a second dialog.
     */
    boolean isPermissionDialogShowing = false;

    /**
     * Favourite store. Paths are looked up with any leading dot removed from the file name, so an
     * image and its hidden form share one record.
     */
    private DBAdapter dbHelper;
    /**
     * Key-value store. It keeps the last selected page under "pos" and the image list under
     * "img_list", and setData reads both back when the shared list is empty.
     */
    private TinyDB tinyDB;

    /**
     * Moves the pager forward one page and reposts itself on handler every 2000 ms. Once posted,
     * it keeps running until it is removed from the handler.
     */
    private Runnable timedTask = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "run: timedTask: imageList size >> " + imageList.size());
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            customPagerAdapter.notifyDataSetChanged();
            handler.postDelayed(timedTask, 2000);
        }
    };

    /**
     * Paints the top and bottom bars with the theme's primary colour and tints every label and
     * icon with the header colour. onCreate calls it only on API 29 and above, and only after
     * findViews has filled these fields.
     */
    private void applyColor() {
        int color = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        ll_out_bottom_menus.setBackgroundColor(color);
        relative_top_menu.setBackgroundColor(color);

        int colorWhite = Share.getAppHeaderColorColor(getApplicationContext());
        tv_total_img.setTextColor(colorWhite);
        iv_slash.setTextColor(colorWhite);
        tv_current_img.setTextColor(colorWhite);


        iv_back_pressed.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);

        iv_effects.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
        iv_fav.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
        iv_unfav.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
        ll_details.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
        iv_share.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
        iv_set_wallpaper.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
        iv_delete.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
        iv_crop.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
        iv_more.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Returns true when storage access can be used now. It asks for both storage permissions, and
     * returns false, only when neither read nor write is granted. Otherwise it returns true. The
     * answer arrives in onRequestPermissionsResult, which calls loadData again for id 1.
     */
    private boolean checkAndRequestPermissions(int permissionId) {
        int permissionWrite = ContextCompat.checkSelfPermission(GalleryPreview.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ContextCompat.checkSelfPermission(GalleryPreview.this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = null;
        if (permissionRead != PackageManager.PERMISSION_GRANTED &&
                permissionWrite != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded = new ArrayList<>();
            listPermissionsNeeded.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            listPermissionsNeeded.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!listPermissionsNeeded.isEmpty()) {
                // The request is asynchronous, so the caller gets false now and loads data later
                // from the permission callback.
                ActivityCompat.requestPermissions(GalleryPreview.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), permissionId);
                return false;
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * Copies the favourite icon state into the static isFromFavourite, so onResume and other
     * screens can read it without the view.
     */
    private void checkFavourite() {
        if (iv_fav.getVisibility() == View.VISIBLE) {
            isFromFavourite = true;
        } else {
            isFromFavourite = false;
        }
    }

    /**
     * Launches CropActivity with request code 0, which onActivityResult treats as a crop result.
     * The crop button has already set uriImage and fileImage to the source. fileImage is reused
     * for the output, a new PNG in the same folder. If building that name fails, the error is
     * printed and fileImage still points at the source.
     */
    private void cropImage() {
        Intent intent = new Intent(GalleryPreview.this, CropActivity.class);
        try {
            // mkdirs on the image's own folder is normally a no-op, because that folder already
            // holds the source.
            File extStorage = new File(fileImage.getParent());
            extStorage.mkdirs();
            // The name holds the date and time to the second, for example
            // "Image_20240101_120000.png".
            Time now = new Time(Time.getCurrentTimezone());
            now.setToNow();
            fileImage = new File(extStorage, "Image_" + now.format("%Y%m%d_%H%M%S") + ".png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkFavourite();

        // The image to crop travels as the intent data, the output location as EXTRA_OUTPUT, and
        // the page index as "pos".
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileImage));
        intent.putExtra("pos", viewPager.getCurrentItem());
        intent.setData(uriImage);
        startActivityForResult(intent, 0);
    }

    /**
     * Binds every view field from gallery_preview. It must run before applyColor and initViews,
     * which use these fields.
     */
    private void findViews() {

        ll_back_pressed = (LinearLayout) findViewById(R.id.ll_back_pressed);
        tv_current_img = (TextView) findViewById(R.id.tv_current_img);
        tv_total_img = (TextView) findViewById(R.id.tv_total_img);
        iv_slash = (TextView) findViewById(R.id.iv_slash);


        iv_dots = (LinearLayout) findViewById(R.id.iv_dots);
        relative_top_menu = (RelativeLayout) findViewById(R.id.relative_top_menu);
        ll_out_bottom_menus = (LinearLayout) findViewById(R.id.ll_out_bottom_menus);
        ll_out_bottom_menus1 = (LinearLayout) findViewById(R.id.ll_out_bottom_menus1);
        ll_details = (ImageView) findViewById(R.id.iv_details);
        viewPager = (AutoScrollViewPager) findViewById(R.id.viewpager);

        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        iv_crop = (ImageView) findViewById(R.id.iv_crop);
        iv_effects = (ImageView) findViewById(R.id.iv_effects);
        iv_slideshow = (ImageView) findViewById(R.id.iv_slideshow);
        iv_fav = (ImageView) findViewById(R.id.iv_fav);
        iv_unfav = (ImageView) findViewById(R.id.iv_unfav);
        iv_set_wallpaper = (ImageView) findViewById(R.id.iv_set_wallpaper);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_back_pressed = (ImageView) findViewById(R.id.iv_back_pressed);
    }

    /**
     * Turns the text of Date.toString() into day-month-year. The reader pattern matches the
     * weekday, month name, day, time, zone and year that toString prints. The formatter then
     * writes only the day, month and four-digit year, separated by dashes.
     */
    public static String getDate(String OurDate) {
        Date date = null;
        //For Showing In Required Format
        try {
            // Date.toString() always uses English names, so parse with Locale.US
            SimpleDateFormat reader = new SimpleDateFormat("EE MMM dd HH:mm:ss zz yyy", Locale.US);
            // openDetailDialog passes in the toString of a file's last-modified Date, which
            // matches the reader pattern.
            date = reader.parse(OurDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = formatter.format(date);
        return formattedDate;
    }

    /**
     * Runs after onClick has already swapped the two icons, so the visible icon shows the
     * requested state. iv_fav visible means favourite the image; otherwise unfavourite it.
     * Share.loadAgainFavData is cleared first.
     */
    private void handleFavourite() {
        Share.loadAgainFavData = false;

        if (iv_fav.getVisibility() == View.VISIBLE) {
            // The stored key is the path with any leading dot stripped from the file name. For
            // example, /dir/.a.jpg is saved as /dir/a.jpg, the same key that onPageSelected and
            // setData look up.
            String path = imageList.get(viewPager.getCurrentItem()).get("path").toString();
            File mFile = new File(path);
            if (mFile.getName().startsWith(".")) {
                File data = new File(mFile.getParent(), mFile.getName().toString().substring(1));
                path = data.getPath();
            }

            // The first argument is passed as null and the table name is "image"; the return value
            // is a row id.
            long id = dbHelper.saveFavouriteData(null, "image", path);
            // A row id of -1 means the insert failed, so the icons go back to the not-favourite
            // state and a toast reports it.
            if (id == -1) {
                Toast.makeText(GalleryPreview.this, "favourite fail..", Toast.LENGTH_SHORT).show();
                iv_fav.setVisibility(View.GONE);
                iv_unfav.setVisibility(View.VISIBLE);
            }
        } else {

            // Builds the same dot-stripped key as the favourite branch, so the delete targets the
            // record that was saved.
            String pathStr = imageList.get(viewPager.getCurrentItem()).get("path").toString();
            File singleFile = new File(pathStr);
            String singlePath = null;
            if (singleFile.getName().startsWith(".")) {
                singleFile = new File(singleFile.getParent(), singleFile.getName().toString().substring(1));
                singlePath = singleFile.getPath();
            } else {
                singlePath = pathStr;
            }
            // Unfavouriting asks for confirmation first. The icons stay in the swapped state until
            // one of the buttons settles them.
            if (iv_unfav.getVisibility() == View.VISIBLE) {
                final String finalSinglePath = singlePath;
                AlertDialog dialog = new AlertDialog.Builder(GalleryPreview.this, R.style.MyAlertDialog_22).setMessage(
                        Html.fromHtml("<font color='" + Share.getAPPThemWisePrimoryColor(GalleryPreview.this) + "'>Are you sure you want to unfavorite it?</font>"))
                        .setCancelable(false)
                        .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // deleteFavDetails returns the number of rows removed, and
                                // anything above zero counts as success.
                                int id = dbHelper.deleteFavDetails(finalSinglePath);
                                Share.loadAgainFavData1 = false;

                                if (id > 0) {
                                    // When the list being shown is the favourites list, the image
                                    // leaves the list. The page index is read after the removal,
                                    // the adapter is refreshed and the pager moves back one page:
                                    // removing page 3 shows page 2. An emptied list calls
                                    // onBackPressed to close the screen.
                                    if (isPrevActFavourite) {
                                        if (imageList.size() > 0) {
                                            // A non-empty list is required before removing,
                                            // because the index comes from the pager.
                                            imageList.remove(viewPager.getCurrentItem());
                                            int currentImgPos = viewPager.getCurrentItem();

                                            if (imageList.size() == 0) {
                                                onBackPressed();
                                            }
                                            customPagerAdapter.notifyDataSetChanged();
                                            viewPager.setCurrentItem(currentImgPos - 1);
                                            tv_total_img.setText(imageList.size() + "");
                                            // The page now shown comes from the favourites list,
                                            // so it gets the filled icon.
                                            iv_fav.setVisibility(View.VISIBLE);
                                            iv_unfav.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // Outside the favourites list, the icons are rebuilt from
                                        // the database, so they show whatever state the delete
                                        // left.
                                        String pathId = dbHelper.getSingleFavData(finalSinglePath);
                                        if (finalSinglePath.equalsIgnoreCase(pathId)) {
                                            iv_fav.setVisibility(View.VISIBLE);
                                            iv_unfav.setVisibility(View.GONE);
                                        } else {
                                            iv_fav.setVisibility(View.GONE);
                                            iv_unfav.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    // No row was removed, so the image is still a favourite and
                                    // the filled icon comes back.
                                    iv_fav.setVisibility(View.VISIBLE);
                                    iv_unfav.setVisibility(View.GONE);
                                    Toast.makeText(GalleryPreview.this, "Unfavourite Fail..", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining re-reads the database, which undoes the icon swap that
                                // onClick made.
                                String pathId = dbHelper.getSingleFavData(finalSinglePath);
                                if (finalSinglePath.equalsIgnoreCase(pathId)) {
                                    iv_fav.setVisibility(View.VISIBLE);
                                    iv_unfav.setVisibility(View.GONE);
                                } else {
                                    iv_fav.setVisibility(View.GONE);
                                    iv_unfav.setVisibility(View.VISIBLE);
                                }
                                Log.e("dbhelper", dbHelper.getRowCountOfTable("image") + "");

                            }
                        })
                        .create();

                // The dialog buttons exist only after show(), so their colours are set afterwards.
                dialog.show();
                Button cancle = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                cancle.setTextColor(Share.getAPPThemWisePrimoryColor(GalleryPreview.this));
                ok.setTextColor(Share.getAPPThemWisePrimoryColor(GalleryPreview.this));
            } else if (iv_unfav.getVisibility() == View.VISIBLE) {
                dbHelper.deleteFavDetails(singlePath);
                String pathId = dbHelper.getSingleFavData(singlePath);
                if (singlePath.equalsIgnoreCase(pathId)) {
                    iv_fav.setVisibility(View.VISIBLE);
                    iv_unfav.setVisibility(View.GONE);
                } else {
                    iv_fav.setVisibility(View.GONE);
                    iv_unfav.setVisibility(View.VISIBLE);
                }
                Log.e("dbhelper", dbHelper.getRowCountOfTable("image") + "");
            }
        }
    }

    /**
     * Wires every click handler and the page listener. Each action reads the current record
     * through viewPager.getCurrentItem(), so it always acts on the page on screen. The share
     * button uses OnSingleClickListener instead of this activity.
     */
    private void initViews() {

        ll_back_pressed.setOnClickListener(this);
        iv_back_pressed.setOnClickListener(this);

        iv_delete.setOnClickListener(this);
        iv_share.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                String path = imageList.get(viewPager.getCurrentItem()).get("path").toString();
                File file = new File(path);
                Uri photoURI;
                try {
                    // Sharing uses the app's FileProvider with the authority packageName +
                    // ".provider". FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read that
                    // content Uri. Any failure, such as a path outside the provider's roots, is
                    // only printed.
                    photoURI = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                    Log.e(TAG, "onClick: iv_share uri::>>>>> " + photoURI);

                    Share.is_click_more_app = true;
                    Share.unLockApp = true;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Gallery");
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    // setFlags replaces all earlier flags on the intent, so the read grant is the
                    // only flag left.
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_slideshow.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        iv_crop.setOnClickListener(this);
        iv_effects.setOnClickListener(this);
        iv_dots.setOnClickListener(this);
        iv_fav.setOnClickListener(this);
        iv_unfav.setOnClickListener(this);
        ll_details.setOnClickListener(this);
        iv_set_wallpaper.setOnClickListener(this);
        iv_more.setOnClickListener(this);

        // Keeps the counter, the saved position and the favourite icons in step with the page on
        // screen.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                // Any change of scroll state, including settling to idle, marks the toolbar as
                // showable again.
                showToolbar = true;
                Log.e("TAG", "onPageScrollStateChanged: showToolbar: " + showToolbar);
            }

            @Override
            public void onPageScrolled(int position, float v, int i1) {
                Log.e("TAG", "onPageScrolled");
                // Cleared on every scroll frame, so it stays false while a swipe is moving.
                showToolbar = false;
                Log.e("TAG", "onPageScrolled: position: showToolbar: " + showToolbar);

                // Visibility 0 is View.VISIBLE. While scrolling, the two bottom bars follow the
                // top bar, so all three are shown or all three hidden together.
                if (relative_top_menu.getVisibility() == 0) {
                    relative_top_menu.setVisibility(View.VISIBLE);
                    ll_out_bottom_menus.setVisibility(View.VISIBLE);
                    ll_out_bottom_menus1.setVisibility(View.VISIBLE);
                } else {
                    relative_top_menu.setVisibility(View.GONE);
                    ll_out_bottom_menus.setVisibility(View.GONE);
                    ll_out_bottom_menus1.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {

                // A selected page ends the hidden-toolbar state that onPageScrolled set.
                showToolbar = true;
                Log.e("TAG", "onPageSelected: position: showToolbar: " + showToolbar);

                // The counter is 1-based, so page index 0 shows 1.
                tv_current_img.setText((position + 1) + "");
                // Saved under "pos" so setData can return to this page when the shared list has to
                // be rebuilt from TinyDB.
                tinyDB.putInt("pos", position);
                String path = imageList.get(viewPager.getCurrentItem()).get("path").toString();
                File mFile = new File(path);
                String favPath = null;
                // Hidden files are matched to their visible key by dropping the first character of
                // the name.
                if (mFile.getName().startsWith(".")) {
                    mFile = new File(mFile.getParent(), mFile.getName().toString().substring(1));
                    favPath = mFile.getPath();
                } else {
                    favPath = path;
                }
                // A page counts as a favourite when the database returns the same path, compared
                // ignoring case.
                String pathid = dbHelper.getSingleFavData(favPath);
                if (favPath.equalsIgnoreCase(pathid)) {
                    iv_unfav.setVisibility(View.GONE);
                    iv_fav.setVisibility(View.VISIBLE);
                } else {
                    iv_fav.setVisibility(View.GONE);
                    iv_unfav.setVisibility(View.VISIBLE);
                }

                // Runs after the icons are set, so isFromFavourite describes the new page.
                checkFavourite();
            }
        });
    }

    /**
     * Runs setData once permissions are present. It does nothing while the permission dialog is
     * up, while a request is still pending, or once data has loaded.
     */
    private void loadData() {
        if (!isPermissionDialogShowing) {
            if (checkAndRequestPermissions(1)) {
                if (!isDataLoaded) {
                    setData();
                }
            }
        }
    }


    /**
     * Opens the system picker for a directory tree and asks for a write grant on the chosen tree.
     * The result returns to onActivityResult as request code 20.
     */
    @SuppressLint("WrongConstant")
    public static void requestSdCardPermission(Activity activity) {
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(i, 20);
    }

    /**
     * Shows a full-width details dialog for the current file with its name, path, size, resolution
     * and last-modified date, coloured from the theme.
     */
    private void openDetailDialog() {
        final Dialog detailDialog = new Dialog(this);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailDialog.setContentView(R.layout.dialog_image_details);
        // The window is first sized to the screen width, then the copied layout parameters below
        // set MATCH_PARENT, centre gravity and the dialog animation.
        detailDialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, RelativeLayout.LayoutParams.WRAP_CONTENT);
        detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(detailDialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER;
        wmlp.windowAnimations = R.style.DialogAnimation;
        detailDialog.getWindow().setAttributes(wmlp);
        detailDialog.setCancelable(true);
        detailDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown first, and its views are looked up and filled afterwards.
        detailDialog.show();

        TextView tv_name = (TextView) detailDialog.findViewById(R.id.tv_name);
        TextView tv_path = (TextView) detailDialog.findViewById(R.id.tv_path);
        TextView tv_date = (TextView) detailDialog.findViewById(R.id.tv_date);
        TextView tv_size = (TextView) detailDialog.findViewById(R.id.tv_size);
        TextView tv_resolution = (TextView) detailDialog.findViewById(R.id.tv_resolution);
        TextView iv_close = (TextView) detailDialog.findViewById(R.id.iv_close);

        TextView txt1 = (TextView) detailDialog.findViewById(R.id.txt1);
        TextView txt2 = (TextView) detailDialog.findViewById(R.id.txt2);
        TextView txt3 = (TextView) detailDialog.findViewById(R.id.txt3);
        TextView txt4 = (TextView) detailDialog.findViewById(R.id.txt4);
        TextView txt5 = (TextView) detailDialog.findViewById(R.id.txt5);
        TextView txt6 = (TextView) detailDialog.findViewById(R.id.txt6);
        TextView txt7 = (TextView) detailDialog.findViewById(R.id.txt7);
        TextView txt8 = (TextView) detailDialog.findViewById(R.id.txt8);
        TextView txt9 = (TextView) detailDialog.findViewById(R.id.txt9);
        TextView txt10 = (TextView) detailDialog.findViewById(R.id.txt10);

        TextView txtcolor = (TextView) detailDialog.findViewById(R.id.txtcolor);
        View view1 = detailDialog.findViewById(R.id.view1);
        View view2 = detailDialog.findViewById(R.id.view2);
        View view3 = detailDialog.findViewById(R.id.view3);
        View view4 = detailDialog.findViewById(R.id.view4);

        // The heading and the close text use the theme colour; the labels, values and dividers use
        // colorToolbarTransparent.
        int themeColor = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        txtcolor.setTextColor(themeColor);
        iv_close.setTextColor(themeColor);

        int colorYellow = getApplicationContext().getResources().getColor(R.color.colorToolbarTransparent);
        txt1.setTextColor(colorYellow);
        txt2.setTextColor(colorYellow);
        txt3.setTextColor(colorYellow);
        txt4.setTextColor(colorYellow);
        txt5.setTextColor(colorYellow);
        txt6.setTextColor(colorYellow);
        txt7.setTextColor(colorYellow);
        txt8.setTextColor(colorYellow);
        txt9.setTextColor(colorYellow);
        txt10.setTextColor(colorYellow);
        view1.setBackgroundColor(colorYellow);
        view2.setBackgroundColor(colorYellow);
        view3.setBackgroundColor(colorYellow);
        view4.setBackgroundColor(colorYellow);

        tv_name.setTextColor(colorYellow);
        tv_path.setTextColor(colorYellow);
        tv_size.setTextColor(colorYellow);
        tv_resolution.setTextColor(colorYellow);
        tv_date.setTextColor(colorYellow);

        // Details describe the record on the current page, read at the moment the dialog opens.
        String path = imageList.get(viewPager.getCurrentItem()).get("path").toString();
        File file = new File(path);
        String widthImg = "";
        String heightImg = "";
        float sizeInKB = 0;
        // Despite its name, this variable starts as a byte count and is converted below.
        sizeInKB = file.length();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header, so outWidth and outHeight are filled
        // without allocating pixels. A file that cannot be decoded leaves both at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        Log.d(TAG, "openDetailDialog: image WIDTH ::: " + options.outWidth);
        Log.d(TAG, "openDetailDialog: image HEIGHT ::: " + options.outHeight);
        // A 4000 by 3000 image appears as 4000 x 3000 in the resolution field.
        widthImg = String.valueOf(options.outWidth);
        heightImg = String.valueOf(options.outHeight);

        String imgInKBMB = "";
        // Sizes of 1024 KB and up are shown in MB. 3,145,728 bytes is 3072 KB, so it shows 3.0 MB;
        // 524,288 bytes shows 512.0 KB.
        if (sizeInKB / 1024 >= 1024) {
            sizeInKB = ((sizeInKB / 1024) / 1024);
            imgInKBMB = sizeInKB + " MB";
            Log.e("TAG", "onClick: File size : " + sizeInKB + " MB");
        } else {
            sizeInKB = (sizeInKB / 1024);
            imgInKBMB = sizeInKB + " KB";
            Log.e("TAG", "onClick: File size : " + sizeInKB + " KB");
        }

        // lastModified is in epoch milliseconds. The Date's toString text is what getDate parses.
        Date lastModified = new Date(file.lastModified());

        tv_name.setText(file.getName());
        tv_path.setText(path);
        tv_size.setText(imgInKBMB + "");
        tv_resolution.setText(widthImg + " x " + heightImg);
        Log.d(TAG, "openDetailDialog: imageDate >>>> " + getDate(lastModified.toString()));
        // The date is formatted twice, once for the log and once for the label, with the same
        // result.
        tv_date.setText(getDate(lastModified.toString()) + "");
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailDialog.dismiss();
            }
        });

    }

    /**
     * Lets the user rename the current file in place. The extension is kept, and so is a leading
     * dot that hides the file.
     */
    private void openRenameDialog() {
        final Dialog renameDialog = new Dialog(this);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setContentView(R.layout.dialog_rename_image);
        renameDialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, RelativeLayout.LayoutParams.WRAP_CONTENT);
        renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(renameDialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER;
        wmlp.windowAnimations = R.style.DialogAnimation;
        renameDialog.getWindow().setAttributes(wmlp);
        renameDialog.setCancelable(true);
        renameDialog.setCanceledOnTouchOutside(false);
        // show() is skipped when the activity is finishing. The view lookups below still run on
        // the dialog.
        if (!isFinishing())
            renameDialog.show();

        TextView tv_path = (TextView) renameDialog.findViewById(R.id.tv_path);
        TextView tv_ext = (TextView) renameDialog.findViewById(R.id.tv_ext);
        TextView rename_textView = (TextView) renameDialog.findViewById(R.id.rename_text);
        EditText et_rename = (EditText) renameDialog.findViewById(R.id.et_rename);
        TextView tv_cancel = (TextView) renameDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) renameDialog.findViewById(R.id.tv_ok);
        TextView title = renameDialog.findViewById(R.id.txt_alettone);

        // With the dark_theme preference on, the text and the input underline are black. Otherwise
        // they take Share.getAppPrimaryColor.
        boolean isDarkTheme = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("dark_theme", false);
        if (isDarkTheme) {

            et_rename.getBackground().mutate().
                    setColorFilter(ContextCompat.getColor(GalleryPreview.this, R.color.black), PorterDuff.Mode.SRC_ATOP);

            int colorBlack = ContextCompat.getColor(GalleryPreview.this, R.color.black);
            tv_path.setTextColor(colorBlack);
            tv_ext.setTextColor(colorBlack);
            tv_cancel.setTextColor(colorBlack);
            tv_ok.setTextColor(colorBlack);
            title.setTextColor(colorBlack);
            rename_textView.setTextColor(colorBlack);
            et_rename.setTextColor(colorBlack);
            et_rename.setHintTextColor(getResources().getColor(R.color.gray1));

        } else {
            et_rename.getBackground().mutate().
                    setColorFilter(Share.getAppPrimaryColor(GalleryPreview.this), PorterDuff.Mode.SRC_ATOP);

            int themeColor = Share.getAppPrimaryColor(GalleryPreview.this);
            tv_path.setTextColor(themeColor);
            tv_ext.setTextColor(themeColor);
            tv_cancel.setTextColor(themeColor);
            tv_ok.setTextColor(themeColor);
            title.setTextColor(themeColor);
            rename_textView.setTextColor(themeColor);
            et_rename.setTextColor(themeColor);
            et_rename.setHintTextColor(getResources().getColor(R.color.gray1));


        }


        tv_ok.setText(Html.fromHtml("<b>DONE<b>"));
        tv_cancel.setText(Html.fromHtml("<b>CANCEL<b>"));

        String path = imageList.get(viewPager.getCurrentItem()).get("path").toString();
        final File file = new File(path);
        // The name is split on every dot. photo.jpg gives [photo, jpg] and shows photo. A hidden
        // .photo.jpg gives an empty first part, then photo and jpg, so the editable part comes
        // from index 1. The last piece is kept as the extension.
        final String[] array = file.getName().split("\\.");
        final String ext = array[array.length - 1];
        if (file.getName().startsWith(".")) {
            et_rename.setText(array[1] + "");
        } else {
            et_rename.setText(array[0] + "");
        }

        // The cursor is placed at the end of the prefilled name.
        et_rename.setSelection(et_rename.getText().length());
        tv_path.setText(file.getParent() + "");
        tv_ext.setText(ext);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renameDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "onClick: position: " + viewPager.getCurrentItem());
                File renameFile = null;
                String name = "";

                // A name is accepted only if it is non-empty after trimming, at most 30 characters
                // long, and free of the listed characters. The dot is one of them, so the
                // extension cannot be changed here.
                Pattern specialCharactors = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*%!]");
                name = et_rename.getText().toString().trim();

                if (!name.isEmpty() && !specialCharactors.matcher(name).find() && name.length() <= 30) {

                    File currentFile = new File(file.getParent(), file.getName());

                    // A hidden file keeps its leading dot: the name "new" with extension jpg
                    // becomes .new.jpg.
                    if (file.getName().startsWith(".")) {
                        renameFile = new File(file.getParent(), "." + name + "." + ext);
                    } else {
                        renameFile = new File(file.getParent(), name + "." + ext);
                    }


                    // An existing target is refused rather than overwritten, and the dialog stays
                    // open.
                    if (renameFile.exists()) {
                        Toast.makeText(GalleryPreview.this, "Name already exist", Toast.LENGTH_SHORT).show();
                    } else {
                        // If renameTo returns false, the method stops here with the dialog still
                        // open and nothing else changed.
                        if (!currentFile.renameTo(renameFile)) {
                            Toast.makeText(GalleryPreview.this, "Rename image failed", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // When the name actually changed, the old path is cleared from the media
                        // index. Any file still found there is deleted along with its MediaStore
                        // row, and the scanner is asked to rescan the old path.
                        if (!renameFile.getName().toString().contentEquals(file.getName().toString())) {
                            String path = imageList.get(viewPager.getCurrentItem()).get("path").toString();
                            File mFile = new File(path);
                            if (mFile.exists()) {
                                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
                                mFile.delete();
                            }
                            Uri contentUri = Uri.fromFile(mFile);
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(contentUri);
                            sendBroadcast(mediaScanIntent);
                            MediaScannerConnection.scanFile(GalleryPreview.this, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.e(TAG, "onScanCompleted: ");
                                }
                            });
                        }
                        // Only the record's "path" entry changes. The adapter is refreshed so the
                        // page loads from the new location.
                        imageList.get(viewPager.getCurrentItem()).put("path", renameFile.toString());
                        customPagerAdapter.notifyDataSetChanged();
                        String files = file.getPath();
                        String fav = null;
                        if (file.getName().toString().startsWith(".")) {
                            File file1 = new File(file.getParent(), file.getName().toString().substring(1));
                            fav = file1.getPath();
                        } else {
                            fav = files;
                        }
                        // updateFavData receives the new path and the old favourite key, which is
                        // built with the leading dot stripped as elsewhere.
                        dbHelper.updateFavData(renameFile.getPath(), fav);

                        // The delete, hide and move paths also clear these Share flags after
                        // changing a file.
                        Share.load = false;
                        Share.is_load_hiddenMedia = false;

                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{renameFile.getAbsolutePath()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.e("TAG", "onScanCompleted: ");
                                    }
                                });

                        Log.e("TAG", "onClick: rename: " + renameFile);

                        Toast.makeText(GalleryPreview.this, "Rename image successfully", Toast.LENGTH_SHORT).show();
                        renameDialog.dismiss();
                    }
                } else {
                    Toast.makeText(GalleryPreview.this, "Please enter valid name", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called with the chosen interval in seconds. The window goes full screen with the navigation
     * bar hidden. SlidingActivity then starts either at once or after an interstitial closes.
     */
    private void openSlidingNumberDialog(final int GetSliding_tiem) {

        // Adding FLAG_FULLSCREEN and clearing FLAG_FORCE_NOT_FULLSCREEN hides the status bar, and
        // requestLayout makes the content fill the freed space.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().findViewById(Window.ID_ANDROID_CONTENT).requestLayout();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        try {
            // When no ad is due, the slideshow starts straight away.
            if (!Share.isNeedToAdShow(this)) {
                sliding(GetSliding_tiem);
            } else {

                // If requestNewInterstitial returns false, the slideshow also starts at once; the
                // listener path is used only when it returns true.
                if (!GalleryApplication.getInstance().requestNewInterstitial()) {
                    sliding(GetSliding_tiem);
                } else {
                    Share.is_click_more_app = true;
                    // The listener starts the slideshow when the ad is closed.
                    GalleryApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            sliding(GetSliding_tiem);
                            if (isInForeGround) {
                                // The spent ad is dropped and a new one loaded only while this
                                // screen is in the foreground.
                                GalleryApplication.getInstance().mInterstitialAd.setAdListener(null);
                                GalleryApplication.getInstance().mInterstitialAd = null;
                                GalleryApplication.getInstance().ins_adRequest = null;
                                GalleryApplication.getInstance().LoadAds();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e("adsinterstitial", "failed to load ads");
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("adsinterstitial", "ads is loaded");
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads everything the pager needs, and loadData runs it only once. The list comes from Share,
     * or from TinyDB with its saved position when the shared list is empty. The method then reads
     * the intent extras, applies the stored transition, attaches the adapter and sets the first
     * page and its favourite icons.
     */
    private void setData() {
        isDataLoaded = true;
        isPrevActFavourite = tinyDB.getBoolean(Share.IS_PREV_ACT_FAV);
        // An empty shared list, for example after the process was restarted, is refilled from the
        // "img_list" and "pos" keys that TinyDB holds.
        if (Share.imagePhotoList.size() == 0) {
            Share.imagePhotoList = tinyDB.getImgList("img_list");
            Share.my_photos_position = tinyDB.getInt("pos");
        }
        // imageList becomes the same object as Share.imagePhotoList, not a copy.
        imageList = Share.imagePhotoList;
        // An existing adapter is notified of the new list before a fresh one replaces it further
        // down.
        if (customPagerAdapter != null) {
            customPagerAdapter.notifyDataSetChanged();
        }


        Intent intent = getIntent();
        // The "path" extra is kept in the path field; fileName and the hide log read it later.
        path = intent.getStringExtra("path");
        et_search = intent.getStringExtra("et_search");
        album_name = intent.getStringExtra("album_name");
        album_path = intent.getStringExtra("album_path");
        total_image = intent.getIntExtra("total_image", 0);

        current_position = intent.getIntExtra("position", 0);

        isFromCamera = intent.getBooleanExtra("fromCamera", false);

        checkFavourite();


        // A non-empty search text from the caller is stored in Share.et_search_value.
        if (!et_search.isEmpty()) {
            Share.et_search_value = et_search;
        }

        // fileName wraps the path extra; nothing else in this class reads it.
        fileName = new File(path);

        // When "isOpenAd" is set and an ad is due, an interstitial is requested. Its listener only
        // clears and reloads the ad, because the viewer is already open.
        if (intent.getBooleanExtra("isOpenAd", false)) {
            if (Share.isNeedToAdShow(this)) {
                if (!GalleryApplication.getInstance().requestNewInterstitial()) {
                    Log.e("TAG", "IF====>AD");
                } else {
                    Share.is_click_more_app = true;
                    Log.e("TAG", "ELSE====>AD");
                    GalleryApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.e("TAG", "ELSE====>AD==>onAdClosed");
                            GalleryApplication.getInstance().mInterstitialAd.setAdListener(null);
                            GalleryApplication.getInstance().mInterstitialAd = null;
                            GalleryApplication.getInstance().ins_adRequest = null;
                            GalleryApplication.getInstance().LoadAds();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e("TAG", "ELSE====>AD==>onAdFailedToLoad");
                            Log.e("adsinterstitial", "failed to load ads");
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e("TAG", "ELSE====>AD==>onAdLoaded");
                            Log.e("adsinterstitial", "ads is loaded");
                        }
                    });
                }
            }

        }

        // The total label comes from the "total_image" extra.
        tv_total_img.setText(total_image + "");

        // The stored transition effect is applied before the adapter is attached.
        startSlidingEffects();


        // The adapter is given imageList, so later removals made through imageList change what it
        // pages.
        customPagerAdapter = new CustomPagerAdapter(this, imageList);
        viewPager.setAdapter(customPagerAdapter);

        // An "avairy" extra opens the first page. Otherwise the pager and the counter go to
        // Share.my_photos_position.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("avairy")) {
            viewPager.setCurrentItem(0);

        } else {
            viewPager.setCurrentItem(Share.my_photos_position);
            tv_current_img.setText("" + (Share.my_photos_position + 1));
        }


        // The initial icons are set here with the same lookup as onPageSelected. Setting the page
        // that is already current raises no page-selected event, so the first page needs this.
        String pathStr = imageList.get(viewPager.getCurrentItem()).get("path").toString();
        File file = new File(pathStr);
        String path = null;
        if (file.getName().startsWith(".")) {
            file = new File(file.getParent(), file.getName().toString().substring(1));
            path = file.getPath();
        } else {
            path = pathStr;
        }
        String pathId = dbHelper.getSingleFavData(path);
        if (path.equalsIgnoreCase(pathId)) {
            iv_unfav.setVisibility(View.GONE);
            iv_fav.setVisibility(View.VISIBLE);
        } else {
            iv_fav.setVisibility(View.GONE);
            iv_unfav.setVisibility(View.VISIBLE);
        }

        // Sets the pager's scroll duration setting to 200.
        viewPager.setDurationScroll(200);
    }

    /**
     * Kept as a field so SlidingTimeAdapter rows can dismiss it when an interval is picked.
     */
    private Dialog slidinDialog;

    /**
     * Shows a non-cancelable list of slideshow intervals in seconds: 1 to 5 and 10. Picking one
     * goes through SlidingTimeAdapter to openSlidingNumberDialog.
     */
    private void slideshow() {
        ArrayList<String> items = new ArrayList<>();

        slidinDialog = new Dialog(this);
        slidinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        slidinDialog.setContentView(R.layout.dialog_slidetime);
        // Only the cancel button or picking a row closes the dialog; back and outside taps do not.
        slidinDialog.setCancelable(false);
        slidinDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        slidinDialog.setContentView(R.layout.dialog_slidetime);

        final TextView btn_cancel = (TextView) slidinDialog.findViewById(R.id.btn_cancel);

        RecyclerView rcy_repeat = (RecyclerView) slidinDialog.findViewById(R.id.rcy_repeat);
        // The intervals are listed vertically in the order they are added below.
        rcy_repeat.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        int themeColor = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        TextView tv_repeat_title = (TextView) slidinDialog.findViewById(R.id.tv_repeat_title);
        tv_repeat_title.setTextColor(themeColor);
        btn_cancel.setTextColor(themeColor);


        items.add("1");
        items.add("2");
        items.add("3");
        items.add("4");
        items.add("5");
        items.add("10");

        // A new adapter is created each time the dialog opens, over a fresh list.
        rcy_repeat.setAdapter(new SlidingTimeAdapter(items));
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidinDialog.dismiss();
            }
        });
        slidinDialog.show();
    }

    /**
     * SlidingActivity gets the interval under "SLIDE". startActivity only queues the launch, so
     * the page and list statics set just after it are in place before the new screen's onCreate
     * runs on the main thread.
     */
    private void sliding(int slidingtime) {

        Intent intent = new Intent(GalleryPreview.this, SlidingActivity.class);
        intent.putExtra("SLIDE", slidingtime);
        startActivity(intent);
        // onResume returns the pager to this page when is_from_sliding is set.
        GalleryPreview.current_sliding_item = viewPager.getCurrentItem();
        Share.sliding_imageList = imageList;
    }

    /**
     * Applies Share.Sliding_Effect to the pager. Value N selects TRANSFORM_CLASSES index N-1: 1
     * picks DefaultTransformer and 17 picks DrawFromBackTransformer. Any other value leaves the
     * current transformer. A transformer that cannot be instantiated is rethrown as a
     * RuntimeException.
     */
    private void startSlidingEffects() {
        if (Share.Sliding_Effect == 1) {
            try {
                // true selects reverse drawing order, and newInstance builds a fresh transformer
                // each time.
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(0).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 2) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(1).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 3) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(2).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 4) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(3).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 5) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(4).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 6) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(5).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 7) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(6).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 8) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(7).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 9) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(8).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 10) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(9).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 11) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(10).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 12) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(11).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 13) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(12).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 14) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(13).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 15) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(14).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 16) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(15).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else if (Share.Sliding_Effect == 17) {
            try {
                viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(16).transformerClass.newInstance());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Ends an in-place slideshow. It remembers the page, builds a fresh adapter on the same list,
     * finds the pager again and restores the page. It then stops auto-scroll, shows all three bars
     * and clears startSliding.
     */
    private void stopSliding() {
        Log.e(TAG, "onClick sliding: imageList size >> " + imageList.size());
        // The page is read before the adapter is replaced, since a new adapter resets the pager's
        // position.
        int currentPos = viewPager.getCurrentItem();

        // The explicit gc calls only ask the runtime to collect; they do not force it.
        customPagerAdapter = null;
        System.gc();
        Runtime.getRuntime().gc();

        customPagerAdapter = new CustomPagerAdapter(this, imageList);

        viewPager = null;

        // findViewById returns the same pager view, so listeners added in initViews stay attached.
        viewPager = (AutoScrollViewPager) findViewById(R.id.viewpager);

        viewPager.setAdapter(customPagerAdapter);
        viewPager.setCurrentItem(currentPos);

        // Auto-scroll is stopped after the page is restored, so the pager stays on the remembered
        // image.
        viewPager.stopAutoScroll();
        ll_out_bottom_menus.setVisibility(View.VISIBLE);
        ll_out_bottom_menus1.setVisibility(View.VISIBLE);
        relative_top_menu.setVisibility(View.VISIBLE);
        startSliding = false;
    }

    /**
     * Handles an effect choice. The item it_effect_N is checked, N is stored in
     * Share.Sliding_Effect so startSlidingEffects uses it next time, and TRANSFORM_CLASSES index
     * N-1 is applied now. Ids outside these cases change nothing.
     */
    public void ClickEffectItem(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.it_effect_1:
                item.setChecked(true);
                Share.Sliding_Effect = 1;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(0).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_2:
                item.setChecked(true);
                Share.Sliding_Effect = 2;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(1).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_3:
                item.setChecked(true);
                Share.Sliding_Effect = 3;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(2).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_4:
                item.setChecked(true);
                Share.Sliding_Effect = 4;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(3).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_5:
                item.setChecked(true);
                Share.Sliding_Effect = 5;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(4).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_6:
                item.setChecked(true);
                Share.Sliding_Effect = 6;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(5).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_7:
                item.setChecked(true);
                Share.Sliding_Effect = 7;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(6).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_8:
                item.setChecked(true);
                Share.Sliding_Effect = 8;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(7).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_9:
                item.setChecked(true);
                Share.Sliding_Effect = 9;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(8).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_10:
                item.setChecked(true);
                Share.Sliding_Effect = 10;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(9).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_11:
                item.setChecked(true);
                Share.Sliding_Effect = 11;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(10).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_12:
                item.setChecked(true);
                Share.Sliding_Effect = 12;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(11).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_13:
                item.setChecked(true);
                Share.Sliding_Effect = 13;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(12).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_14:
                item.setChecked(true);
                Share.Sliding_Effect = 14;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(13).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_15:
                item.setChecked(true);
                Share.Sliding_Effect = 15;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(14).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_16:
                item.setChecked(true);
                Share.Sliding_Effect = 16;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(15).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case R.id.it_effect_17:
                item.setChecked(true);
                Share.Sliding_Effect = 17;
                try {
                    viewPager.setPageTransformer(true, TRANSFORM_CLASSES.get(16).transformerClass.newInstance());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
        }

    }

    /**
     * Compares free space on the primary external storage, in whole MB, with the amount required.
     * The comparison is strictly greater, so exactly the required amount fails.
     */
    public boolean checkStorage(float items_Size) {
        File path = Environment.getExternalStorageDirectory();
        Log.e(TAG, "checkStorage: getFreeSpace >>> "+path.getFreeSpace() );

        long size = path.getFreeSpace() / (1024 * 1024);// bytes to MB

        Log.e("TAG", "Available Space in MB : " + size);

        float freeSpaceInMB = size;
        Log.e("TAG", "Available Space in GB : " + (freeSpaceInMB / 1024));

        // Integer division drops the remainder, so 25.9 MB free counts as 25. Crop, which asks for
        // 30, then fails, while edit, which asks for 20, passes.
        if (freeSpaceInMB > items_Size) {
            Log.e(TAG, "onClick: freeSpaceInMB > items_Size::::::");
            return true;
        } else {
            return false;
        }
    }


    /**
     * Picks the dark or the light app theme from the dark_theme preference, defaulting to light.
     */
    @Override
    public int getActivityTheme() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isDarkTheme = preferences.getBoolean("dark_theme", false);
        return isDarkTheme ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;

    }

    /**
     * Only RESULT_OK is handled. Request 0 is the crop screen and 2020 the effect screen. Each
     * returns the new file path under "File", which becomes a record at the front of the list with
     * the pager reset to page 0. Request 20 is the SD card tree picked through
     * requestSdCardPermission.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled crop, leaves the list and the pager
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {

                String newFilePath = data.getStringExtra("File");

                Log.e("TAG", "onActivityResult: " + newFilePath);

                // Clearing Share.load and Share.GalleryPhotoLoad matches the other places where a
                // file is added or removed.
                File f = new File(newFilePath);
                Share.load = false;
                Share.GalleryPhotoLoad = false;

                // The size is kept in KB as a float and switches to MB from 1024 KB. 2,048,000
                // bytes is 2000.0 KB, shown as 1.953125 MB.
                float fileSize = (f.length()) / 1024.0f;
                String imgInKBMB = "";
                if (fileSize >= 1024) {
                    fileSize = fileSize / 1024;
                    imgInKBMB = fileSize + " MB";
                    Log.e("TAG", "onClick: File size : " + fileSize + " MB");
                } else {
                    imgInKBMB = fileSize + " KB";
                    Log.e("TAG", "onClick: File size : " + fileSize + " KB");
                }
                String widthImg = "";
                String heightImg = "";
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                    Log.d(TAG, "openDetailDialog: editFile image WIDTH ::: " + options.outWidth);
                    Log.d(TAG, "openDetailDialog: editFile image HEIGHT ::: " + options.outHeight);
                    widthImg = String.valueOf(options.outWidth);
                    heightImg = String.valueOf(options.outHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The last-modified milliseconds go into "timestamp" unchanged, and through
                // Function.converToTime into "date".
                String date = String.valueOf(f.lastModified());

                String think = widthImg + " x " + heightImg;
                HashMap<String, String> map = new HashMap<>();
                map.put("path", f.getPath());
                map.put("image_name", f.getName());
                map.put("album_name", album_name);
                map.put("size", think);
                map.put("size in KB", imgInKBMB);
                map.put("date", Function.converToTime(date));
                map.put("timestamp", date);
                // Inserting at index 0 shifts every other page by one. The adapter is therefore
                // rebuilt, and the pager and the counter reset to the first page.
                imageList.add(0, map);

                // Because imageList and Share.imagePhotoList are one list, the new record also
                // appears in the shared list.
                customPagerAdapter = new CustomPagerAdapter(this, imageList);
                viewPager.setAdapter(customPagerAdapter);
                Log.e(TAG, "onActivityResult: edit:: imageList size:: " + imageList.size());
                tv_total_img.setText(imageList.size() + "");
                viewPager.setCurrentItem(0);
                tv_current_img.setText(1 + "");


                String pathId = dbHelper.getSingleFavData(newFilePath);
                if (newFilePath.equalsIgnoreCase(pathId)) {
                    iv_unfav.setVisibility(View.GONE);
                    iv_fav.setVisibility(View.VISIBLE);
                } else {
                    iv_fav.setVisibility(View.GONE);
                    iv_unfav.setVisibility(View.VISIBLE);
                }

                // checkFavourite runs after the icons are set from the store, so isFromFavourite
                // matches the new image.
                checkFavourite();
            }


            if (resultCode == RESULT_OK && requestCode == 20 && data != null) {
                Uri treeUri = data.getData();
                // hasPermission decides whether the chosen tree is accepted.
                boolean hasPermission = SdCardPermissions.hasPermission(data.getData());

                if (hasPermission) {
                    // An accepted tree shows the access guide and saves the tree Uri through
                    // SdCardPermissions.
                    SdCardAccessGuide.showAccessGuide(this);
                    SdCardPermissions.savePermission(this, treeUri);
                    Toast.makeText(this, "Please give SD card permission", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Did not select root, Please select root of SD Card", Toast.LENGTH_SHORT).show();
                    // A rejected tree opens the picker again through requestSdCardPermission.
                    requestSdCardPermission(this);
                }

            }

            // The effect screen's result goes through the same steps as the crop branch, without
            // the favourite refresh.
            if (requestCode == 2020) {

                String newFilePath = data.getStringExtra("File");

                Log.e("TAG", "onActivityResult: " + newFilePath);

                File f = new File(newFilePath);
                Share.load = false;
                Share.GalleryPhotoLoad = false;

                float fileSize = (f.length()) / 1024.0f;
                String imgInKBMB = "";
                if (fileSize >= 1024) {
                    fileSize = fileSize / 1024;
                    imgInKBMB = fileSize + " MB";
                    Log.e("TAG", "onClick: File size : " + fileSize + " MB");
                } else {
                    imgInKBMB = fileSize + " KB";
                    Log.e("TAG", "onClick: File size : " + fileSize + " KB");
                }

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getAbsolutePath(), options);
                Log.d(TAG, "openDetailDialog: editFile image WIDTH ::: " + options.outWidth);
                Log.d(TAG, "openDetailDialog: editFile image HEIGHT ::: " + options.outHeight);
                String widthImg = String.valueOf(options.outWidth);
                String heightImg = String.valueOf(options.outHeight);
                String date = String.valueOf(f.lastModified());

                String think = widthImg + " x " + heightImg;
                HashMap<String, String> map = new HashMap<>();
                map.put("path", f.getPath());
                map.put("image_name", f.getName());
                map.put("album_name", album_name);
                map.put("size", think);
                map.put("size in KB", imgInKBMB);
                map.put("date", Function.converToTime(date));
                map.put("timestamp", date);
                imageList.add(0, map);

                customPagerAdapter = new CustomPagerAdapter(this, imageList);
                viewPager.setAdapter(customPagerAdapter);
                Log.e(TAG, "onActivityResult: edit:: imageList size:: " + imageList.size());
                tv_total_img.setText(imageList.size() + "");
                viewPager.setCurrentItem(0);
                tv_current_img.setText(1 + "");
            }
        }


    }

    /**
     * Detaches the adapter first. Then it either closes the screen with no transition or, during
     * an in-place slideshow, only stops the slideshow.
     */
    @Override
    public void onBackPressed() {

        Log.e(TAG, "onBackPressed: preview==>");
        // Removing the adapter stops the pager from holding pages while the activity finishes.
        viewPager.setAdapter(null);
        if (!startSliding) {
            // When the screen was opened from the camera, landscape is requested on API 27 and up
            // and the open-preview flag is cleared before finishing.
            if (isFromCamera) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                Share.isOpenGalleryPreview = false;

            }

            // overridePendingTransition(0, 0) closes the screen without an exit animation.
            finish();
            overridePendingTransition(0, 0);
        } else {
            stopSliding();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Offers the file to apps that handle ACTION_ATTACH_DATA, through a chooser titled
            // "Set as:".
            case R.id.iv_set_wallpaper:
                String pathwallpaper = imageList.get(viewPager.getCurrentItem()).get("path").toString();

                File imagewallpaper = new File(pathwallpaper);
                Uri uri = null;

                try {
                    Share.is_click_more_app = true;
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);

                    uri = Uri.fromFile(imagewallpaper);
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    startActivity(Intent.createChooser(intent, "Set as:"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.iv_back_pressed:
                finish();
                break;

            case R.id.iv_crop:
                // Crop needs more than 30 MB free. The index check guards against a list that has
                // shrunk since the page was shown.
                if (checkStorage(30)) {
                    try {
                        if (imageList.size() > viewPager.getCurrentItem()) {
                            String pathforcrop = imageList.get(viewPager.getCurrentItem()).get("path").toString();
                            // The extension is the text after the last dot, so a.gif is refused
                            // and a.GIF is not matched by this check.
                            String[] array = pathforcrop.split("\\.");
                            String ext = array[array.length - 1];
                            if (ext.equals("gif")) {
                                Toast.makeText(getApplicationContext(), "Crop isn't supported for this image", Toast.LENGTH_SHORT).show();
                            } else {
                                fileImage = new File(pathforcrop);
                                uriImage = Uri.fromFile(fileImage);
                                try {
                                    // An empty file, with length 0, is treated as corrupted in
                                    // every path below and the cropper does not open.
                                    size = fileImage.length();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e(TAG, "iv_edit: Exception: " + e);
                                }
                                try {
                                    if (Share.isNeedToAdShow(this)) {

                                        Share.is_click_more_app = true;
                                        // When requestNewInterstitial returns false, the crop
                                        // opens at once. Otherwise it opens from onAdClosed.
                                        if (!GalleryApplication.getInstance().requestNewInterstitial()) {
                                            if (size == 0.0) {
                                                Toast.makeText(this, "This file is corrupted and cannot be opened!", Toast.LENGTH_SHORT).show();
                                            } else {
                                                cropImage();
                                            }
                                        } else {
                                            GalleryApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    super.onAdClosed();

                                                    if (size == 0.0) {
                                                        Toast.makeText(GalleryPreview.this, "This file is corrupted and cannot be opened!", Toast.LENGTH_SHORT).show();

                                                    } else {
                                                        cropImage();
                                                    }
                                                    // After the crop screen is launched, the spent ad is
                                                    // replaced only while this screen is in the
                                                    // foreground.
                                                    if (isInForeGround) {
                                                        GalleryApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                        GalleryApplication.getInstance().mInterstitialAd = null;
                                                        GalleryApplication.getInstance().ins_adRequest = null;
                                                        GalleryApplication.getInstance().LoadAds();
                                                    }
                                                }

                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    super.onAdFailedToLoad(errorCode);

                                                    Log.e("adsinterstitial", "failed to load ads");
                                                }

                                                @Override
                                                public void onAdLoaded() {
                                                    super.onAdLoaded();
                                                    Log.e("adsinterstitial", "ads is loaded");
                                                }
                                            });
                                        }
                                    } else {
                                        if (size == 0.0) {
                                            Toast.makeText(this, "This file is corrupted and cannot be opened!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            cropImage();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "Storage Space Not Available!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_slideshow:
                slideshow();
                break;

            case R.id.iv_effects:
                PopupMenu popupMenu;
                // On API 29 and up the popup is wrapped in MyPopupTheme.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(GalleryPreview.this, R.style.MyPopupTheme);
                    popupMenu = new PopupMenu(contextThemeWrapper, v);
                } else {
                    popupMenu = new PopupMenu(this, v);
                }
                // The item matching the stored effect is checked before showing, so the menu marks
                // the current choice.
                popupMenu.getMenuInflater().inflate(R.menu.pager_effects, popupMenu.getMenu());

                Log.e("TAG", "onClick: iv_effects: Sliding_Effect: " + Share.Sliding_Effect);

                if (Share.Sliding_Effect == 1) {
                    popupMenu.getMenu().findItem(R.id.it_effect_1).setChecked(true);
                } else if (Share.Sliding_Effect == 2) {
                    popupMenu.getMenu().findItem(R.id.it_effect_2).setChecked(true);
                } else if (Share.Sliding_Effect == 3) {
                    popupMenu.getMenu().findItem(R.id.it_effect_3).setChecked(true);
                } else if (Share.Sliding_Effect == 4) {
                    popupMenu.getMenu().findItem(R.id.it_effect_4).setChecked(true);
                } else if (Share.Sliding_Effect == 5) {
                    popupMenu.getMenu().findItem(R.id.it_effect_5).setChecked(true);
                } else if (Share.Sliding_Effect == 6) {
                    popupMenu.getMenu().findItem(R.id.it_effect_6).setChecked(true);
                } else if (Share.Sliding_Effect == 7) {
                    popupMenu.getMenu().findItem(R.id.it_effect_7).setChecked(true);
                } else if (Share.Sliding_Effect == 8) {
                    popupMenu.getMenu().findItem(R.id.it_effect_8).setChecked(true);
                } else if (Share.Sliding_Effect == 9) {
                    popupMenu.getMenu().findItem(R.id.it_effect_9).setChecked(true);
                } else if (Share.Sliding_Effect == 10) {
                    popupMenu.getMenu().findItem(R.id.it_effect_10).setChecked(true);
                } else if (Share.Sliding_Effect == 11) {
                    popupMenu.getMenu().findItem(R.id.it_effect_11).setChecked(true);
                } else if (Share.Sliding_Effect == 12) {
                    popupMenu.getMenu().findItem(R.id.it_effect_12).setChecked(true);
                } else if (Share.Sliding_Effect == 13) {
                    popupMenu.getMenu().findItem(R.id.it_effect_13).setChecked(true);
                } else if (Share.Sliding_Effect == 14) {
                    popupMenu.getMenu().findItem(R.id.it_effect_14).setChecked(true);
                } else if (Share.Sliding_Effect == 15) {
                    popupMenu.getMenu().findItem(R.id.it_effect_15).setChecked(true);
                } else if (Share.Sliding_Effect == 16) {
                    popupMenu.getMenu().findItem(R.id.it_effect_16).setChecked(true);
                } else if (Share.Sliding_Effect == 17) {
                    popupMenu.getMenu().findItem(R.id.it_effect_17).setChecked(true);
                }

                // Item clicks from this popup go to onMenuItemClick.
                popupMenu.setOnMenuItemClickListener(this);
                popupMenu.show();
                break;

            case R.id.iv_delete:

                String path_id = "";
                if (imageList.size() != 0)
                    path_id = imageList.get(viewPager.getCurrentItem()).get("path").toString();

                // The position is captured before the dialog opens, so the pager can return to the
                // same slot after the removal.
                final int position = viewPager.getCurrentItem();
                final File fileToWrite = new File(path_id);
                // Only a writable file gets the confirmation dialog; a read-only file gets an
                // alert instead.
                if (fileToWrite.canWrite()) {
                    final String finalPath_id = path_id;
                    AlertDialog dialog = new AlertDialog.Builder(GalleryPreview.this, R.style.MyAlertDialog_22).setTitle(
                            Html.fromHtml("<font color='" + Share.getAPPThemWisePrimoryColor(GalleryPreview.this) + "'>Delete" + "</font>"))
                            .setMessage(Html.fromHtml("<font color='" + Share.getAPPThemWisePrimoryColor(GalleryPreview.this) + "'>Are you sure you want to delete?</font>"))
                            .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The file and its MediaStore row are both removed, so the
                                    // image disappears from the disk and from the media index.
                                    new File(finalPath_id).delete();

                                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{finalPath_id});
                                    Toast.makeText(GalleryPreview.this, "Photo delete successfully", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();

                                    // These Share flags are cleared after the delete, as after the
                                    // other file changes in this class.
                                    Share.is_loaded_hidden_folder = false;
                                    Share.is_load_hiddenMedia = false;

                                    Share.load = false;
                                    Share.GalleryPhotoLoad = false;
                                    Share.loadAgainFavData = false;

                                    imageList.remove(viewPager.getCurrentItem());
                                    customPagerAdapter = new CustomPagerAdapter(GalleryPreview.this, imageList);
                                    viewPager.setAdapter(customPagerAdapter);

                                    // The record is removed and a new adapter attached. The
                                    // counter then shows position+1, except after deleting the
                                    // last page: with 5 pages, deleting index 4 leaves 4 pages and
                                    // the label reads 4, the new last page.
                                    if (imageList.size() != 0) {
                                        tv_total_img.setText(imageList.size() + "");
                                        viewPager.setCurrentItem(position);
                                        if (position + 1 > imageList.size()) {
                                            tv_current_img.setText((position) + "");
                                        } else {
                                            tv_current_img.setText((position + 1) + "");
                                        }
                                    } else {
                                        // Deleting the only image closes the screen, and first
                                        // requests landscape when it came from the camera.
                                        if (isFromCamera) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
                                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                        }
                                        finish();

                                    }


                                }
                            })
                            .setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    // The button text size is set in the show listener, because the buttons exist
                    // only once the dialog is shown. The colours set after show() rely on the same
                    // timing.
                    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(15);
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(15);

                        }
                    });
                    // dialog.show() fires the listener above, so the buttons are sized before they
                    // are coloured.
                    dialog.show();
                    Button cancle = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    cancle.setTextColor(Share.getAPPThemWisePrimoryColor(GalleryPreview.this));
                    ok.setTextColor(Share.getAPPThemWisePrimoryColor(GalleryPreview.this));
                } else {
                    Share.showAlert(GalleryPreview.this, "Sorry this file is Read-Only you can not delete it.");
                }
                break;

            // The icons are swapped before handleFavourite runs, and it reads the new state.
            // Tapping the empty icon asks to favourite, and tapping the filled one asks to
            // unfavourite.
            case R.id.iv_unfav:
                iv_unfav.setVisibility(View.GONE);
                iv_fav.setVisibility(View.VISIBLE);
                handleFavourite();
                break;

            case R.id.iv_fav:
                iv_fav.setVisibility(View.GONE);
                iv_unfav.setVisibility(View.VISIBLE);
                handleFavourite();

                break;
            case R.id.iv_details:
                // Opens the details screen for the current path with a right-in, left-out slide.
                Intent intent = new Intent(this, PhotoDetailActivity.class);
                intent.putExtra("img_path", "" + imageList.get(viewPager.getCurrentItem()).get("path").toString());
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.iv_edit:

                // Edit needs more than 20 MB free. Share.PreviewPosition records the page, so
                // path1 and path read the same record.
                if (checkStorage(20)) {
                    Share.PreviewPosition = viewPager.getCurrentItem();

                    String path1 = imageList.get(Share.PreviewPosition).get("path").toString();
                    String path = imageList.get(viewPager.getCurrentItem()).get("path").toString();
                    String[] array = path.split("\\.");
                    String ext = array[array.length - 1];
                    try {
                        if (ext.equals("gif")) {
                            Toast.makeText(getApplicationContext(), "Effects isn't supported for this image", Toast.LENGTH_SHORT).show();
                        } else {
                            // fileEditImage is used only for the length check; the effect screen
                            // receives path1 as "Image Path".
                            fileEditImage = new File(path1);
                            try {
                                size = fileEditImage.length();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e(TAG, "iv_edit: Exception: " + e);
                            }
                            try {
                                // The result returns to onActivityResult under request 2020 with
                                // the new file path.
                                checkFavourite();
                                if (Share.isNeedToAdShow(this)) {
                                    if (!GalleryApplication.getInstance().requestNewInterstitial()) {
                                        if (size == 0.0) {
                                            Toast.makeText(this, "This file is corrupted and cannot be opened!", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Intent intente = new Intent(this, EffectActivity.class);
                                            intente.putExtra("Image Path", path1);
                                            intente.putExtra("Album Name", album_name);
                                            intente.putExtra("pos", viewPager.getCurrentItem());
                                            startActivityForResult(intente, 2020);
                                        }
                                    } else {
                                        GalleryApplication.getInstance().mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                                            @Override
                                            public void onAdClosed() {
                                                super.onAdClosed();
                                                GalleryApplication.getInstance().mInterstitialAd.setAdListener(null);
                                                GalleryApplication.getInstance().mInterstitialAd = null;
                                                GalleryApplication.getInstance().ins_adRequest = null;
                                                GalleryApplication.getInstance().LoadAds();

                                                // In the ad path the spent ad is cleared and
                                                // reloaded before the size check, whatever the
                                                // foreground state, and only then does the effect
                                                // screen open.
                                                if (size == 0.0) {
                                                    Toast.makeText(GalleryPreview.this, "This file is corrupted and cannot be opened!", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Intent intente = new Intent(GalleryPreview.this, EffectActivity.class);
                                                    intente.putExtra("Image Path", path1);
                                                    intente.putExtra("Album Name", album_name);
                                                    intente.putExtra("pos", viewPager.getCurrentItem());
                                                    startActivityForResult(intente, 2020);
                                                }

                                            }

                                            @Override
                                            public void onAdFailedToLoad(int errorCode) {
                                                super.onAdFailedToLoad(errorCode);
                                                Log.e("TAG", "failed to load ads");
                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                super.onAdLoaded();
                                                Log.e("TAG", "ads is loaded");
                                            }
                                        });
                                    }
                                } else {
                                    // Without an ad, the same size check decides between the toast
                                    // and the effect screen.
                                    if (size == 0.0) {
                                        Toast.makeText(this, "This file is corrupted and cannot be opened!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent intente = new Intent(this, EffectActivity.class);
                                        intente.putExtra("Image Path", path1);
                                        intente.putExtra("Album Name", album_name);
                                        intente.putExtra("pos", viewPager.getCurrentItem());
                                        startActivityForResult(intente, 2020);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "Storage space not available", Toast.LENGTH_SHORT).show();
                }
                break;

            // iv_more falls through to iv_dots, so both buttons open the same popup.
            case R.id.iv_more:

            case R.id.iv_dots:

                PopupMenu popupMenu1;
                popupMenu1 = new PopupMenu(this, v);

                // A favourite image gets menu_fav_image and any other image gets menu_more;
                // onMenuItemClick handles both.
                if (iv_fav.getVisibility() == View.VISIBLE) {
                    popupMenu1.getMenuInflater().inflate(R.menu.menu_fav_image, popupMenu1.getMenu());
                } else {
                    popupMenu1.getMenuInflater().inflate(R.menu.menu_more, popupMenu1.getMenu());
                }

                // The hidden check uses the path of the page on screen.
                String path_t = imageList.get(viewPager.getCurrentItem()).get("path").toString();

                // For files that FileUtil reports as hidden, copy, move and hide are removed from
                // the menu. Both menus must therefore contain these three items.
                if (FileUtil.isHiddenFile(new File(path_t))) {
                    popupMenu1.getMenu().findItem(R.id.it_copyTo).setVisible(false);
                    popupMenu1.getMenu().findItem(R.id.it_moveTo).setVisible(false);
                    popupMenu1.getMenu().findItem(R.id.it_hideimg).setVisible(false);
                }
                popupMenu1.setOnMenuItemClickListener(this);
                popupMenu1.show();
                break;

        }

    }

    /**
     * Setup order matters. dbHelper and tinyDB are created before loadData, whose setData uses
     * both. findViews runs before applyColor and initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_preview);
        Log.e(TAG, "onCreate: ");
        // The flag is set on creation and cleared when a camera-opened preview is closed or
        // destroyed.
        Share.isOpenGalleryPreview = true;

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // One database helper serves the whole screen for favourite lookups and changes.
        dbHelper = new DBAdapter(this);

        startSliding = false;
        handler = new Handler();
        showToolbar = true;
        onCreateshowToolbar = true;

        // Share.makeEffect and Share.PreviewPosition are reset each time the screen is created.
        Share.makeEffect = false;
        Share.PreviewPosition = 0;

        tinyDB = new TinyDB(this);
        findViews();
        // applyColor is skipped below API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            applyColor();
        }
        initViews();

        // loadData may request permissions here; data then loads from the permission callback or
        // from onResume.
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving a screen opened from the camera clears the open flag and, on API 27 and up,
        // requests landscape.
        if (isFromCamera) {
            Share.isOpenGalleryPreview = false;
            Log.e("TAG", "Destroy activity...");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                Log.e("TAG", "Change Orientation");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        isInForeGround = false;
    }

    /**
     * The Menu and Home keys clear Share.unLockApp and are consumed. Other keys return false, so
     * normal handling continues.
     */
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (i) {
            case KeyEvent.KEYCODE_MENU:

                Share.unLockApp = false;
                return true;
            case KeyEvent.KEYCODE_HOME:

                Share.unLockApp = false;
                return true;
        }
        return false;
    }

    /**
     * Handles the more-menu and slideshow items. It returns true for every item, so the popup
     * treats each click as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.it_slideshow:
                slideshow();
                break;

            case R.id.it_set_as:
                String path = imageList.get(viewPager.getCurrentItem()).get("path").toString();
                File file_set_as = new File(path);
                Uri uri_set_as;
                Share.is_click_more_app = true;

                Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA);
                setAs.addCategory(Intent.CATEGORY_DEFAULT);
                uri_set_as = Uri.fromFile(file_set_as);
                setAs.setDataAndType(uri_set_as, "image/*");
                setAs.putExtra("mimeType", "image/*");
                startActivity(Intent.createChooser(setAs, "Set as:"));
                break;

            case R.id.it_moveTo:
                final String copy_move_path = imageList.get(viewPager.getCurrentItem()).get("path").toString();
                // The chooser callback checks that the target is writable and that the source is
                // smaller than the free external memory, then moves the file in the background. A
                // full database during the check shows the same full-space toast.
                DirectoryChooserDialog directoryChooserDialog = new DirectoryChooserDialog(GalleryPreview.this, new DirectoryChooserDialog.ChosenDirectoryListener() {
                    @Override
                    public void onChosenDir(String pick_path) {
                        try {
                            if (new File(pick_path).canWrite()) {

                                File movefile = new File(copy_move_path);
                                long sizeArea = 0;
                                // A missing or empty source counts as 0 bytes, which passes the
                                // space check.
                                if (movefile.exists() && movefile.length() != 0) {
                                    sizeArea += movefile.length();
                                }

                                // The comparison is greater-or-equal, so a source exactly the size
                                // of the free space is refused.
                                if (sizeArea >= MemoryUtil.getFreeExternalMemorySize()) {
                                    Share.showfullSpaceToast(GalleryPreview.this);

                                } else {

                                    // moveAlbum closes this activity when it finishes.
                                    new moveAlbum(copy_move_path, pick_path).execute();
                                }
                            } else {
                                // A read-only target folder stops the move with an alert.
                                Share.showAlert(GalleryPreview.this, "Sorry your current selected path is Read-Only you can not move any file here.");
                            }
                        } catch (SQLiteFullException sqe) {
                            Share.showfullSpaceToast(GalleryPreview.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

                // The folder picker allows creating a new folder and starts from an empty initial
                // path.
                directoryChooserDialog.setNewFolderEnabled(true);
                directoryChooserDialog.chooseDirectory("");

                break;

            case R.id.it_copyTo:
                final String copy_move_path_1 = imageList.get(viewPager.getCurrentItem()).get("path").toString();
                DirectoryChooserDialog directoryChooserDialog_1 = new DirectoryChooserDialog(GalleryPreview.this, new DirectoryChooserDialog.ChosenDirectoryListener() {
                    @Override
                    public void onChosenDir(String pick_path) {
                        if (new File(pick_path).canWrite()) {
                            try {
                                File movefile = new File(copy_move_path_1);
                                long sizeArea = 0;
                                if (movefile.exists() && movefile.length() != 0) {
                                    sizeArea += movefile.length();
                                }

                                if (sizeArea >= MemoryUtil.getFreeExternalMemorySize()) {
                                    Share.showfullSpaceToast(GalleryPreview.this);

                                } else {
                                    // copyAlbum leaves this screen open.
                                    new copyAlbum(copy_move_path_1, pick_path).execute();
                                }
                            } catch (SQLiteFullException sqe) {
                                Share.showfullSpaceToast(GalleryPreview.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A read-only target stops the copy with an alert.
                            Share.showAlert(GalleryPreview.this, "Sorry your current selected path is Read-Only you can not copy any file here.");
                        }
                    }
                });
                directoryChooserDialog_1.setNewFolderEnabled(true);
                directoryChooserDialog_1.chooseDirectory("");
                break;

            case R.id.it_hideimg:
                final String path_hide = imageList.get(viewPager.getCurrentItem()).get("path").toString();
                final File fileToWrite_hide = new File(path_hide);
                // Hiding renames the file with a leading dot in the same folder, so a.jpg becomes
                // .a.jpg. The media scanner is then asked to index the new path.
                if (fileToWrite_hide.canWrite()) {
                    final int pos = viewPager.getCurrentItem();
                    AlertDialog dialog_hide = new AlertDialog.Builder(GalleryPreview.this, R.style.MyAlertDialog_22).setTitle(
                            Html.fromHtml("<font color='" + Share.getAPPThemWisePrimoryColor(GalleryPreview.this) + "'>Hide" + "</font>"))
                            .setMessage(Html.fromHtml("<font color='" + Share.getAPPThemWisePrimoryColor(GalleryPreview.this) + "'>Are you sure you want to hide this image?</font>"))
                            .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    File mfile = new File(path_hide);
                                    File mFile1 = new File(mfile.getParent(), "." + mfile.getName().toString());
                                    Log.e(TAG, "doInBackground: hide===>original==>" + GalleryPreview.this.path);
                                    Log.e(TAG, "doInBackground: hide===>rename==>" + mFile1.getPath());
                                    // renameTo runs inside the log call, so its result is only
                                    // logged and the steps below run either way.
                                    Log.e(TAG, "doInBackground: rename success==>" + mfile.renameTo(mFile1));

                                    Uri contentUri = Uri.fromFile(mFile1);
                                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    mediaScanIntent.setData(contentUri);
                                    sendBroadcast(mediaScanIntent);
                                    MediaScannerConnection.scanFile(GalleryPreview.this, new String[]{mFile1.getAbsolutePath()}, null,
                                            new MediaScannerConnection.OnScanCompletedListener() {
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.e(TAG, "onScanCompleted: ");
                                                }
                                            });

                                    Toast.makeText(GalleryPreview.this, "Photo hide successfully", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    // The Share flags are cleared here as in the delete branch.
                                    Share.load = false;
                                    Share.GalleryPhotoLoad = false;
                                    Share.loadAgainFavData = false;
                                    // The list update follows the delete branch: the pager returns
                                    // to pos, and after hiding the last page the counter shows pos
                                    // instead of pos+1.
                                    imageList.remove(viewPager.getCurrentItem());
                                    customPagerAdapter = new CustomPagerAdapter(GalleryPreview.this, imageList);
                                    viewPager.setAdapter(customPagerAdapter);
                                    if (imageList.size() != 0) {
                                        tv_total_img.setText(imageList.size() + "");
                                        viewPager.setCurrentItem(pos);

                                        if (pos + 1 > imageList.size()) {
                                            tv_current_img.setText((pos) + "");
                                        } else {
                                            tv_current_img.setText((pos + 1) + "");
                                        }
                                    } else {
                                        // Hiding the only image closes the screen, and first
                                        // requests landscape when it came from the camera.
                                        if (isFromCamera) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
                                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                        }
                                        finish();

                                    }

                                }
                            })
                            .setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    // The button colours are applied after show(), when the buttons exist.
                    dialog_hide.show();
                    Button cancle = dialog_hide.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button ok = dialog_hide.getButton(DialogInterface.BUTTON_POSITIVE);
                    cancle.setTextColor(Share.getAPPThemWisePrimoryColor(GalleryPreview.this));
                    ok.setTextColor(Share.getAPPThemWisePrimoryColor(GalleryPreview.this));
                } else {
                    Share.showAlert(GalleryPreview.this, "Sorry this file is Read-Only you can not hide it.");
                }
                break;

            case R.id.it_rename:
                // Rename and details both work on the current page through their own dialogs.
                openRenameDialog();
                break;

            case R.id.it_details:
                openDetailDialog();
                break;

            case R.id.it_edit_with:
                Share.is_click_more_app = true;
                String path_edit = imageList.get(viewPager.getCurrentItem()).get("path").toString();
                File file_edit = new File(path_edit);
                Intent intent_edit = new Intent(Intent.ACTION_EDIT);
                Uri uri_edit = Uri.fromFile(file_edit);
                intent_edit.setDataAndType(uri_edit, "image/*");
                intent_edit.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent_edit, "Edit with"));
                break;

            case R.id.it_open_with:
                String path_open = imageList.get(viewPager.getCurrentItem()).get("path").toString();

                Share.is_click_more_app = true;
                File file_open = new File(path_open);
                Uri uri_open;
                // Open-with uses the FileProvider content Uri with a read grant, like share.
                // Unlike share, there is no try around getUriForFile here.
                uri_open = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file_open);
                Log.e(TAG, "onClick: it_open_with uri::>>>>> " + uri_open);

                Intent intent_open = new Intent(Intent.ACTION_VIEW);
                intent_open.setDataAndType(uri_open, "image/*");
                intent_open.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent_open, "Open with"));
                break;

            case R.id.it_printimage:
                String path_print = imageList.get(viewPager.getCurrentItem()).get("path").toString();
                // Printing is handed to printSelectedImage with the raw path.
                printSelectedImage(path_print);
                break;

        }
        return true;
    }

    /**
     * An empty permissions array means the request was interrupted, and it is ignored. If
     * everything is granted for request 1, data reloads. Otherwise each permission is sorted. If
     * the system would still show a rationale, both storage permissions are requested again. If a
     * permission is neither granted nor explainable, it counts as permanently denied, and a dialog
     * offers the app settings or closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (permissions.length == 0) {
            return;
        }

        boolean allPermissionsGranted = true;
        // With no results, allPermissionsGranted stays true and falls through to the reload branch
        // for request 1.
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
                // A rationale is available only when the user denied without choosing
                // never-ask-again, so asking again can still show the system prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    ActivityCompat.requestPermissions(GalleryPreview.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                } else {
                    // No rationale together with no grant means further requests return at once,
                    // so the settings dialog is the remaining path.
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

                // isPermissionDialogShowing prevents a second dialog and blocks loadData while
                // this one is up. Both buttons clear it.
                if (!isPermissionDialogShowing) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GalleryPreview.this, R.style.MyAlertDialog);
                    builder.setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(GalleryPreview.this) + "'>Permissions Required</font>"))
                            .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(GalleryPreview.this) + "'>Please allow permission for storage</font>"))
                            .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    isPermissionDialogShowing = false;
                                    // FLAG_ACTIVITY_NEW_TASK opens the app's settings page as a
                                    // separate task; onResume then calls loadData again on return.
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton(Html.fromHtml("<b>CANCEL<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    isPermissionDialogShowing = false;
                                    // Cancelling closes the screen without an animation, because
                                    // nothing can load without storage access.
                                    finish();
                                    overridePendingTransition(0, 0);
                                }
                            })
                            .setCancelable(false);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    Button cancle = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button ok = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    cancle.setTextColor(Share.getAppPrimaryColor(GalleryPreview.this));
                    ok.setTextColor(Share.getAppPrimaryColor(GalleryPreview.this));
                    isPermissionDialogShowing = true;
                }
            }
        } else if (requestCode == 1) {
            // This is the path by which data loads after the first permission prompt is accepted.
            loadData();
        }
    }

    /**
     * On resume the screen shows the memory alert and marks itself as in the foreground. It loads
     * an ad if none is loaded, refreshes after a favourite change made elsewhere and calls
     * loadData again. It also resets the camera capture flag after one second and returns to the
     * slideshow's page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Share.showMemoryAlert(this);
        isInForeGround = true;
        Log.e(TAG, "onResume: GalleryPreview");
        // An ad is loaded only when none is ready, so coming back does not start a second load.
        if (!GalleryApplication.getInstance().isLoaded()) {
            GalleryApplication.getInstance().LoadAds();
        }

        // checkFavourite runs before the refresh check, so isFromFavourite reflects the current
        // icon.
        checkFavourite();

        // The page index is read before notifying, and then set again so the refresh keeps the
        // same image.
        if (isFromFavourite && isRequireToUpdate) {
            int currentImgPos = viewPager.getCurrentItem();
            customPagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(currentImgPos);
            isRequireToUpdate = false;
        }
        // loadData does nothing once data has loaded, so this call matters only when permissions
        // were missing before.
        loadData();

        if (isFromCamera) {
            if (CameraActivity.isCapturing) {
                // For a camera-opened preview, CameraActivity.isCapturing is cleared one second
                // after resuming.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("TAG", "#####Capring disable######");
                        CameraActivity.isCapturing = false;
                    }
                }, 1000);
            }
        }

        // When returning from the slideshow, is_from_sliding is cleared and the pager jumps to the
        // page that sliding() recorded.
        if (is_from_sliding) {
            is_from_sliding = false;
            viewPager.setCurrentItem(current_sliding_item);
        }
    }

    public void printSelectedImage(String bitmapPath) {

        Uri imageUri = Uri.parse("file://" + bitmapPath);


        if (imageUri != null) {
            try {
                Share.is_click_more_app = true;
                String jobName;
                // For a non-null path the job name is the file name, so /dir/a.jpg prints as job
                // a.jpg.
                jobName = bitmapPath != null ? Uri.parse(bitmapPath).getLastPathSegment() : imageUri.getLastPathSegment();
                PrintHelper photoPrinter = new PrintHelper(this);
                photoPrinter.printBitmap(jobName, imageUri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a new modal spinner on each call and keeps it in progressBar. The move and copy
     * tasks dismiss it when they finish or fail.
     */
    public void showProgressBar() {
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(false);
        progressBar.setMessage("Please wait....");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setCancelable(false);
        // The drawable replaces the default indeterminate spinner; the max and progress values do
        // not move in spinner style.
        Drawable drawable = getResources().getDrawable(R.drawable.progress);
        progressBar.setIndeterminateDrawable(drawable);
        progressBar.setCanceledOnTouchOutside(false);
        progressBar.setMax(100);
        progressBar.show();
    }

    /**
     * Pairs a transformer class with its simple name, which toString returns. Instances are
     * created with newInstance, so each class needs a public no-argument constructor.
     */
    private static final class TransformerItem {

        final Class<? extends ViewPager.PageTransformer> transformerClass;

        final String className;

        public TransformerItem(Class<? extends ViewPager.PageTransformer> transformerClass) {
            this.transformerClass = transformerClass;

            // getSimpleName drops the package, so the name reads like ZoomInTransformer.
            className = transformerClass.getSimpleName();
        }

        @Override
        public String toString() {
            return className;
        }
    }

    /**
     * Lists the slideshow intervals. Each row shows "N  Seconds Later", and tapping it closes the
     * interval dialog and starts the slideshow with N seconds.
     */
    public class SlidingTimeAdapter extends RecyclerView.Adapter<SlidingTimeAdapter.MyViewHolder> {
        ArrayList<String> items = new ArrayList<>();

        public SlidingTimeAdapter(ArrayList<String> items) {
            // The adapter keeps the caller's list and reads it on every bind.
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Each holder looks up its row views once, and the text takes the theme colour.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView repeatTxt;
            ImageView repeatImg;
            LinearLayout slidetimeLayout;

            public MyViewHolder(View itemView) {
                super(itemView);
                repeatTxt = (TextView) itemView.findViewById(R.id.tv_repeat);
                repeatImg = (ImageView) itemView.findViewById(R.id.img_repeat);
                slidetimeLayout = (LinearLayout) itemView.findViewById(R.id.lout_repeat);

                // The theme colour is read once per holder; holders are not recycled, so each row
                // gets it again.
                int themeColor = Share.getAPPThemWisePrimoryColor(getApplicationContext());
                repeatTxt.setTextColor(themeColor);

            }
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            try {
                // Holders are marked non-recyclable, so each row keeps its own view and click
                // listener.
                holder.setIsRecyclable(false);

                holder.repeatTxt.setText(items.get(position) + "  Seconds Later");
                holder.slidetimeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog is dismissed first, so it is gone before the window switches
                        // to full screen.
                        if (slidinDialog.isShowing()) {
                            slidinDialog.dismiss();
                        }
                        // Items are numeric strings, so parseInt gives the seconds: the row "10"
                        // starts a 10-second slideshow.
                        final int toSlide = Integer.parseInt(items.get(position));

                        openSlidingNumberDialog(toSlide);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_slidetime, parent, false);
            // Rows are inflated without attaching to the parent; the RecyclerView adds them
            // itself.
            return new MyViewHolder(view);
        }
    }

    /**
     * Moves one image into a chosen folder. It writes a copy under a new name and then deletes the
     * source. The work runs on the AsyncTask thread behind a spinner, and the viewer closes when
     * it is done.
     */
    public class moveAlbum extends AsyncTask<String, Void, Void> {

        String from, to;
        File hdCameraFolder = null;
        File newFile = null;
        int move_Count = 0;

        public moveAlbum(String path_selectedSingle, String path_selectFolder) {
            from = path_selectedSingle;
            to = path_selectFolder;
        }

        /**
         * Runs on the main thread before the work starts. If the target is exactly the fixed
         * folder under the external storage root, the folder name is appended once more, so the
         * file lands in a subfolder of that name.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressBar();

            String HDCameraFolderPath = Environment.getExternalStorageDirectory().getPath() + "/HD Camera";
            if (to.equals(HDCameraFolderPath)) {
                to = to + "/HD Camera";
            }
            hdCameraFolder = new File(to);

            // mkdir creates only the last level of the target path.
            if (!hdCameraFolder.exists()) {
                hdCameraFolder.mkdir();
            }

        }

        /**
         * The new name is the current date and time to the second plus the source extension. For
         * example, photo.png becomes yyyyMMdd_HHmmss.png in the target folder.
         */
        @Override
        protected Void doInBackground(String... voids) {

            File sourceFile = new File(from);
            try {

                String[] array = sourceFile.getName().split("\\.");
                String ext = array[array.length - 1];
                // selectedFile serves only to get the target folder for the new name.
                File selectedFile = new File(hdCameraFolder.getPath() + "/" + sourceFile.getName());
                String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                newFile = new File(selectedFile.getParent(), date + "." + ext);

                // An existing file with the same timestamp name is reused rather than replaced by
                // a new empty file.
                if (!newFile.exists()) {
                    newFile.createNewFile();
                }
                // move_Count becomes 1 once the target file exists, before any bytes are copied.
                move_Count++;
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                File src = new File(from);
                File dest = new File(newFile.getPath());
                Log.e(TAG, "Source location: " + src.toString());
                Log.e(TAG, "Target location: " + dest.toString());
                // Bytes are copied in 1 KB blocks, and len is the count read in each pass.
                InputStream in = new FileInputStream(src);
                OutputStream out = new FileOutputStream(dest);
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();

                // The source is deleted only after both streams have closed.
                src.delete();
                // Removing the source's MediaStore row drops the old path from the media index.
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{from});

                Uri contentUri = Uri.fromFile(newFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{newFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {

                            }
                        });

            } catch (Exception e) {
                // Any copy error is logged and the spinner dismissed.
                e.printStackTrace();
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }

            return null;
        }

        /**
         * Back on the main thread, the target folder is rescanned, the relevant Share flags are
         * cleared, the spinner is dismissed and success is reported. The viewer then closes,
         * because the file shown has moved.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Scanning the folder as well as the new file lets the media index pick up the new
            // folder.
            Uri contentUri = Uri.fromFile(hdCameraFolder);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            MediaScannerConnection.scanFile(GalleryPreview.this, new String[]{hdCameraFolder.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            Share.is_loaded_hidden_folder = false;
            Share.is_load_hiddenMedia = false;
            // Pager_Position 0 clears the photo load flags; any other value clears the video flag.
            if (MainActivity.Pager_Position == 0) {
                Share.load = false;
                Share.GalleryPhotoLoad = false;
            } else
                Share.GalleryVideoLoad = false;

            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }
            Log.e(TAG, "onPostExecute: " + move_Count);
            // The success toast depends on move_Count, which is set when the target file is
            // created.
            if (move_Count != 0) {
                Toast.makeText(GalleryPreview.this, "Move successfully", Toast.LENGTH_SHORT).show();
            }
            // The viewer closes with no animation.
            finish();
            overridePendingTransition(0, 0);

        }
    }

    /**
     * Works like moveAlbum but keeps the source, so nothing is deleted and the viewer stays open.
     * The hidden-folder flags are not cleared here.
     */
    public class copyAlbum extends AsyncTask<String, Void, Void> {

        String from, to;
        File hdCameraFolder = null;
        File newFile = null;
        int move_Count = 0;

        public copyAlbum(String path_selectedSingle, String path_selectFolder) {
            from = path_selectedSingle;
            to = path_selectFolder;
        }

        /**
         * The same target folder rule as moveAlbum applies.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressBar();

            // The chosen path is compared with the fixed folder under the external storage root. A
            // match appends the folder name once, and mkdir creates that level.
            String HDCameraFolderPath = Environment.getExternalStorageDirectory().getPath() + "/HD Camera";
            if (to.equals(HDCameraFolderPath)) {
                to = to + "/HD Camera";
            }
            hdCameraFolder = new File(to);

            if (!hdCameraFolder.exists()) {
                hdCameraFolder.mkdir();
            }
        }

        /**
         * Builds the timestamp name as moveAlbum does, then copies the bytes in 1 KB blocks and
         * scans the new file. The source stays untouched.
         */
        @Override
        protected Void doInBackground(String... voids) {

            try {
                // The extension is the text after the last dot of the source name, so a.jpg keeps
                // jpg.
                File sourceFile = new File(from);
                String[] array = sourceFile.getName().split("\\.");
                String ext = array[array.length - 1];
                File selectedFile = new File(hdCameraFolder.getPath() + "/" + sourceFile.getName());
                String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                newFile = new File(selectedFile.getParent(), date + "." + ext);

                // An existing target with the same timestamp name is reused.
                if (!newFile.exists()) {
                    newFile.createNewFile();
                }
                move_Count++;

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                File src = new File(from);
                File dest = new File(newFile.getPath());
                Log.e(TAG, "Source location: " + src.toString());
                Log.e(TAG, "Target location: " + dest.toString());
                // The streams are closed after the loop, and the copy is then announced to the
                // media scanner.
                InputStream in = new FileInputStream(src);
                OutputStream out = new FileOutputStream(dest);
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();

                Uri contentUri = Uri.fromFile(newFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{newFile.getAbsolutePath()}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });

            } catch (Exception e) {
                e.printStackTrace();
                if (progressBar != null && progressBar.isShowing()) {
                    progressBar.dismiss();
                }
            }

            return null;
        }

        /**
         * Rescans the folder, clears the load flags for the current pager side, dismisses the
         * spinner and reports success. Only the transition override runs, so the screen stays
         * open.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Uri contentUri = Uri.fromFile(hdCameraFolder);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            MediaScannerConnection.scanFile(GalleryPreview.this, new String[]{hdCameraFolder.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            // Pager_Position picks which side's load flags are cleared, as in moveAlbum.
            if (MainActivity.Pager_Position == 0) {
                Share.load = false;
                Share.GalleryPhotoLoad = false;
            } else
                Share.GalleryVideoLoad = false;

            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }
            Log.e(TAG, "onPostExecute: copy" + move_Count);
            // The toast depends on move_Count, which is set once the target file exists.
            if (move_Count != 0) {
                Toast.makeText(GalleryPreview.this, "Copy successfully", Toast.LENGTH_SHORT).show();
            }

            // The activity is not finished here, so the copied image's viewer remains on screen.
            overridePendingTransition(0, 0);

        }
    }

}
