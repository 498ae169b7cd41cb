/*
 * Tilts each page about the middle of its bottom edge by 18.75 degrees per unit of position, so
 * the page at position 1 leans 18.75 degrees clockwise.
 */
package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** Pages swing around a point below the screen. */
public class RotateDownTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight());
        page.setRotation(18.75f * position);
    }
}
