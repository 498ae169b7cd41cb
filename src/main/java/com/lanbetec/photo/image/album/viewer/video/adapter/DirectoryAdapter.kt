/*
 * Shows folders as grid cells and runs the actions chosen for a multi-selection of them. Selection
 * keys are the hash codes of folder paths, matching how cells are bound and how the selected paths
 * are gathered. Most actions do their work on a background thread, then end the selection on the
 * UI thread and call listener.refreshFolders so the host reloads the list. Hiding goes through
 * SubscriptionCheckAction and a confirmation. Deleting goes through a confirmation and
 * DeleteFoldersCallback, and when the recycle bin is on, the folders' media are moved to the bin
 * first.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.signature.ObjectKey
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.adapters.ItemAdapter
import com.gallerytools.commons.dialogs.RenameItemDialog
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.extensions.isMediaFile
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.views.FastScroller
import com.gallerytools.commons.views.MyRecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.dialog.ConfirmationDialog
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberConfirmDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.deleteFolderRows
import com.lanbetec.photo.image.album.viewer.video.extensions.hideFolder
import com.lanbetec.photo.image.album.viewer.video.extensions.loadImage
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.moveDeletedMedia
import com.lanbetec.photo.image.album.viewer.video.extensions.updateFolderVisibility
import com.lanbetec.photo.image.album.viewer.video.helpers.Config
import com.lanbetec.photo.image.album.viewer.video.interfaces.DirectoryActions
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The folder grid of the photo and video tabs (and the vault's folder lists): each folder with
 * its cover, name and media count. A tap opens the folder through [itemClick]; a long press
 * selects folders for rename, delete, hide, rescan and select all.
 */
class DirectoryAdapter(
    activity: BaseSimpleActivity,
    var directories: ArrayList<Directory>,
    val listener: DirectoryActions?,
    recyclerView: MyRecyclerView,
    val isPickIntent: Boolean,
    val showMediaCount: Boolean = true,
    private val swipeRefreshLayout: SwipeRefreshLayout? = null,
    fastScroller: FastScroller? = null,
    itemClick: (Any) -> Unit
) : ItemAdapter(activity, recyclerView, fastScroller, itemClick) {

    val config: Config = activity.config

    /** The folder settings the actions read (whether hiding folders is on). */
    val folderConfig = FolderConfig()

    inner class FolderConfig {
        // Read from the config on each access, so a changed setting shows without rebuilding the
        // adapter.
        val isHidingEnabled: Boolean get() = config.shouldShowHidden
    }

    /** The hidden media counts that the free plan's limits are checked against. */
    val subscriptionCounts = SubscriptionCounts()

    inner class SubscriptionCounts {
        val hidePhotoCount: Int get() = config.hidePhotoCount
        val hideVideoCount: Int get() = config.hideVideoCount
    }

    /**
     * Hash of the folder list last shown; updateDirs compares each new list with it to skip
     * redraws.
     */
    private var dirsHash = directories.hashCode()

    init {
        setupDragListener(true)
    }

    override fun getSelectableItemCount() = directories.size
    override fun getItemSelectionKey(position: Int) = directories.getOrNull(position)?.path?.hashCode()
    override fun getItemKeyPosition(key: Int) = directories.indexOfFirst { it.path.hashCode() == key }
    override fun getItemCount() = directories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createViewHolder(R.layout.directory_item_grid, parent)

    override fun onBindViewHolder(holder: ItemAdapter.ViewHolder, position: Int) {
        val directory = directories.getOrNull(position) ?: return
        holder.bindView(directory, true, !isPickIntent) { itemView, _ -> setupView(itemView, directory) }
        bindViewHolder(holder)
    }

    private fun setupView(view: View, directory: Directory) {
        // The same path-hash key as getItemSelectionKey decides both the check mark and the
        // selected background.
        val isSelected = selectedKeys.contains(directory.path.hashCode())
        view.findViewById<TextView>(R.id.dir_name).text = directory.name
        view.findViewById<TextView>(R.id.photo_cnt).apply {
            text = directory.mediaCnt.toString()
            // The count text is always set; showMediaCount only decides whether it is visible.
            beVisibleIf(showMediaCount)
        }
        view.findViewById<ImageView>(R.id.dir_check).beVisibleIf(isSelected)
        view.findViewById<View>(R.id.dir_holder).isSelected = isSelected
        // A folder counts as video only when its types have the video bit and no other bit. For
        // example, types equal to TYPE_VIDEOS give video, while TYPE_VIDEOS combined with
        // TYPE_IMAGES falls back to images.
        val type = if (directory.types and MediaFetcher.TYPE_VIDEOS != 0 && directory.types and MediaFetcher.TYPE_VIDEOS.inv() == 0) {
            MediaFetcher.TYPE_VIDEOS
        } else {
            MediaFetcher.TYPE_IMAGES
        }
        val thumbnail = view.findViewById<ImageView>(R.id.dir_thumbnail)
        if (!directory.tmb.isNullOrEmpty()) {
            // The cache key joins the cover path with the folder's modified value, so a changed
            // modified value loads the cover afresh instead of reusing the cached one.
            activity.loadImage(type, directory.tmb, thumbnail, config.scrollHorizontally, config.animateGifs, config.cropThumbnails, 0, ObjectKey(directory.tmb + directory.modified))
        } else {
            // Clears the cover so that a reused cell does not keep the previous folder's image.
            thumbnail.setImageDrawable(null)
        }
    }

    /** Shows [newDirs] unless they are the folders shown already. */
    fun updateDirs(newDirs: ArrayList<Directory>) {
        val dirs = ArrayList(newDirs)
        // A list's hash combines its elements' hashes in order. The same folders in the same order
        // therefore count as unchanged and keep the current selection, while any change replaces
        // the list and ends the selection.
        if (dirs.hashCode() != dirsHash) {
            dirsHash = dirs.hashCode()
            directories = dirs
            notifyDataSetChanged()
            finishActMode()
        }
        // The refresh spinner stops whether or not the list changed.
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Both updateDirectories and refreshFolders only forward to notifyFoldersChanged.
     */
    fun updateDirectories() = notifyFoldersChanged()

    /** Asks the host to load its folders again. */
    fun notifyFoldersChanged() {
        listener?.refreshFolders()
    }

    fun refreshFolders() = notifyFoldersChanged()

    fun clearSelection() {
        // Clears the keys and redraws every cell without calling finishActMode.
        selectedKeys.clear()
        notifyDataSetChanged()
    }

    /**
     * With true, the selection is cleared through clearSelection; with false, finishActMode ends
     * it.
     */
    fun finishActMode(clear: Boolean) = if (clear) clearSelection() else finishActMode()

    fun closeActionMode() = finishActMode()

    fun hideProgress() {
        swipeRefreshLayout?.isRefreshing = false
    }

    fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun getContextMenuId() = R.menu.cab_directories

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Rename is offered only when exactly one folder is selected.
        menu.findItem(R.id.cab_rename)?.isVisible = selectedKeys.size == 1
    }

    override fun onActionItemClicked(id: Int) {
        // An action with nothing selected does nothing.
        if (selectedKeys.isEmpty()) {
            return
        }
        when (id) {
            R.id.cab_rename -> renameDir()
            R.id.cab_delete -> askConfirmDelete()
            R.id.cab_select_all -> selectAll()
            R.id.action_rescan -> rescanSelected()
            // Runs on a background thread with the selected paths and two new IntRef holders.
            R.id.cab_hide -> ensureBackgroundThread(SubscriptionCheckAction(getSelectedPaths(), Ref.IntRef(), Ref.IntRef(), this))
        }
    }

    /** Asks before hiding [paths] ([images] photos, [videos] videos); yes hides them. */
    fun applyFolderVisibility(images: Int, videos: Int, paths: ArrayList<String>) {
        // Posted to the UI thread so the dialog can open from a background caller; the counts,
        // paths and adapter go to HideFolderConfirmation.
        activity.runOnUiThread {
            ConfirmationDialog(activity, activity.getString(R.string.i12_hide_folders_question), HideFolderConfirmation(this, images, videos, paths))
        }
    }

    /** Hides the folders [paths] (off the main thread); they leave the list. */
    fun hideFolders(paths: ArrayList<String>) {
        // Each folder is hidden in turn on the calling thread, and the selection ends and the host
        // reloads only after all are done.
        paths.forEach { activity.hideFolder(it) }
        activity.runOnUiThread {
            finishActMode()
            notifyFoldersChanged()
        }
    }

    /** Caches the media [media] found again in [path] and refreshes the folder's rows and the list. */
    fun updateFolderVisibility(path: String, media: ArrayList<Medium>) {
        // Every found medium is written to the media cache before the folder's visibility is
        // updated with both include and exclude set.
        media.forEach { activity.mediaDB.insertMedium(it) }
        activity.updateFolderVisibility(path, isInclude = true, isExclude = true)
        activity.runOnUiThread { notifyFoldersChanged() }
    }

    /**
     * Selected paths in list order, found with the same path-hash test the cells use.
     */
    private fun getSelectedPaths() = ArrayList(directories.filter { selectedKeys.contains(it.path.hashCode()) }.map { it.path })

    private fun renameDir() {
        // The first selected folder in list order is the one renamed.
        val directory = directories.firstOrNull { selectedKeys.contains(it.path.hashCode()) } ?: return
        val sourcePath = directory.path
        // A path that is not an existing directory is left alone.
        if (!File(sourcePath).isDirectory) {
            return
        }
        RenameItemDialog(activity, sourcePath) { newPath ->
            ensureBackgroundThread {
                // After the rename, the old path's folder rows and every cached medium under it
                // are removed, then the host reloads its folders.
                activity.deleteFolderRows(sourcePath)
                activity.mediaDB.getByFolder(sourcePath).forEach { activity.mediaDB.deleteByPath(it.path) }
                activity.runOnUiThread {
                    finishActMode()
                    notifyFoldersChanged()
                }
            }
        }
    }

    private fun askConfirmDelete() {
        val paths = getSelectedPaths()
        // A single folder is named in quotes; several are counted, so 4 folders pass 4 as both the
        // quantity and the argument of delete_items.
        val items = if (paths.size == 1) {
            "\"${directories.first { it.path == paths[0] }.name}\""
        } else {
            resources.getQuantityString(R.plurals.delete_items, paths.size, paths.size)
        }
        // The folder list travels in an ObjectRef holder that is handed to DeleteFoldersCallback.
        val folders = Ref.ObjectRef<ArrayList<File>>().apply { element = paths.mapTo(ArrayList()) { File(it) } }
        val message = String.format(resources.getString(R.string.msg_move_recover_trash), items)
        DeleteWithRememberConfirmDialog(activity, message) {
            if (it && config.useRecycleBin) {
                // as a photo delete: the folders' media go to their bins first, then the folders
                val media = folders.element.flatMap { folder -> folder.listFiles()?.filter { file -> file.isFile && file.absolutePath.isMediaFile() } ?: emptyList() }
                // Only files directly inside each folder that pass isMediaFile go to the bin; a
                // folder whose listing is null adds none. The folders are deleted only if the move
                // succeeds; otherwise the host just reloads.
                activity.moveDeletedMedia(media.mapTo(ArrayList()) { file -> file.absolutePath }, false) { moved ->
                    if (moved) DeleteFoldersCallback(this, folders).invoke(true) else notifyFoldersChanged()
                }
            } else {
                // Without the recycle bin, the answer, yes or no, is passed on to
                // DeleteFoldersCallback.
                DeleteFoldersCallback(this, folders).invoke(it)
            }
            // Runs straight after the dialog answer, before any bin move reports back.
            finishActMode()
        }
    }

    private fun rescanSelected() {
        // The paths are taken on the UI thread before the background work starts.
        val paths = getSelectedPaths()
        ensureBackgroundThread {
            paths.forEach { path ->
                val cached = Ref.ObjectRef<ArrayList<Medium>>().apply { element = ArrayList(activity.mediaDB.getByFolder(path)) }
                RescanAction(this, path, cached).invoke()
            }
            // The selection ends and the host reloads only after every folder is rescanned.
            activity.runOnUiThread {
                finishActMode()
                notifyFoldersChanged()
            }
        }
    }
}
