/*
 * Shows the media of one folder in a grid. loadMedia scans the folder on a background thread with
 * MediaFetcher and hands the result to StartAsyncTaskAction. storeMedia and updateMedia put the
 * result in the shared pendingMedia and mediaList. showMediaItems filters pendingMedia by the
 * search text, then builds the MediaAdapter on the first call and only updates it afterwards. The
 * AlbumListener callbacks from the adapter either redraw the list or rescan the folder, and
 * tryDeleteFiles chooses between a bin and deleting for good before handing cleanup to background
 * actions.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.extensions.deleteFiles
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import com.gallerytools.commons.views.FastScroller
import com.gallerytools.commons.views.MyGridLayoutManager
import com.gallerytools.commons.views.MyRecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.MediaAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.MediaBinding
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.dialog.SortByDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.internalStoragePath
import com.lanbetec.photo.image.album.viewer.video.extensions.moveDeletedMedia
import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBinPath
import com.lanbetec.photo.image.album.viewer.video.fragment.PhotoDirectoryFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.VideoDirectoryFragment
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher
import com.lanbetec.photo.image.album.viewer.video.videoplayer.VideoPlayerActivity
import vi.imagestopdf.CompletionListener
import java.io.File

/**
 * The media of one folder ("directory" extra): photos only with "get_image_intent", videos only
 * with "get_video_intent", hidden media with "show_only_hidden"; in the folder's sort, grouped as
 * the folder's grouping says. A tap opens a video in the player and a photo in the viewer;
 * a long press selects media for the adapter's actions (delete, into the recover trash or, for the
 * vault's files, the recycle bin while the bins are on; rename, share, copy, move, hide, print).
 */
class MediaActivity : BaseActivity(), AlbumListener {

    /**
     * These fields belong to the companion, so every instance shares them: a second open
     * MediaActivity overwrites the lists of the first.
     */
    companion object {
        /** The media shown now, as last stored by [storeMedia]. */
        @JvmField
        var pendingMedia: ArrayList<MediaItem> = ArrayList()

        /** The media (no headers) of the folder shown now. */
        @JvmField
        var mediaList: ArrayList<Medium> = ArrayList()

        /** Set by screens that changed this folder's media: the list reloads when shown again. */
        @JvmField
        var isNeedRefresh = false

        /**
         * These accessors take the activity as an argument and give code outside the class access
         * to its private path, adapter and intent flags.
         */
        @JvmStatic
        fun folderPath(activity: MediaActivity) = activity.path

        @JvmStatic
        fun isFakeVault(activity: MediaActivity) = activity.intent.getBooleanExtra("isFromFakeVault", false)

        @JvmStatic
        fun mediaAdapter(activity: MediaActivity) = activity.adapter

        @JvmStatic
        fun excludesFolders(activity: MediaActivity) = activity.isPickImage

        @JvmStatic
        fun clearPendingMedia(activity: MediaActivity) {
            pendingMedia = ArrayList()
        }

        /**
         * With the adapter set to null, the next showMediaItems builds a new MediaAdapter and span
         * lookup instead of updating the old one.
         */
        @JvmStatic
        fun clearTempState(activity: MediaActivity) {
            mediaList = ArrayList()
            activity.adapter = null
        }

        /** Shows [media] (grouped into sections unless [isGrouped] says they are already). */
        @JvmStatic
        fun storeMedia(activity: MediaActivity, media: ArrayList<MediaItem>, isGrouped: Boolean) {
            // Only Medium entries are kept, so mediaList never holds headers. Ungrouped input is
            // grouped by the folder's own path.
            val plain = media.filterIsInstance<Medium>()
            val items = if (isGrouped) media else MediaFetcher(activity).groupMedia(ArrayList(plain), activity.path)
            pendingMedia = items
            mediaList = ArrayList(plain)
            // The views are updated through runOnUiThread, so they are touched on the main thread
            // whichever thread stored the media.
            activity.runOnUiThread { activity.showMediaItems(items) }
        }
    }

    /**
     * Comes from the "directory" extra. It is also the folder whose sort the sort dialog edits.
     */
    private var path = ""
    private var isPickImage = false
    private var isPickVideo = false
    private var showHidden = false
    private var refreshNeeded = false
    private var adapter: MediaAdapter? = null
    private var selectedMedia: List<Medium> = emptyList()

    private lateinit var binding: MediaBinding
    private lateinit var grid: MyRecyclerView
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var emptyText: TextView
    private lateinit var searchField: EditText

    override fun getAppIconIDs() = arrayListOf(R.mipmap.ic_launcher)

    override fun getAppLauncherName(): String = getString(R.string.app_name)

    override fun getContext(): Activity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        path = intent.getStringExtra("directory") ?: ""
        isPickImage = intent.getBooleanExtra("get_image_intent", false)
        isPickVideo = intent.getBooleanExtra("get_video_intent", false)
        showHidden = intent.getBooleanExtra("show_only_hidden", false)

        setSupportActionBar(findViewById<Toolbar>(R.id.media_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tvTitle.text = path.getFilenameFromPath()

        grid = binding.mediaGrid
        refreshLayout = binding.mediaRefreshLayout
        emptyText = binding.mediaEmptyTextPlaceholder
        searchField = binding.etSearch
        // The column count from config is read only here, when the screen is created.
        grid.layoutManager = MyGridLayoutManager(this, config.mediaColumnCnt)
        binding.mediaVerticalFastscroller.setViews(grid)
        refreshLayout.setOnRefreshListener { loadMedia() }
        binding.imgClose.setOnClickListener { searchField.setText("") }
        searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit filters pendingMedia, the last full list, not the list on screen, so
            // clearing the query brings every item back.
            override fun afterTextChanged(s: Editable?) {
                showMediaItems(pendingMedia)
            }
        })
        // The first load runs only after searchField and grid are set up, because showMediaItems
        // reads both.
        loadMedia()
    }

    override fun onResume() {
        super.onResume()
        // The flag is shared, so it is cleared before loading to get one reload per request.
        if (isNeedRefresh) {
            isNeedRefresh = false
            loadMedia()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.i8_media_options, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // The dialog receives the folder path, so it edits this folder's sort. Confirming it
            // rescans the folder.
            R.id.it_sort -> SortByDialog(this, false, false, path) { loadMedia() }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Reads the folder's media again in the background and shows them. */
    fun loadMedia() {
        // showMediaItems turns the spinner off again once the items are shown.
        refreshLayout.isRefreshing = true
        ensureBackgroundThread {
            // The photos-only, videos-only and hidden flags follow the intent extras, and the
            // thumbnail-duration setting comes from config.
            val media = MediaFetcher(this).getFilesFrom(
                path, isPickImage, isPickVideo, false, false, false, emptyList(),
                config.showThumbnailVideoDuration, showHidden, emptyMap(), emptyMap()
            )
            val items: ArrayList<MediaItem> = ArrayList(media)
            StartAsyncTaskAction(items, this).invoke()
        }
    }

    private fun showMediaItems(items: ArrayList<MediaItem>) {
        // A scan can finish after the screen is destroyed; its result is then dropped.
        if (isDestroyed) {
            return
        }
        refreshLayout.isRefreshing = false
        val query = searchField.text.toString().trim()
        // With the query "cat", a Medium named "Cat01.jpg" stays (case is ignored) and every
        // header is dropped, so results are a flat list. A blank or spaces-only query shows the
        // items unchanged, headers included.
        val shown = if (query.isEmpty()) items else {
            items.filterTo(ArrayList()) { it is Medium && it.name.contains(query, true) }
        }
        val current = adapter
        // Only the first call creates the adapter and span lookup. Later calls pass the new list
        // to updateSortedMedia.
        if (current == null) {
            adapter = MediaAdapter(this, shown, this, pdfOptions, false, false, path, grid, null, false) {
                if (it is Medium) openMedium(it)
            }
            grid.adapter = adapter
            (grid.layoutManager as MyGridLayoutManager).spanSizeLookup = MediaSpanSizeLookup(adapter, grid.layoutManager as MyGridLayoutManager)
        } else {
            current.updateSortedMedia(shown)
        }
        // When the filter leaves nothing, the empty text replaces the grid.
        emptyText.beVisibleIf(shown.isEmpty())
        grid.beVisibleIf(shown.isNotEmpty())
    }

    /**
     * Created with the object, so it exists before the first adapter is built. A finished PDF job
     * only dismisses the progress dialog.
     */
    private val pdfOptions = CompletionListener { _, _ -> dismissProgress() }

    private fun openMedium(medium: Medium) {
        // Both the tapped file and the player's list use the authority package name plus
        // ".fileprovider", so the Uris match in indexOf.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(medium.path))
        if (medium.isVideo) {
            // Any running player is closed first, so the new list and position are not mixed with
            // the old ones.
            VideoPlayerActivity.instance?.finish()
            VideoPlayerActivity.uriList = mediaList.filter { it.isVideo }
                .mapTo(ArrayList()) { FileProvider.getUriForFile(this, "$packageName.fileprovider", File(it.path)) }
            // The player gets every video of the folder in mediaList order. With videos A, B, C
            // and B tapped, the position is 1.
            VideoPlayerActivity.uriPosition = VideoPlayerActivity.uriList.indexOf(uri)
            startActivity(Intent(this, VideoPlayerActivity::class.java).setDataAndType(uri, "video/*").putExtra("path", medium.path))
        } else {
            startActivity(Intent(this, ImagePreviewActivity::class.java).putExtra("path", medium.path))
        }
    }

    fun isVaultMode() = intent.getBooleanExtra("isFromVault", false)

    fun isHiddenFolder() = showHidden

    fun refreshMenu() {
        invalidateOptionsMenu()
    }

    fun setRefreshNeeded(needed: Boolean) {
        refreshNeeded = needed
        // Only true marks both album tabs for a refresh; false just clears the local flag.
        if (needed) {
            PhotoDirectoryFragment.setRefreshRequired(true)
            VideoDirectoryFragment.setRefreshRequired(true)
        }
    }

    fun updateSelectedMedia(media: List<Medium>) {
        selectedMedia = media
    }

    fun updateSelectionMode(isSelecting: Boolean) {
        // Swipe-to-refresh is off while media are selected, so a rescan cannot replace the list
        // during a selection.
        refreshLayout.isEnabled = !isSelecting
    }

    override fun showFolders(list: ArrayList<MediaItem>) {
        showMediaItems(list)
    }

    /**
     * Like onDataCleared and refreshItems, this rescans the folder instead of showing the given
     * list.
     */
    override fun showMedia(list: ArrayList<FileDirItem>) {
        loadMedia()
    }

    override fun onDataCleared() {
        loadMedia()
    }

    override fun refreshItems() {
        loadMedia()
    }

    /**
     * Unlike storeMedia, no grouping is applied, and the list is shown on the calling thread.
     */
    override fun updateMedia(media: ArrayList<MediaItem>) {
        mediaList = media.filterIsInstance<Medium>().toCollection(ArrayList())
        pendingMedia = media
        showMediaItems(media)
    }

    /**
     * Deletes the media files among [fileDirItems]: while the bins are on (and the files are not in
     * a bin already) the gallery's go to the recover trash and the vault's to the recycle bin, else
     * they go for good; then their records and the folder's rows follow.
     */
    override fun tryDeleteFiles(fileDirItems: ArrayList<FileDirItem>) {
        // Only existing regular files are kept; folders and missing paths are dropped.
        val filtered = fileDirItems.filterTo(ArrayList()) { File(it.path).isFile }
        // When nothing is left, the adapter's progress dialog is closed and nothing is deleted.
        if (filtered.isEmpty()) {
            adapter?.dismissProgressDialog()
            return
        }
        // Only the first file's path picks the branch, so a mixed selection is handled the way its
        // first file would be.
        val first = filtered.first().path
        // For example, with the bins on, a file already under recycleBinPath or
        // internalStoragePath is deleted for good instead of being moved again.
        if (config.useRecycleBin && !first.startsWith(recycleBinPath) && !first.startsWith(internalStoragePath)) {
            // The files are moved first; their records and the folder's rows are then cleared on a
            // background thread.
            moveDeletedMedia(filtered.mapTo(ArrayList()) { it.path }, isFakeVault(this)) {
                ensureBackgroundThread(DeleteFilteredFilesAction(this, filtered))
            }
        } else {
            // Deleting for good also ends with the background cleanup, this time through
            // TryDeleteFilesAction.
            deleteFiles(filtered, false) {
                ensureBackgroundThread(TryDeleteFilesAction(this, filtered))
            }
        }
    }
}
