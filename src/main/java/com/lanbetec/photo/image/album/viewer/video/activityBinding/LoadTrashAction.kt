/*
 * Loads the recycle-bin rows from the database for types 1 and 4, or from the fake-vault DAO while
 * the vault is active. It then finds rows whose file is no longer on disk and deletes those rows
 * from the same source. Finally it prepares the list, stores it in TempTrashActivity.items and
 * hands it to showMedia.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.fakeVaultMediumDao
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.prepareMedia
import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBinPath
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.gallerytools.commons.extensions.doesFilePathExist
import java.io.File

class LoadTrashAction(private val activity: TempTrashActivity) : () -> Unit {

    override fun invoke() {
        var media: ArrayList<MediaItem>
        var videos: ArrayList<Medium>
        media = activity.mediaDB.getByAlbumAndType("recycle_bin", 1) as ArrayList<MediaItem>
        videos = activity.mediaDB.getByAlbumAndType("recycle_bin", 4) as ArrayList<Medium>
        // The normal database queries still run first. Their results are replaced whenever the
        // vault is active.
        if (VaultFragment.isVaultActive()) {
            media = activity.fakeVaultMediumDao.getByAlbumAndType("recycle_bin", 1) as ArrayList<MediaItem>
            videos = activity.fakeVaultMediumDao.getByAlbumAndType("recycle_bin", 4) as ArrayList<Medium>
        }
        // Type-4 rows are appended after the type-1 rows in the same list.
        media.addAll(videos)

        val missing = ArrayList<MediaItem>()
        for (temp in media) {
            // The on-disk path is built by removing the "recycle_bin" prefix and resolving the
            // rest under recycleBinPath. For example, "recycle_bin/a.jpg" becomes recycleBinPath
            // plus "/a.jpg".
            if (!activity.doesFilePathExist(
                    File(
                        activity.recycleBinPath,
                        (temp as Medium).path.removePrefix("recycle_bin")
                    ).toString()
                )
            ) {
                missing.add(temp)
            }
        }
        // Missing rows are collected first and deleted afterward, so media is not changed while it
        // is being iterated.
        for (temp in missing) {
            if (VaultFragment.isVaultActive()) {
                activity.fakeVaultMediumDao.deleteByPath((temp as Medium).path)
            } else {
                activity.mediaDB.deleteByPath((temp as Medium).path)
            }
        }
        activity.prepareMedia(media)
        TempTrashActivity.items = media
        // Any exception from showMedia is discarded, and items has already been set before the
        // call.
        try {
            activity.showMedia(TempTrashActivity.items, false)
        } catch (e: Exception) {
        }
    }
}
