/*
 * Deletes the given folder, with root deletion allowed and media-only deletion, but only when
 * countChildren reports no children left for the activity.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.extensions.deleteDirectory
import com.gallerytools.commons.models.FileDirItem

internal class DeleteDirectoryIfEmptyAction(private val fileDirItem: FileDirItem, private val activity: MediaActivity) : () -> Unit {
  override fun invoke() {
    if (fileDirItem.countChildren(activity, true) == 0) {
      deleteDirectory(activity, fileDirItem, allowDeleteFromRoot = true, deleteMediaOnly = true)
    }
  }
}
