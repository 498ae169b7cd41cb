/*
 * Discards the Boolean result of a callback-style call.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

internal object IgnoreBooleanCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
