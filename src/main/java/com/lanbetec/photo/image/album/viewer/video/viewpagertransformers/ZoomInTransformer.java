package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** The new page zooms in from nothing while the old one grows away. */
public class ZoomInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        // Scale runs from 0 one page away to 1 in front; the base holds both pages in place.
        float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}
