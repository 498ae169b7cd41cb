package com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

/**
 * Small helpers of the duplicate finder screens.
 */
object AppUtils {

    /** Time of the last accepted tap, shared by the screens that debounce taps. */
    @JvmField
    var lastClickTime: Long = 0

    /** A byte count for people, e.g. 1536 gives "1.5 KB". */
    @JvmStatic
    fun formatSize(size: Long): String {
        // Zero and negative sizes give "0 B", which also keeps log10 away from values it cannot
        // take.
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // The unit is the whole power of 1024. For example, 1536 gives 1.05, so KB. Sizes from
        // 1024^5 up stay in TB.
        val group = (log10(size.toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.size - 1)
        // At most one decimal, with digit grouping. For example, 1536 gives "1.5 KB" and 1048576
        // gives "1 MB".
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(group)) + " " + units[group]
    }

    @JvmStatic
    fun formatFileSize(size: Long) = formatSize(size)
}
