/*
 * Tints drawables and image views through a SRC_IN colour filter, which keeps the image's alpha
 * and paints the given colour over every visible pixel. The Resources helpers load a drawable,
 * mutate it, and then filter it with either a colour resource or a colour value.
 */
package com.gallerytools.commons.extensions

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat

/**
 * mutate() comes first so the filter changes only this drawable's own state, not the state it
 * shares with other drawables loaded from the same resource.
 */
fun Drawable.applyColorFilter(color: Int) = mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)

fun ImageView.applyColorFilter(color: Int) = setColorFilter(color, PorterDuff.Mode.SRC_IN)

fun ImageView.applyTint(color: Int) = applyColorFilter(color)

/** The drawable tinted with the colour resource [colorId]. */
fun Resources.getTintedDrawable(drawableId: Int, colorId: Int): Drawable {
    // The !! throws when the id resolves to no drawable.
    val drawable = ResourcesCompat.getDrawable(this, drawableId, null)!!.mutate()
    drawable.applyColorFilter(ResourcesCompat.getColor(this, colorId, null))
    return drawable
}

@JvmName("tintedDrawableOf")
fun getTintedDrawable(res: Resources, drawableId: Int, colorId: Int) = res.getTintedDrawable(drawableId, colorId)

/** A dialog window background: the drawable tinted with the colour value [color]. */
fun Resources.createDialogBackground(drawableId: Int, color: Int): Drawable {
    val drawable = ResourcesCompat.getDrawable(this, drawableId, null)!!.mutate()
    drawable.applyColorFilter(color)
    return drawable
}
