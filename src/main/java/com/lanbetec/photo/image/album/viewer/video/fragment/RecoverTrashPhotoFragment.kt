/*
 * Shows the media held in the "recover_trash_bin" album as a grid or list, and lets the user open,
 * restore or delete those items. getMedia reads rows of types 1 and 4 from mediaDB, or from
 * fakeVaultMediumDao in disguise mode, drops rows whose file is gone from inner storage, groups
 * the rest into mediaItems and then rebuilds the adapter and layout on the UI thread. Deleting
 * everything runs deleteAllImages, then a confirm dialog, then showMedia, then
 * deleteFilteredFiles, which deletes the files and their rows and reloads through onDataCleared.
 * mediaItems is the state these steps share: the loader replaces it, and the adapter, the toolbar
 * button and the delete-all path read it. The static needsRefresh flag lets other code ask for a
 * reload on the next onResume.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.MediaActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.RecoverPhotoTabActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashImagePreviewActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.RecoverTrashAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.FragmentTrashImageBinding
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.directoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.fakeVaultMediumDao
import com.lanbetec.photo.image.album.viewer.video.extensions.getInnerStoragePath
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.prepareMediaList
import com.lanbetec.photo.image.album.viewer.video.extensions.updateDirectoryInfo
import com.lanbetec.photo.image.album.viewer.video.extensions.updateDirectoryPath
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.lanbetec.photo.image.album.viewer.video.utilities.CoroutinesClass
import com.lanbetec.photo.image.album.viewer.video.utilities.FolderPaths
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher
import com.lanbetec.photo.image.album.viewer.video.videoplayer.VideoPlayerActivity
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.beGoneIf
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.extensions.deleteFiles
import com.gallerytools.commons.extensions.exists
import com.gallerytools.commons.extensions.getFilenameExtension
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getUriMimeType
import com.gallerytools.commons.extensions.isDirectory
import com.gallerytools.commons.extensions.isDownloadsFolder
import com.gallerytools.commons.extensions.isGone
import com.gallerytools.commons.extensions.isImageSlow
import com.gallerytools.commons.extensions.isVideoFast
import com.gallerytools.commons.views.MyGridLayoutManager
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import java.io.File

class RecoverTrashPhotoFragment : BaseBindingFragment<FragmentTrashImageBinding>(), AlbumListener {

    /**
     * The flags below are passed to the adapter and to the preview intent; showAll also picks
     * "show_all" over currentFolder as the key for the view-type lookups.
     */
    private var isFromPhotoTab = false
    private var isFromFavorites = false
    private var isFromHidden = false
    private var showAll = false

    /**
     * Folder key used for the directory updates after a delete, for the view-type lookup and for
     * the favorites and recycle-bin extras; it starts empty.
     */
    private var currentFolder = ""

    private var isGridView = true

    /**
     * Replaced as a whole on each load; it may hold header items as well as Medium entries, so
     * readers filter with "is Medium".
     */
    var mediaItems = ArrayList<MediaItem>()

    /**
     * Playlist of content URIs that itemClicked builds and playVideo hands to the built-in player,
     * along with the tapped item's index in it.
     */
    private var videoUris = ArrayList<Uri>()
    /**
     * Cleared by the first load that runs while the trash tab is not selected, so the host's
     * progress dialog is shown only once.
     */
    var isFetchEnabled = true

    /**
     * Readable from outside but set only inside this class; both vault flags are only forwarded to
     * the preview screen.
     */
    var isFromVault = false
        private set
    var isFromFakeVault = false
        private set

    companion object {
        /**
         * Held in the companion, so one request is shared by every instance; the first instance to
         * resume consumes it.
         */
        private var needsRefresh = false

        fun setNeedsRefresh(value: Boolean) {
            needsRefresh = value
        }

        /**
         * Builds an instance with no arguments, so every flag keeps its default.
         */
        fun createFragment(): RecoverTrashPhotoFragment {
            val fragment = RecoverTrashPhotoFragment()
            return fragment
        }
    }

    /**
     * Null until setupAdapter has set an adapter, so the ?. calls made on it before then do
     * nothing.
     */
    private val recoverAdapter: RecoverTrashAdapter?
        get() {
            return mBinding.mediaGrid.adapter as? RecoverTrashAdapter
        }

    /**
     * Deletes the files first; the callback's flag decides between the cleanup path and the error
     * path. The cleanup runs on a background thread and posts its final UI work back with
     * runOnUiThread.
     */
    private fun deleteFilteredFiles(list: ArrayList<FileDirItem>) {
        (mContext as BaseSimpleActivity).deleteFiles(list) {
            if (it) {
                ensureBackgroundThread {
                    // Stored paths use "recover_trash_bin" in place of the inner storage path
                    list.forEach {
                        if (isAdded) {
                            // Removes the row from the same store that getMedia reads in this
                            // mode, so the reload does not show it again.
                            if (VaultFragment.isAppInDisguiseMode) {
                                mContext.fakeVaultMediumDao.deleteByPath(
                                    it.path.replace(
                                        mContext.getInnerStoragePath().toString(),
                                        "recover_trash_bin", false
                                    )
                                )
                            } else {
                                mContext.mediaDB.deleteByPath(
                                    it.path.replace(
                                        mContext.getInnerStoragePath().toString(),
                                        "recover_trash_bin", false
                                    )
                                )
                            }
                        }

                    }

                    // list[0] always exists because showMedia returns early on an empty list. Only
                    // the first file's name is checked for a leading dot, and the directory info
                    // is updated only when a row for currentFolder already exists.
                    if ((currentFolder.isDownloadsFolder() || list[0].path
                            .getFilenameFromPath().startsWith("."))
                        && mContext.directoryDao.getFolder(currentFolder) != null
                    ) {
                        mContext.updateDirectoryInfo(
                            currentFolder,
                            true,
                            false,
                            true
                        )
                    }
                    // The fragment can detach while this background block runs, so each step that
                    // needs mContext checks isAdded again.
                    if (isAdded) {
                        mContext.updateDirectoryPath(currentFolder, true, false)
                    }

                    if (isAdded) {
                        mContext.runOnUiThread {
                            ActivityState.handleState(mContext, ActivityState.current())
                            // Raises the static PhotoDirectoryFragment.forceRefresh flag after the
                            // trash contents change.
                            PhotoDirectoryFragment.forceRefresh = true
                            recoverAdapter?.resetSelection()
                            if (mContext is TrashActivity){
                                (mContext as TrashActivity).dismissProgress()
                            }
                            // Reloads the list through getMedia, which also purges rows for
                            // missing files.
                            onDataCleared()
                        }
                    }
                }


            } else {
                // On failure no rows are removed, but the selection and the host's progress dialog
                // are still cleared.
                Toast.makeText(mContext, R.string.unknown_error_occurred, Toast.LENGTH_SHORT).show()
                recoverAdapter?.resetSelection()
                if (mContext is TrashActivity){
                    (mContext as TrashActivity).dismissProgress()
                }
            }
        }
    }

    /**
     * Passes three blocks to CoroutinesClass: setup, load, then finish, and the finish block posts
     * its UI work with runOnUiThread. The spinner is shown and any action mode is ended before the
     * data is replaced.
     */
    private fun getMedia() {
        mBinding.lottieProgressbar.visibility = View.VISIBLE
        recoverAdapter?.finishActMode()
        CoroutinesClass({
            if (isFetchEnabled) {
                if (!RecoverPhotoTabActivity.isTrashSelected) {
                    isFetchEnabled = false
                    if (mContext is TrashActivity){
                        (mContext as TrashActivity).showProgress(mContext.getString(R.string.please_wait))
                    }
                }
            }
        }, {
            if (isAdded) {
                // Type 1 and type 4 entries are merged into one list, so each row appears once per
                // type it is stored under. In disguise mode both come from the fake vault store,
                // where this screen also deletes them.
                var mediumList = requireContext().mediaDB.getByAlbumAndType("recover_trash_bin", 1) as ArrayList<Medium>
                mediumList.addAll(requireContext().mediaDB.getByAlbumAndType("recover_trash_bin", 4) as ArrayList<Medium>)
                if (VaultFragment.isAppInDisguiseMode) {
                    mediumList = requireContext().fakeVaultMediumDao.getByAlbumAndType("recover_trash_bin", 1) as ArrayList<Medium>
                    mediumList.addAll(requireContext().fakeVaultMediumDao.getByAlbumAndType("recover_trash_bin", 4) as ArrayList<Medium>)
                }

                // At this point mediaItems still holds the previous load.
                refreshToolbar()

                if (isAdded) {
                    // Any exception during the purge is swallowed, so the grouping below still
                    // runs on the unfiltered list.
                    try {
                        // Entries whose file no longer exists in the trash folder
                        val filteredList = mediumList.filter { medium: Medium ->
                            val trashPath = if (isAdded) {
                                // Example: a row stored as "recover_trash_bin/a.jpg" becomes
                                // "/a.jpg" after removePrefix, and File resolves it to the inner
                                // storage path plus "/a.jpg".
                                File(
                                    mContext.getInnerStoragePath(),
                                    medium.path.toString().removePrefix("recover_trash_bin")
                                ).toString()
                            } else {
                                ""
                            }
                            mContext.exists(trashPath).not()
                        }

                        for (item in filteredList) {
                            if (isAdded) {
                                if (VaultFragment.isAppInDisguiseMode) {
                                    mContext.fakeVaultMediumDao.deleteByPath(item.path)
                                } else {
                                    mContext.mediaDB.deleteByPath(item.path)
                                }

                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                if (isAdded) {
                    // prepareMediaList runs on the raw rows before groupMedia turns them into the
                    // MediaItem list that the adapter shows.
                    val media = MediaFetcher(mContext)

                    mContext.prepareMediaList(
                        mediumList
                    )

                    mediaItems = media.groupMedia(
                        mediumList, "show_all", 2, true, false
                    )
                }
            }
        }, {
            if (isAdded) {
                requireActivity().runOnUiThread {
                    refreshToolbar()
                    // Exactly one of the empty view and the grid ends up visible, depending on
                    // whether mediaItems is empty.
                    mBinding.rlNoFileFound.beVisibleIf(mediaItems.isEmpty())
                    mBinding.rlNoFileFound.beGoneIf(mediaItems.isNotEmpty())
                    mBinding.mediaGrid.beVisibleIf(mBinding.rlNoFileFound.isGone())
                    mBinding.mediaRefreshLayout.isRefreshing = false

                    // The host's delete button is toggled only while its pager shows the first
                    // page.
                    if (mContext is RecoverPhotoTabActivity && (mContext as RecoverPhotoTabActivity).mBinding.viewPagerRecover.currentItem == 0) {
                        (mContext as RecoverPhotoTabActivity).mBinding.imgDelete.beGoneIf(mediaItems.size <= 0)
                        (mContext as RecoverPhotoTabActivity).mBinding.imgDelete.beVisibleIf(mediaItems.size > 0)
                    }
                    // A new adapter is built on every load, so any selection in the old one is
                    // discarded.
                    setupAdapter()
                }
            }
        })
    }

    /**
     * Taps are ignored while config reports that another operation is running.
     */
    private fun itemClicked(path: String) {

        if (isAdded) {
            if (mContext.config.isOperationRunning) {
                Toast.makeText(
                    mContext,
                    getString(R.string.msg_operation_already_running),
                    Toast.LENGTH_SHORT
                ).show()

                return
            }
        }

        // Debounce: a tap within clickInterval ms of the last accepted tap is dropped, and
        // lastClickTime moves only when a tap is accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickInterval) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        if (path.isVideoFast()) {
            // The playlist is built from MediaActivity.mediaList, not from this fragment's
            // mediaItems.
            ensureBackgroundThread {
                // Playlist for the built-in player, which cannot play .avi and .flv
                val videos = MediaActivity.mediaList.filter { it.isVideo && it.path.getFilenameExtension() != ".avi" && it.path.getFilenameExtension() != ".flv" }
                videoUris = videos.map { medium ->
                    FileProvider.getUriForFile(
                        mContext,
                        mContext.packageName + ".fileprovider", File(medium.path)
                    )
                } as ArrayList<Uri>
            }
            playVideo(path)
        } else {
            // Images open in the trash preview screen. show_only_hidden and isFromRecoverTrash are
            // always true here; the favorites and recycle-bin extras come from currentFolder.
            val intent = Intent(mContext, TrashImagePreviewActivity::class.java)
            intent.putExtra("skip_authentication", false)
            intent.putExtra("path", path)
            intent.putExtra("show_all", showAll)
            intent.putExtra("show_only_hidden", true)
            intent.putExtra("show_favorites", currentFolder == "favorites")
            intent.putExtra("show_recycle_bin", currentFolder == "recycle_bin")
            intent.putExtra("isFromFakeVault", isFromFakeVault)
            intent.putExtra("isFromVault", isFromVault)
            intent.putExtra("isFromRecoverTrash", true)
            startActivity(intent)
        }
    }


    /**
     * Picks a player by the extension at the end of the content URI's path. For ".../clip.avi",
     * substring from the last dot gives ".avi", which goes to an outside app; any other extension
     * uses the built-in player.
     */
    private fun playVideo(path: String) {
        hashMapOf<String, Boolean>(
            "show_favorites" to (currentFolder == "favorites")
        )
        val uri = FileProvider.getUriForFile(
            mContext,
            mContext.packageName + ".fileprovider", File(path)
        )
        val type = mContext.getUriMimeType(path, uri)
        // Finishes any running built-in player first, so only one player is open at a time.
        VideoPlayerActivity.instance?.finish()
        if ((uri.path!!.substring(uri.path!!.lastIndexOf("."))).equals(".avi")
            || (uri.path!!.substring(uri.path!!.lastIndexOf("."))).equals(".flv")
        ) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The content URI is passed to an outside player with a read grant.
            intent.setDataAndType(uri, "video/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    context,
                    R.string.error_no_video_activity, Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            VideoPlayerActivity.uriList = videoUris
            // indexOf gives -1 when the tapped URI is not in the playlist.
            VideoPlayerActivity.uriPosition = videoUris.indexOf(uri)
            val intent = Intent(mContext, VideoPlayerActivity::class.java)
            intent.setDataAndType(uri, type)
            intent.putExtra("path", path)
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(intent)
        }
    }

    /**
     * The fast scroller passed in follows the scroll-direction setting. Grid mode is on when any
     * of the three flags is set, and the click lambda acts only on Medium items, so taps on
     * headers do nothing.
     */
    private fun setupAdapter() {
        val fastscroller = if (mContext.config.scrollHorizontally) {
            mBinding.mediaHorizontalFastscroller
        } else {
            mBinding.mediaVerticalFastscroller
        }

        val currAdapter = RecoverTrashAdapter(
            mContext as BaseSimpleActivity,
            mediaItems,
            this,
            isGridView || isFromPhotoTab || isFromFavorites,
            isFromHidden,
            currentFolder,
            mBinding.mediaGrid,
            fastscroller, true, {
                if (it is Medium) itemClicked(
                    it.path
                )
            })

        mBinding.mediaGrid.adapter = currAdapter

        // The layout animation runs only when the stored view type is 2.
        if (mContext.config.getFolderViewType(
                if (showAll) "show_all" else currentFolder
            ) == 2
        ) {
            mBinding.mediaGrid.scheduleLayoutAnimation()
        }

        setupLayoutManager()
        updateFastScrollers()
        // The spinner and the host's progress dialog are hidden 1000 ms after the adapter is set,
        // and only if the fragment is still attached.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                if (mContext is TrashActivity){
                    (mContext as TrashActivity).dismissProgress()
                }
                mBinding.lottieProgressbar.visibility = View.GONE
            }
        }, 1000)
    }


    /**
     * Grid mode uses three columns with no vertical margins. Orientation follows the scroll
     * setting, and an exception while setting it is ignored.
     */
    private fun setupSpanLayout() {
        val layoutManager = mBinding.mediaGrid.layoutManager as MyGridLayoutManager
        val layoutParams = mBinding.mediaGrid.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = 0
        layoutParams.bottomMargin = 0

        try {
            layoutManager.orientation =
                if (mContext.config.scrollHorizontally) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
        } catch (_: Exception) {
        }

        layoutManager.spanCount = 3

        layoutManager.spanSizeLookup = SpanSizeLookup(recoverAdapter, layoutManager)
    }

    private class SpanSizeLookup(
        private val adapter: RecoverTrashAdapter?,
        private val manager: MyGridLayoutManager
    ) : GridLayoutManager.SpanSizeLookup() {
        /**
         * With spanCount 3, a header row takes all 3 spans while each media item takes 1, so
         * thumbnails fill rows of three under full-width headers.
         */
        override fun getSpanSize(i: Int): Int =
            if (adapter?.isHeader(i) == true) manager.spanCount else 1
    }

    /**
     * View type 1 gives the grid; every other value, 2 included, gives the single-column list.
     */
    private fun setupLayoutManager() {
        if (mContext.config.getFolderViewType(
                if (showAll) "show_all" else currentFolder
            ) == 1
        ) {
            setupSpanLayout()
        } else {
            setupListLayout()
        }
    }

    /**
     * List mode forces one vertical column and adds small_margin above and below the RecyclerView.
     */
    private fun setupListLayout() {
        val layoutManager = mBinding.mediaGrid.layoutManager as MyGridLayoutManager
        layoutManager.spanCount = 1
        layoutManager.orientation = RecyclerView.VERTICAL

        val margin = resources.getDimension(R.dimen.small_margin).toInt()
        val layoutParams = mBinding.mediaGrid.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = margin
        layoutParams.bottomMargin = margin
    }

    /**
     * The horizontal scroller is shown only when horizontal scrolling is on and the view type is
     * 1. For example, with scrollHorizontally on and view type 2, the vertical scroller is shown
     * instead.
     */
    private fun updateFastScrollers() {
        val viewType = mContext.config.getFolderViewType(
            if (showAll) "show_all" else currentFolder
        )
        val allowHorizontalScroll = mContext.config.scrollHorizontally
                && viewType == 1
        mBinding.mediaVerticalFastscroller.setHorizontal(false)
        mBinding.mediaVerticalFastscroller.beGoneIf(allowHorizontalScroll)
        mBinding.mediaHorizontalFastscroller.setHorizontal(true)
        mBinding.mediaHorizontalFastscroller.beVisibleIf(allowHorizontalScroll)
    }

    /**
     * Required by AlbumListener; this screen does nothing with folder lists.
     */
    override fun showFolders(media: ArrayList<MediaItem>) {
    }

    /**
     * Builds a confirm prompt from the Medium entries only. One item is named by its quoted
     * filename, and two or more use the delete_items plural with the count.
     */
    fun deleteAllImages() {
        if (mediaItems.isEmpty()) {
            return
        }

        val allMedia = ArrayList<Medium>()
        for (item in mediaItems)
            if (item is Medium) allMedia.add(item)
        val size = allMedia.size

        val curPath = allMedia.first().path
        val message = if (size == 1) {
            "\"${curPath.getFilenameFromPath()}\""
        } else {
            resources.getQuantityString(R.plurals.delete_items, size, size)
        }

        val question = String.format(
            resources.getString(R.string.deletion_confirmation),
            message
        )
        DeleteWithRememberDialog(mContext, question) {
            if (it) {
                // Setting isTrashSelected makes getMedia's setup block skip the progress dialog
                // and leave isFetchEnabled as it is on the reload that follows the delete.
                RecoverPhotoTabActivity.isTrashSelected = true
                if (mContext is TrashActivity){
                    (mContext as TrashActivity).showProgress(mContext.getString(R.string.msg_deleting))
                }
                mContext.config.deleteInProgress = it
                // Capacity comes from mediaItems, but only the Medium entries are added.
                val fileDirItems = ArrayList<FileDirItem>(mediaItems.size)
                allMedia.forEach { fileDirItems.add(FileDirItem(it.path, it.name)) }
                // Goes through showMedia, so only non-directory image paths are actually deleted.
                showMedia(fileDirItems)
            }
        }
    }

    /** Shows the host's delete-all button while the page has photos. */
    private fun refreshToolbar() {
        // Returns without doing anything when the host is not RecoverPhotoTabActivity;
        // runOnUiThread lets the loading block call this too.
        val host = mContext as? RecoverPhotoTabActivity ?: return
        host.runOnUiThread { host.mBinding.imgDelete.beVisibleIf(mediaItems.isNotEmpty()) }
    }

    /**
     * Forwards to the adapter's checkDeleteConfirmation and does nothing before an adapter exists.
     */
    fun refreshAdapter() {
        recoverAdapter?.checkDeleteConfirmation()
    }

    /**
     * AlbumListener callback: reloads only while attached, because getMedia uses the binding and
     * the context.
     */
    override fun onDataCleared() {
        if (isAdded) {
            getMedia()
        }
    }

    /**
     * Forwards to the adapter's restoreFiles and does nothing before an adapter exists.
     */
    fun enableSelection() {
        recoverAdapter?.restoreFiles()
    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTrashImageBinding {
        // attachToParent is false, leaving the view for the fragment framework to attach.
        return FragmentTrashImageBinding.inflate(layoutInflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Re-syncs the host's delete button on every resume. The flag is cleared before the reload, so
     * one request causes one reload.
     */
    override fun onResume() {
        super.onResume()
        refreshToolbar()

        if (needsRefresh) {
            needsRefresh = false
            getMedia()
        }
    }

    /**
     * Swipe-to-refresh reruns the same load, and the first load starts as soon as the views are
     * set up.
     */
    override fun setupViews() {
        super.setupViews()
        mBinding.mediaRefreshLayout.setOnRefreshListener {
            getMedia()
        }
        getMedia()
    }

    /**
     * Keeps only paths that are images and not directories, so videos in the list are not deleted
     * here; an empty result stops before any deletion.
     */
    override fun showMedia(fileDirItems: ArrayList<FileDirItem>) {
        val filtered = fileDirItems.filter {
            !mContext.isDirectory(it.path) && it.path.isImageSlow()
        } as ArrayList
        if (filtered.isEmpty()) return
        refreshToolbar()
        deleteFilteredFiles(filtered)
    }
}
