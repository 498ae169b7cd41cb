/*
 * Lists vault folders that contain hidden media and opens a chosen one in MediaActivity. initData
 * and pull-to-refresh call loadDirectories, which fetches either the fake-vault list or the cached
 * directory list and hands it to processHiddenDirectories. That method scans each folder with a
 * MediaFetcher, keeps only files that mediaDB does not record, and stores the folders that still
 * have files in the shared directories list. filterDirectories dedupes, sorts and searches that
 * list and then either builds a new DirectoryAdapter or updates the existing one, while
 * showDirectories sets the empty-state placeholders and config.folderCount. A tap on a folder
 * either re-filters around it or goes through openDirectory and launchPicker, which copy the
 * picker flags into intent extras.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.MediaActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.DirectoryAdapter
import com.lanbetec.photo.image.album.viewer.video.databinding.ActivityHiddenVideoBinding
import com.lanbetec.photo.image.album.viewer.video.extensions.addTempFolderIfNeeded
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.getCachedDirectories
import com.lanbetec.photo.image.album.viewer.video.extensions.getDirsToShow
import com.lanbetec.photo.image.album.viewer.video.extensions.getDistinctPath
import com.lanbetec.photo.image.album.viewer.video.extensions.getFakeVaultDirectories
import com.lanbetec.photo.image.album.viewer.video.extensions.getSortedDirectories
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.interfaces.DirectoryActions
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher
import com.lanbetec.photo.image.album.viewer.video.utilities.getDefaultFileFilter
import com.gallerytools.commons.extensions.beGone
import com.gallerytools.commons.extensions.beGoneIf
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.handleLockedFolderOpening
import com.gallerytools.commons.extensions.hideKeyboard
import com.gallerytools.commons.extensions.isThisOrParentFolderHidden
import com.gallerytools.commons.extensions.showKeyboard
import com.gallerytools.commons.extensions.toast
import com.gallerytools.commons.extensions.underlineText
import com.gallerytools.commons.views.MyGridLayoutManager
import java.io.File
import java.util.Locale

/**
 * Acts as the DirectoryActions callback target for its own DirectoryAdapter; the DirectoryActions
 * load callbacks below stay empty because loading goes through the lambdas passed in
 * loadDirectories.
 */
class HiddenVideoActivity : BaseBindingActivity<ActivityHiddenVideoBinding>(), DirectoryActions {

    /**
     * Picker-mode flags; launchPicker copies them into extras, and processHiddenDirectories passes
     * the image and video pairs to MediaFetcher.getFilesFrom.
     */
    private var isGetImageIntent = false
    private var isPickImageIntent = false
    private var isPickVideoIntent = false
    private var isGetAnyIntent = false
    private var isSetWallpaperIntent = false
    private var allowMultipleSelection = false
    /**
     * When true, showDirectories shows the no_items_found placeholder, and only for an empty list.
     */
    private var isEmptyFolderMode = false
    /**
     * Replaced on every processHiddenDirectories run; the previous instance gets shouldStop = true
     * first.
     */
    private var mediaFetcher: MediaFetcher? = null

    /**
     * Request code for normal picks; requestCodeWallpaper is used only when isSetWallpaperIntent
     * is true.
     */
    private val requestCodePick = 2
    private val requestCodeWallpaper = 3

    /**
     * Starts true, so launchPicker sends get_video_intent = true even when no pick-video flag is
     * set.
     */
    private var isGetVideoIntent = true
    /**
     * Passed to getDirsToShow; set when a tapped folder is regrouped instead of opened.
     */
    private var lastOpenedPath = ""
    private var hiddenDirPaths = arrayListOf<String>("")
    /**
     * Shared folder list read by search and the close button; filterDirectories,
     * processHiddenDirectories and showDirectories (on an empty, unsearched result) all overwrite
     * it.
     */
    var directories = ArrayList<Directory>()

    /**
     * The wallpaper path sends only set_wallpaper_intent; otherwise every mode flag plus the vault
     * markers is attached and the result comes back under requestCodePick.
     */
    private fun launchPicker(intent: Intent) {
        if (isSetWallpaperIntent) {
            intent.putExtra("set_wallpaper_intent", true)
            launchActivityForResult(intent, requestCodeWallpaper)
        } else {
            intent.putExtra(
                "get_image_intent",
                isGetImageIntent || isPickImageIntent
            )
            intent.putExtra(
                "get_video_intent",
                isGetVideoIntent || isPickVideoIntent
            )
            intent.putExtra("get_any_intent", isGetAnyIntent)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultipleSelection)
            // Read from VaultFragment at launch time, so it reflects the vault mode active when
            // the folder is tapped.
            intent.putExtra("isFromFakeVault", VaultFragment.isFakeVault)
            intent.putExtra("isFromVault", true)
            launchActivityForResult(intent, requestCodePick)
        }
    }

    private fun isWildcardGetContent(intent: Intent) =
        isGetContentIntent(intent) && intent.type == "*/*"

    private fun isGetContentIntent(intent: Intent) =
        intent.action == Intent.ACTION_GET_CONTENT && intent.type != null

    private fun isPickIntent(intent: Intent) = intent.action == Intent.ACTION_PICK

    private fun openDirectory(path: String) {
        // Debounce: a second tap within mMinDuration milliseconds of mLastClickTime is ignored,
        // and only accepted taps reset the timestamp.
        if (SystemClock.elapsedRealtime() - mLastClickTime < mMinDuration) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        // A folder that a running operation is currently using cannot be opened; the user gets a
        // toast instead.
        if (this.config.isOperationRunning && path == config.operationPath) {
            toast(
                getString(R.string.msg_operation_already_running)
            )
        } else {
            // MediaActivity launches only when the locked-folder check reports success; on failure
            // nothing happens.
            handleLockedFolderOpening(path) { success ->
                if (success) {
                    val intent = Intent(this, MediaActivity::class.java)
                    // skip_authentication is set because handleLockedFolderOpening has already
                    // done the check; show_only_hidden limits MediaActivity to hidden items.
                    intent.putExtra("skip_authentication", true)
                    intent.putExtra("directory", path)
                    intent.putExtra("show_only_hidden", true)
                    launchPicker(intent)
                }
            }
        }
    }

    /**
     * Runs entirely on the UI thread. The list is deduped, sorted twice, and then either installed
     * in a new adapter (first call or z = true) or narrowed by textToSearch and pushed into the
     * existing adapter.
     */
    fun filterDirectories(dirs: ArrayList<Directory>, textToSearch: String = "", z: Boolean = false) {
        runOnUiThread {
            if (binding.directoriesGrid == null) return@runOnUiThread

            // The raw list, duplicates included, becomes the shared list, and getDirsToShow below
            // receives this full list rather than the deduped one.
            this.directories = dirs
            var adapter = binding.directoriesGrid.adapter
            val seen = HashSet<String>()
            val uniqueList = mutableListOf<Directory>()

            for (item in dirs) {
                val key = item.path
                // The first directory for each getDistinctPath() value wins; later entries with
                // the same distinct path are dropped because HashSet.add returns false.
                if (seen.add(key.getDistinctPath())) {
                    uniqueList.add(item)
                }
            }
            val updatedHiddenDirs = getSortedDirectories(uniqueList as ArrayList<Directory>)
            // lastOpenedPath lets getDirsToShow shape the result around the folder last regrouped
            // by a tap.
            val finalDirs = getDirsToShow(updatedHiddenDirs, directories, lastOpenedPath)

            var dirs2 = ArrayList(finalDirs)
            // Sort the directories
            dirs2.sortWith(Comparator { d1, d2 ->
                val result = when {
                    // Bits are tested in order, so the first match decides the key: 1 compares
                    // lowercase names, 2 compares modified, 4 compares size, and otherwise taken
                    // is compared; with both 1 and 2 set, names win.
                    config.directorySorting and 1 != 0 -> d1.name.lowercase(Locale.getDefault())
                        .compareTo(d2.name.lowercase(Locale.getDefault()))

                    config.directorySorting and 2 != 0 -> d1.modified.compareTo(d2.modified)
                    config.directorySorting and 4 != 0 -> d1.size.compareTo(d2.size)
                    else -> d1.taken.compareTo(d2.taken)
                }
                // Bit 1024 reverses the order. Example: directorySorting 1025 gives (1025 and 1) =
                // 1, so names are compared, and (1025 and 1024) = 1024, so the result is negated
                // and names run Z to A.
                if (config.directorySorting and 1024 != 0) result * -1 else result
            })
            // A new adapter skips the search step and showDirectories; only the update branch
            // applies textToSearch.
            if (adapter == null || z) {
                adapter = DirectoryAdapter(
                    this,
                    dirs2,
                    this,
                    binding.directoriesGrid,
                    isPickIntent(intent) || isWildcardGetContent(intent),
                    true,
                    binding.directoriesRefreshLayout,
                    binding.directoriesVerticalFastscroller,
                ) {
                    // Click handler for each folder item in the grid.
                    val path = (it as Directory).path
                    // With groupDirectSubfolders on and a subfolder count other than 1, the tap
                    // re-filters around this folder instead of opening it; the temp folder path is
                    // never opened.
                    if (it.subfoldersCount != 1 && this.config.groupDirectSubfolders) {
                        lastOpenedPath = path
                        hiddenDirPaths.add(path)
                        filterDirectories(directories, "")
                    } else if (path != config.tempFolderPath) {
                        openDirectory(path)
                    }
                }

                runOnUiThread {
                    binding.directoriesGrid.adapter = adapter
                    updateFastScroller()
                    // Layout animation runs only when viewTypeFolders is 2.
                    if (config.viewTypeFolders == 2) {
                        binding.directoriesGrid.scheduleLayoutAnimation()
                    }
                }
            } else {
                runOnUiThread {
                    // Example: search "ab" keeps "Cab" and "Abby"; "Abby" starts with the text
                    // (key false) and "Cab" does not (key true), so "Abby" sorts first, and the
                    // stable sort keeps the order of ties.
                    val finalList = if (textToSearch.isNotEmpty()) {
                        // Filter directories by the search text
                        val filteredList = dirs2.filter {
                            it.name.contains(textToSearch, ignoreCase = true)
                        }

                        // Sort by items that start with the search text first
                        filteredList.sortedWith { d1, d2 ->
                            compareValues(
                                !d1.name.startsWith(textToSearch, ignoreCase = true),
                                !d2.name.startsWith(textToSearch, ignoreCase = true)
                            )
                        }.toMutableList() as ArrayList<Directory>
                    } else {
                        dirs2
                    }

                    // Placeholders are updated from the filtered list before the adapter receives
                    // it, so an empty search result resets folderCount to 0.
                    showDirectories(finalList)

                    (binding.directoriesGrid.adapter as? DirectoryAdapter)?.updateDirs(finalList)
                }
            }
        }
    }

    /**
     * Orientation 0 and 1 match RecyclerView's HORIZONTAL and VERTICAL, and the span count comes
     * from dirColumnCnt.
     */
    private fun updateGridLayout() {
        val layoutManager = binding.directoriesGrid.layoutManager as MyGridLayoutManager
        if (this.config.scrollHorizontally) {
            layoutManager.orientation = 0
        } else {
            layoutManager.orientation = 1
        }
        layoutManager.spanCount = this.config.dirColumnCnt
    }

    /**
     * When viewTypeFolders is 1, the configured grid is applied; any other value falls back to a
     * single vertical column.
     */
    fun refreshLayoutManager() {
        runOnUiThread {
            if (config.viewTypeFolders == 1) {
                updateGridLayout()
            } else {
                resetGridLayout()
            }
        }
    }

    private fun resetGridLayout() {
        val layoutManager = binding.directoriesGrid.layoutManager as MyGridLayoutManager
        layoutManager.spanCount = 1
        layoutManager.orientation = 1
    }

    /**
     * The fast scroller is always set to vertical mode and is hidden only for horizontal scrolling
     * with viewTypeFolders 1.
     */
    private fun updateFastScroller() {
        val layoutInfo = config.scrollHorizontally && config.viewTypeFolders == 1
        binding.directoriesVerticalFastscroller.setHorizontal(false)
        val viewV = binding.directoriesVerticalFastscroller
        viewV.beGoneIf(layoutInfo)
    }


    private fun initSearchField() {
        binding.etSearch.hint = getString(R.string.msg_search_video_by_name)
        binding.etSearch.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Each keystroke re-filters the current directories list; with an adapter present
                // this goes through the search branch of filterDirectories.
                filterDirectories(directories, sequence.toString())
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    /**
     * Both placeholders are hidden first, and only empty-folder mode can make one visible again;
     * the other branches only change their texts.
     */
    private fun showDirectories(list: ArrayList<Directory>) {
        runOnUiThread {
            binding.directoriesEmptyPlaceholder.beGone()
            binding.directoriesEmptyPlaceholder2.beGone()
            if (isEmptyFolderMode) {
                binding.directoriesEmptyPlaceholder.beVisibleIf(list.isEmpty())
                binding.directoriesEmptyPlaceholder.text = getString(R.string.no_items_found)
            } else if (list.isEmpty() && this.config.filterMedia == getDefaultFileFilter()) {
                binding.directoriesEmptyPlaceholder.text = getString(R.string.no_media_with_filters)
                binding.directoriesEmptyPlaceholder2.text = getString(R.string.add_folder)
                if (binding.etSearch.text.isNullOrEmpty()) {
                    // An empty result replaces the shared list only when no search text is active,
                    // so clearing a search cannot restore folders from an empty result.
                    directories = list
                }
            } else {
                binding.directoriesEmptyPlaceholder.text = getString(R.string.no_media_with_filters)
                binding.directoriesEmptyPlaceholder2.text = getString(R.string.change_filters_underlined)
            }

            binding.directoriesEmptyPlaceholder2.underlineText()

            // An empty list resets config.folderCount to 0; a non-empty list leaves it unchanged.
            if (list.isEmpty()) {
                this.config.folderCount = 0
            }
        }
    }

    /**
     * Re-entry guard: a refresh that arrives while a load is in progress is dropped, and
     * processHiddenDirectories clears the flag when the result arrives.
     */
    private var isLoadingDirectories = false
    private fun loadDirectories() {
        isLoadingDirectories.toString()
        if (isLoadingDirectories) {
            return
        }

        isLoadingDirectories = true
        val binding = binding.progressBar
        binding.visibility = View.VISIBLE
        // Any multi-select state in the current adapter is cleared before the list is reloaded.
        if (directoryAdapter != null) {
            (directoryAdapter as DirectoryAdapter).clearSelection()
            (directoryAdapter as DirectoryAdapter).finishActMode()
        }
        // The fake vault and the normal vault each get their own directory source, and both
        // results get the temp folder added if needed.
        if (VaultFragment.isFakeVault) {
            getFakeVaultDirectories(true) {
                processHiddenDirectories(addTempFolderIfNeeded(it))
            }
        } else {
            getCachedDirectories(false, false, true) {
                processHiddenDirectories(addTempFolderIfNeeded(it))
            }
        }
    }

    /**
     * Builds the final list of folders that still contain hidden media and publishes it through
     * directories, filterDirectories and showDirectories.
     */
    private fun processHiddenDirectories(list: ArrayList<Directory>) {

        // Cleared first so that a new refresh is accepted even while this scan is still running.
        isLoadingDirectories = false

        refreshLayoutManager()

        // Drop the first special directory with a hidden thumbnail unless hidden items are shown
        if (!config.shouldShowHidden) {
            // Only the first special folder is checked. Example: a thumbnail at /x/.cover.jpg has
            // a file name starting with '.', so that folder is removed while hidden items are not
            // shown.
            val hiddenFirst = list.firstOrNull { it.isSpecialFolder() }
            if (hiddenFirst != null && hiddenFirst.tmb.getFilenameFromPath().startsWith('.')) {
                list.remove(hiddenFirst)
            }
        }
        // Sorted directories
        var updatedHiddenDirs = getSortedDirectories(list)
        // Shows the sorted list as an early preview before the slower per-folder scan.
        runOnUiThread {
            showDirectories(updatedHiddenDirs)
        }
        // Replace the media fetcher
        mediaFetcher?.shouldStop = true
        // The old fetcher was told to stop, so a scan still running from an earlier load can end
        // early.
        mediaFetcher = MediaFetcher(this)
        val getImagesWithVideos = isGetImageIntent || isPickImageIntent
        val getVideosWithImages = isGetVideoIntent || isPickVideoIntent

        val hidden = getString(R.string.hidden)

        // Fetch required data
        val grouping = (config.directorySorting and 4) != 0
        // An empty skip list is passed to every getFilesFrom call.
        val skippable = arrayListOf<String>()
        // Cover maps are fetched once and reused for every folder in the loop.
        val albumCoversMap = mediaFetcher!!.getLastModifieds()
        val folderCoversMap = mediaFetcher!!.getDateTakens()
        var updatedHiddenDirsForSorting: ArrayList<Directory> = ArrayList()
        val tempHiddenDirs = updatedHiddenDirs.toMutableList()
        "Add n111" + tempHiddenDirs.size

        for (it in tempHiddenDirs) {
            "Add n111" + it.size
            val dirId = it.path
            val folderSorting = this.config.getFolderSorting(dirId)
            val folderGrouping = this.config.getFolderGrouping(dirId)

            // True if any of these bits is set. Example: folderGrouping 0x84 gives (0x84 and 4) =
            // 4, which is not 0, so the value is true.
            val shouldShowHidden = this.config.directorySorting and 8 != 0 ||
                    folderSorting and 8 != 0 ||
                    folderGrouping and 4 != 0 ||
                    folderGrouping and 0x80 != 0

            // Same pattern with bit 2 of either sorting value, or bit 2 or 0x40 of the folder
            // grouping.
            val include = this.config.directorySorting and 2 != 0 ||
                    folderSorting and 2 != 0 ||
                    folderGrouping and 2 != 0 ||
                    folderGrouping and 0x40 != 0

            // True when the folder name already contains the hidden label or the path is hidden
            // itself or through a parent; such folders take the else branch below.
            val excludeHiddenDirs = it.name.contains(hidden) || dirId.isThisOrParentFolderHidden()

            if (!excludeHiddenDirs) {
                val media = mediaFetcher!!.getFilesFrom(
                    it.path,
                    getImagesWithVideos,
                    getVideosWithImages,
                    shouldShowHidden,
                    include,
                    grouping,
                    skippable,
                    false,
                    true,
                    albumCoversMap,
                    folderCoversMap
                )

                // Paths that mediaDB already records for this folder are excluded from the count
                // below.
                val media2 = mediaDB.getByFolder(it.path)
                val filePaths = media2.map { contact -> contact.path }

                val newPath = filePaths.toSet()
                val distinctArray1: ArrayList<Medium> = ArrayList()

                for (medium in media) {
                    // In a visible folder, only dot-prefixed files that mediaDB does not record
                    // count. Example: three fetched files, one known to the database and one
                    // dot-named among the other two, give mediaCnt 1.
                    if (!newPath.contains(medium.path) && medium.path.getFilenameFromPath().startsWith(".")) {
                        distinctArray1.add(medium)
                    }
                }
                if (distinctArray1.size > 0) {
                    // The Directory object is changed in place: the hidden label is appended, and
                    // the count and thumbnail come from the kept files.
                    it.name = it.name + hidden
                    it.mediaCnt = distinctArray1.size
                    it.tmb = distinctArray1[0].path
                    "Add 222 -->{" + it.name + "}"
                    updatedHiddenDirsForSorting.add(it)
                } else {
                    updatedHiddenDirsForSorting.remove(it)
                }
            } else {
                // In a hidden folder, every fetched file that mediaDB does not record counts,
                // whatever its name; folders left with no such files are dropped.
                val media = mediaFetcher!!.getFilesFrom(
                    it.path,
                    getImagesWithVideos,
                    getVideosWithImages,
                    shouldShowHidden,
                    include,
                    grouping,
                    skippable,
                    false,
                    true,
                    albumCoversMap,
                    folderCoversMap
                )

                val media2 = mediaDB.getByFolder(it.path)
                val filePaths = media2.map { it.path }
                val newPath = filePaths.toSet()
                val distinctArray1: ArrayList<Medium> = ArrayList()

                for (medium in media) {
                    if (!newPath.contains(medium.path)) {
                        distinctArray1.add(medium)
                    }
                }
                if (distinctArray1.size > 0) {
                    it.mediaCnt = distinctArray1.size
                    it.tmb = distinctArray1[0].path
                    updatedHiddenDirsForSorting.add(it)
                }
            }
        }
        updatedHiddenDirsForSorting.size.toString()
        // The scan result replaces the shared list before filtering, so search and close work on
        // hidden-media folders only.
        directories = updatedHiddenDirsForSorting
        filterDirectories(directories)
        // The background thread only posts back to the UI thread, where the spinner stops,
        // VaultFragment is flagged to refresh, and placeholders are set from the unfiltered
        // result.
        Thread {
            runOnUiThread {
                binding.directoriesRefreshLayout.isRefreshing = false
                VaultFragment.shouldRefresh = true
                showDirectories(updatedHiddenDirsForSorting)
                binding.progressBar.visibility = View.GONE
            }
        }.start()
    }

    override fun setBinding(): ActivityHiddenVideoBinding {
        return ActivityHiddenVideoBinding.inflate(layoutInflater)
    }

    override fun getAppIconIDs(): ArrayList<Int> {
        return arrayListOf(R.mipmap.ic_launcher)
    }

    override fun getAppLauncherName(): String {
        return getString(R.string.app_name)
    }

    /**
     * Typed view of the base class's mBinding.
     */
    private val binding: ActivityHiddenVideoBinding get() = mBinding
    override fun initActions() {
        initSearchField()
        binding.imgBack.setOnClickListener(this)
        binding.imgSearch.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
    }

    override fun initData() {
        binding.tvTitle.text = getString(R.string.label_title_videos)
        // A pull-to-refresh that arrives during a load is ignored by the isLoadingDirectories
        // guard.
        binding.directoriesRefreshLayout.setOnRefreshListener { loadDirectories() }

        loadDirectories()
    }

    override fun getContext(): Activity {
        return this
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.imgBack -> {
                onBackPressed()
            }

            R.id.imgClose -> {
                // Clearing the text also fires the TextWatcher, so the list is filtered with an
                // empty query twice.
                binding.etSearch.text = null
                binding.etSearch.visibility = View.GONE
                binding.imgClose.visibility = View.GONE
                binding.tvTitle.visibility = View.VISIBLE
                binding.imgSearch.visibility = View.VISIBLE
                binding.imgOptions.visibility = View.VISIBLE
                filterDirectories(directories, "")

                hideKeyboard(binding.etSearch)

            }

            R.id.imgSearch -> {
                binding.etSearch.visibility = View.VISIBLE
                binding.imgClose.visibility = View.VISIBLE
                binding.tvTitle.visibility = View.GONE
                binding.imgSearch.visibility = View.GONE
                binding.imgOptions.visibility = View.GONE
                showKeyboard(binding.etSearch)
            }
        }
    }

    /**
     * Null when the grid has no adapter yet or holds a different adapter type.
     */
    val directoryAdapter: DirectoryAdapter?
        get() {
            return binding.directoriesGrid.adapter as? DirectoryAdapter
        }

    /**
     * No-op, as are the next two callbacks; this screen gets its data from the callbacks passed in
     * loadDirectories.
     */
    override fun onFoldersLoaded(folders: ArrayList<File>) {
    }

    override fun onDirectoriesLoaded(directories: ArrayList<Directory>) {

    }

    override fun onDataCleared() {
    }
}
