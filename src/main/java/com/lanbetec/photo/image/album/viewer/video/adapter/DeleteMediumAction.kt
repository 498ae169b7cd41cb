/*
 * Removes one medium's database record, matched by its path, when run as a no-argument callback.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.models.Medium

internal class DeleteMediumAction(
    private val adapter: DirectoryAdapter,
    private val medium: Medium
) : () -> Unit {

    override fun invoke() {
        adapter.activity.mediaDB.deleteByPath(medium.path)
    }
}
