package com.lanbetec.photo.image.album.viewer.video.stories.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Turns the story sets like the faces of a cube while swiping between them.
 */
class PageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // A large camera distance keeps the turned page from being stretched too much by
        // perspective.
        page.cameraDistance = page.width * 20f
        // Pages left of centre turn on their right edge and the others on their left, so two
        // neighbouring pages share the edge they meet on, like faces of a cube.
        page.pivotX = if (position < 0f) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        // Pages more than one width away are left flat. Within that range the angle follows the
        // offset; for example, position 0.5 turns 22.5 degrees and -1 turns -45.
        page.rotationY = if (position < -1f || position > 1f) 0f else 45f * position
    }
}
