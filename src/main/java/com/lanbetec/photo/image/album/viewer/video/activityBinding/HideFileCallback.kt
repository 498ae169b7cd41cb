/*
 * When the type is 1 or 2 and the fake vault is active, records the given path through
 * insertFakeMedia; otherwise it does nothing.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment

class HideFileCallback(
    private val type: Int,
    private val activity: HiddenImagesActivity
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (type == 1 || type == 2) {
            if (VaultFragment.isFakeVault) {
                activity.insertFakeMedia(it)
            }
        }
    }
}
