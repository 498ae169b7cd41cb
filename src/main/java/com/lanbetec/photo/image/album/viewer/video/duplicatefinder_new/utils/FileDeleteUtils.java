/*
 * File helpers for the duplicate finder: deleting a path and dropping its MediaStore row, and
 * reading a file's last-modified time, image bounds and video duration. deleteFile chooses a route
 * by API level. On API 21 and above, or on older devices with no SD card path, it goes straight to
 * deleteFileAndNotify, which deletes the file and then calls removeFromMediaStore. The read-only
 * helpers are independent and share no state.
 */
package com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;

import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FileDeleteUtils {

    public static void deleteFile(Activity activity, Context context, String fullPath) {
        File file = new File(fullPath);

        // Below API 21, try to delete through the SD card's document tree first.
        if (Build.VERSION.SDK_INT <= 20) {

            List<Boolean> isDeleteSuccess = new ArrayList<>();
            DocumentFile rm = null;
            if (StorageUtils.getSdCardPath(context) != null) {
                Uri rootUri = Uri.parse(null);
                rm = DocumentFile.fromTreeUri(activity, rootUri);

                String[] parts = file.getPath().split("/");
                // For each path segment, records whether it equals the tree's name. On a match,
                // walks down the tree by the later segments and deletes whatever document is
                // reached, stopping if any findFile returns null.
                for (String part : parts) {
                    isDeleteSuccess.add(part.equals(rm.getName()));
                    if (rm.getName() != null && part.equals(rm.getName())) {
                        for (int i = 3; i < parts.length; i++) {
                            if (rm != null) {
                                rm = rm.findFile(parts[i]);
                            }
                        }
                        if (rm != null) {
                            rm.delete();
                        }
                    }
                }
                // No segment matched the tree name, so the file was not reached through the tree
                // and is deleted directly instead.
                if (!isDeleteSuccess.contains(true)) {
                    deleteFileAndNotify(context, file);
                }
            } else {

                deleteFileAndNotify(context, file);


            }
        }else{
            deleteFileAndNotify(context, file);
        }
    }
    /**
     * Deletes the MediaStore Files row whose DATA column equals the file's canonical path. If no
     * row matched and the absolute path differs, for example because of a symlinked directory, it
     * retries with the absolute path. Exceptions are printed and swallowed, so callers get no
     * failure signal.
     */
    public static void removeFromMediaStore(ContentResolver resolver, File file) {
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException e) {
            canonicalPath = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        try {
            int result = resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
            if (result == 0) {
                final String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * File.lastModified returns 0 when the file does not exist or cannot be read, so callers
     * cannot tell that case from a real timestamp of 0.
     */
    public static long getLastModified(String path) {
        File file = new File(path);
        return file.lastModified();
    }

    public static String getImageDimensions(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header to fill in outWidth and outHeight without allocating pixels. If
        // the file cannot be decoded both stay -1, giving "-1 x -1".
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        return imageWidth + " x " + imageHeight;
    }

    @SuppressLint("DefaultLocale")
    public static String getVideoDuration(Context context, String path) {
        MediaPlayer mp = MediaPlayer.create(context, Uri.parse(path));
        // MediaPlayer.create returns null when the source cannot be opened, and that case is
        // reported as "NA".
        if (mp == null) return "NA";
        int duration = mp.getDuration();
        // The player is released as soon as the duration is read, so no player stays open while
        // the text is formatted.
        mp.release();
        // Splits milliseconds into whole minutes and leftover seconds. For example, 125000 ms
        // gives 2 minutes and 125 - 120 = 5 seconds, which formats as "2 min, 5 sec".
        return String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }


    /**
     * Does nothing if the file is already gone. Otherwise it removes the MediaStore entry whether
     * or not the file delete succeeded.
     */
    private static void deleteFileAndNotify(Context context, File file) {
        File fileToDelete = new File(file.getAbsolutePath());
        if (!fileToDelete.exists()) {
            return;
        }
        if (fileToDelete.delete()) {
            removeFromMediaStore(context.getContentResolver(), fileToDelete);
        } else {
            removeFromMediaStore(context.getContentResolver(), fileToDelete);
        }
    }

}
