/*
 * Keeps the pager's slide, turning each page about its edge beside the front page at mid-height.
 */
package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** Pages turn as the outside faces of a cube. */
public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        // Position -0.5 gives -45 degrees, opposite to the inside cube.
        page.setRotationY(90f * position);
    }
}
