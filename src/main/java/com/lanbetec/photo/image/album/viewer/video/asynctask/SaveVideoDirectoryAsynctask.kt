/*
 * Scans video folders in the background and stores each non-empty folder's directory entry and
 * media, following the same flow as the photo task but with videoDirectoryDao. Folders come from
 * MediaFetcher with type 2, and fetched media has type 4 items removed before the empty check.
 * Each Directory gets its thumbnail set from the first remaining item and its media count set from
 * the filtered list before a save thread stores it. The save threads share count and broadcast a
 * video update after more than 5 folders; all threads are joined before onPostExecute sends the
 * final broadcast. The companion flag is changed only through setScanned.
 */
package com.lanbetec.photo.image.album.viewer.video.asynctask

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.extensions.createDirectory
import com.lanbetec.photo.image.album.viewer.video.extensions.excludedFolders
import com.lanbetec.photo.image.album.viewer.video.extensions.hiddenFolders
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.removeFromCache
import com.lanbetec.photo.image.album.viewer.video.extensions.scanFolder
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.videoDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.Broadcasts
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher

public class SaveVideoDirectoryAsynctask(val context: Context) : AsyncTask<Void, Void, String>() {
    val tag = SaveVideoDirectoryAsynctask::class.java.simpleName
    /**
     * Incremented per saved folder in doInBackground; the save threads reset it to 0 once it
     * exceeds 5.
     */
    var count = 0
    companion object {
        private var scanCompleted = false

        fun setScanned(scanned: Boolean){
            scanCompleted = scanned
        }

        /**
         * Unlike the photo version, it inserts media for every folder, including recycle_bin. A
         * failed or null directory insert is only logged and the media insert still runs; with
         * count at 6, the first thread here resets it and broadcasts.
         */
        @SuppressLint("NewApi")
        private fun saveDirectory(
            asynctask: SaveVideoDirectoryAsynctask,
            newDir: Directory?,
            newMedia: List<Medium>
        ) {
            try {
                asynctask.context.videoDirectoryDao.insertDirectory(newDir!!.videoDbEntry)
            } catch (e: Exception) {
                try {
                    asynctask.tag
                    e.printStackTrace()
                    e.printStackTrace()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    return
                }
            }
            try {
                asynctask.tag

                asynctask.context.mediaDB.insertAll(newMedia)
                if (asynctask.count > 5) {
                    asynctask.count = 0
                    LocalBroadcastManager.getInstance(asynctask.context!!)
                        .sendBroadcast(Intent().setAction(Broadcasts.videoUpdateAction()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    init {
        // Constructs a MediaFetcher and discards it; doInBackground makes its own instance.
        MediaFetcher(context)

    }

    override fun doInBackground(vararg params: Void): String {
        val newDirs: ArrayList<Directory> = ArrayList<Directory>()
        val saveThreads = ArrayList<Thread>()
        val mediaFetcher = MediaFetcher(context)
        val hidden = context.getString(R.string.hidden)
        val folderInfos = context.config().folderInfos()
        val hiddenSet = context.config().hiddenSet()
        val excludedFolders = context.excludedFolders()
        context.config().resetCounts()
        val shouldShowHidden = context.config().mediaFlags() and 4 != 0
        val allowedHiddenFolders = context.hiddenFolders()
        val affectedFolderPaths = ArrayList<String>()
        val lastModifieds = mediaFetcher.getLastModifieds()
        val dateTakens = mediaFetcher.getDateTakens()

        // Type 2 here versus 1 in the photo task; the list must be mutable for the additions
        // below.
        val folders = mediaFetcher.getFoldersToScan(2, false)
        folders.add("favorites")
        if (context.config().showRecycleBin()) {
            folders.add("recycle_bin")
        } else {
            folders.remove("recycle_bin")
        }
        for (folder in folders) {
            val directoryFlags: Int = context.config().folderFlags(folder)
            val protectionType: Int = context.config().folderProtection(folder)
            // True if mediaFlags bit 8, the folder's bit 8, or protection bit 4 or 0x80 is set.
            val shouldShowHiddenFolder = context.config()
                .mediaFlags() and 8 != 0 || directoryFlags and 8 != 0 || protectionType and 4 != 0 || protectionType and 0x80 != 0
            // Same scheme with bit 2 and protection bits 2 or 0x40.
            val shouldShowSelfHidden = context.config()
                .mediaFlags() and 2 != 0 || directoryFlags and 2 != 0 || protectionType and 2 != 0 || protectionType and 0x40 != 0
            // The second and third arguments are the reverse of the photo task's call.
            var media = mediaFetcher.getFilesFrom(
                folder,
                false,
                true,
                shouldShowHiddenFolder,
                shouldShowSelfHidden,
                shouldShowHidden,
                allowedHiddenFolders,
                false,
                false,
                lastModifieds,
                dateTakens
            )

            // Filtering happens before the empty check, so a folder holding only type 4 items is
            // treated as empty and its entry is deleted.
            media = media.filter { medium -> medium.type != 4 } as ArrayList<Medium>
            if (media.isEmpty()) {
                try {
                    // If deletion throws, the folder is skipped; no save thread is started either
                    // way.
                    context.videoDirectoryDao.deleteDirectory(folder)

                } catch (e: Exception) {
                    continue
                }
            } else {
                // Cached items from an earlier scan that are no longer in the filtered media are
                // evicted by path; non-Medium items and null paths are skipped.
                context.scanFolder(folder){
                    for (item in it){
                        if (!media.contains(item)){
                            val path = (item as? Medium)?.path
                            if (path != null) {
                                context.removeFromCache(path)
                            }
                        }
                    }
                } // delete old cache

                val newDir: Directory =
                    context.createDirectory(
                        folder,
                        media,
                        folderInfos,
                        hidden,
                        hiddenSet,
                        shouldShowHidden,
                        excludedFolders
                    )
                // media is non-empty in this branch, so media[0] exists. With 7 fetched items of
                // which 2 are type 4, the count becomes 5.
                newDir.setThumbnail(media[0].path)
                newDir.setMediaCount(media.size)
                newDirs.add(newDir)
                count++
                val asynctask = this

                // Adding the thread before starting it makes no difference, since the join loop
                // runs only after the folder loop ends.
                val saveThread = Thread{ saveDirectory(asynctask, newDir, media)}
                saveThreads.add(saveThread)
                saveThread.start()

            }
        }

        // Waits for every save thread before the task can finish.
        for (saveThread in saveThreads) {
            saveThread.join()
        }
        return ""

    }

    override fun onPostExecute(media: String) {
        super.onPostExecute(media)
        // Sends the final video refresh after the save threads have finished writing.
        LocalBroadcastManager.getInstance(context!!)
            .sendBroadcast(Intent().setAction(Broadcasts.videoUpdateAction()))

    }

}
