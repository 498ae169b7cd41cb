/*
 * Tilts each page about the middle of its top edge by -15 degrees per unit of position, so the
 * page at position 1 leans 15 degrees anticlockwise with no horizontal shift.
 */
package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** Pages swing around a point above the screen. */
public class RotateUpTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0f);
        page.setTranslationX(0f);
        page.setRotation(-15f * position);
    }
}
