/*
 * Shows the items of the recycle bin, the fake vault's bin or the recover-trash album one page at
 * a time, and lets the user restore, permanently delete, rename, copy, move, print or slideshow
 * the current item. Startup runs initData, which checks storage permission and then calls
 * initViewPager. initViewPager resolves currentPath from the intent and authenticates, then
 * setupFromIntent calls refreshViewPager. refreshViewPager reads the bin from the database on a
 * background thread and hands the result to setMediaList on the UI thread, which drops pending
 * deletions, picks currentIndex and rebuilds the adapter. currentIndex, mediaList, allMedia and
 * slideshowMode are shared state: getDisplayedMedia reads allMedia while a slideshow runs and
 * mediaList otherwise.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.exifinterface.media.ExifInterface
import androidx.print.PrintHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.app.appcenter.utils.AppCenterShareHelper
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.MediaPagerAdapter
import com.lanbetec.photo.image.album.viewer.video.adapter.SlideshowIntervalAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.TrashImagePreviewBinding
import com.lanbetec.photo.image.album.viewer.video.dao.SlideshowControls
import com.lanbetec.photo.image.album.viewer.video.database.DatabaseHelper
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.copyMoveFilesTo
import com.lanbetec.photo.image.album.viewer.video.extensions.deleteFilesAndRefresh
import com.lanbetec.photo.image.album.viewer.video.extensions.fakeVaultMediumDao
import com.lanbetec.photo.image.album.viewer.video.extensions.getInternalRecycleBinPath
import com.lanbetec.photo.image.album.viewer.video.extensions.getPathFromUri
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.openEditor
import com.lanbetec.photo.image.album.viewer.video.extensions.openWith
import com.lanbetec.photo.image.album.viewer.video.extensions.prepareRecoverTrashMedia
import com.lanbetec.photo.image.album.viewer.video.extensions.prepareRecycleBinMedia
import com.lanbetec.photo.image.album.viewer.video.extensions.restoreFiles
import com.lanbetec.photo.image.album.viewer.video.extensions.restoreRecoverTrashPaths
import com.lanbetec.photo.image.album.viewer.video.extensions.setAs
import com.lanbetec.photo.image.album.viewer.video.extensions.setKeepScreenOn
import com.lanbetec.photo.image.album.viewer.video.extensions.showSystemUI
import com.lanbetec.photo.image.album.viewer.video.fragment.BaseMediaFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.PhotoDirectoryFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.RecoverTrashPhotoFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.TrashImageFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.AccordionTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.BackgroundToForegroundTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.CubeInTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.CubeOutTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.DepthPageTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.DrawFromBackTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.FlipHorizontalTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.FlipVerticalTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ForegroundToBackgroundTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.RotateDownTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.RotateUpTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.StackTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.DefaultTransformer as StandardTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.TabletTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ZoomInTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ZoomOutSlideTransformer
import com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ZoomOutTranformer as ZoomOutTransformer
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.lanbetec.photo.image.album.viewer.video.utilities.SlideshowPageTransformer
import com.gallerytools.commons.dialogs.RenameItemDialog
import com.gallerytools.commons.extensions.authenticate
import com.gallerytools.commons.extensions.beGone
import com.gallerytools.commons.extensions.beVisible
import com.gallerytools.commons.extensions.rescanPaths
import com.gallerytools.commons.extensions.doesPathExist
import com.gallerytools.commons.extensions.getDuration
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getImageResolution
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.getRealPathFromURIOrNull
import com.gallerytools.commons.extensions.getRealPathFromUri
import com.gallerytools.commons.extensions.handleProtectedAction
import com.gallerytools.commons.extensions.isFileReadable
import com.gallerytools.commons.extensions.isGifFast
import com.gallerytools.commons.extensions.isImageFast
import com.gallerytools.commons.extensions.isPortraitFast
import com.gallerytools.commons.extensions.isRawFast
import com.gallerytools.commons.extensions.isRestrictedPath
import com.gallerytools.commons.extensions.isSvgFast
import com.gallerytools.commons.extensions.isVideoFast
import com.gallerytools.commons.extensions.onGlobalLayout
import com.gallerytools.commons.extensions.showErrorToast
import com.gallerytools.commons.extensions.toast
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import java.io.File
import java.io.FileNotFoundException
import java.util.Collections

/**
 * The activity is its own page-change listener, popup-menu listener and click listener.
 * onClick(view) handles the three bottom-bar buttons wired in initActions, while the no-argument
 * onClick, onHide and onShow toggle the toolbar, status strip and bottom bar together.
 */
class TrashImagePreviewActivity : BaseBindingActivity<TrashImagePreviewBinding>(),
    ViewPager.OnPageChangeListener,
    BaseMediaFragment.Listener,
    PopupMenu.OnMenuItemClickListener,
    SlideshowControls {

    /**
     * Path the screen was opened for, set by initViewPager from the intent and later matched by
     * findMediumIndex to choose the starting page. If it is still empty after resolution,
     * initViewPager finishes the activity.
     */
    private var currentPath = ""
    /**
     * Folder of currentPath, set in setupFromIntent; deleteEmptyDirectory checks this folder for
     * removal after an item is deleted or the list runs empty.
     */
    internal var parentDirectory = ""

    /**
     * Index into getDisplayedMedia(). A value of -1 means no page has been chosen yet:
     * setMediaList then searches for currentPath, and getCurrentMedium returns null.
     */
    private var currentIndex = -1
    private var isSlideshowRunning = false
    /**
     * Carries the delayed slideshow step; restartSlideshowTimer and stopSlideshow clear every
     * pending callback on it before doing anything else.
     */
    private var slideshowHandler = Handler()
    /**
     * Seconds between slideshow steps, copied from config when the slideshow starts;
     * restartSlideshowTimer multiplies it by 1000 for the delay.
     */
    private var slideshowInterval = 5
    /**
     * Copied from config.isLoopSlideshow at start. advanceSlideshowStep passes its negation as the
     * direction, so false steps forward (index + 1) and true steps backward.
     */
    private var isSlideshowLoops = false

    /**
     * True while allMedia, the filtered slideshow list, backs the pager. stopSlideshow clears it
     * before reloading, so that getDisplayedMedia points at mediaList again.
     */
    private var slideshowMode = false

    private fun getDisplayedMedia(): List<Medium> = if (slideshowMode) allMedia else mediaList

    /**
     * Clamps currentIndex to the last valid position, so after the list shrinks (index 4 with only
     * 3 items) it returns item 2 instead of throwing.
     */
    internal fun getCurrentMedium(): Medium? = if (getDisplayedMedia().isEmpty() || currentIndex == -1) null else getDisplayedMedia()[Math.min(currentIndex, getDisplayedMedia().size - 1)]

    private var viewIntent = false
    private var isFromCamera = false
    internal var isFromFakeVault = false
    private var isFromRecoverTrash = false

    /**
     * fromActivityResult moves one item forward and reloads when a result with this code carries
     * data.
     */
    private val refreshActivityRequestCode = 1003

    /**
     * A successful result with this code can ask to step to the next or previous page through its
     * go_to_next_item or go_to_prev_item extras.
     */
    private val editRequestCode = 1


    internal fun getCurrentPath() = getCurrentMedium()?.path ?: ""


    /**
     * List shown outside slideshows, with pending deletions already removed; setMediaList replaces
     * it wholesale instead of editing it in place.
     */
    private var mediaList = ArrayList<Medium>()

    /**
     * Slideshow subset of mediaList built by prepareSlideshow, possibly shuffled; its indices
     * differ from mediaList's whenever items are filtered out.
     */
    private var allMedia: List<Medium> = ArrayList()

    /**
     * Created in initData before any path is loaded; used for the favourite lookup on camera
     * review and for removePath on delete.
     */
    lateinit var dbHelper: DatabaseHelper


    /**
     * Runs only when config.orientationMode is 2, and locks the screen to the current image's real
     * shape. A 4000x3000 image whose EXIF says rotate 90 counts as 3000 wide by 4000 high and gets
     * portrait. A square image keeps the current orientation. When no resolution can be read, the
     * method returns without change. An unreadable EXIF counts as not rotated.
     */
    private fun adjustOrientation() {
        if (!viewIntent && config.orientationMode == 2) {
            // images rotated by 90 or 270 degrees have their width and height swapped
            val actualOrientation = try {
                val orientation = ExifInterface(getCurrentPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
                orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
            } catch (e: Exception) {
                false
            }

            // A null resolution, for instance for a file that cannot be decoded, returns without
            // touching requestedOrientation.
            val resolution = applicationContext.getImageResolution(getCurrentPath()) ?: return
            val realWidth = if (actualOrientation) resolution.y else resolution.x
            val realHeight = if (actualOrientation) resolution.x else resolution.y

            if (realWidth > realHeight) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else if (realWidth < realHeight) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * After a move, the source path is hidden at once through pendingDeletePaths and the list is
     * reloaded; a copy leaves the list alone. The moved path is never removed from
     * pendingDeletePaths, so later reloads keep filtering it out.
     */
    private fun copyMoveToCallback(sourcePath: String, isCopyOperation: Boolean) {
        if (!isCopyOperation) {
            pendingDeletePaths.add(sourcePath)
            refreshViewPager()
        }
    }


    /**
     * Runs on the background thread started by deleteEmptyDirectory, after that method has
     * confirmed that the folder is valid and empty; the completion callback passed here is empty.
     */
    private fun deleteDirectoryIfEmptyCallback(fileDirItem: FileDirItem) {
        deleteFilesAndRefresh(fileDirItem, true, true) {}
    }

    lateinit var slidinDialog: Dialog
    /**
     * Builds a non-cancelable dialog that lists the interval choices and closes only through its
     * cancel button or a selection. onIntervalSelected dismisses slidinDialog, so the field must
     * be assigned here first: it is lateinit and would throw if a selection arrived before any
     * dialog had been shown.
     */
    private fun showSlideshowDialog() {
        val repeat = ArrayList<String>()
        slidinDialog = Dialog(this)
        slidinDialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_slide_show_time)
            setCancelable(false)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        slidinDialog.setContentView(R.layout.dialog_slide_show_time)
        val dialogMey = slidinDialog.findViewById<TextView>(R.id.btn_cancel)
        val adapter = slidinDialog.findViewById<RecyclerView>(R.id.rcy_repeat)
        adapter.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        repeat.add("1")
        repeat.add("2")
        repeat.add("3")
        repeat.add("4")
        repeat.add("5")
        repeat.add("10")
        // The adapter receives this activity, which gives it a path back to the interval callbacks
        // defined further down.
        adapter.adapter = SlideshowIntervalAdapter(repeat, this)
        dialogMey.setOnClickListener {
            slidinDialog.dismiss()
        }
        slidinDialog.show()
    }


    /**
     * Non-empty only in the instance that initViewPager relaunches for a portrait file. Its
     * presence changes how findMediumIndex matches items and lets a non-existent currentPath pass
     * the existence check.
     */
    private fun getPortraitPath(): String = intent.getStringExtra("portrait_path") ?: ""


    /**
     * Without a portrait path, returns the index of the medium whose path equals currentPath. With
     * a portrait path, returns the first medium whose name equals any entry in the portrait file's
     * folder; that folder is listed again for every medium. Returns 0 when nothing matches. It
     * also sets currentIndex to 0 as a side effect, which every caller overwrites with the return
     * value.
     */
    private fun findMediumIndex(mediaItems: List<Medium>): Int {
        currentIndex = 0
        for ((i, medium) in mediaItems.withIndex()) {
            if (getPortraitPath() == "") {
                if (medium.path == currentPath) {
                    return i
                }
            } else {
                for (item in File(getPortraitPath()).parentFile?.list() ?: arrayOf()) {
                    if (medium.name == item) return i
                }
            }
        }
        return currentIndex
    }


    /**
     * Makes the camera jump to index 0 happen only on the first setMediaList call, so later
     * reloads keep the user's position.
     */
    private var firstOpen = true


    /**
     * Paths hidden from the pager before the file system or database catches up; setMediaList
     * drops any medium listed here. deleteFileItem removes its own entry when deletion completes,
     * but entries added by moves or by vault deletes stay for the life of the activity.
     */
    private var pendingDeletePaths = ArrayList<String>()


    /**
     * Builds allMedia from mediaList: images and portraits always, videos and GIFs only when
     * config includes them. Random order shuffles the list and starts at index 0; otherwise the
     * slideshow starts at the item being viewed. Returns false with a toast when nothing
     * qualifies, which leaves slideshowMode false; otherwise it swaps the pager to allMedia and
     * then sets slideshowMode.
     */
    private fun prepareSlideshow(): Boolean {
        allMedia = mediaList.filter {
            it.isImage() || it.isPortrait() || (config.includeVideos && it.isVideo()) || (config.includeGifs && it.isGIF())
        }.toMutableList()

        if (config.randomOrder) {
            // allMedia is declared as List but holds the mutable copy made above, which is what
            // lets Collections.shuffle reorder it in place.
            Collections.shuffle(allMedia)
            currentIndex = 0
        } else {
            // Positions differ once items are filtered out: the fourth item of mediaList becomes
            // index 2 here if one video before it was dropped.
            currentPath = getCurrentPath()
            currentIndex = findMediumIndex(allMedia)
        }

        return if (allMedia.isEmpty()) {
            Toast.makeText(this, R.string.no_media_for_slideshow, Toast.LENGTH_SHORT).show()
            false
        } else {
            setupAdapter(allMedia)
            slideshowMode = true
            true
        }
    }


    /**
     * Every reload ends here. It keeps only Medium entries that are not pending deletion and
     * finishes the activity when none remain. Otherwise it picks currentIndex and then refreshes
     * the title, adapter, menu, orientation and bottom bar, in that order, because each of them
     * reads the new index.
     */
    private fun setMediaList(media: ArrayList<MediaItem>, forceUpdate: Boolean) {
        val newMedia = media.asSequence()
            .filter { it is Medium && !pendingDeletePaths.contains(it.path) }
            .map { it as Medium }
            .toMutableList() as ArrayList<Medium>

        // An empty list closes the screen and flags the main screen for a refresh, skipping all
        // pager updates.
        if (finishIfEmptyList(newMedia)) {
            MainActivity.isRefreshNeeded = true
            return
        }

        newMedia.hashCode()
        mediaList = newMedia

        // The first load searches for currentPath; later loads keep the index but clamp it, so
        // deleting the last of 5 items (index 4) moves the view to index 3.
        currentIndex = if (currentIndex == -1) findMediumIndex(newMedia) else Math.min(currentIndex, newMedia.size - 1)


        // When the screen is opened from the camera, the first load always starts on the first
        // item, whatever findMediumIndex returned.
        if (isFromCamera && firstOpen) {
            firstOpen = false
            currentIndex = 0
        }

        updateTitleAndCounter()
        // The adapter gets a copy, so it does not share the same list object as mediaList.
        setupAdapter(mediaList.toMutableList())
        invalidateOptionsMenu()
        adjustOrientation()
        refreshBottomActions()
    }


    /**
     * Besides reporting emptiness, this finishes the activity and may remove the now-empty parent
     * folder, so callers must return immediately when it returns true.
     */
    private fun finishIfEmptyList(mediaList: ArrayList<Medium>): Boolean {
        if (mediaList.isEmpty()) {
            deleteEmptyDirectory()
            finish()
            return true
        }
        return false
    }


    /**
     * Posts to the UI thread, because it is also reached from code that may run elsewhere. The
     * bound check skips the update when currentIndex lies past the list. The counter is one-based:
     * index 0 of 12 items shows 1 and 12.
     */
    private fun updateTitleAndCounter() {
        runOnUiThread {
            if (currentIndex < getDisplayedMedia().size) {
                supportActionBar?.title = getDisplayedMedia()[currentIndex].path.getFilenameFromPath()

                mBinding.tvTotalImg.text = getDisplayedMedia().size.toString()
                mBinding.tvCurrentImg.text = (currentIndex + 1).toString()
            }
        }
    }


    /**
     * Moving a file out of the internal recycle bin folder is refused with a toast, but copying it
     * is allowed. The single current file is handed to copyMoveFilesTo, whose completion runs
     * copyMoveToCallback.
     */
    private fun copyOrMoveTo(isCopyOperation: Boolean) {
        val sourcePath = getCurrentPath()
        if (!isCopyOperation && sourcePath.startsWith(getInternalRecycleBinPath())) {
            toast(R.string.moving_recycle_bin_items_disabled, Toast.LENGTH_LONG)
            return
        }

        val fileDirItems = arrayListOf(FileDirItem(sourcePath, sourcePath.getFilenameFromPath()))
        copyMoveFilesTo(fileDirItems, isCopyOperation) {
            copyMoveToCallback(sourcePath, isCopyOperation)
        }
    }


    /**
     * Hides the path at once and computes the remaining list before the deletion starts. The
     * deletion completion clears the pending entry, may remove the emptied folder and then shows
     * the precomputed list on the UI thread.
     */
    private fun deleteFileItem(deletePath: FileDirItem) {
        pendingDeletePaths.add(deletePath.path)

        val newMediaList = ArrayList<MediaItem>()
        for (item in mediaList) {
            if (!pendingDeletePaths.contains(item.path)) {
                newMediaList.add(item)
            }
        }

        deleteFilesAndRefresh(deletePath, false, true) {
            pendingDeletePaths.remove(deletePath.path)
            deleteEmptyDirectory()
            runOnUiThread {
                setMediaList(newMediaList, true)
            }
        }
    }


    /**
     * Runs only after authentication succeeds or is skipped. It derives parentDirectory, starts
     * the first background load, configures the pager and applies the saved transition. For a
     * camera REVIEW intent it also records the file in the media database.
     */
    private fun setupFromIntent() {
        if (intent.extras?.containsKey("is_view_intent") == true) {
            // A view intent for a file inside a hidden or .nomedia folder switches config to
            // hidden-only mode.
            if (isInHiddenFolder() && !config.isHiddenOnly) {
                config.isHiddenOnly = true
            }
            config.isViewIntent = true
        }

        intent.getBooleanExtra("show_favorites", false)
        intent.getBooleanExtra("show_Place", false)
        intent.getBooleanExtra("show_recycle_bin", false)

        parentDirectory = currentPath.getParentPath()

        supportActionBar?.title = currentPath.getFilenameFromPath()

        refreshViewPager()
        // Keeps two pages on each side of the current one alive, so that neighbouring pages are
        // already built when a slideshow or swipe reaches them.
        mBinding.viewPager.offscreenPageLimit = 2
        if (config.blackBackground) {
            mBinding.viewPager.background = ColorDrawable(Color.BLACK)
        }

        applyPageTransition()

        if (intent.action == "com.android.camera.action.REVIEW") {
            ensureBackgroundThread {
                // store the reviewed file in the media database if it is not known yet
                if (mediaDB.getByPath(currentPath) == null) {
                    // Type codes follow the same bit values as isTypeVisible's filter. The first
                    // check that matches wins, so a path matching both the video and GIF checks is
                    // stored as 2.
                    val type = when {
                        currentPath.isVideoFast() -> 2
                        currentPath.isGifFast() -> 4
                        currentPath.isSvgFast() -> 16
                        currentPath.isRawFast() -> 8
                        currentPath.isPortraitFast() -> 32
                        else -> 1
                    }
                    val isFavorite = dbHelper.isFavorite(currentPath)
                    updateFavoriteState(isFavorite)
                    // Only videos get a duration; an unknown duration becomes 0.
                    val duration = if (type == 2) getDuration(currentPath) ?: 0 else 0
                    val ts = System.currentTimeMillis()
                    // The current time is used for both timestamps, and the size is the file's
                    // length on disk.
                    val medium = Medium(
                        null, currentPath.getFilenameFromPath(), currentPath, currentPath.getParentPath(),
                        ts, ts, File(currentPath).length(), type, duration, isFavorite, 0L
                    )
                    mediaDB.insertMedium(medium)
                }
            }
        }
    }


    /**
     * Resolves currentPath from the launch intent. For a URI it tries, in order, a /storage/ path
     * embedded in a content URI, the path of a file URI, a path from the content resolver, and
     * finally getPathFromUri; without a URI it uses the "path" extra. It then reads the source
     * flags, finishes on an empty or missing path, relaunches for portrait files and authenticates
     * for the parent folder.
     */
    private fun initViewPager() {
        val uri = intent.data
        if (uri != null) {
            val uriPath = uri.toString()
            var realPath = ""
            if (uriPath.startsWith("content:/") && uriPath.contains("/storage/")) {
                realPath = uriPath.substring(uriPath.indexOf("/storage/"))
                if (!doesPathExist(realPath)) {
                    realPath = ""
                }
            }

            // realPath2 mainly serves as an extension hint: the checks below only ask whether it
            // contains a dot.
            var realPath2 = getRealPathFromUri(uri)
            if (doesPathExist(realPath)) {
                // When neither candidate has an extension, realPath2 becomes the bare filename,
                // which still has no dot, so the file-scheme and resolver branches below will not
                // take it. Otherwise a visible /storage/ path becomes currentPath.
                if (!realPath.getFilenameFromPath().contains('.') && !realPath2.contains('.')) {
                    realPath2 = realPath.getFilenameFromPath()
                } else if (isTypeVisible(realPath)) {
                    currentPath = realPath
                }
            }

            // A file URI ends the method here. It takes uri.path as currentPath only when
            // realPath2 has an extension, and returns before the flag reads, the checks and
            // setupFromIntent below.
            if (uri.scheme == "file") {
                if (realPath2.contains('.')) {
                    rescanPaths(arrayListOf(uri.path!!))
                    currentPath = uri.path!!
                }
                return
            }

            val cursorPath = applicationContext.getRealPathFromURIOrNull(uri) ?: ""
            // The resolver's path is used only when it differs from the raw URI, is non-empty and
            // is not from the mms authority, the hint has an extension, and the file exists and
            // passes the media filter.
            if (cursorPath != uri.toString() && cursorPath.isNotEmpty() && uri.authority != "mms"
                && realPath2.contains('.') && doesPathExist(cursorPath) && isTypeVisible(cursorPath)
            ) {
                rescanPaths(arrayListOf(uri.path!!))
                currentPath = cursorPath
            }

            if (currentPath.isEmpty()) {
                currentPath = getPathFromUri(uri)!!
            }
        } else {
            try {
                currentPath = intent.getStringExtra("path") ?: ""
                // Opening by path extra resets config's stored paths; any exception here is shown
                // and closes the screen.
                config.resetPaths()
            } catch (e: Exception) {
                showErrorToast(e)
                finish()
                return
            }
        }

        intent.getBooleanExtra("show_only_hidden", false)
        isFromCamera = intent.getBooleanExtra("isFromCamera", false)
        isFromFakeVault = intent.getBooleanExtra("isFromFakeVault", false)
        intent.getBooleanExtra("isFromVault", false)
        isFromRecoverTrash = intent.getBooleanExtra("isFromRecoverTrash", false)

        if (currentPath.isEmpty()) {
            Toast.makeText(
                this@TrashImagePreviewActivity, R.string.unknown_error_occurred, Toast.LENGTH_SHORT
            ).show()
            finish()
            return
        }
        // A portrait file is shown by relaunching with the same extras plus portrait_path, and a
        // path two levels up: /a/b/c/p.jpg becomes /a/b/p.jpg. The relaunched instance has
        // portrait_path set, so it never relaunches again.
        if (currentPath.isPortraitFast() && getPortraitPath() == "") {
            val intent = Intent(this, TrashImagePreviewActivity::class.java).apply {
                putExtras(this@TrashImagePreviewActivity.intent!!.extras!!)
                putExtra("portrait_path", currentPath)
                putExtra("path", "${currentPath.getParentPath().getParentPath()}/${currentPath.getFilenameFromPath()}")
            }
            startActivity(intent)
            finish()
            return
        }
        // A missing file is tolerated only in portrait mode, where the rewritten path may not
        // exist.
        if (!doesPathExist(currentPath) && getPortraitPath() == "") {
            finish()
            return
        }

        // Callers can pass skip_authentication; otherwise access is checked against the parent
        // folder and a refusal closes the screen.
        if (intent.getBooleanExtra("skip_authentication", false)) {
            setupFromIntent()
        } else {
            authenticate(currentPath.getParentPath()) {
                if (it) {
                    setupFromIntent()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * While a slideshow runs, back only stops it; a second press leaves the screen.
     */
    override fun onBackPressed() {
        if (isSlideshowRunning) {
            stopSlideshow()
            return
        }

        super.onBackPressed()
    }

    override fun initActions() {
        mBinding.apply {
            llBackPressed.setOnClickListener(this@TrashImagePreviewActivity)
            llRestore.setOnClickListener(this@TrashImagePreviewActivity)
            llDelete.setOnClickListener(this@TrashImagePreviewActivity)
        }
    }


    /**
     * dbHelper is created first because the later steps use it. On API R and later, initViewPager
     * runs only if storage permission is already held; otherwise the permission is requested and
     * initViewPager is not run from here. On older versions, the legacy permission callback
     * decides, and a denial finishes the screen with a toast.
     */
    override fun initData() {
        dbHelper = DatabaseHelper(this@TrashImagePreviewActivity)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (hasStoragePermission()) {
                initViewPager()
            } else {
                requestStoragePermission()
            }
        } else {
            handleLegacyStoragePermission(2) { isGranted ->
                if (isGranted) {
                    initViewPager()
                } else {
                    Toast.makeText(this@TrashImagePreviewActivity, R.string.no_storage_permissions, Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    // the filter is a bit mask: 1 images, 2 videos, 4 gifs, 8 raws, 16 svgs, 32 portraits
    private fun isTypeVisible(realPath2: String): Boolean {
        // Each clause lets a path through unless it is of that type and the type's bit is off.
        // With filterMedia 5 (images and GIFs), an .mp4 is rejected because 5 and 2 is 0. A path
        // that matches no type check passes.
        val isVisible = config.filterMedia

        return (!realPath2.isImageFast() || (isVisible and 1) != 0) &&
                (!realPath2.isVideoFast() || (isVisible and 2) != 0) &&
                (!realPath2.isGifFast() || (isVisible and 4) != 0) &&
                (!realPath2.isRawFast() || (isVisible and 8) != 0) &&
                (!realPath2.isSvgFast() || (isVisible and 16) != 0) &&
                (!realPath2.isPortraitFast() || (isVisible and 32) != 0)
    }

    /**
     * Walks from the file up to the root. Returns true if the file or any ancestor is hidden, or
     * if any ancestor contains an entry whose name starts with .nomedia. The walk stops at / or
     * when a parent is null.
     */
    private fun isInHiddenFolder(): Boolean {
        val file = File(currentPath)
        if (file.isHidden) {
            return true
        }

        var parentFile = file.parentFile ?: return false
        while (true) {
            if (parentFile.isHidden || parentFile.list()?.any { it.startsWith(".nomedia") } == true) {
                return true
            }
            if (parentFile.absolutePath == "/") {
                break
            }
            parentFile = parentFile.parentFile ?: break
        }
        return false
    }


    /**
     * Both refresh branches move currentIndex forward by one before reloading, and setMediaList
     * clamps it if that passes the end. Code 1002 with OK only shows the wallpaper toast. The edit
     * code steps pages according to the returned extras.
     */
    override fun fromActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.fromActivityResult(requestCode, resultCode, resultData)
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK && resultData != null) {
            currentIndex++
            refreshViewPager()
        } else if (requestCode == refreshActivityRequestCode && resultData != null) {
            currentIndex++
            refreshViewPager()
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, R.string.wallpaper_set_successfully, Toast.LENGTH_SHORT).show()
        } else if (requestCode == editRequestCode && resultCode == Activity.RESULT_OK && resultData != null) {
            if (resultData.getBooleanExtra("go_to_next_item", false)) {
                nextPage()
            } else if (resultData.getBooleanExtra("go_to_prev_item", false)) {
                previousPage()
            }
        }
    }

    override fun setBinding(): TrashImagePreviewBinding =
        TrashImagePreviewBinding.inflate(LayoutInflater.from(this))

    fun updateFavoriteState(isFavorite: Boolean) {
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The navigation bar is set to black on every resume, not only on create.
        window.navigationBarColor = Color.BLACK
    }


    /**
     * For recover-trash it loads types 1 and 4 from the recover_trash_bin album. Otherwise it
     * loads types 1, 4 and 2 from the recycle_bin album, reading from the fake vault DAO in vault
     * mode, with images first, then type 4, then type 2. Type codes are those of setupFromIntent:
     * 1 images, 4 GIFs, 2 videos. Database reads stay on the background thread; preparation and
     * setMediaList run on the UI thread.
     */
    internal fun refreshViewPager() {
        ensureBackgroundThread {
            if (isRecoverTrashMode()) {
                val mediaItems = mediaDB.getByAlbumAndType("recover_trash_bin", 1) as ArrayList<MediaItem>
                mediaItems.addAll(mediaDB.getByAlbumAndType("recover_trash_bin", 4) as ArrayList<MediaItem>)

                runOnUiThread {
                    getContext().prepareRecoverTrashMedia(mediaItems)
                    setMediaList(mediaItems, true)
                }

            } else {

                var imageMedia = mediaDB.getByAlbumAndType("recycle_bin", 1) as ArrayList<MediaItem>
                var videoMedia = mediaDB.getByAlbumAndType("recycle_bin", 4) as ArrayList<MediaItem>
                videoMedia.addAll(mediaDB.getByAlbumAndType("recycle_bin", 2))

                // the fake vault's bin, as the bin's tabs read it
                if (VaultFragment.isVaultMode()) {
                    imageMedia = fakeVaultMediumDao.getByAlbumAndType("recycle_bin", 1) as ArrayList<MediaItem>
                    videoMedia = fakeVaultMediumDao.getByAlbumAndType("recycle_bin", 4) as ArrayList<MediaItem>
                    videoMedia.addAll(fakeVaultMediumDao.getByAlbumAndType("recycle_bin", 2))
                }

                imageMedia.addAll(videoMedia)

                runOnUiThread {
                    getContext().prepareRecycleBinMedia(imageMedia)
                    setMediaList(imageMedia, true)
                }
            }
        }
    }

    /**
     * A new adapter is built on every reload, so all pages are rebuilt. The isDestroyed guard
     * matters because this runs after a background load that may finish after the screen is
     * closed. The listener is removed before it is added, so repeated reloads leave one
     * registration.
     */
    private fun setupAdapter(mediaItems: List<Medium>) {
        val pagerAdapter = MediaPagerAdapter(this@TrashImagePreviewActivity, supportFragmentManager, mediaItems)
        if (!isDestroyed) {
            // The init flag follows currentIndex < 5 only while the adapter is attached, and is
            // then set back to true for pages created later.
            pagerAdapter.setShouldInitFragment(currentIndex < 5)
            val viewPager = mBinding.viewPager
            viewPager.adapter = pagerAdapter
            pagerAdapter.setShouldInitFragment(true)
            viewPager.currentItem = currentIndex
            viewPager.removeOnPageChangeListener(this@TrashImagePreviewActivity)
            viewPager.addOnPageChangeListener(this@TrashImagePreviewActivity)
        }
    }


    /**
     * Returns silently when there is no item, the path is restricted or the file is unreadable. In
     * vault use, an item not yet in the bin is only hidden from the list and other screens are
     * flagged to refresh. Every other item is deleted through deleteFileItem.
     */
    private fun deleteCurrentItem() {
        val path = getDisplayedMedia().getOrNull(currentIndex)?.path ?: return
        if (isRestrictedPath(path)) return
        if (path.isFileReadable().not()) return

        val fileDirItem = FileDirItem(path, path.getFilenameFromPath())
        // The !! holds here, because the path lookup above already proved that the list is
        // non-empty and currentIndex is in range.
        if (config.isUsingVault() && !getCurrentMedium()!!.getIsInRecycleBin()) {
            pendingDeletePaths.add(fileDirItem.path)

            val newMediaList = ArrayList<MediaItem>()
            for (item in mediaList) {
                if (!pendingDeletePaths.contains(item.path)) {
                    newMediaList.add(item)
                }
            }
            VaultFragment.isItemDeleted = true
            VaultFragment.isRefreshNeeded = true
            HiddenImagesActivity.isRefreshNeeded = true
            TrashImageFragment.setNeedToRefresh(true)

            runOnUiThread {
                setMediaList(newMediaList, true)
            }
            return
        }
        deleteFileItem(fileDirItem)
    }

    /**
     * Acts only when config.deleteEmptyFolders is on. Validity and emptiness are checked on the
     * calling thread, and the deletion itself runs on a background thread.
     */
    private fun deleteEmptyDirectory() {
        if (config.deleteEmptyFolders) {
            val directory = FileDirItem(parentDirectory, parentDirectory.getFilenameFromPath(), File(parentDirectory).isDirectory)
            if (!directory.isInvalid() && directory.isEmptyFolder()) {
                ensureBackgroundThread {
                    deleteDirectoryIfEmptyCallback(directory)
                }
            }
        }
    }


    /**
     * A selection from the interval list arrives here and is treated as the chosen interval.
     */
    override fun onSortChanged(position: Int) = onIntervalSelected(position)

    /**
     * Uses the bottom bar's visibility as the single record of whether the chrome is showing.
     */
    override fun onClick() {
        if (mBinding.llBottomActions.visibility == View.VISIBLE) onHide() else onShow()
    }

    override fun onHide() = hideBottomControls()

    override fun onShow() = showBottomControls()

    /**
     * Stores the interval in config, which startSlideshow reads back, clears the pending-selection
     * flag, closes slidinDialog and starts the slideshow.
     */
    fun onIntervalSelected(interval: Int) {
        config.slideshowInterval = interval
        ActivityState.isIntervalSelectionPending = false
        slidinDialog.dismiss()
        startSlideshow()
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {

    }

    /**
     * Ignores repeat notifications for the page already recorded, such as the one setupAdapter
     * selects. A real change updates the counter and menu and restarts the countdown, so each page
     * gets a full interval.
     */
    override fun onPageSelected(position: Int) {
        if (currentIndex != position) {
            currentIndex = position
            updateTitleAndCounter()
            invalidateOptionsMenu()
            restartSlideshowTimer()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }


    /**
     * Each branch checks the item, saves the name that applyPageTransition reads back, and
     * installs the transformer immediately. The saved strings must match applyPageTransition's
     * cases, or the choice is not restored later. Unknown ids do nothing.
     */
    fun clickPagerEffectItem(menuItem: MenuItem) {
        when (menuItem.itemId) {
            R.id.RotateDTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("RotateDown")
                mBinding.viewPager.setPageTransformer(true, RotateDownTransformer())
            }

            R.id.RotateUTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("RotateUp")
                mBinding.viewPager.setPageTransformer(true, RotateUpTransformer())
            }

            R.id.accordionTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("Accordion")
                mBinding.viewPager.setPageTransformer(true, AccordionTransformer())
            }

            R.id.bToFTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("BackgroundToForeground")
                mBinding.viewPager.setPageTransformer(true, BackgroundToForegroundTransformer())
            }

            R.id.cubeInTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("CubeIn")
                mBinding.viewPager.setPageTransformer(true, CubeInTransformer())
            }

            R.id.cubeOutTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("CubeOut")
                mBinding.viewPager.setPageTransformer(true, CubeOutTransformer())
            }

            R.id.depthTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("DepthPage")
                mBinding.viewPager.setPageTransformer(true, DepthPageTransformer())
            }

            R.id.drawFromBackTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("DrawFromBack")
                mBinding.viewPager.setPageTransformer(true, DrawFromBackTransformer())
            }

            R.id.fToBTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("ForegroundToBackground")
                mBinding.viewPager.setPageTransformer(true, ForegroundToBackgroundTransformer())
            }

            R.id.flipHTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("FlipHorizontal")
                mBinding.viewPager.setPageTransformer(true, FlipHorizontalTransformer())
            }

            R.id.flipVTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("FlipVertical")
                mBinding.viewPager.setPageTransformer(true, FlipVerticalTransformer())
            }

            R.id.stackTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("Stack")
                mBinding.viewPager.setPageTransformer(true, StackTransformer())
            }

            R.id.standardTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("Standard")
                mBinding.viewPager.setPageTransformer(true, StandardTransformer())
            }

            R.id.tabletTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("Tablet")
                mBinding.viewPager.setPageTransformer(true, TabletTransformer())
            }

            R.id.zoomInTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("ZoomIn")
                mBinding.viewPager.setPageTransformer(true, ZoomInTransformer())
            }

            R.id.zoomOurSlideTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("ZoomOutSlide")
                mBinding.viewPager.setPageTransformer(true, ZoomOutSlideTransformer())
            }

            R.id.zoomOutTransform -> {
                menuItem.isChecked = true
                config.setPageTransformerName("ZoomOut")
                mBinding.viewPager.setPageTransformer(true, ZoomOutTransformer())
            }
        }
    }

    /**
     * The step is not animated; ViewPager clamps indices outside 0 to count - 1, so stepping past
     * either end stays on the edge page.
     */
    fun nextPage() {
        mBinding.viewPager.setCurrentItem(mBinding.viewPager.currentItem + 1, false)
        adjustOrientation()
    }

    fun previousPage() {
        mBinding.viewPager.setCurrentItem(mBinding.viewPager.currentItem - 1, false)
        adjustOrientation()
    }

    override fun getContext(): Activity = this

    /**
     * Routes the bottom-bar buttons registered in initActions.
     */
    override fun onClick(view: View) {

        mBinding.apply {
            when (view.id) {
                R.id.llBackPressed -> {
                    onBackPressed()
                }

                R.id.llRestore -> {

                    // Restore stays disabled until the restore callback runs, so repeated taps
                    // cannot restore the same item twice.
                    llRestore.isEnabled = false

                    // Recover-trash items are restored through their own path and flag their own
                    // tabs; bin items are restored with the vault flag so that the fake vault's
                    // bin is used when in vault mode.
                    if (isFromRecoverTrash) {
                        RecoverPhotoTabActivity.isRefreshNeeded = true
                        restoreRecoverTrashPaths(arrayListOf(getCurrentPath()), false) {
                            llRestore.isEnabled = true
                            RecoverTrashPhotoFragment.setNeedsRefresh(true)
                            PhotoDirectoryFragment.isRefreshNeeded = true
                            Toast.makeText(this@TrashImagePreviewActivity, getString(R.string.msg_image_restored_success), Toast.LENGTH_SHORT).show()
                            refreshViewPager()
                        }
                    } else {
                        TrashActivity.isRefreshNeeded = true

                        restoreFiles(arrayListOf(getCurrentPath()), VaultFragment.isVaultMode()) {
                            llRestore.isEnabled = true
                            TrashImageFragment.setNeedToRefresh(true)
                            Toast.makeText(this@TrashImagePreviewActivity, getString(R.string.msg_image_restored_success), Toast.LENGTH_SHORT).show()
                            refreshViewPager()
                        }
                    }
                }

                R.id.llDelete -> {

                    // A running file operation blocks deletion. After that, a second tap within
                    // 1500 ms of the previous accepted tap is ignored, based on elapsedRealtime.
                    if (config.isOperationRunning()) {
                        Toast.makeText(this@TrashImagePreviewActivity, getString(R.string.msg_operation_already_running), Toast.LENGTH_SHORT).show()
                        return
                    }

                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1500L) {
                        return
                    }

                    mLastClickTime = SystemClock.elapsedRealtime()
                    checkDeleteConfirmation()
                }

            }
        }
    }

    /**
     * Does nothing without a current item. With askBeforeDelete on, the protected-action handler
     * gates deleteCurrentItem directly; with it off, confirmDelete shows the confirmation dialog.
     */
    private fun checkDeleteConfirmation() {
        getCurrentMedium() ?: return

        if (config.askBeforeDelete) {
            handleProtectedAction {
                deleteCurrentItem()
            }
        } else {
            confirmDelete()
        }
    }

    /**
     * The dialog title uses the vault wording when a vault item is not yet in the bin. On
     * confirmation, it flags the source screen, removes the path from dbHelper and deletes the
     * media row from the matching store on a background thread. It then calls deleteCurrentItem
     * for the file and the pager.
     */
    private fun confirmDelete() {

        AppCenterShareHelper.setInterAppOpenAd = true
        ActivityState.isExternalActionStarted = true
        val title = if (config.isUsingVault() && !getCurrentMedium()!!.getIsInRecycleBin()) R.string.msg_move_vault_trash else R.string.deletion_confirmation
        // The file name is inserted into the message wrapped in double quotes.
        DeleteWithRememberDialog(this@TrashImagePreviewActivity, String.format(resources.getString(title), "\"" + getCurrentPath().getFilenameFromPath() + "\"")) {
            if (it) {
                // The path is captured before any work starts, because deleteCurrentItem changes
                // the current item while the background row deletion may still be pending.
                val deletedPath = getCurrentPath()
                if (isRecoverTrashMode()) {
                    RecoverPhotoTabActivity.isRefreshNeeded = true
                } else {
                    TrashActivity.isRefreshNeeded = true
                }
                config.deleteConfirmed = it
                dbHelper.removePath(getCurrentPath())
                Toast.makeText(this@TrashImagePreviewActivity, getString(R.string.msg_image_delete_success), Toast.LENGTH_SHORT).show()
                if (isRecoverTrashMode()) {
                    ensureBackgroundThread {
                        mediaDB.deleteByPath(deletedPath)
                    }
                } else if (VaultFragment.isVaultMode()) {
                    ensureBackgroundThread {
                        fakeVaultMediumDao.deleteByPath(deletedPath)
                    }
                } else {
                    ensureBackgroundThread {
                        mediaDB.deleteByPath(deletedPath)
                    }
                }
                MainActivity.isRefreshNeeded = true
                TrashImageFragment.setNeedToRefresh(true)
                deleteCurrentItem()
            }
        }
    }

    fun isRecoverTrashMode() = isFromRecoverTrash

    fun onCheckedStateChanged() {
    }

    /**
     * Every branch returns true, including ids it does not handle, so the menu treats every click
     * as consumed.
     */
    override fun onMenuItemClick(item: MenuItem?) = when (item!!.itemId) {
        R.id.menuPrint -> {
            printCurrentFile()
            true
        }

        R.id.menuRename -> {
            renameCurrentFile()
            true
        }

        R.id.menuCopyTo -> {
            copyOrMoveTo(true)
            true
        }

        R.id.menuMoveTo -> {
            moveFileTo()
            true
        }


        R.id.menuEditWith -> {
            AppCenterShareHelper.setInterAppOpenAd = true
            ActivityState.isExternalActionStarted = true
            openEditor(getCurrentPath())
            true
        }

        R.id.menuOpenWith -> {
            AppCenterShareHelper.setInterAppOpenAd = true
            ActivityState.isExternalActionStarted = true
            openWith(getCurrentPath(), true)
            true
        }

        R.id.menuSetAs -> {
            AppCenterShareHelper.setInterAppOpenAd = true
            ActivityState.isExternalActionStarted = true
            setAs(getCurrentPath())
            true
        }

        R.id.menuSlideshow -> {
            showSlideshowDialog()
            true
        }

        else -> true
    }

    /**
     * Prints through PrintHelper, using the file name up to its first dot as the job name:
     * photo.edit.jpg prints as photo. Failures are only logged.
     */
    private fun printCurrentFile() {
        val fileUri: Uri? = Uri.parse("file://" + getCurrentPath())
        if (fileUri != null) {
            try {
                val fileName = Uri.parse(getCurrentPath()).lastPathSegment.toString()
                PrintHelper(this).printBitmap(fileName.split(".")[0], fileUri)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * oldPath is captured before the dialog opens. After the dialog returns the new path, it
     * updates the in-memory medium at currentIndex, writes the path change to the database on a
     * background thread and refreshes the title.
     */
    private fun renameCurrentFile() {
        val oldPath = getCurrentPath()
        RenameItemDialog(this@TrashImagePreviewActivity, oldPath) {
            getDisplayedMedia()[currentIndex].apply {
                path = it
                name = it.getFilenameFromPath()
            }

            ensureBackgroundThread {
                renameFileCallback(oldPath, it)
            }

            updateTitleAndCounter()
            VaultFragment.isRefreshNeeded = true
            MainActivity.isRefreshNeeded = true
        }
    }

    /**
     * Moves the row to the new path and updates its stored name and parent folder together.
     */
    private fun renameFileCallback(oldPath: String, newPath: String) {
        mediaDB.updatePathInfo(oldPath, newPath, newPath.getFilenameFromPath(), newPath.getParentPath())
    }

    /**
     * Always cancels the pending step, but schedules a new one only while running and only for
     * images, GIFs and portraits, so a video page gets no timer. With an interval of 3 the step
     * fires after 3000 ms. The check inside the posted step drops a late step after a stop or
     * destroy.
     */
    private fun restartSlideshowTimer() {
        slideshowHandler.removeCallbacksAndMessages(null)
        if (isSlideshowRunning) {
            if (getCurrentMedium()!!.isImage() || getCurrentMedium()!!.isGIF() || getCurrentMedium()!!.isPortrait()) {
                slideshowHandler.postDelayed({
                    if (isSlideshowRunning && !isDestroyed) {
                        advanceSlideshowStep()
                    }
                }, slideshowInterval * 1000L)
            }
        }
    }

    /**
     * Does nothing if prepareSlideshow finds nothing to show. Settings are applied and the timer
     * armed only after the pager's next layout, once the swapped adapter has laid out. Effect mode
     * 2 installs SlideshowPageTransformer.
     */
    private fun startSlideshow() {
        if (!prepareSlideshow()) {
            return
        }

        mBinding.viewPager.onGlobalLayout {
            if (!isDestroyed) {
                if (config.slideshowEffectMode == 2) {
                    mBinding.viewPager.setPageTransformer(false, SlideshowPageTransformer())
                }

                setKeepScreenOn(true)
                hideBottomControls()
                slideshowInterval = config.slideshowInterval
                isSlideshowLoops = config.isLoopSlideshow
                isSlideshowRunning = true
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                restartSlideshowTimer()
            }
        }
    }

    /**
     * Restores the saved transition, the status bar colour and the chrome, then reloads the normal
     * list; slideshowMode is cleared before refreshViewPager, so the reload targets mediaList.
     * Calling it when no slideshow runs does nothing.
     */
    private fun stopSlideshow() {
        if (isSlideshowRunning) {
            applyPageTransition()
            window.statusBarColor = resources.getColor(R.color.colorPrimary)
            isSlideshowRunning = false
            slideshowMode = false
            showSystemUI(true)
            showBottomControls()
            refreshViewPager()
            slideshowHandler.removeCallbacksAndMessages(null)
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }


    private fun hideBottomControls() {
        mBinding.apply {
            rlToolBar.visibility = View.GONE
            rlStatusBar.visibility = View.GONE
            llBottomActions.visibility = View.GONE
        }
    }

    private fun showBottomControls() {
        mBinding.apply {
            rlToolBar.visibility = View.VISIBLE
            rlStatusBar.visibility = View.VISIBLE
            llBottomActions.visibility = View.VISIBLE
        }
    }

    /**
     * Applies the user's bottom-bar setting after each reload.
     */
    private fun refreshBottomActions() {
        applyBottomActionsVisibility()
    }

    private fun applyBottomActionsVisibility() {
        if (config.isBottomActionsVisible) {
            mBinding.llBottomActions.beVisible()
        } else {
            mBinding.llBottomActions.beGone()
        }
    }

    /**
     * Called when a step would leave the list. With config.loopSlideshow, forward wraps to 0 and
     * backward to the last page; without it, the slideshow stops with a toast. The wrap choice
     * comes from config.loopSlideshow, while the direction comes from isSlideshowLoops.
     */
    private fun goToEdgePage(forward: Boolean) {
        if (config.loopSlideshow) {
            if (forward) {
                mBinding.viewPager.setCurrentItem(0, false)
            } else {
                mBinding.viewPager.setCurrentItem(mBinding.viewPager.adapter!!.count - 1, false)
            }
        } else {
            stopSlideshow()
            Toast.makeText(this@TrashImagePreviewActivity, R.string.slideshow_ended, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * With 10 pages at index 9, a forward step gives 10, which is greater than 9, so goToEdgePage
     * runs; at index 0 a backward step gives -1.
     */
    private fun moveToAdjacentPage(forward: Boolean) {
        val newIndex = mBinding.viewPager.currentItem + if (forward) 1 else -1
        if (newIndex == -1 || newIndex > mBinding.viewPager.adapter!!.count - 1) {
            goToEdgePage(forward)
        } else {
            mBinding.viewPager.setCurrentItem(newIndex, false)
        }
    }

    /**
     * Effect mode 0 jumps pages instantly; every other mode animates a simulated swipe.
     */
    private fun advanceSlideshowStep() {
        if (config.slideshowEffectMode == 0) {
            moveToAdjacentPage(!isSlideshowLoops)
        } else {
            animatePageScroll(!isSlideshowLoops)
        }
    }


    /**
     * Simulates a swipe with ViewPager's fake drag. The animator runs from 0 to the pager width,
     * and each update drags by the change since the previous value, negated when moving forward.
     * Mode 1 lasts 500 ms with deceleration and other modes last 1500 ms. If the page has not
     * changed when the drag ends, the swipe hit an edge and goToEdgePage takes over.
     */
    private fun animatePageScroll(forward: Boolean) {
        val startingIndex = mBinding.viewPager.currentItem
        val animator = ValueAnimator.ofInt(0, mBinding.viewPager.width)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                if (mBinding.viewPager.isFakeDragging) {
                    try {
                        mBinding.viewPager.endFakeDrag()
                    } catch (e: Exception) {
                        stopSlideshow()
                    }

                    // At the first or last page the fake drag cannot change the page, so an
                    // unchanged index means the edge was reached.
                    if (mBinding.viewPager.currentItem == startingIndex) {
                        goToEdgePage(forward)
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                mBinding.viewPager.endFakeDrag()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        if (config.slideshowEffectMode == 1) {
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 500L
        } else {
            animator.duration = 1500L
        }

        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {

            // Held per animation, because each call creates a new listener, so every swipe starts
            // counting from 0.
            private var oldDragPosition = 0

            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (mBinding.viewPager?.isFakeDragging == true) {
                    val dragPosition = animation.animatedValue as Int
                    // Animated values 0, 120 and 300 give offsets of 120 and then 180, dragged as
                    // -120 and -180 when moving forward.
                    val dragOffset = dragPosition - oldDragPosition
                    oldDragPosition = dragPosition
                    try {
                        mBinding.viewPager.fakeDragBy(dragOffset.toFloat() * (if (forward) -1f else 1f))
                    } catch (e: Exception) {
                        stopSlideshow()
                    }
                }
            }
        })

        // The fake drag must begin before the animator starts, because both listeners act only
        // while isFakeDragging is true.
        mBinding.viewPager.beginFakeDrag()
        animator.start()
    }

    /**
     * A saved name that matches no case leaves the current transformer as it is.
     */
    private fun applyPageTransition() {
        when (config.getPageTransformerName()) {
            "RotateDown" -> {
                mBinding.viewPager.setPageTransformer(true, RotateDownTransformer())
            }

            "RotateUp" -> {
                mBinding.viewPager.setPageTransformer(true, RotateUpTransformer())
            }

            "Accordion" -> {
                mBinding.viewPager.setPageTransformer(true, AccordionTransformer())
            }

            "BackgroundToForeground" -> {
                mBinding.viewPager.setPageTransformer(true, BackgroundToForegroundTransformer())
            }

            "CubeIn" -> {
                mBinding.viewPager.setPageTransformer(true, CubeInTransformer())
            }

            "CubeOut" -> {
                mBinding.viewPager.setPageTransformer(true, CubeOutTransformer())
            }

            "DepthPage" -> {
                mBinding.viewPager.setPageTransformer(true, DepthPageTransformer())
            }

            "DrawFromBack" -> {
                mBinding.viewPager.setPageTransformer(true, DrawFromBackTransformer())
            }

            "ForegroundToBackground" -> {
                mBinding.viewPager.setPageTransformer(true, ForegroundToBackgroundTransformer())
            }

            "FlipHorizontal" -> {
                mBinding.viewPager.setPageTransformer(true, FlipHorizontalTransformer())
            }

            "FlipVertical" -> {
                mBinding.viewPager.setPageTransformer(true, FlipVerticalTransformer())
            }

            "Stack" -> {
                mBinding.viewPager.setPageTransformer(true, StackTransformer())
            }

            "Standard" -> {
                mBinding.viewPager.setPageTransformer(true, StandardTransformer())
            }

            "Tablet" -> {
                mBinding.viewPager.setPageTransformer(true, TabletTransformer())
            }

            "ZoomIn" -> {
                mBinding.viewPager.setPageTransformer(true, ZoomInTransformer())
            }

            "ZoomOutSlide" -> {
                mBinding.viewPager.setPageTransformer(true, ZoomOutSlideTransformer())
            }

            "ZoomOut" -> {
                mBinding.viewPager.setPageTransformer(true, ZoomOutTransformer())
            }
        }
    }

    /**
     * The move runs only after the protected-action handler lets it through; copying does not go
     * through this check.
     */
    private fun moveFileTo() {
        handleProtectedAction {
            copyOrMoveTo(false)
        }
    }

}
