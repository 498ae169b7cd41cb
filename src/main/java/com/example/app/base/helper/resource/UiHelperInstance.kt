/*
 * Extension functions on Context that turn resource ids and density-independent units into values
 * ready for views. Each reads from the context's resources, and colors and drawables go through
 * ContextCompat.
 */
package com.example.app.base.helper.resource

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

fun Context.dpToPx(dp: Int): Int {
    val displayMetrics = resources.displayMetrics
    // applyDimension scales dp by the display density, then roundToInt rounds to the nearest
    // pixel; at density 2.0, 8 dp gives 16 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        displayMetrics
    ).roundToInt()
}

fun Context.getColor(@ColorRes colorId: Int): Int =
    ContextCompat.getColor(this, colorId)

fun Context.getDrawable(@DrawableRes drawableId: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableId)

fun Context.getString2(@StringRes stringId: Int): String =
    resources.getString(stringId)

fun Context.getDimensionPixelSize2(@DimenRes dimenId: Int): Int =
    resources.getDimensionPixelSize(dimenId)
