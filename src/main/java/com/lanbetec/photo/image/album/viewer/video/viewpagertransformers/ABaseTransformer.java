package com.lanbetec.photo.image.album.viewer.video.viewpagertransformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Base of the slideshow page transformers. Each page is first reset (rotation, scale, pivot) and,
 * unless the subclass lets the pager move it, held in place so that the subclass alone decides
 * how a page enters and leaves; pages fully off screen are hidden.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /** position: 0 = the page in front, -1 = one page to the left, 1 = one page to the right. */
    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        // The reset runs first, so whatever the subclass sets wins over it.
        onPreTransform(page, position);
        onTransform(page, position);
    }

    /** True when the pager's own sliding of the pages is kept. */
    protected boolean isPagingEnabled() {
        return false;
    }

    /**
     * A page keeps whatever an earlier frame set, so every property a subclass may touch is reset.
     */
    protected void onPreTransform(View page, float position) {
        page.setRotationX(0f);
        page.setRotationY(0f);
        page.setRotation(0f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setPivotX(0f);
        page.setPivotY(0f);
        page.setTranslationY(0f);
        // -width × position cancels the pager's offset: at 0.5 on a 1080px page, -540 holds it in
        // place.
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        // Pages one page away or more are hidden.
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }

    protected static float atLeast(float value, float min) {
        return value < min ? min : value;
    }
}
