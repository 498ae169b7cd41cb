package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.gallerytools.commons.extensions.baseConfig
import com.gallerytools.commons.extensions.beGone
import com.gallerytools.commons.extensions.beVisible
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.extensions.deleteFiles
import com.gallerytools.commons.extensions.getFileDirItem
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.handleLockedFolderOpening
import com.gallerytools.commons.extensions.hideKeyboard
import com.gallerytools.commons.extensions.isThisOrParentFolderHidden
import com.gallerytools.commons.extensions.showKeyboard
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import com.gallerytools.commons.views.MyGridLayoutManager
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
import com.lanbetec.photo.image.album.viewer.video.activity.MediaActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.DirectoryAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.ActivityHiddenImagesBinding
import com.lanbetec.photo.image.album.viewer.video.dialog.SubscriptionDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.fakeVaultMediumDao
import com.lanbetec.photo.image.album.viewer.video.extensions.getFakeVaultDirectories
import com.lanbetec.photo.image.album.viewer.video.extensions.getSortedDirectories
import com.lanbetec.photo.image.album.viewer.video.extensions.hiddenDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.isHiddenDirectory
import com.lanbetec.photo.image.album.viewer.video.extensions.toggleFileVisibility
import com.lanbetec.photo.image.album.viewer.video.extensions.updateFolderVisibility
import com.lanbetec.photo.image.album.viewer.video.extensions.unhideFolder
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.interfaces.DirectoryActions
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui.GalleryEngine
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The vault's hidden photos: the folders holding photos hidden as the data layer hides them (a
 * dot name, or a hidden folder), or in the fake vault its own photos. A tap opens the folder (or
 * browses into it when subfolders are grouped); selected folders can be unhidden or deleted; the
 * camera button takes a photo straight into the vault, the gallery button hides the photos picked.
 */
class HiddenImagesActivity : BaseBindingActivity<ActivityHiddenImagesBinding>(), DirectoryActions {

    companion object {
        private const val REQUEST_PICK_PHOTOS = 1011

        /** Set when the hidden photos changed elsewhere: the screen reloads on return. */
        @JvmField
        var isNeedRefresh = false

        @JvmField
        var isRefreshNeeded = false

        @JvmStatic
        fun setNeedsRefresh(needed: Boolean) {
            isNeedRefresh = needed
        }

        /** The refresh flag as the delete actions set it. */
        @JvmField
        val refreshState = RefreshState()
    }

    class RefreshState {
        fun setNeedsRefresh(needed: Boolean) {
            isNeedRefresh = needed
        }
    }

    /** Cleared before the camera opens, set once its photo was taken into the vault. */
    var cameraResultHandled = false
    var capturedImagePath = ""
    var capturedImageUri: Uri? = null

    /** The folders browsed into, the last one shown. */
    val folderHistory: MutableList<String> = ArrayList()
    var currentFolderPath = ""
        private set

    /** All folders with hidden photos, as last loaded. */
    var directories = ArrayList<Directory>()

    val activityContext: HiddenImagesActivity get() = this

    @JvmName("activityContextOf")
    fun getActivityContext(): HiddenImagesActivity = this

    private val binding: ActivityHiddenImagesBinding get() = mBinding

    override fun setBinding(): ActivityHiddenImagesBinding =
        ActivityHiddenImagesBinding.inflate(layoutInflater)

    override fun getContext(): Activity = this

    /** This screen lists photos (the delete action reads the type of media from it). */
    fun isImageMode() = true

    fun getDirectoryAdapter(): DirectoryAdapter? = binding.directoriesGrid.adapter as? DirectoryAdapter

    fun updateCurrentFolder(path: String) {
        currentFolderPath = path
    }

    override fun initData() {
        binding.titleText.text = getString(R.string.label_photos)
        binding.directoriesGrid.layoutManager = MyGridLayoutManager(this, config.dirColumnCnt)
        binding.directoriesRefreshLayout.setOnRefreshListener { refreshItems() }
        loadFolder(currentFolderPath, "")
    }

    override fun initActions() {
        binding.backImage.setOnClickListener(this)
        binding.searchImage.setOnClickListener(this)
        binding.closeImage.setOnClickListener(this)
        binding.hideUnhideImage.setOnClickListener(this)
        binding.addFromCameraFab.setOnClickListener(this)
        binding.addFromGalleryFab.setOnClickListener(this)
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                showDirectories(sequence.toString())
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    override fun onResume() {
        super.onResume()
        if (isNeedRefresh || isRefreshNeeded) {
            isNeedRefresh = false
            isRefreshNeeded = false
            refreshItems()
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.imgBack -> onBackPressed()
            R.id.imgSearch -> {
                binding.searchEditText.beVisible()
                binding.closeImage.beVisible()
                binding.titleText.beGone()
                binding.searchImage.beGone()
                showKeyboard(binding.searchEditText)
            }
            R.id.imgClose -> {
                binding.searchEditText.text = null
                binding.searchEditText.beGone()
                binding.closeImage.beGone()
                binding.titleText.beVisible()
                binding.searchImage.beVisible()
                hideKeyboard(binding.searchEditText)
            }
            R.id.imgOptHideUnHide -> {
                val adapter = getDirectoryAdapter() ?: return
                val paths = adapter.getSelectedItemPositions().mapNotNull { adapter.directories.getOrNull(it)?.path }
                adapter.finishActionMode()
                unhideFiles(paths)
            }
            R.id.fabAddHiddenPhotoFromGallery -> launchActivityForResult(GalleryEngine.createIntent(this, 1), REQUEST_PICK_PHOTOS)
            R.id.fabAddHiddenPhotoFromCamera -> {
                // Free users over the limit are offered a subscription first, as when hiding.
                if (SubscriptionChecker(this).isFreeUser() && config.hideImageCountForSubscription >= 1000) {
                    SubscriptionDialog(this, config.hideImageCountForSubscription, config.hideVideoCountForSubscription) {
                        CaptureCallback(this).invoke(it)
                    }
                } else {
                    CaptureCallback(this).invoke(false)
                }
            }
        }
    }

    override fun onBackPressed() {
        if (folderHistory.isNotEmpty()) {
            folderHistory.removeAt(folderHistory.size - 1)
            updateCurrentFolder(folderHistory.lastOrNull() ?: "")
            loadFolder(currentFolderPath, "")
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Loads the folders with hidden photos in the background and shows those at or under [path]
     * (all of them when empty) whose name holds [textToSearch].
     */
    fun loadFolder(path: String, textToSearch: String) {
        updateCurrentFolder(path)
        binding.progressLayout.beVisible()
        if (VaultFragment.isFakeVault) {
            getFakeVaultDirectories(true) { dirs ->
                val photos = ArrayList(dirs.filter { it.types and MediaFetcher.TYPE_VIDEOS.inv() != 0 })
                runOnUiThread { onFolderLoaded(photos, textToSearch) }
            }
        } else {
            ensureBackgroundThread {
                val dirs = getHiddenPhotoDirectories()
                runOnUiThread { onFolderLoaded(dirs, textToSearch) }
            }
        }
    }

    private fun onFolderLoaded(dirs: ArrayList<Directory>, textToSearch: String) {
        if (isDestroyed) return
        directories = dirs
        binding.progressLayout.beGone()
        binding.directoriesRefreshLayout.isRefreshing = false
        showDirectories(textToSearch)
    }

    /** The folders holding hidden photos, from the folders the gallery scans and the hidden ones. */
    private fun getHiddenPhotoDirectories(): ArrayList<Directory> {
        val fetcher = MediaFetcher(this)
        val folders = LinkedHashSet(fetcher.getFoldersToScan(MediaFetcher.TYPE_IMAGES, true))
        try {
            hiddenDirectoryDao.getAll().mapTo(folders) { it.path }
        } catch (ignored: Exception) {
        }
        val result = ArrayList<Directory>()
        for (folder in folders) {
            val media = fetcher.getFilesFrom(folder, true, false, false, false, false, emptyList(), false, true, emptyMap(), emptyMap())
            val hidden = if (folder.isThisOrParentFolderHidden()) media else media.filter { (it.name ?: "").startsWith('.') }
            if (hidden.isEmpty()) continue
            result.add(Directory().apply {
                this.path = folder
                tmb = hidden[0].path
                name = folder.getFilenameFromPath()
                mediaCnt = hidden.size
                modified = hidden.maxOf { it.modified }
                taken = hidden.maxOf { it.taken }
                size = hidden.sumOf { it.size }
                types = hidden.fold(0) { acc, it -> acc or it.type }
                sortValue = ""
            })
        }
        return getSortedDirectories(result)
    }

    private fun showDirectories(textToSearch: String) {
        val prefix = currentFolderPath
        val shown = ArrayList(directories.filter {
            (prefix.isEmpty() || it.path == prefix || it.path.startsWith("$prefix/")) &&
                    (textToSearch.isEmpty() || (it.name ?: "").contains(textToSearch, true))
        })
        // The folder browsed into opens on a tap; its subfolders are browsed into.
        shown.forEach { it.type = if (it.path == prefix) 1 else 0 }
        val adapter = getDirectoryAdapter()
        if (adapter == null) {
            binding.directoriesGrid.adapter = DirectoryAdapter(
                this, shown, this, binding.directoriesGrid, false, true,
                binding.directoriesRefreshLayout, binding.directoriesFastScroller, ItemClickCallback(this)
            )
        } else {
            adapter.updateDirs(shown)
        }
        binding.directoriesEmptyPlaceholder.text = getString(R.string.no_items_found)
        binding.directoriesEmptyPlaceholder.beVisibleIf(shown.isEmpty())
    }

    fun refreshItems() {
        loadFolder(currentFolderPath, binding.searchEditText.text?.toString() ?: "")
    }

    /** Opens the hidden photos of the folder [path]. */
    fun openItem(path: String) {
        if (SystemClock.elapsedRealtime() - mLastClickTime < mMinDuration) {
            return
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        handleLockedFolderOpening(path) { success ->
            if (success) {
                val intent = Intent(this, MediaActivity::class.java)
                intent.putExtra("skip_authentication", true)
                intent.putExtra("directory", path)
                intent.putExtra("show_only_hidden", true)
                intent.putExtra("get_image_intent", true)
                intent.putExtra("isFromFakeVault", VaultFragment.isFakeVault)
                intent.putExtra("isFromVault", true)
                launchActivityForResult(intent, 2)
            }
        }
    }

    /**
     * Hides the picked photos: each takes a dot name in its own folder (its media row follows),
     * the fake vault records it as its own, and the folders are brought in step.
     */
    fun hideFiles(selectedPathList: List<String>, filterType: Int, hidePhotos: Boolean) {
        val callback = HideFileCallback(filterType, this)
        ensureBackgroundThread {
            selectedPathList.forEach { callback(toggleFileVisibility(it, true)) }
            selectedPathList.map { it.getParentPath() }.distinct().forEach {
                updateFolderVisibility(it, isInclude = true, isExclude = true)
            }
            runOnUiThread {
                dismissProgress()
                MainActivity.isNeedRefresh = true
                VaultFragment.isNeedRefresh = true
                refreshItems()
            }
        }
    }

    /** Puts the hidden photos of the folders [paths] back under their own names, and unhides the hidden folders. */
    fun unhideFiles(paths: List<String>) {
        ensureBackgroundThread {
            val fetcher = MediaFetcher(this)
            for (folder in paths) {
                val media = fetcher.getFilesFrom(folder, true, false, false, false, false, emptyList(), false, true, emptyMap(), emptyMap())
                media.filter { (it.name ?: "").startsWith('.') }.forEach {
                    if (VaultFragment.isFakeVault) {
                        fakeVaultMediumDao.deleteByPath(it.path)
                    }
                    toggleFileVisibility(it.path, false)
                }
                // A hidden folder is listed for all its photos, whatever their names: it is unhidden too.
                if (folder.isHiddenDirectory()) unhideFolder(folder)
                updateFolderVisibility(folder, isInclude = true, isExclude = true)
            }
            runOnUiThread {
                MainActivity.isNeedRefresh = true
                VaultFragment.isNeedRefresh = true
                refreshItems()
            }
        }
    }

    /** Records [path] as a photo or video of the fake vault. */
    fun insertFakeMedia(path: String) {
        ensureBackgroundThread(InsertFakeMediaAction(path, this))
    }

    /** Deletes what is left of [items] and then brings the [folders] in step. */
    fun deleteFilteredFileDirItems(items: ArrayList<FileDirItem>, folders: ArrayList<File>) {
        val callback = HiddenImagesActivityDeleteFilteredFileDirItems1(folders, this, baseConfig.OTGPath)
        val left = items.filter { File(it.path).exists() }
        if (left.isEmpty()) {
            callback(true)
        } else {
            deleteFiles(left, false, callback)
        }
    }

    override fun onFoldersLoaded(folders: ArrayList<File>) {
        val items = ArrayList(folders.map { it.getFileDirItem(this) })
        ensureBackgroundThread(DeleteFoldersAction(items, ArrayList(), this, folders))
    }

    override fun onDirectoriesLoaded(directories: ArrayList<Directory>) {}

    override fun onDataCleared() {
        refreshItems()
    }

    override fun fromActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.fromActivityResult(requestCode, resultCode, data)
        val picked = data?.getStringArrayListExtra("selectedList")
        if (requestCode == REQUEST_PICK_PHOTOS && resultCode == RESULT_OK && picked != null) {
            FromActivityResultAction(Ref.IntRef().apply { element = 1 }, this, Ref.ObjectRef<List<String>>().apply { element = picked }).invoke()
        }
        if (requestCode == 1012 && resultCode == RESULT_OK && !cameraResultHandled) {
            // The photo was written under a dot name in the camera folder: it is hidden already.
            cameraResultHandled = true
            ensureBackgroundThread {
                config.hideImageCountForSubscription += 1
                HideFileCallback(1, this).invoke(capturedImagePath)
                updateFolderVisibility(capturedImagePath.getParentPath(), isInclude = true, isExclude = true)
                runOnUiThread { refreshItems() }
            }
        }
    }
}
