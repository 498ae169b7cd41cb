/*
 * Forwards resource look-ups to a context, through ContextCompat or the extensions getString2 and
 * dpToPx, so screens fetch strings, drawables, colours and sizes in one place.
 */
package com.example.app.base.helper

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.example.app.base.helper.resource.dpToPx
import com.example.app.base.helper.resource.getString2
import kotlin.math.roundToInt

/**
 * Resource look-ups for the app-centre screens.
 */
object UiHelper {

    fun getString(context: Context, @StringRes stringId: Int): String =
        context.getString2(stringId)

    fun getDrawable(context: Context, @DrawableRes drawableId: Int): Drawable? =
        ContextCompat.getDrawable(context, drawableId)

    /**
     * Reads a colour resource, not a theme attribute; ContextCompat resolves it against this
     * context's theme.
     */
    fun getThemeColor(context: Context, @ColorRes colorId: Int): Int =
        ContextCompat.getColor(context, colorId)

    /**
     * The dimen's value in dp (rounded), to be turned into pixels with [toPx].
     */
    fun getDimen(context: Context, @DimenRes dimenId: Int): Int =
        (context.resources.getDimension(dimenId) / context.resources.displayMetrics.density).roundToInt()

    /**
     * Takes a dp count such as getDimen returns: a 16dp dimen on a density 3 screen reads as 48px,
     * and getDimen gives back 16.
     */
    fun toPx(context: Context, dp: Int): Int = context.dpToPx(dp)

    /**
     * Offers the string look-up once more, under the name getStringResource.
     */
    object UiHelperInstance {
        fun getStringResource(context: Context, @StringRes stringId: Int): String =
            context.getString2(stringId)
    }
}
