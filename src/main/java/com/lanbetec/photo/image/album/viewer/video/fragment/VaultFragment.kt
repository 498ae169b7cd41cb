package com.lanbetec.photo.image.album.viewer.video.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
import com.lanbetec.photo.image.album.viewer.video.activity.VaultSettingsActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.AllHiddenFileActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.HiddenImagesActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.HiddenVideoActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.PrivateBrowserActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.SecretNotesActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.lock.activity.CustomPinActivity
import com.lanbetec.photo.image.album.viewer.video.lock.managers.LockManager

/**
 * The vault tab of the main screen: its entries open the hidden photos, videos, audio and
 * documents, the secret notes, the private browser, the recycle bin and the vault settings; the
 * add beside photos, videos, audio and documents picks files of that kind to hide.
 * With the vault lock on, the tab asks for the PIN first; the fake vault's own PIN opens the fake vault.
 */
class VaultFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_vault, container, false)
        val context = inflater.context
        // Each entry checks the lock at tap time, not when the view is made, and builds its intent
        // only when it opens.
        fun open(id: Int, intent: () -> Intent) = view.findViewById<View>(id).setOnClickListener {
            if (isLocked()) askPin() else startActivity(intent())
        }
        open(R.id.vaultPhotos) { Intent(context, HiddenImagesActivity::class.java) }
        open(R.id.vaultVideos) { Intent(context, HiddenVideoActivity::class.java) }
        open(R.id.vaultAudio) { AllHiddenFileActivity.createIntent(context, AllHiddenFileActivity.TYPE_AUDIO) }
        open(R.id.vaultDocuments) { AllHiddenFileActivity.createIntent(context, AllHiddenFileActivity.TYPE_DOCUMENTS) }
        open(R.id.vaultNotes) { SecretNotesActivity.createIntent(context) }
        open(R.id.vaultBrowser) { PrivateBrowserActivity.createIntent(context) }
        open(R.id.vaultRecycleBin) { TrashActivity.createIntent(context) }
        open(R.id.vaultSettings) { Intent(context, VaultSettingsActivity::class.java) }
        // each kind's add opens the picker (which lists documents as 4 and audio as 5)
        fun pick(id: Int, hideType: Int, pickerType: Int) = view.findViewById<View>(id).setOnClickListener {
            // The host must be MainActivity; any other host activity throws ClassCastException on
            // the first tap.
            if (isLocked()) askPin() else (requireActivity() as MainActivity).pickFilesToHide(hideType, pickerType)
        }
        pick(R.id.vaultAddPhotos, 1, 1)
        pick(R.id.vaultAddVideos, 2, 2)
        pick(R.id.vaultAddAudio, 4, 5)
        pick(R.id.vaultAddDocuments, 5, 4)
        return view
    }

    override fun onResume() {
        super.onResume()
        if (switchToFakeVault) {
            // the settings' switch row, already behind the lock, opens the fake vault
            switchToFakeVault = false
            isFakeVault = true
            isTabUnlock = true
        } else if (shouldCheckLock && isLocked()) {
            askPin()
            // Returning here skips the reset below, so askPin's false stays in place for the
            // resume that follows the PIN screen.
            return
        }
        // a PIN screen left without the PIN is not asked again at once; the next visit asks
        shouldCheckLock = true
    }

    /** The vault lock is on, a PIN is set, and it was not given since the app came to the front. */
    private fun isLocked() = requireContext().config.vaultLockEnabled && LockManager.isLocked() && !isTabUnlock

    private fun askPin() {
        // Cleared before the PIN screen opens, so the onResume that runs on return skips the lock
        // check once.
        shouldCheckLock = false
        val intent = Intent(requireContext(), CustomPinActivity::class.java)
            .putExtra("type", CustomPinActivity.TYPE_CONFIRM)
            .putExtra("LockType", "LockTypeFake")
        startActivityForResult(intent, REQUEST_VAULT_PIN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed PIN leaves isTabUnlock as it was, so the next tap or visit asks
        // again.
        if (requestCode == REQUEST_VAULT_PIN && resultCode == Activity.RESULT_OK) {
            isTabUnlock = true
            // Only a "LockType" of exactly "LockTypeFake" in the result opens the fake vault; no
            // data or any other value opens the real one.
            isFakeVault = data?.getStringExtra("LockType") == "LockTypeFake"
        }
    }

    companion object {
        private const val REQUEST_VAULT_PIN = 1031

        /** True until the vault tab has been opened since the app came to the front. */
        @JvmField
        var isFirstTime = true

        /** True once the vault tab has been unlocked; cleared when the app leaves the front. */
        @JvmField
        var isTabUnlock = false

        /** True while the decoy (fake) vault is the one open: its own records are read and written. */
        @JvmField
        var isFakeVault = false

        /** The same flag under the names its callers use. */
        @JvmStatic
        fun isFakeVault(): Boolean = isFakeVault

        @JvmStatic
        fun isFakeVaultMode(): Boolean = isFakeVault

        @JvmStatic
        fun isVaultMode(): Boolean = isFakeVault

        @JvmStatic
        fun isVaultActive(): Boolean = isFakeVault

        val isVault: Boolean get() = isFakeVault

        /**
         * True while the real vault is open, the reverse of the names above.
         */
        val isPrimaryVault: Boolean get() = !isFakeVault

        /** Set when a screen was opened from the vault (unhiding there also drops the vault record). */
        @JvmField
        var isFromVault = false

        /** Set when the app is shown under its disguise. */
        @JvmField
        var isAppInDisguiseMode = false

        /** Set while a screen of another app (picker, camera) is open, so coming back asks no PIN. */
        @JvmField
        var isExternalIntentOpened = false

        @JvmField
        var isNotesLoaded = false

        @JvmField
        var isItemDeleted = false

        @JvmField
        var isRefreshNeeded = false

        /** Set when the vault's lists changed and the tab reloads them when next shown. */
        @JvmField
        var isNeedRefresh = false

        /** Set when a hide, unhide or delete started from the gallery, so the vault tab reloads. */
        @JvmField
        var isOperationStarted = false

        /**
         * Cleared by askPin for the one resume after the PIN screen; onResume sets it back to
         * true.
         */
        @JvmField
        var shouldCheckLock = true

        @JvmField
        var shouldRefresh = false

        /** Set when the fake vault was switched on and the tab opens it next. */
        @JvmField
        var switchToFakeVault = false

        @JvmField
        var ALLOW_DELAY_FOR_PRIVATE_ALBUM = false

        /**
         * Writes the same isNeedRefresh flag as refreshState.setNeedsRefresh.
         */
        @JvmStatic
        fun setNeedsRefresh(value: Boolean) {
            isNeedRefresh = value
        }
    }

    /**
     * isHidden() is true exactly while the fake vault is open.
     */
    object SafVault {
        @JvmStatic
        fun isHidden(): Boolean = isFakeVault
    }

    object refreshState {
        @JvmStatic
        fun setNeedsRefresh(value: Boolean) {
            isNeedRefresh = value
        }
    }

    object controller {
        @JvmStatic
        fun setShouldReloadVault(value: Boolean) {
            // Writes isFirstTime, so true makes the tab count as not yet opened since the app came
            // to the front.
            isFirstTime = value
        }

        /** The one caller passes false on exit, as ExitDialogs clears isTabUnlock there. */
        @JvmStatic
        fun setVaultLocked(value: Boolean) {
            isTabUnlock = value
        }
    }
}
