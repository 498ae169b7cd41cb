/*
 * Turns raw numbers and Exif tags into display text: durations, byte sizes, timestamps,
 * resolutions and camera details. Each function stands alone. The Exif ones drop a field, or fall
 * back to an empty string, when a tag is missing or not positive.
 */
package com.gallerytools.commons.extensions

import android.content.Context
import android.graphics.Point
import android.text.format.DateFormat
import androidx.exifinterface.media.ExifInterface
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

/** Seconds as "m:ss" / "mm:ss", or "h:mm:ss" from an hour on (or when [forceShowHours]). */
fun Int.getFormattedDuration(forceShowHours: Boolean = false): String {
    // Integer division splits the seconds. For example, 3725 gives hours 1, minutes 2 and seconds
    // 5, shown as "1:02:05", while 125 gives "02:05".
    val hours = this / 3600
    val minutes = this % 3600 / 60
    val seconds = this % 60
    return if (hours > 0 || forceShowHours) {
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}

/** Bytes as "1.2 MB". */
fun Long.formatSize(): String {
    if (this <= 0) {
        return "0 B"
    }
    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    // digitGroups is the largest power of 1024 not above the value, capped at TB. For example,
    // 1536 gives a log ratio of about 1.06, so 1, and 1536 / 1024 = 1.5, shown as "1.5 kB".
    val digitGroups = (log10(toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.size - 1)
    return "${DecimalFormat("#,##0.#").format(this / 1024.0.pow(digitGroups.toDouble()))} ${units[digitGroups]}"
}

/** A millisecond timestamp in the device's date and time format. */
fun Long.formatDateTime(context: Context): String {
    val date = DateFormat.getDateFormat(context).format(this)
    val time = DateFormat.getTimeFormat(context).format(this)
    return "$date, $time"
}

/** "4000 x 3000 (12MP)". */
fun Point.formatResolution(): String {
    // Rounds to one decimal. 4000 x 3000 gives 12.0, which shows as "12", while 1920 x 1080 gives
    // 2.0736, which rounds to 2.1.
    val megapixels = Math.round(x * y / 1000000.0 * 10) / 10.0
    val mp = if (megapixels == Math.floor(megapixels)) megapixels.toInt().toString() else megapixels.toString()
    return "$x x $y (${mp}MP)"
}

fun ExifInterface.exifDescription(context: Context): String {
    // A non-blank description wins, and the user comment is only the fallback.
    val description = getAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION)?.trim() ?: ""
    if (description.isNotEmpty()) {
        return description
    }
    return getAttribute(ExifInterface.TAG_USER_COMMENT)?.trim() ?: ""
}

/** "Make Model", or "" when the Exif has neither. */
fun ExifInterface.exifCameraModel(): String {
    val make = getAttribute(ExifInterface.TAG_MAKE)?.trim() ?: ""
    val model = getAttribute(ExifInterface.TAG_MODEL)?.trim() ?: ""
    // When the model already starts with the make (case ignored), the model alone avoids a doubled
    // make. The trim drops the joining space when either part is empty.
    return if (make.isNotEmpty() && model.startsWith(make, true)) model else "$make $model".trim()
}

/** "F/1.8  1/120s  ISO-100  4.5mm", leaving out what the Exif lacks. */
fun ExifInterface.exifExposure(): String {
    val parts = ArrayList<String>()
    getAttributeDouble(ExifInterface.TAG_F_NUMBER, 0.0).takeIf { it > 0 }?.let {
        parts.add("F/" + DecimalFormat("#.#").format(it))
    }
    getAttributeDouble(ExifInterface.TAG_EXPOSURE_TIME, 0.0).takeIf { it > 0 }?.let {
        // Times under a second show as a reciprocal, so 0.008 becomes "1/125s". Longer times show
        // as decimals, such as "2.5s".
        parts.add(if (it < 1) "1/${Math.round(1 / it)}s" else "${DecimalFormat("#.#").format(it)}s")
    }
    getAttributeInt(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, 0).takeIf { it > 0 }?.let {
        parts.add("ISO-$it")
    }
    getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 0.0).takeIf { it > 0 }?.let {
        parts.add(DecimalFormat("#.#").format(it) + "mm")
    }
    return parts.joinToString("  ")
}
