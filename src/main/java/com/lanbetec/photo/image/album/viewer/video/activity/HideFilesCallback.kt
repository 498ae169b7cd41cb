/*
 * This callback is invoked once per file path to record a hidden file in the database. For
 * documents (5) and audio (4), it builds a HideFilesDetail from the path's name, parent folder,
 * size and type. It then inserts it into the normal or the fake hidden-files DAO on a background
 * thread, ignoring any insert exception. For photos (1) and videos (2), a record is written only
 * in fake vault mode: a FakeVaultMedium goes into fakeVaultMediumDao, with a duration looked up
 * for videos. Outside fake vault mode, photo and video paths produce no record here.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.lanbetec.photo.image.album.viewer.video.extensions.fakeHiddenFilesDao
import com.lanbetec.photo.image.album.viewer.video.extensions.fakeVaultMediumDao
import com.lanbetec.photo.image.album.viewer.video.extensions.hiddenFilesDao
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.FakeVaultMedium
import com.lanbetec.photo.image.album.viewer.video.models.HideFilesDetail
import com.gallerytools.commons.extensions.getDuration
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getParentPath
import java.io.File

internal class HideFilesCallback(
    private val filterType: Int,
    private val type: Int,
    private val activity: MainActivity
) :  (String) -> Unit {
    override fun invoke(it: String) {
        // One timestamp fills both time fields of the record.
        val time = System.currentTimeMillis()
        if (filterType == 5 || filterType == 4) {
            val mediumDao = HideFilesDetail(
                null,
                it.getFilenameFromPath(),
                it,
                it.getParentPath(),
                time,
                time,
                File(it).length(),
                type,
                false,
                0L
            )
            ensureBackgroundThread {
                // The vault mode is read on the background thread at insert time, not when the
                // callback was invoked.
                val isFakeVault = VaultFragment.isFakeVaultMode()
                // Insert failures are ignored
                try {
                    if (!isFakeVault) {
                        activity.hiddenFilesDao.insertFile(mediumDao)
                    } else {
                        activity.fakeHiddenFilesDao
                            .insertFile(mediumDao.convertedFakeFileDetail)
                    }
                } catch (e: Exception) {
                }
            }
        }
        if (filterType == 1 || filterType == 2) {
            // In normal vault mode this callback writes nothing for photos or videos.
            if (VaultFragment.isFakeVaultMode()) {
                var duration = 0
                // Only type 2 looks up a duration; when getDuration returns null it falls back to
                // 0, and other types keep 0.
                if (type == 2) {
                    duration =
                        activity.getDuration(it) ?: 0
                }
                // This branch takes its own timestamp and uses it for both time fields.
                val now = System.currentTimeMillis()
                val medium = FakeVaultMedium(
                    null,
                    it.getFilenameFromPath(),
                    it,
                    it.getParentPath(),
                    now,
                    now,
                    File(it).length(),
                    type,
                    duration,
                    false,
                    0L
                )
                ensureBackgroundThread {
                    activity.fakeVaultMediumDao.insert(medium)
                }
            }
        }
    }
}
