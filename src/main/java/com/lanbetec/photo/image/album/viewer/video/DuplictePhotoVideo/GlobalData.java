/*
 * Holds process-wide state as public static fields that the app's screens share. It includes
 * bitmaps handed from one screen to the next, mode flags, preference key strings, storage paths
 * and activity references. Values last until some caller overwrites them or the process ends. The
 * helper methods fall into two groups. Permission checks only read the current grant state, and
 * the Restart* wrappers relaunch the app's launch activity when their check fails. File helpers
 * classify names by extension, build the audio cutter folder path and write a bitmap as a PNG
 * under the image folder.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GlobalData {
    //App ID
    public static int APP_ID = 26;
    /**
     * This constant has the same value as APP_ID, but APP_ID is mutable and can drift from it at
     * runtime; APPID cannot.
     */
    public static final int APPID = 26;
    public static Bitmap endbitmap;


    public static Bitmap startbitmap;
    public static String Transparent_Activity_Context = "";

    private static SharedPreferences prefs;
    public static Matrix matrix;
    public static int pager_position;
    public static int minX, minY, maxX, maxY;
    public static String recording_path = "";
    public static Boolean flag_return_main = false;
    public static Boolean flag_return_splash = false;
    public static Boolean flag_return_splash2 = false;
    public static Boolean call_offline = false;
    public static Boolean app_center = false;
    public static int counte_full_screen_add = 0;
    public static int counter_main = 0;
    public static Activity FullScreenAdActivity;
    public static int screenWidth;
    public static int screenHeight;
    public static String key_blocklist = "clap_blocklist";
    public static String key_blocklist2 = "clap_blocklist";
    public static String key_pdtitle = "clap_pdtitle";
    public static String key_contact = "clap_contact";
    public static String key_contact2 = "clap_contact2";
    public static String key_mdataaarya = "clap_mdataaarya";
    public static String key_mdataaarya2 = "clap_mdataaarya2";
    public static String sound = "sound";
    public static String vibration = "viration";
    public static int count = 0;
    public static String count_key = "countkey";
    /**
     * Maps integer keys to the integers stored next to soundPool. The loaded flag below is kept by
     * the caller, because nothing in this class sets or reads it.
     */
    public static HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();
    public static SoundPool soundPool;
    public static boolean loaded = false;
    /**
     * Name of the shared preferences file. The MY_ and upper-case key constants that follow are
     * entry names inside it, not values.
     */
    public static final String MY_PREF = "clap_to_find_phone_shared_prefs";
    public static final String MY_ENABLE = "MY_ENABLE";
    public static final String MY_SHOW_NOTIFICATION = "MY_SHOW_NOTIFICATION";
    public static final String PITCH_SOUND = "pitch_sound";
    public static final String SPEED_CONTROL = "speed_control";
    public static final String IS_CONTROL_SPEED = "is_control_speed";
    public static final String CALLER_ANNOUNCE = "caller_name_announce";
    public static final String TEXT_CALLER_BEFORE = "text_caller_before";
    public static final String TEXT_CALLER_AFTER = "text_caller_after";
    public static final String SMS_ANNOUNCE = "sms_announce";
    public static final String SMS_CONTENT_ANNOUNCE = "sms_content_announce";
    public static final String TEXT_SMS_BEFORE = "text_sms_before";
    public static String VOLUME = "volume";
    public static final String TEXT_SMS_AFTER = "text_after_sms";
    public static final String SPEAKER_VOL = "speaker_volume";
    public static String SOUND_TYPE = "sound_type";
    public static final String LAST_REPEAT = "last_repeat";
    public static int lastRepeat_no = 0;
    public static int lastRepeat_no_sms = 1;
    public static final String LAST_REPEAT_SMS = "last_repeat_sms";
    public static boolean background = false;
    /**
     * Computed once, when the class is initialized, from the external storage root, so a storage
     * change after that is not seen. It nests one folder below CLAP_TONE_DIR_PATH.
     */
    public static String TONE_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "Clap to Find Phone" + File.separator + "Dont Touch My Phone";
    public static String CLAP_TONE_DIR_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "Clap to Find Phone";
    public static int Tone_Pos = 0;
    public static String Tone_Pos_name = "";
    public static PowerManager.WakeLock wakeUnLock = null;
    public static PowerManager.WakeLock wakeLock = null;
    public static boolean IsFromDontTouchAlarm = false;
    public static boolean isCallBrdcastAlive = false;
    public static boolean isLockBrdcastAlive = false;
    public static ArrayList<Ringtone> ringtones = new ArrayList<>();
    public static String Key_RINGTONE = "KEY_RINGTONE";
    public static ArrayList<Ringtone> ringtones2 = new ArrayList<>();
    public static String Key_RINGTONE2 = "KEY_RINGTONE2";
    public static boolean IsFromNotification = false;
    public static boolean ISFROMCALL;
    public static String imagefrominsert = "";
    public static Boolean onback = false;
    public static Uri editedImageUri;
    public static Uri ringtone = null;
    public static String ntv_inglink;
    public static String ntv_img;
    public static Bitmap bitmaHandle = null;
    public static final Boolean INCOMMING = true;
    public static boolean GPS = false;
    public static boolean SearchNumberFalg = false;
    public static boolean ISDcountyFalg = false;
    public static boolean ISDcodeFalg = false;
    public static boolean STDbtcityFalg = false;
    public static boolean STDbtcodeFalg = false;
    public static String Key_INCOMMING = "KEY_incomming";
    public static String Key_GPS = "key_gps";
    public static String Key_OUTGOING = "outging";
    public static String Key_AFTERCALL = "aftercall";
    public static String Key_position = "Notification_Position";
    public static String Package = "com.photo.blender.mixer.merger.shape.background";
    public static String msg;
    public static boolean is_ad_load2 = false;
    public static String timg;
    public static String tvideo;
    public static String taudio;
    public static String insta_id;
    public static String insta_access_token;
    public static String imageUrl;
    public static ArrayList<File> al_my_photos = new ArrayList<>();
    public static String App_name = "Photo Blender";
    /**
     * Evaluated when the class loads, using App_name's value at that moment. Reassigning App_name
     * later leaves this path and IMAGE_PATH_forCrop unchanged.
     */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + App_name;
    /**
     * Sibling of IMAGE_PATH with a "_Crop" suffix, placed directly under the external storage root
     * rather than inside IMAGE_PATH.
     */
    public static final String IMAGE_PATH_forCrop = Environment.getExternalStorageDirectory().getPath() + File.separator + App_name + "_Crop";
    public static Uri BG_GALLERY = null;
    public static String BASE_URL_APPS = "http://apps.example/artwork_apps/api";
    public static Bitmap bitmap;
    public static Bitmap bitmap_backgnd;
    public static Bitmap SELECTED_BITMAP;
    public static Bitmap EDITED_IMAGE;
    public static Bitmap bitmapPhoto;
    public static Bitmap faceBitmap;
    public static ArrayList<File> al_ad_full_image_from_storage = new ArrayList<>();
    public static ArrayList<String> al_ad_full_image_name = new ArrayList<>();
    public static boolean is_button_click = false;
    public static ArrayList<String> al_ad_package_name = new ArrayList<>();
    public static boolean isDismission = false;
    public static Boolean actionmodeactive = false;
    public static String Ghost_PhotoEditor_Activity = "";
    public static int AD_index;
    public static boolean isFromBack = false;
    public static String current_pos;
    public static String default_from = "";
    public static String is_from = "all_albums";
    public static boolean is_home_back = true;
    public static int BrokenScreen_no;
    public static boolean ChangeAppID;
    public static Boolean PhoneState;
    public static ArrayList<String> saveList = new ArrayList<String>();
    public static boolean is_bg_selected;
    public static boolean is_camera_backgroud;
    public static int screen_width;
    public static int screen_height;
    public static int selectGalleryImgPos = 0;

    public static Bitmap bitmap_of_gallery;
    public static Bitmap bitmap_of_back;
    public static Bitmap img;



    public static RelativeLayout rl_bg_img;

    public static int selectedColor;


    /**
     * Background modes a screen can switch between. modeBackground below starts at NONE until some
     * caller assigns another value.
     */
    public static enum MODE_BACKGROUND {NONE, COLOR, BGIMAGE, CAMETA}

    public static MODE_BACKGROUND modeBackground = MODE_BACKGROUND.NONE;

    public static boolean is_social = false;
    public static boolean is_more_apps = false;
    public static boolean is_start = false;
    public static Boolean APD_FLAG = false;
    public static List<Drawable> suitListAsset = new ArrayList<>();

    public static boolean isFromHomeAgain = false;

    public static boolean isFromHomeForChange = false;

    public static ArrayList<File> al_my_photos_photo = new ArrayList<>();
    public static int my_photos_position = 0;

    public static ArrayList<File> al_my_photos_favourite = new ArrayList<>();
    public static int my_favourite_position = 0;
    public static String Fragment ="MyPhotosFragment";

    public static int STICKER_POSITION = 0;
    public static boolean FONT_FLAG = false;
    public static String FONT_TEXT = "";
    public static String FONT_STYLE="";
    public static String FONT_EFFECT = "6";
    /**
     * Parsed once at class load. Color.parseColor turns the "#RRGGBB" string into an opaque ARGB
     * int.
     */
    public static Integer COLOR = Color.parseColor("#00BFFF");
    public static boolean isStickerTouch = false;
    public static boolean isStickerAvail = false;

    public static boolean is_button_click1 = false;

    public static boolean photochangeflag = false;

   public static String BG_FILE_NAME = "effect.png";

    public static boolean isEraser = false;
    public static boolean StickerClick = false;


    public static boolean isFromSymbol = false;

    public static String CATEGORY_NAME = "Flower";

    public static Boolean CUSTOMECOLOR = false;
    public static Integer SYMBOL = null;
    public static boolean SYMBOL_FLAG = false;
    public static String is_Used = "";

    public static boolean HDPI_FLAG = false;

    public static boolean isDDLJ = false;
    public static boolean isPAPA = false;
    public static boolean isGujabi = false;
    public static boolean isFromDefaultFRomBack = false;
    public static boolean ImageGet = false;

    public static String ACESS = "contact & calls";
    public static boolean REFRRESS = false;
    public static boolean FIRSTTIME = false;


    public static Boolean Call = true;
    public static Drawable CROP_BITMAP_SetStickerActivity = null;
    public static boolean textcollege = false;
    public static Bitmap BG = null;
    public static Bitmap MAIN_IMAGE = null;
    public static boolean main_flag = true;
    public static boolean CALL_DISPLAYED = false;
    public static boolean isFromActvityIsPhotoDetail = false;
    public static boolean CAMERA_FLAG = false;
    public static String Mobilenumber = "";
    public static boolean isFromGallery = false;
    public static Bitmap SELECTED_IMAGE = null;
    public static Bitmap SELECTED_IMAGETEXT = null;

    public static boolean textcollege_FLAG = false;
    public static boolean Done = false;
    public static boolean done = false;

    public static Bitmap newbitmapForCall = null;
    public static Bitmap CROPPED_IMAGE = null;

    public static boolean isFromStart = false;
    public static boolean click_on_image = false;
    public static boolean click_on_choose_image = false;
    public static ArrayList<String> lst_album_image = new ArrayList<>();

    public static boolean isFromDefault = false;
    public static boolean setSticketImagecemera =false;
    public static boolean setSticketImagegallary =false;

    public static boolean isInForeGround = false;
    public static String BrokenScreen_action = "touch";
    public static String Name_of_choosed_weapon = "GUN";
    public static String image_path;
    //Splash Activity Context
    public static Activity Splash_Activity_Context;
    public static Activity Splash_Menu_Activity_Context;
    public static Activity Main_Activity_Context;
    public static int Viewpager_state = 0;
    public static MotionEvent event;
    public static int valueint;
    public static String value;
    public static Activity fullscreenn;
    public static Activity activity;
    public static Activity SplashhomeActivity;
    public static boolean clickable = true;

    /**
     * All members that do work are static, so an instance adds nothing beyond access to the inner
     * KEYNAME class.
     */
    public GlobalData() {
    }

    /**
     * Classifies a file name as audio from the text after its last dot, not from the file's
     * contents. A name with no dot is looked up whole as the extension. An empty name gives an
     * empty extension with no MIME type, so the result is false. A null name throws on split.
     */
    public static Boolean IsAudioFile(Context Mcontext, String name) {

        String type = null;
        // split drops trailing empty pieces, so "song." splits to ["song"] and "song" itself is
        // treated as the extension.
        String[] arr = name.split("\\.");
        // For "track.Final.MP3" this is "MP3". It is lower-cased before lookup, so case in the
        // name does not matter.
        String extension = arr[arr.length - 1];

        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            // An extension the platform's MIME table does not know yields null; it is rejected
            // here before the prefix test.
            if (type == null)
                return false;
            if (type.startsWith("audio/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the storage and camera check in checkAndRequestPermissionss passes.
     * Otherwise it starts the app's launch activity again and returns false, so the caller should
     * stop its own work when it sees false.
     */
    public static Boolean RestartApp(Activity mContext) {
        if (checkAndRequestPermissionss(mContext, 1)) {
            return true;
        } else {
            // Resolves the activity the launcher would open for this same package. That activity
            // is the one restarted.
            Intent intent = mContext.getBaseContext().getPackageManager().getLaunchIntentForPackage(mContext.getBaseContext().getPackageName());
            // CLEAR_TOP finishes any activities above an existing instance of the launch activity
            // in the task, so the user lands on it instead of on a new copy stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
            return false;
        }

    }

    /**
     * Its check, checkAndRequestPermissionsBoth, returns false in every case. This method
     * therefore always relaunches the app and returns false.
     */
    public static Boolean RestartAppBoth(Activity mContext) {
        if (checkAndRequestPermissionsBoth(mContext, 1)) {
            return true;
        } else {
            Intent intent = mContext.getBaseContext().getPackageManager().getLaunchIntentForPackage(mContext.getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
            return false;
        }

    }

    /**
     * Passes when at least one of the contacts, call, phone-state or SMS permissions is granted.
     * It relaunches the app only when all four are denied.
     */
    public static Boolean RestartAppBothMainActvity(Activity mContext) {
        if (checkAndRequestPermissionsBothMainActfgity(mContext, 2)) {
            return true;
        } else {
            Intent intent = mContext.getBaseContext().getPackageManager().getLaunchIntentForPackage(mContext.getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
            return false;
        }
    }

    /**
     * Behaves like RestartApp; its check applies the same storage and camera rule.
     */
    public static Boolean RestartAppHome(Activity mContext) {
        if (checkAndRequestPermissionsHome(mContext, 1)) {

            return true;
        } else {
            Intent intent = mContext.getBaseContext().getPackageManager().getLaunchIntentForPackage(mContext.getBaseContext().getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
            return false;
        }

    }


    /**
     * Reads grant state without asking the user. It returns false only when write and read storage
     * are both denied, so either one being granted is enough to pass. The permission_code argument
     * does not change the result.
     */
    public static boolean checkAndRequestPermissions(Activity mContext, int permission_code) {
        int write = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int write2 = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        if (write != PackageManager.PERMISSION_GRANTED && write2 != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Constant false regardless of the activity or code passed. This drives RestartAppBoth down
     * its relaunch branch.
     */
    private static boolean checkAndRequestPermissionsBoth(Activity mContext, int permission_code) {
        return false;
    }

    /**
     * Each grant result is logged at error level before the decision. PERMISSION_GRANTED is 0 and
     * denied is -1, so the log shows 0 for granted.
     */
    public static boolean checkAndRequestPermissionsBothMainActfgity(Activity mContext, int permission_code) {
        int write = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_CONTACTS);
        Log.e("TAG", "checkAndRequestPermissionsBothMainActfgity: " + write);
        int write2 = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE);
        Log.e("TAG", "checkAndRequestPermissionsBothMainActfgity: " + write2);
        int pp = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        Log.e("TAG", "checkAndRequestPermissionsBothMainActfgity: " + pp);
        int sp = ContextCompat.checkSelfPermission(mContext, Manifest.permission.SEND_SMS);
        Log.e("TAG", "checkAndRequestPermissionsBothMainActfgity: " + sp);
        // Uses OR, so a user who granted only SEND_SMS, for example, still passes.
        return write == PackageManager.PERMISSION_GRANTED ||
                write2 == PackageManager.PERMISSION_GRANTED ||
                pp == PackageManager.PERMISSION_GRANTED ||
                sp == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requires at least one of the two storage permissions and also the camera. With read granted,
     * write denied and camera denied, the storage test is passed and the result is false from the
     * camera test.
     */
    public static boolean checkAndRequestPermissionsHome(Activity mContext, int permission_code) {
        int write = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int write2 = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int write3 = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);

        if (write != PackageManager.PERMISSION_GRANTED && write2 != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else return write3 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same logic as checkAndRequestPermissionsHome: at least one storage permission plus the
     * camera. It is the check used by RestartApp.
     */
    public static boolean checkAndRequestPermissionss(Activity mContext, int permission_code) {
        int write = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int write2 = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int write3 = ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA);

        if (write != PackageManager.PERMISSION_GRANTED && write2 != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else return write3 == PackageManager.PERMISSION_GRANTED;
    }

    public static void fetchHeyZapAd() {
    }

    /**
     * Builds the folder path only; it does not create the folder. java.io.File normalizes the
     * doubled slash to a single separator.
     */
    public static File getAudioCutterDir() {
        return new File(Environment.getExternalStorageDirectory() + "//" + "Audio_Cutter");
    }
    public static final String Audio_Cutter = "/Audio_Cutter";
    /**
     * Absolute form of the Audio_Cutter folder under the external storage root.
     */
    public static String getAudioCutterDirPath() {
        return getAudioCutterDir().getAbsolutePath();
    }

    /**
     * Wrapping the name in a file Uri turns characters such as spaces into escaped form before the
     * extension is extracted. The result is lower-cased, and an empty string is returned when no
     * extension is found.
     */
    public static String getFileExtension(String fileName) {
        Uri uri = Uri.fromFile(new File(fileName));

        String type = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase();

        return type;
    }

    /**
     * Keeps the text before the first dot, not the last. "clip.final.mp3" gives "clip", and
     * ".hidden" gives an empty string. A name with no dot is returned unchanged.
     */
    public static String removeExt(Context activity, String name) {
        if (name.contains(".")) {
            String[] sciptName = name.split("\\.");
            return sciptName[0];
        }
        return name;
    }

    public static void setDefaultSharedPrefs(Context Mcontext) {

    }

    /**
     * Writes the bitmap as a PNG to IMAGE_PATH/.tempImage/profile.PNG, which is under external
     * storage despite the method name. Each call overwrites the same file. It returns the folder
     * path, not the file path, and returns null when any step throws.
     */
    public static String saveToInternalStorage(Bitmap bitmapImage) {
        File myDir = new File(IMAGE_PATH);
        try {
            // mkdir creates only one level. The parent folder is therefore made first, and the
            // hidden subfolder is made in the next step.
            if (!myDir.exists())
                myDir.mkdir();
            myDir = new File(IMAGE_PATH + "/.tempImage");
            if (!myDir.exists())
                myDir.mkdir();

            File mypath = new File(myDir, "profile.PNG");
            // If the file already exists this returns false without throwing. The stream below
            // then truncates and overwrites it.
            mypath.createNewFile();
            Log.e("TAG", "" + mypath);
            if (mypath.exists()) {
                FileOutputStream fos = new FileOutputStream(mypath);

                // PNG is lossless, so the quality value of 100 is ignored by the compressor.
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } else
                Log.e("TAG", "saveToInternalStorage Not Saved Image------------------------------------------------------->");
            // Reached even when the file could not be written. In that case only the error log
            // above shows that the PNG was not saved.
            return myDir.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isFromRating = false;
    public static int h;
    public static int count1;
    public static boolean isAdShow;

    /**
     * Inner class used only as a namespace of intent or bundle key names. Its constants are
     * compile-time strings, so callers read them as GlobalData.KEYNAME.ALBUM_ID without creating
     * an instance.
     */
    public class KEYNAME {
        public static final String SELECTED_IMAGE = "selected_image";
        public static final String ALBUM_NAME = "album_name";
        public static final String ALBUM_ID = "album_id";
        public static final String SELECTED_PHONE_IMAGE = "selected_phone_image";
    }

}
