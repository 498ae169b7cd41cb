package com.lanbetec.photo.image.album.viewer.video.adapter

/**
 * Refreshes the folders after the recycle bin has been emptied.
 */
class EmptyRecycleBinAction(
    private val adapter: DirectoryAdapter,
) : () -> Unit {

    override fun invoke() {
        // No listener means nothing happens.
        adapter.listener?.refreshFolders()
    }
}
