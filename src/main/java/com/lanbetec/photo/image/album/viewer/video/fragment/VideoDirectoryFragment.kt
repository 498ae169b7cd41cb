/*
 * Supplies the video side of the album tab to PhotoDirectoryFragment. It gives the base the
 * broadcast action, the scan task (SaveVideoDirectoryAsynctask), the one-shot refresh flag, the
 * rows read from videoDirectoryDao, the intent extra and the folder removal. readFolders turns
 * each stored VideoDirectory into a Directory, the model the base shows.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import android.content.Context
import android.os.AsyncTask
import com.lanbetec.photo.image.album.viewer.video.asynctask.SaveVideoDirectoryAsynctask
import com.lanbetec.photo.image.album.viewer.video.extensions.videoDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import com.lanbetec.photo.image.album.viewer.video.models.VideoDirectory
import com.lanbetec.photo.image.album.viewer.video.utilities.Broadcasts

/**
 * The video albums tab of the main screen: the folders holding videos, as the video folder scan
 * ([SaveVideoDirectoryAsynctask]) stores them, with their video counts.
 */
class VideoDirectoryFragment : PhotoDirectoryFragment() {

    companion object {
        /** Set by screens that changed videos; the tab scans again when it is next shown. */
        @JvmField
        var isRefreshNeeded = false

        @JvmStatic
        fun setRefreshRequired(required: Boolean) {
            isRefreshNeeded = required
        }
    }

    override fun updateAction() = Broadcasts.videoUpdateAction()

    override fun startScan(): AsyncTask<Void, Void, String> = SaveVideoDirectoryAsynctask(appContext()).execute()

    /**
     * Consumes the request: true once after setRefreshRequired(true), then false until it is set
     * again.
     */
    override fun takeRefreshRequest(): Boolean {
        val asked = isRefreshNeeded
        isRefreshNeeded = false
        return asked
    }

    override fun readFolders(context: Context): ArrayList<Directory> {
        // A failing DAO read is treated as no folders instead of throwing.
        val rows = try {
            context.videoDirectoryDao.getAllDirectories()
        } catch (e: Exception) {
            emptyList<VideoDirectory>()
        }
        // Copies each row field by field into a new Directory, keeping the order the DAO returned.
        return rows.mapTo(ArrayList()) { row ->
            Directory().also {
                it.id = row.id
                it.path = row.path
                it.tmb = row.thumbnail
                it.name = row.name
                it.mediaCnt = row.mediaCnt
                it.modified = row.modified
                it.taken = row.taken
                it.size = row.size
                it.location = row.location
                it.types = row.types
                it.sortValue = row.sortValue
            }
        }
    }

    override val mediaTypeExtra = "get_video_intent"

    override fun forgetFolder(context: Context, path: String) = context.videoDirectoryDao.deleteDirectory(path)
}
