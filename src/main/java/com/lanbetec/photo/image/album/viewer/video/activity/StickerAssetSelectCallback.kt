/*
 * Callback that, whatever Boolean it receives, clears the editing flags and opens StickerActivity
 * for the sticker at activity.selectedStickerPosition.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.content.Intent
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState

internal class StickerAssetSelectCallback(
    private val activity: ImageEditActivity
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        ActivityState.isEnabled = false
        ImageEditActivity.isEditing = false

        val intent = Intent(activity, StickerActivity::class.java).apply {
            putExtra("position", activity.selectedStickerPosition)
            // An index outside stickerList throws here, before the activity starts.
            putExtra("path", activity.stickerList[activity.selectedStickerPosition].path)
        }
        activity.startActivity(intent)
    }
}
