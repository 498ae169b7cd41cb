/*
 * Keeps the pager's slide and turns each page about its edge nearest the front page.
 */
package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** Pages turn as the inside faces of a cube. */
public class CubeInTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position > 0 ? 0f : page.getWidth());
        page.setPivotY(0f);
        // At 0.5 the page turns -45 degrees; at 1 or -1 it is edge-on.
        page.setRotationY(-90f * position);
    }
}
