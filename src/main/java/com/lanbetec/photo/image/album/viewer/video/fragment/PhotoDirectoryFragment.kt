package com.lanbetec.photo.image.album.viewer.video.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.extensions.baseConfig
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.views.FastScroller
import com.gallerytools.commons.views.MyGridLayoutManager
import com.gallerytools.commons.views.MyRecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.MediaActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.DirectoryAdapter
import com.lanbetec.photo.image.album.viewer.video.asynctask.SavePhotoDirectoryAsynctask
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.getSortedDirectories
import com.lanbetec.photo.image.album.viewer.video.extensions.photoDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.interfaces.DirectoryActions
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import com.lanbetec.photo.image.album.viewer.video.models.PhotoDirectory
import com.lanbetec.photo.image.album.viewer.video.utilities.Broadcasts
import java.io.File

/**
 * The photo albums tab of the main screen: the photo folders stored by the folder scan
 * ([SavePhotoDirectoryAsynctask]) with their counts, in the folder sort and column count of the
 * settings. The scan runs when the tab is made and when a refresh is asked for; each of its
 * broadcasts reloads the list.
 */
open class PhotoDirectoryFragment : Fragment(), DirectoryActions {

    companion object {
        /** Set by screens that changed photos; the tab reloads when it is next shown. */
        @JvmField
        var isRefreshNeeded = false

        /** Set when the folders must be scanned again, not only read. */
        @JvmField
        var forceRefresh = false

        /**
         * Both flags are set together, and takeRefreshRequest clears both at once.
         */
        @JvmStatic
        fun setRefreshRequired(required: Boolean) {
            isRefreshNeeded = required
            forceRefresh = required
        }
    }

    var adapter: DirectoryAdapter? = null
        private set

    /** Paths picked while several folders are being chosen. */
    val pendingPaths = ArrayList<String>()
    val selectedFolders = ArrayList<String>()

    private var grid: MyRecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var emptyText: TextView? = null
    private var isScanning = false
    /** A scan asked for while one ran; it runs when that one ends. */
    private var isRescanPending = false
    /**
     * The receiver reads this task's status to tell whether a broadcast is the scan's last one.
     */
    private var scanTask: AsyncTask<Void, Void, String>? = null
    private val handler = Handler(Looper.getMainLooper())

    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            loadCachedDirectories()
            // Every broadcast reloads the list. The scan counts as done, and a queued scan starts,
            // only once the task has finished.
            if (scanTask?.status == AsyncTask.Status.FINISHED) {
                isScanning = false
                // the scan's last folders are written by their own threads after its final broadcast
                handler.postDelayed({ loadCachedDirectories() }, 1000)
                if (isRescanPending) {
                    isRescanPending = false
                    // Scans asked for during the last scan run now, as a single scan.
                    scanDirectories()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_directories, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        grid = view.findViewById(R.id.directories_grid)
        refreshLayout = view.findViewById(R.id.directories_refresh_layout)
        emptyText = view.findViewById(R.id.directories_empty_placeholder)
        // The column count comes from the settings. reload applies it again when the settings
        // change.
        grid!!.layoutManager = MyGridLayoutManager(requireContext(), appContext().config.dirColumnCnt)
        view.findViewById<FastScroller>(R.id.directories_vertical_fastscroller)?.setViews(grid!!)
        refreshLayout!!.setOnRefreshListener { scanDirectories() }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(updateReceiver, IntentFilter(updateAction()))
        loadCachedDirectories()
        // Stored folders show at once, and the scan then refreshes them.
        scanDirectories()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume to pick up refresh requests and column changes made by other
        // screens.
        reload()
    }

    /** Applies the column count and shows the folders again; scans when a refresh was asked for. */
    fun reload() {
        if (!isAdded) {
            return
        }
        (grid?.layoutManager as? MyGridLayoutManager)?.spanCount = appContext().config.dirColumnCnt
        if (takeRefreshRequest()) {
            scanDirectories()
        } else {
            loadCachedDirectories()
        }
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver)
        // Drops the delayed reload so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun appContext(): Context = requireContext().applicationContext

    fun setLoading(loading: Boolean) {
        refreshLayout?.isRefreshing = loading
    }

    /** Scans the photo folders again; the list follows each broadcast of the scan. */
    fun scanDirectories() {
        // During a scan, any number of calls leave one pending scan. When detached with no scan
        // running, nothing is queued.
        if (!isAdded || isScanning) {
            isRescanPending = isScanning
            return
        }
        isScanning = true
        setLoading(true)
        // The task is kept so the receiver can check whether it has finished.
        scanTask = startScan()
    }

    /** The broadcast that the folder scan sends as it stores folders. */
    protected open fun updateAction() = Broadcasts.photoUpdateAction()

    protected open fun startScan(): AsyncTask<Void, Void, String> = SavePhotoDirectoryAsynctask(appContext()).execute()

    /** Whether another screen asked for a refresh; the request is cleared. */
    protected open fun takeRefreshRequest(): Boolean {
        // Both flags are cleared even when only one was set.
        val asked = isRefreshNeeded || forceRefresh
        isRefreshNeeded = false
        forceRefresh = false
        return asked
    }

    /** The stored folders of this tab. */
    protected open fun readFolders(context: Context): ArrayList<Directory> {
        // A failing read gives an empty list, not a crash.
        val rows = try {
            context.photoDirectoryDao.getAllHiddenFolders()
        } catch (e: Exception) {
            emptyList<PhotoDirectory>()
        }
        return rows.mapTo(ArrayList()) { it.toDirectory() }
    }

    /** The extra that tells the media screen which media of the folder to show. */
    protected open val mediaTypeExtra = "get_image_intent"

    /** Drops the stored row of the folder [path]. */
    protected open fun forgetFolder(context: Context, path: String) = context.photoDirectoryDao.deleteHiddenFolder(path)

    /** Shows the stored photo folders that still exist, sorted as the settings say. */
    fun loadCachedDirectories() {
        val context = context?.applicationContext ?: return
        ensureBackgroundThread {
            // Rows with no media, or whose path is no longer a directory, are left out. A folder
            // deleted outside the app drops out this way.
            val dirs = readFolders(context).filterTo(ArrayList()) { it.mediaCnt > 0 && File(it.path).isDirectory }
            val sorted = context.getSortedDirectories(dirs)
            // Views are touched only on the main thread.
            handler.post { showDirectories(sorted) }
        }
    }

    private fun PhotoDirectory.toDirectory() = Directory().also {
        it.id = id
        it.path = path
        it.tmb = thumbnail
        it.name = filename
        it.mediaCnt = mediaCount
        it.modified = lastModified
        it.taken = dateTaken
        it.size = size
        it.location = location
        it.types = mediaTypes
        it.sortValue = sortValue
    }

    private fun showDirectories(dirs: ArrayList<Directory>) {
        // A load can end after the view is gone, and then its result is dropped.
        if (!isAdded || grid == null) {
            return
        }
        // The spinner stays on while a scan still runs.
        if (!isScanning) {
            setLoading(false)
        }
        val current = adapter
        // The adapter is made once; later loads only hand it new folders.
        if (current == null) {
            adapter = DirectoryAdapter(
                requireActivity() as BaseSimpleActivity, dirs, this, grid!!, false, true, refreshLayout, null,
                DirectoryClickListener(this)
            )
            grid!!.adapter = adapter
        } else {
            current.updateDirs(dirs)
        }
        if (isScanning) {
            refreshLayout?.isRefreshing = true
        }
        updateUi()
    }

    /** Shows the empty text when there is no folder to list. */
    fun updateUi() {
        val isEmpty = (adapter?.directories?.size ?: 0) == 0
        // The empty text waits until the scan ends, so an empty cache does not read as "no
        // folders" during a scan.
        emptyText?.beVisibleIf(isEmpty && !isScanning)
        grid?.beVisibleIf(!isEmpty)
    }

    /** Opens the media of the folder [path]. */
    fun openFolder(path: String) {
        startActivity(Intent(requireContext(), MediaActivity::class.java)
            .putExtra("directory", path).putExtra(mediaTypeExtra, true))
    }

    fun rememberPath(path: String) {
        // Each path is kept once.
        if (!selectedFolders.contains(path)) {
            selectedFolders.add(path)
        }
    }

    fun selectPath(paths: ArrayList<String>, filter: String) {
        adapter?.notifyDataSetChanged()
    }

    override fun onFoldersLoaded(folders: ArrayList<File>) {
        setLoading(true)
        val context = appContext()
        ensureBackgroundThread {
            // Stored rows go first, so a reload during the delete no longer lists these folders.
            folders.forEach { forgetFolder(context, it.absolutePath) }
            DeleteFoldersTask(folders, this, context.baseConfig.OTGPath).invoke()
        }
    }

    override fun onDirectoriesLoaded(directories: ArrayList<Directory>) {
        showDirectories(directories)
    }

    override fun onDataCleared() {
        // Cleared data is followed by a full scan, not a cache read.
        scanDirectories()
    }
}
