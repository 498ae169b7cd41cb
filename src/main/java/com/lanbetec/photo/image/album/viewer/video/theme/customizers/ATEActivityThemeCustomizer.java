package com.lanbetec.photo.image.album.viewer.video.theme.customizers;

import androidx.annotation.StyleRes;

/**
 * An activity that picks its own theme (light or dark) before its views are made.
 */
public interface ATEActivityThemeCustomizer {

    /**
     * Must be a style resource id, read before the activity's views exist.
     */
    @StyleRes
    int getActivityTheme();
}
