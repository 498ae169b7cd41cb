/*
 * Detaches a global layout listener through the view's current ViewTreeObserver, so the listener
 * gets no further layout passes.
 */
package com.lanbetec.photo.image.album.viewer.video.theme.util;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ATEUtil {

    private ATEUtil() {
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }
}
