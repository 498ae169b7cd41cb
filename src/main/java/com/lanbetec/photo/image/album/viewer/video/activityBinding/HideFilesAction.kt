/*
 * Walks each path in the hidden-directory list and clears its hide record. If an image, video or
 * album directory entry exists for the path, the matching row is deleted from the vault table when
 * the fake vault is active, or from the hidden table otherwise. Only when no such entry exists
 * does filterType 1 or 2 select an updateHiddenDirectory call. After that, every path gets the two
 * updateHiddenDirectory calls whose last flag is false.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.albumDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.hiddenDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.imageDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.updateHiddenDirectory
import com.lanbetec.photo.image.album.viewer.video.extensions.vaultDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.videoDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import kotlin.jvm.internal.Ref

class HideFilesAction(
    private val hiddenDirectory: Ref.ObjectRef<java.util.ArrayList<String>>,
    private val activity: HiddenImagesActivity,
    private val filterType: Int
) : () -> Unit {
    override fun invoke() {
        // An empty list leaves every table untouched.
        for (path in hiddenDirectory.element) {
            // The when takes the first match in the order image, video, album, so a path known to
            // several DAOs is handled by its image entry. filterType is consulted only if all
            // three lookups return null.
            when {
                activity.imageDirectoryDao.getByPath(path) != null -> {
                    if (VaultFragment.isFakeVault) {
                        // The id comes from a second getByPath call: vaultId is used in the fake
                        // vault, hiddenId otherwise.
                        activity.vaultDirectoryDao.deleteById(
                            activity.imageDirectoryDao.getByPath(
                                path
                            ).vaultId
                        )
                    } else {
                        activity.hiddenDirectoryDao.deleteById(
                            activity.imageDirectoryDao.getByPath(
                                path
                            ).hiddenId
                        )
                    }
                }
                activity.videoDirectoryDao.getByPath(path) != null -> {
                    if (VaultFragment.isFakeVault) {
                        activity.vaultDirectoryDao.deleteById(
                            activity.videoDirectoryDao.getByPath(
                                path
                            ).vaultId
                        )
                    } else {
                        activity.hiddenDirectoryDao.deleteById(
                            activity.videoDirectoryDao.getByPath(
                                path
                            ).hiddenId
                        )
                    }
                }
                activity.albumDirectoryDao.getByPath(path) != null -> {
                    if (VaultFragment.isFakeVault) {
                        activity.vaultDirectoryDao.deleteById(
                            activity.albumDirectoryDao.getByPath(
                                path
                            ).vaultId
                        )
                    } else {
                        activity.hiddenDirectoryDao.deleteById(
                            activity.albumDirectoryDao.getByPath(
                                path
                            ).hiddenId
                        )
                    }
                }
                filterType == 1 -> {
                    activity.updateHiddenDirectory(path, true, false, true)
                }
                filterType == 2 -> {
                    activity.updateHiddenDirectory(path, false, true, true)
                }
            }

            // These two calls run for every path, whichever branch matched, including when none
            // did.
            activity.updateHiddenDirectory(path, true, false, false)
            activity.updateHiddenDirectory(path, false, true, false)
        }
    }
}
