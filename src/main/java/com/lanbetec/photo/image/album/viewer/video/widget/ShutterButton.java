package com.lanbetec.photo.image.album.viewer.video.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The camera's shutter button: a round image button that is clickable from its layout on.
 */
public class ShutterButton extends AppCompatImageView {
    public ShutterButton(Context context) {
        this(context, null);
    }

    public ShutterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An ImageView is neither clickable nor focusable by default, so both are set here.
        setClickable(true);
        setFocusable(true);
    }
}
