/*
 * Lists the recycle bin's audio and document files and acts on the ones the user selects. Rows are
 * keyed by the hash of each file's path, so binding, selection and the selected-item list all test
 * the same key. Deleting asks first, keeps a non-cancelable progress up and passes the files to
 * the listener; the progress and the selection close only when onDeletionFinished is called.
 * Restoring hands the paths to restoreRecycleBinPaths and, once it reports back, updates the vault
 * records off the main thread before closing the selection and telling the listener.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.app.ProgressDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.formatSize
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import com.gallerytools.commons.views.FastScroller
import com.gallerytools.commons.views.MyRecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.RECYCLE_BIN
import com.lanbetec.photo.image.album.viewer.video.extensions.hiddenFilesDao
import com.lanbetec.photo.image.album.viewer.video.extensions.restoreRecycleBinPaths
import com.lanbetec.photo.image.album.viewer.video.extensions.storageRoot
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.HideFilesDetail

/**
 * The recycle bin's audio and document rows (vault files whose record is in the bin). A long
 * press starts selection, shown in the trash screen's bottom bar; the selection is restored to
 * its original folder or, after confirming, handed to [listener] to be deleted for good.
 */
class AudioDocFileAdapter(
    activity: BaseSimpleActivity,
    private var media: ArrayList<HideFilesDetail>,
    val listener: AlbumListener?,
    isASectionTitle: Boolean,
    isAGroupedItem: Boolean,
    recyclerView: MyRecyclerView,
    fastScroller: FastScroller?,
    isDragSelectEnabled: Boolean,
    itemClick: (Any) -> Unit
) : TrashTabAdapter(activity, recyclerView, fastScroller, itemClick) {

    /**
     * Shown while a confirmed delete runs; only onDeletionFinished dismisses it.
     */
    private var progressDialog: ProgressDialog? = null

    init {
        setupDragListener(isDragSelectEnabled)
    }

    override fun getSelectableItemCount() = media.size

    override fun getItemSelectionKey(position: Int) = media.getOrNull(position)?.path?.hashCode()

    override fun getItemKeyPosition(key: Int) = media.indexOfFirst { it.path.hashCode() == key }

    override fun getItemCount() = media.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        createViewHolder(R.layout.item_audio_document_other, parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of media binds nothing.
        val item = media.getOrNull(position) ?: return
        holder.bindView(item, true, true) { view, _ ->
            view.findViewById<TextView>(R.id.fileName).text = item.name
            view.findViewById<TextView>(R.id.filePath).text = item.parentPath
            view.findViewById<TextView>(R.id.fileSize).text = item.size.formatSize()
            // Selection comes from the path-hash keys, so a row stays selected across rebinds
            // while its path is unchanged.
            view.isSelected = selectedKeys.contains(item.path.hashCode())
            view.findViewById<View>(R.id.audiocheckbox).visibility =
                if (view.isSelected) View.VISIBLE else View.GONE
        }
        bindViewHolder(holder)
    }

    fun updateMedia(newMedia: ArrayList<HideFilesDetail>) {
        // Stores a copy of the list, so later changes to the caller's list do not reach the
        // adapter until the next update.
        media = ArrayList(newMedia)
        notifyDataSetChanged()
    }

    private fun getSelectedItems() = media.filter { selectedKeys.contains(it.path.hashCode()) }

    /** Asks before deleting the selected files for good. */
    fun checkDeleteConfirmation() {
        val selected = getSelectedItems()
        // With nothing selected, no dialog is shown.
        if (selected.isEmpty()) return
        // The count both picks the plural form and fills it; for example, 3 selected files pass 3
        // as the quantity and as the format argument.
        val question = resources.getQuantityString(R.plurals.delete_items, selected.size, selected.size)
        DeleteWithRememberDialog(activity, question) {
            if (it) {
                TrashActivity.TRASH = true
                progressDialog = ProgressDialog(activity).apply {
                    setMessage(activity.getString(R.string.msg_deleting))
                    setCancelable(false)
                    show()
                }
                // The selected files go to the listener as path and name pairs, and the listener
                // does the deletion.
                listener?.showMedia(selected.mapTo(ArrayList()) { item -> FileDirItem(item.path, item.name) })
            } else {
                // Declining only ends the selection; no file is touched.
                finishActMode()
            }
        }
    }

    /** The selected files went: closes the progress and the selection. */
    fun onDeletionFinished() {
        // Posted to the UI thread, so the listener may call this from a background thread.
        activity.runOnUiThread {
            progressDialog?.dismiss()
            finishActMode()
        }
    }

    /** Puts the selected files back in their folders; their vault records become live again. */
    fun restoreFiles() {
        val paths = getSelectedItems().mapTo(ArrayList()) { it.path }
        if (paths.isEmpty()) return
        // Read once, so the restore and the record update below use the same vault mode.
        val isFakeVault = VaultFragment.isVaultMode()
        activity.restoreRecycleBinPaths(paths, isFakeVault) {
            ensureBackgroundThread {
                paths.forEach {
                    // Removes the storage root prefix from each restored path before it is used
                    // for the record.
                    val original = it.removePrefix(activity.storageRoot)
                    // In vault mode, no record is changed here.
                    if (!isFakeVault) {
                        // Passes the stripped path, a timestamp of 0 and the RECYCLE_BIN-prefixed
                        // form of the same path to the hidden files table.
                        activity.hiddenFilesDao.updatePathAndDeletedTs(original, 0, RECYCLE_BIN + original)
                    }
                }
                // The selection closes and the listener is told only after every record is
                // updated.
                activity.runOnUiThread {
                    finishActMode()
                    listener?.onDataCleared()
                }
            }
        }
    }
}
