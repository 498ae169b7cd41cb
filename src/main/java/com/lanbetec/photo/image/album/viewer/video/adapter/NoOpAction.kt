package com.lanbetec.photo.image.album.viewer.video.adapter

/**
 * A shared callback that does nothing when invoked.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // Empty action
    }
}
