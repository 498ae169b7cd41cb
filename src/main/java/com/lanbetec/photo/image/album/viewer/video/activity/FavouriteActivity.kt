/*
 * Shows the favourite photos in a three-column grid and lets the user mark some to unfavourite or
 * share. refreshItems is the one loader: it rereads the favourites table, keeps rows whose file is
 * on disk, trims the marks to what is left and sets a new adapter whose tap handler toggles marks.
 * Selection state lives in isSelecting and selectedPaths; updateSelectionMode changes both and,
 * once a grid exists, reloads it, while showSelectionCount keeps the title in step. Both bottom
 * actions work on selectedPaths and do nothing while it is empty.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.FavouriteAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.ActivityFavouriteBinding
import com.lanbetec.photo.image.album.viewer.video.database.DBAdapter
import com.lanbetec.photo.image.album.viewer.video.dialog.UnfavouriteConfirmDialog
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import java.io.File

/**
 * The favourite photos: the rows of the favourites table (DBAdapter, type "image") whose file
 * still exists. A tap marks a photo while selecting (the options button starts selecting); the
 * bottom bar unfavourites or shares the marked photos. MediaAdapter hands its own selection over
 * through updateSelectedMedia/updateSelectionMode and asks for a reload with refreshItems().
 */
class FavouriteActivity : BaseSimpleActivity() {
    lateinit var binding: ActivityFavouriteBinding
    /**
     * Each row holds "image_name" (the file name) and "path"; the tap handler indexes it by grid
     * position, and refreshItems clears and refills it in place before each new adapter is set.
     */
    val favourites = ArrayList<HashMap<String, String>>()
    /**
     * Absolute paths of the marked photos; a linked set keeps the order of marking, which is the
     * order the shared files go out in, and ignores a second add of the same path.
     */
    val selectedPaths = LinkedHashSet<String>()
    /**
     * Only updateSelectionMode changes this; taps mark photos only while it is true.
     */
    var isSelecting = false
        private set

    override fun getAppIconIDs() = arrayListOf(R.mipmap.ic_launcher)

    override fun getAppLauncherName(): String = getString(R.string.app_name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFavouriteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.findViewById<android.widget.TextView>(R.id.tvTitle).setText(R.string.favourites)
        binding.tvHideUnHideText.setText(R.string.unfavourite)
        binding.mediaGrid.layoutManager = GridLayoutManager(this, 3)
        binding.imgBack.setOnClickListener { onBackPressed() }
        // The options button toggles selecting; leaving it drops the marks.
        binding.root.findViewById<View>(R.id.imgOptions).setOnClickListener { updateSelectionMode(!isSelecting) }
        binding.root.findViewById<View>(R.id.imgRefresh).setOnClickListener { refreshItems() }
        binding.mediaRefreshLayout.setOnRefreshListener { refreshItems() }
        binding.llHideOpt.setOnClickListener { unfavouriteSelected() }
        binding.llShareOpt.setOnClickListener { shareSelected() }
        // No grid adapter exists yet, so this only hides the bottom bar and sets the title;
        // refreshItems then builds the grid.
        updateSelectionMode(false)
        refreshItems()
    }

    override fun onBackPressed() {
        // While selecting, back only leaves selection mode; a second back closes the screen.
        if (isSelecting) updateSelectionMode(false) else super.onBackPressed()
    }

    /**
     * Rebuilt from the database on every call; favourites whose file is gone are skipped here, not
     * removed from the table.
     */
    fun refreshItems() {
        favourites.clear()
        DBAdapter(this).getFavData("image").use { cursor ->
            val column = cursor.getColumnIndexOrThrow("path")
            while (cursor.moveToNext()) {
                val path = cursor.getString(column)
                if (File(path).exists()) {
                    favourites.add(hashMapOf("image_name" to File(path).name, "path" to path))
                }
            }
        }
        // After a reload the marks hold only listed paths, so the count and the share list match
        // the grid; e.g. three marked, one file deleted elsewhere, leaves two.
        selectedPaths.retainAll(favourites.map { it["path"] }.toSet())
        // Cells are square, a third of the screen width each, matching the three columns; on a
        // 1080 px wide screen that is 360 px.
        val size = resources.displayMetrics.widthPixels / 3f
        binding.mediaGrid.adapter = FavouriteAdapter(this, favourites, size, size) { view, position ->
            if (isSelecting) {
                val path = favourites[position]["path"]!!
                // remove returns false when the path was not marked, so one tap marks and the next
                // unmarks.
                if (!selectedPaths.remove(path)) selectedPaths.add(path)
                // A marked cell is drawn at half opacity.
                view.alpha = if (path in selectedPaths) 0.5f else 1f
                showSelectionCount()
            }
        }
        // The empty-state text shows only when no favourite file was found.
        binding.mediaEmptyTextPlaceholder.visibility = if (favourites.isEmpty()) View.VISIBLE else View.GONE
        // Stops the pull-to-refresh spinner, whichever trigger called this.
        binding.mediaRefreshLayout.isRefreshing = false
        showSelectionCount()
    }

    fun updateSelectedMedia(media: List<Medium>) {
        selectedPaths.clear()
        // The selection is replaced, not merged, by the paths of the given media.
        media.mapTo(selectedPaths) { it.path }
        showSelectionCount()
    }

    fun updateSelectionMode(selecting: Boolean) {
        isSelecting = selecting
        // Leaving selection mode drops every mark.
        if (!selecting) selectedPaths.clear()
        binding.llBottomOption.visibility = if (selecting) View.VISIBLE else View.GONE
        // Once a grid adapter exists the whole list is reloaded and a new adapter set; before the
        // first load only the title is updated.
        if (::binding.isInitialized && binding.mediaGrid.adapter != null) refreshItems() else showSelectionCount()
    }

    private fun showSelectionCount() {
        val title = binding.root.findViewById<android.widget.TextView>(R.id.tvTitle)
        // While selecting the title shows how many paths are marked, otherwise the screen name.
        if (isSelecting) title.text = getString(R.string.selected_count, selectedPaths.size) else title.setText(R.string.favourites)
    }

    private fun unfavouriteSelected() {
        if (selectedPaths.isEmpty()) return
        // The rows are deleted only on confirm; leaving selection mode afterwards reloads the grid
        // without them.
        UnfavouriteConfirmDialog(this) { confirmed ->
            if (confirmed) {
                val db = DBAdapter(this)
                // Each marked path's favourites row is removed through the same DBAdapter.
                selectedPaths.forEach { db.deleteFavDetails(it) }
                updateSelectionMode(false)
            }
        }
    }

    private fun shareSelected() {
        if (selectedPaths.isEmpty()) return
        // One ACTION_SEND_MULTIPLE carries every marked photo, in marking order.
        val uris = ArrayList<Uri>(selectedPaths.map {
            // Content URIs come from the app's FileProvider under the authority
            // "<package>.provider"; the read-grant flag lets the receiving app open them.
            FileProvider.getUriForFile(this, "$packageName.provider", File(it))
        })
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }
}
