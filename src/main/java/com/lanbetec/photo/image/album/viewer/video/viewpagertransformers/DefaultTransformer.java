/*
 * Keeps the pager's sliding and adds nothing to the base reset, so pages just move side by side.
 */
package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** The pager's plain slide. */
public class DefaultTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
    }
}
