/*
 * Runs after the filtered items are deleted from the trash. It drops their database paths when the
 * recycle bin is off and refreshes the stored recycle-bin directory entry and its listing. Then,
 * on the UI thread, it marks the other screens as needing a refresh and closes the trash screen
 * once no items remain.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
import com.lanbetec.photo.image.album.viewer.video.extensions.deleteDBPath
import com.lanbetec.photo.image.album.viewer.video.extensions.directoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.refreshDirectory
import com.lanbetec.photo.image.album.viewer.video.extensions.updateDirectory
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.isHiddenPath
import com.gallerytools.commons.models.FileDirItem
import java.util.ArrayList

class DeleteFilteredFilesAction(
    private val activity: TempTrashActivity,
    private val filtered: ArrayList<FileDirItem>
) : () -> Unit {
    override fun invoke() {
        // With the recycle bin off, the database rows of the deleted files are removed here
        // directly.
        if (!activity.isRecycleBinEnabled()) {
            filtered.forEach {
                activity.deleteDBPath(it.path)
            }
        }
        // Reads filtered[0], so the list must hold at least one item or this throws. Only hidden
        // recycle paths or dot-prefixed names reach the directory update.
        if (activity.getRecyclePath().isHiddenPath() || filtered[0].path.getFilenameFromPath().startsWith(".")) {
            // The update runs only when the directory DAO already holds a folder row for the
            // recycle path.
            activity.directoryDao.getFolder(activity.getRecyclePath())?.let {
                activity.updateDirectory(activity.getRecyclePath(), false, true, true)
                activity.updateDirectory(activity.getRecyclePath(), true, false, true)
            }
        }
        // The two refresh calls pass their two boolean flags in opposite orders, so each call
        // covers the case the other leaves out.
        activity.refreshDirectory(activity.getRecyclePath(), false, true)
        activity.refreshDirectory(activity.getRecyclePath(), true, false)

        // The refresh flags, the adapter and finish() are touched on the UI thread. The items
        // check therefore sees the list after the adapter has refreshed.
        activity.runOnUiThread {
            MainActivity.setNeedsRefresh(true)
            VaultFragment.setNeedsRefresh(true)
            HiddenImagesActivity.setNeedsRefresh(true)
            activity.getMediaAdapter()?.refreshItems()

            // Nothing left to show
            if (TempTrashActivity.items.isEmpty()) {
                activity.deleteTrashMediaAll()
                activity.deleteTempFolder()
                activity.finish()
            }
        }
    }
}
