/*
 * Starts a foreground service and shows what it posts back through the static main-thread handler:
 * message 501 replaces the place list, and 502 ends the progress state. The grid is rebuilt with a
 * new FavouriteAdapter each time it switches between places and one place's photos, and openPlace
 * records which of the two is showing. Selection state is pushed in from outside through
 * updateSelectedMedia and updateSelectionMode, which drive the title and the bottom bar.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.FavouriteAdapter
import com.lanbetec.photo.image.album.viewer.video.adapter.LocationService
import com.lanbetec.photo.image.album.viewer.video.binding.PlaceBinding
import com.lanbetec.photo.image.album.viewer.video.model.placeModle
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import java.io.File

/**
 * Photos by place: starts LocationService, which groups the camera photos by the place their EXIF
 * GPS tags name and posts the groups here (what 501: the places so far, 502: scan done). The grid
 * shows one cell per place; a tap shows that place's photos, back returns to the places.
 */
class PlaceActivity : BaseSimpleActivity() {
    /**
     * The channel the service reaches this screen through; it is set in onCreate and set back to
     * null in onDestroy, so it holds a handler only while a PlaceActivity lives.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var handler: Handler? = null
    }

    lateinit var binding: PlaceBinding
    val places = ArrayList<placeModle>()
    /**
     * Null while the places grid is shown; only showPlace sets it, and back clears it.
     */
    var openPlace: placeModle? = null
        private set
    val selectedMedia = ArrayList<Medium>()
    var isSelecting = false
        private set

    override fun getAppIconIDs() = arrayListOf(R.mipmap.ic_launcher)

    override fun getAppLauncherName(): String = getString(R.string.app_name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlaceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Three columns, matching the cell size of screen width / 3 used when the adapters are
        // built.
        binding.mediaGrid.layoutManager = GridLayoutManager(this, 3)
        binding.imgBack.setOnClickListener { onBackPressed() }
        binding.mediaRefreshLayout.setOnRefreshListener { scan() }
        binding.llBottomOption.visibility = View.GONE
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends
        // the message.
        handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg.what == 501) {
                    @Suppress("UNCHECKED_CAST")
                    showPlaces(ArrayList(msg.obj as List<placeModle>))
                } else if (msg.what == 502) {
                    binding.relTopProgress.visibility = View.GONE
                    binding.mediaRefreshLayout.isRefreshing = false
                    // Rechecked once the scan ends, so the placeholder reflects the final list
                    // even if no 501 message arrived.
                    binding.mediaEmptyTextPlaceholder.visibility = if (places.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
        scan()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler = null
    }

    override fun onBackPressed() {
        // Back first leaves an open place and returns to the places; only from the places grid
        // does it close the screen.
        if (openPlace != null) {
            openPlace = null
            // A copy is passed because showPlaces clears places before adding the list; passing
            // places itself would leave it empty.
            showPlaces(ArrayList(places))
        } else {
            super.onBackPressed()
        }
    }

    private fun scan() {
        binding.relTopProgress.visibility = View.VISIBLE
        binding.tvPleaseWait.setText(R.string.please_wait)
        // A pull-to-refresh also lands here, starting the service again.
        ContextCompat.startForegroundService(this, Intent(this, LocationService::class.java))
    }

    fun showPlaces(list: ArrayList<placeModle>) {
        places.clear()
        places.addAll(list)
        binding.mediaEmptyTextPlaceholder.visibility = if (places.isEmpty()) View.VISIBLE else View.GONE
        // While a place is open, new results still update places but leave its photos on screen;
        // back shows the new list.
        if (openPlace != null) return
        binding.root.findViewById<android.widget.TextView>(R.id.tvTitle).setText(R.string.places)
        val cells = places.mapTo(ArrayList()) {
            // Each place's cell shows its first photo as the thumbnail.
            hashMapOf("image_name" to (it.placeName ?: ""), "path" to it.getFolderDataPath().first())
        }
        // For example, a 1080 px wide screen gives 360f per cell, square.
        val size = resources.displayMetrics.widthPixels / 3f
        // The tapped position indexes places, the same order the cells were mapped from.
        binding.mediaGrid.adapter = FavouriteAdapter(this, cells, size, size) { _, position -> showPlace(places[position]) }
    }

    fun showPlace(place: placeModle) {
        openPlace = place
        binding.root.findViewById<android.widget.TextView>(R.id.tvTitle).text = place.placeName
        val cells = place.getFolderDataPath().mapTo(ArrayList()) {
            hashMapOf("image_name" to File(it).name, "path" to it)
        }
        val size = resources.displayMetrics.widthPixels / 3f
        // Taps on a single photo do nothing here.
        binding.mediaGrid.adapter = FavouriteAdapter(this, cells, size, size) { _, _ -> }
    }

    fun updateSelectedMedia(media: List<Medium>) {
        selectedMedia.clear()
        selectedMedia.addAll(media)
        // The count replaces the title only in selection mode; otherwise only the list is updated.
        if (isSelecting) {
            binding.root.findViewById<android.widget.TextView>(R.id.tvTitle).text =
                getString(R.string.selected_count, selectedMedia.size)
        }
    }

    fun updateSelectionMode(selecting: Boolean) {
        isSelecting = selecting
        // Leaving selection empties it and restores the title to the open place's name, or to the
        // places title when none is open.
        if (!selecting) selectedMedia.clear()
        binding.llBottomOption.visibility = if (selecting) View.VISIBLE else View.GONE
        if (!selecting) {
            binding.root.findViewById<android.widget.TextView>(R.id.tvTitle).text = openPlace?.placeName ?: getString(R.string.places)
        }
    }
}
