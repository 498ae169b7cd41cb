/*
 * Deletes the previewed trashed item's database record, from the vault DAO or the main media DAO,
 * and flags the trash list for refresh; exceptions are swallowed.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.fakeVaultMediumDao
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBinPath
import com.lanbetec.photo.image.album.viewer.video.fragment.TrashImageFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment

class TrashDeleteAction(private val activity: TrashImagePreviewActivity) : () -> kotlin.Unit {
    override fun invoke() {
        try {
            // The message is built but not logged.
            "handleDeletion: DeleteCalled -Path -->${accessCurrentPath(activity).replace(
                activity.recycleBinPath(),
                "recycle_bin"
            )}"
            // Replaces the recycle bin directory plus its trailing slash with recycle_bin, so the
            // DAO receives this rewritten path rather than the file path.
            val path = accessCurrentPath(activity).replace(activity.recycleBinPath() + "/", "recycle_bin")
            if (VaultFragment.isVaultMode()) activity.fakeVaultMediumDao.deleteByPath(path) else activity.mediaDB.deleteByPath(path)
            // Reached only if the deletion did not throw.
            TrashImageFragment.setNeedToRefresh(true)
        }catch (e:Exception){
        }
    }
}
