/*
 * Reads the documents in the recycle bin and keeps the trash screen's bottom bar in step with
 * them. loadFiles reads the document records marked deleted on a background thread, from the fake
 * or the real hidden-files table as VaultFragment.isVaultMode() says. It drops the records that
 * isGoneFromBin reports, then has showList draw the list on the UI thread. Deleting goes through
 * showMedia, which removes each deleted path's record from the same table and then reloads through
 * onDataCleared.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.beGoneIf
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.AudioDocFileAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.FragmentTrashImageBinding
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.extensions.RECYCLE_BIN
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.fakeHiddenFilesDao
import com.lanbetec.photo.image.album.viewer.video.extensions.hiddenFilesDao
import com.lanbetec.photo.image.album.viewer.video.extensions.prepareMedia
import com.lanbetec.photo.image.album.viewer.video.models.HideFilesDetail
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem

/**
 * The recycle bin's documents tab: the vault's document records (type 5, as hiding records them)
 * that are in the bin, restored or deleted for good from the trash screen's bottom bar.
 */
class TrashDocumentFragment : BaseBindingFragment<FragmentTrashImageBinding>(), AlbumListener {

    companion object {
        fun newInstance() = TrashDocumentFragment()
    }

    private var mediaItems = ArrayList<HideFilesDetail>()

    fun getMediaItems(): ArrayList<HideFilesDetail> = mediaItems

    private val docAdapter get() = mBinding.mediaGrid.adapter as? AudioDocFileAdapter

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTrashImageBinding.inflate(inflater, container, false)

    override fun setupViews() {
        super.setupViews()
        mBinding.mediaRefreshLayout.setOnRefreshListener { loadFiles() }
        loadFiles()
    }

    private fun loadFiles() {
        docAdapter?.finishActionMode()
        ensureBackgroundThread {
            val context = mContext
            // The mode is read once per load, so the read and the cleanup both use the same table
            // even if the mode changes meanwhile.
            val isFake = VaultFragment.isVaultMode()
            val files = ArrayList<HideFilesDetail>(
                if (isFake) context.fakeHiddenFilesDao.getDeletedFilesByType(5) else context.hiddenFilesDao.getDeletedFilesByType(5)
            )
            // records whose file left the bin go
            val gone = files.filter { context.isGoneFromBin(it.path) }
            gone.forEach { if (isFake) context.fakeHiddenFilesDao.deleteByPath(it.path) else context.hiddenFilesDao.deleteByPath(it.path) }
            // The stale rows leave both the table and the list, e.g. 5 records with 2 gone leave 3
            // shown.
            files.removeAll(gone)
            context.prepareMedia(files)
            // The field is replaced only once the list is ready, so showList never sees a
            // half-built list.
            mediaItems = files
            // isAdded is checked here and again in showList, because the fragment can be detached
            // between posting and running.
            if (isAdded) context.runOnUiThread { showList() }
        }
    }

    private fun showList() {
        if (!isAdded) return
        mBinding.rlNoFileFound.beVisibleIf(mediaItems.isEmpty())
        mBinding.mediaGrid.beGoneIf(mediaItems.isEmpty())
        mBinding.mediaRefreshLayout.isRefreshing = false
        (mContext as? TrashActivity)?.let {
            // Only while the trash pager is on page index 3 does this tab show or hide the shared
            // delete button, so other tabs keep control of it.
            if (it.mBinding.viewPagerTrash.currentItem == 3) it.mBinding.imgDelete.beVisibleIf(mediaItems.isNotEmpty())
        }
        val adapter = docAdapter
        // The adapter is made on the first show with a copy of the list; later loads hand the new
        // list to updateMedia instead.
        if (adapter == null) {
            val fastScroller = if (mContext.config.scrollHorizontally) mBinding.mediaHorizontalFastscroller else mBinding.mediaVerticalFastscroller
            mBinding.mediaGrid.adapter = AudioDocFileAdapter(
                mContext as BaseSimpleActivity, ArrayList(mediaItems), this,
                isASectionTitle = false, isAGroupedItem = false, mBinding.mediaGrid, fastScroller, false
            ) { }
        } else {
            adapter.updateMedia(mediaItems)
        }
    }

    /** Deletes the selected documents for good (the bottom bar's delete). */
    fun clearAdapterSelection() {
        docAdapter?.checkDeleteConfirmation()
    }

    /** Puts the selected documents back in their folders (the bottom bar's restore). */
    fun startSelectionMode() {
        docAdapter?.restoreFiles()
    }

    /**
     * Each record becomes a FileDirItem of its path and name, and showMedia is passed on as the
     * step that runs the deletion.
     */
    fun confirmDeleteAll() = confirmDeleteAllFromBin(mediaItems.mapTo(ArrayList()) { FileDirItem(it.path, it.name) }, ::showMedia)

    override fun showFolders(media: ArrayList<MediaItem>) {}

    override fun showMedia(list: ArrayList<FileDirItem>) {
        // With an empty list nothing is deleted and the list is not reloaded.
        if (list.isEmpty()) return
        val context = mContext
        (context as BaseSimpleActivity).deleteFromBin(list, {
            // Runs once for each deleted path, removing its record from the table that the current
            // mode selects.
            if (VaultFragment.isVaultMode()) context.fakeHiddenFilesDao.deleteByPath(it) else context.hiddenFilesDao.deleteByPath(it)
        }) { deleted ->
            docAdapter?.onDeletionFinished()
            // The list is reloaded only when the deletion reports success.
            if (deleted) onDataCleared()
        }
    }

    override fun onDataCleared() {
        loadFiles()
    }
}
