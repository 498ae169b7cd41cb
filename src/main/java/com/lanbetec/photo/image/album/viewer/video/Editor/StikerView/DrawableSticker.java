package com.lanbetec.photo.image.album.viewer.video.Editor.StikerView;

import android.graphics.drawable.Drawable;

/**
 * A sticker drawn from one drawable.
 */
public class DrawableSticker {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
