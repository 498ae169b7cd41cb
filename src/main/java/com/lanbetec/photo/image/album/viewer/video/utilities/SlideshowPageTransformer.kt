package com.lanbetec.photo.image.album.viewer.video.utilities

import android.view.View
import androidx.viewpager.widget.ViewPager

/** The slideshow's fade: the page leaving fades out while the next one fades in, in place. */
class SlideshowPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        // Cancels the pager's slide, so the two pages only cross-fade in place.
        view.translationX = view.width * -position
        // Position 0.25 gives alpha 0.75; one page away or more gives 0.
        view.alpha = if (position <= -1f || position >= 1f) 0f else 1f - Math.abs(position)
    }
}
