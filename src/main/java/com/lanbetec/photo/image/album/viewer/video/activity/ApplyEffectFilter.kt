/*
 * Replaces mainBitmap with the render of gpu_image_filter's current filter and shows it in the
 * main image view.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.widget.ImageView
import com.lanbetec.photo.image.album.viewer.video.ViewIds

internal fun ImageEditActivity.applyEffectFilter() {
    dismissProgress()
    val mGPUImage = gpu_image_filter
    val image = mGPUImage!!.bitmapWithFilterApplied
    mainBitmap = image
    findViewById<ImageView>(ViewIds.img_main).invalidate()
    // Clearing first makes the view drop its old drawable before the new bitmap is set.
    findViewById<ImageView>(ViewIds.img_main).setImageBitmap(null)
    findViewById<ImageView>(ViewIds.img_main).setImageBitmap(mainBitmap)
}
