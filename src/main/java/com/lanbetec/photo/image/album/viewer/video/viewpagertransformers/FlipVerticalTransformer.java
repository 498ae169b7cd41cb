/*
 * Turns each page about its horizontal centre line by -180 degrees per unit of position, and hides
 * it once it has turned past edge-on.
 */
package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** Pages flip like a card turned around its horizontal axis. */
public class FlipVerticalTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        float rotation = -180f * position;
        // At position -0.6 the rotation is 108 degrees, past edge-on, so the page is hidden.
        page.setAlpha(rotation > 90f || rotation < -90f ? 0f : 1f);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationX(rotation);
    }
}
