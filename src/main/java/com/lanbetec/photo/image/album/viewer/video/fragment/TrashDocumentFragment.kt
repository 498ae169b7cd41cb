package com.lanbetec.photo.image.album.viewer.video.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.beGoneIf
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.extensions.deleteFiles
import com.gallerytools.commons.extensions.doesFilePathExist
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.toast
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.AudioDocFileAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.FragmentTrashImageBinding
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.RECYCLE_BIN
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.fakeHiddenFilesDao
import com.lanbetec.photo.image.album.viewer.video.extensions.hiddenFilesDao
import com.lanbetec.photo.image.album.viewer.video.extensions.prepareMedia
import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBin
import com.lanbetec.photo.image.album.viewer.video.models.HideFilesDetail
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import java.io.File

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
            val isFake = VaultFragment.isVaultMode()
            val files = ArrayList<HideFilesDetail>(
                if (isFake) context.fakeHiddenFilesDao.getDeletedFilesByType(5) else context.hiddenFilesDao.getDeletedFilesByType(5)
            )
            // records whose file left the bin go
            val gone = files.filter { !context.doesFilePathExist(File(context.recycleBin, it.path.removePrefix(RECYCLE_BIN)).toString()) }
            gone.forEach { if (isFake) context.fakeHiddenFilesDao.deleteByPath(it.path) else context.hiddenFilesDao.deleteByPath(it.path) }
            files.removeAll(gone)
            context.prepareMedia(files)
            mediaItems = files
            if (isAdded) context.runOnUiThread { showList() }
        }
    }

    private fun showList() {
        if (!isAdded) return
        mBinding.rlNoFileFound.beVisibleIf(mediaItems.isEmpty())
        mBinding.mediaGrid.beGoneIf(mediaItems.isEmpty())
        mBinding.mediaRefreshLayout.isRefreshing = false
        (mContext as? TrashActivity)?.let {
            if (it.mBinding.viewPagerTrash.currentItem == 3) it.mBinding.imgDelete.beVisibleIf(mediaItems.isNotEmpty())
        }
        val adapter = docAdapter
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

    fun confirmDeleteAll() {
        if (mediaItems.isEmpty()) return
        val count = mediaItems.size
        val items = if (count == 1) "\"${mediaItems.first().path.getFilenameFromPath()}\"" else resources.getQuantityString(R.plurals.delete_items, count, count)
        DeleteWithRememberDialog(mContext, String.format(resources.getString(R.string.deletion_confirmation), items)) {
            if (it) {
                TrashActivity.isTrashDialogShown = true
                showMedia(mediaItems.mapTo(ArrayList()) { item -> FileDirItem(item.path, item.name) })
            }
        }
    }

    override fun showFolders(media: ArrayList<MediaItem>) {}

    override fun showMedia(list: ArrayList<FileDirItem>) {
        if (list.isEmpty()) return
        (mContext as BaseSimpleActivity).deleteFiles(list) { success ->
            if (!success) {
                mContext.toast(R.string.unknown_error_occurred)
                docAdapter?.onDeletionFinished()
                return@deleteFiles
            }
            ensureBackgroundThread {
                list.forEach {
                    val rowPath = it.path.replaceFirst(mContext.recycleBin.toString(), RECYCLE_BIN)
                    if (VaultFragment.isVaultMode()) mContext.fakeHiddenFilesDao.deleteByPath(rowPath) else mContext.hiddenFilesDao.deleteByPath(rowPath)
                }
                mContext.runOnUiThread {
                    docAdapter?.onDeletionFinished()
                    onDataCleared()
                }
            }
        }
    }

    override fun onDataCleared() {
        loadFiles()
    }
}
