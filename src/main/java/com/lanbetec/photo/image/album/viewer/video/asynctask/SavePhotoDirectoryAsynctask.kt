/*
 * Scans photo folders in the background and writes each non-empty folder's directory entry and its
 * media to the database. doInBackground gets the folder list from MediaFetcher, adds favorites
 * and, depending on the setting, recycle_bin, then for each folder works out visibility flags and
 * fetches its media. An empty folder has its stored entry deleted; otherwise stale cache items are
 * evicted, a Directory is built, and a thread running saveDirectory is started. The threads share
 * the task's count, which saveDirectory resets after more than 10 to send an intermediate refresh
 * broadcast, and all threads are joined before onPostExecute sets the companion flag and
 * broadcasts.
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
import com.lanbetec.photo.image.album.viewer.video.extensions.photoDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.removeFromCache
import com.lanbetec.photo.image.album.viewer.video.extensions.scanFolder
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.Broadcasts
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher

public class SavePhotoDirectoryAsynctask(val context: Context) :
    AsyncTask<Void, Void, String>() {
    val tag = SavePhotoDirectoryAsynctask::class.java.simpleName
    /**
     * Incremented once per saved folder in doInBackground, then read and reset to 0 by the save
     * threads when it exceeds 10.
     */
    var count = 0

    companion object {
        /**
         * Held in the companion, so it is shared by every task instance; nothing in this class
         * sets it back to false.
         */
        private var  scanCompleted = false
        fun isScanCompleted():Boolean{
            return scanCompleted
        }
        /**
         * Runs on its own thread per folder. A failed directory insert, including a null newDir,
         * is only logged and the media insert still runs; the return is reached only if printing
         * the trace itself throws. For example, once 11 folders are counted, the first thread to
         * get here sees 11 > 10, resets count and broadcasts.
         */
        @SuppressLint("NewApi")
        private fun saveDirectory(
            asynctask: SavePhotoDirectoryAsynctask,
            newDir: Directory?,
            folder: String,
            newMedia: ArrayList<Medium>
        ) {
            try {
                asynctask.context.photoDirectoryDao.insertHiddenFolder(newDir!!.dbEntry)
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
                // Media for recycle_bin is never inserted into mediaDB, though its directory entry
                // still is.
                if (folder != "recycle_bin") {
                    asynctask.context.mediaDB.insertAll(newMedia)
                }
                if (asynctask.count > 10) {
                    asynctask.count = 0
                    LocalBroadcastManager.getInstance(asynctask.context!!)
                        .sendBroadcast(Intent().setAction(Broadcasts.photoUpdateAction()))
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
        // Settings are read once here and reused for every folder in the loop.
        val folderInfos = context.config().folderInfos()
        val hiddenSet = context.config().hiddenSet()
        val excludedFolders = context.excludedFolders()
        context.config().resetCounts()
        val shouldShowHidden = context.config().mediaFlags() and 4 != 0
        val allowedHiddenFolders = context.hiddenFolders()
        val affectedFolderPaths = ArrayList<String>()
        val lastModifieds = mediaFetcher.getLastModifieds()
        val dateTakens = mediaFetcher.getDateTakens()
        // The list must be mutable, since favorites and recycle_bin are added or removed below.
        val folders = mediaFetcher.getFoldersToScan(1, false)
        folders.add("favorites")
        // recycle_bin is removed when the setting is off, in case the fetched list already holds
        // it.
        if (context.config().showRecycleBin()) {
            folders.add("recycle_bin")
        } else {
            folders.remove("recycle_bin")
        }

        for (folder in folders) {
            val directoryFlags: Int = context.config().folderFlags(folder)
            val protectionType: Int = context.config().folderProtection(folder)
            // True if mediaFlags bit 8, the folder's bit 8, or protection bit 4 or 0x80 is set;
            // e.g. mediaFlags 0 with directoryFlags 8 gives true.
            val shouldShowHiddenFolder = context.config()
                .mediaFlags() and 8 != 0 || directoryFlags and 8 != 0 || protectionType and 4 != 0 || protectionType and 0x80 != 0
            // Same scheme with mediaFlags and folder bit 2 and protection bits 2 or 0x40.
            val shouldShowSelfHidden = context.config()
                .mediaFlags() and 2 != 0 || directoryFlags and 2 != 0 || protectionType and 2 != 0 || protectionType and 0x40 != 0
            val media = mediaFetcher.getFilesFrom(
                folder,
                true,
                false,
                shouldShowHiddenFolder,
                shouldShowSelfHidden,
                shouldShowHidden,
                allowedHiddenFolders,
                false,
                false,
                lastModifieds,
                dateTakens
            )
            // If deletion throws, the folder is skipped; in both cases no save thread is started
            // for it.
            if (media.isEmpty()) {
                try {
                    context.photoDirectoryDao.deleteHiddenFolder(folder)
                } catch (e: Exception) {
                    continue
                }
            } else {

                // Items scanned earlier for this folder but missing from the fresh media list are
                // evicted from the cache by path; non-Medium items and null paths are skipped.
                context.scanFolder(folder){
                    for (item in it){
                        if (!media.contains(item)){
                            val path = (item as? Medium)?.path
                            if (path != null) {
                                context.removeFromCache(path)
                            }
                        }
                    }
                    } // delete cache

                val newDir: Directory =
                    context.createDirectory(
                        folder, media, folderInfos, hidden, hiddenSet, shouldShowHidden,
                        excludedFolders
                    )
                newDirs.add(newDir)
                count++
                val asynctask = this
                // Each folder saves on its own thread, so inserts for different folders run
                // concurrently.
                val saveThread = Thread { saveDirectory(asynctask, newDir, folder, media) }
                saveThread.start()
                saveThreads.add(saveThread)
            }
        }

        // Waits for every save thread before returning, so the task does not finish while inserts
        // are still running.
        for (saveThread in saveThreads) {
            saveThread.join()
        }
        return ""
    }

    override fun onPostExecute(media: String) {
        super.onPostExecute(media)
        // This is set after every save thread has finished, so the database writes are done
        // when it becomes true.
        scanCompleted = true
        // Sent whatever count is, so listeners refresh even when 10 or fewer folders were saved.
        LocalBroadcastManager.getInstance(context!!)
            .sendBroadcast(Intent().setAction(Broadcasts.photoUpdateAction()))
    }
}
