/*
 * A singleton boolean callback that does nothing, for callers that require one.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

internal object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(purchase: Boolean) {
        // Intentionally empty
    }
}
