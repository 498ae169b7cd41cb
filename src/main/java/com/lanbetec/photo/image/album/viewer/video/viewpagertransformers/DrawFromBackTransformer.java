package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** The old page slides off while the new one is drawn up from behind it, growing and brightening. */
public class DrawFromBackTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        if (position <= 0f) {
            page.setTranslationX(0f); // the old page slides off with the pager
        } else if (position < 1f) {
            // The right page stays held by the base; position 0.6 gives scale 0.7 and alpha 0.4.
            float scale = 0.5f + 0.5f * (1f - position);
            page.setPivotX(page.getWidth() * 0.5f);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1f - position);
        }
    }
}
