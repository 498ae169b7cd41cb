package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** The incoming page grows from the background while the old one slides away. */
public class BackgroundToForegroundTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        float width = page.getWidth();
        // The right page grows from 0.5 to 1: position 0.4 gives 0.6.
        float scale = atLeast(position < 0 ? 1f : Math.abs(1f - position), 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(width * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        // The left page moves twice as fast as paging; the right page at three quarters.
        page.setTranslationX(position < 0 ? width * position : -width * position * 0.25f);
    }
}
