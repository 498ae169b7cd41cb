/*
 * Static helpers that classify storage paths as image, video or hidden, split paths into name,
 * parent and extension, and gather matching files. Image and video checks first ask URLConnection
 * to guess a MIME type from the name, then fall back to fixed suffix lists. getAllFilesInDirectory
 * walks a directory tree depth first and appends matches to the shared static fileList, so a fresh
 * scan needs clearFileList first. hidenfilterFiles asks MediaStore for entries with no media type
 * whose title contains a dot, and keeps those whose parent folder holds at least one image.
 */
package com.lanbetec.photo.image.album.viewer.video.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.lanbetec.photo.image.album.viewer.video.model.CustomFile;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

public class FileUtil {

    /**
     * Prefix tested by needsStupidWritePermissions alongside the external storage root.
     */
    private static final String OTG_PATH = "otg:/";

    /**
     * Leading dot that marks a name as hidden; it also builds the MediaStore LIKE argument, giving
     * "%.%".
     */
    private static final String FILE_TYPE_NO_MEDIA = ".";
    /**
     * Accumulator filled by getAllFilesInDirectory, which never resets it, so results of
     * successive scans pile up until clearFileList is called; every caller shares this one list.
     */
    public static ArrayList<File> fileList = new ArrayList<File>();

    public static boolean needsStupidWritePermissions(String path) {
        // True only on API 21 or later, and only for paths under the external storage root or
        // starting with the OTG prefix.
        return (FileUtil.isPathOnSD(path) || path.startsWith(OTG_PATH)) && isLollipopPlus();
    }

    public static boolean isPathOnSD(String path) {
        String absoluteExternalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // A plain string prefix test: "/storage/emulated/0/DCIM/a.jpg" matches a root of
        // "/storage/emulated/0". The length check keeps an empty root from matching every path.
        return absoluteExternalPath.length() > 0 && path.startsWith(absoluteExternalPath);
    }

    public static boolean isLollipopPlus() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean isHiddenFile(File file) {
        // Only the immediate parent is checked, not further ancestors, so a visible folder nested
        // inside a hidden one does not make its files hidden.
        if (isHiddenDir(file.getParentFile())) {
            return true;
        }

        if (file.getName().startsWith(FILE_TYPE_NO_MEDIA)) {
            return true;
        }

        return false;
    }


    /**
     * Null yields false, which covers getParentFile() of a top-level path; otherwise a directory
     * is hidden if its name starts with a dot or it directly contains a .nomedia entry.
     */
    public static boolean isHiddenDir(File file) {
        if (file == null) {
            return false;
        }

        if (file.getName().startsWith(FILE_TYPE_NO_MEDIA)) {
            return true;
        }

        if (isDirHasNoMedia(file)) {
            return true;
        }

        return false;
    }

    public static boolean isDirHasNoMedia(File file) {
        // Tests existence only, so a directory named .nomedia counts the same as a file.
        return new File(file, ".nomedia").exists();
    }

    public static String getMimeTypeFromFilePath(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtensionFromFilePath(path));
        // Unknown extensions map to the wildcard type, so the result is never null.
        return type == null ? "*/*" : type;
    }

    public static String getExtensionFromFilePath(String path) {
        // Splits on every dot and keeps the last piece: "a/b.tar.gz" gives "gz". A path with no
        // dot comes back whole, e.g. "a/readme".
        String[] filePaths = path.split("\\.");
        String extension = filePaths[filePaths.length - 1];
        return extension;
    }

    public static String getFileName(String path) {
        // With no separator lastIndexOf is -1, so the whole string is returned; "/a/b/x.jpg" gives
        // "x.jpg".
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    public static String getFileParent(String path) {
        // The path must contain a separator, otherwise lastIndexOf is -1 and substring throws;
        // "/a/b/x.jpg" gives "/a/b".
        return path.substring(0, path.lastIndexOf(File.separator));
    }

    public static boolean isImageFile(String path) {
        boolean isImageFile = false;
        try {
            // Exceptions from the guess are logged and swallowed so the suffix test below still
            // runs.
            String mimeType = URLConnection.guessContentTypeFromName(path);
            isImageFile = mimeType != null && mimeType.startsWith("image");

        } catch (StringIndexOutOfBoundsException exImg) {
            exImg.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The suffix list holds only all-lowercase and all-uppercase forms; a mixed case such as
        // ".Jpg" passes only if the MIME guess recognises it.
        if (isImageFile || path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".jpeg") || path.endsWith(".JPEG")
                || path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".gif") || path.endsWith(".GIF")) {
            return true;
        }
        return false;
    }

    public static boolean isVideoFile(String path) {
        boolean isVideoFile = false;
        try {
            String mimeType = URLConnection.guessContentTypeFromName(path);
            isVideoFile = mimeType != null && mimeType.startsWith("video");

        } catch (StringIndexOutOfBoundsException exImg) {
            exImg.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Same two-step rule as isImageFile: MIME guess first, then an explicit
        // lowercase/uppercase suffix list.
        if (isVideoFile || path.endsWith(".flv") || path.endsWith(".FLV") || path.endsWith(".avi") || path.endsWith(".AVI")
                || path.endsWith(".mp4") || path.endsWith(".MP4") || path.endsWith(".mov") || path.endsWith(".MOV")
                || path.endsWith(".mpg") || path.endsWith(".MPG") || path.endsWith(".mpeg") || path.endsWith(".MPEG")
                || path.endsWith(".wmv") || path.endsWith(".WMV") || path.endsWith(".3gp") || path.endsWith(".3GP")
                || path.endsWith(".asf") || path.endsWith(".ASF")) {
            return true;
        }

        return false;
    }


    public enum FileType {
        ALL, DOCUMENT, MUSIC, VIDEO, IMAGES, HIDDEN_IMAGES, HIDDEN_VIDEOS, HIDDEN_DIRECTORY, HIDDEN
    }

    /**
     * Call before each new getAllFilesInDirectory scan, since that method only appends.
     */
    public static void clearFileList() {
        fileList.clear();
    }

    public static ArrayList<File> getAllFilesInDirectory(File dir, FileUtil.FileType filetype) {
        // A directory whose path contains either of these prefixes under external storage is
        // skipped together with its whole subtree.
        String dataDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data";
        String dataDir1 = Environment.getExternalStorageDirectory().getPath() + "/.estrongs/.app_icon_back";

        // app data folders are skipped
        if (dir.getPath().contains(dataDir) || dir.getPath().contains(dataDir1)) {
        } else {
            // listFiles returns null for unreadable folders or non-directories; that case and an
            // empty folder both add nothing.
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        // The recursive return value is ignored because every level appends to the
                        // same static list.
                        getAllFilesInDirectory(files[i], filetype);
                    } else {

                        switch (filetype) {

                            case VIDEO:
                                if (isVideoFile(files[i].getPath())) {
                                    fileList.add(files[i]);
                                }
                                break;
                            case IMAGES:
                                if (isImageFile(files[i].getPath())) {
                                    fileList.add(files[i]);
                                }
                                break;

                            case MUSIC:
                                // Case-sensitive, so ".MP3" does not match.
                                if (files[i].getName().endsWith(".mp3")) {
                                    fileList.add(files[i]);
                                }
                                break;
                            case DOCUMENT:
                                //for the document file allowing extensions
                                if (files[i].getName().endsWith(".pdf") || files[i].getName().endsWith(".txt") ||
                                        files[i].getName().endsWith(".xml") || files[i].getName().endsWith(".doc") ||
                                        files[i].getName().endsWith(".xls") || files[i].getName().endsWith(".xlsx")) {
                                    fileList.add(files[i]);
                                }
                                break;

                            case ALL:
                                fileList.add(files[i]);
                                break;

                            case HIDDEN_IMAGES:
                                // Needs both an image type and a leading dot in the file's own
                                // name; visibly named images inside a hidden folder are not
                                // included.
                                if (isImageFile(files[i].getPath()) && files[i].getName().startsWith(".")) {
                                    fileList.add(files[i]);
                                }
                                break;

                            case HIDDEN_VIDEOS:
                                if (isVideoFile(files[i].getPath()) && files[i].getName().startsWith(".")) {
                                    fileList.add(files[i]);
                                }
                                break;

                            case HIDDEN_DIRECTORY:
                                if (files[i].isDirectory() && files[i].getName().startsWith(".")) {
                                    fileList.add(files[i]);
                                }
                                break;
                            case HIDDEN:
                                // Matches any name ending in .nomedia, including the bare
                                // ".nomedia" marker itself.
                                if (files[i].getName().endsWith(".nomedia")) {
                                    fileList.add(files[i]);
                                }
                                break;

                        }
                    }
                }
            }
        }


        // Returns the shared list itself, so a later scan changes what earlier callers hold.
        return fileList;
    }


    /**
     * When the query finds no rows a single placeholder entry is returned instead of an empty
     * list; otherwise only rows whose parent folder contains an image are kept, which can still
     * leave the list empty.
     */
    public static ArrayList<CustomFile> hidenfilterFiles(Context mContext) {


        ArrayList<CustomFile> datList = new ArrayList<>();

        Uri allPhotoVideoURI = MediaStore.Files.getContentUri("external");
        String fileType = MediaStore.Files.FileColumns.MEDIA_TYPE;
        int mediaTypeNone = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        // Selects entries MediaStore records with no media type; the LIKE pattern is bound through
        // the ? placeholder rather than concatenated.
        String selection = fileType + "=" + mediaTypeNone + " AND " + MediaStore.Images.Media.TITLE + " LIKE ?";
        String[] selectionArgs = new String[]{"%" + FILE_TYPE_NO_MEDIA + "%"};

        Cursor hiddenfileCursor = mContext.getContentResolver().query(
                allPhotoVideoURI,
                new String[]{MediaStore.Files.FileColumns.DATA},
                selection,
                selectionArgs,
                null);
        Log.e("TAG", "hidenfilterFiles: cursor size==>" + hiddenfileCursor.getCount());

        if (hiddenfileCursor.getCount() == 0) {
            //return 1 if there is no files found
            datList.add(new CustomFile("No Hidden File Found","Nothing to show Here",
                    "Nothing to show Here",false));
            return datList;
        }

        while (hiddenfileCursor.moveToNext()) {
            // The DATA column holds the absolute path and can be null, hence the check below.
            String path = hiddenfileCursor.getString(hiddenfileCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));

            // Example: a row "/storage/emulated/0/.secret/notes.txt" is kept only if
            // "/storage/emulated/0/.secret" holds at least one file passing isImageFile.
            if (path != null && isDirHaveImages(getFileParent(path))) {

                datList.add(new CustomFile(getFileName(path), path, getFileParent(path), isDirHaveImages(getFileParent(path))));
            }
        }
        hiddenfileCursor.close();


        return datList;


    }

    /**
     * Stops at the first entry passing isImageFile; a missing, unreadable or empty folder returns
     * false, and subfolders are not searched.
     */
    public static boolean isDirHaveImages(String path) {
        boolean isDirHaveImages = false;
        File dir = new File(path);
        File[] dirFiles = dir.listFiles();

        try {

            if (dirFiles != null && dirFiles.length > 0) {
                for (int i = 0; i < dirFiles.length; i++) {
                    Log.e("TAG", "isDirHaveImages: PATH==>" + dirFiles[i].getPath());
                    if (isImageFile(dirFiles[i].getPath())) {
                        isDirHaveImages = true;
                        break;
                    }
                }

            }
        } catch (StringIndexOutOfBoundsException exImg) {
            exImg.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isDirHaveImages;
    }

    /**
     * Video counterpart of isDirHaveImages with the same early exit and null handling, but without
     * the exception guard.
     */
    public static boolean isDirHaveVideos(String path) {
        File dir = new File(path);
        boolean isDirHaveVideos = false;
        File[] dirFiles = dir.listFiles();
        if (dirFiles != null && dirFiles.length > 0) {
            for (int i = 0; i < dirFiles.length; i++) {
                if (isVideoFile(dirFiles[i].getPath())) {
                    isDirHaveVideos = true;
                    break;
                }
            }

        }
        return isDirHaveVideos;
    }
}
