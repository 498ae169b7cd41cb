package com.lanbetec.photo.image.album.viewer.video.extensions

import com.gallerytools.commons.activities.BaseSimpleActivity

/**
 * Writes a date-taken row under "recycle_bin" + source, which differs from the "recover_trash_bin"
 * prefix used when moving.
 */
internal class RecycleBinDateTakenInsert(
    private val activity: BaseSimpleActivity,
    private val source: String,
) : () -> Unit {
    override fun invoke() {
        activity.getDateTakenDao()
            .insertDateTaken(
                "recycle_bin" + source,
                System.currentTimeMillis(),
                source,
            )
    }
}
