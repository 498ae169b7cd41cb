/*
 * True only once a view has positive width and height.
 */
package com.lanbetec.photo.image.album.viewer.video.stories

import android.view.View

fun View.hasSize(): Boolean =
    width > 0 && height > 0
