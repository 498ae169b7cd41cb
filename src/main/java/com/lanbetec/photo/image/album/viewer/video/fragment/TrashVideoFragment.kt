/*
 * Lists the recycle bin's video rows (type 2) and deletes or restores them. loadMedia reads the
 * rows from the fake-vault DAO or mediaDB as VaultFragment.isVaultMode() says. It drops the rows
 * whose file is no longer in the bin, then builds a TrashImageVideoAdapter on the UI thread.
 * Selected-item delete and restore are left to the adapter. Delete-all asks through
 * confirmDeleteAllFromBin, which hands the files to showMedia. showMedia removes the files, then
 * their rows, and reloads through onDataCleared.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.beGoneIf
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashImagePreviewActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.TrashImageVideoAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.FragmentTrashImageBinding
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.extensions.RECYCLE_BIN
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.fakeVaultMediumDao
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.updateMediaList
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.models.Medium

/**
 * The recycle bin's videos tab: the video rows (type 2) of the bin, opened in the trash viewer,
 * restored or deleted for good from the trash screen's bottom bar.
 */
class TrashVideoFragment : BaseBindingFragment<FragmentTrashImageBinding>(), AlbumListener {

    companion object {
        fun newInstance() = TrashVideoFragment()
    }

    /**
     * Replaced as a whole by each load; getMediaItems returns the list the last load produced.
     */
    private var media = ArrayList<Medium>()

    fun getMediaItems(): ArrayList<Medium> = media

    private fun getMediaAdapter() = mBinding.mediaGrid.adapter as? TrashImageVideoAdapter

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTrashImageBinding.inflate(inflater, container, false)

    override fun setupViews() {
        super.setupViews()
        mBinding.mediaRefreshLayout.setOnRefreshListener { loadMedia() }
        loadMedia()
    }

    private fun loadMedia() {
        // Ends any selection before the adapter is rebuilt by showList.
        getMediaAdapter()?.finishActionMode()
        ensureBackgroundThread {
            val context = mContext
            // The vault check picks the DAO here and again when deleting, so reads and deletes
            // both go to the same set of records.
            val videos = if (VaultFragment.isVaultMode()) {
                context.fakeVaultMediumDao.getByAlbumAndType(RECYCLE_BIN, 2) as ArrayList<Medium>
            } else {
                context.mediaDB.getByAlbumAndType(RECYCLE_BIN, 2) as ArrayList<Medium>
            }
            // rows whose file left the bin go from the records
            val gone = videos.filter { context.isGoneFromBin(it.path) }
            gone.forEach {
                if (VaultFragment.isVaultMode()) context.fakeVaultMediumDao.deleteByPath(it.path) else context.mediaDB.deleteByPath(it.path)
            }
            // What remains are only rows whose file still exists in the bin.
            videos.removeAll(gone)
            context.updateMediaList(videos)
            media = videos
            // The fragment may be detached during the query; showList checks isAdded again when it
            // runs.
            if (isAdded) {
                context.runOnUiThread { showList() }
            }
        }
    }

    private fun showList() {
        if (!isAdded) return
        mBinding.rlNoFileFound.beVisibleIf(media.isEmpty())
        mBinding.mediaGrid.beGoneIf(media.isEmpty())
        mBinding.mediaRefreshLayout.isRefreshing = false
        (mContext as? TrashActivity)?.let {
            // Only when the trash pager is on page 1 does this update the shared delete icon.
            if (it.mBinding.viewPagerTrash.currentItem == 1) it.mBinding.imgDelete.beVisibleIf(media.isNotEmpty())
        }
        // Picks the fast scroller that matches the configured scroll direction.
        val fastScroller = if (mContext.config.scrollHorizontally) mBinding.mediaHorizontalFastscroller else mBinding.mediaVerticalFastscroller
        mBinding.mediaGrid.adapter = TrashImageVideoAdapter(
            mContext as BaseSimpleActivity, media, media, this, true, false, RECYCLE_BIN,
            mBinding.mediaGrid, fastScroller, VaultFragment.isVaultMode()
        ) {
            // A tap opens the trash viewer on that video's path, in recycle-bin mode and with the
            // current vault flag.
            if (it is Medium) {
                startActivity(Intent(mContext, TrashImagePreviewActivity::class.java).apply {
                    putExtra("path", it.path)
                    putExtra("show_recycle_bin", true)
                    putExtra("isFromVault", VaultFragment.isVaultMode())
                })
            }
        }
    }

    /** Deletes the selected videos for good (the bottom bar's delete). */
    fun clearAdapterSelection() {
        getMediaAdapter()?.checkDeleteConfirmation()
    }

    /** Puts the selected videos back in their folders (the bottom bar's restore). */
    fun startSelectionMode() {
        getMediaAdapter()?.restoreFiles(false)
    }

    /**
     * Each video becomes a FileDirItem of its path and name. With one video, the dialog names its
     * file; with several, it gives the count. Once confirmed, the list goes to showMedia.
     */
    fun confirmDeleteAll() = confirmDeleteAllFromBin(media.mapTo(ArrayList()) { FileDirItem(it.path, it.name) }, ::showMedia)

    /**
     * Folders are not shown in this tab, so this callback does nothing.
     */
    override fun showFolders(media: ArrayList<MediaItem>) {}

    /**
     * Takes the files to delete from the bin for good; an empty list returns at once.
     */
    override fun showMedia(list: ArrayList<FileDirItem>) {
        if (list.isEmpty()) return
        val context = mContext
        (context as BaseSimpleActivity).deleteFromBin(list, {
            // Gets the "recycle_bin/..." record path built by deleteFromBin and removes that row
            // from the DAO the current mode uses.
            if (VaultFragment.isVaultMode()) context.fakeVaultMediumDao.deleteByPath(it) else context.mediaDB.deleteByPath(it)
        }) { deleted ->
            getMediaAdapter()?.dismissProgressDialog()
            if (deleted) onDataCleared()
        }
    }

    override fun onDataCleared() {
        loadMedia()
    }
}
