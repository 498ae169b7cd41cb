/*
 * Shows the media held in the recycle bin and deletes it for good. getMedia reads rows tagged
 * "recycle_bin" from mediaDB, or from fakeVaultMediumDao while VaultFragment.SafVault.isHidden()
 * is true. It removes rows whose file is gone, stores the rest in mediaList, and then shows either
 * the empty view or a new grid adapter. Deletion enters through tryDeleteFiles, which keeps only
 * media files; deleteFilteredFiles then removes the files, their rows and their mediaList entries,
 * updates directory data in the background and reloads through getMedia. setupLayout, called from
 * getMedia's first callback, picks the grid or list layout.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.MediaAdapter2
import com.lanbetec.photo.image.album.viewer.video.adapter.TrashImageVideoAdapter
import com.lanbetec.photo.image.album.viewer.video.databinding.TrashImageBinding
import com.lanbetec.photo.image.album.viewer.video.interfaces.MediaView
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.directoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.fakeVaultMediumDao
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBinPath
import com.lanbetec.photo.image.album.viewer.video.extensions.storeMedia
import com.lanbetec.photo.image.album.viewer.video.extensions.updateDirectory
import com.lanbetec.photo.image.album.viewer.video.extensions.updateDirectoryMedia
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.getAll
import com.gallerytools.commons.extensions.beGoneIf
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.extensions.deleteFiles
import com.gallerytools.commons.extensions.doesFilePathExist
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.isGone
import com.gallerytools.commons.extensions.isHiddenPath
import com.gallerytools.commons.extensions.isMediaFile
import com.gallerytools.commons.extensions.isPathDirectory
import com.gallerytools.commons.extensions.toast
import com.gallerytools.commons.views.MyGridLayoutManager
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import java.io.File

class TrashImageActivity : BaseBindingActivity<TrashImageBinding>(), MediaView {

    /**
     * Replaced as a whole by each getMedia run and trimmed in place by deleteFilteredFiles; the
     * adapter is built around this list.
     */
    var mediaList = ArrayList<Medium>()
    private var currentPath = ""
    private var pendingPath = ""
    private var showAll = false

    /**
     * Lets MediaView code reach this activity as its Activity.
     */
    override fun getContext(): Activity = this


    override fun initData() {
        // A pull-to-refresh only clears the spinner and does not reload the media.
        mBinding.swipeRefresh.setOnRefreshListener {
            stopRefreshing(this@TrashImageActivity)
        }
        // Loads the recycle bin as soon as the screen starts.
        getMedia(this@TrashImageActivity)
    }

    override fun initActions() {}

    /**
     * Only called from tryDeleteFiles, which returns early on an empty list, so filteredFiles[0]
     * below always has an element.
     */
    private fun deleteFilteredFiles(filteredFiles: ArrayList<FileDirItem>) {
        deleteFiles(filteredFiles, false) { success ->
            if (!success) {
                toast(R.string.unknown_error_occurred)
                if (getCurrentAdapter(this@TrashImageActivity) != null) {
                    getCurrentAdapter(this@TrashImageActivity)?.finishActMode()
                }
                return@deleteFiles
            }

            val deletedPaths = filteredFiles.map { it.path }

            // The entries are dropped from the in-memory list at once, before the database work on
            // the background thread.
            mediaList.removeAll { medium ->
                deletedPaths.contains(medium.path)
            }

            ensureBackgroundThread {

                for (file in filteredFiles) {
                    if (VaultFragment.SafVault.isHidden()) {
                        // Paths are rewritten into the same "recycle_bin" form that getByAlbumAndType reads
                        // from the database, so deleteByPath matches the stored row rather than the
                        // absolute file path.
                        fakeVaultMediumDao.deleteByPath(file.path.replace("$recycleBinPath/", "recycle_bin", false))
                    } else {
                        mediaDB.deleteByPath(file.path.replace("$recycleBinPath/", "recycle_bin", false))
                    }
                }
                // The folder row is refreshed only when it already exists in directoryDao and
                // either currentPath is hidden or the first deleted file's name contains a dot.
                if (currentPath.isHiddenPath() || filteredFiles[0].path.getFilenameFromPath().contains(".")
                ) {
                    if (directoryDao.getFolder(
                            currentPath
                        ) != null
                    ) {
                        updateDirectory(
                            currentPath,
                            true,
                            false,
                            true
                        )
                    }
                }
                // Runs for every successful deletion, whichever branch above was taken.
                updateDirectoryMedia(currentPath, true, false)

                // Views and the adapter are touched here, so the work is posted to the UI thread;
                // reloadMedia then queries the database again instead of trusting the edited
                // mediaList.
                runOnUiThread {
                    if (getCurrentAdapter(this@TrashImageActivity) != null) {
                        getCurrentAdapter(this@TrashImageActivity)?.finishActMode()
                    }
                    reloadMedia()
                }
            }
        }
    }

    /**
     * Passes three callbacks to getAll: the first prepares the layout and shows a progress dialog,
     * the second queries and cleans the database, and the third updates the views on the UI
     * thread.
     */
    private fun getMedia(activity: TrashImageActivity) {
        getAll({
            activity.setupLayout()
            activity.showProgress(activity.mContext.getString(R.string.please_wait))
        }, {
            // The results are cast to ArrayList because addAll and removeAll below change them in
            // place.
            var mReturnList = activity.mediaDB.getByAlbumAndType("recycle_bin", 1) as ArrayList<Medium>
            var secondList = activity.mediaDB.getByAlbumAndType("recycle_bin", 4) as ArrayList<Medium>

            // When the SAF vault is hidden, the lists from mediaDB are replaced by the ones
            // from fakeVaultMediumDao, so only one source ends up in the result.
            if (VaultFragment.SafVault.isHidden()) {
                mReturnList = activity.fakeVaultMediumDao.getByAlbumAndType("recycle_bin", 1) as ArrayList<Medium>
                secondList = activity.fakeVaultMediumDao.getByAlbumAndType("recycle_bin", 4) as ArrayList<Medium>
            }
            // Both type queries end up in one list, with type 1 items first and type 4 items after
            // them.
            mReturnList.addAll(secondList)

            // Entries whose file is no longer in the recycle bin are removed from the database
            val deletedMedia = mReturnList.filterNot {
                // The stored path has "recycle_bin" removed and the rest is resolved under
                // recycleBinPath, so a row counts as stale when no file is found at that location.
                activity.doesFilePathExist(File(activity.recycleBinPath, it.path.removePrefix("recycle_bin")).toString())
            }.toMutableList()
            // Each stale row is deleted from the same store it was read from.
            deletedMedia.forEach {
                if (VaultFragment.SafVault.isHidden()) {
                    activity.fakeVaultMediumDao.deleteByPath(it.path)
                } else {
                    activity.mediaDB.deleteByPath(it.path)
                }
            }

            // Stale entries are deleted from the store and also dropped from mReturnList before
            // it is stored and assigned to mediaList.
            mReturnList.removeAll(deletedMedia)
            activity.storeMedia(mReturnList)

            activity.mediaList = mReturnList
        }, {

            activity.runOnUiThread {
                activity.TAG
                "getMedia: Media size -->" + activity.mediaList.size

                // With an empty list the "no file" view shows and the grid hides; with one or more
                // items it is the other way round.
                activity.mBinding.rlNoFileFound.beVisibleIf(activity.mediaList.isEmpty())
                activity.mBinding.rlNoFileFound.beGoneIf(activity.mediaList.isNotEmpty())
                // The grid's visibility follows rlNoFileFound, so the two are never shown
                // together.
                activity.mBinding.mediaGrid.beVisibleIf(activity.mBinding.rlNoFileFound.isGone())
                activity.mBinding.swipeRefresh.isRefreshing = false
                activity.setupAdapter()
            }
        })

    }

    /**
     * Returns null when no adapter is set or when the grid's adapter is not a
     * TrashImageVideoAdapter; callers null-check before finishing the action mode.
     */
    private fun getCurrentAdapter(context: TrashImageActivity): TrashImageVideoAdapter? =
        mBinding.mediaGrid.adapter as? TrashImageVideoAdapter

    override fun setBinding(): TrashImageBinding {
        return TrashImageBinding.inflate(LayoutInflater.from(this))
    }

    override fun onMediaLoaded(media: ArrayList<MediaItem>) {

    }

    /**
     * Called after a successful deletion, so the grid is rebuilt from the database.
     */
    override fun reloadMedia() {
        getMedia(this@TrashImageActivity)
    }

    /**
     * Directories and non-media paths are dropped. For example, a folder and two images give a
     * two-item list, while a selection with no media files returns without doing anything.
     */
    override fun tryDeleteFiles(fileDirItems: ArrayList<FileDirItem>) {
        val filtered = fileDirItems.filter { !isPathDirectory(it.path) && it.path.isMediaFile() }
            .toMutableList() as ArrayList<FileDirItem>

        if (filtered.isEmpty()) return
        TAG
        "tryDeleteFiles: Filtered File size -->" + filtered.size
        deleteFilteredFiles(filtered)

    }

    private fun setupAdapter() {
        "setupAdapter: " + mediaList.size

        // The adapter is built on the first load; on later reloads a new adapter is built around
        // the new mediaList.
        if (mBinding.mediaGrid.adapter == null) {
            val fastscroller = if (config.scrollHorizontally) mBinding.mediaHorizontalFastscroller else mBinding.mediaVerticalFastscroller
            val adapter = MediaAdapter2(
                this,
                mediaList,
                onItemClick = {  },
                onLongPress = {  }
            )
            mBinding.mediaGrid.adapter = adapter
        } else {
            mBinding.mediaGrid.adapter = MediaAdapter2(this, mediaList, onItemClick = { }, onLongPress = { })
            if (pendingPath.isNotEmpty()) {
            }
        }


        // The progress shown when loading started is dismissed one second after the adapter is
        // set, not at the moment it is set.
        Handler(Looper.getMainLooper()).postDelayed({
            dismissProgressLater(this@TrashImageActivity)
        }, 1000)
    }

    private fun dismissProgressLater(activity: TrashImageActivity) {
       activity.dismissProgress()
    }


    private fun setupGridLayout() {
        // Assumes the grid was given a MyGridLayoutManager; any other manager makes this cast
        // throw.
        val layoutManager = mBinding.mediaGrid.layoutManager as MyGridLayoutManager

        val layoutParams = mBinding.mediaGrid.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = 0
        layoutParams.bottomMargin = 0

        try {
            if (config.scrollHorizontally) {
                // 0 and 1 are the RecyclerView orientation values for horizontal and vertical.
                layoutManager.orientation = 0
            } else {
                layoutManager.orientation = 1
            }
        } catch (e: Exception) {
        }

        // The column count comes from config.mediaColumnCnt each time the layout is set up.
        layoutManager.spanCount = config.mediaColumnCnt
        val adapter = getCurrentAdapter(this@TrashImageActivity)
        // Captures whatever adapter the grid holds at this moment; an adapter set later by
        // setupAdapter is not seen by this lookup.
        layoutManager.spanSizeLookup = GridSpanSizeLookup(adapter, layoutManager)
    }

    class GridSpanSizeLookup(
        private val adapter: TrashImageVideoAdapter?,
        private val manager: MyGridLayoutManager
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // A section title fills a whole row; every other item, and every item when there is no
            // adapter, takes one span.
            return if (adapter != null && adapter.isSectionTitle(position)) manager.spanCount else 1
        }
    }


    private fun setupListLayout() {
        // List mode reuses the grid manager as a single vertical column and adds small_margin
        // above and below the grid, whereas grid mode sets those margins to zero.
        val layoutManager = mBinding.mediaGrid.layoutManager as MyGridLayoutManager

        // Reset to single-column for list
        layoutManager.spanCount = 1
        layoutManager.orientation = 1  // 1 = VERTICAL


        val verticalSpace = resources.getDimension(R.dimen.small_margin).toInt()
        val layoutParams = mBinding.mediaGrid.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = verticalSpace
        layoutParams.bottomMargin = verticalSpace
    }


    private fun setupLayout() {
        // A view type of 1 selects the grid and any other value selects the list. The type is
        // looked up under "show_all" when showAll is set, and under currentPath otherwise.
        if (config.getFolderViewType(if (showAll) "show_all" else currentPath) == 1) {
            setupGridLayout()
        } else {
            setupListLayout()
        }
    }

    /**
     * Clears only the swipe indicator; the list is left as it is.
     */
    private fun stopRefreshing(activity: TrashImageActivity) {
        activity.mBinding.swipeRefresh.isRefreshing = false
    }


}
