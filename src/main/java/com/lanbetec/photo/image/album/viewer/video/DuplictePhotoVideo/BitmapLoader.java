/*
 * Decodes an image file into a Bitmap shrunk toward a requested size. getOptions decodes only the
 * bounds to read the source dimensions, getScale turns them into an inSampleSize, and loadBitmap
 * decodes the file again with those options.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapLoader {

    public static BitmapFactory.Options getOptions(String filename, int reqQuality_X, int reqQuality_Y) {

        int scale_Res;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Bounds-only decode fills outWidth and outHeight without pixels; on a decode error both
        // are -1, so getScale then returns 1.
        BitmapFactory.decodeFile(filename, options);

        scale_Res = BitmapLoader.getScale(options.outWidth, options.outHeight, reqQuality_X, reqQuality_Y);
        options.inSampleSize = scale_Res;
        // Reset so the second decode in loadBitmap produces pixels.
        options.inJustDecodeBounds = false;

        return options;
    }

    public static int getScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        // The smaller source side sets the factor: 4000x3000 against 1000x1000 gives
        // round(3000/1000) = 3, and a source within both limits gives 1.
        return (srcWidth > dstWidth || srcHeight > dstHeight) ? (srcWidth < srcHeight) ? Math
                .round((float) srcWidth / dstWidth) : Math.round((float) srcHeight
                / dstHeight) : 1;
    }

    public static Bitmap loadBitmap(String filename, int reqQuality_X, int reqQuality_Y) {
        return BitmapFactory.decodeFile(filename, BitmapLoader.getOptions(filename, reqQuality_X, reqQuality_Y));
    }
}
