/*
 * Shows trashed audio records from the hidden-files database (or the vault database in vault mode)
 * in a one-column list, and deletes them for good. setupViews starts getMedia, which loads records
 * on a background thread, drops database rows whose recycle-bin file is gone, and then, on the UI
 * thread, toggles the empty view and calls setupAdapter. setupAdapter builds or refreshes the
 * AudioDocFileAdapter and waits for layout before sizing the fast scrollers. Deletion runs
 * confirmDeleteAll, then showMedia, then deleteFilteredFiles, and ends in onDataCleared, which
 * reloads through getMedia. mediaItems is the shared list: each load replaces it, and the delete
 * path reads it.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.AudioDocFileAdapter
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberDialog
import com.lanbetec.photo.image.album.viewer.video.binding.FragmentTrashImageBinding
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.extensions.*
import com.lanbetec.photo.image.album.viewer.video.models.HideFilesDetail
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.lanbetec.photo.image.album.viewer.video.utilities.FolderPaths
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.beGoneIf
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.extensions.deleteFiles
import com.gallerytools.commons.extensions.doesFilePathExist
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.isGone
import com.gallerytools.commons.extensions.isProtectedPath
import com.gallerytools.commons.extensions.onGlobalLayout
import com.gallerytools.commons.extensions.toast
import com.gallerytools.commons.views.MyGridLayoutManager
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import java.io.File
import java.util.ArrayList

/**
 * Acts as the AlbumListener for its adapter, so the adapter's delete and clear callbacks arrive at
 * showMedia and onDataCleared.
 */
class TrashAudioFragment : BaseBindingFragment<FragmentTrashImageBinding>(),
    AlbumListener {

    companion object Factory {
        fun create(): TrashAudioFragment = TrashAudioFragment()
    }

    private var showFileNames = false
    private var showDates = false
    private var useSmallThumbnails = false
    private var useDefaultSort = false
    private var isDragSelectEnabled = false

    /**
     * Emptied by clearViewCache, which onDestroyView also calls.
     */
    var viewCache : MutableMap<Int, View?> = mutableMapOf()
    var mediaItems = ArrayList<HideFilesDetail>()

    /**
     * Gives the vertical fast scroller the full content height, counted in rows. Example with
     * spanCount 1, 10 items, item height 80 and spacing 4: rows = (10-1)/1+1 = 10, so the height
     * is 10*84-4 = 836. When grouping bit 0 is clear and scrolling is vertical, position 0 is
     * taken to be a section title, so the item height is read from position 1.
     */
    private fun updateVerticalScroller(pair: ArrayList<HideFilesDetail>) {
        val layoutManager = mBinding.mediaGrid.layoutManager as MyGridLayoutManager
        val hasSections =
            (mContext.config.getGrouping(sortKey.ifEmpty { "show_all" }) and 1) == 0 && !mContext.config.scrollHorizontally
        val sectionTitleHeight = if (hasSections) layoutManager.findViewByPosition(0)?.height ?: 0 else 0
        val itemHeight =
            if (hasSections) layoutManager.findViewByPosition(
                1
            )?.height
                ?: 0 else layoutManager.findViewByPosition(0)?.height ?: 0

        // The spacing is subtracted once because the last row has no gap after it.
        val totalHeight =
            ((pair.size - 1) / layoutManager.spanCount + 1) * (itemHeight + mContext.config.thumbnailSpacing) - mContext.config.thumbnailSpacing
        // The current scroll offset is passed on so the thumb keeps its place after the content
        // size changes.
        mBinding.mediaVerticalFastscroller.setContentHeight(totalHeight)
        mBinding.mediaVerticalFastscroller.setScrollToY(mBinding.mediaGrid.computeVerticalScrollOffset())
    }

    /**
     * Does the same as the vertical case, but uses widths and the horizontal scroller.
     */
    private fun updateHorizontalScroller(pair: ArrayList<HideFilesDetail>) {
        val layoutManager = mBinding.mediaGrid.layoutManager as MyGridLayoutManager
        val itemWidth = layoutManager.findViewByPosition(0)?.width ?: 0
        val totalWidth =
            ((pair.size - 1) / layoutManager.spanCount + 1) * (itemWidth + mContext.config.thumbnailSpacing) - mContext.config.thumbnailSpacing
        mBinding.mediaHorizontalFastscroller.setContentWidth(totalWidth)
        mBinding.mediaHorizontalFastscroller.setScrollToX(mBinding.mediaGrid.computeHorizontalScrollOffset())
    }

    private var showHeaders = true
    private var searchText = ""
    /**
     * Deletes the files first. Database rows are removed only if that succeeds. On failure the
     * adapter and the host's progress are released and the list is not changed.
     */
    private fun deleteFilteredFiles(filteredFiles : ArrayList<FileDirItem>){
        (mContext as BaseSimpleActivity).deleteFiles(
            filteredFiles
        ) {
            if (!it) {
                mContext.toast(R.string.unknown_error_occurred)
                audioAdapter?.onDeletionFinished()
                if (mContext is TrashActivity) {
                    (mContext as TrashActivity).dismissProgress()
                }
                return@deleteFiles
            }

            // Remove files from the mediaItems list
            mediaItems.removeAll { item -> item?.path in filteredFiles.map { it.path } }
            // Database deletes run off the main thread. Stored paths keep the "recycle_bin" token
            // in place of the recycle-bin directory, so each file path is rewritten to match
            // before deleteByPath.
            ensureBackgroundThread {
                filteredFiles.forEach { fileItem ->
                    if (VaultFragment.isVaultMode()) {
                        mContext.fakeHiddenFilesDao.deleteByPath(
                            fileItem.path.replace(
                                mContext.recycleBin.toString(),
                                "recycle_bin"
                            )
                        )
                    } else {
                        mContext.hiddenFilesDao.deleteByPath(
                            fileItem.path.replace(
                                mContext.recycleBin.toString(),
                                "recycle_bin"
                            )
                        )
                    }
                }
                // UI work returns to the main thread. onDataCleared then reloads the list from the
                // database, so the grid matches the rows that remain.
                mContext.runOnUiThread {
                    ActivityState.update(mContext, ActivityState.current())
                    audioAdapter?.onDeletionFinished()
                    if (mContext is TrashActivity) {
                        (mContext as TrashActivity).dismissProgress()
                    }
                    onDataCleared()
                }
            }
        }
    }

    /**
     * Ends any active selection first, so the adapter does not keep a selection over a list that
     * is about to be replaced.
     */
    private fun getMedia() {
        audioAdapter?.finishActionMode()
        ensureBackgroundThread {
            // Type 4 (audio, as hiding records it) selects this fragment's records. In vault mode the vault database replaces
            // the media database entirely.
            var mediaList = requireContext().hiddenFilesDao.getDeletedFilesByType(4)
            if (VaultFragment.isVaultMode()) {
                mediaList = requireContext().fakeHiddenFilesDao.getDeletedFilesByType(4)
            }

            // Collect records whose file no longer exists in the recycle bin
            val missingMedia = ArrayList<HideFilesDetail>(mediaList.filter { item ->
                val recycleBinFile = File(mContext.recycleBin, item.path.removePrefix("recycle_bin"))
                // Stored paths start with "recycle_bin". Removing that prefix and resolving the
                // rest under recycleBin gives the real file location.
                !mContext.doesFilePathExist(recycleBinFile.toString())
            })

            // Delete those records from the database
            missingMedia.forEach { item ->
                if (VaultFragment.isVaultMode()) mContext.fakeHiddenFilesDao.deleteByPath(item.path)
                else mContext.hiddenFilesDao.deleteByPath(item.path)
            }

            val allMedia = mediaList as ArrayList<HideFilesDetail>
            mContext.prepareMedia(allMedia)
            mediaItems = allMedia


            // The load may finish after the fragment is detached. Without this check,
            // requireActivity would throw.
            if (isAdded) {
                requireActivity().runOnUiThread {
                    onMediaLoaded()
                    "getMedia: Media size -->${mediaItems.size}"
                    mBinding.rlNoFileFound.beVisibleIf(mediaItems.isEmpty())
                    mBinding.rlNoFileFound.beGoneIf(mediaItems.isNotEmpty())
                    mBinding.mediaGrid.beVisibleIf(mBinding.rlNoFileFound.isGone())
                    mBinding.mediaRefreshLayout.isRefreshing = false

                    // The host's delete button is toggled only while its pager shows item index 2.
                    if (mContext is TrashActivity && (mContext as TrashActivity).mBinding.viewPagerTrash.currentItem == 2) {
                        (mContext as TrashActivity).mBinding.imgDelete.beGoneIf(mediaItems.size <= 0)
                        (mContext as TrashActivity).mBinding.imgDelete.beVisibleIf(mediaItems.size > 0)
                    }


                    // Runs after mediaItems is set, so the adapter gets the new list.
                    setupAdapter()

                }
            }
        }
    }

    /** The list is loaded: the host's progress, if any, closes. */
    private fun onMediaLoaded() {
        (mContext as? TrashActivity)?.dismissProgress()
    }

    /**
     * Read from the grid on each access. It is null until setupAdapter installs an
     * AudioDocFileAdapter, so every use goes through ?.
     */
    private val audioAdapter: AudioDocFileAdapter? get() = mBinding.mediaGrid.adapter as? AudioDocFileAdapter

    private fun measureRecyclerViewContent(
        pair: ArrayList<HideFilesDetail>
    ) {
        // Waits for a layout pass. Before that, findViewByPosition returns no views and the sizes
        // would come out as 0.
        mBinding.mediaGrid.onGlobalLayout {
            if (mContext.config.scrollHorizontally) {
                updateHorizontalScroller(pair)
            } else {
                updateVerticalScroller(pair)
            }
        }
    }

    private var sortKey = ""
    /**
     * The first call creates the adapter with a copy of mediaItems. Later calls only push the new
     * list into it, and only when searchText is empty.
     */
    private fun setupAdapter() {

        "setupAdapter: ${mediaItems.size}"
        if (mBinding.mediaGrid.adapter == null) {
            val fastScroller =
                if (mContext.config.scrollHorizontally) mBinding.mediaHorizontalFastscroller else mBinding.mediaVerticalFastscroller
            val audioDocFileAdapter = AudioDocFileAdapter(
                mContext as BaseSimpleActivity,
                ArrayList(mediaItems),
                this,
                isASectionTitle = showHeaders || showFileNames || showDates,
                isAGroupedItem = useSmallThumbnails,
                mBinding.mediaGrid,
                fastScroller,
                isDragSelectEnabled
            ) {  }
            mBinding.mediaGrid.adapter = audioDocFileAdapter
            val sortingType =
                mContext.config.getViewType(if (useDefaultSort) "show_all" else sortKey)
            // View type 2 plays the grid's layout animation when the adapter is first attached.
            if (sortingType == 2) mBinding.mediaGrid.scheduleLayoutAnimation()

            // The layout manager is configured after the adapter is attached. The scroller is
            // measured after that.
            setupLayoutManager()
            measureRecyclerViewContent(mediaItems)

        } else {
            if (searchText.isEmpty()) {
                (mBinding.mediaGrid.adapter as AudioDocFileAdapter).updateMedia(mediaItems)
                measureRecyclerViewContent(mediaItems)
            }
        }

        updateFastscrollerVisibility()
    }

    private fun setupLayoutManager() {
        configureGridLayout()
    }

    /**
     * Forces one column. Orientation 1 is RecyclerView's vertical value. An exception from setting
     * it is ignored, so the margins are still applied.
     */
    private fun configureGridLayout() {
        val layoutManager = mBinding.mediaGrid.layoutManager as MyGridLayoutManager

        layoutManager.spanCount = 1
        try {
            layoutManager.orientation = 1
        } catch (_: Exception) {
        }

        // Top and bottom margins both use small_margin.
        val marginEndDefault = resources.getDimension(R.dimen.small_margin).toInt()
        val layoutParams = mBinding.mediaGrid.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = marginEndDefault
        layoutParams.bottomMargin = marginEndDefault
    }

    private fun updateFastscrollerVisibility() {
        val viewType =
            mContext.config.getViewType(if (useDefaultSort) "show_all" else this.sortKey)
        // The horizontal scroller shows only when scrolling is horizontal and the view type is 1.
        // In that same case the vertical one is hidden, so at most one scroller is visible.
        val shouldShowFastScroller = mContext.config.scrollHorizontally && viewType == 1

        mBinding.mediaVerticalFastscroller.setHorizontal(false)
        mBinding.mediaVerticalFastscroller.beGoneIf(shouldShowFastScroller)

        mBinding.mediaHorizontalFastscroller.setHorizontal(true)
        mBinding.mediaHorizontalFastscroller.beVisibleIf(shouldShowFastScroller)
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTrashImageBinding {
        return FragmentTrashImageBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Protected paths are skipped. If none remain, nothing is deleted.
     */
    override fun showMedia(fileDirItems: ArrayList<FileDirItem>) {
        val filteredFiles = fileDirItems.filter {
            !mContext.isProtectedPath(it.path)
        } as ArrayList<FileDirItem>

        if (filteredFiles.isEmpty()) return

        deleteFilteredFiles(filteredFiles)

    }


    override fun showFolders(media: ArrayList<MediaItem>) {

    }

    /**
     * Called after deletion and by the adapter. It reloads the whole list.
     */
    override fun onDataCleared() {
        getMedia()
    }

    /**
     * Example: one item shows its quoted file name. Three items use the delete_items plural with
     * count 3.
     */
    fun confirmDeleteAll() {
        if (mediaItems.isEmpty()) return
        val itemsCnt: Int = mediaItems.size
        val firstPath = mediaItems.first().path
        val deletingItemsMsg: String = if (itemsCnt == 1) {
            "\"${firstPath.getFilenameFromPath()}\""
        } else {
            resources.getQuantityString(R.plurals.delete_items, itemsCnt, itemsCnt)
        }

        val question = String.format(resources.getString(R.string.deletion_confirmation), deletingItemsMsg)
        DeleteWithRememberDialog(mContext, question) {
            if (it) {
                // Set before deletion starts. It is read through TrashActivity.
                TrashActivity.isTrashDialogShown = true
                if (mContext is TrashActivity) {
                    (mContext as TrashActivity).showProgress(
                        mContext.getString(R.string.msg_deleting)
                    )
                }
                // This branch runs only when the dialog returns true, so true is always stored
                // here.
                mContext.config.skipDeleteConfirmation = it
                // Records are turned into FileDirItems by path and name, the form showMedia and
                // deleteFiles take.
                val fileDirItems = ArrayList<FileDirItem>(mediaItems.size)
                mediaItems.forEach {
                    fileDirItems.add(FileDirItem(it.path,it.name))
                }
                showMedia(fileDirItems)
            }
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Pull-to-refresh and the first display both load through getMedia. getMedia clears the
     * spinner when it finishes.
     */
    override fun setupViews() {
        super.setupViews()
        mBinding.mediaRefreshLayout.setOnRefreshListener {
            getMedia()
        }
        getMedia()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Passes the call to the adapter's restoreFiles. Nothing happens before an adapter exists.
     */
    fun startSelectionMode() {
        audioAdapter?.restoreFiles()
    }

    /**
     * Passes the call to the adapter's checkDeleteConfirmation. Nothing happens when there is no
     * adapter.
     */
    fun clearAdapterSelection(){
        audioAdapter?.checkDeleteConfirmation()
    }


}
