/*
 * Shows a gallery's media thumbnails, mixed with section headers, in a RecyclerView and runs the
 * contextual actions on the current selection: hide or unhide with subscription quota checks,
 * copy, move, delete, rename, share and print to PDF. Selection is keyed by the hashCode of each
 * Medium's path, so every action starts by mapping selectedKeys back to Medium objects through
 * getMediumByHash. Long work runs in ensureBackgroundThread blocks and hops back with
 * runOnUiThread to dismiss the single shared progressDialog, refresh the callback and end action
 * mode. Host screens of type MediaActivity, FavouriteActivity and PlaceActivity are told about
 * selection changes by type checks rather than through an interface.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.app.ProgressDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.example.app.appcenter.helpers.AppCenterShareHelper
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.BaseActivity
import com.lanbetec.photo.image.album.viewer.video.activity.FavouriteActivity
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
import com.lanbetec.photo.image.album.viewer.video.activity.MediaActivity
import com.lanbetec.photo.image.album.viewer.video.activity.PlaceActivity
import com.lanbetec.photo.image.album.viewer.video.activity.SubscriptionActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.AllHiddenFileActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.HiddenImagesActivity
import com.lanbetec.photo.image.album.viewer.video.database.DatabaseHelper
import com.lanbetec.photo.image.album.viewer.video.dialog.ConfirmationDialog
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberConfirmDialog
import com.lanbetec.photo.image.album.viewer.video.dialog.SubscriptionDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.*
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.Section
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.lanbetec.photo.image.album.viewer.video.utilities.FolderPaths
import com.lanbetec.photo.image.album.viewer.video.videoplayer.VideoPlayerActivity
import com.lanbetec.photo.image.album.viewer.video.views.MySquareImageView
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.adapters.ItemAdapter
import com.gallerytools.commons.dialogs.RenameDialog
import com.gallerytools.commons.dialogs.RenameItemDialog
import com.gallerytools.commons.extensions.*
import com.gallerytools.commons.views.FastScroller
import com.gallerytools.commons.views.MyRecyclerView
import com.gallerytools.commons.views.MyTextView
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import vi.imagestopdf.CompletionListener
import vi.imagestopdf.PdfTaskLauncher
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashSet
import kotlin.math.min

/**
 * Items in media are either Section headers or Medium entries; pdfOptions receives PDF completion
 * events and printing does nothing when it is null, while callback is told to refresh, delete or
 * update after each operation.
 */
class MediaAdapter(
    activity: BaseSimpleActivity,
    media: ArrayList<MediaItem>,
    val callback: AlbumListener?,
    private var pdfOptions: CompletionListener? = null,
    isAGetIntent: Boolean,
    allowMultiplePicks: Boolean,
    private val path: String,
    recyclerView: MyRecyclerView,
    fastScroller: FastScroller? = null,
    isSwiping: Boolean = false,
    itemClick: (Any) -> Unit
) : ItemAdapter(activity, recyclerView, fastScroller, itemClick) {

    /**
     * Replaced only by updateSortedMedia; deleteFiles instead removes entries from this same list
     * in place.
     */
    var media = media
        private set
    /**
     * Delay before a deferred thumbnail load, used only when loadThumbnails is false.
     */
    private val thumbnailDelayMillis = 100L
    /**
     * Despite its name, this view type marks video and portrait rows, not headers; headers use
     * sectionViewType (0).
     */
    private val viewTypeSection = 1
    private val viewTypePhoto = 2
    private val config = activity.config
    /**
     * The layout setting is looked up under the key "show_all" when the show-all mode is on,
     * otherwise under this adapter's folder path.
     */
    private val viewType = activity.config.getFolderViewType(if (activity.config.showAll) "show_all" else path)
    private val isGridLayout = viewType == 2
    /**
     * Every bound Medium path is appended here; loadThumbnailDelayed only loads a thumbnail whose
     * path appears in this list.
     */
    private var loadedPaths = ArrayList<String>()
    private var thumbnailKeys = ArrayList<String>()
    private var loadThumbnails = true
    private var mainHandler = Handler(Looper.getMainLooper())

    /**
     * Hash of the last accepted list, compared by updateSortedMedia to skip a refresh when the
     * incoming list hashes the same.
     */
    private var mediaHash: Int = media.hashCode()
    private val isLocalStorage = activity.hasOTGConnected()

    /**
     * These display options are read from config once at construction and are not reread in the
     * shown code.
     */
    private var horizontalScrolling = activity.config.scrollHorizontally
    private var animateGifs = activity.config.animateGifs
    private var cropThumbnails = activity.config.cropThumbnails
    private var showFileNames = activity.config.displayFileNames
    private var showFileTypes = activity.config.showThumbnailFileTypes

    /**
     * Minimum gap in milliseconds between two share actions, measured with
     * SystemClock.elapsedRealtime.
     */
    private val clickIntervalMillis = 2000
    /**
     * Filled in init with the path hashCodes of the initial Medium items; Section entries are
     * skipped by the safe cast.
     */
    protected val mediaKeys = LinkedHashSet<Int>()

    private var sectionViewType = 0
    private var progressDialog: ProgressDialog? = null
    private var lastClickTime: Long = 0

    init {
        setupDragListener(false)
        for (mediaItem in media) {
            val medium = mediaItem as? Medium ?: continue
            mediaKeys.add(medium.path.hashCode())
        }
    }

    /**
     * Posts to the UI thread, so it may be called from background work; it only dismisses when the
     * dialog exists, is showing and the window's decor view is still shown.
     */
    fun dismissProgressDialog() {
        activity.runOnUiThread {
            if (progressDialog != null && progressDialog!!.isShowing) {
                if (activity.window.decorView.isShown) {
                    progressDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Shown when both the image and video totals exceed their free limits; a positive answer ends
     * action mode and opens SubscriptionActivity with request code 1013, a negative one still goes
     * on to callHideMedia with the projected counts.
     */
    private fun showBothLimitsSubscription(
        totalImagesCount: IntArray,
        totalVideosCount: IntArray,
        hide: Boolean,
        selectedList: ArrayList<Medium>
    ) {
        activity.runOnUiThread {
            dismissProgressDialog()
            SubscriptionDialog(activity, totalImagesCount[0], totalVideosCount[0]) { isAllowed: Boolean ->
                if (isAllowed) {
                    finishActMode()
                    activity.launchActivityForResult(
                        Intent(activity, SubscriptionActivity::class.java),
                        1013
                    )
                } else {
                    callHideMedia(hide, totalImagesCount[0], totalVideosCount[0], selectedList)
                }
            }
        }
    }

    /**
     * Same dialog flow as showBothLimitsSubscription, reached when only the image total is over
     * its limit for an image-first selection.
     */
    private fun showImageLimitSubscription(
        totalImagesCount: IntArray,
        totalVideosCount: IntArray,
        hide: Boolean,
        selectedList: ArrayList<Medium>
    ) {
        activity.runOnUiThread {
            dismissProgressDialog()
            SubscriptionDialog(activity, totalImagesCount[0], totalVideosCount[0]) { isAllowed: Boolean ->
                if (isAllowed) {
                    finishActMode()
                    activity.launchActivityForResult(
                        Intent(activity, SubscriptionActivity::class.java),
                        1013
                    )
                } else {
                    callHideMedia(hide, totalImagesCount[0], totalVideosCount[0], selectedList)
                }
            }
        }
    }

    /**
     * Same dialog flow again, reached when the video total is over its limit for a video-first
     * selection.
     */
    private fun showVideoLimitSubscription(
        totalImagesCount: IntArray,
        totalVideosCount: IntArray,
        hide: Boolean,
        selectedList: ArrayList<Medium>
    ) {
        activity.runOnUiThread {
            dismissProgressDialog()
            SubscriptionDialog(activity, totalImagesCount[0], totalVideosCount[0]) { isAllowed: Boolean ->
                if (isAllowed) {
                    finishActMode()
                    activity.launchActivityForResult(
                        Intent(activity, SubscriptionActivity::class.java),
                        1013
                    )
                } else {
                    callHideMedia(hide, totalImagesCount[0], totalVideosCount[0], selectedList)
                }
            }
        }
    }

    /**
     * Performs the hide or unhide: shows a progress dialog, changes each selected file's
     * visibility on a background thread, updates the hidden directory table and counters, then
     * returns to the UI thread to refresh screens and show a toast. selectedList must not be
     * empty, because its first entry decides the folder and message.
     */
    private fun callHideMedia(
        hide: Boolean,
        totalImagesCount: Int,
        totalVideosCount: Int,
        selectedList: ArrayList<Medium>
    ) {
        var progressText = activity.getString(R.string.msg_hiding)
        if (!hide) {
            progressText = activity.getString(R.string.label_Unhiding)
        }
        showProgressDialog(progressText)
        ensureBackgroundThread {
            if (hide) {
                // On hide, the projected totals computed in toggleFileVisibility become the stored
                // quota counts, and are also written to prefsHelper on another background job.
                activity.config.hidePhotoCountForSubscription = totalImagesCount
                activity.config.hideVideoCountForSubscription = totalVideosCount
                ensureBackgroundThread {
                    activity.prefsHelper.putInt("hidePhotoCountForSubscription", config.hidePhotoCountForSubscription)
                    activity.prefsHelper.putInt("hideVideoCountForSubscription", config.hideVideoCountForSubscription)
                }
            }
            // getSelectedMedia is re-read here, so it reflects selectedKeys at run time rather
            // than selectedList.
            getSelectedMedia().forEach {
                // When unhiding while VaultFragment.isFromVault is set, the matching fake vault
                // record is deleted by path in its own background job, in parallel with the
                // visibility change.
                if (!hide && VaultFragment.isFromVault) {
                    ensureBackgroundThread {
                        activity.fakeVaultMediumDao.deleteByPath(it.path)
                    }
                }
                activity.changeFileVisibility(it.path, hide)
            }
            if (hide) {
                // hideCount counts hide operations, not files: hiding 7 items at once raises it by
                // 1.
                activity.config.hideCount = activity.config.hideCount + 1
                if (getSelectedMedia().isNotEmpty()) {
                    // The folder of the first selected item is looked up in the photo, video and
                    // general directory tables in that order, and the first match is copied into
                    // the hidden directory table, passing the id of any existing hidden entry for
                    // that path; exceptions from these inserts are swallowed.
                    val path = selectedList[0].path.getParentDirectory()
                    if (activity.photoDirectoryDao.getFolderInfo(path) != null) {
                        try {
                            activity.hiddenDirectoryDao.insert(activity.photoDirectoryDao.getFolderInfo(path)!!.toHiddenDirectory(activity.hiddenDirectoryDao.getByPath(path)?.id))
                        } catch (e: Exception) {
                        }
                    } else if (activity.videoDirectoryDao.getDirectory(path) != null) {
                        try {
                            activity.hiddenDirectoryDao.insert(activity.videoDirectoryDao.getDirectory(path)!!.toHiddenDirectory(activity.hiddenDirectoryDao.getByPath(path)?.id))
                        } catch (e: Exception) {
                        }
                    } else if (activity.directoryDao.getFolder(path) != null) {
                        try {
                            activity.hiddenDirectoryDao.insert(activity.directoryDao.getFolder(path)!!.toHiddenDirectory(activity.hiddenDirectoryDao.getByPath(path)?.id))
                        } catch (e: Exception) {
                        }
                    }
                }
            } else {
                MediaActivity.isNeedRefresh = true
            }
            val isFromFavourite = getSelectedMedia().any { it.name == FolderPaths.favouriteFolderName() }
            // Any open video player instance is finished, since the file it shows may just have
            // changed visibility.
            VideoPlayerActivity.currentInstance?.finish()
            // Type 2 is handled as video and type 1 as image here and in the toast choice below;
            // the folder of the first item is refreshed with the matching flag pair.
            if (selectedList[0].type == 2) {
                activity.updatePhotoVideoDirectoryPath(selectedList[0].path.getParentDirectory(), false, true)
            } else if (selectedList[0].type == 1) {
                activity.updatePhotoVideoDirectoryPath(selectedList[0].path.getParentDirectory(), true, false)
            }
            activity.runOnUiThread {
                dismissProgressDialog()
                // If a search query is active in MediaActivity, a click on the close icon is
                // simulated before the lists are refreshed.
                if (activity is MediaActivity) {
                    if (activity.findViewById<EditText>(R.id.etSearch).text.isNotEmpty() && activity.findViewById<View>(R.id.imgClose) != null) {
                        activity.findViewById<ImageView>(R.id.imgClose).performClick()
                    }
                }
                callback?.refreshItems()
                finishActMode()
                // These static flags ask the other screens to reload when they next check them.
                MainActivity.isNeedRefresh = true
                VaultFragment.isNeedRefresh = true
                HiddenImagesActivity.isNeedRefresh = true
                AllHiddenFileActivity.isNeedRefresh = true
                if (activity is FavouriteActivity) {
                    (activity as FavouriteActivity).refreshItems()
                }
                // One item of type 2 or 1 gets the video or image message, one item of another
                // type gets no toast, and more than one item gets the generic media message.
                val successMessage = if (hide) {
                    if (selectedList.size == 1) {
                        when (selectedList[0].type) {
                            2 -> R.string.msg_video_hide
                            1 -> R.string.msg_image_hide
                            else -> null
                        }
                    } else R.string.msg_hide_media_successfully
                } else {
                    if (selectedList.size == 1) {
                        when (selectedList[0].type) {
                            2 -> R.string.msg_video_unhide
                            1 -> R.string.msg_image_unhide
                            else -> null
                        }
                    } else R.string.msg_unhide_media_successfully
                }
                successMessage?.let { messageId ->
                    Toast.makeText(activity, activity.getString(messageId), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Only Medium entries count, so with 3 headers and 20 media the count is 20.
     */
    override fun getSelectableItemCount() = media.filterIsInstance<Medium>().size
    override fun getIsItemSelectable(position: Int) = !isSectionHeader(position)
    /**
     * Section positions and out-of-range positions yield a null key, so they cannot enter
     * selectedKeys.
     */
    override fun getItemSelectionKey(position: Int) = (media.getOrNull(position) as? Medium)?.path?.hashCode()
    /**
     * Returns -1 when no Medium path hashes to the key.
     */
    override fun getItemKeyPosition(key: Int) = media.indexOfFirst { (it as? Medium)?.path?.hashCode() == key }
    override fun getItemCount() = media.size

    /**
     * Headers map to sectionViewType (0); videos and portrait photos map to viewTypeSection (1) so
     * they get the video layouts; all other media map to viewTypePhoto (2).
     */
    override fun getItemViewType(position: Int): Int {
        val item = media[position]
        return when {
            item is Section -> sectionViewType
            else -> {
                item as Medium
                if (item.isVideo() || item.isPortrait()) {
                    viewTypeSection
                } else {
                    viewTypePhoto
                }
            }
        }
    }

    /**
     * For media rows, isGridLayout (setting value 2) picks the _list layouts, and any other
     * setting picks the _grid layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAdapter.ViewHolder {
        val layout = when (viewType) {
            sectionViewType -> R.layout.thumbnail_section
            else -> {
                if (isGridLayout) {
                    if (viewType == viewTypePhoto) R.layout.photo_item_list else R.layout.video_item_list
                } else {
                    if (viewType == viewTypePhoto) R.layout.photo_item_grid else R.layout.video_item_grid
                }
            }
        }
        return createViewHolder(layout, parent)
    }

    override fun onBindViewHolder(holder: ItemAdapter.ViewHolder, position: Int) {
        // A position past the end of media binds nothing.
        val tmbItem = media.getOrNull(position) ?: return
        if (tmbItem is Medium) {
            loadedPaths.add(tmbItem.path)
        }

        // The bind lambda dispatches on the item's class, so a new item type would need its own
        // branch in addition to getItemViewType.
        holder.bindView(tmbItem, tmbItem is Medium, true) { itemView, layoutPosition ->
            if (tmbItem is Medium) setupMedium(itemView, tmbItem) else setupSection(itemView, tmbItem as Section)
        }
        bindViewHolder(holder)
    }

    /**
     * The list is copied first, so later changes to newMedia by the caller do not reach the
     * adapter. Only a list whose hash differs from mediaHash causes a rebind and ends action mode;
     * an equal list leaves the current selection untouched.
     */
    fun updateSortedMedia(newMedia: ArrayList<MediaItem>) {
        val sorted = ArrayList(newMedia)
        if (sorted.hashCode() != mediaHash) {
            mediaHash = sorted.hashCode()
            media = sorted
            enableThumbnails()
            notifyDataSetChanged()
            finishActMode()
        }
    }

    override fun onViewRecycled(holder: ItemAdapter.ViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * Runs on every selection change; it returns early with nothing selected, otherwise it hands
     * the selected media to the host screen before adjusting the menu items.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val selectedMedia = getSelectedMedia()
        if (selectedMedia.isEmpty()) {
            return
        }
        if (activity is MediaActivity) {
            (activity as MediaActivity).updateSelectedMedia(selectedMedia)
        }
        if (activity is FavouriteActivity) {
            (activity as FavouriteActivity).updateSelectedMedia(selectedMedia)
        }
        if (activity is PlaceActivity) {
            (activity as PlaceActivity).updateSelectedMedia(selectedMedia)
        }
        val allItems = getSelectableItemCount()
        // True when at least every selectable item is selected: with 20 selectable items and 20
        // keys, min(20, 20) == 20, so the item becomes "Deselect All".
        val hasAllItemSelected = min(selectedKeys.size, allItems) == allItems
        if (hasAllItemSelected) {
            menu.findItem(R.id.cab_select_all).title = "Deselect All"
            menu.findItem(R.id.cab_select_all).icon =
                activity.resources.getDrawable(R.drawable.ic_deselect_all_vector)
        } else {
            menu.findItem(R.id.cab_select_all).title = "Select All"
            menu.findItem(R.id.cab_select_all).icon =
                activity.resources.getDrawable(R.drawable.ic_select_all_vector)
        }
        // Print is offered only inside MediaActivity, and only when at least one selected path
        // passes isImageFast.
        if (activity is MediaActivity) {
            menu.findItem(R.id.cab_print).isVisible =
                selectedMedia.any { it.path.isImageFast() }
        } else {
            menu.findItem(R.id.cab_print).isVisible = false
        }
    }

    override fun getContextMenuId() = R.menu.cab_media
    override fun onActionItemClicked(id: Int) {
        // Every action below works on selectedKeys, so an empty selection ignores the click.
        if (selectedKeys.isEmpty()) {
            return
        }
        when (id) {
            R.id.cab_hide -> toggleFileVisibility(true)
            R.id.cab_unhide -> toggleFileVisibility(false)
            R.id.cab_copy_to -> copyMoveTo(true)
            R.id.cab_move_to -> moveFilesTo()
            R.id.cab_print -> printMedia()
            R.id.cab_select_all -> selectAll()
            R.id.cab_delete -> checkDeleteConfirmation()
            R.id.cab_rename -> renameFile()
            R.id.cab_share -> shareMedia()
        }
    }

    /**
     * Each host type is told that selection mode is active; an activity of another type is not
     * notified.
     */
    override fun onSelectionChanged() {
        if (activity is MediaActivity) {
            (activity as MediaActivity).updateSelectionMode(true)
        }
        if (activity is FavouriteActivity) {
            (activity as FavouriteActivity).updateSelectionMode(true)
        }
        if (activity is PlaceActivity) {
            (activity as PlaceActivity).updateSelectionMode(true)
        }
    }

    override fun onSelectionEnded() {
        if (activity is MediaActivity) {
            (activity as MediaActivity).updateSelectionMode(false)
        }
        if (activity is FavouriteActivity) {
            (activity as FavouriteActivity).updateSelectionMode(false)
        }
        if (activity is PlaceActivity) {
            (activity as PlaceActivity).updateSelectionMode(false)
        }
    }

    /**
     * Section positions yield an empty string, as does a null from the Medium's own bubble text.
     */
    fun getBubbleText(position: Int, sorting: Int, dateFormat: String, timeFormat: String) =
        (media[position] as? Medium)?.getBubbleText(sorting, activity, dateFormat, timeFormat)
            ?: ""

    fun isSectionHeader(position: Int) = media.getOrNull(position) is Section

    private fun setupSection(view: View, section: Section) {
        view.findViewById<MyTextView>(R.id.thumbnail_section).text = section.title
    }

    /**
     * Fills one media cell: badges, name, duration, selection check and finally the thumbnail,
     * either immediately or deferred.
     */
    private fun setupMedium(view: View, medium: Medium) {
        // A cell is selected when its path hashCode is in selectedKeys, matching
        // getItemSelectionKey.
        val isSelected = selectedKeys.contains(medium.path.hashCode())

        view.apply {
            val padding = if (config.thumbnailSpacing <= 1) config.thumbnailSpacing else 0
            findViewById<RelativeLayout>(R.id.media_item_holder).setPadding(padding, padding, padding, padding)

            // The overlay is first shown for any video or portrait item, then the branches below
            // pick its icon; a portrait icon stays visible only when showFileTypes is on.
            findViewById<ImageView>(R.id.play_portrait_outline)?.beVisibleIf(medium.isVideo() || medium.isPortrait())

            if (medium.isVideo()) {
                findViewById<ImageView>(R.id.play_portrait_outline)?.setImageResource(R.drawable.ic_play_outline_vector)
                findViewById<ImageView>(R.id.play_portrait_outline)?.beVisible()
            } else if (medium.isPortrait()) {
                findViewById<ImageView>(R.id.play_portrait_outline)?.setImageResource(R.drawable.ic_portrait_photo_vector)
                findViewById<ImageView>(R.id.play_portrait_outline)?.beVisibleIf(showFileTypes)
            }
            // The file type label uses type 4 for GIF and 8 for RAW; any other type that passed
            // the GIF/RAW/SVG check gets the SVG label.
            if (showFileTypes && (medium.isGIF() || medium.isRaw() || medium.isSVG())) {
                findViewById<TextView>(R.id.file_type).setText(
                    when (medium.type) {
                        4 -> R.string.gif
                        8 -> R.string.raw
                        else -> R.string.svg
                    }
                )
                findViewById<TextView>(R.id.file_type).beGone()
            } else {
                findViewById<TextView>(R.id.file_type)?.beGone()
            }
            // Names are shown when the setting asks for them or in the isGridLayout mode; the tag
            // keeps the full path for later lookups from the view.
            findViewById<TextView>(R.id.medium_name).beVisibleIf(showFileNames || isGridLayout)
            findViewById<TextView>(R.id.medium_name).text = medium.name
            findViewById<TextView>(R.id.medium_name).tag = medium.path

            // The duration text is set only for videos when the setting is on, and the view is
            // hidden otherwise so a recycled cell does not keep an old value.
            val showDuration = medium.isVideo() && config.showThumbnailVideoDuration
            if (showDuration) {
                findViewById<TextView>(R.id.video_duration)?.text = medium.getVideoDuration().getFormattedDuration()
            }
            findViewById<TextView>(R.id.video_duration)?.beVisibleIf(showDuration)

            // The check mark and its tint follow the selection on each bind, so recycled cells
            // pick up the current state.
            findViewById<ImageView>(R.id.medium_check).beVisibleIf(isSelected)
            if (isSelected) {
                findViewById<ImageView>(R.id.medium_check).background.applyColorFilter(adjustedPrimaryColor)
                findViewById<ImageView>(R.id.medium_check).applyTint(contrastColor)
            }

            if (isGridLayout) {
                findViewById<RelativeLayout>(R.id.media_item_holder).isSelected = isSelected
            }
        }

        var path = medium.path
        // With an OTG device connected, paths on it are converted to their public form before
        // loading.
        if (isLocalStorage && view.context.isPathOnOTG(path)) {
            path = path.getOTGPublicPath(view.context)
        }

        // Thumbnail type 2 is used in the isGridLayout mode and 3 otherwise.
        val thumbnailType = if (isGridLayout) 2 else {
            config.fileRoundedCorners
            3
        }
        // With loadThumbnails on, the thumbnail loads at once; otherwise the image is cleared and
        // a load is posted 100 ms later on the main handler.
        if (loadThumbnails) {
            activity.loadImage(
                medium.type,
                path,
                view.findViewById<MySquareImageView>(R.id.medium_thumbnail),
                horizontalScrolling,
                animateGifs,
                cropThumbnails,
                thumbnailType,
                medium.key,
                thumbnailKeys
            )
        } else {
            view.findViewById<MySquareImageView>(R.id.medium_thumbnail).setImageDrawable(null)
            view.findViewById<MySquareImageView>(R.id.medium_thumbnail).setHorizontalScrolling(horizontalScrolling)
            mainHandler.postDelayed({
                loadThumbnailDelayed(medium, path, view, thumbnailType)
            }, thumbnailDelayMillis)
        }

        if (isGridLayout) {
            view.findViewById<TextView>(R.id.medium_name).setTextColor(textColor)
        }
    }

    /**
     * Called after list replacement and renames so that the next binds load thumbnails
     * immediately.
     */
    private fun enableThumbnails() {
        loadThumbnails = true
    }

    /**
     * Runs from the main handler after the delay and loads only if the medium's path has been
     * bound at some point, so paths never bound are not loaded.
     */
    private fun loadThumbnailDelayed(
        medium: Medium,
        path: String,
        thisView: View,
        thumbnailType: Int,
    ) {
        if (loadedPaths.contains(medium.path)) {
            activity.loadImage(
                medium.type,
                path,
                thisView.findViewById<MySquareImageView>(R.id.medium_thumbnail),
                horizontalScrolling,
                animateGifs,
                cropThumbnails,
                thumbnailType,
                medium.key,
                thumbnailKeys
            )
        }
    }

    /***
     * print all media code
     */
    fun printMedia() {
        // Selections over 50 files are refused with a toast before any progress is shown.
        val paths = getSelectedPaths()
        if (paths.isEmpty()) return

        val maxLimit = 50
        if (paths.size > maxLimit) {
            val message = activity.getString(R.string.msg_max_limit_print)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            return
        }

        (activity as BaseActivity).showProgress(activity.getString(R.string.please_wait))

        // Collect the existing, non-empty image files
        val imageFiles = paths
            .map { File(it) }
            .filterTo(ArrayList()) { it.exists() && it.isImageSignature() && it.length() > 0 }

        // Output file name
        val outputFileName = System.currentTimeMillis().toString()

        // Launch bulk conversion/print
        pdfOptions?.let {
            // The last argument passes whether the user still needs a subscription, as reported by
            // SubscriptionChecker.
            PdfTaskLauncher.getInstance().createPdf(
                activity, imageFiles, it, outputFileName, false, 80, SubscriptionChecker(activity).needsSubscription()
            )
        }
    }

    private fun getSelectedPaths(): ArrayList<String> {
        return ArrayList(getSelectedMedia().map { it.path })
    }

    /**
     * Maps each selected key back to a Medium, in selection order; keys whose path is no longer in
     * media are dropped.
     */
    fun getSelectedMedia(): ArrayList<Medium> {
        return selectedKeys.mapNotNull { getMediumByHash(it) }.toMutableList() as ArrayList<Medium>
    }

    /**
     * Requires a non-empty selection, as first() throws on an empty set; callers check
     * selectedKeys before calling it.
     */
    private fun getFirstSelectedPath() = getMediumByHash(selectedKeys.first())?.path

    /**
     * Linear scan over media comparing path hashCodes; the first match wins.
     */
    private fun getMediumByHash(hashCode: Int) = media.firstOrNull { (it as? Medium)?.path?.hashCode() == hashCode } as? Medium

    /**
     * The sharing flags are set before the time check, so they are set even when a repeated tap is
     * ignored.
     */
    fun shareMedia() {
        AppCenterShareHelper.isSharing = true
        ActivityState.isSharing = true

        val currentTime = SystemClock.elapsedRealtime()
        // Taps within 2000 ms of the last accepted share are ignored: a tap at 1500 ms after the
        // previous one returns here.
        if (currentTime - lastClickTime < clickIntervalMillis) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        AppCenterShareHelper.isSharing = true
        ActivityState.isSharing = true

        // One valid key shares a single path; more than one key shares the whole list.
        if (selectedKeys.size == 1 && selectedKeys.first() != -1) {
            activity.shareMediumPath(getSelectedMedia().first().path)
        } else if (selectedKeys.size > 1) {
            activity.shareMediaPaths(getSelectedPaths())
        }
    }

    /**
     * Each call creates a new non-cancelable spinner and overwrites the stored reference, so
     * dismissProgressDialog only reaches the latest one.
     */
    fun showProgressDialog(progressText: String) {
        progressDialog = ProgressDialog(activity, R.style.MyAlertDialogNew)
        progressDialog!!.setMessage(progressText)
        progressDialog!!.setCancelable(false)
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.show()
    }

    /**
     * isOperationStarted is set before the empty check, so it is set even when nothing is
     * selected.
     */
    fun toggleFileVisibility(hide: Boolean) {
        VaultFragment.isOperationStarted = true
        if (getSelectedMedia().size == 0) return
        val selectedList = getSelectedMedia()

        // One-element arrays hold the projected totals so they can be passed on and still read
        // after adjustment.
        val totalImagesCount = intArrayOf(activity.config.hidePhotoCountForSubscription)
        val totalVideosCount = intArrayOf(activity.config.hideVideoCountForSubscription)

        val firstSelectedMedium = selectedList[0]
        // The whole selection is counted under the first item's type: 3 images and 2 videos with
        // an image first add 5 to the image total.
        if (firstSelectedMedium.type == 1) {
            totalImagesCount[0] += selectedList.size
        } else if (firstSelectedMedium.type == 2) {
            totalVideosCount[0] += selectedList.size
        }

        // The free limits are 1000 images and 500 videos; with 995 stored and 10 images selected,
        // the total is 1005, and for a user who needs a subscription the image limit dialog
        // appears. Unhiding never reaches a dialog.
        if (hide && SubscriptionChecker(activity).needsSubscription() && totalImagesCount[0] > 1000 && totalVideosCount[0] > 500) {
            showBothLimitsSubscription(totalImagesCount, totalVideosCount, hide, selectedList)
        } else if (hide && selectedList[0].type == 1 && SubscriptionChecker(activity).needsSubscription() && totalImagesCount[0] > 1000) {
            showImageLimitSubscription(totalImagesCount, totalVideosCount, hide, selectedList)
        } else if (hide && selectedList[0].type == 2 && SubscriptionChecker(activity).needsSubscription() && totalVideosCount[0] > 500) {
            showVideoLimitSubscription(totalImagesCount, totalVideosCount, hide, selectedList)
        } else {
            callHideMedia(hide, totalImagesCount[0], totalVideosCount[0], selectedList)
        }
    }

    /**
     * With skipDeleteConfirmation set, deletion runs at once under runWithProtection; otherwise
     * the user is asked first.
     */
    private fun checkDeleteConfirmation() {
        if (config.skipDeleteConfirmation) {
            activity.runWithProtection { deleteFiles() }
        } else {
            askConfirmDelete()
        }
    }

    // delete the selected files
    private fun deleteFiles() {
        VaultFragment.isOperationStarted = true
        if (selectedKeys.isEmpty()) {
            return
        }

        // The first path that needs write permission is used for the storage access check, falling
        // back to the first selected path; with neither the method returns.
        val firstPath = getSelectedPaths().firstOrNull { activity.needsWritePermission(it) }
            ?: getFirstSelectedPath() ?: return

        // Everything below runs only if the storage access callback reports success.
        activity.handleSAFDialog(firstPath) {
            if (!it) return@handleSAFDialog

            val filesToDelete = ArrayList<FileDirItem>(selectedKeys.size)
            val removeMedia = ArrayList<Medium>(
                selectedKeys.size
            )

            val positions = getCurrentList()
            val mediaDB = DatabaseHelper(activity)

            // Each selected medium is queued for deletion, kept for removal from media and dropped
            // from the local database by path.
            getSelectedMedia().forEach {
                filesToDelete.add(FileDirItem(it.path, it.name))
                removeMedia.add(it)

                mediaDB.removePath(it.path)
            }
            replaceMedia(positions)
            // mediaHash is taken before removeAll, so a later updateSortedMedia call with the
            // trimmed list usually hashes differently and is accepted.
            mediaHash = media.hashCode()
            media.removeAll(removeMedia)
            // The actual file deletion is handed to callback, followed by the updated media list.
            callback?.tryDeleteFiles(filesToDelete)
            callback?.updateMedia(media)
        }
    }

    /**
     * Builds the prompt from the first selected path: one item shows its quoted file name, more
     * items use the plural string, for example 3 items with the count 3.
     */
    private fun askConfirmDelete() {
        val itemsCnt = selectedKeys.size
        val firstPath = getSelectedPaths().first()
        val items = if (itemsCnt == 1) {
            "\"${firstPath.getFilenameFromPath()}\""
        } else {
            resources.getQuantityString(R.plurals.delete_items, itemsCnt, itemsCnt)
        }

        // A file name starting with "." outside the recycle bin gets the vault trash message; any
        // other file gets the recover trash message.
        val isInRecycleBin = firstPath.startsWith(activity.recycleBinPath)
        val question =
            if (firstPath.getFilenameFromPath().startsWith(".") && !isInRecycleBin
            ) R.string.msg_move_vault_trash else R.string.msg_move_recover_trash
        val baseString = resources.getString(question)
        val message = String.format(baseString, items)
        DeleteWithRememberConfirmDialog(activity, message) {
            if (it) {
                showProgressDialog(activity.getString(R.string.msg_deleting))
                // Confirming sets tempSkipDeleteConfirmation before deleteFiles runs; cancelling
                // only ends action mode.
                config.tempSkipDeleteConfirmation = it
                deleteFiles()
            } else {
                finishActMode()
            }
        }
    }

    /**
     * One selected item opens the single-item rename dialog and updates the stored path on a
     * background thread; several items go to the bulk rename dialog over all selected paths.
     */
    private fun renameFile() {
        if (selectedKeys.size == 1) {
            val oldPath = getFirstSelectedPath() ?: return
            RenameItemDialog(activity, oldPath) {
                ensureBackgroundThread {
                    activity.updateMediaPath(oldPath, it)

                    activity.runOnUiThread {
                        enableThumbnails()
                        callback?.refreshItems()
                        finishActMode()
                    }
                }
            }
        } else {
            RenameDialog(activity, getSelectedPaths(), true) {
                enableThumbnails()
                callback?.refreshItems()
                finishActMode()
            }
        }
    }

    /**
     * A move is asked for confirmation first; copying goes directly to copyMoveTo.
     */
    private fun moveFilesTo() {
        ConfirmationDialog(activity, activity.getString(R.string.alert_confirm_move)) {
            if (it) {
                activity.runWithProtection {
                    copyMoveTo(false)
                }
            }
        }
    }

    private fun copyMoveTo(isCopyOperation: Boolean) {
        VaultFragment.isOperationStarted = true
        // An active search in MediaActivity is closed by a simulated click before the operation
        // starts.
        if (activity is MediaActivity) {
            if (activity.findViewById<EditText>(R.id.etSearch).text.isNotEmpty() && activity.findViewById<View>(R.id.imgClose) != null) {
                activity.findViewById<ImageView>(R.id.imgClose).performClick()
            }
        }

        val paths = getSelectedPaths()
        val recycleBinPath = activity.recycleBinPath
        // Copies keep all paths, while moves drop paths inside the recycle bin: moving 3 items
        // with 1 in the bin moves 2 and shows the toast below.
        val fileDirItems = paths.asSequence()
            .filter { isCopyOperation || !it.startsWith(recycleBinPath) }
            .map { FileDirItem(it, it.getFilenameFromPath()) }
            .toMutableList() as ArrayList<FileDirItem>

        if (!isCopyOperation && paths.any { it.startsWith(recycleBinPath) }) {
            activity.toast(R.string.moving_recycle_bin_items_disabled, Toast.LENGTH_LONG)
        }

        // Nothing is started when every path was filtered out.
        if (fileDirItems.isEmpty()) {
            return
        }

        // The selection is captured now because action mode may end before the callback runs.
        val selectedList = getSelectedMedia()

        // With more than 5 paths, action mode ends before the transfer starts; the callback ends
        // it again in all cases.
        if (paths.size > 5) {
            finishActMode()
        }
        // isCopyMoveRunning is set here and cleared in both branches of the result callback.
        activity.baseConfig.isCopyMoveRunning = true
        activity.tryCopyMoveFilesTo(fileDirItems, isCopyOperation) {
            finishActMode()
            // A result of "None" is handled as no destination: the flags are reset and the search
            // is closed without refreshing anything.
            if (it == "None") {
                activity.baseConfig.isCopyMoveRunning = false
                baseConfig.copyMoveDestination = ""
                if (activity is MainActivity) {
                    if (activity.findViewById<EditText>(R.id.etSearch).text.isNotEmpty() && activity.findViewById<View>(R.id.imgClose) != null) {
                        activity.findViewById<ImageView>(R.id.imgClose).performClick()
                    }
                }
            } else {
                // Any other result is the destination folder path, used for the refreshes and new
                // paths below.
                baseConfig.copyMoveDestination = it
                config.copyMovePath = ""

                baseConfig.isCopyMoveRunning = false
                baseConfig.copyMoveDestination = ""

                Toast.makeText(
                    activity,
                    if (isCopyOperation) R.string.copying_success else R.string.moving_success,
                    Toast.LENGTH_SHORT
                ).show()

                // Both the destination and the first item's source folder are refreshed.
                activity.applicationContext.refreshFolder(it)
                activity.applicationContext.refreshFolder(fileDirItems.first().parentPath)

                // New paths are the destination plus each file name: "Dest" with "a.jpg" gives
                // "Dest/a.jpg"; after the rescan their date taken is updated.
                val newPaths = fileDirItems.map { fileDirItem -> "$it/${fileDirItem.name}" }
                    .toMutableList() as ArrayList<String>
                activity.rescanPaths(newPaths) {
                    activity.updateDateTaken(newPaths, false)
                }
                // The destination folder record is updated for the first item's type; for a move
                // the source folder is updated too.
                if (selectedList[0].type == 2) {
                    ensureBackgroundThread {
                        activity.updatePhotoVideoDirectoryPath(it, false, true)
                        if (!isCopyOperation) {
                            activity.updatePhotoVideoDirectoryPath(selectedList[0].getParentPath(), false, true)
                        }
                    }
                } else if (selectedList[0].type == 1) {
                    ensureBackgroundThread {
                        activity.updatePhotoVideoDirectoryPath(it, true, false)
                        if (!isCopyOperation) {
                            activity.updatePhotoVideoDirectoryPath(selectedList[0].getParentPath(), true, false)
                        }
                    }
                }
                if (activity is MainActivity) {
                    if (activity.findViewById<EditText>(R.id.etSearch).text.isNotEmpty() && activity.findViewById<View>(R.id.imgClose) != null) {
                        activity.findViewById<ImageView>(R.id.imgClose).performClick()
                    }
                }
                // After a move the vault is flagged for reload, callback refreshes, and the old
                // source paths are removed from the local database.
                if (!isCopyOperation) {
                    VaultFragment.isNeedRefresh = true
                    callback?.refreshItems()
                    val mediaDB = DatabaseHelper(activity)
                    for (fileDirItem in fileDirItems) {
                        mediaDB.removePath(fileDirItem.path)
                    }
                }
            }
        }
    }
}
