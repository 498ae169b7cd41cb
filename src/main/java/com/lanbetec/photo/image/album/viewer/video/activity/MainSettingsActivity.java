/*
 * Settings screen of a photo and video gallery. It lets the user pick sort order and grid column
 * count, set up, change or remove an app lock (PIN, pattern or fingerprint) backed by a security
 * question, open hidden folders and media after unlocking, and buy ad removal. Choices are kept in
 * static fields of Share and in the TinyDB and SharedPrefs stores; changing sort or grid clears
 * the Share load flags so the gallery lists are rebuilt. Lock flows run through child activities
 * started for a result and are completed in onActivityResult. A chain of AsyncTasks fetches
 * promoted-app data, fills GlobalData lists and caches full-size ad images on external storage or
 * as Base64 in preferences.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.WebService.Webservice;
import com.lanbetec.photo.image.album.viewer.video.adapter.BatteryLevelAdapter;
import com.lanbetec.photo.image.album.viewer.video.common.NetworkManager;
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs;
import com.lanbetec.photo.image.album.viewer.video.custom.OnSingleClickListener;
import com.lanbetec.photo.image.album.viewer.video.lock.activity.CustomPinActivity;
import com.lanbetec.photo.image.album.viewer.video.lock.managers.LockSettings;
import com.lanbetec.photo.image.album.viewer.video.model.AdModel;
import com.lanbetec.photo.image.album.viewer.video.model.CategoryModel;
import com.lanbetec.photo.image.album.viewer.video.model.SubCatModel;
import com.lanbetec.photo.image.album.viewer.video.patternlock.activity.PatternLockActivity;
import com.lanbetec.photo.image.album.viewer.video.service.Foreground;
import com.lanbetec.photo.image.album.viewer.video.share.GlobalData;
import com.lanbetec.photo.image.album.viewer.video.share.NativeAdvanceHelper;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.lanbetec.photo.image.album.viewer.video.share.Share.BACKUP_ANSWER;
import static com.lanbetec.photo.image.album.viewer.video.share.Share.BACKUP_QUESTION;
import static com.lanbetec.photo.image.album.viewer.video.share.Share.IS_ON_LOCK;
import static com.lanbetec.photo.image.album.viewer.video.share.Share.LOCK_ENBLE;
import static com.lanbetec.photo.image.album.viewer.video.share.Share.LOCK_FINGER;
import static com.lanbetec.photo.image.album.viewer.video.share.Share.LOCK_PATTERN;
import static com.lanbetec.photo.image.album.viewer.video.share.Share.LOCK_PIN;
import static com.lanbetec.photo.image.album.viewer.video.share.Share.LOCK_TYPE;

/**
 * Activity that also serves as click listener for most rows, as the battery adapter callback and
 * as the billing handler. State lives in the view fields, in tinyDB (lock keys, hidden-media
 * flags) and in the static Share fields. Setup order in onCreate matters: tinyDB must exist before
 * findViews reads from it, and findViews seeds the switches before initListeners attaches their
 * listeners, so that seeding writes nothing back to storage.
 */
@SuppressLint("NewApi")
public class MainSettingsActivity extends BaseThemedActivity implements ATEActivityThemeCustomizer, View.OnClickListener, BatteryLevelAdapter.onClickBattery, BillingProcessor.IBillingHandler {
    /**
     * Request codes passed to startActivityForResult and told apart in the switch in
     * onActivityResult. Codes 11, 13 and 14 finish creating a PIN, pattern or finger lock, 12
     * finishes removing a lock, 15 and 16 open hidden folders, and 17 and 18 open hidden images or
     * videos after a successful unlock.
     */
    private static final int REQUEST_CODE_ENABLE_PASSCODE = 11;
    private static final int REQUEST_CODE_DISABLE = 12;
    private static final int REQUEST_CODE_ENABLE_PATTERN = 13;
    private static final int REQUEST_CODE_ENABLE_FINGER = 14;
    private static final int REQUEST_CODE_SHOW_HIDEN_FIMG = 15;
    private static final int REQUEST_CODE_SHOW_HIDEN_FVID = 16;
    private static final int REQUEST_CODE_SHOW_HIDEN_IMG = 17;
    private static final int REQUEST_CODE_SHOW_HIDEN_VID = 18;
    /**
     * Code for the storage permission request. onRequestPermissionsResult compares against it, and
     * the callers that request permission pass the literal 23, which equals this value.
     */
    private static final int STORAGE_PERMISSION_CODE = 23;
    private ImageView iv_back, iv_moreapp, ic_share;
    private RadioButton rb_name, rb_date, rb_size, rb_asc, rb_dsc;
    private RadioButton rb_size2, rb_size3, rb_size4;
    private LinearLayout lout_sort_settings, lout_sort_detail, lout_grid_detail,
            lout_grid_settings, lout_hide_photo_folder, lout_hide_video_folder,
            lout_lock_settings, lout_lock_detail, lout_create_lock, lout_change_lock, lout_hide_photos, lout_hide_videos,
            lout_hide_media_settings, lout_hide_media_detail;

    private ImageView iv_up_sort, iv_down_sort, iv_up_grid;
    private ImageView iv_down_grid, iv_up_lock, iv_down_lock, iv_up_hide_midea;
    private ImageView iv_down_hide_media;

    private SwitchCompat lock_switch;
    /**
     * Lock kind picked in the create-lock dialog (one of LOCK_PIN, LOCK_PATTERN, LOCK_FINGER), or
     * empty. It is persisted to LOCK_TYPE only when the child activity returns RESULT_OK, and
     * enableLockViews shows it in brackets, for example "(" + LOCK_PIN + ")".
     */
    private String lock_type;
    private TextView tv_lock_type;
    private SwitchCompat hiden_folder_switch, hiden_image_switch, hiden_video_switch;
    private TextView tv_change_lock;
    private TextView tv_remove_lock;
    /**
     * Key-value store for the lock settings (IS_ON_LOCK, LOCK_ENBLE, LOCK_TYPE, backup question
     * and answer) and the show_hiden_* flags. It is created in onCreate before findViews, which
     * reads from it.
     */
    private TinyDB tinyDB;
    /**
     * Image files found by getData, sorted oldest first by modification time. Each call to getData
     * overwrites it.
     */
    private File allFiles[];

    private LinearLayout iv_more_app_center, iv_share_app;
    private LinearLayout lout_theme_settings;
    private LinearLayout lout_ad_remove_settings;
    private LinearLayout lout_battery_alert_settings;
    private LinearLayout lout_battery_alert;
    private ImageView iv_up_down_battery_arrow;

    private RelativeLayout rel_Settings;
    private FrameLayout fl_adplaceholder;
    /**
     * Permissions still missing. checkAndRequestPermissions refills it on every call, and callers
     * pass it to ActivityCompat.requestPermissions when the check returns false, so the check must
     * run first.
     */
    private List<String> listPermissionsNeeded = new ArrayList<>();
    private LinearLayout tv_battery_alert_setting;
    private LinearLayout tv_charger_alert_setting;

    /**
     * Billing client created in onCreate with this activity as handler. PurchaseItem starts a
     * purchase through it, and onActivityResult hands results to it before its own handling.
     */
    BillingProcessor billingProcessor;

    /**
     * Both loaded from string resources in onCreate.
     */
    private String PRODUCT_ID = "", LICENSE_KEY = "";
    /**
     * Product id passed to billingProcessor.purchase; it is set in onCreate after the processor is
     * built.
     */
    String billingProductKey = "";
    String billingLicenseKey = "";
    /**
     * Short "Please wait" dialog around the purchase call. onProductPurchased and the cancel
     * button dismiss it if it is still showing.
     */
    ProgressDialog progressDialog;

    /**
     * Single progress dialog shared by the ad download tasks. ShowProgressDialog creates one only
     * while this is null, and hideProgressDialog dismisses it and sets it back to null.
     */
    public ProgressDialog dialog;

    /**
     * Rebuilds GlobalData.al_ad_data from the ad JSON cached under SPLASH_AD_DATA, without a
     * network call. Entries whose package_name equals this app's package are skipped. When storage
     * permission is already granted it downloads the full ad images into the cache folder;
     * otherwise it asks for permission, and onRequestPermissionsResult then picks the task that
     * matches the user's answer.
     */
    private void Offline_Data() {
        String user_data = SharedPrefs.getString(MainSettingsActivity.this, SharedPrefs.SPLASH_AD_DATA);
        // The list is cleared before parsing, so a cached JSON without a valid "data" array leaves
        // it empty rather than stale.
        GlobalData.al_ad_data.clear();
        try {
            JSONObject jOb = new JSONObject(user_data.toString());
            JSONArray data_array = jOb.getJSONArray("data");
            for (int i = 0; i < data_array.length(); i++) {
                JSONObject pKamArrayJOb = data_array.getJSONObject(i);
                // Each kept entry needs all five string fields; a missing key throws
                // JSONException, which ends the loop and skips the permission step below.
                if (!getApplicationContext().getPackageName().equals(pKamArrayJOb.getString("package_name"))) {
                    AdModel model = new AdModel();
                    model.setApp_link(pKamArrayJOb.getString("app_link"));
                    model.setThumb_image(pKamArrayJOb.getString("thumb_image"));
                    model.setFull_thumb_image(pKamArrayJOb.getString("full_thumb_image"));
                    model.setPackage_name(pKamArrayJOb.getString("package_name"));
                    model.setName(pKamArrayJOb.getString("name"));
                    GlobalData.al_ad_data.add(model);
                }
            }
            // The check only reports; when it returns false, listPermissionsNeeded holds what to
            // request, so the request call must come right after it.
            if (checkAndRequestPermissions()) {
                new DownLoadFullAdDataWithPermisssion().execute("");
            } else {
                // This value equals STORAGE_PERMISSION_CODE, which is what
                // onRequestPermissionsResult looks for.
                int i = 23;
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a yes/no dialog for removing ads. YES calls billingProcessor.purchase with
     * billingProductKey; the outcome does not come back here but through onActivityResult (handed
     * to the processor) and then onProductPurchased. When no processor exists, it closes any
     * progress dialog and shows a generic error alert instead.
     */
    private void PurchaseItem() {
        if (billingProcessor != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_remove_ads);
                Window window = dialog.getWindow();
                window.setLayout(getResources().getDisplayMetrics().widthPixels,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Back or cancel closes the dialog, but a tap outside does not.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                TextView et_album_name = (TextView) dialog.findViewById(R.id.et_album_name);
                TextView title = (TextView) dialog.findViewById(R.id.title);
                final TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                final TextView tv_done = (TextView) dialog.findViewById(R.id.tv_done);
                tv_cancel.setTextColor(Share.getAppPrimaryColor(this));
                tv_done.setTextColor(Share.getAppPrimaryColor(this));
                title.setTextColor(Share.getAppPrimaryColor(this));
                et_album_name.setTextColor(Share.getAppPrimaryColor(this));

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
                // Button labels are set as HTML so they render bold.
                tv_done.setText(Html.fromHtml("<b>YES<b>"));
                tv_cancel.setText(Html.fromHtml("<b>NO<b>"));
                tv_done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Share.isclickRemove marks that a purchase was started from this screen;
                        // onDestroy resets it to false.
                        progressDialog = ProgressDialog.show(MainSettingsActivity.this, "Please wait", "", true);
                        Share.isclickRemove = true;
                        billingProcessor.purchase(MainSettingsActivity.this, billingProductKey, "");
                        progressDialog.dismiss();
                        dialog.cancel();
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            Log.e("TAG", "onClick: billPr == null");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Share.showAlert(this, getString(R.string.something_wrong));
        }

    }

    /**
     * Tints the section backgrounds with the theme-wise primary color, the header icons, headings
     * and arrows with the header color, and row labels, row icons and radio buttons with the
     * settings text color. It reads fields set by findViews, so it must run after findViews;
     * onCreate calls it only on API 28 and above.
     */
    private void applyColors() {
        TextView txt_sort_by = findViewById(R.id.txt_sort_by);
        TextView gid_size = findViewById(R.id.gid_size);
        TextView txt_lock = findViewById(R.id.txt_lock);
        TextView txt_manage = findViewById(R.id.txt_manage);
        TextView txt_theme = findViewById(R.id.txt_theme);
        TextView txtbattery = findViewById(R.id.txtbattery);
        TextView txt_remove_ads = findViewById(R.id.txt_remove_ads);
        TextView topview = findViewById(R.id.topview);
        ImageView img1 = findViewById(R.id.img1);
        ImageView img2 = findViewById(R.id.img2);
        ImageView img3 = findViewById(R.id.img3);
        ImageView img4 = findViewById(R.id.img4);
        ImageView img5 = findViewById(R.id.img5);
        ImageView img6 = findViewById(R.id.img6);
        ImageView img7 = findViewById(R.id.img7);
        int color = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        rel_Settings.setBackgroundColor(color);
        ImageView ivDrawableRemoveAds = findViewById(R.id.remove_ads);
        ImageView ivDrawableTheme = findViewById(R.id.img_theme);
        // SRC_IN on each section's background drawable replaces its color while keeping its shape.
        lout_sort_settings.getBackground().setColorFilter(color,
                PorterDuff.Mode.SRC_IN);
        lout_grid_settings.getBackground().setColorFilter(color,
                PorterDuff.Mode.SRC_IN);
        lout_lock_settings.getBackground().setColorFilter(color,
                PorterDuff.Mode.SRC_IN);
        lout_hide_media_settings.getBackground().setColorFilter(color,
                PorterDuff.Mode.SRC_IN);
        lout_theme_settings.getBackground().setColorFilter(color,
                PorterDuff.Mode.SRC_IN);
        lout_battery_alert_settings.getBackground().setColorFilter(color,
                PorterDuff.Mode.SRC_IN);
        lout_ad_remove_settings.getBackground().setColorFilter(color,
                PorterDuff.Mode.SRC_IN);
        // Header color: back, more-apps and share icons, section titles, section icons and the
        // up/down arrows of every collapsible section.
        int headingColor = Share.getAppHeaderColorColor(getApplicationContext());
        iv_back.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        iv_moreapp.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        ic_share.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        txt_sort_by.setTextColor(headingColor);
        gid_size.setTextColor(headingColor);
        txt_lock.setTextColor(headingColor);
        txt_manage.setTextColor(headingColor);
        txt_theme.setTextColor(headingColor);
        txtbattery.setTextColor(headingColor);
        txt_remove_ads.setTextColor(headingColor);
        topview.setTextColor(headingColor);
        img1.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        img2.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        img3.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        img4.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        img5.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        img6.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        img7.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        iv_up_sort.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        iv_down_sort.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        iv_up_grid.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        iv_down_grid.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        iv_up_lock.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        iv_down_lock.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        iv_up_hide_midea.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        iv_down_hide_media.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        ivDrawableTheme.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        iv_up_down_battery_arrow.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        ivDrawableRemoveAds.setColorFilter(headingColor, PorterDuff.Mode.SRC_IN);
        // Body text color for the row labels and row icons inside the sections.
        int primaryTextColor = Share.getAppPrimaryTextColorSettings(getApplicationContext());
        TextView txt1 = findViewById(R.id.txt1);
        ImageView txt2 = findViewById(R.id.txt2);
        TextView txt3 = findViewById(R.id.txt3);
        TextView txt5 = findViewById(R.id.txt5);
        TextView txt6 = findViewById(R.id.txt6);
        TextView txt7 = findViewById(R.id.txt7);
        TextView txt9 = findViewById(R.id.txt9);
        TextView txt11 = findViewById(R.id.txt11);
        TextView txt13 = findViewById(R.id.txt13);
        // These locals look up the same ids as the fields of the same names and only receive a
        // color here.
        TextView tv_change_lock = findViewById(R.id.tv_change_lock);
        TextView tv_remove_lock = findViewById(R.id.tv_remove_lock);
        TextView tv_lock_type = findViewById(R.id.tv_lock_type);
        ImageView txt4 = findViewById(R.id.txt4);
        ImageView txt10 = findViewById(R.id.txt10);
        ImageView txt12 = findViewById(R.id.txt12);
        ImageView txt14 = findViewById(R.id.txt14);
        ImageView txt8 = findViewById(R.id.txt8);

        txt1.setTextColor(primaryTextColor);
        txt3.setTextColor(primaryTextColor);
        txt5.setTextColor(primaryTextColor);
        txt6.setTextColor(primaryTextColor);
        txt7.setTextColor(primaryTextColor);
        txt9.setTextColor(primaryTextColor);
        txt11.setTextColor(primaryTextColor);
        txt13.setTextColor(primaryTextColor);
        tv_change_lock.setTextColor(primaryTextColor);
        tv_remove_lock.setTextColor(primaryTextColor);
        tv_lock_type.setTextColor(primaryTextColor);
        txt4.setColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN);
        txt10.setColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN);
        txt12.setColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN);
        txt14.setColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN);
        txt8.setColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN);
        txt2.setColorFilter(primaryTextColor, PorterDuff.Mode.SRC_IN);
        // setButtonTintList on RadioButton needs API 21; this method is only reached on API 28 and
        // above anyway.
        if (Build.VERSION.SDK_INT >= 28) {
            rb_name.setTextColor(primaryTextColor);
            rb_date.setTextColor(primaryTextColor);
            rb_size.setTextColor(primaryTextColor);
            rb_asc.setTextColor(primaryTextColor);
            rb_dsc.setTextColor(primaryTextColor);
            rb_size2.setTextColor(primaryTextColor);
            rb_size3.setTextColor(primaryTextColor);
            rb_size4.setTextColor(primaryTextColor);

            // A one-entry ColorStateList built from the primary color and mapped to
            // primaryTextColor, then shared by all eight radio buttons.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{new int[]{color}},
                    new int[]{primaryTextColor}
            );
            rb_name.setButtonTintList(colorStateList);
            rb_date.setButtonTintList(colorStateList);
            rb_size.setButtonTintList(colorStateList);
            rb_asc.setButtonTintList(colorStateList);
            rb_dsc.setButtonTintList(colorStateList);
            rb_size2.setButtonTintList(colorStateList);
            rb_size3.setButtonTintList(colorStateList);
            rb_size4.setButtonTintList(colorStateList);
        }
    }

    /**
     * Opens the screen for changing the current lock, but only when LOCK_ENBLE is set. A PIN lock
     * opens CustomPinActivity with type 2 (also copied into Share.EXTRA_TYPE_MAIN); a pattern lock
     * opens PatternLockActivity with intent_type 3. Neither is started for a result, so nothing
     * here changes afterwards, and a finger lock falls through both branches with no effect.
     */
    private void changePinLock() {
        if (tinyDB.getBoolean(Share.LOCK_ENBLE)) {
            if (tinyDB.getString(Share.LOCK_TYPE).equals(LOCK_PIN)) {
                Share.EXTRA_TYPE_MAIN = 2;
                Intent intent = new Intent(this, CustomPinActivity.class);
                intent.putExtra("type", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            } else if (tinyDB.getString(Share.LOCK_TYPE).equals(LOCK_PATTERN)) {
                Intent intent = new Intent(this, PatternLockActivity.class);
                intent.putExtra("intent_type", 3);
                startActivity(intent);
            }
        }
    }

    /**
     * Checks WRITE and READ external storage permissions without asking for them. It clears and
     * refills listPermissionsNeeded with the ones not granted and returns true only when the list
     * ends up empty, that is, when both are granted.
     */
    private boolean checkAndRequestPermissions() {
        listPermissionsNeeded.clear();
        int write_ext = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read_ext = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (write_ext != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (read_ext != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        Log.e("TAG", "listPermissionsNeeded===>" + listPermissionsNeeded);
        if (!listPermissionsNeeded.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Resets every lock setting to "no lock": the charger and battery secure-lock flags,
     * IS_ON_LOCK, LOCK_ENBLE, LOCK_TYPE and the backup question and answer. It then unchecks the
     * switch and shows "(none)".
     */
    private void disableLockViews() {
        // These flags are cleared before the switch is unchecked. If the switch was checked,
        // setChecked(false) fires its listener, and with the flags already false the listener only
        // writes IS_ON_LOCK false instead of showing the battery-alert confirmation.
        SharedPrefs.savePref(getApplicationContext(), "is_charger_secure_lock", false);
        SharedPrefs.savePref(getApplicationContext(), "is_battery_secure_lock", false);
        tinyDB.putBoolean(IS_ON_LOCK, false);
        tinyDB.putBoolean(LOCK_ENBLE, false);
        tinyDB.putString(LOCK_TYPE, "");
        tinyDB.putString(BACKUP_QUESTION, "");
        tinyDB.putString(BACKUP_ANSWER, "");
        lock_switch.setChecked(false);
        tv_lock_type.setText("(none)");
    }

    /**
     * Called after onActivityResult has written LOCK_TYPE, so when setChecked(true) fires the
     * switch listener, the listener sees a non-empty type and sets IS_ON_LOCK rather than opening
     * the security-question dialog again.
     */
    private void enableLockViews() {
        lock_switch.setChecked(true);
        tv_lock_type.setText("(" + lock_type + ")");
        Toast.makeText(MainSettingsActivity.this, "Lock set successfully", Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds all view fields and seeds them from the stored state: ad-related rows, grid and sort
     * radios from the Share statics, the lock switch and type label, the change-lock row and the
     * three hidden-media switches from tinyDB. No listeners are attached yet, so these setChecked
     * calls write nothing back.
     */
    private void findViews() {
        iv_back = findViewById(R.id.iv_back);
        rel_Settings = findViewById(R.id.rel_Settings);
        iv_moreapp = findViewById(R.id.iv_moreapp);
        ic_share = findViewById(R.id.ic_share);
        rb_name = findViewById(R.id.rb_name);
        rb_date = findViewById(R.id.rb_date);
        rb_size = findViewById(R.id.rb_size);
        rb_asc = findViewById(R.id.rb_asc);
        rb_dsc = findViewById(R.id.rb_dsc);
        lout_sort_settings = findViewById(R.id.lout_sort_settings);
        lout_sort_detail = findViewById(R.id.lout_sort_detail);
        iv_up_sort = findViewById(R.id.iv_up_sort);
        iv_down_sort = findViewById(R.id.iv_down_sort);

        rb_size2 = findViewById(R.id.rb_size2);
        rb_size3 = findViewById(R.id.rb_size3);
        rb_size4 = findViewById(R.id.rb_size4);
        lout_grid_detail = findViewById(R.id.lout_grid_detail);
        lout_grid_settings = findViewById(R.id.lout_grid_settings);
        iv_up_grid = findViewById(R.id.iv_up_grid);
        iv_down_grid = findViewById(R.id.iv_down_grid);

        lout_hide_media_settings = findViewById(R.id.lout_hide_media_settings);
        lout_hide_media_detail = findViewById(R.id.lout_hide_media_detail);
        iv_up_hide_midea = findViewById(R.id.iv_up_hide_midea);
        iv_down_hide_media = findViewById(R.id.iv_down_hide_media);
        hiden_folder_switch = findViewById(R.id.hiden_folder_switch);
        hiden_image_switch = findViewById(R.id.hiden_image_switch);
        hiden_video_switch = findViewById(R.id.hiden_video_switch);
        lout_hide_video_folder = findViewById(R.id.lout_hide_video_folder);
        lout_hide_photo_folder = findViewById(R.id.lout_hide_photo_folder);
        lout_hide_photos = findViewById(R.id.lout_hide_photos);
        lout_hide_videos = findViewById(R.id.lout_hide_videos);

        lout_lock_settings = findViewById(R.id.lout_lock_settings);
        iv_up_lock = findViewById(R.id.iv_up_lock);
        iv_down_lock = findViewById(R.id.iv_down_lock);
        lout_lock_detail = findViewById(R.id.lout_lock_detail);
        lock_switch = findViewById(R.id.lock_switch);
        tv_change_lock = findViewById(R.id.tv_change_lock);
        tv_remove_lock = findViewById(R.id.tv_remove_lock);
        lout_create_lock = findViewById(R.id.lout_create_lock);
        tv_lock_type = findViewById(R.id.tv_lock_type);
        // The create-lock row starts disabled here.
        lout_create_lock.setEnabled(false);
        lout_change_lock = findViewById(R.id.lout_change_lock);
        // The two state sets mean unchecked and checked. The thumb uses btn_swich when off and
        // white when on; the track uses btn_swichoff in both states.
        int colors[][] = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        int thumbColors[] = {getResources().getColor(R.color.btn_swich), getResources().getColor(R.color.white)};
        int trackColors[] = {getResources().getColor(R.color.btn_swichoff), getResources().getColor(R.color.btn_swichoff)};
        DrawableCompat.setTintList(DrawableCompat.wrap(lock_switch.getThumbDrawable()), new ColorStateList(colors, thumbColors));
        DrawableCompat.setTintList(DrawableCompat.wrap(lock_switch.getTrackDrawable()), new ColorStateList(colors, trackColors));
        iv_more_app_center = findViewById(R.id.iv_more_app_center);

        iv_share_app = findViewById(R.id.iv_share_app);
        lout_theme_settings = findViewById(R.id.lout_theme_settings);
        lout_ad_remove_settings = findViewById(R.id.lout_ad_remove_settings);
        lout_battery_alert_settings = findViewById(R.id.lout_battery_alert_settings);
        lout_battery_alert = findViewById(R.id.lout_battery_alert);
        iv_up_down_battery_arrow = findViewById(R.id.iv_up_down_battery_arrow);


        tv_battery_alert_setting = findViewById(R.id.tv_battery_alert_setting);
        tv_charger_alert_setting = findViewById(R.id.tv_charger_alert_setting);

        // With ads active, the remove-ads row and app-center button are shown and share is hidden;
        // otherwise the reverse. removeAds gives the same result after a purchase.
        if (Share.isNeedToAdShow(MainSettingsActivity.this)) {
            lout_ad_remove_settings.setVisibility(View.VISIBLE);
            iv_more_app_center.setVisibility(View.VISIBLE);
            iv_share_app.setVisibility(View.GONE);
        } else {
            lout_ad_remove_settings.setVisibility(View.GONE);
            iv_more_app_center.setVisibility(View.GONE);
            iv_share_app.setVisibility(View.VISIBLE);
        }
        // Column counts 2, 4 and 6 map to rb_size2, rb_size3 and rb_size4; any other value leaves
        // all three unchecked, and saveSettings then reads that state as 4 columns.
        switch (Share.homePage_column) {
            case 2: {
                rb_size2.setChecked(true);
            }
            break;
            case 4: {
                rb_size3.setChecked(true);
            }
            break;
            case 6: {
                rb_size4.setChecked(true);
            }
            break;
        }
        // Sorting1 codes: 1 name, 2 date, 3 size. Other values leave all three radios unchecked.
        switch (Share.Sorting1) {
            case 1: {
                rb_name.setChecked(true);
            }
            break;
            case 2: {
                rb_date.setChecked(true);
            }
            break;
            case 3: {
                rb_size.setChecked(true);
            }
            break;
        }
        // Sorting2 is 1 for ascending; every other value shows descending.
        switch (Share.Sorting2) {
            case 1: {
                rb_asc.setChecked(true);
            }
            break;
            default: {
                rb_dsc.setChecked(true);
            }
        }
        // The switch shows IS_ON_LOCK (lock currently active), while the label below is driven by
        // LOCK_ENBLE (a lock has been configured).
        if (tinyDB.getBoolean(Share.IS_ON_LOCK)) {
            lock_switch.setChecked(true);
            Log.e("MainSettings", "Lock on");
        } else {
            Log.e("MainSettings", "Lock off");
            lock_switch.setChecked(false);
        }

        if (tinyDB.getBoolean(LOCK_ENBLE)) {
            tv_lock_type.setText("(" + tinyDB.getString(LOCK_TYPE) + ")");
        } else {
            tv_lock_type.setText("(none)");
        }
        // Changing a lock is not offered for the finger type, so its row is hidden.
        // onActivityResult hides and shows it again when a finger lock is set or removed.
        if (tinyDB.getString(LOCK_TYPE).equals(LOCK_FINGER)) {
            lout_change_lock.setVisibility(View.GONE);
        } else {
            lout_change_lock.setVisibility(View.VISIBLE);
        }
        if (tinyDB.getBoolean("show_hiden_folder")) {
            hiden_folder_switch.setChecked(true);
        } else {
            hiden_folder_switch.setChecked(false);
        }
        if (tinyDB.getBoolean("show_hiden_images")) {
            hiden_image_switch.setChecked(true);
        } else {
            hiden_image_switch.setChecked(false);
        }
        if (tinyDB.getBoolean("show_hiden_videos")) {
            hiden_video_switch.setChecked(true);
        } else {
            hiden_video_switch.setChecked(false);
        }

    }

    /**
     * Lists .jpg, .jpeg and .png files in the given subfolder of .AppsImages on external storage,
     * sorted oldest first. Only for "SplashAdFull" are they added to
     * al_ad_full_image_from_storage, skipping the file named for this app's own package.
     * al_ad_full_image_name then receives each kept file name without ".jpg"; for example
     * "x_y_z.jpg" gives "x_y_z", the same form the download task builds from a package name to
     * decide what is already cached.
     */
    private void getData(String FolderName) {
        GlobalData.al_ad_full_image_from_storage.clear();
        GlobalData.al_ad_full_image_name.clear();
        // Both lists were cleared above, so a missing folder leaves them empty.
        File f = new File(Environment.getExternalStorageDirectory() + "/.AppsImages/" + FolderName);
        if (f.exists()) {
            FilenameFilter filenameFilter = new FilenameFilter() {
                @Override
                public boolean accept(File file, String s) {
                    return s.endsWith(".jpg") || s.endsWith(".jpeg") || s.endsWith(".png");
                }
            };
            this.allFiles = f.listFiles(filenameFilter);
            // Compares lastModified values directly: files stamped 100 and 200 sort as 100 then
            // 200, and equal stamps return 0.
            Arrays.sort(allFiles, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    long k = f1.lastModified();
                    long k1 = f2.lastModified();

                    int ret = 0;
                    if (k < k1) {
                        ret = -1;
                    } else if (k > k1) {
                        ret = 1;
                    }
                    return ret;
                }
            });
            if (allFiles.length > 0 && FolderName.equalsIgnoreCase("SplashAdFull")) {
                for (int i = 0; i < allFiles.length; i++) {
                    // The file name is turned back into a package name: "x_y_z.jpg" becomes
                    // "x.y.z.jpg" and then "x.y.z". This is compared with this app's own package.
                    String Name = allFiles[i].getName().replace("_", ".").replace(".jpg", "");
                    if (!Name.equals(getPackageName()))
                        GlobalData.al_ad_full_image_from_storage.add(allFiles[i]);
                }
            }
            for (int i = 0; i < GlobalData.al_ad_full_image_from_storage.size(); i++) {

                GlobalData.al_ad_full_image_name.add(GlobalData.al_ad_full_image_from_storage.get(i).getName().replace(".jpg", ""));
            }
        }
    }

    /**
     * Only clears GlobalData.isAdShow; LoadAdData calls it when the response status is not "1" or
     * the response has no status.
     */
    private void hideAllView() {
        GlobalData.isAdShow = false;
    }

    /**
     * Hides the soft keyboard attached to the given view's window.
     */
    private void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Wires every interactive view. Most rows use this activity's onClick. The hidden-folder rows,
     * the lock switch, the three hidden-media switches and the theme row get their own listeners.
     * It relies on findViews having bound every field first.
     */
    private void initListeners() {
        iv_back.setOnClickListener(this);
        lout_sort_settings.setOnClickListener(this);
        lout_grid_settings.setOnClickListener(this);
        lout_hide_media_settings.setOnClickListener(this);
        // Opening hidden photo folders requires an active, configured lock. The unlock screen is
        // opened with the stored lock type and request code 15; on RESULT_OK onActivityResult
        // opens the hidden-folder viewer for images. The three branches differ only in the
        // LOCK_TYPE extra, and any other stored type does nothing.
        lout_hide_photo_folder.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Both flags are required: IS_ON_LOCK (switch on) and LOCK_ENBLE (a lock has been
                // set up).
                if (tinyDB.getBoolean(IS_ON_LOCK) && tinyDB.getBoolean(LOCK_ENBLE)) {
                    String LockType = tinyDB.getString(LOCK_TYPE);
                    if (LockType.equals(LOCK_PIN)) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(MainSettingsActivity.this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(LOCK_TYPE, LOCK_PIN);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDEN_FIMG);
                    } else if (LockType.equals(LOCK_PATTERN)) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(MainSettingsActivity.this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(LOCK_TYPE, LOCK_PATTERN);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDEN_FIMG);
                    } else if (LockType.equals(LOCK_FINGER)) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(MainSettingsActivity.this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(LOCK_TYPE, LOCK_FINGER);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDEN_FIMG);
                    }
                } else {
                    // Without a usable lock, a themed alert explains that a lock must be enabled
                    // first.
                    AlertDialog alertDialog;
                    String Message = "<font color='" + Share.getAppPrimaryColor(MainSettingsActivity.this) + "'>" + "Please first enable lock to see hidden folder." + "</font>";
                    alertDialog = new AlertDialog.Builder(MainSettingsActivity.this, R.style.MyAlertDialog_22)
                            .setMessage(Html.fromHtml(Message))
                            .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(MainSettingsActivity.this));
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(MainSettingsActivity.this));
                }
            }
        });
        // Same flow as the photo-folder row but with request code 16, which leads to the
        // hidden-folder viewer with type "video".
        lout_hide_video_folder.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (tinyDB.getBoolean(IS_ON_LOCK) && tinyDB.getBoolean(LOCK_ENBLE)) {
                    String LockType = tinyDB.getString(LOCK_TYPE);
                    if (LockType.equals(LOCK_PIN)) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(MainSettingsActivity.this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(LOCK_TYPE, LOCK_PIN);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDEN_FVID);
                    } else if (LockType.equals(LOCK_PATTERN)) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(MainSettingsActivity.this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(LOCK_TYPE, LOCK_PATTERN);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDEN_FVID);
                    } else if (LockType.equals(LOCK_FINGER)) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(MainSettingsActivity.this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(LOCK_TYPE, LOCK_FINGER);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDEN_FVID);
                    }
                } else {
                    AlertDialog alertDialog;
                    String Message = "<font color='" + Share.getAppPrimaryColor(MainSettingsActivity.this) + "'>" + "Please first enable lock to see hidden folder." + "</font>";
                    alertDialog = new AlertDialog.Builder(MainSettingsActivity.this, R.style.MyAlertDialog_22)
                            .setMessage(Html.fromHtml(Message))
                            .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(MainSettingsActivity.this));
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(MainSettingsActivity.this));
                }
            }
        });
        lout_hide_photos.setOnClickListener(this);
        lout_hide_videos.setOnClickListener(this);
        lout_lock_settings.setOnClickListener(this);
        tv_change_lock.setOnClickListener(this);
        tv_remove_lock.setOnClickListener(this);
        lout_create_lock.setOnClickListener(this);
        // Turning the switch on with no stored lock type starts setup with the security question;
        // with a known type it only sets IS_ON_LOCK. Turning it off while a charger or battery
        // alert uses the lock asks for confirmation first; otherwise it clears IS_ON_LOCK at once.
        // disableLockViews and enableLockViews also reach this listener through setChecked.
        lock_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // An empty type means no lock was ever completed, because disableLockViews
                    // writes "" and only a successful result in onActivityResult writes a real
                    // type.
                    if (tinyDB.getString(LOCK_TYPE).equals("")) {
                        selectSequrityStep();
                    } else {
                        // Each of the three known types sets the same flag; a non-empty type
                        // outside these three leaves IS_ON_LOCK unchanged.
                        if (tinyDB.getString(LOCK_TYPE).equals(LOCK_PIN)) {
                            tinyDB.putBoolean(IS_ON_LOCK, true);
                        } else if (tinyDB.getString(LOCK_TYPE).equals(LOCK_PATTERN)) {
                            tinyDB.putBoolean(IS_ON_LOCK, true);
                        } else if (tinyDB.getString(LOCK_TYPE).equals(LOCK_FINGER)) {
                            tinyDB.putBoolean(IS_ON_LOCK, true);

                        }
                    }
                } else {
                    // A flag counts only when the key exists and is true. For example,
                    // "is_battery_secure_lock" set to true is enough to show the dialog.
                    if ((SharedPrefs.contain(MainSettingsActivity.this, "is_charger_secure_lock") && SharedPrefs.getBoolean(MainSettingsActivity.this, "is_charger_secure_lock"))
                            || (SharedPrefs.contain(MainSettingsActivity.this, "is_battery_secure_lock") && SharedPrefs.getBoolean(MainSettingsActivity.this, "is_battery_secure_lock"))) {
                        AlertDialog alertDialog;
                        String Title = "<font color='" + Share.getAppPrimaryColor(MainSettingsActivity.this) + "'>" + getText(R.string.app_name) + "</font>";
                        String Message = "<font color='" + Share.getAppPrimaryColor(MainSettingsActivity.this) + "'>" + "This action is also disable lock from battery alert" + " Do you want to continue? </font>";
                        alertDialog = new AlertDialog.Builder(MainSettingsActivity.this, R.style.MyAlertDialog_22)
                                .setTitle(Html.fromHtml(Title))
                                .setMessage(Html.fromHtml(Message))
                                .setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // "No" checks the switch again. This re-enters the
                                        // listener with isChecked true, which sets IS_ON_LOCK
                                        // again for a known lock type.
                                        lock_switch.setChecked(true);
                                    }
                                }).setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // "Yes" turns the lock off and also clears both alert
                                        // secure-lock flags, so the alerts no longer depend on it.
                                        tinyDB.putBoolean(IS_ON_LOCK, false);
                                        SharedPrefs.savePref(getApplicationContext(), "is_charger_secure_lock", false);
                                        SharedPrefs.savePref(getApplicationContext(), "is_battery_secure_lock", false);
                                    }
                                }).create();
                        alertDialog.show();
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(MainSettingsActivity.this));
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(MainSettingsActivity.this));
                    } else {
                        // With no alert depending on the lock, it is turned off directly;
                        // LOCK_TYPE and LOCK_ENBLE stay set, so switching on again needs no new
                        // setup.
                        tinyDB.putBoolean(IS_ON_LOCK, false);
                    }
                }
            }
        });


        iv_more_app_center.setOnClickListener(this);
        iv_share_app.setOnClickListener(this);
        lout_ad_remove_settings.setOnClickListener(this);
        lout_battery_alert_settings.setOnClickListener(this);

        tv_battery_alert_setting.setOnClickListener(this);
        tv_charger_alert_setting.setOnClickListener(this);

        // The hidden-folder flag affects both the photo and the video lists, so both load flags
        // are cleared and both lists are rebuilt.
        hiden_folder_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tinyDB.putBoolean("show_hiden_folder", isChecked);
                Share.GalleryVideoLoad = false;
                Share.GalleryPhotoLoad = false;

            }
        });
        // The hidden-images flag only clears the photo load flag.
        hiden_image_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tinyDB.putBoolean("show_hiden_images", isChecked);
                Share.GalleryPhotoLoad = false;
            }
        });
        // The hidden-videos flag only clears the video load flag.
        hiden_video_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tinyDB.putBoolean("show_hiden_videos", isChecked);
                Share.GalleryVideoLoad = false;
            }
        });
        // OnSingleClickListener is used here, as on the hidden-folder rows, so a quick double tap
        // does not open two theme screens.
        lout_theme_settings.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(MainSettingsActivity.this,
                        ThemeSettingActivity2.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

    }

    /**
     * Shows the lock-type picker. PIN, pattern and, where Share.supportFingerPrint allows it,
     * finger each set lock_type and start their setup activity for a result (codes 11, 13, 14).
     * onActivityResult then persists the type or resets everything. Cancel resets all lock state
     * only when no lock had been set up before, which also undoes the backup question saved just
     * before this dialog.
     */
    private void openCreateLockDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_select_lock_type);
        Window window = dialog.getWindow();
        window.setLayout(getResources().getDisplayMetrics().widthPixels,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable by back or outside touch, so the dialog closes only through one of its
        // four buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tv_pinlock = dialog.findViewById(R.id.tv_pin_lock);
        TextView tv_patternLock = dialog.findViewById(R.id.tv_pattern_lock);
        TextView tv_fingerLock = dialog.findViewById(R.id.tv_finger_lock);
        TextView tv_cencel = dialog.findViewById(R.id.tv_cancel);
        View fingureview = dialog.findViewById(R.id.fingure_view);
        TextView top_textview = dialog.findViewById(R.id.top_textview);
        // A dark theme uses black text on the dialog; otherwise the app primary color is used.
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean d = sh.getBoolean("dark_theme", false);
        if (d) {
            tv_pinlock.setTextColor(getResources().getColor(R.color.black));
            tv_patternLock.setTextColor(getResources().getColor(R.color.black));
            tv_fingerLock.setTextColor(getResources().getColor(R.color.black));
            top_textview.setTextColor(getResources().getColor(R.color.black));
            tv_cencel.setTextColor(getResources().getColor(R.color.black));
        } else {
            tv_pinlock.setTextColor(Share.getAppPrimaryColor(getApplicationContext()));
            tv_patternLock.setTextColor(Share.getAppPrimaryColor(getApplicationContext()));
            tv_fingerLock.setTextColor(Share.getAppPrimaryColor(getApplicationContext()));
            top_textview.setTextColor(Share.getAppPrimaryColor(getApplicationContext()));
            tv_cencel.setTextColor(Share.getAppPrimaryColor(getApplicationContext()));
        }
        // The finger option and its divider are hidden on devices where Share.supportFingerPrint
        // is false.
        if (Share.supportFingerPrint(this)) {
            tv_fingerLock.setVisibility(View.VISIBLE);
            fingureview.setVisibility(View.VISIBLE);
        } else {
            tv_fingerLock.setVisibility(View.GONE);
            fingureview.setVisibility(View.GONE);
        }
        tv_pinlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Share.EXTRA_TYPE_MAIN carries the same value as the "type" extra (0 for creating
                // a PIN).
                lock_type = LOCK_PIN;
                Share.EXTRA_TYPE_MAIN = 0;
                Intent intent = new Intent(MainSettingsActivity.this, CustomPinActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, REQUEST_CODE_ENABLE_PASSCODE);
            }
        });
        tv_patternLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                lock_type = LOCK_PATTERN;
                Intent intent = new Intent(MainSettingsActivity.this, PatternLockActivity.class);
                intent.putExtra("intent_type", 1);
                startActivityForResult(intent, REQUEST_CODE_ENABLE_PATTERN);
            }
        });
        tv_fingerLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Log.e("TAG", "onClick: finger lock clicked...");
                lock_type = LOCK_FINGER;
                Intent intent = new Intent(MainSettingsActivity.this, FingerLockActivity.class);
                intent.putExtra("intent_type", 1);
                startActivityForResult(intent, REQUEST_CODE_ENABLE_FINGER);
            }
        });
        tv_cencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // When a lock already exists (change path from the create-lock row), cancelling
                // leaves it as it is.
                if (!tinyDB.getBoolean(LOCK_ENBLE)) {
                    disableLockViews();
                }
            }
        });
    }

    /**
     * Dialog with four column choices (1, 2, 4, 6). OK stores the choice in Share.homePage_column,
     * clears the gallery and favourite load flags if the value changed, and finishes this
     * activity. Because finish() does not go through onBackPressed, saveSettings is not run on
     * this path. Cancel only closes the dialog.
     */
    private void openGridSizeDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_grid_size);
            Window window = dialog.getWindow();
            window.setLayout(getResources().getDisplayMetrics().widthPixels,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            RadioButton rb_size1 = dialog.findViewById(R.id.rb_size1);
            RadioButton rb_size2 = dialog.findViewById(R.id.rb_size2);
            RadioButton rb_size3 = dialog.findViewById(R.id.rb_size3);
            RadioButton rb_size4 = dialog.findViewById(R.id.rb_size4);
            TextView tv_ok = dialog.findViewById(R.id.tv_ok);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            // The local rb_size1..rb_size4 found in the dialog hide the fields with the same
            // names, so this switch checks the dialog's radios, including 1 column, which has no
            // radio on the main screen.
            switch (Share.homePage_column) {
                case 1: {
                    rb_size1.setChecked(true);
                }
                break;
                case 2: {
                    rb_size2.setChecked(true);
                }
                break;
                case 4: {
                    rb_size3.setChecked(true);
                }
                break;
                case 6: {
                    rb_size4.setChecked(true);
                }
                break;
            }
            // These refer to the fields, so the sort radios on the main screen are re-synced from
            // Share here.
            switch (Share.Sorting1) {
                case 1: {
                    rb_name.setChecked(true);
                }
                break;
                case 2: {
                    rb_date.setChecked(true);
                }
                break;
                case 3: {
                    rb_size.setChecked(true);
                }
                break;
            }
            switch (Share.Sorting2) {
                case 1: {
                    rb_asc.setChecked(true);
                }
                break;
                default: {
                    rb_dsc.setChecked(true);
                }
            }
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old value is kept to decide whether the lists must be reloaded. For
                    // example, moving from 4 to 6 columns clears the three load flags, while
                    // choosing 4 again changes nothing.
                    int ColumnSize = Share.homePage_column;
                    if (rb_size1.isChecked()) {
                        Share.homePage_column = 1;
                    } else if (rb_size2.isChecked()) {
                        Share.homePage_column = 2;
                    } else if (rb_size3.isChecked()) {
                        Share.homePage_column = 4;
                    } else if (rb_size4.isChecked()) {
                        Share.homePage_column = 6;
                    }
                    // Clearing the load flags makes the photo, video and favourite screens rebuild
                    // their data with the new column count.
                    if (Share.homePage_column != ColumnSize) {
                        Log.e("TAG", "PAGER POSITION==>" + MainActivity.Pager_Position);
                        Share.GalleryPhotoLoad = false;
                        Share.GalleryVideoLoad = false;
                        Share.loadAgainFavData = false;
                    }
                    Log.e("TAG", "SELECTED COLUMN==>" + Share.homePage_column);

                    dialog.dismiss();
                    finish();
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Hides the remove-ads row, app center and native ad placeholder and shows the share button.
     * It uses fl_adplaceholder, which onCreate assigns at its end.
     */
    private void removeAds() {
        lout_ad_remove_settings.setVisibility(View.GONE);
        iv_more_app_center.setVisibility(View.GONE);
        iv_share_app.setVisibility(View.VISIBLE);
        fl_adplaceholder.setVisibility(View.GONE);
    }

    /**
     * Asks for the current lock before removing it, with REQUEST_CODE_DISABLE for every type. PIN
     * opens CustomPinActivity with type 1, pattern opens PatternLockActivity with intent_type 5,
     * and finger opens FingerLockActivity with intent_type 2. onActivityResult decides per type
     * whether removal succeeded. Nothing happens when LOCK_ENBLE is false.
     */
    private void removeLock() {
        if (tinyDB.getBoolean(LOCK_ENBLE)) {
            if (tinyDB.getString(LOCK_TYPE).equals(LOCK_PIN)) {
                Share.EXTRA_TYPE_MAIN = 1;
                Intent intent = new Intent(MainSettingsActivity.this, CustomPinActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_CODE_DISABLE);
            } else if (tinyDB.getString(LOCK_TYPE).equals(LOCK_PATTERN)) {
                Intent intent = new Intent(MainSettingsActivity.this, PatternLockActivity.class);
                intent.putExtra("intent_type", 5);
                startActivityForResult(intent, REQUEST_CODE_DISABLE);
            } else if (tinyDB.getString(LOCK_TYPE).equals(LOCK_FINGER)) {
                Intent intent2 = new Intent(this, FingerLockActivity.class);
                intent2.putExtra("intent_type", 2);
                startActivityForResult(intent2, REQUEST_CODE_DISABLE);
            }
        }
    }

    /**
     * Writes one downloaded ad image into .AppsImages/SplashAdFull and returns its absolute path.
     * The folder is fixed whatever Folder_Name holds. It then calls getData, so the storage lists
     * reflect the new file right away.
     */
    private String saveImage(Bitmap bm, int Postion, String Folder_Name, ArrayList<String> ads_NAME) {
        // The file name is the package name at Postion with dots turned into underscores: "x.y.z"
        // becomes "x_y_z.jpg". getData reverses this form.
        String fname = ads_NAME.get(Postion).replace(".", "_") + ".jpg";
        File sdCardDirectory = new File(Environment.getExternalStorageDirectory() + "/.AppsImages/SplashAdFull");
        if (!sdCardDirectory.exists()) {
            sdCardDirectory.mkdirs();
        }
        File image = new File(sdCardDirectory, fname);
        String path = image.getAbsolutePath();
        try {
            OutputStream fOut = new FileOutputStream(image);
            // The bitmap is PNG-compressed at quality 100 into a file whose name ends in .jpg. A
            // write failure is only printed, and the path is still returned.
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rescanning after each save refills the GlobalData storage lists, which are cleared at
        // the start of getData.
        getData("SplashAdFull");
        return path;


    }

    /**
     * Reads the sort and grid radios and copies them into Share.Sorting1, Sorting2 and
     * homePage_column. It clears the gallery and favourite load flags only when a value actually
     * changed. onBackPressed runs it before leaving, so the radios must reflect the user's final
     * choice at that point.
     */
    private void saveSettings() {
        Log.e("TAG", "saveSettings: Share.Sorting1==>" + Share.Sorting1);
        Log.e("TAG", "saveSettings: Share.Sorting2==>" + Share.Sorting2);
        Log.e("TAG", "saveSettings: Share.homePage_column==>" + Share.homePage_column);
        // Defaults to name, descending, when no sort-field radio is checked.
        int sort1 = 1;
        int sort2 = 2;
        // Field radio sets sort1 (name 1, date 2, size 3) and the direction radio sets sort2
        // (ascending 1, otherwise 2). For example, date with descending gives sort1 2 and sort2 2.
        if (rb_name.isChecked()) {
            if (rb_asc.isChecked()) {
                sort1 = 1;
                sort2 = 1;
            } else {
                sort1 = 1;
                sort2 = 2;
            }
        } else if (rb_date.isChecked()) {
            if (rb_asc.isChecked()) {
                sort1 = 2;
                sort2 = 1;
            } else {
                sort1 = 2;
                sort2 = 2;
            }
        } else if (rb_size.isChecked()) {
            if (rb_asc.isChecked()) {
                sort1 = 3;
                sort2 = 1;
            } else {
                sort1 = 3;
                sort2 = 2;
            }
        }
        // Both codes must match to count as unchanged; a direction-only change still triggers a
        // reload.
        if ((sort1 == Share.Sorting1) && (sort2 == Share.Sorting2)) {
            Log.e("TAG", "saveSettings: sort match ");
        } else {
            Log.e("TAG", "saveSettings: sort not match ");
            Share.Sorting1 = sort1;
            Share.Sorting2 = sort2;
            Share.GalleryVideoLoad = false;
            Share.GalleryPhotoLoad = false;
            Share.loadAgainFavData = false;
        }
        // rb_size2, rb_size3 and rb_size4 mean 2, 4 and 6 columns. When none is checked (as after
        // a 1-column choice from the dialog), 4 is used, so 1 column becomes 4 here.
        int gridSize = 2;
        if (rb_size2.isChecked()) {
            gridSize = 2;
        } else if (rb_size3.isChecked()) {
            gridSize = 4;
        } else if (rb_size4.isChecked()) {
            gridSize = 6;
        } else {
            gridSize = 4;
        }
        // As with sorting, reload flags are cleared only on a real change, for example 2 to 6.
        if (Share.homePage_column != gridSize) {
            Share.homePage_column = gridSize;
            Log.e("TAG", "saveSettings: match not grid ");
            Share.GalleryPhotoLoad = false;
            Share.GalleryVideoLoad = false;
            Share.loadAgainFavData = false;
        } else {
            Log.e("TAG", "saveSettings: match  grid ");

        }
        Log.e("TAG", "after saveSettings: Share.Sorting1==>" + Share.Sorting1);
        Log.e("TAG", "after saveSettings: Share.Sorting2==>" + Share.Sorting2);
        Log.e("TAG", "after saveSettings: Share.homePage_column==>" + Share.homePage_column);


    }

    /**
     * First step of creating a lock: the user picks a security question and enters an answer of at
     * least 5 characters, which are saved as the backup pair, and then the lock-type picker opens.
     * BACKUP_ANSWER is cleared on entry so that the dismiss listener can tell whether the step was
     * completed; if the dialog closes with no answer saved, the lock switch is unchecked again.
     */
    private void selectSequrityStep() {
        // Clearing first matters: an answer left from an earlier lock would otherwise make the
        // dismiss listener keep the switch checked after a cancel.
        tinyDB.putString(BACKUP_ANSWER, "");
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_security_ques);
        Window window = dialog.getWindow();
        // Dialog width is 95% of the screen width, for example 1026 px on a 1080 px screen.
        window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.95),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the keyboard closed when the dialog opens; it is hidden again after show().
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        EditText et_answer = dialog.findViewById(R.id.et_enteranswer);
        TextView top_txt = dialog.findViewById(R.id.top_txt);
        LinearLayout im_remove = dialog.findViewById(R.id.im_remove);
        LinearLayout ln_submit = dialog.findViewById(R.id.ln_submit);
        TextView txt1 = dialog.findViewById(R.id.txt1);
        TextView txt2 = dialog.findViewById(R.id.txt2);
        TextView txt_submit = dialog.findViewById(R.id.txt_submit);
        ImageView img_cancel = dialog.findViewById(R.id.img_cancle);
        Spinner sp = dialog.findViewById(R.id.spinner_d);
        // A new copy of the spinner background is set, so the color filter applied below tints
        // only this spinner and not other views sharing the drawable.
        Drawable spinnerDrawable = sp.getBackground().getConstantState().newDrawable();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            sp.setBackground(spinnerDrawable);
        } else {
            sp.setBackgroundDrawable(spinnerDrawable);
        }
        sp.setPopupBackgroundResource(R.drawable.spinner_background);
        Share.setEditTextCursorColor(et_answer, getResources().getColor(R.color.black));
        int color = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        // Dark theme uses black for the title, cancel icon, answer text, submit bar and spinner;
        // other themes use the app primary color, with black answer text.
        if (Share.getATEKey(this).equals("dark_theme")) {
            int DCcolor = getResources().getColor(R.color.black);
            top_txt.setTextColor(DCcolor);
            et_answer.setHintTextColor(getResources().getColor(R.color.gray1));
            img_cancel.setColorFilter(DCcolor, PorterDuff.Mode.SRC_IN);
            et_answer.setTextColor(DCcolor);
            ln_submit.setBackgroundColor(DCcolor);
            spinnerDrawable.setColorFilter(DCcolor, PorterDuff.Mode.SRC_ATOP);

        } else {
            int PCcolor = Share.getAppPrimaryColor(getApplicationContext());
            top_txt.setTextColor(PCcolor);
            et_answer.setHintTextColor(getResources().getColor(R.color.gray1));
            img_cancel.setColorFilter(PCcolor, PorterDuff.Mode.SRC_IN);
            et_answer.setTextColor(getResources().getColor(R.color.black));
            spinnerDrawable.setColorFilter(PCcolor, PorterDuff.Mode.SRC_ATOP);
            ln_submit.setBackgroundColor(PCcolor);
        }
        txt1.setTextColor(color);
        txt2.setTextColor(color);
        hideKeyBoard(et_answer);
        // A one-element array so the anonymous listeners can update the chosen question. "none"
        // marks the placeholder entry at position 0.
        final String[] question = {""};
        List<String> categories = new ArrayList<>();
        categories.add("Select Your Question..");
        categories.add("Which is your favorite movie?");
        categories.add("What is your favorite food?");
        categories.add("Who is your favorite actress?");
        categories.add("What's your lucky number?");
        categories.add("In which city were you born?");
        // Clear button empties the answer field.
        im_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_answer.getText().clear();
            }
        });
        img_cancel.setOnClickListener(v -> dialog.dismiss());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(MainSettingsActivity.this, R.layout.spinner_layout, categories);
        sp.setAdapter(dataAdapter);
        // Every selection clears the answer. The placeholder at position 0 disables the answer
        // field and records "none", so submit rejects it.
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                et_answer.getText().clear();
                question[0] = (String) parent.getItemAtPosition(position);
                if (position == 0) {
                    et_answer.setEnabled(false);
                    question[0] = "none";
                } else {
                    et_answer.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Checks run in order: question chosen, answer not empty, answer at least 5 characters.
        // Only then is the pair saved and the type picker opened.
        ln_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (question[0].equals("none")) {
                    Toast.makeText(MainSettingsActivity.this, "Please select question", Toast.LENGTH_SHORT).show();
                } else if (et_answer.getText().toString().equals("")) {
                    Toast.makeText(MainSettingsActivity.this, "Please enter answer", Toast.LENGTH_SHORT).show();
                } else if (et_answer.getText().toString().length() < 5) {
                    Toast.makeText(MainSettingsActivity.this, "Please enter at least 5 character in answer", Toast.LENGTH_SHORT).show();
                } else {
                    // The answer is saved before dismiss(), so when the dismiss listener runs it
                    // finds a non-empty answer and leaves the switch checked.
                    tinyDB.putString(BACKUP_QUESTION, question[0]);
                    tinyDB.putString(BACKUP_ANSWER, et_answer.getText().toString().trim());
                    dialog.dismiss();
                    openCreateLockDialog();
                }
            }
        });
        // Runs for every way of closing: submit, cancel icon or back key. Only a saved answer
        // keeps the switch on.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (tinyDB.getString(BACKUP_ANSWER).equals("")) {
                    lock_switch.setChecked(false);
                }
            }
        });
        dialog.show();
        hideKeyBoard(et_answer);
    }

    private void showNoInternet() {
        Toast.makeText(MainSettingsActivity.this, "Sorry internet connection not available.", Toast.LENGTH_SHORT).show();
    }



    /**
     * Shows the shared progress dialog once. While the field is non-null, further calls do
     * nothing, so overlapping tasks do not stack dialogs. When the activity is finishing, the
     * dialog is created but not shown.
     */
    public void ShowProgressDialog(Activity mActivity, String message) {
        try {
            if (dialog == null) {
                dialog = new ProgressDialog(mActivity);
                dialog.setMessage(message);
                dialog.setCancelable(false);
                if (!mActivity.isFinishing()) {
                    dialog.show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter callback for the battery level list; it only logs the position.
     */
    @Override
    public void clickItem(int pos) {
        Log.e("TAG", "clickItem: ==>" + pos);
    }


    /**
     * Picks the activity style from the default preferences' "dark_theme" flag:
     * AppThemeNormalBlack when true, AppThemeLight otherwise.
     */
    @StyleRes
    @Override
    public int getActivityTheme() {
        SharedPreferences sh = PreferenceManager.getDefaultSharedPreferences(MainSettingsActivity.this);
        boolean aBoolean = sh.getBoolean("dark_theme", false);
        return aBoolean ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }

    /**
     * Copies the current theme key and colors from their Share getters into the matching Share
     * static fields.
     */
    public void getThemeSettings() {
        Share.currentTheme = Share.getATEKey(this);
        Share.primaryColor = Share.getAppPrimaryColor(this);
        Share.accentColor = Share.getAppAccentColor(this);
        Share.primaryTextColor = Share.getAppPrimaryTextColor(this);
        Share.secondaryTextColor = Share.getAppSecondaryTextColor(this);
        Share.headingTextColor = Share.getAppHeaderColorColor(this);
        Share.isStatusBarColored = Share.isColoredStatusBar(this);
        Share.isNavigationBarColored = Share.isColoredNAvigationBar(this);
    }

    /**
     * Dismisses and forgets the shared dialog only when it is showing, which allows
     * ShowProgressDialog to create a new one next time.
     */
    public void hideProgressDialog() {
        try {
            if ((dialog != null) && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the billing processor the first chance at every result, then handles the lock and
     * hidden-media codes. Lock creation codes persist IS_ON_LOCK, LOCK_TYPE and LOCK_ENBLE on
     * RESULT_OK and otherwise reset everything through disableLockViews. The hidden-media codes
     * open their viewer only after a successful unlock.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((billingProcessor != null) && !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            case REQUEST_CODE_ENABLE_PASSCODE:
                // The three lock keys are written before enableLockViews, so the switch listener
                // it fires sees the new LOCK_TYPE.
                if (resultCode == RESULT_OK) {
                    lock_type = LOCK_PIN;
                    tinyDB.putBoolean(IS_ON_LOCK, true);
                    tinyDB.putString(LOCK_TYPE, lock_type);
                    tinyDB.putBoolean(LOCK_ENBLE, true);
                    enableLockViews();
                } else {
                    disableLockViews();
                }
                break;
            // The outcome is judged by the stored type, which is still the old one at this point.
            case REQUEST_CODE_DISABLE:
                if (tinyDB.getString(LOCK_TYPE).equals(LOCK_PIN)) {
                    // For a PIN, success is read from LockSettings.isPinLockAvl() being false (no
                    // PIN left) rather than from resultCode; the pattern and finger branches use
                    // RESULT_OK.
                    if (!LockSettings.isPinLockAvl()) {
                        Toast.makeText(MainSettingsActivity.this, "Lock remove successfully", Toast.LENGTH_SHORT).show();
                        disableLockViews();
                    }
                } else if (tinyDB.getString(LOCK_TYPE).equals(LOCK_PATTERN)) {
                    if (resultCode == RESULT_OK) {
                        Toast.makeText(MainSettingsActivity.this, "Lock remove successfully", Toast.LENGTH_SHORT).show();
                        disableLockViews();
                    }
                } else if (tinyDB.getString(LOCK_TYPE).equals(LOCK_FINGER)) {
                    if (resultCode == RESULT_OK) {
                        Toast.makeText(MainSettingsActivity.this, "Lock remove successfully", Toast.LENGTH_SHORT).show();
                        disableLockViews();
                        lout_change_lock.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Same steps as the PIN case, with the pattern type.
            case REQUEST_CODE_ENABLE_PATTERN:
                // Set new pattern success
                if (resultCode == RESULT_OK) {
                    lock_type = LOCK_PATTERN;
                    tinyDB.putBoolean(IS_ON_LOCK, true);
                    tinyDB.putString(LOCK_TYPE, lock_type);
                    tinyDB.putBoolean(LOCK_ENBLE, true);
                    enableLockViews();
                } else {
                    disableLockViews();
                }
                break;
            // Same as the other create cases, and the change-lock row is hidden because changing
            // is not offered for finger locks.
            case REQUEST_CODE_ENABLE_FINGER:
                if (resultCode == RESULT_OK) {
                    lock_type = LOCK_FINGER;
                    tinyDB.putBoolean(IS_ON_LOCK, true);
                    tinyDB.putString(LOCK_TYPE, lock_type);
                    tinyDB.putBoolean(LOCK_ENBLE, true);
                    enableLockViews();
                    lout_change_lock.setVisibility(View.GONE);
                } else {
                    disableLockViews();
                }
                break;
            // Request code 15 (hidden photo folders) opens ViewHidenFolderActivity with type
            // "image"; code 16 opens it with "video".
            case REQUEST_CODE_SHOW_HIDEN_FIMG: {
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(MainSettingsActivity.this, ViewHidenFolderActivity.class);
                    intent.putExtra("type", "image");
                    startActivity(intent);
                }
            }
            break;
            case REQUEST_CODE_SHOW_HIDEN_FVID: {
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(MainSettingsActivity.this, ViewHidenFolderActivity.class);
                    intent.putExtra("type", "video");
                    startActivity(intent);
                }
            }
            break;
            // Request codes 17 and 18 come from the hidden photos and videos rows and open
            // ViewHiddenMeadiaActivity with search_type "image" or "video".
            case REQUEST_CODE_SHOW_HIDEN_IMG: {
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(MainSettingsActivity.this, ViewHiddenMeadiaActivity.class);
                    intent.putExtra("search_type", "image");
                    startActivity(intent);
                }
            }
            break;
            case REQUEST_CODE_SHOW_HIDEN_VID: {
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(MainSettingsActivity.this, ViewHiddenMeadiaActivity.class);
                    intent.putExtra("search_type", "video");
                    startActivity(intent);
                }
            }
            break;
        }
    }

    /**
     * Saves the sort and grid choices first. If Share.isChangeTheme is set, MainActivity is
     * brought back with CLEAR_TOP and this screen finishes with a custom transition, so the home
     * screen is redrawn with the new theme; otherwise normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        saveSettings();
        if (Share.isChangeTheme) {
            Intent intent = new Intent(MainSettingsActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    /**
     * Central click handler for the rows registered in initListeners, told apart by view id.
     * Section headers toggle their detail layout and swap the up and down arrows; the other ids
     * start lock, hidden-media, app-center, share, purchase and battery-alert actions.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // When the detail is hidden, the up arrow is hidden and the down arrow shown while it
            // expands; the reverse on collapse. The grid, hide-media and lock sections follow the
            // same pattern.
            case R.id.lout_sort_settings:
                if (lout_sort_detail.getVisibility() == View.GONE) {
                    iv_up_sort.setVisibility(View.GONE);
                    iv_down_sort.setVisibility(View.VISIBLE);
                    lout_sort_detail.setVisibility(View.VISIBLE);
                } else {
                    iv_down_sort.setVisibility(View.GONE);
                    iv_up_sort.setVisibility(View.VISIBLE);
                    lout_sort_detail.setVisibility(View.GONE);
                }
                break;
            case R.id.lout_grid_settings:
                if (lout_grid_detail.getVisibility() == View.GONE) {
                    iv_up_grid.setVisibility(View.GONE);
                    iv_down_grid.setVisibility(View.VISIBLE);
                    lout_grid_detail.setVisibility(View.VISIBLE);
                } else {
                    iv_down_grid.setVisibility(View.GONE);
                    iv_up_grid.setVisibility(View.VISIBLE);
                    lout_grid_detail.setVisibility(View.GONE);
                }
                break;
            case R.id.lout_hide_media_settings:
                if (lout_hide_media_detail.getVisibility() == View.GONE) {
                    iv_up_hide_midea.setVisibility(View.GONE);
                    iv_down_hide_media.setVisibility(View.VISIBLE);
                    lout_hide_media_detail.setVisibility(View.VISIBLE);
                } else {
                    iv_down_hide_media.setVisibility(View.GONE);
                    iv_up_hide_midea.setVisibility(View.VISIBLE);
                    lout_hide_media_detail.setVisibility(View.GONE);
                }
                break;
            // Same unlock flow as the hidden-folder rows, with request code 17 for images and, in
            // the next case, 18 for videos.
            case R.id.lout_hide_photos: {
                if (tinyDB.getBoolean(IS_ON_LOCK) && tinyDB.getBoolean(LOCK_ENBLE)) {
                    String LockType = tinyDB.getString(LOCK_TYPE);
                    if (LockType.equals(LOCK_PIN)) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(LOCK_TYPE, LOCK_PIN);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDEN_IMG);
                    } else if (LockType.equals(LOCK_PATTERN)) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(LOCK_TYPE, LOCK_PATTERN);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDEN_IMG);
                    } else if (LockType.equals(LOCK_FINGER)) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(LOCK_TYPE, LOCK_FINGER);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDEN_IMG);
                    }
                } else {
                    AlertDialog alertDialog;
                    String Message = "<font color='" + Share.getAppPrimaryColor(this) + "'>" + "Please first enable lock to see hidden photos." + "</font>";
                    alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialog_22)
                            .setMessage(Html.fromHtml(Message))
                            .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(this));
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(this));
                }
            }
            break;
            case R.id.lout_hide_videos: {
                if (tinyDB.getBoolean(IS_ON_LOCK) && tinyDB.getBoolean(LOCK_ENBLE)) {
                    String LockType = tinyDB.getString(LOCK_TYPE);
                    if (LockType.equals(LOCK_PIN)) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(LOCK_TYPE, LOCK_PIN);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDEN_VID);
                    } else if (LockType.equals(LOCK_PATTERN)) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(LOCK_TYPE, LOCK_PATTERN);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDEN_VID);
                    } else if (LockType.equals(LOCK_FINGER)) {
                        Share.unLockApp = true;
                        Intent intent = new Intent(this, AppLockScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(LOCK_TYPE, LOCK_FINGER);
                        intent.putExtra("is_play", false);
                        startActivityForResult(intent, REQUEST_CODE_SHOW_HIDEN_VID);
                    }
                } else {
                    AlertDialog alertDialog;
                    String Message = "<font color='" + Share.getAppPrimaryColor(this) + "'>" + "Please first enable lock to see hidden videos." + "</font>";
                    alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialog_22)
                            .setMessage(Html.fromHtml(Message))
                            .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                    alertDialog.show();
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(this));
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(this));
                }
            }
            break;

            // Lock section toggle, same pattern as the sort section.
            case R.id.lout_lock_settings:
                if (lout_lock_detail.getVisibility() == View.GONE) {
                    iv_up_lock.setVisibility(View.GONE);
                    iv_down_lock.setVisibility(View.VISIBLE);
                    lout_lock_detail.setVisibility(View.VISIBLE);
                } else {
                    iv_down_lock.setVisibility(View.GONE);
                    iv_up_lock.setVisibility(View.VISIBLE);
                    lout_lock_detail.setVisibility(View.GONE);
                }
                break;

            // Changing is only possible once a lock has been set up; otherwise a toast is shown.
            case R.id.tv_change_lock:
                if (tinyDB.getBoolean(LOCK_ENBLE)) {
                    changePinLock();
                } else {
                    Toast.makeText(this, "Please enable lock first", Toast.LENGTH_SHORT).show();
                }
                break;
            // Removing a lock that a charger or battery alert depends on asks for confirmation
            // first; "No" leaves everything as it is. Without such a dependency, removeLock starts
            // directly.
            case R.id.tv_remove_lock:
                if (tinyDB.getBoolean(LOCK_ENBLE)) {
                    if ((SharedPrefs.contain(MainSettingsActivity.this, "is_charger_secure_lock") && SharedPrefs.getBoolean(MainSettingsActivity.this, "is_charger_secure_lock"))
                            || (SharedPrefs.contain(MainSettingsActivity.this, "is_battery_secure_lock") && SharedPrefs.getBoolean(MainSettingsActivity.this, "is_battery_secure_lock"))) {
                        AlertDialog alertDialog;
                        String Title = "<font color='" + Share.getAppPrimaryColor(this) + "'>" + getText(R.string.app_name) + "</font>";
                        String Message = "<font color='" + Share.getAppPrimaryColor(this) + "'>" + "This action is also remove lock from battery alert " + "Do you want to continue? </font>";
                        alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialog_22)
                                .setTitle(Html.fromHtml(Title))
                                .setMessage(Html.fromHtml(Message))
                                .setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        removeLock();
                                    }
                                }).create();
                        alertDialog.show();
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Share.getAppPrimaryColor(this));
                        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Share.getAppPrimaryColor(this));
                    } else {
                        removeLock();
                    }
                } else {
                    Toast.makeText(this, "Please enable lock first", Toast.LENGTH_SHORT).show();
                }
                break;
            // With a lock already set up, the row goes straight to the type picker (change path).
            // Otherwise it starts with the security question.
            case R.id.lout_create_lock:
                if (tinyDB.getBoolean(LOCK_ENBLE)) {
                    openCreateLockDialog();
                } else {
                    selectSequrityStep();
                }
                break;
            // When both app-center lists are empty, the data is fetched first (GetAdData, then
            // LoadAdData, which opens the center itself); without internet a toast is shown. When
            // data is already loaded, the center opens at once.
            case R.id.iv_more_app_center: {
                if (GlobalData.al_app_center_data.size() <= 0 && GlobalData.al_app_center_home_data.size() <= 0) {
                    if (NetworkManager.isInternetConnected(MainSettingsActivity.this)) {
                        Log.e("TAG", "onClick:  more app data download");
                        ShowProgressDialog(this, getString(R.string.please_wait));
                        new GetAdData().execute();
                    } else {
                        Log.e("TAG", "onClick:  more app data not internet conn found");
                        showNoInternet();
                    }
                } else {
                    Log.e("TAG", "onClick:  more app data found");
                    openAppCenter();
                }
            }
            break;

            // Shares a plain-text message with the app name and a store link built from this
            // package name through the system chooser. Errors are ignored.
            case R.id.iv_share_app: {
                try {
                    String sAux = "";
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String app_name = getString(R.string.app_name);
                    sAux = sAux + "Download and give review for " + app_name + " app from play store";
                    sAux = sAux + "\n\n\n https://play.google.com/store/apps/details?id=" + this.getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                    e.toString();
                }
            }
            break;


            // Starts the remove-ads purchase dialog.
            case R.id.lout_ad_remove_settings: {
                PurchaseItem();
            }
            break;
            // Battery section toggle. Unlike the other sections it swaps one arrow image instead
            // of two views.
            case R.id.lout_battery_alert_settings: {
                if (lout_battery_alert.getVisibility() == View.GONE) {
                    iv_up_down_battery_arrow.setImageResource(R.drawable.ic_up_arrow_sett);
                    lout_battery_alert.setVisibility(View.VISIBLE);
                } else {
                    iv_up_down_battery_arrow.setImageResource(R.drawable.ic_down_arrow_sett);
                    lout_battery_alert.setVisibility(View.GONE);
                }
            }
            break;

            // The charger and battery entries open their own setting screens, not for a result.
            case R.id.tv_charger_alert_setting:
                startActivity(new Intent(this, ChargerDetectionSettingActivity.class));
                break;

            case R.id.tv_battery_alert_setting:
                startActivity(new Intent(this, BatteryLevelAlertSettingActivity.class));
                break;

        }
    }

    /**
     * Setup order: layout, lock store, billing, bind views, colors, status view, listeners, then
     * the native ad. tinyDB must come before findViews, findViews before applyColors and
     * initListeners, and initListeners after findViews so that seeding the switches writes nothing
     * back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_settings);
        Log.e("TAG", "onCreate: mainSettings");
        lock_type = "";
        // Created before findViews, which reads lock and hidden-media flags from it.
        tinyDB = new TinyDB(this);
        PRODUCT_ID = getString(R.string.ads_product_key);
        LICENSE_KEY = getString(R.string.licenseKey);
        // The processor reports back through the IBillingHandler methods of this activity.
        billingProcessor = new BillingProcessor(this, billingLicenseKey, this);
        billingProcessor.initialize();

        billingProductKey = getString(R.string.ads_product_key);
        billingLicenseKey = getString(R.string.licenseKey);
        findViews();
        // Theme coloring is applied only from API 28; earlier versions keep the layout's colors.
        if (Build.VERSION.SDK_INT >= 28) {
            applyColors();
        }
        // The small status view is white under the dark theme and the theme-wise primary color
        // otherwise.
        View view_estatus = findViewById(R.id.view_ass);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean d = sharedPrefs.getBoolean("dark_theme", false);
        if (d) {
            view_estatus.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            view_estatus.setBackgroundColor(Share.getAPPThemWisePrimoryColor(getApplicationContext()));
        }
        initListeners();
        LockSettings.isPinLockAvl();
        // Assigned here so removeAds can hide it later; the native ad is loaded into it only while
        // ads are active.
        fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        if (Share.isNeedToAdShow(MainSettingsActivity.this)) {
            NativeAdvanceHelper.loadAd(MainSettingsActivity.this, fl_adplaceholder);
        }
    }

    /**
     * Clears the purchase-started marker that PurchaseItem set.
     */
    @Override
    protected void onDestroy() {
        Share.isclickRemove = false;
        super.onDestroy();
    }

    /**
     * Called by the billing library after a purchase succeeds. It closes any purchase progress
     * dialog, records "is_ads_removed" in SharedPrefs, hides the ad views and shows a confirmation
     * alert.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Log.e("onProductPurchased", "Purchased");
        SharedPrefs.savePref(this, "is_ads_removed", true);
        removeAds();
        Share.showAlert(this, getString(R.string.remove_ads_msg));
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Only the storage request code is handled, and only the first result decides. If it is
     * granted, images are cached as files; if not, they are kept as Base64 in preferences and a
     * toast reports the denial. With both permissions requested, grantResults[0] belongs to the
     * first one listed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new DownLoadFullAdDataWithPermisssion().execute("");
            } else {
                new DownLoadFullAdDataWithOutPermisssion().execute("");
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * After the app comes back to this screen, Share.unLockApp is cleared when the foreground
     * activity is one of the three lock screens and a purchase dialog flag is set. Both conditions
     * are needed; otherwise the flag stays as it is.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("TAG", "onRestart: mainSettings");
        if (Share.unLockApp) {
            String fgActivity = Foreground.currentFgActivity.getClass().getSimpleName();
            if (fgActivity.equals("CustomPinActivity")
                    || fgActivity.equals("PatternLockActivity")
                    || fgActivity.equals("FingerLockActivity")) {
                if (Share.is_open_purchase_dialog && Share.unLockApp) {
                    Share.unLockApp = false;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens HomePageActivity only when at least one app-center list has entries.
     */
    public void openAppCenter() {
        if (GlobalData.al_app_center_data.size() > 0 || GlobalData.al_app_center_home_data.size() > 0) {
            startActivity(new Intent(this, HomePageActivity.class));
        }
    }

    /**
     * Used when storage permission is denied. It downloads every ad's full image through Glide,
     * encodes each as Base64 JPEG into its AdModel, and saves the whole list as JSON in
     * SharedPrefs under "full_ad_img" instead of writing files.
     */
    private class DownLoadFullAdDataWithOutPermisssion extends AsyncTask<String, Void, Void> {
        /**
         * Parallel lists: bitmaps.get(j) belongs to the ad at position ad_index.get(j) in
         * al_ad_data, since ads without a full image are skipped.
         */
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        ArrayList<Integer> ad_index = new ArrayList<>();

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideProgressDialog();
        }

        /**
         * Runs on the main thread before the download, so the progress dialog appears and the
         * previous result list is emptied.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ShowProgressDialog(MainSettingsActivity.this, getString(R.string.please_wait));
            GlobalData.al_ad_full_image_from_api.clear();
        }

        /**
         * Glide's submit().get() blocks until the image is ready, which is why it runs in
         * doInBackground. Each image is requested at 300 by 300.
         */
        @Override
        protected Void doInBackground(String... strings) {
            try {
                for (int i = 0; i < GlobalData.al_ad_data.size(); i++) {
                    if (GlobalData.al_ad_data.get(i).getFull_thumb_image() != null && !GlobalData.al_ad_data.get(i).getFull_thumb_image().equalsIgnoreCase("")) {
                        Bitmap bitmap = Glide.with(MainSettingsActivity.this)
                                .asBitmap()
                                .load(GlobalData.al_ad_data.get(i).getFull_thumb_image())
                                .submit(300, 300)
                                .get();
                        bitmaps.add(bitmap);
                        ad_index.add(i);
                    }
                }
                // Quality 100 JPEG bytes are Base64 encoded with DEFAULT flags and stored on the
                // model before it is added to al_ad_full_image_from_api.
                for (int j = 0; j < ad_index.size(); j++) {
                    AdModel admodel = GlobalData.al_ad_data.get(ad_index.get(j));
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmaps.get(j).compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    admodel.setFull_img(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
                    GlobalData.al_ad_full_image_from_api.add(admodel);
                }
                // The list is stored as a single JSON string; an exception anywhere above skips
                // this save.
                Gson gson = new Gson();
                String json = gson.toJson(GlobalData.al_ad_full_image_from_api);
                SharedPrefs.save(getApplicationContext(), "full_ad_img", json);
            } catch (Exception ex) {
                ex.printStackTrace();
                hideProgressDialog();
            }
            return null;
        }
    }

    /**
     * Used when storage permission is granted. It keeps the file cache in .AppsImages/SplashAdFull
     * in line with al_ad_data: images not yet on disk are downloaded and saved, and files of ads
     * that no longer have a full image are deleted.
     */
    private class DownLoadFullAdDataWithPermisssion extends AsyncTask<String, Void, Void> {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        /**
         * Package names parallel to bitmaps; saveImage builds file names from them by index.
         */
        ArrayList<String> names = new ArrayList<>();

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideProgressDialog();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ShowProgressDialog(MainSettingsActivity.this, getString(R.string.please_wait));
            GlobalData.al_ad_full_image_from_api.clear();
        }

        /**
         * Scans the cache, downloads what is missing, deletes stale files, saves the new images
         * and scans again so the GlobalData storage lists end up matching the folder.
         */
        @Override
        protected Void doInBackground(String... strings) {
            try {
                // The first scan fills al_ad_full_image_name, which the loop uses to skip ads
                // already cached.
                getData("SplashAdFull");
                bitmaps.clear();
                for (int i = 0; i < GlobalData.al_ad_data.size(); i++) {
                    if (GlobalData.al_ad_data.get(i).getFull_thumb_image() != null && !GlobalData.al_ad_data.get(i).getFull_thumb_image().equalsIgnoreCase("")) {
                        // A cached file is found by package name with dots as underscores: "x.y.z"
                        // matches the stored name "x_y_z".
                        if (!GlobalData.al_ad_full_image_name.contains(GlobalData.al_ad_data.get(i).getPackage_name().replace(".", "_"))) {
                            Bitmap bitmap = Glide.with(MainSettingsActivity.this)
                                    .asBitmap()
                                    .load(GlobalData.al_ad_data.get(i).getFull_thumb_image())
                                    .submit(300, 300)
                                    .get();
                            bitmaps.add(bitmap);
                            names.add(GlobalData.al_ad_data.get(i).getPackage_name());
                        }
                    } else {
                        // An ad without a full image has its old cached file removed, if present.
                        String fname = GlobalData.al_ad_data.get(i).getPackage_name().replace(".", "_") + ".jpg";
                        File sdCardDirectory = new File(Environment.getExternalStorageDirectory() + "/.AppsImages/SplashAdFull");
                        if (sdCardDirectory.exists()) {
                            File image = new File(sdCardDirectory, fname);
                            image.delete();
                        }
                    }
                }
                // Index j links each bitmap to names.get(j), which saveImage turns into the file
                // name.
                if (bitmaps.size() > 0) {
                    for (int j = 0; j < bitmaps.size(); j++) {
                        saveImage(bitmaps.get(j), j, "Full_thumb", names);
                    }
                }
                getData("SplashAdFull");
            } catch (Exception ex) {
                ex.printStackTrace();
                hideProgressDialog();
            }
            return null;
        }
    }

    /**
     * First step of loading app-center data: fetches the advertise-apps URL plus this package name
     * on a background thread, then hands a non-empty response to LoadAdData. An empty or null
     * response closes the progress dialog and shows the no-internet toast.
     */
    private class GetAdData extends AsyncTask<String, Void, Void> {
        String responseBody;

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (responseBody != null && !responseBody.equals("")) {
                try {
                    new LoadAdData(responseBody).execute();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    hideProgressDialog();
                }
            } else {
                hideProgressDialog();
                showNoInternet();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
            try {
                // Spaces in the URL are replaced with %20 before the URL object is built.
                String url = getString(R.string.advertise_apps_url) + getPackageName();
                url = url.replaceAll(" ", "%20");
                responseBody = Webservice.GET(new URL(url));
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressDialog();
            }
            return null;
        }
    }

    /**
     * Second step: parses the response in doInBackground into the GlobalData lists (ads, app
     * center, home, more apps, native ad) and caches the raw text under SPLASH_AD_DATA for
     * Offline_Data. onPostExecute then starts the full-image caching if any ads exist and opens
     * the app center.
     */
    private class LoadAdData extends AsyncTask<String, Void, Void> {
        String responseBody;

        public LoadAdData(String responseBody) {
            this.responseBody = responseBody;
        }

        /**
         * Runs on the main thread after parsing. It reads the status again and decides what to
         * show.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (responseBody != null && responseBody.contains("status")) {
                    JSONObject jOb = new JSONObject(responseBody);
                    String status = jOb.getString("status");
                    // Status "1" with at least one ad: caches full images (with or without
                    // permission, as in Offline_Data), closes the dialog and opens the app center.
                    // Any other outcome closes the dialog and shows the no-internet toast.
                    if (status.equals("1")) {
                        if (GlobalData.al_ad_data.size() > 0) {
                            GlobalData.isAdShow = true;
                            // Storage permission result 23 leads back to
                            // onRequestPermissionsResult, which starts the matching download task.
                            if (checkAndRequestPermissions()) {
                                new DownLoadFullAdDataWithPermisssion().execute("");
                            } else {
                                ActivityCompat.requestPermissions(MainSettingsActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 23);
                            }
                            hideProgressDialog();
                            openAppCenter();
                        } else {
                            hideProgressDialog();
                            showNoInternet();
                        }
                    } else {
                        hideProgressDialog();
                        showNoInternet();
                    }
                }
            } catch (Exception ex) {
                hideProgressDialog();
                ex.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("LoadAdData", "onPreExecute");
        }

        /**
         * Parses the JSON off the main thread. It replaces the contents of the shared GlobalData
         * lists only when status is "1"; any exception stops parsing partway, keeping whatever was
         * added so far.
         */
        @Override
        protected Void doInBackground(String... strings) {
            try {
                if (responseBody != null && responseBody.contains("status")) {
                    JSONObject jOb = new JSONObject(responseBody);
                    String status = jOb.getString("status");
                    if (status.equals("1")) {
                        // All four lists are cleared before filling, so repeated loads do not
                        // duplicate entries.
                        GlobalData.isAdShow = true;
                        GlobalData.al_ad_data.clear();
                        GlobalData.al_app_center_home_data.clear();
                        GlobalData.al_app_center_data.clear();
                        GlobalData.al_ad_package_name.clear();
                        // The raw response is cached so Offline_Data can rebuild al_ad_data later
                        // without the network.
                        SharedPrefs.save(MainSettingsActivity.this, SharedPrefs.SPLASH_AD_DATA, responseBody.toString());

                        JSONArray data_array = jOb.getJSONArray("data");
                        for (int i = 0; i < data_array.length(); i++) {
                            JSONObject objectInfo = data_array.getJSONObject(i);
                            // Ads for this app's own package are left out, as in Offline_Data.
                            if (!getApplicationContext().getPackageName().equals(objectInfo.getString("package_name"))) {
                                AdModel model = new AdModel();
                                model.setApp_link(objectInfo.getString("app_link"));
                                model.setThumb_image(objectInfo.getString("thumb_image"));
                                model.setFull_thumb_image(objectInfo.getString("full_thumb_image"));
                                model.setPackage_name(objectInfo.getString("package_name"));
                                model.setName(objectInfo.getString("name"));
                                GlobalData.al_ad_data.add(model);
                                // Only ads with a non-empty full image URL are recorded in
                                // al_ad_package_name.
                                if (objectInfo.getString("full_thumb_image") != null && !objectInfo.getString("full_thumb_image").equalsIgnoreCase("")) {
                                    GlobalData.al_ad_package_name.add(objectInfo.getString("package_name"));
                                }
                            }
                        }

                        // The "app_center" categories each carry a sub_category array of apps;
                        // every listed field is required.
                        JSONArray data_array1 = jOb.getJSONArray("app_center");
                        for (int i = 0; i < data_array1.length(); i++) {
                            JSONObject objectInfo = data_array1.getJSONObject(i);
                            CategoryModel categoryModel = new CategoryModel();
                            categoryModel.setId(objectInfo.getString("id"));
                            categoryModel.setName(objectInfo.getString("name"));
                            categoryModel.setIs_active(objectInfo.getString("is_active"));
                            ArrayList<SubCatModel> subCatModelArrayList = new ArrayList<>();
                            JSONArray subCatArray = objectInfo.getJSONArray("sub_category");
                            for (int j = 0; j < subCatArray.length(); j++) {
                                JSONObject subCatObject = subCatArray.getJSONObject(j);
                                SubCatModel subCatModel = new SubCatModel();
                                subCatModel.setId(subCatObject.getString("id"));
                                subCatModel.setApp_id(subCatObject.getString("app_id"));
                                subCatModel.setPosition(subCatObject.getString("position"));
                                subCatModel.setName(subCatObject.getString("name"));
                                subCatModel.setIcon(subCatObject.getString("icon"));
                                subCatModel.setStar(subCatObject.getString("star"));
                                subCatModel.setInstalled_range(subCatObject.getString("installed_range"));
                                subCatModel.setApp_link(subCatObject.getString("app_link"));
                                subCatModel.setBanner_image(subCatObject.getString("banner_image"));
                                subCatModelArrayList.add(subCatModel);
                            }
                            categoryModel.setSub_category(subCatModelArrayList);
                            GlobalData.al_app_center_data.add(categoryModel);
                        }

                        // Same structure as app_center, stored in al_app_center_home_data.
                        JSONArray data_array2 = jOb.getJSONArray("home");
                        for (int i = 0; i < data_array2.length(); i++) {
                            JSONObject objectInfo = data_array2.getJSONObject(i);
                            CategoryModel categoryModel = new CategoryModel();
                            categoryModel.setId(objectInfo.getString("id"));
                            categoryModel.setName(objectInfo.getString("name"));
                            categoryModel.setIs_active(objectInfo.getString("is_active"));
                            ArrayList<SubCatModel> subCatModelArrayList = new ArrayList<>();
                            JSONArray subCatArray = objectInfo.getJSONArray("sub_category");
                            for (int j = 0; j < subCatArray.length(); j++) {
                                JSONObject subCatObject = subCatArray.getJSONObject(j);
                                SubCatModel subCatModel = new SubCatModel();
                                subCatModel.setId(subCatObject.getString("id"));
                                subCatModel.setApp_id(subCatObject.getString("app_id"));
                                subCatModel.setPosition(subCatObject.getString("position"));
                                subCatModel.setName(subCatObject.getString("name"));
                                subCatModel.setIcon(subCatObject.getString("icon"));
                                subCatModel.setStar(subCatObject.getString("star"));
                                subCatModel.setInstalled_range(subCatObject.getString("installed_range"));
                                subCatModel.setApp_link(subCatObject.getString("app_link"));
                                subCatModel.setBanner_image(subCatObject.getString("banner_image"));
                                subCatModelArrayList.add(subCatModel);
                            }
                            categoryModel.setSub_category(subCatModelArrayList);
                            GlobalData.al_app_center_home_data.add(categoryModel);
                        }

                        // Only the first entry of "more_apps" is read, and it replaces
                        // more_apps_data entirely. Its items use a "banner" field instead of
                        // "banner_image".
                        JSONArray more_apps_array = jOb.getJSONArray("more_apps");
                        if (more_apps_array.length() > 0) {
                            JSONObject objectInfo = more_apps_array.getJSONObject(0);
                            ArrayList<SubCatModel> subCatModelArrayList = new ArrayList<>();
                            JSONArray subCatArray = objectInfo.getJSONArray("sub_category");
                            for (int j = 0; j < subCatArray.length(); j++) {
                                JSONObject subCatObject = subCatArray.getJSONObject(j);
                                SubCatModel subCatModel = new SubCatModel();
                                subCatModel.setId(subCatObject.getString("id"));
                                subCatModel.setApp_id(subCatObject.getString("app_id"));
                                subCatModel.setPosition(subCatObject.getString("position"));
                                subCatModel.setName(subCatObject.getString("name"));
                                subCatModel.setIcon(subCatObject.getString("icon"));
                                subCatModel.setStar(subCatObject.getString("star"));
                                subCatModel.setInstalled_range(subCatObject.getString("installed_range"));
                                subCatModel.setApp_link(subCatObject.getString("app_link"));
                                subCatModel.setBanner(subCatObject.getString("banner"));
                                subCatModelArrayList.add(subCatModel);
                            }
                            GlobalData.more_apps_data.clear();
                            GlobalData.more_apps_data.addAll(subCatModelArrayList);
                        }
                        // The native ad's image and store link are kept in GlobalData; a missing
                        // "native_add" object throws and ends parsing here.
                        JSONObject native_add = jOb.getJSONObject("native_add");
                        GlobalData.ntv_img = native_add.getString("image");
                        GlobalData.ntv_inglink = native_add.getString("playstore_link");
                    } else {
                        hideProgressDialog();
                        hideAllView();
                    }
                } else {
                    hideProgressDialog();
                    hideAllView();
                }
            } catch (Exception ex) {
                hideProgressDialog();
                ex.printStackTrace();
            }
            return null;
        }
    }
}
