/*
 * Moves, fades and scales each page by its position: a page at or below zero gets no extra
 * horizontal shift, a page above zero and up to one is held in place, faded and shrunk toward 0.75
 * about its vertical centre, and a page above one is left unchanged.
 */
package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** The page on the left slides off; the page on the right rises from below it. */
public class DepthPageTransformer extends ABaseTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        if (position <= 0f) {
            page.setTranslationX(0f);
        } else if (position <= 1f) {
            // At position 0.5 the scale is 0.75 + 0.25 * 0.5 = 0.875; at position 1 it reaches
            // 0.75.
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - Math.abs(position));
            page.setAlpha(1f - position);
            page.setPivotY(0.5f * page.getHeight());
            // Shifting by -width * position keeps the page where it is while the pager moves it.
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
