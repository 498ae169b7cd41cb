/*
 * Handles the yes/no answer to a folder-visibility prompt. A single confirmed path clears the
 * hidden filter and, in the main screen, opens that folder. Several confirmed paths are first
 * filtered so that well-known system folders are dropped. The remainder is then handed to
 * `ToggleFoldersVisibility` on a background thread, together with the image and video count refs.
 * A declined prompt only ends hide-folder mode and redraws the list.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
import com.lanbetec.photo.image.album.viewer.video.utilities.cameraPath
import com.lanbetec.photo.image.album.viewer.video.utilities.dcimPath
import com.lanbetec.photo.image.album.viewer.video.utilities.documentsPath
import com.lanbetec.photo.image.album.viewer.video.utilities.downloadPath
import com.lanbetec.photo.image.album.viewer.video.utilities.moviesPath
import com.lanbetec.photo.image.album.viewer.video.utilities.musicPath
import com.lanbetec.photo.image.album.viewer.video.utilities.picturesPath
import com.lanbetec.photo.image.album.viewer.video.utilities.rootPath
import com.lanbetec.photo.image.album.viewer.video.utilities.screenshotsPath
import com.lanbetec.photo.image.album.viewer.video.utilities.trashPath
import com.lanbetec.photo.image.album.viewer.video.utilities.whatsAppPath
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.gallerytools.commons.helpers.ensureBackgroundThread
import java.util.Locale
import kotlin.jvm.internal.Ref

internal class FolderVisibilityCallback(
    private val selectedPaths: ArrayList<String>,
    private val adapter: DirectoryAdapter,
    private val totalImagesCount: Ref.IntRef,
    private val totalVideosCount: Ref.IntRef
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            // With one path there is no filtering, so even a system folder can be opened this way.
            if (selectedPaths.size == 1) {
                // Reset before redrawing so the refreshed list no longer filters hidden folders
                // and no longer points at a current path.
                adapter.activity.config.filterHidden = false
                adapter.activity.config.currentPath = ""
                MainActivity.setHideFolders(false)
                adapter.notifyDataSetChanged()
                // `openFolder` is only reachable on `MainActivity`, so other host activities just
                // get the reset and refresh.
                if (adapter.activity is MainActivity) {
                    (adapter.activity as MainActivity).openFolder(selectedPaths[0])
                }
            } else {
                // Protected system folders are left out
                val newList = ArrayList<String>()
                // Download and root are compared ignoring case. Every other protected path must
                // match exactly, character for character.
                for (path in selectedPaths) {
                    if (path != cameraPath() &&
                        path != screenshotsPath() &&
                        path != whatsAppPath() &&
                        path != trashPath() &&
                        path.lowercase(Locale.ROOT) != downloadPath().lowercase(Locale.ROOT) &&
                        path != dcimPath() &&
                        path != picturesPath() &&
                        path != moviesPath() &&
                        path != musicPath() &&
                        path != documentsPath() &&
                        path.lowercase(Locale.ROOT) != rootPath().lowercase(Locale.ROOT)
                    ) {
                        newList.add(path)
                    }
                }

                // Wrapped in a reference so the background job receives the list through the same
                // holder type it takes.
                val ref = Ref.ObjectRef<ArrayList<String>>().apply { element = newList }

                // Refreshes before either branch, so the list redraws even while background work
                // is still pending.
                adapter.notifyDataSetChanged()
                // The list is empty when every selection was protected, for example only the
                // camera and DCIM paths. Then state is reset with no background job.
                if (ref.element.size == 0) {
                    adapter.activity.config.filterHidden = false
                    adapter.activity.config.currentPath = ""
                    MainActivity.setHideFolders(false)
                } else {
                    ensureBackgroundThread(
                        ToggleFoldersVisibility(
                            ref,
                            adapter,
                            totalImagesCount,
                            totalVideosCount
                        )
                    )
                }
            }
        } else {
            // A declined prompt leaves the config untouched and only leaves hide-folder mode.
            MainActivity.setHideFolders(false)
            adapter.notifyDataSetChanged()
        }
    }
}
