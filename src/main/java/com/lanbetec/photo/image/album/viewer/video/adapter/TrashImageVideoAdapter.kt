/*
 * Shows the recycle bin's photos and videos in a recycler grid or list, and lets the user select
 * items to delete permanently or to restore. Selection keys are hash codes of medium paths, so
 * positions, keys and Medium objects are mapped to one another by scanning allMedia. Deleting runs
 * checkDeleteConfirmation, then an optional confirmation dialog, then deleteFiles, which clears
 * database records, removes the rows and passes the removed files to the listener. restoreFiles
 * hands the selected paths to the activity's restore routine and then refreshes the folder and
 * ends selection. A single progress dialog field is shared by the show and dismiss helpers, and a
 * TrashActivity or RecoverPhotoTabActivity host is told the selection count and select mode.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.activityBinding.RecoverPhotoTabActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.database.DatabaseHelper
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.loadImage
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBinPath
import com.lanbetec.photo.image.album.viewer.video.extensions.restoreRecycleBinPaths
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.lanbetec.photo.image.album.viewer.video.utilities.AppConfig
import com.lanbetec.photo.image.album.viewer.video.utilities.FolderPaths
import com.lanbetec.photo.image.album.viewer.video.views.MySquareImageView
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.adapters.ItemAdapter
import com.gallerytools.commons.extensions.applyColorFilter
import com.gallerytools.commons.extensions.beGone
import com.gallerytools.commons.extensions.beVisible
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.extensions.getFormattedDuration
import com.gallerytools.commons.extensions.handleDeleteProtection
import com.gallerytools.commons.extensions.hasOtgConnected
import com.gallerytools.commons.extensions.isPathOnOtg
import com.gallerytools.commons.extensions.needsSafPermission
import com.gallerytools.commons.extensions.toFileName
import com.gallerytools.commons.extensions.toOtgPublicPath
import com.gallerytools.commons.views.FastScroller
import com.gallerytools.commons.views.MyRecyclerView
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem

/**
 * Rows are drawn from media, while selection keys, key lookups and the selectable count all work
 * on allMedia, so the two lists are expected to hold the same items in the same order.
 */
@Suppress("NAME_SHADOWING")
class TrashImageVideoAdapter(
    activity: BaseSimpleActivity,
    private var allMedia: ArrayList<Medium>,
    private var media: ArrayList<Medium>,
    val listener: AlbumListener?,
    useHorizontalScrolling: Boolean,
    isAVault: Boolean,
    private val path: String,
    recyclerView: MyRecyclerView,
    fastScroller: FastScroller?,
    refreshMenuItems: Boolean,
    itemClick: (Any) -> Unit
) : ItemAdapter(activity, recyclerView, fastScroller, itemClick) {

    /**
     * Photos use this view type; videos and portrait shots share the other one and so get the
     * video layouts.
     */
    private val photoViewType = 2
    private val videoViewType = 1
    private var progressDialog: ProgressDialog? = null

    /**
     * Hash of the current list, compared in updateMediaList to skip a refresh when the new list
     * hashes the same. ArrayList's hash is computed from its elements, so equal contents give
     * equal hashes.
     */
    private var mediaHash = media.hashCode()
    private var thumbnailsReady = true  // Flag to track if thumbnails are ready
    private val config: AppConfig
    private var useDocumentUri = false
    private var horizontalScroll = false
    private var animateGifs = false
    private var cropThumbnails = false
    private var showNames = false
    private var showFileTypes = false
    private var sectionViewType = 0
    private var isListViewType: Boolean = false
    private val placeholderDelayMillis = 100L // Delay in milliseconds
    /**
     * The delayed thumbnail load in setupView only goes ahead for paths found in this list.
     */
    private val loadedPaths = ArrayList<String>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The same key list is passed to every loadImage call made by this adapter.
     */
    private val thumbnailKeys: ArrayList<String> = ArrayList()

    protected val selectedIds = LinkedHashSet<Int>()

    init {
        config = activity.config

        // The folder view type is looked up under "show_all" when all media are shown, and under
        // this adapter's path otherwise; a value of 2 selects the list layouts.
        val viewType = config.getFolderViewType(if (config.showAll) "show_all" else path)
        isListViewType = viewType == 2
        // When an OTG device is connected, setupView rewrites OTG paths to their public form
        // before loading thumbnails.
        useDocumentUri = activity.hasOtgConnected()
        horizontalScroll = activity.config.allowHorizontalScrolling
        animateGifs = activity.config.animateGifs
        cropThumbnails = activity.config.cropThumbnails
        showNames = activity.config.displayFileNames
        showFileTypes = activity.config.showThumbnailFileTypes

        setupDragListener(false)

        // Uses the same key scheme as getItemSelectionKey: the hash code of each medium's path.
        media.forEach {
            it.path.hashCode().let { pathHash ->
                selectedIds.add(pathHash)
            }
        }
        activity.resources.getDimension(R.dimen.rounded_corner_radius_small)
    }

    override fun getActionMenuId() = R.menu.menu_trash

    /**
     * With nothing selected the menu is left as it is. Otherwise the host gets the count, and the
     * select-all item switches between two states. The selected count is capped at the selectable
     * count before comparing. Example: 5 items in allMedia with 5 keys gives "Deselect All"; with
     * 3 keys it gives "Select All".
     */
    override fun prepareActionMode(menu: Menu) {
        val selectedItems = getSelectedMedia()
        if (selectedItems.isEmpty()) {
            return
        }

        if (activity is TrashActivity) {
            (activity as TrashActivity).updateCount(selectedItems.size)
        }

        if (activity is RecoverPhotoTabActivity) {
            (activity as RecoverPhotoTabActivity).updateCount(selectedItems.size)
        }

        val selectableItemCount = getSelectableItemCount()
        val selectedCount = Math.min(selectedKeys.size, selectableItemCount)
        val isSelectedAll = selectedCount == selectableItemCount

        if (isSelectedAll) {
            menu.findItem(R.id.cab_select_all).title = "Deselect All"
            menu.findItem(R.id.cab_select_all).icon =
                activity.resources.getDrawable(R.drawable.ic_deselect_all_vector)
        } else {
            menu.findItem(R.id.cab_select_all).title = "Select All"
            menu.findItem(R.id.cab_select_all).icon =
                activity.resources.getDrawable(R.drawable.ic_select_all_vector)
        }
    }

    /**
     * Select all is the only action handled here, and it is ignored when nothing is selected.
     */
    override fun actionItemPressed(id: Int) {
        if (selectedKeys.isEmpty()) {
            return
        }
        when (id) {
            R.id.cab_select_all -> selectAll()
        }
    }

    /**
     * isItemHidden returns false, so every position can be selected.
     */
    override fun getIsItemSelectable(position: Int) = !isItemHidden(position)

    /**
     * Expects at least one selected item, because first() is called on the selected paths. With
     * one item the message names the quoted file; with more it uses the plural resource, so 3
     * items fill delete_items with 3. Only the first selected path is checked against the recycle
     * bin path.
     */
    private fun askConfirmDelete() {
        val itemsCount = selectedKeys.size
        val selectedPath = getSelectedPaths().first()
        val items =
            if (itemsCount == 1) "\"${selectedPath.toFileName()}\"" else resources.getQuantityString(
                R.plurals.delete_items,
                itemsCount,
                itemsCount
            )

        // Checking whether the selection already lies in the recycle bin folder
        val hasVault = selectedPath.startsWith(activity.recycleBinPath, false)

        // The move-to-trash wording is used only when the recycle bin is on and the first path is
        // not already inside it; otherwise the permanent deletion wording is used.
        val baseString =
            if (config.useRecycleBin && !hasVault) R.string.msg_move_vault_trash else R.string.deletion_confirmation
        val question = String.format(resources.getString(baseString), items)

        // On confirm, the trash flag is set and the progress dialog is shown before deleteFiles
        // runs, and the choice is kept in tempSkipDeleteConfirmation. On cancel, selection mode
        // simply ends.
        DeleteWithRememberDialog(activity, question) { it ->
            if (it) {
                TrashActivity.TRASH = true
                val msg = activity.getString(R.string.msg_deleting)
                showProgressDialog(msg)
                config.tempSkipDeleteConfirmation = it
                deleteFiles()
            } else {
                finishActMode()
            }
        }
    }

    /**
     * When confirmation is skipped, deletion goes through handleDeleteProtection straight to
     * deleteFiles, without showing the progress dialog.
     */
    fun checkDeleteConfirmation() {
        if (config.skipDeleteConfirmation) {
            activity.handleDeleteProtection {
                deleteFiles()
            }
        } else {
            askConfirmDelete()
        }
    }

    fun isItemHidden(position: Int): Boolean {
        return false
    }

    /**
     * The flag is set to true first, so the check inside the loop passes and every deleted path is
     * also removed from mediaDB on a background thread. An empty selection only closes the
     * progress dialog.
     */
    private fun deleteFiles() {
        VaultFragment.ALLOW_DELAY_FOR_PRIVATE_ALBUM = true
        if (selectedKeys.isEmpty()) {
            dismissProgressDialog()
            return
        }

        // SAF access is requested for the first selected path that needs it, falling back to the
        // first selected path. If neither exists, the dialog is dismissed and the method returns.
        val path = getSelectedPaths().firstOrNull { activity.needsSafPermission(it) }
            ?: getFirstSelectedPath()
            ?: return dismissProgressDialog()

        activity.handleSafDialog(path) { it ->
            if (it) {
                val fileDirItems = ArrayList<FileDirItem>(selectedKeys.size)
                val removeMedia = ArrayList<Medium>(selectedKeys.size)
                // Positions are taken before the lists change, because they are resolved by
                // looking keys up in allMedia.
                val positions = getSelectedItemPositions()
                val db = DatabaseHelper(activity)
                getSelectedMedia().forEach {
                    fileDirItems.add(FileDirItem(it.path, it.name))
                    removeMedia.add(it)
                    // DatabaseHelper records are removed on the calling thread, while the mediaDB
                    // deletion is moved off it.
                    db.removePath(it.path)
                    if (VaultFragment.ALLOW_DELAY_FOR_PRIVATE_ALBUM) {
                        ensureBackgroundThread {
                            activity.mediaDB.deleteByPath(it.path)
                        }
                    }
                }

                "updatePhotoVideoDirectoryPath: CalledUpdated  Destiamtion ---> $it"
                removeSelectedItems(positions)

                // The removed media are dropped from the list only after the rows are removed, and
                // the listener then receives the same items as FileDirItems.
                mediaHash = media.hashCode()
                media.removeAll(removeMedia)
                listener?.showMedia(fileDirItems)
            } else {
                dismissProgressDialog()
            }
        }
    }

    /**
     * Runs on the UI thread, so it can be called from any callback. It dismisses the dialog only
     * while it is showing.
     */
    fun dismissProgressDialog() {
        activity.runOnUiThread {
            if (progressDialog != null) {
                if (progressDialog?.isShowing == true) {
                    progressDialog?.dismiss()
                }
            }
        }
    }


    /**
     * The key is the path hash of the item at that position in allMedia, or null past the end of
     * the list.
     */
    override fun getItemSelectionKey(position: Int): Int? {
        return allMedia.getOrNull(position)?.path?.hashCode()
    }

    /**
     * Returns -1 when no item in allMedia has this key, following indexOfFirst.
     */
    override fun getItemKeyPosition(key: Int): Int {
        return allMedia.indexOfFirst { it.path.hashCode() == key }
    }

    /**
     * Takes the first key in the set's iteration order. first() throws on an empty set, which
     * deleteFiles rules out with its isEmpty check.
     */
    private fun getFirstSelectedPath(): String? {
        val selectedKey = selectedKeys.first()
        return findMediumByHash(selectedKey)?.path
    }

    /**
     * A linear scan of allMedia that returns the first medium whose path hash matches.
     */
    private fun findMediumByHash(pathHash: Int): Medium? {
        return allMedia.firstOrNull {
            it.path.hashCode() == pathHash
        }
    }

    /**
     * Order follows selectedKeys; keys with no matching medium are already dropped by
     * getSelectedMedia.
     */
    private fun getSelectedPaths(): ArrayList<String> {
        return getSelectedMedia().map { it.path } as ArrayList<String>
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemAdapter.ViewHolder {
        // The layout comes from the view type and the list/grid mode. Example: list mode with view
        // type 1 gives video_item_list, and grid mode with view type 2 gives photo_item_grid.
        val layout = when (viewType) {
            sectionViewType -> R.layout.thumbnail_section
            else -> when {
                isListViewType -> if (viewType == photoViewType) R.layout.photo_item_list else R.layout.video_item_list
                else -> if (viewType == photoViewType) R.layout.photo_item_grid else R.layout.video_item_grid
            }
        }
        return createViewHolder(layout, parent)
    }

    override fun onBindViewHolder(holder: ItemAdapter.ViewHolder, position: Int) {
        // Positions past the end of media are left unbound.
        val medium = media.getOrNull(position) ?: return

        holder.bindView(medium, true, true) { itemView, layoutPosition ->
            setupView(itemView, medium)
        }
        bindViewHolder(holder)
    }

    /**
     * A list with the same hash is ignored. Otherwise a copy of the new list is stored, so later
     * changes to the caller's list do not reach the adapter, and then all rows are redrawn and any
     * selection ends.
     */
    fun updateMediaList(newMedia: ArrayList<Medium>) {
        val newHash = newMedia.hashCode()
        if (newHash != mediaHash) {
            mediaHash = newHash
            media = ArrayList(newMedia)
            markThumbnailsReady()
            notifyDataSetChanged()
            finishActMode()
        }
    }

    /**
     * Reads the selection from the key set, so rows are redrawn to match the current selection
     * each time they bind.
     */
    private fun setupView(view: View, medium: Medium) {
        val isSelected = selectedKeys.contains(medium.path.hashCode())
        var tmb = medium.path

        // Padding based on config
        val padding = if (activity.config.thumbnailSpacing <= 1) activity.config.thumbnailSpacing else 0
        view.apply {
            findViewById<RelativeLayout>(ViewIds.media_item_holder).setPadding(
                padding,
                padding,
                padding,
                padding
            )

            // Set visibility for play/portrait outline
            findViewById<ImageView>(ViewIds.play_portrait_outline)?.beVisibleIf(medium.isVideo || medium.isPortrait)

            // Set icons for video/portrait
            when {
                // Videos always show the play icon, while portrait shots show their icon only when
                // file types are enabled.
                medium.isVideo -> {
                    findViewById<ImageView>(ViewIds.play_portrait_outline)?.setImageResource(
                        R.drawable.ic_play_outline_vector
                    )
                    findViewById<ImageView>(ViewIds.play_portrait_outline)?.beVisible()
                }

                medium.isPortrait -> {
                    findViewById<ImageView>(ViewIds.play_portrait_outline)?.setImageResource(
                        R.drawable.ic_portrait_photo_vector
                    )
                    findViewById<ImageView>(ViewIds.play_portrait_outline)?.beVisibleIf(showFileTypes)
                }
            }

            // File type label visibility and text (type 4 is GIF, type 8 is RAW)
            if (showFileTypes && (medium.isGIF || medium.isRaw || medium.isSVG)) {
                // Type 4 maps to the GIF label and type 8 to the RAW label; any other type that
                // passes the check gets the SVG label.
                findViewById<TextView>(ViewIds.file_type).setText(
                    when (medium.type) {
                        4 -> R.string.gif
                        8 -> R.string.raw
                        else -> R.string.svg
                    }
                )
                findViewById<TextView>(ViewIds.file_type).beGone()
            } else {
                findViewById<TextView>(ViewIds.file_type)?.beGone()
            }

            // Set medium name visibility and text
            findViewById<TextView>(ViewIds.medium_name).apply {
                // In list mode names are always shown; in grid mode they follow the display-names
                // setting. The path is kept as the view's tag.
                beVisibleIf(showNames || isListViewType)
                text = medium.name
                tag = medium.path
            }

            // Set video duration if applicable
            val showDuration = medium.isVideo && activity.config.showThumbnailVideoDuration
            // The duration is formatted only for videos, and only when the setting is on. The same
            // flag also hides the label on every other row.
            if (showDuration) {
                findViewById<TextView>(ViewIds.video_duration)?.text =
                    medium.videoDuration.getFormattedDuration()
            }
            findViewById<TextView>(ViewIds.video_duration)?.beVisibleIf(showDuration)

            // Handle selection UI
            findViewById<ImageView>(ViewIds.medium_check).beVisibleIf(isSelected)
            // The check mark's background takes the primary colour and its icon takes the contrast
            // colour.
            if (isSelected) {
                findViewById<ImageView>(ViewIds.medium_check).background.applyColorFilter(primaryColor)
                findViewById<ImageView>(ViewIds.medium_check).applyColorFilter(contrastColor)
            }

            // Handle list view selection
            if (isListViewType) {
                findViewById<RelativeLayout>(ViewIds.media_item_holder).isSelected = isSelected
            }

            // Use the public path for files on a connected OTG device
            if (useDocumentUri && view.context.isPathOnOtg(tmb)) {
                tmb = tmb.toOtgPublicPath(view.context)
            }

            // 2 for list items, 3 otherwise
            val thumbSize = if (isListViewType) 2 else {
                activity.config.fileRoundedCorners
                3
            }
            // Set thumbnail image
            if (thumbnailsReady) {
                activity.loadImage(
                    medium.type,
                    tmb,
                    findViewById<MySquareImageView>(ViewIds.medium_thumbnail),
                    horizontalScroll,
                    animateGifs,
                    cropThumbnails,
                    thumbSize,
                    medium.key,
                    thumbnailKeys
                )
            } else {
                findViewById<MySquareImageView>(ViewIds.medium_thumbnail).setImageDrawable(null)
                findViewById<MySquareImageView>(ViewIds.medium_thumbnail).setHorizontalScrolling(
                    horizontalScroll
                )
                this@TrashImageVideoAdapter.handler.postDelayed({
                    // The delayed load runs only if the medium's path is in loadedPaths by the
                    // time the callback fires.
                    if (loadedPaths.contains(medium.path)) {
                        activity.loadImage(
                            medium.type,
                            tmb,
                            findViewById<MySquareImageView>(ViewIds.medium_thumbnail),
                            horizontalScroll,
                            animateGifs,
                            cropThumbnails,
                            thumbSize,
                            medium.key,
                            thumbnailKeys
                        )
                    }
                }, placeholderDelayMillis)
            }
            if (isListViewType) {
                findViewById<TextView>(ViewIds.medium_name).setTextColor(textColor)
            }
        }
    }

    private fun markThumbnailsReady() {
        thumbnailsReady = true
    }

    /**
     * Switches the host into select mode; hosts other than these two activities are not notified.
     */
    override fun onActionModeCreated() {
        if (activity is TrashActivity) {
            (activity as TrashActivity).setSelectMode(true)
        }
        if (activity is RecoverPhotoTabActivity) {
            (activity as RecoverPhotoTabActivity).setSelectMode(true)
        }
    }

    override fun onActionModeDestroyed() {
        if (activity is TrashActivity) {
            (activity as TrashActivity).setSelectMode(false)
        }
        if (activity is RecoverPhotoTabActivity) {
            (activity as RecoverPhotoTabActivity).setSelectMode(false)
        }
    }

    /**
     * The row count comes from media, not allMedia.
     */
    override fun getItemCount() = media.size

    /** Returns all item count*/
    override fun getSelectableItemCount(): Int {
        // Counts allMedia rather than the displayed list, so the select-all state in
        // prepareActionMode is measured against the full list.
        return allMedia.filterIsInstance<Medium>().size
    }

    fun isSectionTitle(position: Int) = getItemViewType(position) == sectionViewType

    /**
     * Videos and portrait shots map to the video type and everything else to the photo type. The
     * position must be within media.
     */
    override fun getItemViewType(position: Int): Int {
        val medium = media[position]
        return when {
            medium.isVideo || medium.isPortrait -> videoViewType
            else -> photoViewType
        }
    }

    /**
     * Resolves each selected key to a medium through allMedia; keys with no match are skipped.
     */
    private fun getSelectedMedia(): ArrayList<Medium> {
        return selectedKeys.mapNotNull { findMediumByHash(it) } as ArrayList<Medium>
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller change the
     * adapter's data.
     */
    fun getMedia(): ArrayList<Medium> {
        return media
    }

    /**
     * Shows a wait dialog, then hands the selected paths and the delay flag to the restore
     * routine. When it finishes, the dialog is closed, the listener is told the data was cleared,
     * the image or video folder is refreshed with a matching toast, and selection mode ends.
     */
    fun restoreFiles(isImage: Boolean) {
        val msg = activity.getString(R.string.please_wait)
        showProgressDialog(msg)

        activity.restoreRecycleBinPaths(
            getSelectedPaths(),
            VaultFragment.ALLOW_DELAY_FOR_PRIVATE_ALBUM
        ) {
            dismissProgressDialog()
            listener?.onDataCleared()
            if (isImage) {
                ActivityState.refresh(activity, FolderPaths.imageFolder())
                Toast.makeText(
                    activity,
                    activity.getString(R.string.msg_image_restored_success),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                ActivityState.refresh(activity, FolderPaths.videoFolder())
                Toast.makeText(
                    activity,
                    activity.getString(R.string.msg_video_restore_success),
                    Toast.LENGTH_SHORT
                ).show()
            }
            finishActMode()
        }
    }

    fun showProgressDialog(msg: String) {
        // Each call creates and stores a new dialog. It cannot be cancelled by the user, so it
        // stays open until dismissProgressDialog closes it.
        progressDialog = ProgressDialog(activity, R.style.MyAlertDialogNew).apply {
            setMessage(msg)
            setCancelable(false)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            show()
        }
    }

}
