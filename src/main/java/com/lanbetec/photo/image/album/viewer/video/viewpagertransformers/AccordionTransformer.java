package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** Pages fold in and out like an accordion from their outer edge. */
public class AccordionTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position < 0 ? 0f : page.getWidth());
        // Width folds to 0 at ±1 about the outer edge; -0.3 gives 0.7.
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
