/*
 * Static helpers for the gallery screens, with no state kept between calls. One group packs album
 * and media details into HashMap<String, String> rows under the KEY_ constants, which
 * MapComparator later sorts by key. Another counts an album's media by querying MediaStore on the
 * bucket display name. A third scans one folder with File.listFiles, treating dot-prefixed names
 * as hidden, to count files or pick one path; the rest format durations, timestamps and dp sizes
 * and check runtime permissions.
 */
package com.lanbetec.photo.image.album.viewer.video.galleryapp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MergeCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class Function {

    /**
     * Keys shared by the map builders below; several pairs (KEY_PATH and KEY_PATH2, KEY_COUNT and
     * KEY_COUNT2, KEY_TIME and KEY_TIME2, KEY_ALBUM and KEY_ALBUM2, KEY_TIMESTAMP and
     * KEY_TIMESTAMP2) hold identical text, so either name reads and writes the same entry.
     */
    public static final String KEY_ALBUM_NAME = "Album name2 :";
    public static final String KEY_ALBUM_PATH = "Album path :";
    public static final String KEY_V_ID = "_id";
    public static final String KEY_PATH = "path";
    public static final String KEY_PATH2 = "path";
    public static final String KEY_SIZE = "size";
    public static final String KEY_COUNT = "count";
    public static final String KEY_COUNT2 = "count";
    public static final String KEY_TIME = "date";
    public static final String KEY_TIME2 = "date";
    public static final String KEY_IMAGE_NAME = "image_name";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_DURATION2 = "duration2";
    /**
     * KEY_COUNT22 and KEY_COUNT222 are both "int count", the one key MapComparator compares as an
     * integer rather than as text.
     */
    public static final String KEY_COUNT22 = "int count";
    public static final String KEY_COUNT222 = "int count";
    public static final String KEY_HIDEN = "is_hiden";
    public static final String KEY_ALBUM = "album_name";
    public static final String KEY_ALBUM2 = "album_name";
    public static final String KEY_TIMESTAMP = "timestamp";
    public static final String KEY_TIMESTAMP2 = "timestamp";
    public static final String KEY_SIZE_IN_KB = "size in KB";
    public static final String Key_Data = "";


    /**
     * Builds an album row from the names and paths plus the timestamp, date and count strings;
     * every value is stored unchanged, null included, since HashMap accepts null values.
     */
    public static HashMap<String, String> AllDeatils(String album_name, String album_path, String atyp, String ctyp, String pt2, String pt3, String pt4) {

        HashMap<String, String> map = new HashMap<String, String>();

        map.put(KEY_ALBUM_NAME, album_name);
        map.put(KEY_ALBUM_PATH, album_path);
        map.put(KEY_ALBUM, atyp);
        map.put(KEY_PATH, ctyp);

        map.put(KEY_TIMESTAMP, pt2);
        map.put(KEY_TIME, pt3);
        map.put(KEY_COUNT, pt4);

        return map;
    }

    /**
     * Row for one image; the two float sizes are stored as their String.valueOf text, so 2.5f
     * becomes "2.5".
     */
    public static HashMap<String, String> subMappingInbox(String ctyp, String pt2, String pt3, String pt4, float s1, float s2, String s3
    ) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(KEY_ALBUM, ctyp);
        map.put(KEY_PATH, pt2);
        map.put(KEY_TIMESTAMP, pt3);
        map.put(KEY_TIME, pt4);
        map.put(KEY_SIZE, String.valueOf(s1));
        map.put(KEY_SIZE_IN_KB, String.valueOf(s2));
        map.put(KEY_IMAGE_NAME, s3);

        return map;
    }
    /**
     * Same row as subMappingInbox plus the media id under "_id" and the duration text under
     * KEY_DURATION.
     */
    public static HashMap<String, String> subVideoMappingInbox(String vid, String ctyp, String pt2, String pt3, String pt4, float s1, float s2, String s3,
                                                               String dur
    ) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(KEY_V_ID, vid);
        map.put(KEY_ALBUM, ctyp);
        map.put(KEY_PATH, pt2);
        map.put(KEY_TIMESTAMP, pt3);
        map.put(KEY_TIME, pt4);
        map.put(KEY_SIZE, String.valueOf(s1));
        map.put(KEY_SIZE_IN_KB, String.valueOf(s2));
        map.put(KEY_IMAGE_NAME, s3);
        map.put(KEY_DURATION, dur);

        return map;
    }

    /**
     * Album row whose count is stored twice: as the pt5 text under "count" and as the pt6 number
     * under "int count" for numeric sorting; the hidden flag becomes "true" or "false".
     */
    public static HashMap<String, String> mappingInbox(String ctyp, String pt2, String pt3, String pt4, String pt5, Integer pt6, boolean pt7
    ) {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put(KEY_ALBUM, ctyp);
        map.put(KEY_PATH, pt2);
        map.put(KEY_TIMESTAMP, pt3);
        map.put(KEY_TIME, pt4);
        map.put(KEY_COUNT, pt5);
        // A null pt6 goes through String.valueOf(Object) and is stored as the text "null".
        map.put(KEY_COUNT22, String.valueOf(pt6));
        map.put(KEY_HIDEN, "" + pt7);

        return map;
    }

    /**
     * Single-entry map holding name under Key_Data.
     */
    public static HashMap<String, String> mappingInbox3(String  name) {

        HashMap<String, String> map = new HashMap<String, String>();

        map.put(Key_Data, name);


        return map;
    }

    /**
     * Because KEY_COUNT222 has the same text as KEY_COUNT22, this builds exactly the same map as
     * mappingInbox for the same arguments.
     */
    public static HashMap<String, String> mappingInbox2(String ctyp, String pt2, String pt3, String pt4, String pt5, Integer pt6, boolean pt7
    ) {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put(KEY_ALBUM, ctyp);
        map.put(KEY_PATH, pt2);
        map.put(KEY_TIMESTAMP, pt3);
        map.put(KEY_TIME, pt4);
        map.put(KEY_COUNT, pt5);
        map.put(KEY_COUNT222, String.valueOf(pt6));
        map.put(KEY_HIDEN, "" + pt7);

        return map;
    }


    /**
     * Counts images in the external MediaStore collection whose bucket display name equals
     * albumName, keeping only rows whose file still exists on disk and is not empty; for example 5
     * rows with one deleted and one zero-byte file give 3.
     */
    public static int getCountImages(Context c, String albumName){

        final Uri MEDIA_EXTERNAL_CONTENT_URI =
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final Uri MEDIA_INTERNAL_CONTENT_URI =
                MediaStore.Images.Media.INTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_MODIFIED};

        String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
        // The album name is bound to the ? placeholder, so names containing quotes need no
        // escaping.
        String[] selectionArgs = {albumName};

        Cursor external = c.getContentResolver().query(MEDIA_EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        int tota = 0;
        while (external.moveToNext()) {

            String filePath = external.getString(external.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            File imagePath = new File(filePath);
            if(imagePath.exists()){
                if(imagePath.length()!=0){
                    tota++;
                }

            }

        }
        external.close();
        Log.e("TAG", "Totle Iamges==>" + tota);
        return tota;
    }

    /**
     * Video counterpart of getCountImages: same bucket filter on the external video collection,
     * counting only existing non-empty files and logging each path that fails the check.
     */
    public static int getCountVideos(Context c, String albumName) {
        final Uri MEDIA_EXTERNAL_CONTENT_URI =
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        final Uri MEDIA_INTERNAL_CONTENT_URI =
                MediaStore.Video.Media.INTERNAL_CONTENT_URI;

        String[] projectionSize = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED};

        String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
        String[] selectionArgs = {albumName};
        int tota = 0;
        Cursor exter = c.getContentResolver().query(MEDIA_EXTERNAL_CONTENT_URI, projectionSize, selection,
                selectionArgs, null);
        while (exter.moveToNext()) {

            String filePath = exter.getString(exter
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            File imagePath = new File(filePath);
            if(imagePath.exists() && imagePath.length()!=0){
                tota++;
            }else{
                Log.e("TAG", "getCountVideos  VIDEO NOT EXIST===>"+filePath );
            }

        }
        exter.close();


        return tota;

    }

    /**
     * Counts image rows for the album across both the external and internal collections without
     * checking files on disk, so deleted or empty files still count; e.g. 12 external and 0
     * internal rows give 12.
     */
    public static int getIntCountImages(Context c, String albumName) {

        final Uri MEDIA_EXTERNAL_CONTENT_URI =
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        final Uri MEDIA_INTERNAL_CONTENT_URI =
                MediaStore.Images.Media.INTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_MODIFIED};

        String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
        String[] selectionArgs = {albumName};

        Cursor external = c.getContentResolver().query(MEDIA_EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        Cursor internal = c.getContentResolver().query(MEDIA_INTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        Cursor[] cursors = {external, internal};
        // MergeCursor's count is the sum of its cursors' counts, and closing it closes both
        // underlying cursors.
        MergeCursor cursor = new MergeCursor(cursors);
        int Tota = cursor.getCount();
        cursor.close();
        // The round trip through a string returns the same int.
        int Totalint = Integer.parseInt("" + Tota);

        return Totalint;
    }

    /**
     * Returns false at the first permission not granted. Below API 23, where permissions are
     * granted at install, or when context or permissions is null, it returns true without
     * checking, and an empty list also gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Formats a millisecond epoch timestamp as day/month and 24-hour time in the default locale
     * and time zone, dropping the year; null or non-numeric input yields an empty string.
     */
    public static String converToTime(String timestamp) {
        if(timestamp == null) return "";
        String formattedTime = "";
        Date netDate = null;
        try {
            long timeStampFinal = Long.parseLong(timestamp);
            netDate = (new Date(timeStampFinal));
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM HH:mm");
            formattedTime = sdf.format(netDate);
        } catch (Exception ex) {
            ex.printStackTrace();
            return formattedTime;
        }
        return formattedTime;
    }

    /**
     * Image-only count for the album, wrapped in parentheses for display; every external row
     * counts whether or not its file exists, so 7 rows give "(7)".
     */
    public static String getCount(Context context, String album) {

        int att = 0;
        try {
            final Uri MEDIA_EXTERNAL_CONTENT_URI =
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            final Uri MEDIA_INTERNAL_CONTENT_URI =
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI;

            String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_MODIFIED};


            String selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + " = ?";
            String[] selectionArgs = {album};

            Cursor external = context.getContentResolver().query(MEDIA_EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            int tota = 0;
            while (external.moveToNext()) {
                String filePath = external.getString(external.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                File imagePath = new File(filePath);
                tota++;
            }

            external.close();
            att = tota;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "(" + att + ")";
    }


    /**
     * Video version of getCount that, unlike it, counts only files that exist and are non-empty,
     * and has no try block, so query errors reach the caller.
     */
    public static String getCount2(Context context, String album) {

        int att = 0;
        final Uri MEDIA_EXTERNAL_CONTENT_URI =
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        final Uri MEDIA_INTERNAL_CONTENT_URI =
                MediaStore.Video.Media.INTERNAL_CONTENT_URI;

        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_MODIFIED};


        String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
        String[] selectionArgs = {album};

        Cursor external = context.getContentResolver().query(MEDIA_EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        int tota = 0;
        while (external.moveToNext()) {
            String filePath = external.getString(external.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            File videoFile= new File(filePath);
            if(videoFile.exists() && videoFile.length()!=0){
                tota++;
            }else{
                Log.e("TAG", "getCount2  VIDEO NOT EXIST===>"+filePath );
            }

        }

        external.close();
        att = tota;
        return "(" + att + ")";
    }

    /**
     * Scales dp by densityDpi / 160 (DENSITY_DEFAULT), so 16 dp on a 480 dpi screen gives 48 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int densityDpi = metrics.densityDpi;
        return dp * ((float) densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Reads the media duration through the caller's retriever and formats it with two-digit
     * minutes and seconds, prefixed by hours and a colon only when hours are non-zero. A path the
     * retriever cannot open gives "?:??".
     */
    public static String getDurationMark(String path, MediaMetadataRetriever retriever) {
        String durationStr = null;

        try {
            // Each call repoints the passed retriever at path; this method never releases it, so
            // its lifetime stays with the caller.
            retriever.setDataSource(path);
        } catch (Exception ex) {
            Log.e("getDurationMark", ex.toString());
            return "?:??";
        }
        try {
            Log.e("file", path);
            durationStr = retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
            Log.e("getDurationMark", ex.toString());
        }

        // Missing or empty duration metadata falls back to "0", which formats as "00:00".
        String duration = "0";
        if (durationStr != null && !durationStr.isEmpty())
            duration = durationStr;
        int millSecond = Integer.parseInt(duration);
        // Worked example: 3725000 ms gives second 3725, hr 1, min (3725 % 3600) / 60 = 2, sec 5,
        // so "1:02:05"; 65000 ms gives "01:05".
        int second = millSecond / 1000;
        int hr = second / 3600;
        int min = (second % 3600) / 60;
        int sec = second % 60;
        StringBuilder sb = new StringBuilder();
        if (hr > 0) {
            sb.append(hr).append(":");
        }

        if (min < 10) {
            sb.append("0").append(min);
        } else {
            sb.append(min);
        }
        sb.append(":");

        if (sec < 10) {
            sb.append("0").append(sec);
        } else {
            sb.append(sec);
        }

        return sb.toString();
    }

    /**
     * Formats a millisecond count as zero-padded HH:mm:ss with hours always shown, e.g. "3725000"
     * becomes "01:02:05". Null or empty gives "00:00:00", while other non-numeric text throws
     * NumberFormatException from Long.parseLong.
     */
    public static String getDuration(String lastPlayed) {

        if (lastPlayed == null || lastPlayed.isEmpty())
            return "00:00:00";

        long time = Long.parseLong(lastPlayed);
        String proregres = "";
        // Minutes and seconds are the remainders after removing whole hours and whole minutes;
        // %02d is only a minimum width, so 100 or more hours print in full.
        proregres = proregres + String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(time), TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)), TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));

        return proregres;
    }


    /**
     * Counts visible images directly in dir: non-empty files that FileUtil.isImageFile accepts and
     * whose names do not start with ".".
     */
    public static int countImageFromAlbumDir(File dir) {
        File[] files = dir.listFiles();
        int tota = 0;
        // listFiles returns null when dir is not a directory or cannot be read, and then the count
        // is 0.
        if (files != null && files.length > 0) {
            for (int index = 0; index < files.length; index++) {
                if (files[index].exists() && files[index].length() != 0) {
                    if (FileUtil.isImageFile(files[index].getPath())) {
                        if (!files[index].getName().startsWith(".")) {
                            tota++;
                        }

                    }

                }
            }
        }

        return tota;
    }

    /**
     * Video version of countImageFromAlbumDir, with the same non-empty and non-dot-name rules.
     */
    public static int countVideoFromAlbumDir(File dir) {
        File[] files = dir.listFiles();
        int tota = 0;
        if (files != null && files.length > 0) {
            for (int index = 0; index < files.length; index++) {
                if (files[index].exists() && files[index].length() != 0) {
                    if (FileUtil.isVideoFile(files[index].getPath())) {
                        if (!files[index].getName().startsWith(".")) {
                            tota++;
                        }

                    }

                }
            }
        }

        return tota;
    }

    /**
     * Returns the path of the last visible, non-empty image in listFiles order, or "" if none;
     * listFiles does not sort, so "last" follows the file system's order, not name or date.
     */
    public static String getLastImagePath(File dir) {
        File[] files = dir.listFiles();
        String tota = "";
        if (files != null && files.length > 0) {
            for (int index = 0; index < files.length; index++) {
                if (files[index].exists() && files[index].length() != 0) {
                    if (FileUtil.isImageFile(files[index].getPath())) {
                        if (!files[index].getName().startsWith(".")) {
                            tota = files[index].getPath();
                        }

                    }

                }
            }
        }

        return tota;
    }


    /**
     * Video version of getLastImagePath with the same order and empty-result rules.
     */
    public static String getLastVideoPath(File dir) {
        File[] files = dir.listFiles();
        String tota = "";
        if (files != null && files.length > 0) {
            for (int index = 0; index < files.length; index++) {
                if (files[index].exists() && files[index].length() != 0) {
                    if (FileUtil.isVideoFile(files[index].getPath())) {
                        if (!files[index].getName().startsWith(".")) {
                            tota = files[index].getPath();
                        }

                    }

                }
            }
        }

        return tota;
    }


    /**
     * Inverse filter of getLastImagePath: only dot-prefixed (hidden) non-empty image files are
     * considered, and the last one in listing order is returned, or "" if none.
     */
    public static String getLastHiddenPhotoPathFromUnhidenDir(File dir) {
        File[] files = dir.listFiles();
        String tota = "";
        if (files != null && files.length > 0) {
            for (int index = 0; index < files.length; index++) {
                if (files[index].exists() && files[index].length() != 0) {
                    if (files[index].getName().startsWith(".")) {

                        if (FileUtil.isImageFile(files[index].getPath())) {

                            tota = files[index].getPath();

                        }
                    }
                }
            }
        }

        Log.e("TAG", "getLastHiddenPhotoPathFromUnhidenDir: ===>"+dir.getPath()+" total hidden path last==>"+tota);
        return tota;
    }

    /**
     * Video version of getLastHiddenPhotoPathFromUnhidenDir.
     */
    public static String getLastHiddenVideoPathFromUnhidenDir(File dir) {
        File[] files = dir.listFiles();
        String tota = "";
        if (files != null && files.length > 0) {
            for (int index = 0; index < files.length; index++) {
                if (files[index].exists() && files[index].length() != 0) {
                    if (files[index].getName().startsWith(".")) {

                        if (FileUtil.isVideoFile(files[index].getPath())) {

                            tota = files[index].getPath();

                        }
                    }
                }


            }
        }

        Log.e("TAG", "getLastHiddenVideoPathFromUnhidenDir: ===>"+dir.getPath()+" total hidden path last==>"+tota);
        return tota;
    }

    /**
     * Treats every file in the folder as hidden: the name prefix is not checked, so both
     * dot-prefixed and plain image files qualify; the last in listing order is returned, or "".
     */
    public static String getLastPhotoPathFromHidenDir(File dir) {
        File[] files = dir.listFiles();
        String tota = "";
        if (files != null && files.length > 0) {
            for (int index = 0; index < files.length; index++) {
                if (files[index].exists() && files[index].length() != 0) {
                    if (FileUtil.isImageFile(files[index].getPath())) {

                        tota = files[index].getPath();

                    }

                }
            }
        }

        Log.e("TAG", "getLastPhotoPathFromHidenDir: ===>"+dir.getPath()+" total hidden path last==>"+tota);
        return tota;
    }

    /**
     * Video version of getLastPhotoPathFromHidenDir, also ignoring the dot prefix.
     */
    public static String getLastVideoPathFromHidenDir(File dir) {
        File[] files = dir.listFiles();
        String tota = "";
        if (files != null && files.length > 0) {
            for (int index = 0; index < files.length; index++) {
                if (files[index].exists() && files[index].length() != 0) {
                    if (FileUtil.isVideoFile(files[index].getPath())) {

                        tota = files[index].getPath();

                    }

                }
            }
        }

        Log.e("TAG", "getLastVideoPathFromHidenDir: ===>"+dir.getPath()+" total hidden path last==>"+tota);

        return tota;
    }

    /**
     * Counts every non-empty image file in dir regardless of a leading dot, matching the rule of
     * getLastPhotoPathFromHidenDir.
     */
    public static int countPhotoFromHidenDir(File dir) {
        File[] files = dir.listFiles();
        int tota = 0;
        if (files != null && files.length > 0) {
            for (int index = 0; index < files.length; index++) {
                if (files[index].exists() && files[index].length() != 0) {
                    if (FileUtil.isImageFile(files[index].getPath())) {

                        tota++;

                    }

                }
            }
        }

        return tota;
    }

    /**
     * Video version of countPhotoFromHidenDir.
     */
    public static int countVideoFromHidenDir(File dir) {
        File[] files = dir.listFiles();
        int tota = 0;
        if (files != null && files.length > 0) {
            for (int index = 0; index < files.length; index++) {
                if (files[index].exists() && files[index].length() != 0) {
                    if (FileUtil.isVideoFile(files[index].getPath())) {
                        tota++;

                    }

                }
            }
        }

        Log.e("TAG", "countVideoFromHidenDir: ===>"+dir.getPath()+" total hidden img==>"+tota);
        return tota;
    }

    /**
     * Counts only dot-prefixed, non-empty video files, the same set that
     * getLastHiddenVideoPathFromUnhidenDir picks from.
     */
    public static int countHiddenVideoFromUnhidenDir(File dir) {
        File[] files = dir.listFiles();
        int tota = 0;
        if (files != null && files.length > 0) {
            for (int index = 0; index < files.length; index++) {
                if (files[index].exists() && files[index].length() != 0) {
                    if (files[index].getName().startsWith(".")) {

                        if (FileUtil.isVideoFile(files[index].getPath())) {
                            tota++;

                        }
                    }

                }
            }
        }

        Log.e("TAG", "countHiddenVideoFromUnhidenDir: ===>"+dir.getPath()+" total hidden img==>"+tota);
        return tota;
    }

    /**
     * Counts dot-prefixed non-empty image files, logging for each other file whether it was
     * missing or empty, or simply not a hidden image.
     */
    public static int countHiddenPhotoFromUnhidenDir(File dir) {
        File[] files = dir.listFiles();
        int tota = 0;
        if (files != null && files.length > 0) {
            for (int index = 0; index < files.length; index++) {
                if (files[index].exists() && files[index].length() != 0) {
                    if (files[index].getName().startsWith(".") && FileUtil.isImageFile(files[index].getPath())) {
                        Log.e("TAG3", "countHiddenPhotoFromUnhidenDir: PATH===>" + files[index].getPath());
                        tota++;
                    }else{
                        Log.e("TAG", "countHiddenPhotoFromUnhidenDir:  is not hidden image==>" + files[index].getPath());
                    }

                }else{
                    Log.e("TAG", "countHiddenPhotoFromUnhidenDir: file not exist==>" + files[index].getPath());
                }

            }
        }else{
            Log.e("TAG", "countHiddenPhotoFromUnhidenDir: list file null" );
        }

        Log.e("TAG", "countHiddenPhotoFromUnhidenDir: ===>" + dir.getPath() + " total hidden img==>" + tota);
        return tota;
    }


}
