/*
 * An empty callback passed to rescanPaths after moved paths are rescanned.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

internal object MovePathsInRecycleBinNoOp : () -> Unit {
    override fun invoke() {}
}
