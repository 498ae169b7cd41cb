package com.lanbetec.photo.image.album.viewer.video.extensions

import com.gallerytools.commons.activities.BaseSimpleActivity

/**
 * Moves the fake vault's media row of source to "recycle_bin" + source, which differs from the
 * "recover_trash_bin" prefix used when moving.
 */
internal class RecycleBinDateTakenInsert(
    private val activity: BaseSimpleActivity,
    private val source: String,
) : () -> Unit {
    override fun invoke() {
        activity.fakeVaultMediumDao
            .updatePathAndDeletedTs(
                "recycle_bin" + source,
                System.currentTimeMillis(),
                source,
            )
    }
}
