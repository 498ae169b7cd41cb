/*
 * Loads the hide records of one type on a background thread, from the fake vault's DAO when
 * VaultFragment.isFakeVault is set and from the normal one otherwise, and lists them one per row.
 * The same flag picks the DAO when unhiding. The static isNeedRefresh flag, which other screens
 * raise directly or through RefreshState, makes onResume reload once. Opening a file goes through
 * a FileProvider URI, and VaultFragment.isExternalIntentOpened is raised around the launch.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.gallerytools.commons.extensions.beGone
import com.gallerytools.commons.extensions.beVisible
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.extensions.getMimeType
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.views.MyGridLayoutManager
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.AudioDocFileAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.HiddenAudioDocumentBinding
import com.lanbetec.photo.image.album.viewer.video.extensions.fakeHiddenFilesDao
import com.lanbetec.photo.image.album.viewer.video.extensions.hiddenFilesDao
import com.lanbetec.photo.image.album.viewer.video.extensions.toggleFileVisibility
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.HideFilesDetail
import java.io.File

/**
 * The vault's hidden audio or documents (extra "type": 4 audio, 5 documents, the types the hide
 * records are kept under). A tap opens the file; a long press selects files, which the unhide
 * button gives back their names.
 */
class AllHiddenFileActivity : BaseBindingActivity<HiddenAudioDocumentBinding>() {

    /**
     * The hide-record type codes passed to getFilesByType.
     */
    companion object {
        const val TYPE_AUDIO = 4
        const val TYPE_DOCUMENTS = 5

        /** Set when the hidden files changed elsewhere: the screen reloads on return. */
        @JvmField
        var isNeedRefresh = false

        /** The refresh flag as the delete actions set it. */
        @JvmField
        val refreshState = RefreshState()

        /**
         * The intent to open this screen for one type, TYPE_AUDIO or TYPE_DOCUMENTS.
         */
        fun createIntent(mContext: Context, type: Int): Intent =
            Intent(mContext, AllHiddenFileActivity::class.java).putExtra("type", type)
    }

    /**
     * An object form of the static flag for callers that hold a value; every instance writes the
     * same companion field.
     */
    class RefreshState {
        fun setNeedsRefresh(needed: Boolean) {
            isNeedRefresh = needed
        }
    }

    /**
     * Read from the intent on each access; a missing extra means audio.
     */
    val type: Int get() = intent.getIntExtra("type", TYPE_AUDIO)

    /** The hidden files of this type, as last loaded. */
    var files = ArrayList<HideFilesDetail>()

    private val binding: HiddenAudioDocumentBinding get() = mBinding

    override fun setBinding(): HiddenAudioDocumentBinding =
        HiddenAudioDocumentBinding.inflate(layoutInflater)

    override fun getContext(): Activity = this

    override fun initData() {
        // Any type other than TYPE_DOCUMENTS gets the audio title.
        binding.tvTitle.text = getString(if (type == TYPE_DOCUMENTS) R.string.label_document else R.string.label_audio)
        // One column, so a list.
        binding.directoriesGrid.layoutManager = MyGridLayoutManager(this, 1)
        binding.directoriesRefreshLayout.setOnRefreshListener { loadFiles() }
        loadFiles()
    }

    override fun initActions() {
        binding.imgBack.setOnClickListener(this)
        binding.imgOptHideUnHide.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Cleared before reloading, so one change causes one reload.
        if (isNeedRefresh) {
            isNeedRefresh = false
            loadFiles()
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.imgBack -> onBackPressed()
            R.id.imgOptHideUnHide -> {
                // Before the first load has set an adapter, the button does nothing.
                val adapter = binding.directoriesGrid.adapter as? AudioDocFileAdapter ?: return
                // Selected positions index files, the list the adapter was built from; a position
                // past its end is dropped by getOrNull.
                val paths = adapter.getSelectedItemPositions().mapNotNull { files.getOrNull(it)?.path }
                // The paths are read first, then the action mode is closed.
                adapter.finishActMode()
                unhideFiles(paths)
            }
        }
    }

    /** Reads the hide records of this type (the fake vault's own in fake-vault mode) and lists them. */
    fun loadFiles() {
        binding.llProgress.beVisible()
        ensureBackgroundThread {
            // A DAO failure shows an empty list instead of crashing the background thread.
            val list = try {
                if (VaultFragment.isFakeVault) {
                    fakeHiddenFilesDao.getFilesByType(type)
                } else {
                    hiddenFilesDao.getFilesByType(type)
                }
            } catch (e: Exception) {
                emptyList()
            }
            // The view work is moved back to the UI thread.
            runOnUiThread { showFiles(ArrayList(list)) }
        }
    }

    private fun showFiles(list: ArrayList<HideFilesDetail>) {
        // A result arriving after the screen is destroyed is dropped.
        if (isDestroyed) return
        files = list
        binding.llProgress.beGone()
        binding.directoriesRefreshLayout.isRefreshing = false
        // A new adapter on each load; a tap passes its item, whose path is opened.
        binding.directoriesGrid.adapter = AudioDocFileAdapter(this, list, null, false, false, binding.directoriesGrid, null, false) {
            openFile((it as HideFilesDetail).path)
        }
        binding.directoriesEmptyPlaceholder.text = getString(R.string.no_items_found)
        binding.directoriesEmptyPlaceholder.beVisibleIf(list.isEmpty())
    }

    /** Gives the hidden files [paths] back their names and drops their hide records. */
    fun unhideFiles(paths: List<String>) {
        ensureBackgroundThread {
            paths.forEach {
                // Each path is renamed back first, then its record is deleted from the DAO that
                // matches the current vault mode.
                toggleFileVisibility(it, false)
                if (VaultFragment.isFakeVault) fakeHiddenFilesDao.deleteByPath(it) else hiddenFilesDao.deleteByPath(it)
            }
            // Reloads once, after every path has been handled.
            runOnUiThread { loadFiles() }
        }
    }

    private fun openFile(path: String) {
        // The authority is the package name plus ".fileprovider"; the read-permission flag lets
        // the receiving app open the URI.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(path))
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, path.getMimeType())
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Raised before launching; if startActivity throws, for example because no app handles the
        // type, it is lowered again, so it stays set only when another app was started.
        VaultFragment.isExternalIntentOpened = true
        try {
            startActivity(intent)
        } catch (e: Exception) {
            VaultFragment.isExternalIntentOpened = false
        }
    }
}
