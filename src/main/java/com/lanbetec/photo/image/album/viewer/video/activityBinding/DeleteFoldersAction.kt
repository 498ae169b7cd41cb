/*
 * Collects the files to delete in each selected directory, deletes them along with the selected
 * items, and then runs the activity's cleanup. The caller's itemsToDelete list is changed in
 * place, so the caller sees the added files.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.extensions.deletePaths
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.gallerytools.commons.extensions.getFileDirItem
import com.gallerytools.commons.extensions.isHiddenFile
import com.gallerytools.commons.extensions.isHiddenPath
import com.gallerytools.commons.extensions.isShowHiddenImage
import com.gallerytools.commons.extensions.isShowHiddenVideo
import com.gallerytools.commons.extensions.toast
import com.gallerytools.commons.models.FileDirItem
import java.io.File

class DeleteFoldersAction(
    private val fileDirItems: ArrayList<FileDirItem>,
    private val itemsToDelete : ArrayList<FileDirItem>,
    private val activity: HiddenImagesActivity,
    private val folders: ArrayList<File>
) : () -> Unit {
    override fun invoke() {
        // Only directory entries are expanded; files already in itemsToDelete stay as they are.
        val directories = fileDirItems.filter { it.isDirectory }
        itemsToDelete.addAll(directories.flatMap {
            // The media type looked up is 1 in image mode and 2 otherwise; type 4 rows are also
            // fetched but merged in only in image mode.
            val type = if (activity.isImageMode()) 1 else 2
            val hiddenGifs = activity.mediaDB.getByFolderAndType(it.path, 4)
            val clean = activity.mediaDB.getByFolderAndType(it.path, type) as ArrayList<Medium>
            if (activity.isImageMode()) {
                clean.addAll(hiddenGifs)
            }
            // Paths already recorded in mediaDB are excluded below, so only files that the
            // database does not know about are added.
            val hiddenPaths = clean.map { clean1 -> clean1.path }.toSet()
            // Inside a hidden path, any file passing the mode's hidden check is taken. Outside
            // one, the file's name must also start with '.'. For example, in a non-hidden folder,
            // ".a.jpg" can be added but "a.jpg" never is.
            if (it.path.isHiddenPath()) {
                // listFiles returns null when the path is not a readable directory, and that case
                // falls back to an empty list.
                File(it.path).listFiles()
                    ?.filter { file ->
                        if (activity.isImageMode()) {
                            if (hiddenPaths.contains(file.path)) {
                                false
                            } else {
                                (file.isShowHiddenImage() || file.isShowHiddenVideo())
                            }
                        } else {
                            if (hiddenPaths.contains(file.path)) {
                                false
                            } else {
                                file.isHiddenFile()
                            }
                        }
                    }?.map { file -> file.getFileDirItem(activity) } ?: emptyList()
            } else {
                File(it.path).listFiles()
                    ?.filter { file ->
                        if (activity.isImageMode()) {
                            if (hiddenPaths.contains(file.path)) {
                                false
                            } else {
                                (file.isShowHiddenImage() || file.isShowHiddenVideo()) && file.name.startsWith(
                                    '.'
                                )
                            }
                        } else {
                            if (hiddenPaths.contains(file.path)) {
                                false
                            } else {
                                file.isHiddenFile() && file.name.startsWith('.')
                            }
                        }
                    }?.map { file -> file.getFileDirItem(activity) } ?: emptyList()
            }
        })

        // The paths are built after the lists are merged, so they cover both the original items
        // and the discovered hidden files.
        var paths = ArrayList(itemsToDelete.map { it.path })
        "deleteFolders: " + itemsToDelete.size
        // Cleanup runs only when deletePaths reports success; on failure nothing is cleaned up and
        // an error toast is shown.
        activity.deletePaths(paths, false, VaultFragment.isVaultMode()) { success ->
            if (success) {
                activity.deleteFilteredFileDirItems(itemsToDelete, folders)
            } else {
                activity.toast(R.string.unknown_error_occurred)
            }
        }
    }
}
