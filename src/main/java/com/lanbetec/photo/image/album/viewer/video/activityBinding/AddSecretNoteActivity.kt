/*
 * Lets the user write a new secret note or edit an existing one, and picks the mode by whether a
 * Note arrived in the intent under "NoteData". The companion's createIntent opens an empty editor,
 * and createEditIntent passes in the note to edit. To save a note, the title and description must
 * be non-blank. The note is then written through notesDao on a background thread. Back on the UI
 * thread, the activity shows a toast, flags SecretNotesActivity to reload on resume, and finishes.
 * Leaving an edited note with unsaved changes first asks whether to save.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.example.app.ads.helper.AdAnimationHelper
import com.example.app.ads.helper.InterstitialAdHelper
import com.example.jdrodi.ui.ActivityUtils
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.binding.AddSecretNoteBinding
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.notesDao
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.Note
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.lanbetec.photo.image.album.viewer.video.utilities.FolderPaths
import com.gallerytools.commons.extensions.hideKeyboard
import com.gallerytools.commons.extensions.toast
import com.gallerytools.commons.helpers.ensureBackgroundThread

class AddSecretNoteActivity : BaseBindingActivity<AddSecretNoteBinding>() {

    /**
     * Null means add mode. A non-null value holds the note being edited, and its id is reused on
     * update.
     */
    var note: Note? = null
    /**
     * Set before the background write starts, so repeated taps on the save button during the write
     * do not queue a second insert or update.
     */
    private var saving = false

    override fun initData() {
        // Read once here. Every later branch in this class checks this field rather than the
        // intent.
        note = intent.getSerializableExtra("NoteData") as Note?

        if (note != null) {
            mBinding.etNoteTitle.setText(note?.title)
            mBinding.etNoteDetail.setText(note?.description)
            mBinding.tvDone.text = getString(R.string.label_update_notes)
        } else {
            mBinding.tvDone.text = getString(R.string.label_save_notes)
        }
        // The interstitial and the gift animation start only when SubscriptionChecker reports
        // subscribed and the device is online.
        if (SubscriptionChecker(this).isSubscribed() && ActivityUtils.isOnline(this)) {

            InterstitialAdHelper.showInterstitial(this)
            // Start animation
            val giftAdIcon = mBinding.giftLayout.giftAdIcon
            val giftBlastAdIcon = mBinding.giftLayout.giftBlastAdIcon
            AdAnimationHelper.startGiftAnimation(this, giftAdIcon, giftBlastAdIcon)

        }
    }

    override fun setBinding(): AddSecretNoteBinding {
        return AddSecretNoteBinding.inflate(LayoutInflater.from(this))
    }

    override fun getContext(): Activity {
        return this
    }

    override fun initActions() {
        mBinding.llSaveNote.setOnClickListener(this)
        mBinding.imgBack.setOnClickListener(this)
    }

    /**
     * createEditIntent with a null note behaves the same as createIntent, because initData then
     * reads a null extra and enters add mode.
     */
    companion object IntentFactory {
        fun createIntent(mContext: Context): Intent {
            return Intent(mContext, AddSecretNoteActivity::class.java)
        }

        fun createEditIntent(mContext: Context, note: Note?): Intent {
            val intent = Intent(mContext, AddSecretNoteActivity::class.java)
            intent.putExtra("NoteData", note)
            return intent
        }
    }

    /**
     * The dialog appears only when editing and the title or description differs from the stored
     * note. For example, a stored title "A" with the field still "A" and the detail unchanged goes
     * straight back, while a field changed to "B" asks first. New notes never prompt.
     */
    override fun onBackPressed() {
        if (note != null && !((mBinding.etNoteTitle.text.toString()
                .equals(note?.title)) && mBinding.etNoteDetail.text.toString()
                .equals(note?.description))
        ) {
            DeleteWithRememberDialog(
                this,
                getString(R.string.msg_do_you_want_to_save_changes)
            ) {
                // Choosing to save with a blank field keeps the user on the screen with a toast
                // instead of exiting. Declining the dialog leaves without saving.
                if (it) {
                    if (mBinding.etNoteTitle.text.trim().isEmpty()) {
                        toast(getString(R.string.error_enter_note_title))
                    } else if (mBinding.etNoteDetail.text.trim().isEmpty()) {
                        toast(getString(R.string.error_enter_note_description))
                    } else {
                        ensureBackgroundThread {

                            // Always true here, since the dialog is only shown in edit mode, so
                            // this path updates and never inserts.
                            if (note != null) {
                                // The replacement Note keeps the original id, takes a fresh
                                // timestamp from System.currentTimeMillis and the current flag
                                // from VaultFragment.isFakeVault, and sets the last argument to
                                // 0L.
                                notesDao.updateNote(
                                    Note(
                                        note!!.id,
                                        mBinding.etNoteTitle.text.toString(),
                                        mBinding.etNoteDetail.text.toString(),
                                        System.currentTimeMillis(),
                                        VaultFragment.isFakeVault(),
                                        0L
                                    )
                                )

                                // The database write runs off the main thread, but the toast, the
                                // reload flag and finish run on the UI thread.
                                runOnUiThread {
                                    toast(getString(R.string.msg_note_update_successfully))
                                    SecretNotesActivity.launcher.setReloadOnResume(true)
                                    finish()
                                }
                            }
                        }
                    }

                } else {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(view: View) {
        // The superclass handles the click first. Ids other than these two fall through to the
        // empty else branch.
        super.onClick(view)
        when (view.id) {
            R.id.imgBack -> onBackPressed()
            R.id.llSaveNote -> {

                // The keyboard is hidden on every save tap, even when validation then fails.
                hideKeyboard()
                // trim makes whitespace-only text count as empty, but the untrimmed text is what
                // gets stored.
                if (mBinding.etNoteTitle.text.trim().isEmpty()) {
                    toast(getString(R.string.error_enter_note_title))
                } else if (mBinding.etNoteDetail.text.trim().isEmpty()) {
                    toast(getString(R.string.error_enter_note_description))
                } else if (!saving) {
                    saving = true
                    ensureBackgroundThread {

                        if (note != null) {
                            notesDao.updateNote(
                                Note(
                                    note!!.id,
                                    mBinding.etNoteTitle.text.toString(),
                                    mBinding.etNoteDetail.text.toString(),
                                    System.currentTimeMillis(),
                                    VaultFragment.isFakeVault(),
                                    0L
                                )
                            )

                            runOnUiThread {
                                toast(getString(R.string.msg_note_update_successfully))
                                SecretNotesActivity.launcher.setReloadOnResume(true)
                                finish()
                            }
                        } else {
                            // New notes are built with a null id and otherwise take the same
                            // timestamp, vault flag and trailing 0L as updates.
                            notesDao.insertNote(
                                Note(
                                    null,
                                    mBinding.etNoteTitle.text.toString(),
                                    mBinding.etNoteDetail.text.toString(),
                                    System.currentTimeMillis(),
                                    VaultFragment.isFakeVault(),
                                    0L
                                )
                            )

                            runOnUiThread {
                                toast(getString(R.string.msg_note_add_successfully))
                                // Only the insert path sets the current folder to the secret
                                // folder path; updates leave it unchanged.
                                ActivityState.setCurrentFolder(
                                    this,
                                    FolderPaths.getSecretFolder()
                                )

                                SecretNotesActivity.launcher.setReloadOnResume(true)

                                // In the ad branch, resetting isNoteAdded and finishing wait until
                                // the interstitial helper invokes its callback.
                                if (SubscriptionChecker(this).isSubscribed() && ActivityUtils.isOnline(this)) {
                                    with(InterstitialAdHelper) {
                                        this@AddSecretNoteActivity.showInterstitialThen {
                                            ActivityState.isNoteAdded = false
                                            finish()
                                        }
                                    }

                                } else {
                                    ActivityState.isNoteAdded = false
                                    finish()
                                }
                            }
                        }
                    }
                }

            }
            else -> {}
        }
    }
}
