/*
 * Holds Section headers and Medium items in one list; headers get their own view type and are
 * never selectable or counted. ItemAdapter keeps the selection as keys. Here a key is the hash of
 * a medium's path, computed the same way in getItemSelectionKey, getItemKeyPosition, binding and
 * getSelectedMedia. The action mode callbacks switch the recover activity's select mode and count.
 * restoreFiles and checkDeleteConfirmation read the selection, pass the work on and close the
 * action mode when it finishes or is declined.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.adapters.ItemAdapter
import com.gallerytools.commons.models.FileDirItem
import com.gallerytools.commons.views.FastScroller
import com.gallerytools.commons.views.MyRecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.RecoverPhotoTabActivity
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.loadImage
import com.lanbetec.photo.image.album.viewer.video.extensions.restoreRecoverTrashPaths
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.Section
import com.lanbetec.photo.image.album.viewer.video.views.MySquareImageView

/**
 * The recover screen's grid: the deleted photos kept in the recover trash, under date headers. A
 * long press starts selection (the recover screen's bottom bar), whose photos go back to their
 * folders or, after confirming, are handed to [listener] to be deleted for good.
 */
class RecoverTrashAdapter(
    activity: BaseSimpleActivity,
    private var media: ArrayList<MediaItem>,
    val listener: AlbumListener?,
    isGrid: Boolean,
    isHidden: Boolean,
    private val path: String,
    recyclerView: MyRecyclerView,
    fastScroller: FastScroller?,
    allowSelection: Boolean,
    itemClick: (Any) -> Unit
) : ItemAdapter(activity, recyclerView, fastScroller, itemClick) {

    /**
     * View type values shared by getItemViewType and onCreateViewHolder; they only need to differ.
     */
    private val headerType = 0
    private val mediumType = 1

    /**
     * An out-of-range position gives null, which is not a Section, so it counts as a non-header.
     */
    fun isHeader(position: Int) = media.getOrNull(position) is Section

    override fun getActionMenuId() = R.menu.menu_trash

    /**
     * Example: two headers and five photos give 5.
     */
    override fun getSelectableItemCount() = media.count { it is Medium }

    override fun getIsItemSelectable(position: Int) = !isHeader(position)

    /**
     * Media whose paths have equal hashes share a key, and getItemKeyPosition then finds the first
     * of them.
     */
    override fun getItemSelectionKey(position: Int) = (media.getOrNull(position) as? Medium)?.path?.hashCode()

    /**
     * Gives -1 when no medium has the key, for example after the list was replaced.
     */
    override fun getItemKeyPosition(key: Int) = media.indexOfFirst { (it as? Medium)?.path?.hashCode() == key }

    /**
     * The cast means on any other host activity the count is not shown.
     */
    override fun prepareActionMode(menu: Menu) {
        (activity as? RecoverPhotoTabActivity)?.updateCount(selectedKeys.size)
    }

    override fun actionItemPressed(id: Int) {
        // Other menu ids do nothing here.
        if (id == R.id.cab_select_all) selectAll()
    }

    override fun onActionModeCreated() {
        (activity as? RecoverPhotoTabActivity)?.setSelectMode(true)
    }

    override fun onActionModeDestroyed() {
        (activity as? RecoverPhotoTabActivity)?.setSelectMode(false)
    }

    override fun getItemCount() = media.size

    override fun getItemViewType(position: Int) = if (isHeader(position)) headerType else mediumType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        createViewHolder(if (viewType == headerType) R.layout.thumbnail_section else R.layout.photo_item_grid, parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end binds nothing.
        val item = media.getOrNull(position) ?: return
        if (item is Section) {
            holder.bindView(item, false, false) { view, _ ->
                view.findViewById<TextView>(R.id.thumbnail_section)?.text = item.title
            }
        } else if (item is Medium) {
            holder.bindView(item, true, true) { view, _ ->
                val selected = selectedKeys.contains(item.path.hashCode())
                // The check mark is reset on every bind because holders are reused between
                // selected and unselected media.
                view.findViewById<ImageView>(R.id.medium_check).visibility = if (selected) View.VISIBLE else View.GONE
                activity.loadImage(item.type, item.path, view.findViewById<MySquareImageView>(R.id.medium_thumbnail),
                    false, false, true, 3, item.key)
            }
        }
        // Runs after both branches, headers included.
        bindViewHolder(holder)
    }

    /**
     * Keeps list order; filterIsInstance drops the headers before the key check.
     */
    private fun getSelectedMedia() = media.filterIsInstance<Medium>().filter { selectedKeys.contains(it.path.hashCode()) }

    fun resetSelection() {
        finishActMode()
    }

    /** Asks before deleting the selected photos for good. */
    fun checkDeleteConfirmation() {
        // Read before the dialog opens, so the answer acts on the selection as it was when asked.
        val selected = getSelectedMedia()
        if (selected.isEmpty()) return
        // Example: three photos pick the plural form for 3 and put 3 into it.
        val question = resources.getQuantityString(R.plurals.delete_items, selected.size, selected.size)
        DeleteWithRememberDialog(activity, question) {
            // On confirm the path and name of each photo go to the listener and the action mode
            // stays open; on decline selection ends.
            if (it) {
                listener?.showMedia(selected.mapTo(ArrayList()) { medium -> FileDirItem(medium.path, medium.name) })
            } else {
                finishActMode()
            }
        }
    }

    /** Puts the selected photos back in the folders they were deleted from. */
    fun restoreFiles() {
        val paths = getSelectedMedia().mapTo(ArrayList()) { it.path }
        // Nothing happens without a selection, and the refresh flag stays as it was.
        if (paths.isEmpty()) return
        // The flag is raised before restoring starts, not in the callback.
        RecoverPhotoTabActivity.isRefreshNeeded = true
        // The disguise-mode flag goes along with the paths; the callback shows the success toast,
        // ends selection and asks the listener to reload.
        activity.restoreRecoverTrashPaths(paths, VaultFragment.isAppInDisguiseMode) {
            Toast.makeText(activity, R.string.msg_image_restored_success, Toast.LENGTH_SHORT).show()
            finishActMode()
            listener?.onDataCleared()
        }
    }
}
