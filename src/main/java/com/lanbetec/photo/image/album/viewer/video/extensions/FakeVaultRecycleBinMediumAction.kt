package com.lanbetec.photo.image.album.viewer.video.extensions

import com.gallerytools.commons.activities.BaseSimpleActivity

/**
 * Records a fake-vault path moved to the recycle bin: the fake vault holds a row for each of its
 * files, so that row moves to "recycle_bin" + path with the time of the move.
 */
class FakeVaultRecycleBinMediumAction(val activity: BaseSimpleActivity, val source: String) : () -> Unit {
    override fun invoke() {
        // All the recording is done by RecycleBinDateTakenInsert; this class only exposes it as a
        // plain () -> Unit.
        RecycleBinDateTakenInsert(activity, source).invoke()
    }
}
