/*
 * Shows the current vault's secret notes as a one-column list, and lets the user open, add or
 * delete them. Loading starts in fetchNotes, which reads the notes off the main thread. loadNotes
 * then queues grid setup, adapter setup and the empty-state update onto the UI thread, in that
 * order. The notes field is shared by the loader, the adapter and postEmptyState, and each load
 * replaces it as a whole. Reloads come from pull-to-refresh, from onDataCleared, and from onResume
 * while the companion flag is set.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import com.example.app.ads.helper.AdAnimationHelper
import com.example.jdrodi.network.ActivityUtils
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.NotesAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.SecretNotesBinding
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.notesDao
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.models.Note
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.utilities.FolderPaths
import com.gallerytools.commons.extensions.hide
import com.gallerytools.commons.extensions.show
import com.gallerytools.commons.extensions.setVisibleIf
import com.gallerytools.commons.extensions.isVisible
import com.gallerytools.commons.extensions.isVisibleNow
import com.gallerytools.commons.extensions.underline
import com.gallerytools.commons.extensions.hideKeyboard
import com.gallerytools.commons.views.MyGridLayoutManager
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import java.util.ArrayList
import kotlin.math.roundToInt

class SecretNotesActivity : BaseBindingActivity<SecretNotesBinding>(),
    AlbumListener {
    private var searchActive = false
    /**
     * Passed as allowSwipeToRemove only when the adapter is first built; setSelectionMode's
     * parameter shadows it and leaves it unchanged.
     */
    private var isSelecting = false
    /**
     * Written by each fetch on a background thread, and read on the UI thread by the adapter and
     * postEmptyState.
     */
    var notes: ArrayList<Note> = ArrayList()
    private var searchQuery = ""

    companion object launcher {
        /**
         * While this is true, every resume reloads the notes; it changes only through
         * setReloadOnResume.
         */
        private var reloadOnResume = false

        fun createIntent(mContext: Context): Intent {
            return Intent(mContext, SecretNotesActivity::class.java)
        }

        fun setReloadOnResume(value: Boolean) {
            reloadOnResume = value
        }
    }

    /**
     * The add-note panel shows exactly when notes is empty, and the grid shows only while that
     * panel is hidden. So an empty list shows the panel instead of a blank grid.
     */
    private fun postEmptyState() {
        runOnUiThread {
            mBinding.directoriesEmptyPlaceholder.hide()
            mBinding.directoriesEmptyPlaceholder2.hide()
            mBinding.rlAddHiddenPhotoVideo.setVisibleIf(notes.isEmpty())
            if (searchActive) {
                mBinding.directoriesEmptyPlaceholder.setVisibleIf(notes.isEmpty())
                mBinding.directoriesEmptyPlaceholder.text = getString(R.string.no_items_found)
            } else if (notes.isEmpty() && config.filterType == FolderPaths.getDefaultFilterType()) {
                mBinding.directoriesEmptyPlaceholder.text = getString(R.string.no_media_with_filters)
                mBinding.directoriesEmptyPlaceholder2.text = getString(R.string.add_folder)
            } else {
                mBinding.directoriesEmptyPlaceholder.text = getString(R.string.no_media_with_filters)
                mBinding.directoriesEmptyPlaceholder2.text = getString(R.string.change_filters_underlined)
            }
            mBinding.directoriesEmptyPlaceholder2.underline()
            mBinding.directoriesGrid.setVisibleIf(!mBinding.rlAddHiddenPhotoVideo.isVisible())
        }
    }

    /**
     * The primary vault reads normal notes, and any other vault reads fake-vault notes. The DAO
     * result is cast to ArrayList before loadNotes hands it to the adapter.
     */
    private fun fetchNotes() {
        mBinding.llProgress.show()
        ensureBackgroundThread {
            notes = if (VaultFragment.isPrimaryVault) notesDao.getNormalNotes() as ArrayList<Note> else notesDao.getFakeVaultNotes() as ArrayList<Note>
            loadNotes()
        }
    }

    /**
     * Called from the loader thread. The grid span and adapter posts are queued before the
     * completion post, so the layout manager and adapter are ready before the spinner stops and
     * the empty state is computed.
     */
    private fun loadNotes() {
        resetGridSpan()
        postSetupAdapter()
        Thread {
            runOnUiThread {
                mBinding.notesRefreshLayout.isRefreshing = false
                onLoadCompleted(this@SecretNotesActivity)
            }
        }.start()
    }

    /**
     * Hides the progress bar that fetchNotes showed, after the placeholders are recomputed.
     */
    private fun onLoadCompleted(screen: SecretNotesActivity) {
        VaultFragment.isNotesLoaded = true
        screen.postEmptyState()
        screen.mBinding.llProgress.hide()
    }

    private fun onRefreshRequested(screen: SecretNotesActivity) {
        screen.fetchNotes()
    }

    /**
     * Drops the tap if less than mMinDuration has passed since the last accepted click. onClick
     * shares this timestamp, so one debounce window covers note taps and buttons.
     */
    private fun openNoteEditor(note: Note?) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < mMinDuration) {
            return
        } else {
            mLastClickTime = SystemClock.elapsedRealtime()
        }
        startActivity(Intent(AddSecretNoteActivity.createEditIntent(this, note)))
    }

    private fun postSetupAdapter() {
        runOnUiThread {
            setupAdapter(this)
        }
    }

    /**
     * The first call builds the adapter over notes. Later calls push the new list through
     * updateNotes only while searchQuery is empty; otherwise the adapter keeps what it shows.
     */
    private fun setupAdapter(screen: SecretNotesActivity) {
        if (screen.mBinding.directoriesGrid == null) {
            return
        }

        val adapter = screen.mBinding.directoriesGrid.adapter
        if (adapter == null) {
            screen.mBinding.directoriesGrid.adapter = NotesAdapter(
                screen,
                screen.notes,
                screen,
                allowClick = false,
                allowSwipeToRemove = screen.isSelecting,
                myRecyclerView = screen.mBinding.directoriesGrid,
                fastScroller = screen.mBinding.directoriesVerticalFastscroller
            ) {
                // Items that are not Note are ignored, and no editor opens once the screen is
                // finishing.
                if (it is Note && !screen.isFinishing) {
                    screen.openNoteEditor(it)
                }
            }
            screen.resetGridSpan()
        } else if (screen.searchQuery.isEmpty()) {
            (adapter as NotesAdapter).updateNotes(screen.notes)
        }
    }

    fun resetGridSpan() {
        runOnUiThread {
            resetGridSpanOnUi(this)
        }
    }


    private fun resetGridSpanOnUi(screen: SecretNotesActivity) {
        screen.applyGridSpan()
    }

    /**
     * Sets one column with orientation 1, which is RecyclerView.VERTICAL; the cast assumes a
     * MyGridLayoutManager.
     */
    private fun applyGridSpan() {
        (mBinding.directoriesGrid.layoutManager as MyGridLayoutManager).apply {
            spanCount = 1
            orientation = 1
        }
    }

    override fun showFolders(media: ArrayList<MediaItem>) {

    }

    override fun showMedia(fileDirItems: ArrayList<FileDirItem>) {

    }

    override fun onDataCleared() {
        fetchNotes()
    }

    override fun getContext(): Activity {
        return this@SecretNotesActivity
    }

    override fun initActions() {

    }

    override fun initData() {
        // The gift animation runs only when ads should be shown and the device is online.
        if (SubscriptionChecker(this).shouldShowAds() && ActivityUtils.isOnline(this)) {
            AdAnimationHelper.showGiftAnimation(
                this, mBinding.giftLayout.giftAdIcon, mBinding.giftLayout.giftBlastAdIcon
            )
        }
        mBinding.imgBack.setOnClickListener(this)
        mBinding.rlAddHiddenPhotoVideo.setOnClickListener(this)
        mBinding.imgAddHiddenPhoto.setOnClickListener(this)
        mBinding.llHideOpt.setOnClickListener(this)
        mBinding.notesRefreshLayout.setOnRefreshListener {
            onRefreshRequested(this)
        }
        // The bottom padding needs the add button's measured height, which is known only after
        // layout, so it is set from a global layout listener.
        if (mBinding.imgAddHiddenPhoto.isVisibleNow()) {
            try {
                mBinding.imgAddHiddenPhoto.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed first, so the padding is applied once rather than on every
                        // layout pass.
                        mBinding.imgAddHiddenPhoto.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Keep the last grid row clear of the floating add button
                        mBinding.directoriesGrid.setPadding(
                            3, 3, 3, TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                resources.getDimension(R.dimen._7sdp),
                                resources.displayMetrics
                            ).roundToInt() + mBinding.imgAddHiddenPhoto.height
                        )
                    }
                })
            } catch (e: Exception) {
                // If registering the listener throws, a fixed _25sdp bottom padding is used
                // instead of the button height.
                mBinding.directoriesGrid.setPadding(
                    3, 3, 3, TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        resources.getDimension(R.dimen._25sdp),
                        resources.displayMetrics
                    ).roundToInt()
                )
            }
        }
        fetchNotes()
    }

    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < mMinDuration) {
            return
        } else {
            mLastClickTime = SystemClock.elapsedRealtime()
        }
        when (view.id) {
            R.id.imgAddHiddenPhoto, R.id.rlAddHiddenPhotoVideo -> startActivity(
                AddSecretNoteActivity.createIntent(this)
            )

            R.id.imgBack -> onBackPressed()
            // Deletes the adapter's selected notes; does nothing before the adapter exists.
            R.id.llHideOpt -> mBinding.directoriesGrid.adapter?.let {
                (it as NotesAdapter).deleteSelectedNotes()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            fetchNotes()
        }
    }

    override fun setBinding(): SecretNotesBinding {
        return SecretNotesBinding.inflate(LayoutInflater.from(this))
    }

    fun updateCount(count: Int) {
        mBinding.tvHideUnHideText.text =
            resources.getString(R.string.label_delete_count, count)
    }

    /**
     * Entering selection mode hides the keyboard if search is visible, shows the delete bar at
     * count 0, hides the add button and drops its extra padding. Leaving restores the padding
     * formula that initData uses.
     */
    fun setSelectionMode(isSelecting: Boolean) {
        if (isSelecting) {
            if (mBinding.etSearch.visibility == View.VISIBLE) {
                hideKeyboard(findViewById<EditText>(R.id.etSearch))
                findViewById<EditText>(R.id.etSearch).clearFocus()
            }
            mBinding.llBottomOption.show()
            mBinding.tvHideUnHideText.text =
                resources.getString(R.string.label_delete_count, 0)
            mBinding.imgAddHiddenPhoto.hide()
            mBinding.directoriesGrid.setPadding(3, 3, 3, 3)
        } else {
            mBinding.llBottomOption.visibility = View.GONE
            mBinding.imgAddHiddenPhoto.show()
            mBinding.directoriesGrid.setPadding(
                3, 3, 3, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    resources.getDimension(R.dimen._7sdp),
                    resources.displayMetrics
                ).roundToInt() + mBinding.imgAddHiddenPhoto.height
            )
        }
    }


}
