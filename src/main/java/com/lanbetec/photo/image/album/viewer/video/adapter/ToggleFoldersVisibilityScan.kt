/*
 * Reloads one folder's media after a visibility change and pushes the result into the database and
 * the adapter. It reads the folder's cached media, then drops the folder's cache rows from the
 * vault store or the directory store, chosen by VaultFragment.isVault. The new list is then the
 * cached list itself in vault mode, or otherwise a fresh fetch minus anything already cached. SD
 * card paths hand that list to the adapter through updateFolderMedia; other paths get a media
 * scan, per-medium inserts and a UI refresh.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.media.MediaScannerConnection
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.directoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.fakeVaultMediumDao
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.updateFolderMedia
import com.lanbetec.photo.image.album.viewer.video.extensions.updateMediaPath
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher
import com.gallerytools.commons.extensions.isSdCardPath
import com.gallerytools.commons.helpers.ensureBackgroundThread
import kotlin.jvm.internal.Ref

internal class ToggleFoldersVisibilityScan(
    private val fakeMedia: Ref.ObjectRef<ArrayList<Medium>>,
    private val adapter: DirectoryAdapter,
    private val path: String,
    private val newMedia: Ref.ObjectRef<ArrayList<Medium>>,
    private val item: String
) : () -> Unit {
    override fun invoke() {
        // This snapshot is taken before the cache rows are deleted below; later it becomes either
        // the result (vault mode) or the exclusion set.
        fakeMedia.element = adapter.activity.mediaDB.getByFolder(path) as ArrayList<Medium>
        // Vault mode works on fakeVaultMediumDao and the album's media; outside it, the directory
        // entry is deleted unconditionally.
        if (VaultFragment.isVault) {
            val deletedMedia = adapter.activity.mediaDB.getByAlbum(path) as ArrayList<Medium>
            // the path is only dropped when none of its media carries a deletion timestamp
            if (!deletedMedia.any { it.deletedTS > 0L })
                adapter.activity.fakeVaultMediumDao.deleteByPath(path)
        } else {
            adapter.activity.directoryDao.deleteFolder(path)
        }
        if (VaultFragment.isVault) {
            newMedia.element = fakeMedia.element
        } else {
            val mediaFetcher = MediaFetcher(adapter.activity)
            var folderGrouping = adapter.activity.config.getFolderGrouping(path)
            val fileProtection = adapter.activity.config.getFolderProtection(path)
            var getProperFileCACHE = false
            var getProperFileVAULT = false
            var getProperFileSANDBOX = false
            var getReversePreference: Boolean = adapter.activity.config.isSortingReversed

            // The flags come from bit tests: for example, folderGrouping 6 (4 | 2) sets both the
            // cache flag and the vault flag, and fileProtection 8 alone sets only the cache flag.
            if (fileProtection and 8 != 0 || folderGrouping and 4 != 0 || folderGrouping and 0x80 != 0) {
                getProperFileCACHE = true
            }
            if (fileProtection and 2 != 0 || folderGrouping and 2 != 0 || folderGrouping and 0x40 != 0) {
                getProperFileVAULT = true
            }
            // The sandbox flag comes only from protection bit 4, never from the grouping value.
            if (fileProtection and 4 != 0) {
                getProperFileSANDBOX = true
            }

            // Each map is fetched only when its flag is set; otherwise an empty map is passed to
            // fetchMedia.
            val files = if (getProperFileVAULT) {
                mediaFetcher.getLocalMap()
            } else {
                HashMap<String, Long>()
            }

            val excludedFiles = if (getProperFileCACHE) {
                mediaFetcher.getExcludedMap()
            } else {
                HashMap<String, Long>()
            }

            // The fetch uses item as its path while the cache reads and deletes use path;
            // ToggleFoldersVisibilityConfirm passes the same string for both.
            newMedia.element = mediaFetcher.fetchMedia(
                path = item,
                isCompress = false,
                isCamera = false,
                getProperFileCACHE,
                getProperFileVAULT,
                getProperFileSANDBOX,
                tmpCameraPaths = ArrayList(),
                getReversePreference,
                getAllVisibleMedia = true,
                visibleFiles = files,
                excludedFiles = excludedFiles
            )

            // Fetched media whose path was already cached are dropped, so fetching a, b and c with
            // b cached leaves a and c.
            val removeCacheFile = fakeMedia.element.map { it.path }.toSet()
            newMedia.element = newMedia.element.filter { it.path !in removeCacheFile } as ArrayList<Medium>
            "toggleFoldersVisibility: hidden file size" + newMedia.element.size

        }

        // SD card folders get the list through updateFolderMedia's callback; other folders are
        // rescanned and each medium is inserted separately.
        if (path.isSdCardPath()) {
            adapter.activity.updateFolderMedia(path) {
                adapter.updateFolderVisibility(path, newMedia.element as ArrayList<Medium>)
            }
        } else {
            MediaScannerConnection.scanFile(adapter.activity, arrayOf(path), null, null)
            // Each insert runs as its own background task, while updateMediaPath's callback
            // refreshes the whole adapter on the UI thread once per medium.
            newMedia.element.forEach { medium ->
                ensureBackgroundThread {
                    adapter.activity.mediaDB.insertMedium(medium)

                }
                adapter.activity.updateMediaPath(medium.path, false) {
                    adapter.activity.runOnUiThread { adapter.notifyDataSetChanged() }
                }
            }
            // Folders are reloaded only when the config reports hidden folders.
            if (adapter.config.hasHiddenFolders()) {
                adapter.refreshFolders()
            }
        }
    }
}
