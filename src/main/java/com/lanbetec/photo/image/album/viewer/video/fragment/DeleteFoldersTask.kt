/*
 * Deletes the files inside each given folder, then drops directory database rows for folders not
 * on OTG storage. It then refreshes the adapter and UI, posting that work through runOnUiThread,
 * so invoke can run off the main thread. When OTG writing is allowed, it finally removes folders
 * now holding zero files. Every step re-checks isAdded because the fragment can detach partway.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.deleteFile
import com.lanbetec.photo.image.album.viewer.video.extensions.deleteFolder
import com.lanbetec.photo.image.album.viewer.video.extensions.directoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.isHiddenDirectory
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.isPathOnOtg
import com.gallerytools.commons.extensions.toFileDirItem
import java.io.File

class DeleteFoldersTask(
    private val folders: ArrayList<File>,
    private val fragment: PhotoDirectoryFragment,
    private val otgPath: String
) : () -> Unit {
    override fun invoke() {
        folders.forEach { folder ->
            if (fragment.isAdded) {
                fragment.requireActivity().deleteFile(
                    folder.absolutePath,
                    true,
                    includePhotosOnly = false
                )
            }
        }

        // OTG folders keep their database rows; only the remaining ones are removed.
        val foldersToDelete = folders.filter { fragment.isAdded && !fragment.requireContext().isPathOnOtg(it.absolutePath, otgPath) }
        foldersToDelete.forEach { folder ->
            if (fragment.isAdded) {
                fragment.requireContext().directoryDao.deleteFolder(folder.absolutePath)
            }
        }

        if (fragment.isAdded) {
            // Refresh happens after the database deletions so the adapter reloads the trimmed
            // list.
            fragment.requireActivity().runOnUiThread {
                fragment.adapter?.let {
                    it.refreshItems()
                    it.notifyFoldersChanged()
                }
                fragment.updateUi()
            }
        }

        if (fragment.isAdded && fragment.requireContext().config.canWriteOtg()) {
            // remove folders that are left empty
            val context = fragment.requireContext()
            // Hidden directories and paths that are no longer directories are excluded, and
            // getFileCount must report exactly zero.
            val deleteFolders = folders.filter { !it.absolutePath.isHiddenDirectory() && it.isDirectory && it.toFileDirItem(context).getFileCount(context, true) == 0 }
            deleteFolders.forEach { folder ->
                if (fragment.isAdded) {
                    (fragment.requireActivity() as BaseSimpleActivity).deleteFolder(
                        folder.toFileDirItem(fragment.requireContext()),
                        true,
                        true,
                        IgnoreBooleanCallback
                    )
                }
            }
        }
    }
}
