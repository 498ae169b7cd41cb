/*
 * Static holder for a gallery and photo-editor app. It keeps mutable state that screens share
 * (selection lists, grid columns, editor bitmaps, theme colours and lock flags), preference key
 * names, and helper methods for dialogs, permissions, files, theming, ads and rating. Every theme
 * helper goes through getATEKey, which reads the "dark_theme" boolean from default
 * SharedPreferences, then asks Config for that theme's colour and falls back to a resource colour.
 * Grid and sort settings live in named SharedPreferences files opened by private getters; get
 * methods read them and save methods write them synchronously with commit. Dialog helpers keep the
 * shown dialog in the static fields dialog and dialogOpen, so a show and its matching hide must
 * use the same pair of helpers.
 */
package com.lanbetec.photo.image.album.viewer.video.share;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.lanbetec.photo.image.album.viewer.video.Editor.StikerView.DrawableSticker;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.test;
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs;
import com.lanbetec.photo.image.album.viewer.video.model.AlbumPhotos;
import com.lanbetec.photo.image.album.viewer.video.model.restoreModle;
import com.lanbetec.photo.image.album.viewer.video.theme.Config;
import com.lanbetec.photo.image.album.viewer.video.util.MemoryUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.hsalf.smilerating.SmileRating;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class Share {
    /**
     * SharedPrefs key read by isNeedToAdShow. A stored true here makes that method return false,
     * so loadAdsBanner skips the request.
     */
    public static final String IS_ADS_REMOVED = "is_ads_removed";

    /**
     * Class-wide lists and flags like this one live for the whole process. Every screen that
     * touches them sees the same instance until something clears it.
     */
    public static ArrayList<String> FolderPathList = new ArrayList<>();
    public static boolean isfromFinder = false;
    public static String total_image, video_img, v_size, a_size, p_size;
    public static boolean camId;
    public static int LAST_POS = 0;
    /**
     * Progress dialog owned by ShowProgressDialog and hideProgressDialog. ShowProgressDialog
     * dismisses it before replacing the reference, so at most one of these is tracked at a time.
     */
    public static ProgressDialog dialog;
    /**
     * Wait dialog owned by openDialog and closeDialog. It is separate from the dialog field, so
     * hideProgressDialog never closes it.
     */
    public static Dialog dialogOpen;
    public static String et_search_value = "";
    public static File EditFileName;
    public static boolean is_open_purchase_dialog = false;
    public static String folderDate;
    public static boolean isDiasplyAsList = false;
    public static int Tone_Pos = 0;
    /**
     * The tone folders sit inside APP_DIR_PATH on external storage. The parent has to exist before
     * a subfolder is made with mkdir.
     */
    public static String BATTERY_TONE_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator +
            "Gallery" + File.separator + "Battery Allert";
    public static final String PATH_TO_WRITE = Environment.getExternalStorageDirectory().getPath() + File.separator +
            ".systemProgramData" + File.separator + ".androidData" + File.separator + ".log" + File.separator + ".check" + File.separator;

    public static final String BATTEY_ALERT_LEVEL = "alert_level";
    public static final String IS_ALERT_BATTERY = "battery_alert";
    public static PowerManager.WakeLock wakeUnLock = null;

    public static final String CURRENT_POS = "pos";
    public static String Tone_Pos_name = "";
    public static final String BATTERY_PIN = "battery_pin";
    public static final String BATTERY_SELECTED_TONE = "battery_selected_tone";
    public static final String BATTERY_SELECTED_TONE_NAME = "battery_selected_tone_name";
    public static final String BATTERY_ALERT_VOLUME = "battery_alert_volume";
    public static final String CHARGER_SELECTED_TONE = "charger_selected_tone";
    public static final String CHARGER_SELECTED_TONE_NAME = "charger_selected_tone_name";
    public static final String CHARGER_ALERT_VOLUME = "charger_alert_volume";
    public static final String IS_CHARGER_ALERT = "is_charger_alert";
    public static PowerManager.WakeLock wakeLock = null;
    /**
     * Parent folder for CHARGER_TONE_DIR_PATH. setChargerDefaultSharedPrefs creates this folder
     * first because it uses mkdir, which does not create missing parents.
     */
    public static String APP_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "Gallery";
    public static String CHARGER_TONE_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "Gallery" + File.separator + "Charger Detection";
    public static boolean isCallBrdcastAlive = false;
    public static boolean isLockBrdcastAlive = false;
    public static int Sliding_Effect = 1;

    public static boolean onCreateCall = false;
    public static ArrayList<HashMap<String, String>> imageData = new ArrayList<>();
    public static String color = "none", balance = "auto";
    public static int Zoom_front_SeekBars = 0, Zoom_back_SeekBars = 0;
    public static String flash = "flash";
    public static boolean IS_FROM_INTENT = false;
    public static boolean flashEnabled = false;
    public static int coloritem = 0;
    public static int balanceitem = 0, iDisplayWidth = 100, screenWidth = 0;
    public static final String PIN = "pin";
    public static int screenHeight = 0;
    public static int PreviewPosition = 0;
    public static final String IS_ALARM_ACTIVE = "is_alarm_active";
    public static final String IS_CHARGER_SECURE_LOCK = "is_charger_secure_lock";

    public static final String IS_NEVER_ASK_BACK_DIALOG = "is_ask_back_dialog";

    public static final String SHOW_HIDEN_FOLDER = "show_hiden_folder";
    public static final String SHOW_HIDEN_PHOTOS = "show_hiden_images";
    public static final String SHOW_HIDEN_VIDEOS = "show_hiden_videos";
    public static final String IS_BATTERY_SECURE_LOCK = "is_battery_secure_lock";

    public static final String IS_ON_DEACTIVATE = "is_on_deactivate";
    public static final String IS_ALERT_ALL_READY = "is_alert_all_ready";
    public static final String IS_ALERTING = "is_alerting";
    /**
     * Used as a SharedPreferences file name by getGridSizePage1, not as a key.
     */
    public static final String GRID_SIZE_PAGE_1 = "Grid Size Page 1";
    /**
     * File name opened by getGridSizePage2; it keeps page 2 grid values apart from page 1.
     */
    public static final String GRID_SIZE_PAGE_2 = "Grid Size Page 2";
    public static final String SLIDE_EFFECT = "Slide Effects";
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String VIDEO_OPEN = "video open";
    /**
     * Used as the file name by both getSortingMain and getSortingSecond, so main and second sort
     * values share one file.
     */
    public static final String SORTING = "Sort by";
    public static final String IMGDATA = "img_list";

    public static boolean makeEffect = false;
    /**
     * Column counts for the normal and hidden home and second pages. Each starts at 4 until a
     * screen overwrites it.
     */
    public static int homePage_column = 4, secondPage_column = 4, hidden_homePage_column = 4, hidden_secondPage_column = 4;
    public static float home_pg_width = 100, home_pg_height = 100, second_pg_width = 100, second_pg_height = 100,
            hidden_home_pg_width = 100, hidden_home_pg_height = 100, hidden_second_pg_width = 100, hidden_second_pg_height = 100;
    /**
     * Shared album lists; selectionList holds the items currently picked so other screens can act
     * on the same set.
     */
    public static ArrayList<AlbumPhotos> selectionList = new ArrayList<>();
    public static ArrayList<AlbumPhotos> adapter_list = new ArrayList<>();
    public static ArrayList<Integer> list = new ArrayList<Integer>();
    public static String KEY_VIDEO_OPEN = "KEY_video open", KEY_GRID_PAGE_1 = "KEY_Grid_Page_1", KEY_GRID_PAGE_2 = "KEY_Grid_Page_2";
    public static int counter = 0, all_count = 0;

    /**
     * MediaStore order clause that sorts by the DATA column (the file path) in descending order.
     */
    public static String sortOrder = MediaStore.Images.Media.DATA + " DESC";
    public static ArrayList<HashMap<String, String>> albumList = new ArrayList<HashMap<String, String>>();
    public static ArrayList<String> albumList1 = new ArrayList<String>();
    public static ArrayList<HashMap<String, String>> imagePhotoList = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> sliding_imageList = new ArrayList<HashMap<String, String>>();
    public static int Sorting1 = 1, Sorting11 = 2, Sorting2 = 1, Sorting22 = 2, hidden_Sorting1 = 1, hidden_Sorting11 = 2, hidden_Sorting2 = 1, hidden_Sorting22 = 2;
    public static int truthAns = 0, falseAns = 0;

    public static boolean load = false, GalleryPhotoLoad = false, GalleryVideoLoad = false, loadAgainFavData = false;
    public static boolean is_loaded_hidden_folder = false, is_load_hiddenMedia = false, isTempShowHidden = false;
    public static boolean isOpenGalleryPreview = false;
    public static String IS_PREV_ACT_FAV = "isPrevActFavourite";
    public static int position = 0;
    /**
     * Set to true by every restart helper just before the launch intent is started.
     */
    public static boolean resume_flag = false;
    public static boolean isOpenSettingsDial = false;
    public static int my_photos_position = 0;

    public static String LOCK_ENBLE = "lock_enable";
    public static String LOCK_TYPE = "lock_type";
    public static String IS_ON_LOCK = "is_on_lock";

    public static String LOCK_PIN = "Pin Lock";
    public static String LOCK_PATTERN = "Pattern Lock";
    public static String LOCK_FINGER = "Finger Lock";

    public static String BACKUP_QUESTION = "backup quesion";
    public static String BACKUP_ANSWER = "backup answer";

    /**
     * Set to true by notshowlock and reset to false by checkFlagForLock.
     */
    public static boolean unLockApp = false;
    public static boolean is_click_more_app = false;
    public static ArrayList<restoreModle> restoreModles = new ArrayList<>();
    public static ArrayList<restoreModle> restoreModlesseall = new ArrayList<>();


    public static boolean isChangeTheme = false;
    public static String currentTheme = "light_theme";
    public static int primaryColor = 0;
    public static int accentColor = 0;
    public static int primaryTextColor = 0;
    public static int secondaryTextColor = 0;
    public static int headingTextColor = 0;
    public static boolean isStatusBarColored = true;
    public static boolean isNavigationBarColored = false;
    /**
     * SharedPrefs keys: colour the status bar (default on) and the navigation bar (default off)
     * with the theme's primary colour.
     */
    public static final String Status = "status_bar_colored";
    public static final String Navigation = "navigation_bar_colored";

    public static DrawableSticker TEXT_DRAWABLE;
    public static boolean isStickerTouch = false;
    public static boolean isStickerAvail = false;
    public static int STICKER_POSITION = 0;

    public static Bitmap CROPPED_IMAGE = null;
    public static Bitmap EDITED_IMAGE = null;
    public static int fromCamera = 0;
    public static Bitmap bitmapPhoto = null;
    public static int isfrom = 0;
    public static int SELECTED_VINTAGE_POS = 0, SELECTED_OVERLAY_POS = 0;
    public static ArrayList<View> View_List_Effects = new ArrayList<>();
    public static ArrayList<View> View_List_Vintage = new ArrayList<>();
    public static Bitmap IMAGE_BITMAP = null;
    public static Bitmap EFFECT_BITMAP = null;
    public static int EFFECT_BITMAP_OPACITY = 255;
    public static Uri BG_GALLERY = null;
    public static ArrayList<test> tests;
    public static boolean FONT_FLAG = false;
    public static String FONT_TEXT = "";
    public static String FONT_STYLE = "";
    public static String FONT_EFFECT = "6";
    /**
     * Default colour, held boxed as an Integer parsed once when the class loads.
     */
    public static Integer COLOR = Color.parseColor("#00BFFF");
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() +
            File.separator + "My Photo Sketch";
    public static int SelectStickerPosition = 0;
    public static Bitmap lAST_CONTRAST = null;
    public static int EXTRA_TYPE_MAIN = 0;

    public static boolean isDiasplyAsListHidden = false;
    public static String messageReturn = "no";
    public static boolean isclickRemove = false;
    public static boolean loadAgainFavData1 = true;
    public static int totalimage = 0, totalVideo = 0;
    public static String albums_img = "0";
    public static boolean isneedtoShaow = false;
    public static boolean isAppOpenAdShow = false;
    public static boolean isFromRating = false;
    /**
     * Outcome of the rate dialog: -1 until a smiley is picked in this process, 0 for a low rating,
     * 1 for GOOD or GREAT. onDismiss passes whatever value it holds to the listener.
     */
    public static int RATING = -1;


    /**
     * Takes the text after the last dot as the extension and lower-cases it before the MimeTypeMap
     * lookup. Example: "a/song.MP3" gives "mp3", whose MIME type starts with "audio/", so the
     * result is true. With no dot the whole path is looked up, which normally yields null and so
     * false.
     */
    public static Boolean IsAudioFile(Context context, String path) {
        Boolean result = false;
        String filename = path;
        // split drops trailing empty strings, so for "name." the array is just ["name"] and that
        // becomes the extension.
        String[] parts = filename.split("\\.");
        String extn = parts[parts.length - 1];
        if (extn != null) {
            // Now we can get file type
            String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extn.toLowerCase());
            Log.e("type", "" + fileType);
            if (fileType == null) {
                //Not mime type
            } else if (fileType.startsWith("audio/")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Relaunches the app's own launcher activity. FLAG_ACTIVITY_CLEAR_TOP removes any activities
     * above an existing instance of it in the task. resume_flag is set first so code that runs on
     * resume can see the restart.
     */
    public static void RestartApp(Activity activity) {
        Share.resume_flag = true;
        final PackageManager pm = activity.getBaseContext().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

    }

    /**
     * Returns true when the storage check passes. Otherwise it relaunches the app the same way
     * RestartApp does and returns false, so callers should stop their current work on false.
     */
    public static Boolean RestartAppForOnlyStorage(Activity activity) {
        if (!checkAndRequestPermissionsforstorage(activity, 1)) {
            Share.resume_flag = true;
            final PackageManager pm = activity.getBaseContext().getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Same as RestartAppForOnlyStorage, but the check also requires the camera permission through
     * checkAndRequestPermissions.
     */
    public static Boolean RestartAppStorage(Activity activity) {
        if (!checkAndRequestPermissions(activity, 1)) {
            Share.resume_flag = true;
            final PackageManager pm = activity.getBaseContext().getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * The previous dialog is dismissed before the reference is replaced, so two calls in a row
     * leave only the second one on screen. If show throws, for example on a finishing activity,
     * the error is only printed and the field still points at the new dialog.
     */
    public static void ShowProgressDialog(Activity _context, String title) {
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            dialog = new ProgressDialog(_context);
            dialog.setMessage(title);
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only checks permissions and requests nothing. It passes when at least one of WRITE or READ
     * external storage is granted and CAMERA is also granted. Trace: write denied, read granted,
     * camera granted makes the inner AND false, its negation true, so the result is true.
     */
    public static boolean checkAndRequestPermissions(Activity context, int checkCode) {

        return !(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
                !(ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Storage-only form of the check above: it passes when either WRITE or READ external storage
     * is granted.
     */
    public static boolean checkAndRequestPermissionsforstorage(Activity context, int checkCode) {
        return !(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Whatever its value before, unLockApp is false after this call; the two log lines record the
     * value before and after.
     */
    public static void checkFlagForLock() {
        Log.e("TAG", "before checkFlagForLock: " + unLockApp);
        if (Share.unLockApp) {
            Share.unLockApp = false;
        }
        Log.e("TAG", "after checkFlagForLock: " + unLockApp);
    }

    /**
     * Dismisses only while the dialog is showing. Errors are printed and swallowed, and the
     * reference is left as it was.
     */
    public static void closeDialog() {
        try {
            if (Share.dialogOpen != null && Share.dialogOpen.isShowing()) {
                Share.dialogOpen.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new file path is path_new + fileName joined with no separator, so path_new must end with
     * one; "/sdcard/Out/" with "a.jpg" gives "/sdcard/Out/a.jpg". mkdirs creates any missing
     * parent folders of path_new.
     */
    public static void copyPhotoTo(String path_old, String path_new, String fileName) {
        File fileNew = new File(path_new);
        if (!fileNew.exists()) {
            fileNew.mkdirs();
        }

        try {
            File oFile = new File(path_old);
            File nFile = new File(path_new + fileName);
            if (!nFile.exists()) {
                nFile.createNewFile();
            }

            // FileUtils.copyFile overwrites the empty file created just above. An IOException is
            // only logged, so the caller gets no signal that the copy failed.
            FileUtils.copyFile(oFile, nFile);

            Log.e("TAG", "CopyFileDone: " + fileName);


        } catch (IOException e) {
            Log.e("TAG", "onEvent: Error");
            e.printStackTrace();

        }

    }

    /**
     * Builds a dialog in the MyTheme style. A newly built dialog is not yet showing, so the else
     * branch shows it. The transparent background and custom layout are applied after show, and
     * the shown dialog is returned for the caller to dismiss.
     */
    public static ProgressDialog createProgressDialog(Context mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext, R.style.MyTheme);
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
                createProgressDialog(mContext);
            } else {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setProgressDrawable(new ColorDrawable(Color.parseColor("#E45E46")));
        dialog.setContentView(R.layout.progress_dialog_layout);
        return dialog;
    }

    /**
     * Primary colour by theme: black in the dark theme, otherwise the Config colour from
     * getAppPrimaryColor.
     */
    public static int getAPPThemWisePrimoryColor(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false)) {
            return context.getResources().getColor(R.color.black);
        } else
            return getAppPrimaryColor(context);
    }

    /**
     * Screen background for the theme: black in the dark theme, white otherwise.
     */
    public static int getBlckWight(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false)) {
            return context.getResources().getColor(R.color.black);
        } else
            return context.getResources().getColor(R.color.white);
    }

    /**
     * Reads the accent colour stored by Config under the current theme key. When that value equals
     * -657931, the colorAccent resource is returned instead.
     */
    public static int getAppAccentColor(Context context) {
        int primaryColor = Config.accentColor(context, getATEKey(context));
        if (primaryColor == -657931) {
            return context.getResources().getColor(R.color.colorAccent);
        } else
            return primaryColor;
    }

    /**
     * Maps the "dark_theme" preference (false when absent) to "light_theme" or "dark_theme". This
     * string is the key every Config colour lookup in this class uses, so each theme keeps its own
     * set of colours.
     */
    public static String getATEKey(Context context) {
        String ateKey;
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false)) {
            ateKey = "light_theme";
        } else {
            ateKey = "dark_theme";
        }
        return ateKey;
    }

    /**
     * Config primary colour for the current theme, with colorPrimary from resources when the
     * stored value is -657931.
     */
    public static int getAppPrimaryColor(Context context) {
        int primaryColor = Config.primaryColor(context, getATEKey(context));
        if (primaryColor == -657931) {
            return context.getResources().getColor(R.color.colorPrimary);
        } else
            return primaryColor;
    }

    /**
     * Same pattern for the dark primary colour, falling back to the colorPrimaryDark resource.
     */
    public static int getAppPrimaryDarkColor(Context context) {
        int primaryColor = Config.primaryColorDark(context, getATEKey(context));
        if (primaryColor == -657931) {
            return context.getResources().getColor(R.color.colorPrimaryDark);
        } else
            return primaryColor;
    }

    /**
     * Primary text colour for the current theme. The -657931 case falls back to colorPrimary, not
     * to a text colour resource.
     */
    public static int getAppPrimaryTextColor(Context context) {
        int primaryColor = Config.textColorPrimary(context, getATEKey(context));
        if (primaryColor == -657931) {
            return context.getResources().getColor(R.color.colorPrimary);
        } else return primaryColor;
    }

    /**
     * White in the dark theme. Otherwise it returns the Config text colour as is, with no -657931
     * fallback, unlike getAppPrimaryTextColor.
     */
    public static int getAppPrimaryTextColorSettings(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false))
            return context.getResources().getColor(R.color.white);
        return Config.textColorPrimary(context, getATEKey(context));
    }

    /**
     * Secondary text colour from Config, falling back to colorPrimary on -657931.
     */
    public static int getAppSecondaryTextColor(Context context) {
        int primaryColor = Config.textColorSecondary(context, getATEKey(context));
        if (primaryColor == -657931) {
            return context.getResources().getColor(R.color.colorPrimary);
        } else return primaryColor;
    }

    /**
     * Heading text colour from Config; here the -657931 case falls back to white.
     */
    public static int getAppHeaderColorColor(Context context) {
        int primaryColor = Config.textColorHeading(context, getATEKey(context));
        if (primaryColor == -657931) {
            return context.getResources().getColor(R.color.white);
        } else return primaryColor;
    }

    /**
     * Builds a file Uri first so that characters such as spaces are percent-encoded before
     * MimeTypeMap.getFileExtensionFromUrl reads the text after the last dot. The result is
     * lower-cased, so "/x/Photo.JPG" gives "jpg".
     */
    public static String getFileExtension(String url) {
        Uri uri = Uri.fromFile(new File(url));
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        return extension.toLowerCase();
    }

    /**
     * Private-mode preferences file named by GRID_SIZE_PAGE_1. All page 1 grid readers and writers
     * below go through it.
     */
    private static SharedPreferences getGridSizePage1(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(GRID_SIZE_PAGE_1, Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * Returns "" when the key has never been saved.
     */
    public static String getGridSizePage1String(Context context, String Ket) {
        return getGridSizePage1(context).getString(Ket, "");
    }

    private static SharedPreferences getGridSizePage2(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(GRID_SIZE_PAGE_2, Context.MODE_PRIVATE);
        return prefs;
    }

    public static String getGridSizePage2String(Context context, String Ket) {
        return getGridSizePage2(context).getString(Ket, "");
    }

    /**
     * Integer grid value for page 1; the caller's value is returned when the key is absent.
     */
    public static int getIntGridSizePage1(Context context, String Ket, int value) {
        return getGridSizePage1(context).getInt(Ket, value);
    }

    public static int getIntGridSizePage2(Context context, String Ket, int value) {
        return getGridSizePage2(context).getInt(Ket, value);
    }

    /**
     * Same file as getGridSizePage1String, but the caller supplies the default instead of "".
     */
    public static String getSaveGridSizePage1(Context context, String Ket, String setValue) {
        return getGridSizePage1(context).getString(Ket, setValue);
    }

    public static String getSaveGridSizePage2(Context context, String Ket, String setValue) {
        return getGridSizePage2(context).getString(Ket, setValue);
    }

    /**
     * Reads the shared SORTING file, falling back to the caller's default.
     */
    public static String getSaveSortingMain(Context context, String Ket, String setValue) {
        return getSortingMain(context).getString(Ket, setValue);
    }

    public static String getSaveSortingSecond(Context context, String Ket, String setValue) {
        return getSortingSecond(context).getString(Ket, setValue);
    }

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return null;
    }

    /**
     * Reads a sort value from the SORTING file, or "" when absent.
     */
    public static String getSortStringMain(Context context, String Ket) {
        return getSortingMain(context).getString(Ket, "");
    }

    public static String getSortStringSecond(Context context, String Ket) {
        return getSortingSecond(context).getString(Ket, "");
    }

    /**
     * Both getSortingMain and getSortingSecond open the same SORTING file. Main and second screen
     * values are told apart only by the keys callers pass, and reusing a key makes one overwrite
     * the other.
     */
    private static SharedPreferences getSortingMain(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SORTING, Context.MODE_PRIVATE);
        return prefs;
    }

    private static SharedPreferences getSortingSecond(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SORTING, Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * Hides the soft keyboard for the window the given view is attached to; the view must be
     * attached for its window token to be useful.
     */
    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Closes only the dialog made by ShowProgressDialog, and only if it is showing. The field
     * keeps its reference afterwards.
     */
    public static void hideProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Scans running app processes for one whose name equals this package and whose importance is
     * IMPORTANCE_FOREGROUND. A null process list counts as not in the foreground.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Per-theme flag from Config that says whether the navigation bar takes the theme colour.
     */
    public static boolean isColoredNAvigationBar(Context context) {
        return Config.coloredNavigationBar(context, getATEKey(context));
    }

    public static boolean isColoredStatusBar(Context context) {
        return Config.coloredStatusBar(context, getATEKey(context));
    }

    /**
     * Compares fully qualified class names against the running-services list. Integer.MAX_VALUE
     * passes no practical cap on how many entries are returned.
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Result is the negation of the stored IS_ADS_REMOVED boolean; loadAdsBanner uses it to decide
     * whether to request an ad.
     */
    public static boolean isNeedToAdShow(Context context) {
        SharedPrefs.contain(context, IS_ADS_REMOVED);
        return !SharedPrefs.getBoolean(context, IS_ADS_REMOVED);
    }

    /**
     * Keeps only the text before the first dot, so "a.b.jpg" becomes "a" and ".hidden" becomes an
     * empty string. Names with no dot come back unchanged.
     */
    public static String removeExt(Context context, String fileName) {
        if (fileName.contains(".")) {
            String[] Name = fileName.split("\\.");
            return Name[0];
        }
        return fileName;
    }

    /**
     * Same relaunch as RestartApp: sets resume_flag and starts the launch intent with CLEAR_TOP.
     */
    public static void restartApp(Activity activity) {
        Share.resume_flag = true;
        final PackageManager pm = activity.getBaseContext().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * getDir returns (creating if needed) an app-private folder, which Android names with an
     * "app_" prefix. The bitmap is written there as profile.png, replacing any earlier one. The
     * folder path is returned even when the bitmap is null, so callers must add "profile.png"
     * themselves.
     */
    public static String saveFaceInternalStorage(Context mContext, Bitmap bitmapImage) {
        // private app directory "imageDir"
        File directory = new ContextWrapper(mContext).getDir("imageDir", Context.MODE_PRIVATE);
        if (bitmapImage != null) {
            File mypath = new File(directory, "profile.png");
            Log.e("TAG", "" + mypath);

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(mypath);
                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("TAG", "Not Saved Image------------------------------------------------------->");
        }
        return directory.getAbsolutePath();
    }

    /**
     * commit writes synchronously on the calling thread; its boolean result is not checked here or
     * in the other save methods.
     */
    public static void saveIntGridSizePage1(Context context, String Ket, int value) {
        getGridSizePage1(context).edit().putInt(Ket, value).commit();
    }

    public static void saveIntGridSizePage2(Context context, String Ket, int value) {
        getGridSizePage2(context).edit().putInt(Ket, value).commit();
    }

    /**
     * Stores the value and returns the key it was given, not the value.
     */
    public static String saveSortMain(Context context, String Ket, String setValue) {
        getSortingMain(context).edit().putString(Ket, setValue).commit();
        return Ket;
    }

    public static String saveSortSecond(Context context, String Ket, String setValue) {
        getSortingSecond(context).edit().putString(Ket, setValue).commit();
        return Ket;
    }

    /**
     * String counterpart of saveIntGridSizePage1, written to the page 1 grid file.
     */
    public static void savegetGridSizePage1(Context context, String Ket, String setValue) {
        getGridSizePage1(context).edit().putString(Ket, setValue).commit();
    }

    public static void savegetGridSizePage2(Context context, String Ket, String setValue) {
        getGridSizePage2(context).edit().putString(Ket, setValue).commit();
    }

    public static void savePreferences1(String key, int value) {
        SharedPreferences preferences = getSharedPreferences("Shared_Activity1", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * APP_DIR_PATH is created before CHARGER_TONE_DIR_PATH because the charger folder sits inside
     * it and mkdir does not create parents. Each default is written only when its key is absent,
     * so settings the user already chose survive repeated calls. The alert flags start false and
     * the volume starts at 10.
     */
    public static void setChargerDefaultSharedPrefs(Context context) {
        if (!new File(APP_DIR_PATH).exists()) {
            new File(APP_DIR_PATH).mkdir();
        }

        File chargerDir = new File(CHARGER_TONE_DIR_PATH);
        if (!chargerDir.exists()) {
            chargerDir.mkdir();
        }
        if (!SharedPrefs.contain(context, IS_CHARGER_ALERT)) {
            SharedPrefs.savePref(context, IS_CHARGER_ALERT, false);
        }
        if (!SharedPrefs.contain(context, IS_CHARGER_SECURE_LOCK)) {
            SharedPrefs.savePref(context, IS_CHARGER_SECURE_LOCK, false);
        }
        if (!SharedPrefs.contain(context, CHARGER_ALERT_VOLUME)) {
            SharedPrefs.save(context, CHARGER_ALERT_VOLUME, 10);
        }
    }

    /**
     * Recolours the text cursor through reflection on private TextView and Editor fields. It reads
     * the cursor drawable resource id, fetches the Editor object, and tints the drawable with
     * SRC_IN so the cursor shape is filled with the given colour.
     */
    public static void setEditTextCursorColor(EditText view, int color) {
        try {
            // Get the cursor resource id
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            int drawableResId = field.getInt(view);

            // Get the editor
            field = TextView.class.getDeclaredField("mEditor");
            field.setAccessible(true);
            Object editor = field.get(view);

            // Get the drawable and set a color filter
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableResId);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // From API 28 the editor holds one drawable in mDrawableForCursor; earlier versions
            // expect an array of two in mCursorDrawable. Any reflection failure is swallowed and
            // leaves the cursor as it was.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                field = editor.getClass().getDeclaredField("mDrawableForCursor");
                field.setAccessible(true);
                field.set(editor, drawable);
            } else {
                Drawable[] drawables = {drawable, drawable};
                // Set the drawables
                field = editor.getClass().getDeclaredField("mCursorDrawable");
                field.setAccessible(true);
                field.set(editor, drawables);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * On API 26 and above it creates the "service_channel" channel (creating an existing channel
     * again does not duplicate it) and builds a notification with the app icon and empty title and
     * text. Below API 26 it returns null, so callers must handle null.
     */
    public static Notification setNotification(Context context) {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.e("onCreate: ", "in notification");
            String NOTIFICATION_CHANNEL_ID = "service_channel";
            String channelName = "Channel title";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
            notification = notificationBuilder.setSmallIcon(context.getApplicationInfo().icon).setContentTitle("").setContentText("").build();
        }
        return notification;
    }

    /**
     * Title and message are wrapped in font tags whose colour is the theme primary colour's int
     * value. The button colour is set after show because getButton only has a button to return
     * once the dialog is shown.
     */
    public static void showAlert(final Context context, String MSG) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyAlertDialog_22)
                .setTitle(Html.fromHtml("<font color='" + getAppPrimaryColor(context) + "'>" + context.getString(R.string.app_name) + "</font>"))
                .setMessage(Html.fromHtml("<font color='" + getAppPrimaryColor(context) + "'>" + MSG + "</font>"))
                .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getAppPrimaryColor(context));
    }

    /**
     * Returns true when MemoryUtil reports enough free storage. Otherwise it shows a
     * non-cancelable alert, sets isOpenSettingsDial to true and returns false. Either button
     * clears the flag.
     */
    public static boolean showMemoryAlert(final Context context) {
        if (!MemoryUtil.isFreeStorageAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialog);
            builder.setTitle(Html.fromHtml("<font color='" + getAppPrimaryColor(context) + "'>Not Enough Space</font>"))
                    .setMessage(Html.fromHtml("<font color='" + getAppPrimaryColor(context) + "'>Sorry your device memory have not enough space to perform any task. Please free up some storage space.</font>"))
                    .setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isOpenSettingsDial = false;
                            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an
                            // activity.
                            Intent settingsIntent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(settingsIntent);
                        }
                    }).setNegativeButton(Html.fromHtml("<b>CANCEL<b>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isOpenSettingsDial = false;
                            // CANCEL calls this method again, so while storage stays low the alert
                            // reappears and the user can leave it only by freeing space or going
                            // through OK to settings.
                            showMemoryAlert(context);
                        }
                    }).setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getAppPrimaryColor(context));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getAppPrimaryColor(context));
            isOpenSettingsDial = true;
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the dialog without showing it; the caller calls show and dismiss. An empty str hides
     * the text view. str must not be null, because equals is called on it.
     */
    public static Dialog showProgress(Context c, String str) {
        Dialog a = new Dialog(c, R.style.MyTheme);
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        a.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(c);
        View view = inflater.inflate(R.layout.dialog_progress, null);
        a.setContentView(view);
        TextView text = (TextView) view.findViewById(R.id.text);
        if (str.equals("")) {
            text.setVisibility(View.GONE);
        } else {
            text.setText(str);
        }
        a.setCancelable(false);
        return a;
    }

    /**
     * Builds the same unshown, non-cancelable dialog from dialog_progress as showProgress, with
     * the same empty-string and null rules.
     */
    public static Dialog showProgressloading(Context c, String str) {
        Dialog a = new Dialog(c, R.style.MyTheme);
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        a.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(c);
        View view = inflater.inflate(R.layout.dialog_progress, null);
        a.setContentView(view);
        TextView text = (TextView) view.findViewById(R.id.text);
        if (str.equals("")) {
            text.setVisibility(View.GONE);
        } else {
            text.setText(str);
        }
        a.setCancelable(false);
        return a;
    }

    /**
     * Shown only while SharedPrefs holds true for IS_NEED_TO_SHOW_RATE_DIALOG (true when absent).
     * The listener is called from onDismiss with RATING. If the dismiss button closes the dialog,
     * RATING keeps its earlier value, which is -1 if nothing was rated in this process.
     */
    public static void show_Rate_Dialog(Activity activity, onRateListener listener) {
        if (SharedPrefs.getBoolean(activity, "IS_NEED_TO_SHOW_RATE_DIALOG", true)) {
            Dialog c = new Dialog(activity);

            c.requestWindowFeature(Window.FEATURE_NO_TITLE);
            c.setCancelable(false);
            c.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            c.setContentView(R.layout.dialog_rate_app);

            SmileRating ratingSmile = (SmileRating) c.findViewById(R.id.smile_rating);
            TextView top_text = (TextView) c.findViewById(R.id.toptext);
            c.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    listener.onRate(RATING);
                }
            });
            Button btnCancel = (Button) c.findViewById(R.id.btn_dismiss);
            LinearLayout ll_main = (LinearLayout) c.findViewById(R.id.ll_main);

            // The cast requires the dismiss button's background to be a GradientDrawable. Its fill
            // and stroke are set to black in the dark theme and to the primary colour otherwise.
            GradientDrawable shape = (GradientDrawable) btnCancel.getBackground();
            ll_main.setBackgroundColor(activity.getResources().getColor(R.color.white));

            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("dark_theme", false)) {
                shape.setColor(activity.getResources().getColor(R.color.black));
                top_text.setTextColor(activity.getResources().getColor(R.color.black));
                shape.setStroke(1, activity.getResources().getColor(R.color.black));
            } else {
                shape.setColor(getAppPrimaryColor(activity));
                top_text.setTextColor(getAppPrimaryColor(activity));
                shape.setStroke(1, getAppPrimaryColor(activity));
            }

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        c.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ratingSmile.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
                @Override
                public void onSmileySelected(int i, boolean b) {
                    // BAD, OKAY and TERRIBLE set RATING to 0 and call the listener with 0
                    // directly; the onDismiss that follows calls it again with 0. GOOD and GREAT
                    // set RATING to 1 and rely on onDismiss alone to report 1, then open the store
                    // listing. Each branch sets RATING before dismiss, so the dismiss callback
                    // sees the new value.
                    switch (i) {
                        case SmileRating.BAD:
                            isRateDone(activity);
                            SharedPrefs.save(activity, "review", "yes");
                            RATING = 0;
                            listener.onRate(0);
                            c.dismiss();
                            break;
                        case SmileRating.GOOD:
                            RATING = 1;
                            isRateDone(activity);
                            SharedPrefs.save(activity, "review", "yes");
                            c.dismiss();
                            rate_app(activity);
                            break;
                        case SmileRating.GREAT:
                            RATING = 1;
                            isRateDone(activity);
                            SharedPrefs.save(activity, "review", "yes");
                            c.dismiss();
                            rate_app(activity);
                            break;
                        case SmileRating.OKAY:
                            isRateDone(activity);
                            SharedPrefs.save(activity, "review", "yes");
                            RATING = 0;
                            listener.onRate(0);
                            c.dismiss();
                            break;
                        case SmileRating.TERRIBLE:
                            isRateDone(activity);
                            SharedPrefs.save(activity, "review", "yes");
                            RATING = 0;
                            listener.onRate(0);
                            c.dismiss();
                            break;
                    }
                }
            });
            c.show();
        }
    }

    /**
     * Long toast with a fixed message; unlike showMemoryAlert, it shows nothing else and offers no
     * route to settings.
     */
    public static void showfullSpaceToast(Context context) {
        Toast.makeText(context, "Sorry your device memory have not enough space for perform this task", Toast.LENGTH_LONG).show();
    }

    /**
     * True only on API 23 and above when a FingerprintManager exists, the hardware is detected and
     * at least one fingerprint is enrolled. Every other case returns false.
     */
    public static boolean supportFingerPrint(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
            if (fingerprintManager != null) {
                if (!fingerprintManager.isHardwareDetected()) {
                    return false;
                } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                    return false;
                } else
                    return true;
            }
            return false;
        } else
            return false;
    }

    /**
     * Does nothing when isNeedToAdShow is false. Otherwise it builds a request that registers a
     * list of test device ids and loads it into the given AdView.
     */
    public static void loadAdsBanner(final Activity activity, final AdView adView) {
        if (Share.isNeedToAdShow(activity)) {
            try {
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382")
                        .addTestDevice("41C7500B51539A9F5CB0AD3B3A41AD16")
                        .addTestDevice("646FBA6DCE0A2D59552E7E72610DE593")
                        .addTestDevice("95B94B007F385721093A7BE695E48883")
                        .addTestDevice("F9701196F3115D65D5AFA961BDCE26EE")
                        .addTestDevice("4C2AA336CD5A9D7D6E9AD8791FDB0D02")
                        .addTestDevice("557715FD6DCC0A657495268D670050E3")
                        .addTestDevice("A7AECF43063412B5CCA58A5432CBB0FA")
                        .addTestDevice("786649AFBC9C50DABDBB1EF6A20E9DAA")
                        .addTestDevice("C48EA46B470B17C1F344B07BED318179")
                        .addTestDevice("56A97CB92682EF8B74475A240BF15B5D")
                        .addTestDevice("BE141496BC4055E2E7FB626069B35953")
                        .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                        .addTestDevice("BBC106D11EEBE0A936D497469F085C62")
                        .addTestDevice("E5C66857DC9A61C466D570475B2E8A23")
                        .addTestDevice("867F4054AA1317A05F43AD7DDFC9ADA6")
                        .addTestDevice("AC17DF86093EDE2F327F3061ED385AEF")
                        .addTestDevice("8681FBA75C1D70011FED35F833588AAA")
                        .addTestDevice("C48EA46B470B17C1F344B07BED318179")
                        .addTestDevice("517048997101BE4535828AC2360582C2")
                        .addTestDevice("8B3A16A31B8D393817AD36D20B3EE170")
                        .addTestDevice("BFBCE6D6AFA583640EC661D6EEC95E11")
                        .addTestDevice("EBA06B4A59FC4CBAADE6BB3D468E9AF4")
                        .addTestDevice("CE4BF08FF7DD10A9C36F2F98AC55C13F")
                        .addTestDevice("BBC106D11EEBE0A936D497469F085C62")
                        .addTestDevice("DDC422D88ACF61BD81E9295F24402181")
                        .addTestDevice("B06AFB9BDE24C387721D9143CC3ECEF3")
                        .addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382")
                        .addTestDevice("193CC0D6677ADA1AC83B2C7B04768599")
                        .addTestDevice("EBA06B4A59FC4CBAADE6BB3D468E9AF4")
                        .addTestDevice("1C8B454D6FA4F9ADEBCDBC0D6C162B86")
                        .addTestDevice("35A8984B401AD9217BA8D9EC5D095A06")
                        .addTestDevice("C06FD03A4E58A7B183A66447BB68281A")
                        .addTestDevice("A8607A373B37F072E29816D05C89DB38")
                        .addTestDevice("2A838CD4F312D35690058DA22D94C95E")
                        .addTestDevice("DD4315BF5EF9E5C10A6E91FB7CE843DC")
                        .addTestDevice("2B787A56149F6D1E4612777A2FD67A30")
                        .addTestDevice("2C8962D317BCF6DA435127D7577A6A79")
                        .addTestDevice("F5042E8D4D7BDEDD4BA7C92C38C45603")
                        .addTestDevice("21F0F0BE366659A26DD7825720ADDFC2")
                        .addTestDevice("55D962DE8D3B24CD6018AB0DE230F7A6")
                        .addTestDevice("358595BBB48D52E22049363A304A2687")
                        .addTestDevice("A45FD04670BBEEBCC0C7B6BB068C1F25")
                        .addTestDevice("1D2C287833EDA32620892CF7C00F4EFD")
                        .addTestDevice("2B16593B10F1ECC54483C5A1F337ECA2")
                        .addTestDevice("4143A8E4F04C796004C59747316F4A70")
                        .addTestDevice("4E5EB1FA6252F39D5E743BF574F19EE7")
                        .addTestDevice("E3D6D58333A577D9186EE64FCF68C4DC")
                        .addTestDevice("1532571651D5010A546A41E500B34E16")
                        .addTestDevice("3727CF87533D698ED75AE2AB201D262C")
                        .addTestDevice("F837215A91BACBC8CB1D3781D67DDBAD")
                        .addTestDevice("744175DDDACBD6BD8DE72ECE8301F456")
                        .addTestDevice("E211E731C65A41C574D71FF9BFB095DF")
                        .addTestDevice("8D13A5881FE1F5BC078DB30FBA5E6229")
                        .addTestDevice("C98157A21DCD5250133FDB7ED0ED48D5")

                        .build();

                adView.loadAd(adRequest);
                // The listener hides the AdView when a load fails and shows it when a load
                // succeeds, so the banner takes no space unless an ad is present. Other callbacks
                // only log.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Log.e("ADVIEW:", "onAdClosed");
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        adView.setVisibility(View.GONE);
                        Log.e("ADVIEW:", "onAdFailedToLoad");
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                        Log.e("ADVIEW:", "onAdLeftApplication");
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adView.setVisibility(View.VISIBLE);
                        Log.e("ADVIEW:", "onAdLoaded");
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        Log.e("ADVIEW:", "onAdOpened");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets is_click_more_app and unLockApp to true; checkFlagForLock is the method that clears
     * unLockApp again.
     */
    public static void notshowlock() {
        Share.is_click_more_app = true;
        unLockApp = true;
    }

    /**
     * Stores BOOLEAN and RATE_DONE as true and sets isFromRating. It does not change
     * IS_NEED_TO_SHOW_RATE_DIALOG, which is the key show_Rate_Dialog checks.
     */
    public static void isRateDone(Context context) {
        Share.isFromRating = true;
        SharedPrefs.savePref(context, "BOOLEAN", true);
        SharedPrefs.savePref(context, "RATE_DONE", true);
    }

    /**
     * Replaces dialogOpen with a new non-cancelable wait dialog that shows "Please wait...". The
     * previous dialog is not dismissed here, and closeDialog acts only on the latest one.
     */
    public static void openDialog(Context context) {
        try {
            dialogOpen = new Dialog(context);
            dialogOpen.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogOpen.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogOpen.setContentView(R.layout.dialog_progress);
            dialogOpen.setCancelable(false);
            dialogOpen.setCanceledOnTouchOutside(false);
            dialogOpen.show();
            TextView text_wait = (TextView) dialogOpen.findViewById(R.id.text);
            text_wait.setText("Please wait...");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tries the market: scheme first. When no app can handle it, ActivityNotFoundException leads
     * to the web store URL for the same package name.
     */
    public static void rate_app(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException anfe1) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }

    /**
     * Callback from show_Rate_Dialog. It receives 0 for a low rating, 1 for GOOD or GREAT, or the
     * earlier RATING value (initially -1) when the dialog is closed without a choice.
     */
    public interface onRateListener {
        void onRate(int ratingValue);
    }
}
