/*
 * Shows the user's favourite images, read from the app database, as a grid, and opens a full
 * preview when one is tapped. Loading starts in onResume once storage access is granted, and again
 * from the refresh icon. Each load runs a LoadFavouurite task: it reads the favourite rows off the
 * UI thread and keeps only real, non-empty, non-hidden files. It sorts them by the settings in
 * Share, then builds a new adapter on the UI thread. The visibility of the in-layout progress
 * panel acts as the "loading" flag that back handling, the permission result and the task itself
 * all check.
 */
package com.lanbetec.photo.image.album.viewer.video.camaramodule.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.adapter.FavouriteAdapterDrawer;
import com.lanbetec.photo.image.album.viewer.video.database.DBAdapter;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.Function;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.GalleryPreview;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.MapComparator;
import com.lanbetec.photo.image.album.viewer.video.share.NativeAdvanceHelper;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Screen for the favourites list; it is its own click listener for the refresh icon, and the
 * TextWatcher callbacks are left empty.
 */
public class FavroiuteActivity extends BaseThemedActivity implements View.OnClickListener, ATEActivityThemeCustomizer, TextWatcher {

    private ImageView iv_refresh_media, iv_back;
    private TextView tv_main_title, tv_no_fav_data;
    private RecyclerView rv_favs;
    private boolean is_closed = true;
    private FavouriteAdapterDrawer FavouriteAdapterDrawer;
    private static Activity context;
    /**
     * Guards against stacking a second "Permissions Required" dialog while one is open; cleared by
     * either of its buttons.
     */
    private boolean isOpenPermissionDial = false;
    private String TAG = "FavroiuteActivity";
    private DBAdapter dba;
    /**
     * Column names read from the cursor returned by DBAdapter.getFavData.
     */
    private String KEY_ID = "id";
    private String KEY_TYPE = "type";
    private String KEY_IMAGE_PATH = "path";
    private RelativeLayout rel_top, rel_top_Progress;

    /**
     * The "stop scanning?" dialog from onBackPressed, kept in a field so onPostExecute can cancel
     * it when the load finishes first.
     */
    AlertDialog progressDialog;
    /**
     * List last published by a finished load; favRedirectActivity indexes into it, and it is the
     * same list handed to the current adapter.
     */
    private ArrayList<HashMap<String, String>> al_my_photos = new ArrayList<HashMap<String, String>>();

    @Override
    public int getActivityTheme() {
        // The "dark_theme" preference picks the black theme when true; otherwise, including when
        // it has never been set, the light theme is used.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false)
                ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }

    @Override
    public void onBackPressed() {
        // A visible progress panel means a load is running, so back asks before leaving instead of
        // finishing at once.
        if (rel_top_Progress.getVisibility() == View.VISIBLE) {
            // "Yes" finishes the activity even though the load task keeps running; "No" only
            // dismisses, and the panel stays.
            progressDialog = (new AlertDialog.Builder(this, R.style.MyAlertDialog))
                    .setTitle(Html.fromHtml("<font color='" + Share.getAPPThemWisePrimoryColor(FavroiuteActivity.this) + "'>" + "Exit Scanning" + "</font>"))
                    .setMessage(Html.fromHtml("<font color='" + Share.getAPPThemWisePrimoryColor(FavroiuteActivity.this) + "'>" + "Do you want to stop scanning?" + "</font>"))
                    .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface param1DialogInterface, final int param1Int) {
                            finish();
                        }
                    }).setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface param1DialogInterface, final int param1Int) {
                            param1DialogInterface.dismiss();
                        }
                    }).create();
            progressDialog.show();
            // Buttons exist only after show(), so their colours can be set only from here on.
            progressDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Share.getAPPThemWisePrimoryColor(FavroiuteActivity.this));
            progressDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Share.getAPPThemWisePrimoryColor(FavroiuteActivity.this));
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_refresh_media) {
            try {
                // Jumps to the top of the current grid first, because the reload replaces the
                // adapter and the user should land on the first item.
                if (FavouriteAdapterDrawer != null && FavouriteAdapterDrawer.getItemCount() != 0) {
                    rv_favs.scrollToPosition(0);
                }
                // THREAD_POOL_EXECUTOR lets this load run at the same time as one started by
                // onResume; the last one to finish decides what is shown.
                new LoadFavouurite("Loading..").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favroiute);

        // The static copy points at this activity instance; each new creation overwrites it.
        context = this;
        dba = new DBAdapter(this);

        iv_refresh_media = findViewById(R.id.iv_refresh_media);
        tv_main_title = findViewById(R.id.tv_main_title);
        rv_favs = findViewById(R.id.rv_favs);
        rel_top = findViewById(R.id.rel_top);
        rel_top_Progress = findViewById(R.id.rel_top_Progress);
        iv_back = findViewById(R.id.iv_back);
        tv_no_fav_data = findViewById(R.id.tv_no_fav_data);

        iv_refresh_media.setOnClickListener(this);
        // The grid stays hidden until onPostExecute finds at least one favourite.
        rv_favs.setVisibility(View.GONE);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the toolbar back icon through the same confirm-while-loading logic as the
                // system back key.
                onBackPressed();
            }
        });
        applyColor();
    }

    /**
     * Colours the header background with the theme's primary colour. The back icon, refresh icon
     * and title are tinted with the header colour; SRC_IN keeps each icon's shape but replaces its
     * colour. The empty-list text uses the reverse colour so it stays readable on the page
     * background.
     */
    private void applyColor() {
        int pricolor = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        rel_top.setBackgroundColor(pricolor);
        int primoryColorProject = Share.getAppHeaderColorColor(getApplicationContext());

        iv_back.setColorFilter(primoryColorProject, PorterDuff.Mode.SRC_IN);
        iv_refresh_media.setColorFilter(primoryColorProject, PorterDuff.Mode.SRC_IN);
        tv_main_title.setTextColor(primoryColorProject);
        tv_no_fav_data.setTextColor(Share.getAppPrimaryForReverse(getApplicationContext()));
    }

    /**
     * Codes 1 to 3 mean storage and any other code means camera. Returns true only when no request
     * was needed. When it returns false the answer arrives later in onRequestPermissionsResult
     * with the same code, and onResume uses code 2.
     */
    private boolean checkAndRequestPermissions(int request_code) {
        if (request_code == 1 || request_code == 2 || request_code == 3) {
            int permissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Requests storage only when neither write nor read is granted
            if (permissionWrite != PackageManager.PERMISSION_GRANTED && permissionRead != PackageManager.PERMISSION_GRANTED) {
                // Both storage permissions are asked for together under the caller's code, so the
                // result handler can tell storage requests apart from camera ones.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        request_code);
                return false;
            }
        } else {
            int Camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (Camera != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        request_code);
                return false;
            }
        }
        // Reached when the needed permission is already held; the caller may go ahead and load.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int request_code, final String[] permissions, int[] grantResults) {
        // Cleared on every result, before the early return, so it is reset even for an interrupted
        // request.
        Share.isAppOpenAdShow = false;
        // An empty array means the request was interrupted and the user gave no answer, so nothing
        // is decided here.
        if (permissions.length == 0) {
            return;
        }

        boolean allPermissionsGranted = true;
        // An empty result array leaves allPermissionsGranted true, so the handler then does
        // nothing.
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
                // A rationale can still be shown, so the user denied without "don't ask again" and
                // the request is made again at once.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Log.e("denied", permission);
                    if (request_code == 1 || request_code == 2 || request_code == 3) {
                        // Storage codes are re-requested under code 1. The other branch asks for
                        // camera plus both storage permissions under code 0, which later counts as
                        // a camera request.
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                1);
                    } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                0);
                    }
                } else {
                    // No rationale and still not granted means the system will not show the prompt
                    // again, so only the settings screen can grant it.
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        Log.e("allowed", permission);
                    } else {
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }

            if (somePermissionsForeverDenied) {
                // Hides the loading panel first, so back does not ask about a scan that is no
                // longer going to finish.
                if (!isOpenPermissionDial) {
                    if (rel_top_Progress != null && rel_top_Progress.getVisibility() == View.VISIBLE) {
                        rel_top_Progress.setVisibility(View.GONE);
                    }
                    String permisionType;
                    // Only codes 1 and 2 are labelled "storage"; any other code, 3 included, is
                    // worded as camera in the message.
                    if (request_code == 1 || request_code == 2) {
                        permisionType = "storage";
                    } else {
                        permisionType = "camera";
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
                    AlertDialog alertDialog = builder.setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(this) + "'>" + "Permissions Required" + "</font>"))
                            .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(this) + "'>" + "Please allow permission for " + permisionType + "</font>"))
                            .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    isOpenPermissionDial = false;
                                    // Opens this app's page in system settings. The user can grant
                                    // the permission there, and onResume checks again on return.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton(Html.fromHtml("<b>CANCEL<b>"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    isOpenPermissionDial = false;
                                    // Cancel closes the screen only for codes 1, 2 and 9. For
                                    // other codes the user stays on a screen that cannot load.
                                    if (request_code == 1 || request_code == 2 || request_code == 9) {
                                        finish();
                                    }
                                }
                            })
                            .setCancelable(false)
                            .create();

                    alertDialog.show();
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(this));
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(this));

                    // Set after show(), so a further result arriving while this dialog is up is
                    // ignored.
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
        // Checked on every resume, so coming back from settings or from the preview both trigger a
        // fresh load once storage access is held.
        if (checkAndRequestPermissions(2)) {

            Log.e(TAG, "onResume:132 ");
            // Raises the shared reload flag before starting the load.
            Share.loadAgainFavData1 = true;
            new LoadFavouurite("Loading..").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Background load of favourite images. onPreExecute shows the progress panel, doInBackground
     * builds and sorts a new list, and onPostExecute publishes it and rebuilds the grid on the UI
     * thread.
     */
    public class LoadFavouurite extends AsyncTask<String, Void, String> {
        String message = "";
        // This load's own list. It is handed to the activity in onPostExecute, so loads that
        // overlap never touch each other's list.
        ArrayList<HashMap<String, String>> al_my_photos = new ArrayList<HashMap<String, String>>();

        public LoadFavouurite(String message) {
            this.message = message;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            rv_favs.setVisibility(View.GONE);

            Log.e(TAG, "onPreExecute: fav");

            // Sets the panel text only if no other load already shows it, so overlapping loads
            // share one panel.
            if (rel_top_Progress == null || rel_top_Progress.getVisibility() != View.VISIBLE) {
                openDialog(message, FavroiuteActivity.this);
            }


            // Shared flag in Share, raised at the start of each load.
            Share.loadAgainFavData = true;


            // Starts this load's own list empty. The list shown by the current adapter is left
            // untouched, and this load fills a new list.
            al_my_photos.clear();
            al_my_photos = new ArrayList<>();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                Log.e(TAG, "doInBackground: fav");
                // Only rows of type "image" are asked for. Any exception in this block, including
                // one from a bad row, is caught below, and the rows added so far are still shown.
                Cursor cursor = dba.getFavData("image");
                Log.e(TAG, "doInBackground: dig  "+  cursor.getCount() + "");

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            int id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
                            String type = cursor.getString(cursor.getColumnIndex(KEY_TYPE));
                            String img_path = cursor.getString(cursor.getColumnIndex(KEY_IMAGE_PATH));
                            // Size and date are read from the file itself, not from the database
                            // row.
                            File file = new File(img_path);

                            // Bytes to KB as a float. Example: 2,097,152 bytes gives 2048.0.
                            float length = file.length() / 1024.0f;

                            String name = file.getName();

                            // Past 1 KB squared the value is turned into MB, so 2048.0 KB gives
                            // 2.0 and 500.0 KB stays 500.0. Both values are passed on.
                            float length2 = length >= 1024.0f ? length / 1024.0f : length;

                            // Last-modified time in milliseconds since the epoch, kept as text,
                            // and also turned into a date string for display.
                            String sTime = file.lastModified() + "";

                            // Rows whose file was deleted, is empty or counts as hidden under
                            // FileUtil are dropped; the database row itself is left as it is.
                            if (file.exists() && file.length() != 0 && !FileUtil.isHiddenFile(file)) {
                                String date = Function.converToTime(sTime);
                                al_my_photos.add(Function.subMappingInbox("", img_path, sTime, date, length2, length, name));
                            }

                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }

                // Sorting
                if (al_my_photos.size() > 0) {
                    // Sorting1 picks the key: 1 name, 2 timestamp, 3 size. Sorting2 of 1 means
                    // ascending, and any other value means descending. Any other Sorting1 keeps
                    // the database order.
                    if (Share.Sorting1 == 1) {

                        if (Share.Sorting2 == 1) {
                            // 1 = ASC
                            Collections.sort(al_my_photos, new MapComparator("image_name", "asc"));
                        } else {
                            // 2= DSC
                            Collections.sort(al_my_photos, new MapComparator("image_name", "dsc"));
                        }
                    } else if (Share.Sorting1 == 2) {

                        if (Share.Sorting2 == 1) {
                            // 1 = ASC
                            Collections.sort(al_my_photos, new MapComparator("timestamp", "asc"));
                        } else {
                            // 2= DSC
                            Collections.sort(al_my_photos, new MapComparator("timestamp", "dsc"));
                        }

                    } else if (Share.Sorting1 == 3) {

                        if (Share.Sorting2 == 1) {
                            // 1 = ASC
                            Collections.sort(al_my_photos, new Comparator<HashMap<String, String>>() {
                                @Override
                                public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                                    // The size key is parsed as a float on each compare. A missing
                                    // or non-numeric value throws, the catch below takes it, and
                                    // the list is shown as it stands.
                                    return Float.valueOf(lhs.get("size in KB")).compareTo(Float.valueOf(rhs.get("size in KB")));
                                }
                            });
                        } else {
                            // 2= DSC
                            Collections.sort(al_my_photos, new Comparator<HashMap<String, String>>() {
                                @Override
                                public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                                    return Float.valueOf(rhs.get("size in KB")).compareTo(Float.valueOf(lhs.get("size in KB")));
                                }
                            });
                        }
                    }
                }


            } catch (Exception e) {
                // Failures are only logged; onPostExecute still runs with whatever the list holds.
                e.printStackTrace();
            }
            Log.e(TAG, "onPreExecute: fav al_my_photos.size()==>" + al_my_photos.size());
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

            Log.e(TAG, "onPostExecute: fav");
            // Publishes this load's list, so favRedirectActivity and the new adapter below index
            // the same list.
            FavroiuteActivity.this.al_my_photos = al_my_photos;
            if (al_my_photos.size() > 0) {


                // Display width drives the cell size chosen from homePage_column.
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                Share.iDisplayWidth = displayMetrics.widthPixels;
                Share.saveIntGridSizePage2(FavroiuteActivity.this, Share.KEY_GRID_PAGE_2, Share.secondPage_column);
                // Span count defaults to 3. Example: width 1080 with column setting 3 gives 2
                // spans, cells 540 wide and 1080 / 1.8 = 600 high. A setting outside 1 to 6 keeps
                // 3 spans and the previous cell sizes.
                int spacecount = 3;
                if (Share.homePage_column == 1) {
                    spacecount = 1;
                    Share.second_pg_width = Share.iDisplayWidth;
                    Share.second_pg_height = Share.iDisplayWidth;
                } else if (Share.homePage_column == 2) {
                    spacecount = 2;
                    Share.second_pg_width = Share.iDisplayWidth / 2;
                    Share.second_pg_height = Share.iDisplayWidth / 2;
                } else if (Share.homePage_column == 3) {
                    spacecount = 2;
                    Share.second_pg_width = Share.iDisplayWidth / 2;
                    Share.second_pg_height = Share.iDisplayWidth / 1.8f;
                } else if (Share.homePage_column == 4) {
                    spacecount = 3;
                    Share.second_pg_width = Share.iDisplayWidth / 3;
                    Share.second_pg_height = Share.iDisplayWidth / 3;
                } else if (Share.homePage_column == 5) {
                    spacecount = 3;
                    Share.second_pg_width = Share.iDisplayWidth / 3;
                    Share.second_pg_height = Share.iDisplayWidth / 2.8f;
                } else if (Share.homePage_column == 6) {
                    spacecount = 4;
                    Share.second_pg_width = Share.iDisplayWidth / 4;
                    Share.second_pg_height = Share.iDisplayWidth / 3.8f;
                }

                // A new layout manager and adapter are made on each load, so the grid always shows
                // this load's list.
                GridLayoutManager mLayoutManager = new GridLayoutManager(FavroiuteActivity.this, spacecount); // (Context context, int spanCount)
                // Taps pass the adapter position, which indexes the list published just above.
                FavouriteAdapterDrawer = new FavouriteAdapterDrawer(FavroiuteActivity.this, al_my_photos, Share.second_pg_width, Share.second_pg_height, new FavouriteAdapterDrawer.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        favRedirectActivity(position);
                    }
                });
                rv_favs.setLayoutManager(mLayoutManager);
                rv_favs.setAdapter(FavouriteAdapterDrawer);
                FavouriteAdapterDrawer.notifyDataSetChanged();

                tv_no_fav_data.setVisibility(View.GONE);
                // Refresh is usable only while something is listed.
                iv_refresh_media.setClickable(true);
                iv_refresh_media.setEnabled(true);
                iv_refresh_media.setAlpha(1f);
                rv_favs.setVisibility(View.VISIBLE);
                Log.e("TAG", "onPostExecute: fav ==> load successfully");
            } else {
                rv_favs.setVisibility(View.GONE);
                tv_no_fav_data.setVisibility(View.VISIBLE);

                // With nothing to show, refresh is disabled and dimmed to half opacity; favourites
                // can come back only through onResume.
                iv_refresh_media.setClickable(false);
                iv_refresh_media.setEnabled(false);
                iv_refresh_media.setAlpha(0.5f);
                // The large native ad fills the empty screen only when Share says ads may show.
                if (Share.isNeedToAdShow(FavroiuteActivity.this)) {
                    NativeAdvanceHelper.loadAdBIG(FavroiuteActivity.this, (FrameLayout) findViewById(R.id.fl_baner));
                }

                Log.e("TAG", "onPostExecute: fav ==> load not successfully");
            }

            // Closes an unanswered "stop scanning?" dialog, since the load it asked about is done.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            try {
                // Hiding the panel marks the load as finished for onBackPressed and for the next
                // onPreExecute.
                if ((rel_top_Progress != null)) {
                    if (rel_top_Progress.getVisibility() == View.VISIBLE) {

                        rel_top_Progress.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Hands the whole list and the tapped position to the preview. They go through Share fields
     * and are also saved with TinyDB under "img_list" and "pos", with a flag marking that the
     * preview came from favourites, and the Intent extras carry them too.
     */
    private void favRedirectActivity(int MY_PHOTOS_POSITION) {
        Share.my_photos_position = MY_PHOTOS_POSITION;
        // The same list object is shared with Share; it is not copied.
        Share.imagePhotoList = al_my_photos;

        // The saved copy lets the preview rebuild its list from storage as well as from the static
        // fields.
        TinyDB tinyDB = new TinyDB(FavroiuteActivity.this);
        tinyDB.saveImgList("img_list", Share.imagePhotoList);
        tinyDB.putInt("pos", Share.my_photos_position);
        tinyDB.putBoolean(Share.IS_PREV_ACT_FAV, true);

        Intent intent = new Intent(FavroiuteActivity.this, GalleryPreview.class);
        // Reads the "path" entry of the tapped map; the position must be within the list published
        // by the last finished load.
        intent.putExtra("path", al_my_photos.get(MY_PHOTOS_POSITION).get("path"));
        intent.putExtra("album_name", "");
        intent.putExtra("et_search", "");
        intent.putExtra("total_image", al_my_photos.size());
        intent.putExtra("album_path", "");
        intent.putExtra("position", MY_PHOTOS_POSITION);
        intent.putExtra("isOpenAd", false);
        intent.putExtra("fromCamera", false);
        startActivity(intent);
    }


    /**
     * Shows the in-layout progress panel, not a dialog, and puts the message in its text view; the
     * context argument is not read.
     */
    public void openDialog(String data_tyle, Context context) {
        rel_top_Progress.setVisibility(View.VISIBLE);
        TextView textView = findViewById(R.id.text);
        textView.setText(data_tyle);
    }

    /**
     * The three TextWatcher callbacks have empty bodies, so any text change has no effect on this
     * screen.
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
}
