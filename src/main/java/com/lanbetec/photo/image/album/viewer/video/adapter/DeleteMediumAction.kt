package com.lanbetec.photo.image.album.viewer.video.adapter

import com.lanbetec.photo.image.album.viewer.video.extensions.galleryDatabase
import com.lanbetec.photo.image.album.viewer.video.models.Medium

/**
 * Removes one medium's record from the gallery database by path; runs on the caller's thread.
 */
internal class DeleteMediumAction(
    private val adapter: DirectoryAdapter,
    private val medium: Medium
) : () -> Unit {

    override fun invoke() {
        adapter.activity.galleryDatabase.deletePath(medium.path)
    }
}
