/*
 * Loads image strings into ImageViews with Glide, with each request bound to the lifecycle of the
 * given parent view.
 */
package com.lanbetec.photo.image.album.viewer.video.stories

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

object ImageLoader {

    fun loadImageWithListener(
        img: String,
        parent: View,
        target: ImageView,
        position: Int,
        listener: RequestListener<Drawable>?
    ) {
        // fitCenter keeps the whole image inside the target at its own aspect ratio.
        Glide.with(parent).load(img).listener(listener).fitCenter().into(target)
    }

    fun loadImage(
        img: String,
        parent: View,
        target: ImageView
    ) {
        Glide.with(parent)
            .load(img)
            .into(target)
    }
}
