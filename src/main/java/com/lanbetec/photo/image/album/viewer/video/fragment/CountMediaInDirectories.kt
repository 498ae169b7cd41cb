/*
 * Tallies images and videos across the given directories by scanning each folder through
 * MediaFetcher rather than the database. Counts are added into two caller-owned IntRef counters,
 * which are never reset here. Per folder, config flag bits decide which fetcher caches are loaded
 * and passed to getMedia. Directories are skipped once the fragment is detached.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher
import kotlin.jvm.internal.Ref

class CountMediaInDirectories(
    private val fragment: PhotoDirectoryFragment,
    private val totalImagesCount: Ref.IntRef,
    private val totalVideosCount: Ref.IntRef
) : (ArrayList<Directory>) -> Unit {
    override fun invoke(newDirs: ArrayList<Directory>) {
        for (directory in newDirs) {
            if (fragment.isAdded) {
                // A fresh fetcher is built for every directory, so no cache state carries over
                // between folders.
                val fetcher = MediaFetcher(fragment.requireContext())
                val dirPath = directory.path
                val directoryFlags = fragment.appContext().config.getDirectoryFlags(dirPath)
                val protectionFlags = fragment.appContext().config.getProtectionFlags(dirPath)
                // A flag is set when any listed bit is present; for example, directoryFlags 0x84
                // gives 0x84 and 4 = 4, which is nonzero, so useDateCache is true.
                val useDateCache = (protectionFlags and 8) != 0 || (directoryFlags and 4) != 0 || (directoryFlags and 0x80) != 0
                val useThumbnailCache = (protectionFlags and 2) != 0 || (directoryFlags and 2) != 0 || (directoryFlags and 0x40) != 0
                val includeProtected = (protectionFlags and 4) != 0
                val isDarkImage = fragment.appContext().config.isDarkMode
                // An empty map stands in when a cache is unused, so getMedia always receives a
                // map.
                val thumbnailCache = if (useThumbnailCache) fetcher.getThumbnailCache() else HashMap()
                val dateCache = if (useDateCache) fetcher.getDateCache() else HashMap()

                // The positional arguments must stay in the order getMedia declares them, since
                // several adjacent Booleans would silently swap if reordered.
                val mediaList = fetcher.getMedia(
                    dirPath,
                    false,
                    false,
                    useDateCache,
                    useThumbnailCache,
                    includeProtected,
                    ArrayList(),
                    isDarkImage,
                    true,
                    thumbnailCache,
                    dateCache
                )
                // types 1 and 4 count as images, type 2 as videos
                mediaList.forEach {
                    when (it.type) {
                        1, 4 -> totalImagesCount.element += 1
                        2 -> totalVideosCount.element += 1
                    }
                }
            }
        }
    }
}
