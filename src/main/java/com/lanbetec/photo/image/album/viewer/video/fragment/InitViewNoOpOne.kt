/*
 * Callback that does nothing when invoked.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

internal object InitViewNoOpOne : () -> Unit {
    override fun invoke() {}
}
