/*
 * Base class for media viewer fragments. It builds a multi-line details text for a Medium from the
 * file, a MediaStore query and the image's EXIF data, keeping only the parts switched on in the
 * user's detailsFlags bitmask. It keeps a map of cached views that is emptied when the fragment's
 * view is destroyed, and it records where and when a touch went down. getDetails, getFileDate and
 * getDisplayPath call requireContext, so they need the fragment to be attached.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.gallerytools.commons.extensions.exifCameraModel
import com.gallerytools.commons.extensions.exifDescription
import com.gallerytools.commons.extensions.exifExposure
import com.gallerytools.commons.extensions.formatDateTime
import com.gallerytools.commons.extensions.formatResolution
import com.gallerytools.commons.extensions.formatSize
import com.gallerytools.commons.extensions.getImageResolution
import com.gallerytools.commons.extensions.getLongValue
import com.gallerytools.commons.extensions.isFileAccessible
import com.gallerytools.commons.extensions.isOnSdCard
import com.gallerytools.commons.extensions.toDisplayPath
import java.io.File

abstract class BaseMediaFragment : Fragment() {


    /**
     * Views keyed by Int; clearViewCache empties it, and onDestroyView calls that so no cached
     * view outlives the destroyed view hierarchy.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var touchDownTime = 0L
    private var touchDownX = 0F
    private var touchDownY = 0F
    var listener: Listener? = null

    /**
     * MediaStore stores DATE_MODIFIED in seconds, so it is multiplied by 1000 before formatting;
     * for example 90 becomes 90000 ms. With no matching row it falls back to the file's own
     * lastModified, and it returns an empty string only when the query gives no cursor at all.
     */
    private fun getFileDate(file: File): String {
        val uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(MediaStore.MediaColumns.DATE_MODIFIED)
        val selection = "${MediaStore.MediaColumns.DATA} = ?"
        val selectionArgs = arrayOf(file.absolutePath)

        val cursor =
            requireContext().contentResolver.query(uri, projection, selection, selectionArgs, null)
        return cursor?.use {
            if (it.moveToFirst()) {
                val dateModified = it.getLongValue(MediaStore.MediaColumns.DATE_MODIFIED) * 1000
                dateModified.formatDateTime(requireContext())
            } else {
                file.lastModified().formatDateTime(requireContext())
            }
        } ?: ""
    }

    /**
     * Returns an empty string when the EXIF data cannot be read.
     */
    private fun getGpsCoordinates(path: String): String {
        val exifInterface = try {
            ExifInterface(path)
        } catch (e: Exception) {
            return ""
        }

        var locationGPS = ""
        val latLon = FloatArray(2)
        if (exifInterface.getLatLong(latLon)) {
            locationGPS += "${latLon[0]},  ${latLon[1]}"
        }

        // An altitude of 0.0 is also the default returned when there is none, so a real sea-level
        // altitude is left out too.
        val altitude = exifInterface.getAltitude(0.0)
        if (altitude != 0.0) {
            locationGPS += ",  ${altitude}m"
        }

        // With no latitude or longitude but an altitude of 120, the text is ",  120.0m", and
        // trimming commas and then spaces leaves "120.0m".
        return locationGPS.trim(',').trim()
    }


    /**
     * An override that does not call super leaves viewCache filled after onDestroyView.
     */
    open fun clearViewCache() {
        viewCache.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    } // Method to clear the view cache when the fragment is destroyed

    /**
     * Returns an empty string when the file is not accessible or its EXIF cannot be read, even if
     * only the name or path was requested.
     */
    fun getDetails(medium: Medium): String {
        val file = File(medium.path)

        // The accessibility check runs only while the fragment is attached.
        context?.let {
            if (!it.isFileAccessible(file.absolutePath)) {
                return ""
            }
        }

        // Ensures exactly one trailing slash, so "/sdcard/DCIM" and "/sdcard/DCIM/" both give
        // "/sdcard/DCIM/".
        val parent = file.parent.trimEnd('/') + '/'

        val exif = try {
            ExifInterface(medium.path)
        } catch (e: Exception) {
            return ""
        }

        val sb = StringBuilder()
        val detailsFlags = requireContext().config.detailsFlags

        // Handle each flag by checking for its presence directly
        if (detailsFlags and 1 != 0 && medium.name.isNotEmpty()) {
            sb.appendLine(medium.name)
        }

        if (detailsFlags and 2 != 0 && parent.isNotEmpty()) {
            sb.appendLine(parent)
        }

        if (detailsFlags and 4 != 0) {
            val fileSize = file.length().formatSize()
            if (fileSize.isNotEmpty()) {
                sb.appendLine(fileSize)
            }
        }

        if (detailsFlags and 8 != 0) {
            val imageResolution = requireContext().getImageResolution(file.absolutePath)
            val formattedResolution = imageResolution?.formatResolution()
            if (!formattedResolution.isNullOrEmpty()) {
                sb.appendLine(formattedResolution)
            }
        }

        if (detailsFlags and 0x10 != 0) {
            val fileDate = getFileDate(file)
            if (fileDate.isNotEmpty()) {
                sb.appendLine(fileDate)
            }
        }

        if (detailsFlags and 0x20 != 0) {
            exif.exifDescription(requireContext()).apply {
                if (this.isNotEmpty()) {
                    sb.appendLine(this)
                }
            }
        }

        if (detailsFlags and 0x40 != 0) {
            exif.exifCameraModel().apply {
                if (this.isNotEmpty()) {
                    sb.appendLine(this)
                }
            }
        }

        if (detailsFlags and 0x80 != 0) {
            exif.exifExposure().apply {
                if (this.isNotEmpty()) {
                    sb.appendLine(this)
                }
            }
        }

        if (detailsFlags and 0x800 != 0) {
            getGpsCoordinates(medium.path).apply {
                if (this.isNotEmpty()) {
                    sb.appendLine(this)
                }
            }
        }

        // Trimming removes the newline that follows the last appended line.
        return sb.toString().trim()
    }


    /**
     * Only paths on the SD card are rewritten for display; any other path is returned unchanged.
     */
    fun getDisplayPath(medium: Medium): String {
        return if (context?.isOnSdCard(medium.path) == true) medium.path.toDisplayPath(
            requireContext()
        ) else medium.path
    }

    // Handle the touch events
    protected fun handleTouch(event: MotionEvent) {
        // A down event stores the time and position where the touch started.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { // When the user touches the screen
                touchDownTime = System.currentTimeMillis()
                touchDownX = event.x
                touchDownY = event.y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> { // When the user lifts their finger or cancels the touch event
                val xPos = event.x
                val yPos = event.y
                val currentTime = System.currentTimeMillis()
            }
        }

    }


    /**
     * Callbacks a host attaches through listener for hide, show and click events.
     */
    interface Listener {
        fun onHide()
        fun onShow()
        fun onClick()
    }

}
