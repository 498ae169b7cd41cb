/*
 * A progress bar put into indeterminate mode when it is built, so it shows ongoing work rather
 * than a measured amount.
 */
package com.lanbetec.photo.image.album.viewer.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The spinning wait indicator of the text screen. */
public class SpinView extends ProgressBar {
    public SpinView(Context context) {
        // Delegates so both constructors finish by turning on indeterminate mode.
        this(context, null);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
