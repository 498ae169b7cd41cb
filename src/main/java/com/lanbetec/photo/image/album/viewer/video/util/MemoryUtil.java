/*
 * Reports internal and external storage capacity through StatFs by multiplying block count by
 * block size, and renders byte counts as short strings with formatSize. The external variants
 * first check that storage is mounted and otherwise fall back to an empty string or zero.
 * isFreeStorageAvailable turns the free external byte count into a yes/no against a fixed
 * threshold.
 */
package com.lanbetec.photo.image.album.viewer.video.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.File;

public class MemoryUtil {

    /**
     * Space on the data partition available to apps, formatted; the long StatFs getters need API
     * 18, which the annotation records.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static  String getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // The product is in bytes: a block size of 4096 with 1000 available blocks gives 4,096,000
        // bytes, which formats as "3MB".
        return formatSize(availableBlocks * blockSize);
    }

    /**
     * Calculates total free internal memory.
     *
     * @return the long
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return (availableBlocks * blockSize);

    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static  String getTotalInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        // Uses the total block count, so this is partition capacity rather than free space.
        long totalBlocks = stat.getBlockCountLong();
        return formatSize(totalBlocks * blockSize);
    }

    /**
     * Formats long size data to String.
     *
     * @param size the size
     * @return the string
     */
    public static String formatSize(long size) {
        String suffix = null;

        // Each step divides by 1024 with integer truncation and stops at GB: 5,368,709,120 bytes
        // becomes 5,242,880 KB, then 5,120 MB, then 5 GB, giving "5GB". Below 1024 the value stays
        // in bytes with no suffix, e.g. "512".
        if (size >= 1024) {
            suffix = "KB";
            size /= 1024;
            if (size >= 1024) {
                suffix = "MB";
                size /= 1024;
                if (size >= 1024) {
                    suffix = "GB";
                    size /= 1024;
                }
            }
        }

        StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

        // Inserts a comma every three digits from the right; values from 1000 to 1023 in any unit,
        // and GB values of 1000 or more, get one, e.g. 1020 KB shows as "1,020KB".
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null)
            resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    /**
     * Is external memory available boolean.
     *
     * @return the boolean
     */
//Checks whether there is external memory or not.
    public static boolean externalMemoryAvailable() {
        // True only for the mounted read-write state; read-only or removed storage counts as
        // unavailable.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Gets available external memory size.
     *
     * @return the available external memory size
     */
//Returns the size of available external memory.
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            return formatSize(availableBlocks * blockSize);
        } else {
            // An empty string rather than null when storage is not mounted.
            return "";
        }
    }

    /**
     * Gets total external memory size.
     *
     * @return the total external memory size
     */
//Returns the size of total external memory.
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static String getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            return formatSize(totalBlocks * blockSize);
        } else {
            return "";
        }
    }

    /**
     * Calculates how much free external memory.
     *
     * @return the free external memory size
     */
//Returns the size of free external memory.
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static long getFreeExternalMemorySize() {
        // Stays 0 when external storage is not mounted, which isFreeStorageAvailable treats as too
        // little space.
        long TOTAL_FREE_MEMORY = 0;
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            TOTAL_FREE_MEMORY = (availableBlocks * blockSize);
        }
        return TOTAL_FREE_MEMORY;
    }

    public static boolean isFreeStorageAvailable() {

        long TOTAL_FREE_MEMORY = MemoryUtil.getFreeExternalMemorySize();
        Log.e("MEMORY","TOTAL_FREE_MEMORY==>"+TOTAL_FREE_MEMORY);
        // 2,097,152 bytes is 2 × 1024 × 1024, i.e. 2 MB; exactly that amount passes.
        if (TOTAL_FREE_MEMORY >= 2097152) {
            Log.e("TAG", "isFreeStorageAvailable: ==>true");
            return true;

        } else {
            Log.e("TAG", "isFreeStorageAvailable: ==>false");
        }


        return false;
    }
}
