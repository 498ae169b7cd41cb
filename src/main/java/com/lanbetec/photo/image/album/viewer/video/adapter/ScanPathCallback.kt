/*
 * Passes a path to the Android media scanner, with no MIME types and no completion listener.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.media.MediaScannerConnection

internal class ScanPathCallback(
    private val adapter: DirectoryAdapter
) : (String) -> Unit {

    override fun invoke(path: String) {
        MediaScannerConnection.scanFile(adapter.activity, arrayOf(path), null, null)
    }
}
