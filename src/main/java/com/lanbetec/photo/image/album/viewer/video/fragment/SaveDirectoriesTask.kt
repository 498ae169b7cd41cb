/*
 * Inserts each directory into the directory database while the fragment stays attached.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import com.lanbetec.photo.image.album.viewer.video.extensions.directoryDao
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import java.util.ArrayList

class SaveDirectoriesTask(
    private val newDirs: ArrayList<Directory>,
    private val fragment: PhotoDirectoryFragment
) : () -> Unit {
    override fun invoke() {
        for (directory in newDirs) {
            if (fragment.isAdded) {
                // A failed insert is logged and skipped, so the remaining directories are still
                // saved.
                try {
                    fragment.requireContext().directoryDao.insertFolder(directory)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
