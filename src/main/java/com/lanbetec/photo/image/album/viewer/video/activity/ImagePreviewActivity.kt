/*
 * Keeps the folder's media in mediaItems with currentIndex pointing at the page shown; reloadMedia
 * fills the list on a worker thread and refreshPager puts it into a new MediaPagerAdapter.
 * onPageSelected keeps currentIndex in step with swipes, and every bar action reads the path
 * through currentPath(). Deletes and hides drop the photo from the list at once through
 * removeFromPager while the file work runs in the background, and deletedPaths keeps deleted
 * photos out of later reloads. Favourites are DBAdapter rows keyed by path, so delete and rename
 * update them too.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.PopupMenu
import androidx.viewpager.widget.ViewPager
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.dialogs.RenameItemDialog
import com.gallerytools.commons.extensions.baseConfig
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.rescanPaths
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.MediaPagerAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.ImagePreviewBinding
import com.lanbetec.photo.image.album.viewer.video.database.DBAdapter
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberConfirmDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.copyMoveFilesTo
import com.lanbetec.photo.image.album.viewer.video.extensions.deleteFilesAndRefresh
import com.lanbetec.photo.image.album.viewer.video.extensions.getFileProviderUri
import com.lanbetec.photo.image.album.viewer.video.extensions.moveDeletedMedia
import com.lanbetec.photo.image.album.viewer.video.extensions.setAs
import com.lanbetec.photo.image.album.viewer.video.extensions.toggleFileVisibility
import com.lanbetec.photo.image.album.viewer.video.fragment.BaseMediaFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.PhotoFragment
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher
import java.io.File
import java.io.FileOutputStream

/**
 * Full-screen viewer of the photos of one folder, opened on the photo given as extra "path".
 * Swipe between photos; the bars act on the photo shown: share, edit, hide, delete, favourite,
 * details, page effect, and from "more" rotate, rename, copy, move and set as.
 */
class ImagePreviewActivity : BaseSimpleActivity(), ViewPager.OnPageChangeListener, BaseMediaFragment.Listener {

    private lateinit var binding: ImagePreviewBinding
    /**
     * Favourites table, keyed by file path with type "image", the same rows the favourites screen
     * lists.
     */
    private lateinit var favourites: DBAdapter
    /**
     * Replaced whole on reload, shrunk in place by removeFromPager.
     */
    var mediaItems = ArrayList<Medium>()
    var currentIndex = 0
    /**
     * The folder of the photo opened with; reloads and the empty-folder cleanup use it.
     */
    var directory = ""
    /**
     * Paths deleted on this screen; reloads leave them out even while their files still exist
     * during the background delete.
     */
    val deletedPaths = HashSet<String>()
    /**
     * True when a storage tree URI is stored in the settings.
     */
    val shouldUseTreeUri get() = baseConfig.treeUri.isNotEmpty()
    /**
     * The photo the screen was opened on, used for the first load and to decide hidden mode.
     */
    private var startPath = ""

    override fun getAppIconIDs() = arrayListOf(R.mipmap.ic_launcher)

    override fun getAppLauncherName(): String = getString(R.string.app_name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImagePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        favourites = DBAdapter(this)
        // Takes the "path" extra, else the path of the intent's data URI; neither, or a file that
        // is gone, closes the screen at once.
        startPath = intent.getStringExtra("path") ?: intent.data?.path ?: ""
        if (startPath.isEmpty() || !File(startPath).exists()) {
            finish()
            return
        }
        directory = startPath.getParentPath()
        binding.llBackPressed.setOnClickListener { finish() }
        binding.llShare.setOnClickListener { shareCurrent() }
        // Editing starts at the crop screen with the shown photo's path.
        binding.llEdit.setOnClickListener { startActivity(Intent(this, ImageCropActivity::class.java).putExtra("path", currentPath())) }
        binding.llHide.setOnClickListener { hideCurrent() }
        binding.llDelete.setOnClickListener { deleteCurrent() }
        binding.llMore.setOnClickListener { showMoreMenu(it) }
        binding.ivFavourite.setOnClickListener { toggleFavourite() }
        binding.ivPhotoInfo.setOnClickListener {
            // Details open for the shown photo through the "img_path" extra.
            startActivity(Intent(this, PhotoDetailActivity::class.java).putExtra("img_path", currentPath()))
        }
        binding.ivEffects.setOnClickListener { showEffectsMenu(it) }
        reloadMedia()
    }

    /**
     * Null when the list is empty or the index lies outside it.
     */
    fun currentMedium(): Medium? = mediaItems.getOrNull(currentIndex)

    fun currentPath() = currentMedium()?.path ?: ""

    /**
     * Reads the folder's photos again in the background, keeping the photo shown; opened on a
     * hidden (vault) photo, the folder's hidden photos.
     */
    fun reloadMedia() {
        // Keeps the photo now shown; on the first load that is the start photo.
        val keepPath = currentMedium()?.path ?: startPath
        // Hidden mode is fixed by the start photo's name: opened on ".beach.jpg" only dot-named
        // files are listed, on "beach.jpg" only the others.
        val hidden = startPath.getFilenameFromPath().startsWith(".")
        ensureBackgroundThread {
            val media = MediaFetcher(applicationContext).getFilesFrom(
                directory, true, false, false, false, false, emptyList(), false, hidden, emptyMap(), emptyMap()
            ).filterNot { deletedPaths.contains(it.path) || hidden != it.name.startsWith(".") }
            runOnUiThread {
                // The result is dropped if the screen was destroyed meanwhile.
                if (isDestroyed) return@runOnUiThread
                mediaItems = ArrayList(media)
                // If the kept photo is gone the pager opens on the first one.
                currentIndex = media.indexOfFirst { it.path == keepPath }.coerceAtLeast(0)
                refreshPager()
            }
        }
    }

    /** Puts the current list in a new adapter; the pager shows the current index. */
    fun refreshPager() {
        // With nothing left to show the screen closes.
        if (mediaItems.isEmpty()) {
            finish()
            return
        }
        // Clamps after removals, e.g. index 5 in a list of 5 becomes 4.
        currentIndex = currentIndex.coerceIn(0, mediaItems.size - 1)
        // The listener is off while the adapter and item are set, so this jump does not come back
        // as a page change.
        binding.viewPager.removeOnPageChangeListener(this)
        // A new adapter on each refresh, so removed or renamed items show.
        binding.viewPager.adapter = MediaPagerAdapter(this, supportFragmentManager, mediaItems)
        binding.viewPager.currentItem = currentIndex
        binding.viewPager.addOnPageChangeListener(this)
        updateTitleAndCounter()
    }

    private fun updateTitleAndCounter() {
        val medium = currentMedium() ?: return
        // The window title is the file name.
        title = medium.path.getFilenameFromPath()
        // Shown 1-based, e.g. "3" beside a total of "12".
        binding.tvCurrentImg.text = (currentIndex + 1).toString()
        binding.tvTotalImg.text = mediaItems.size.toString()
        // The heart is selected when a favourites row exists for the path.
        binding.ivFavourite.isSelected = favourites.getSingleFavData(medium.path) != null
    }

    override fun onPageSelected(position: Int) {
        currentIndex = position
        updateTitleAndCounter()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * A tap on the photo shows or hides both bars together.
     */
    override fun onClick() {
        val visible = binding.rlToolBar.visibility == View.VISIBLE
        if (visible) onHide() else onShow()
    }

    override fun onHide() {
        binding.rlToolBar.visibility = View.GONE
        binding.llBottomActions.visibility = View.GONE
    }

    override fun onShow() {
        binding.rlToolBar.visibility = View.VISIBLE
        binding.llBottomActions.visibility = View.VISIBLE
    }

    private fun shareCurrent() {
        val path = currentPath()
        if (path.isEmpty()) return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, getFileProviderUri(path))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, getString(R.string.i9_share)))
    }

    private fun toggleFavourite() {
        val path = currentPath()
        if (path.isEmpty()) return
        // A row for the path means favourite, so the tap removes it; otherwise it adds one with
        // type "image", which the favourites screen lists.
        if (favourites.getSingleFavData(path) != null) {
            favourites.deleteFavDetails(path)
        } else {
            favourites.saveFavouriteData(null, "image", path)
        }
        updateTitleAndCounter()
    }

    /** Hides the photo (a dot before its name) and drops it from the pager. */
    private fun hideCurrent() {
        val path = currentPath()
        if (path.isEmpty()) return
        // The file work runs off the UI thread; the photo leaves the pager only after it.
        ensureBackgroundThread {
            toggleFileVisibility(path, true)
            HideFileAction(true, this, path).invoke()
            OnClickAction(this).invoke()
            runOnUiThread { removeFromPager(path) }
        }
    }

    /**
     * Asks as the album screen does, then moves the photo to its bin (the recover trash, or the
     * recycle bin for the vault's) while the bins are on, else deletes it; it leaves the pager at
     * once, the file goes in the background.
     */
    private fun deleteCurrent() {
        val path = currentPath()
        if (path.isEmpty()) return
        val name = path.getFilenameFromPath()
        // Dot-named (vault) photos get the vault-bin question, the others the recover-bin one,
        // with the name quoted into it.
        val question = if (name.startsWith(".")) R.string.msg_move_vault_trash else R.string.msg_move_recover_trash
        DeleteWithRememberConfirmDialog(this, String.format(getString(question), "\"$name\"")) { confirmed ->
            if (!confirmed) return@DeleteWithRememberConfirmDialog
            val fileDirItem = FileDirItem(path, name)
            // Recorded before removal so a reload already running leaves it out too.
            deletedPaths.add(path)
            removeFromPager(path)
            // The favourites row goes with the photo.
            favourites.deleteFavDetails(path)
            if (config.useRecycleBin) {
                // Both the bin move and the plain delete report to DeleteConfirmedCallback for
                // this item.
                moveDeletedMedia(arrayListOf(path), false, DeleteConfirmedCallback(this, fileDirItem))
            } else {
                deleteFilesAndRefresh(fileDirItem, false, true, DeleteConfirmedCallback(this, fileDirItem))
            }
        }
    }

    private fun removeFromPager(path: String) {
        val index = mediaItems.indexOfFirst { it.path == path }
        if (index == -1) return
        mediaItems.removeAt(index)
        // Keeps the same photo in view when an earlier one goes: 5 items, current 3, index 1
        // removed gives current 2. Removing the current one shows the next, or the previous when
        // it was last: current 4 of 5 removed gives current 3. Removing the only item gives -1,
        // and refreshPager then closes the screen.
        if (currentIndex > index || currentIndex >= mediaItems.size) currentIndex--
        refreshPager()
    }

    /** After the last photo of the folder is gone, an empty folder goes too. */
    fun onFileDeleted() {
        // Only when the pager list is empty and the delete-empty-folders setting is on.
        if (mediaItems.isEmpty() && config.deleteEmptyFolders) {
            val folder = FileDirItem(directory, directory.getFilenameFromPath(), true)
            ensureBackgroundThread { DeleteDirectoryIfEmptyAction(folder, this).invoke() }
        }
    }

    /** Turns the photo a quarter clockwise and writes it over the file in its own format. */
    fun rotateAndSave() {
        val path = currentPath()
        if (path.isEmpty()) return
        ensureBackgroundThread {
            // A file that does not decode is left untouched.
            val bitmap = BitmapFactory.decodeFile(path) ?: return@ensureBackgroundThread
            // A 90-degree turn swaps width and height; filtering smooths the resampling.
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(90f) }, true)
            val format = when {
                path.endsWith(".png", true) -> Bitmap.CompressFormat.PNG
                path.endsWith(".webp", true) -> Bitmap.CompressFormat.WEBP
                // Bitmap has no GIF or HEIF output, so these files are left as they are; any other
                // extension, .jpg included, is written as JPEG.
                path.endsWith(".gif", true) || path.endsWith(".heic", true) || path.endsWith(".heif", true) -> return@ensureBackgroundThread
                else -> Bitmap.CompressFormat.JPEG
            }
            // Overwrites the file at full quality; the rescan then lets the media store see the
            // change.
            FileOutputStream(path).use { rotated.compress(format, 100, it) }
            rescanPaths(arrayListOf(path))
            runOnUiThread {
                // Reloads the shown page if its fragment is cached and is a PhotoFragment.
                val page = (binding.viewPager.adapter as? MediaPagerAdapter)?.getCachedFragment(currentIndex)
                (page as? PhotoFragment)?.loadImage()
            }
        }
    }

    private fun renameCurrent() {
        val oldPath = currentPath()
        if (oldPath.isEmpty()) return
        RenameItemDialog(this, oldPath) { newPath ->
            ensureBackgroundThread(RenameFileAction(this, oldPath, newPath))
            currentMedium()?.apply {
                path = newPath
                name = newPath.getFilenameFromPath()
            }
            // Moves the favourites row from the old path to the new one.
            favourites.updateFavData(newPath, oldPath)
            updateTitleAndCounter()
        }
    }

    private fun copyMoveTo(isCopyOperation: Boolean) {
        val path = currentPath()
        if (path.isEmpty()) return
        val items = arrayListOf(FileDirItem(path, path.getFilenameFromPath()))
        // One item, the shown photo; CopyMoveToCallback gets its path and whether this is a copy.
        copyMoveFilesTo(items, isCopyOperation, CopyMoveToCallback(path, this, isCopyOperation))
    }

    private fun showMoreMenu(anchor: View) {
        val popup = PopupMenu(this, anchor)
        // String resource ids double as menu item ids, so the click handler matches on the same
        // values.
        val items = listOf(R.string.i9_rotate, R.string.i9_rename, R.string.i9_copy_to, R.string.i9_move_to, R.string.i9_set_as)
        items.forEach { popup.menu.add(Menu.NONE, it, Menu.NONE, it) }
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.string.i9_rotate -> rotateAndSave()
                R.string.i9_rename -> renameCurrent()
                R.string.i9_copy_to -> copyMoveTo(true)
                R.string.i9_move_to -> copyMoveTo(false)
                R.string.i9_set_as -> setAs(currentPath())
            }
            true
        }
        popup.show()
    }

    /** Picks how pages change; the choice is kept in the settings. */
    private fun showEffectsMenu(anchor: View) {
        val popup = PopupMenu(this, anchor)
        // Item ids are positions in PAGE_EFFECTS; the linked map keeps insertion order, so
        // elementAt below maps an id back to the same name.
        PAGE_EFFECTS.keys.forEachIndexed { i, name -> popup.menu.add(Menu.NONE, i, i, name) }
        popup.setOnMenuItemClickListener {
            val name = PAGE_EFFECTS.keys.elementAt(it.itemId)
            config.setPageTransformerName(name)
            // A new transformer from the class's no-argument constructor; true reverses the pages'
            // drawing order.
            binding.viewPager.setPageTransformer(true, PAGE_EFFECTS.getValue(name).newInstance())
            true
        }
        popup.show()
    }

    companion object {
        /**
         * Menu names in order, each with its ViewPager transformer class.
         */
        private val PAGE_EFFECTS = linkedMapOf(
            "Standard" to com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.DefaultTransformer::class.java,
            "Accordion" to com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.AccordionTransformer::class.java,
            "CubeOut" to com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.CubeOutTransformer::class.java,
            "DepthPage" to com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.DepthPageTransformer::class.java,
            "FlipHorizontal" to com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.FlipHorizontalTransformer::class.java,
            "ZoomOut" to com.lanbetec.photo.image.album.viewer.video.viewpagertransformers.ZoomOutTranformer::class.java
        )
    }
}
