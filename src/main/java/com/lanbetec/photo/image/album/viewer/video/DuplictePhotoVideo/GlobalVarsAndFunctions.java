/*
 * Static fields hold the duplicate finder's state for the whole process, and every screen reads
 * and writes them directly. The grid adapters add marked files to the deletion lists and move the
 * size totals through the add and sub helpers. PopUp empties the deletion lists and zeroes the
 * totals after it deletes. The rest are stateless helpers: path parsing, file size and date,
 * hashing, size formatting, the duplicate query, and the image loader set-up that must run before
 * thumbnails load.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.content.Context;
import android.database.DatabaseUtils;

import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.AppUtils;
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils.FileDeleteUtils;
import com.lanbetec.photo.image.album.viewer.video.utils.extensions.FileExtensionsKt;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Shared state of the older duplicate finder (the scan's hashes and extensions, the groups found,
 * the files marked for deletion with their total size) and the small file helpers its screens use.
 */
public class GlobalVarsAndFunctions {

    /**
     * The request code that the result of an open-document-tree request is matched against.
     */
    public static final int REQUEST_CODE_OPEN_DOCUMENT_TREE = 42;

    // sort orders of the result lists
    public static final String DATE_UP = "date_up";
    /**
     * Keys of the four sort orders; PopUp has one date or name sort, ascending and descending, for
     * each.
     */
    public static final String DATE_DOWN = "date_down";
    public static final String NAME_UP = "name_up";
    public static final String NAME_DOWN = "name_down";

    public static final String DELETE_ALERT_MESSAGE_PHOTO_SINGLE = "Delete this photo?";
    public static final String DELETE_ALERT_MESSAGE_PHOTOS = "Delete these photos?";
    public static final String DELETE_ALERT_MESSAGE_VIDEO_SINGLE = "Delete this video?";
    public static final String DELETE_ALERT_MESSAGE_VIDEOS = "Delete these videos?";
    public static final String DELETE_DIALOG_MESSAGE_PHOTO_SINGLE = "The marked photo will be deleted from your device.";
    public static final String DELETE_DIALOG_MESSAGE_PHOTOS = "The marked photos will be deleted from your device.";
    public static final String DELETE_DIALOG_MESSAGE_VIDEO_SINGLE = "The marked video will be deleted from your device.";
    public static final String DELETE_DIALOG_MESSAGE_VIDEOS = "The marked videos will be deleted from your device.";

    /** Hash of each scanned file to its extension (with the dot). */
    public static final LinkedHashMap<String, String> uniqueMd5Value = new LinkedHashMap<>();
    public static final HashSet<String> uniqueExtension = new HashSet<>();
    public static final LinkedHashMap<String, String> uniqueOtherExtensionsMap = new LinkedHashMap<>();
    public static final LinkedHashMap<String, String> notificationUniqueOtherExtensionsMap = new LinkedHashMap<>();

    // extensions of the groups found, by type
    public static final LinkedHashSet<String> uniquePhotosExtension = new LinkedHashSet<>();
    public static final LinkedHashSet<String> uniqueVideosExtension = new LinkedHashSet<>();
    public static final LinkedHashSet<String> uniqueAudiosExtension = new LinkedHashSet<>();
    public static final LinkedHashSet<String> uniqueDocumentsExtension = new LinkedHashSet<>();
    public static final LinkedHashSet<String> uniqueOthersExtensionAfterDuplicates = new LinkedHashSet<>();
    public static final LinkedHashSet<String> uniqueOthersExtensionBeforeDuplicates = new LinkedHashSet<>();

    // extension filters of the result pages
    public static final HashMap<String, Boolean> tempFilterListPhotos = new HashMap<>();
    public static final HashMap<String, Boolean> tempFilterListVideos = new HashMap<>();
    public static final HashMap<String, Boolean> tempFilterListAudios = new HashMap<>();
    public static final HashMap<String, Boolean> tempFilterListDocuments = new HashMap<>();
    public static final HashMap<String, Boolean> tempFilterListOthers = new HashMap<>();

    /**
     * The duplicate groups found, one list per type. Each group holds the paths that share a hash.
     */
    public static final List<IndividualGroupPhotos> listOfGroupedDuplicatesPhotos = new ArrayList<>();
    public static final List<IndividualGroupVideos> listOfGroupedDuplicatesVideos = new ArrayList<>();

    /** Files marked for deletion, and their total size in bytes. */
    public static final List<ImageItem> file_to_be_deleted_images = new ArrayList<>();
    public static final List<VideoItem> file_to_be_deleted_videos = new ArrayList<>();
    /**
     * The byte total of everything in the matching deletion list. Each mark adds the file's size
     * and each unmark subtracts it, so the total moves together with the list until PopUp resets
     * it to 0.
     */
    public static long size_Of_File_images = 0;
    public static long size_Of_File_videos = 0;

    /** True while the stop-scanning question has been shown once in this scan. */
    public static boolean oneTimePopUpShown = false;

    /**
     * Entries are lower case with a leading dot. getExtension returns the extension without its
     * dot, so its result needs the dot added back before it can match an entry.
     */
    private static final List<String> PHOTOS_EXTENSIONS = Arrays.asList(".jpg", ".jpeg", ".png", ".bmp", ".gif",
            ".raw", ".nrw", ".tiff", ".crw", ".tif", ".pic", ".kdc", ".dwg", ".psd", ".wpg", ".dng", ".cr2", ".orf",
            ".sr2", ".srf", ".pcd", ".cpt");
    private static final List<String> VIDEOS_EXTENSIONS = Arrays.asList(".asf", ".avi", ".divx", ".xvid", ".3gp",
            ".m4v", ".mp4", ".mov", ".wmv");
    private static final List<String> AUDIOS_EXTENSIONS = Arrays.asList(".mp3", ".aac", ".m4a", ".wav", ".wma");
    private static final List<String> DOCUMENTS_EXTENSIONS = Arrays.asList(".docx", ".doc", ".ppt", ".pptx", ".xlt",
            ".xltx", ".pdf", ".xls", ".xlsx", ".rtf", ".txt", ".csv", ".chm");

    /**
     * These return fixed-size Arrays.asList views. set changes them for every later caller, and
     * add or remove throws UnsupportedOperationException.
     */
    public static List<String> getListOfPhotosExtensions() {
        return PHOTOS_EXTENSIONS;
    }

    public static List<String> getListOfVideosExtensions() {
        return VIDEOS_EXTENSIONS;
    }

    public static List<String> getListOfAudiosExtensions() {
        return AUDIOS_EXTENSIONS;
    }

    public static List<String> getListOfDocumentsExtensions() {
        return DOCUMENTS_EXTENSIONS;
    }

    /** The part of a path after its last slash. */
    public static String getFileName(String path) {
        // lastIndexOf gives -1 when there is no slash, and +1 turns that into 0, so the whole
        // string comes back. For example, "/sdcard/DCIM/a.jpg" gives "a.jpg" and "a.jpg" gives
        // itself.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The extension of a path without its dot, or "" when the name has none. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        // Only the file name is searched, so a dot in a folder does not count: "x/my.dir/file"
        // gives "". For "a.tar.gz" the result is "gz", and for ".nomedia" it is "nomedia", because
        // the dot at index 0 is found.
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * File.length and File.lastModified both return 0 for a path that does not exist, so a missing
     * file reads as empty and dated at the epoch.
     */
    public static long getFileSize(String path) {
        return new File(path).length();
    }

    public static long getDateAndTime(String path) {
        return new File(path).lastModified();
    }

    public static String getImageResolution(String path) {
        return FileDeleteUtils.getImageDimensions(path);
    }

    public static String getVideoDuration(Context context, String path) {
        return FileDeleteUtils.getVideoDuration(context, path);
    }

    public static String getMd5Checksum(String path, Context context) {
        return FileExtensionsKt.getMd5(path);
    }

    public static String getStringSizeLengthFile(long size) {
        return AppUtils.formatSize(size);
    }

    /**
     * Counts the decimal digits of the magnitude: 0 gives 1 and -42 gives 2.
     * Math.abs(Integer.MIN_VALUE) stays negative, so that one value gives 11, because its minus
     * sign is counted.
     */
    public static int checkNumberOfDigits(int number) {
        return String.valueOf(Math.abs(number)).length();
    }

    /** The query for the path and extension of every file in [tableName] with the hash [md5]. */
    public static String readDuplicateFiles(String md5, String extension, String tableName) {
        // sqlEscapeString wraps the hash in single quotes and doubles any quote inside it. The
        // table name goes in as given, and rows are matched on the hash alone.
        return "select path,extension from " + tableName + " where md5 = " + DatabaseUtils.sqlEscapeString(md5);
    }

    public static void addSizeImages(long size) {
        // The writers shown here all run on the main thread: the grid checkbox listeners, and the
        // reset inside PopUp's runOnUiThread block.
        size_Of_File_images += size;
    }

    public static void subSizeImages(long size) {
        size_Of_File_images -= size;
    }

    public static void addSizeVideos(long size) {
        size_Of_File_videos += size;
    }

    public static void subSizeVideos(long size) {
        size_Of_File_videos -= size;
    }

    /** A new scan may ask again whether to stop scanning. */
    public static void resetOneTimePopUp() {
        // Without this call before a scan, the flag keeps its true value from the last scan.
        oneTimePopUpShown = false;
    }

    public static ImageLoader getImageLoadingInstance() {
        return ImageLoader.getInstance();
    }

    public static DisplayImageOptions getOptions() {
        // Each call builds a new options object. cacheInMemory keeps decoded bitmaps across grid
        // rebinds, and considerExifParams applies the rotation stored in EXIF.
        return new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true).build();
    }

    public static void configureImageLoader(ImageLoader imageLoader, Context context) {
        // The loader has to be initialised once before displayImage is used. The isInited check
        // lets every screen call this without initialising twice. The application context keeps
        // the loader from holding on to an activity.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }
}
