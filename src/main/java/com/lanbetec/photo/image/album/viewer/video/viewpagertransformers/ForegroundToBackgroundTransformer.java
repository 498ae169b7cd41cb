package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** The outgoing page shrinks into the background while the new one slides in. */
public class ForegroundToBackgroundTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        float width = page.getWidth();
        // The left page shrinks to no less than 0.5: position -0.3 gives 0.7.
        float scale = atLeast(position > 0 ? 1f : Math.abs(1f + position), 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(width * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        // The right page moves twice as fast as paging; the left page at three quarters.
        page.setTranslationX(position > 0 ? width * position : -width * position * 0.25f);
    }
}
