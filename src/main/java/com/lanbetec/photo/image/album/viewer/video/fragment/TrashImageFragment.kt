/*
 * Shows the media held in the recycle bin as a grid or list, and deletes all of it on request.
 * loadMedia reads the "recycle_bin" entries from mediaDB, or from fakeVaultMediumDao in vault
 * mode, and prunes entries whose files are gone. It stores the result in media, then rebuilds the
 * TrashImageVideoAdapter and its layout manager. Deleting runs confirmDeleteAll, then showMedia,
 * then deleteFilteredFiles, and ends in onDataCleared, which calls loadMedia again. The companion
 * needToRefresh flag, isRefreshAllowed and TrashActivity.isTrashDialogShown decide when a reload
 * happens and when a progress dialog shows.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.BaseActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashImagePreviewActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.TrashImageVideoAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.FragmentTrashImageBinding
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.*
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.lanbetec.photo.image.album.viewer.video.utilities.FolderPaths
import com.lanbetec.photo.image.album.viewer.video.utilities.executeAsync
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.*
import com.gallerytools.commons.views.MyGridLayoutManager

import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem

import java.io.File

/**
 * A fragment representing a list of Items.
 */
class TrashImageFragment : BaseBindingFragment<FragmentTrashImageBinding>(), AlbumListener{
    /**
     * None of these flags is assigned anywhere in this class, so each stays false; they only feed
     * adapter arguments and preview intent extras.
     */
    private var showHidden       = false
    private var showFavorites    = false
    private var isReadOnly       = false
    private var showAll          = false
    private var isFromVault       = false
    private var isFromFakeVault   = false

    /**
     * Emptied by clearViewCache, which onDestroyView calls so that no views outlive the fragment's
     * view hierarchy.
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    companion object{
        // Lives in the companion, so one flag is shared by every instance; setNeedToRefresh sets
        // it and onResume consumes it once.
        private var needToRefresh: Boolean = false
        fun newInstance(): TrashImageFragment {
            return TrashImageFragment()
        }

        fun setNeedToRefresh(isNeedToRefresh: Boolean) {
            needToRefresh = isNeedToRefresh
        }
    }

    /**
     * Used as the key for the per-folder view type and for the directory and media info updates
     * after a delete; it is empty unless changed.
     */
    private var folderKey:String = ""
    private var isFirstRun:Boolean = true
    private var media = ArrayList<Medium>()
    private var isRefreshAllowed: Boolean = true

    override fun showFolders(media: ArrayList<MediaItem>) {
    }

    override fun showMedia(fileDirItems: ArrayList<FileDirItem>) {
        // Drops items on OTG storage and non-media paths. If nothing is left, the call returns
        // without deleting anything and without any callback.
        val mediaManagementAsyncFiltered = fileDirItems.filter { !mContext.isPathOnOTG(it.path)   && it.path.isMediaFile() }
        if (mediaManagementAsyncFiltered.isEmpty()) return

        deleteFilteredFiles(ArrayList(mediaManagementAsyncFiltered))
    }

    /**
     * Only reached from showMedia, which guarantees filtered is non-empty, so filtered[0] below is
     * always present.
     */
    private fun deleteFilteredFiles(
        filtered: ArrayList<FileDirItem>
    ) {
        (mContext as BaseSimpleActivity).deleteFiles(
            filtered
        ) {
            // On failure the list and database stay untouched; only the progress indicators are
            // closed.
            if (!it) {
                mContext.toast(R.string.unknown_error_occurred)
                getMediaAdapter()?.dismissProgressDialog()
                if(mContext is TrashActivity){
                    (mContext as TrashActivity).dismissProgress()
                }
                return@deleteFiles
            }
            // Updates the in-memory list at once so that it matches the files just deleted, before
            // the database work runs on a background thread.
            media.removeAll { medium -> filtered.map { f->f.path }.contains(medium.path) }
            ensureBackgroundThread {
                // Remove the deleted files from the database, keyed by their path inside the recycle bin
                filtered.forEach { item ->
                    if (VaultFragment.isVaultMode()) {
                        // Turns the on-disk path into the database key by replacing the
                        // recycle-bin directory prefix with "recycle_bin", so "<bin>/x/a.jpg"
                        // becomes "recycle_bin/x/a.jpg", the reverse of the lookup in loadMedia.
                        mContext.fakeVaultMediumDao.deleteByPath(item.path.replaceFirst(mContext.recycleBin.toString(), "recycle_bin"))
                    } else {
                        mContext.mediaDB.deleteByPath(item.path.replaceFirst(mContext.recycleBin.toString(), "recycle_bin"))
                    }
                }
                // Hidden status is judged from folderKey or from the first deleted file's name
                // only; the directory info is refreshed only if that folder is in directoryDao.
                if ((folderKey.isHiddenPath() || filtered[0].path.getFilenameFromPath().startsWith(".")) &&
                    mContext.directoryDao.getFolder(folderKey) != null) {
                    mContext.updateDirectoryInfo(folderKey, true, false, true)
                }
                mContext.updateMediaInfo(folderKey, true, false)
                mContext.runOnUiThread {
                    ActivityState.update(mContext, ActivityState.current())
                    getMediaAdapter()?.dismissProgressDialog()
                    if(mContext is TrashActivity){
                        (mContext as TrashActivity).dismissProgress()
                    }
                    // Reloads from the database, so the list on screen reflects the deletions and
                    // the pruning.
                    onDataCleared()
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTrashImageBinding {
        return FragmentTrashImageBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading, so one request triggers exactly one reload even
        // across several resumes.
        if (needToRefresh) {
            needToRefresh = false
            loadMedia()
        }
    }

    override fun setupViews() {
        super.setupViews()
        mBinding.mediaRefreshLayout.setOnRefreshListener {
            refreshMedia()
        }

        loadMedia()
    }

    private fun loadMedia() {
        // Ends any active selection first, because the adapter is replaced with a fresh one when
        // loading completes.
        if(getMediaAdapter()!=null) {
            getMediaAdapter()?.finishActionMode()
        }

        executeAsync({
            // Shows the progress dialog only if no other load has claimed it and the trash delete
            // dialog is not up; the claim is taken by setting isRefreshAllowed to false.
            if(isRefreshAllowed() && !TrashActivity.isTrashDialogShown) {
                setRefreshAllowed(false)

                if (mContext is TrashActivity) {
                    (mContext as TrashActivity).showProgress(
                        mContext.getString(R.string.please_wait)
                    )
                }
            }

        }, {
            // Trash media is read with two getByAlbumAndType calls on the "recycle_bin" key, one with
            // 1 and one with 4, and then merged into one list. Shown items are images first, then
            // the second group.
            var medias = requireContext().mediaDB.getByAlbumAndType("recycle_bin", 1) as ArrayList<Medium>
            var allMedias = requireContext().mediaDB.getByAlbumAndType("recycle_bin", 4) as ArrayList<Medium>

            // In vault mode both lists are re-read from fakeVaultMediumDao, so the mediaDB results
            // above are thrown away.
            if (VaultFragment.isVaultMode()) {
                medias = requireContext().fakeVaultMediumDao.getByAlbumAndType("recycle_bin", 1) as ArrayList<Medium>
                allMedias = requireContext().fakeVaultMediumDao.getByAlbumAndType("recycle_bin", 4) as ArrayList<Medium>
            }
            medias.addAll(allMedias)

            // Drop database entries whose file is no longer in the recycle bin
            medias.filter { !mContext.doesFilePathExist(File(mContext.recycleBin, it.path.removePrefix("recycle_bin")).toString()) }
                .forEach {
                    if (VaultFragment.isVaultMode() ) {
                        mContext.fakeVaultMediumDao.deleteByPath(it.path)
                    } else {
                        mContext.mediaDB.deleteByPath(it.path)
                    }
            }

            // The combined list of both types is what is published, both to updateMediaList and to
            // this fragment's media field.
            mContext.updateMediaList(medias)

            setMedia(medias)

        }, {
            // The final block may run after the fragment is detached, so the view work is skipped
            // when it is no longer added.
            if (isAdded) {
                requireActivity().runOnUiThread {
                    mBinding.rlNoFileFound.beVisibleIf(media.isEmpty())
                    mBinding.rlNoFileFound.beGoneIf(media.isNotEmpty())
                    // The grid shows while the "no files" view is gone, that is when media exists.
                    mBinding.mediaGrid.beVisibleIf(mBinding.rlNoFileFound.isGone())
                    mBinding.mediaRefreshLayout.isRefreshing = false

                    // The delete icon belongs to the activity, so it is toggled only while this
                    // fragment is the current page (index 0) of the trash pager.
                    if (mContext is TrashActivity &&
                        (mContext as TrashActivity).mBinding.viewPagerTrash.currentItem == 0) {
                        (mContext as TrashActivity).mBinding.imgDelete.beGoneIf(media.size <= 0)
                        (mContext as TrashActivity).mBinding.imgDelete.beVisibleIf(media.size > 0)
                    }
                    // A new adapter is built on every load, so scroll and selection state from the
                    // previous adapter is not carried over.
                    setupAdapter()
                }
            }
        })
    }

    private fun getMediaAdapter(): TrashImageVideoAdapter? {
        return mBinding.mediaGrid.adapter as? TrashImageVideoAdapter
    }

    private fun refreshMedia(){
        loadMedia()
    }

    fun getMedia(): ArrayList<Medium> {
        return media
    }
    fun setMedia(media: ArrayList<Medium>) {
        this.media = media
    }

    private fun openPreview(path: String) {
        // Debounce: a tap within clickInterval milliseconds of the previous accepted tap is
        // ignored; only accepted taps move lastClickTime forward.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickInterval) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        if (!path.shouldSkipPreview()) {
            val intent = Intent(mContext, TrashImagePreviewActivity::class.java)
            intent.putExtra("skip_authentication", false)
            intent.putExtra("path", path)
            intent.putExtra("show_all", showAll)
            // Always opens the preview with show_only_hidden set to true; the favorites and
            // recycle-bin flags are derived from folderKey.
            intent.putExtra("show_only_hidden", true)
            intent.putExtra("show_favorites", folderKey == "favorites")
            intent.putExtra("show_recycle_bin", folderKey == "recycle_bin")
            intent.putExtra("isFromFakeVault", isFromFakeVault())
            intent.putExtra("isFromVault", isFromVault())
            startActivity(intent)
        }
    }

    private fun setupAdapter() {
        val fastScroller = if (mContext.config.scrollHorizontally) mBinding.mediaHorizontalFastscroller else mBinding.mediaVerticalFastscroller
        // The same media list is passed in both list positions; the click callback opens a preview
        // only for Medium items.
        val currAdapter = TrashImageVideoAdapter(mContext as BaseSimpleActivity,
            media, media, this, isFirstRun || showHidden || showFavorites, isReadOnly,
            folderKey, mBinding.mediaGrid, fastScroller, isFromFakeVault) {
            if (it is Medium) {
                openPreview(it.path)
            }
        }

        mBinding.mediaGrid.adapter = currAdapter

        // The layout animation runs only for view type 2, the type that setupLayoutManager treats
        // as the list layout.
        if (mContext.config.getFolderViewType(if (showAll) "show_all" else folderKey) == 2) {
            mBinding.mediaGrid.scheduleLayoutAnimation()
        }

        setupLayoutManager()
        updateFastScrollers()

        // The progress dialog is closed one second after the adapter is attached, not when the
        // items are first drawn.
        Handler(Looper.getMainLooper()).postDelayed({
            dismissProgressWhenReady()
        }, 1000)
    }

    private fun dismissProgressWhenReady() {
        // The isAdded check covers the case where the fragment is detached during the one-second
        // delay.
        if (isAdded && mContext is TrashActivity) {
            (mContext as TrashActivity).dismissProgress()
        }
    }

    private fun setupLayoutManager() {
        if (mContext.config.getFolderViewType(if (showAll) "show_all" else folderKey) == 1) {
            setupGridLayout()
        } else {
            setupListLayout()
        }
    }

    private fun setupGridLayout() {
        // Assumes the RecyclerView was given a MyGridLayoutManager in its layout; any other
        // manager makes this cast throw.
        val layoutManager = mBinding.mediaGrid.layoutManager as MyGridLayoutManager
            val marginTop = 0
            val params = mBinding.mediaGrid.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = marginTop
            params.bottomMargin = marginTop

            // If setting the orientation throws, the exception is swallowed and the previous
            // orientation stays.
            try {
                if (mContext.config.scrollHorizontally) {
                    layoutManager.orientation = RecyclerView.HORIZONTAL
                } else {
                    layoutManager.orientation = RecyclerView.VERTICAL
                }
            } catch (ignored: Exception) {
            }
            layoutManager.spanCount = mContext.config.mediaColumnCnt
            val adapter = getMediaAdapter()
            // Items the adapter reports as hidden fill a whole row; every other item takes one
            // cell, so with 4 columns a hidden position spans all 4.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter?.isItemHidden(position)) {
                        true -> layoutManager.spanCount
                        else -> 1
                    }
                }
            }
    }

    /**
     * The list view reuses the grid manager with a single vertical column and a small_margin gap
     * above and below.
     */
    private fun setupListLayout() {
        val layoutManager = mBinding.mediaGrid.layoutManager as MyGridLayoutManager
        val res = resources
        layoutManager.spanCount = 1
        layoutManager.orientation = RecyclerView.VERTICAL
        val marginTop = res.getDimension(R.dimen.small_margin)
        val params = mBinding.mediaGrid.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = marginTop.toInt()
        params.bottomMargin = marginTop.toInt()
    }

    private fun updateFastScrollers() {
        val viewType = mContext.config.getFolderViewType(if (showAll) "show_all" else folderKey)
        // The horizontal scroller shows only for the grid view type with horizontal scrolling on;
        // in every other case the vertical one is visible instead.
        val fastScrollerHorizontal = mContext.config.scrollHorizontally && viewType == 1
        mBinding.mediaVerticalFastscroller.setHorizontal(false)
        mBinding.mediaVerticalFastscroller.beGoneIf(fastScrollerHorizontal)
        mBinding.mediaHorizontalFastscroller.setHorizontal(true)
        mBinding.mediaHorizontalFastscroller.beVisibleIf(fastScrollerHorizontal)
    }

    /**
     * AlbumListener callback; it is also the last step after a successful delete, and it reloads
     * everything from the database.
     */
    override fun onDataCleared() {
        loadMedia()
    }

    fun isRefreshAllowed(): Boolean {
        return isRefreshAllowed
    }

    fun setRefreshAllowed(refreshAllowed: Boolean) {
        isRefreshAllowed = refreshAllowed
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    fun refreshAdapterItems() {
        if (getMediaAdapter() != null) {
            // Calls checkDeleteConfirmation on the adapter, or does nothing while no adapter is
            // attached yet.
            getMediaAdapter()?.checkDeleteConfirmation()
        }
    }

    fun startSelectionMode() {
        if (getMediaAdapter() != null) {
            // Calls restoreFiles(true) on the adapter when one is attached.
            getMediaAdapter()?.restoreFiles(true)
        }
    }

    fun confirmDeleteAll() {
        if (media.isEmpty()) {
            return
        }

        val itemDelete = media.size
        val singleItemPath = media.first().path
        // A single item is named by its quoted filename; several items use the plural resource, so
        // 3 items give the "delete_items" quantity string for 3.
        val deleteItemsString = if (itemDelete == 1) {
            "\"${singleItemPath.getFilenameFromPath()}\""
        } else {
            resources.getQuantityString(R.plurals.delete_items, itemDelete, itemDelete)
        }
        val deletionConfirmation = String.format(resources.getString(R.string.deletion_confirmation), deleteItemsString)

        // Nothing happens unless the dialog's callback reports true; then the trash-dialog flag
        // suppresses loadMedia's progress dialog and the whole list goes through showMedia's
        // filter and delete path.
        DeleteWithRememberDialog(mContext, deletionConfirmation) { remembe ->
            if (remembe) {
                TrashActivity.isTrashDialogShown = true
                if (mContext is TrashActivity) {
                    (mContext as TrashActivity).showProgress(mContext.getString(R.string.msg_deleting))
                }
                mContext.config.isDeletionRemembered = remembe
                val fileDirItemsList = media.map {medium->
                    FileDirItem(medium.path, medium.name)
                }
                showMedia(ArrayList(fileDirItemsList))
            }
        }
    }

    fun isFromFakeVault(): Boolean {
        return isFromFakeVault
    }
    fun isFromVault(): Boolean {
        return isFromVault
    }
}
