/*
 * Wraps a later fixDateTakenForPaths call for the given paths as a no-argument function, passing
 * true as its third argument every time.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import androidx.appcompat.app.AppCompatActivity

internal class FixDateTakenRetry(
    private val activity: AppCompatActivity,
    private val paths: ArrayList<String>,
    private val showToasts: Boolean,
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        activity.fixDateTakenForPaths(
            paths,
            showToasts,
            true,
            callback,
        )
    }
}
