package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

/** Pages turn towards the viewer like panels of a tablet, sliding as they go. */
public class TabletTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View page, float position) {
        // Left pages turn +30° per page, right pages -30°: half a page gives ±15°.
        float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(0f);
        page.setRotationY(rotation);
        // a turned page looks narrower by the cosine of its angle: move it by what it lost
        float lost = page.getWidth() * (1f - (float) Math.cos(Math.toRadians(rotation))) * 0.5f;
        // At 30° on a 1080px page cos is 0.866, so each side loses about 72px.
        page.setTranslationX(position < 0 ? lost : -lost);
    }
}
