/*
 * Handles the result of a new-folder prompt: the string "dismiss" just clears loading, and
 * otherwise the value is taken as a full folder path. A last path segment without a dot is
 * registered as an included folder, and CreateAlbum is opened. A segment with a dot is rejected
 * with a toast.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import android.content.Intent
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.CreateAlbum
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.gallerytools.commons.extensions.toast
import com.example.jdrodi.network.NetworkHelper
import java.io.File

@Suppress("NAME_SHADOWING")
internal class CreateNewFolderCallback(
    private val fragment: PhotoDirectoryFragment
) : (String) -> Unit {
    override fun invoke(newItem: String) {
        if (newItem == "dismiss") {
            fragment.setLoading(false)
        } else {
            // For example, "/storage/Pictures/Trip" yields "Trip", which passes, while "Trip.2"
            // fails; a value with no slash is used whole.
            val newFolderName = newItem.substringAfterLast("/")
            // a folder name containing a dot is rejected
            if (!newFolderName.matches(Regex("^[^.]*$"))) {
                // Anything already at the rejected path is deleted before the error toast.
                if (File(newItem).exists()) File(newItem).delete()
                fragment.requireActivity().toast(fragment.getString(R.string.error_please_enter_valid_name))
                fragment.setLoading(false)
            } else {
                fragment.requireContext().config.addIncludedFolder(newItem)
                NetworkHelper.refresh(fragment)
                fragment.setLoading(false)
                // Loading is cleared before launching, and the album name repeats the same last
                // segment checked above.
                fragment.startActivity(
                    Intent(
                        fragment.getContext(),
                        CreateAlbum::class.java
                    )
                        .putExtra("FileDir", newItem).putExtra("ViewPager_Position", 0)
                        .putExtra("Album Name", newItem.substringAfterLast("/"))
                )
            }
        }
    }
}
