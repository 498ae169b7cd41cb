/*
 * Cleans up after folders are deleted: it updates the stored directory paths, removes non-OTG
 * folders from the directory database, refreshes the activity's list, and can delete folders that
 * are now empty. The folder list, activity and OTG path are fixed at construction. All of the work
 * runs inside the block passed to ensureBackgroundThread, and the UI refresh is handed to
 * runOnUiThread.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.deleteFileDirItem
import com.lanbetec.photo.image.album.viewer.video.extensions.directoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.getConfig
import com.lanbetec.photo.image.album.viewer.video.extensions.isAValidFilename
import com.lanbetec.photo.image.album.viewer.video.extensions.updateDirectoryPath
import com.lanbetec.photo.image.album.viewer.video.fragment.PhotoDirectoryFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.VideoDirectoryFragment
import com.gallerytools.commons.extensions.getFileDirItem
import com.gallerytools.commons.extensions.isPathOnOtg
import com.gallerytools.commons.helpers.ensureBackgroundThread
import java.io.File

class DeleteFilteredFileDirItemsCallback(private val folders: ArrayList<File>, private val activity: HiddenImagesActivity, private val otgPath: String) :
    (Boolean) -> Unit {
    override fun invoke(deletePhotos: Boolean) {
            ensureBackgroundThread {
                folders.forEach {
                    // Each folder's absolute path is passed to updateDirectoryPath twice, with the
                    // two boolean arguments swapped between the calls.
                    activity.updateDirectoryPath(it.absolutePath, false, true)
                    activity.updateDirectoryPath(it.absolutePath, true, false)
                }

                // Folders for which isPathOnOtg returns true keep their directoryDao rows; only
                // the other folders are deleted by path.
                val filtered = folders.filter { !activity.isPathOnOtg(it.absolutePath, otgPath) }
                filtered.forEach {
                    activity.directoryDao.deleteFolder(it.absolutePath)
                }

                activity.runOnUiThread {
                    PhotoDirectoryFragment.setRefreshRequired(true)
                    VideoDirectoryFragment.setRefreshRequired(true)
                    // The adapter may be null, so its action mode is closed and its directories
                    // reloaded only when it exists; refreshItems runs either way.
                    if (activity.getDirectoryAdapter() != null) {
                        activity.getDirectoryAdapter()!!.finishActionMode()
                        activity.getDirectoryAdapter()!!.updateDirectories()
                    }
                    activity.refreshItems()
                }


                if (activity.getConfig().shouldDeleteEmptyFolders()) {
                    // A folder is removed only when all three hold: its absolute path fails
                    // isAValidFilename, it is still a directory, and getFileCount(activity, true)
                    // returns 0.
                    val filesToDelete = folders.filter {
                        !it.absolutePath.isAValidFilename() && it.isDirectory && it.getFileDirItem(activity).getFileCount(
                            activity, true
                        ) == 0
                    }
                    filesToDelete.forEach {
                        activity.deleteFileDirItem(it.getFileDirItem(activity), true, true)
                    }
                }
            }
    }
}
