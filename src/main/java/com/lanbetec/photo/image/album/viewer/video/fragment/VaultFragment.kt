package com.lanbetec.photo.image.album.viewer.video.fragment

import androidx.fragment.app.Fragment

/**
 * The vault tab of the main screen.
 */
class VaultFragment : Fragment() {
    companion object {
        /** True until the vault tab has been opened since the app came to the front. */
        @JvmField
        var isFirstTime = true

        /** True once the vault tab has been unlocked; cleared when the app leaves the front. */
        @JvmField
        var isTabUnlock = false
    }
}
