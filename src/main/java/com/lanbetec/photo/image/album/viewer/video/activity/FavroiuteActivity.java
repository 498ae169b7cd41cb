/*
 * Shows the photos saved as favourites in a grid and opens the preview screen when one is tapped.
 * A LoadFavouurite task runs each time the activity resumes with storage access, or when the
 * refresh icon is tapped. It reads the favourite rows from DBAdapter on a worker thread, drops
 * files that are missing, empty or hidden, and sorts the rest by the Share sort settings. Back on
 * the UI thread it swaps the result into al_my_photos and builds a new adapter. A static progress
 * dialog, mDialog, covers each load, and overlapping loads share it.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.GalleryApplication;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.adapter.FavouriteAdapterDrawer;
import com.lanbetec.photo.image.album.viewer.video.database.DBAdapter;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.Function;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.GalleryPreview;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.MapComparator;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;
import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class FavroiuteActivity extends BaseThemedActivity implements ATEActivityThemeCustomizer, View.OnClickListener, TextWatcher {
    private DBAdapter dba;
    private String TAG = FavroiuteActivity.class.getSimpleName();
    private RecyclerView rv_favs;
    private String KEY_ID = "id";
    private String KEY_TYPE = "type";
    private String KEY_IMAGE_PATH = "path";
    private ImageView iv_refresh_media, iv_back;
    private TextView tv_main_title, tv_no_fav_data;
    private RelativeLayout rel_top;
    /**
     * Set in onCreate; openDialog reads it to decide whether to show the dialog, so openDialog
     * must not run before onCreate.
     */
    private static Activity context;
    /**
     * Static so that the static openDialog can replace it; onPreExecute reuses one that is still
     * showing, and onPostExecute cancels it and sets it back to null.
     */
    public static Dialog mDialog;
    private boolean is_closed = true;
    /**
     * The list that the grid and the preview screen use; each finished load replaces it as a whole
     * in onPostExecute.
     */
    private ArrayList<HashMap<String, String>> al_my_photos = new ArrayList<>();
    /**
     * True while the "Permissions Required" dialog is up, so a later denial result does not stack
     * a second dialog; either button resets it.
     */
    private boolean isOpenPermissionDial = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favroiute);
        context = FavroiuteActivity.this;
        dba = new DBAdapter(FavroiuteActivity.this);
        iv_refresh_media = findViewById(R.id.iv_refresh_media);
        tv_main_title = findViewById(R.id.tv_main_title);
        rv_favs = findViewById(R.id.rv_favs);
        rel_top = findViewById(R.id.rel_top);
        iv_back = findViewById(R.id.iv_back);
        tv_no_fav_data = findViewById(R.id.tv_no_fav_data);
        iv_refresh_media.setOnClickListener(this);
        // Hidden until a load finishes with at least one photo; onPostExecute then shows it.
        rv_favs.setVisibility(View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavroiuteActivity.this.onBackPressed();
            }
        });
        // Header colours from Share are applied only on API 28 and above; older versions keep the
        // layout's own colours.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            applyColor();
        }
    }

    private void applyColor() {
        int appPrimaryColor = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        rel_top.setBackgroundColor(appPrimaryColor);
        int appHeaderColor = Share.getAppHeaderColorColor(getApplicationContext());
        iv_back.setColorFilter(appHeaderColor, PorterDuff.Mode.SRC_IN);
        iv_refresh_media.setColorFilter(appHeaderColor, PorterDuff.Mode.SRC_IN);
        tv_main_title.setTextColor(appHeaderColor);

        // With the dark theme the empty-state text is forced white; otherwise it takes the theme's
        // primary text colour.
        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("dark_theme", false)) {
            tv_no_fav_data.setTextColor(getResources().getColor(R.color.white));
        } else{
            int appPrimaryTextColor = Share.getAppPrimaryTextColor(getApplicationContext());
            tv_no_fav_data.setTextColor(appPrimaryTextColor);
        }
    }

    /**
     * Types 1 to 3 ask for storage and any other type asks for the camera. The type itself is
     * passed as the request code, so onRequestPermissionsResult can tell the requests apart.
     * Returns true when access is already there; returns false when a request was just sent, and
     * the caller then waits for the result callback. For storage, the request goes out only when
     * write and read are both not granted.
     */
    private boolean checkAndRequestPermissions(int type) {
        if (type == 1 || type == 2 || type == 3) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(FavroiuteActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, type);
                return false;
            }
            return true;
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(FavroiuteActivity.this, new String[]{Manifest.permission.CAMERA}, type);
                return false;
            }
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // With no permissions in the result there is nothing to act on.
        if (permissions.length == 0) {
            return;
        }
        boolean allGranted = true;
        // Stops at the first denied entry; an empty grantResults leaves allGranted true, so
        // nothing below runs.
        if (grantResults.length > 0) {
            for (int aGrantResult : grantResults) {
                allGranted = aGrantResult == PackageManager.PERMISSION_GRANTED;
                if (!allGranted) break;
            }
        }
        if (!allGranted) {
            boolean somePermissionsForeverDenied = false;
            for (String permission : permissions) {
                // A rationale still being offered means the user did not choose "don't ask again",
                // so the request is sent again at once. Storage codes 1 to 3 re-ask for storage
                // with code 1; other codes ask for camera and storage with code 0.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Log.e("denied", permission);
                    if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    } else
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    // No rationale and still not granted is treated as a permanent denial, which
                    // only the app settings page can undo.
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            if (somePermissionsForeverDenied) {
                if (isOpenPermissionDial) {
                } else {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    String permissionType = "";
                    // Codes 1 and 2 are worded as storage; every other code, 3 included, is worded
                    // as camera.
                    if (requestCode == 1 || requestCode == 2) {
                        permissionType = "storage";
                    } else {
                        permissionType = "camera";
                    }
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FavroiuteActivity.this, R.style.MyAlertDialog);
                    alertDialogBuilder.setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(FavroiuteActivity.this) + "'>Permissions Required</font>"))
                            .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(FavroiuteActivity.this) + "'>" + "Please allow permission for " + permissionType + "</font>"))
                            .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            isOpenPermissionDial = false;
                                            // Opens this app's details page in system settings,
                                            // where the user can grant the permission by hand;
                                            // onResume checks again when the user returns.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                    Uri.fromParts("package", getPackageName(), null));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    }
                            ).setNegativeButton(Html.fromHtml("<b>CANCEL<b>"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    isOpenPermissionDial = false;
                                    // Cancelling closes the activity for codes 1, 2 and 9; any
                                    // other code leaves it open.
                                    if (requestCode == 1 || requestCode == 2 || requestCode == 9)
                                        finish();
                                }
                            })
                            .setCancelable(false);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // AlertDialog buttons exist only after show(), so their colours are set after
                    // it.
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(this));
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(this));
                    isOpenPermissionDial = true;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume:123 ");
        Log.e(TAG, "onResume:12 ");
        // Runs on every resume, including a return from the preview or the settings page, so the
        // list reloads each time. Without storage access it only sends the request and loads
        // nothing until a later resume.
        if (checkAndRequestPermissions(2)) {
            Log.e(TAG, "onResume:132 ");
            Share.loadAgainFavData1 = true;
            // Each call starts a new AsyncTask; the message is the text shown in the progress
            // dialog.
            new LoadFavouurite("Loading..").execute();
        }
    }

    @Override
    public int getActivityTheme() {
        return PreferenceManager.getDefaultSharedPreferences(FavroiuteActivity.this)
                .getBoolean("dark_theme", false) ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }

    /**
     * pos must be a valid index into al_my_photos. The list and position are stored in Share
     * statics and also saved through TinyDB under "img_list" and "pos", with IS_PREV_ACT_FAV set
     * to true. GalleryPreview is then started with the path at pos, the list size and pos.
     */
    private void favRedirectActivity(int pos) {
        Share.my_photos_position = pos;
        Share.imagePhotoList = al_my_photos;
        TinyDB tinyDB = new TinyDB(FavroiuteActivity.this);
        tinyDB.saveImgList("img_list", Share.imagePhotoList);
        tinyDB.putInt("pos", Share.my_photos_position);
        tinyDB.putBoolean(Share.IS_PREV_ACT_FAV, true);
        Intent photoPreviewIntent = new Intent(FavroiuteActivity.this, GalleryPreview.class);
        photoPreviewIntent.putExtra("path", al_my_photos.get(pos).get("path"));
        photoPreviewIntent.putExtra("album_name", "");
        photoPreviewIntent.putExtra("et_search", "");
        photoPreviewIntent.putExtra("total_image", al_my_photos.size());
        photoPreviewIntent.putExtra("album_path", "");
        photoPreviewIntent.putExtra("position", pos);
        photoPreviewIntent.putExtra("isOpenAd", false);
        photoPreviewIntent.putExtra("fromCamera", false);
        FavroiuteActivity.this.startActivity(photoPreviewIntent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_refresh_media) {
            try {
                // A tap while a load is running starts a second task. Each task fills its own
                // list, so results from overlapping tasks do not mix.
                new LoadFavouurite("Loading..").execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The TextWatcher callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * doInBackground runs on a worker thread. It writes into this load's own al_my_photos, which
     * onPostExecute hands to the activity on the UI thread.
     */
    public class LoadFavouurite extends AsyncTask<String, Void, String> {
        String message = "";
        /**
         * Filled by doInBackground and handed over in onPostExecute; it shadows the activity's
         * field of the same name.
         */
        ArrayList<HashMap<String, String>> al_my_photos = new ArrayList<>();

        public LoadFavouurite(String message) {
            this.message = message;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                Log.e(TAG, "doInBackground: fav");
                // Reads favourite rows of type "image"; the columns used are "id", "type" and
                // "path".
                Cursor cursor = dba.getFavData("image");
                Log.e(TAG, "doInBackground: dig  " + cursor.getCount());
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            int id1 = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                            String type = cursor.getString(cursor.getColumnIndex(KEY_TYPE));
                            String filePath = cursor.getString(cursor.getColumnIndex(KEY_IMAGE_PATH));
                            File imgFile = new File(filePath);
                            // Size in KB, turned into MB once it reaches 1024 KB: a 3,145,728-byte
                            // file gives 3072 KB, then 3.0. The sixth argument to subMappingInbox
                            // always passes the plain KB value.
                            float kbValue = imgFile.length() / (float) 1024;
                            String imgName = imgFile.getName();
                            if (kbValue >= (float) 1024) {
                                kbValue = kbValue / (float) 1024;
                            }
                            // lastModified in epoch milliseconds, as text; it is stored as the
                            // timestamp and also formatted by Function.converToTime.
                            String convertTime = imgFile.lastModified() + "";
                            // Rows whose file is gone, empty or hidden by FileUtil's rule are
                            // skipped here; they stay in the database.
                            if (imgFile.exists() && imgFile.length() != 0 && !FileUtil.isHiddenFile(imgFile)) {
                                String imgTimeStamp = convertTime;
                                String imgTime = Function.converToTime(convertTime);
                                al_my_photos.add(Function.subMappingInbox("", filePath, imgTimeStamp, imgTime, kbValue, (imgFile.length() / (float) 1024), imgName));

                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                // Share.Sorting1 picks the key (1 name, 2 timestamp, 3 size) and Share.Sorting2
                // the direction (1 ascending, any other value descending). Any other Sorting1
                // value keeps the database order.
                if (al_my_photos.size() > 0) {
                    if (Share.Sorting1 == 1) {
                        if (Share.Sorting2 == 1) {
                            Collections.sort(al_my_photos, new MapComparator("image_name", "asc"));
                        } else {
                            Collections.sort(al_my_photos, new MapComparator("image_name", "dsc"));
                        }
                    } else if (Share.Sorting1 == 2) {
                        if (Share.Sorting2 == 1) {
                            Collections.sort(al_my_photos, new MapComparator("timestamp", "asc"));
                        } else {
                            Collections.sort(al_my_photos, new MapComparator("timestamp", "dsc"));
                        }
                    } else if (Share.Sorting1 == 3) {
                        if (Share.Sorting2 == 1) {
                            Collections.sort(al_my_photos, new Comparator<HashMap<String, String>>() {
                                @Override
                                public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                                    // The "size in KB" value is parsed as a Float, so 9.5 sorts
                                    // before 10.0, which a plain string compare would reverse.
                                    return (Float.valueOf(lhs.get("size in KB")).compareTo(Float.valueOf(rhs.get("size in KB"))));
                                }
                            });
                        } else {
                            Collections.sort(al_my_photos, new Comparator<HashMap<String, String>>() {
                                @Override
                                public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                                    return (Float.valueOf(rhs.get("size in KB")).compareTo(Float.valueOf(lhs.get("size in KB"))));
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure ends the scan; photos added before it are still handed over and
                // shown.
                e.printStackTrace();
            }
            Log.e(TAG, "onPreExecute: fav al_my_photos.size()==>" + al_my_photos.size());
            return "";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The grid is hidden while loading, so a list that is about to be replaced is not
            // tapped.
            rv_favs.setVisibility(View.GONE);
            Log.e(TAG, "onPreExecute: fav");
            // A dialog left showing by another running load is reused, so overlapping loads show
            // one dialog.
            if (mDialog == null) {
                openDialog(message, FavroiuteActivity.this);
            } else {
                if (!mDialog.isShowing()) {
                    openDialog(message, FavroiuteActivity.this);
                }
            }
            Share.loadAgainFavData = true;
            // This load starts its own list empty; the list shown by the current adapter is left
            // untouched.
            al_my_photos.clear();
            al_my_photos = new ArrayList<>();
        }

        @Override
        protected void onPostExecute(String s) {
            Log.e(TAG, "onPostExecute: fav");
            // This runs on the UI thread, so later clicks and favRedirectActivity see the new list
            // from here on.
            FavroiuteActivity.this.al_my_photos = al_my_photos;
            if (al_my_photos.size() > 0) {
                Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
                // Saves Share.secondPage_column under KEY_GRID_PAGE_2, while the grid below is
                // sized from Share.homePage_column.
                Share.saveIntGridSizePage2(FavroiuteActivity.this, Share.KEY_GRID_PAGE_2, Share.secondPage_column);
                // homePage_column sets the column count and tile size. On a 1080 px screen: 1
                // gives one 1080x1080 column; 2 gives two at 540x540; 3 gives two at 540 by
                // 1080/1.8 = 600. 4 gives three at 360x360; 5 gives three at 360 by about 385.7; 6
                // gives four at 270 by about 284.2. Any other value keeps 3 columns and the tile
                // size already held in Share.
                int rowCount = 3;
                if (Share.homePage_column == 1) {
                    rowCount = 1;
                    Share.second_pg_width = Share.iDisplayWidth / rowCount;
                    Share.second_pg_height = Share.iDisplayWidth / rowCount;
                } else if (Share.homePage_column == 2) {
                    rowCount = 2;
                    Share.second_pg_width = Share.iDisplayWidth / rowCount;
                    Share.second_pg_height = Share.iDisplayWidth / rowCount;
                } else if (Share.homePage_column == 3) {
                    rowCount = 2;
                    Share.second_pg_width = Share.iDisplayWidth / rowCount;
                    Share.second_pg_height = Share.iDisplayWidth / 1.8f;
                } else if (Share.homePage_column == 4) {
                    rowCount = 3;
                    Share.second_pg_width = Share.iDisplayWidth / rowCount;
                    Share.second_pg_height = Share.iDisplayWidth / rowCount;
                } else if (Share.homePage_column == 5) {
                    rowCount = 3;
                    Share.second_pg_width = Share.iDisplayWidth / rowCount;
                    Share.second_pg_height = Share.iDisplayWidth / 2.8f;
                } else if (Share.homePage_column == 6) {
                    rowCount = 4;
                    Share.second_pg_width = Share.iDisplayWidth / 4;
                    Share.second_pg_height = Share.iDisplayWidth / 3.8f;
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(FavroiuteActivity.this, rowCount);
                // Each load builds a fresh adapter over its own list instead of updating the
                // previous one.
                FavouriteAdapterDrawer favouriteAdapter = new FavouriteAdapterDrawer(FavroiuteActivity.this, al_my_photos, Share.second_pg_width, Share.second_pg_height, new FavouriteAdapterDrawer.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int pos) {
                        // With no ad due, the preview opens at once, and it also opens at once
                        // when requestNewInterstitial returns false. Otherwise opening waits for
                        // onAdClosed.
                        if (!Share.isNeedToAdShow(FavroiuteActivity.this)) {
                            favRedirectActivity(pos);
                        } else {
                            if (!GalleryApplication.getInstance().requestNewInterstitial()) {
                                favRedirectActivity(pos);
                            } else {
                                Share.is_click_more_app = true;
                                GalleryApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        // After the ad closes, the listener, ad and request are
                                        // cleared and LoadAds is called before the preview opens.
                                        GalleryApplication.getInstance().mInterstitialAd.setAdListener(null);
                                        GalleryApplication.getInstance().mInterstitialAd = null;
                                        GalleryApplication.getInstance().ins_adRequest = null;
                                        GalleryApplication.getInstance().LoadAds();
                                        favRedirectActivity(pos);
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
                            }

                        }
                    }
                });
                rv_favs.setLayoutManager(gridLayoutManager);
                rv_favs.setAdapter(favouriteAdapter);
                favouriteAdapter.notifyDataSetChanged();
                tv_no_fav_data.setVisibility(View.GONE);
                // Refresh is enabled only while something is listed; an empty result greys it out
                // at half alpha below.
                iv_refresh_media.setClickable(true);
                iv_refresh_media.setEnabled(true);
                iv_refresh_media.setAlpha(1f);
                rv_favs.setVisibility(View.VISIBLE);
                Log.e("TAG", "onPostExecute: fav ==> load successfully");
            } else {
                rv_favs.setVisibility(View.GONE);
                // The empty-state text replaces the grid when no favourite file passed the
                // filters.
                tv_no_fav_data.setVisibility(View.VISIBLE);
                iv_refresh_media.setClickable(false);
                iv_refresh_media.setEnabled(false);
                iv_refresh_media.setAlpha(0.5f);
                Log.e("TAG", "onPostExecute: fav ==> load not successfully");
            }
            try {
                // Cancelled and set to null so the next onPreExecute builds a fresh dialog.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.cancel();
                    mDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces mDialog with a new untitled, transparent, non-cancellable progress dialog. It is
     * shown only while the static context activity is not finishing, but the message text is set
     * either way.
     */
    public static void openDialog(String message, Context context1) {
        mDialog = new Dialog(context1);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_progress);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        if (!context.isFinishing()) {
            mDialog.show();
        }
        TextView tv = mDialog.findViewById(R.id.text);
        tv.setText(message);
    }


}
