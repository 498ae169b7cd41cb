/*
 * Enlarges each page about its centre by one plus its distance from position zero, fading it by
 * the same amount.
 */
package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** Pages grow and fade while they leave. */
public class ZoomOutTranformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        float scale = 1f + Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        // At position 0.4 the scale is 1.4 and alpha 1 - 0.4 = 0.6; beyond one page away the page
        // is hidden.
        page.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}
