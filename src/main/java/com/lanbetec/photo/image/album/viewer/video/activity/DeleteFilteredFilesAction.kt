/*
 * Deletes the chosen files and brings the current folder's stored entry up to date. It then
 * switches to the UI thread to flag every gallery screen for refresh, and closes this one if no
 * media is left pending.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.activityBinding.AllHiddenFileActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.HiddenImagesActivity
import com.lanbetec.photo.image.album.viewer.video.extensions.deleteFile
import com.lanbetec.photo.image.album.viewer.video.extensions.directoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.updateDirectoryDisplay
import com.lanbetec.photo.image.album.viewer.video.extensions.updateDirectoryVisibility
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.gallerytools.commons.extensions.getFileName
import com.gallerytools.commons.extensions.isInaccessible
import com.gallerytools.commons.models.FileDirItem

internal class DeleteFilteredFilesAction(
    private val activity: MediaActivity,
    private val filtered: ArrayList<FileDirItem>
) : () -> Unit {

  private fun finishDeletion(activity: MediaActivity) {
    MainActivity.refreshState.setNeedsRefresh(true)
    VaultFragment.refreshState.setNeedsRefresh(true)
    HiddenImagesActivity.refreshState.setNeedsRefresh(true)
    AllHiddenFileActivity.refreshState.setNeedsRefresh(true)
    activity.setRefreshNeeded(true)
    MediaActivity.mediaAdapter(activity)?.dismissProgressDialog()
    activity.refreshMenu()
    // With no media left pending, temporary state is cleared and the screen finishes.
    if (MediaActivity.pendingMedia.isEmpty()) {
      MediaActivity.clearPendingMedia(activity); MediaActivity.clearTempState(activity); activity.finish()
    }
  }

  override fun invoke() {
    // In vault mode nothing is removed from disk; the folder entry steps below still run.
    if (!activity.isVaultMode()) filtered.forEach { deleteFile(activity, it.path) }

    // filtered must hold at least one item, or indexing it throws. The entry is redrawn only for
    // an inaccessible folder or a dot-named first file, and only if the DAO has that folder.
    if ((isInaccessible(MediaActivity.folderPath(activity)) || getFileName(filtered[0].path).startsWith(".")) && activity.directoryDao.getFolder(MediaActivity.folderPath(activity)) != null) {
      activity.updateDirectoryDisplay(MediaActivity.folderPath(activity), addMedia = false, updateCount = true, updateLastModified = true)
      activity.updateDirectoryDisplay(MediaActivity.folderPath(activity), addMedia = true, updateCount = false, updateLastModified = true)
    }

    activity.updateDirectoryVisibility(MediaActivity.folderPath(activity), addMedia = false, addFolder = true)
    activity.updateDirectoryVisibility(MediaActivity.folderPath(activity), addMedia = true, addFolder = false)

    // Adapter, menu and finish calls run on the main thread, whichever thread invoke ran on.
    activity.runOnUiThread { finishDeletion(activity) }
  }
}
