package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** The old page slides off, uncovering the new one held in place beneath it. */
public class StackTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        // The right page is held in place under the left one, which slides with the pager.
        page.setTranslationX(position < 0 ? 0f : -page.getWidth() * position);
    }
}
