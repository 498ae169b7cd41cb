/*
 * Shrinks pages within one page of the centre to no less than 0.85 of their size, pulls them
 * toward the middle and dims them in step with the shrink.
 */
package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** Pages shrink a little and dim while they slide. */
public class ZoomOutSlideTransformer extends ABaseTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        // Pages further than one page away keep whatever scale, shift and alpha they had.
        if (position >= -1f && position <= 1f) {
            // The floor is reached at |position| 0.15 and holds from there to 1.
            float scale = Math.max(MIN_SCALE, 1f - Math.abs(position));
            float vertMargin = page.getHeight() * (1f - scale) / 2f;
            float horzMargin = page.getWidth() * (1f - scale) / 2f;
            page.setPivotY(0.5f * page.getHeight());
            // Left pages move right and right pages move left, by the horizontal margin less half
            // the vertical one.
            page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2f : -horzMargin + vertMargin / 2f);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Maps scale 0.85..1 onto alpha 0.5..1; scale 0.925 gives 0.5 + 0.5 * 0.5 = 0.75.
            page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1f - MIN_SCALE) * (1f - MIN_ALPHA));
        }
    }
}
