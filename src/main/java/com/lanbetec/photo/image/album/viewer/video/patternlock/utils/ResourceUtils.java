/*
 * Returns a dimension resource converted to pixels for the context's current screen density, as an
 * unrounded float.
 */
package com.lanbetec.photo.image.album.viewer.video.patternlock.utils;

import android.content.Context;

import androidx.annotation.DimenRes;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static float getDimensionInPx(Context context, @DimenRes int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }
}
