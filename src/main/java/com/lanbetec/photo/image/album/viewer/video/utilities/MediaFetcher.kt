package com.lanbetec.photo.image.album.viewer.video.utilities

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.text.format.DateFormat
import com.gallerytools.commons.extensions.getDuration
import com.gallerytools.commons.extensions.getFilenameExtension
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.isGif
import com.gallerytools.commons.extensions.isImageFast
import com.gallerytools.commons.extensions.isRawFast
import com.gallerytools.commons.extensions.isSvg
import com.gallerytools.commons.extensions.isVideoFast
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.directoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.galleryDB
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.shouldFolderBeVisible
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.Section
import java.io.File
import java.util.Calendar
import java.util.Locale

/**
 * Finds the media files of folders and the folders that hold media. The settings decide which
 * files count (the media filter, hidden files) and in which order they come (each folder's
 * sorting). Set [shouldStop] to end a running scan early.
 */
class MediaFetcher(val context: Context) {
    /**
     * Volatile, so a stop set from another thread is seen by a running scan. It is checked between
     * files and between folders, never partway through one file.
     */
    @Volatile
    var shouldStop = false

    companion object {
        // media types, as stored in Medium.type and ORed in Directory.types
        const val TYPE_IMAGES = 1
        const val TYPE_VIDEOS = 2
        const val TYPE_GIFS = 4
        const val TYPE_RAWS = 8
        const val TYPE_SVGS = 16
        const val TYPE_PORTRAITS = 32

        // sorting bits (folder list and media of a folder)
        const val SORT_BY_NAME = 1
        const val SORT_BY_DATE_MODIFIED = 2
        const val SORT_BY_SIZE = 4
        const val SORT_BY_DATE_TAKEN = 8
        const val SORT_BY_EXTENSION = 16
        const val SORT_BY_PATH = 32
        /**
         * SORT_DESCENDING and SORT_BY_RANDOM are added on top of one SORT_BY_* value.
         */
        const val SORT_DESCENDING = 1024
        const val SORT_BY_RANDOM = 16384

        // grouping bits of a folder's media
        const val GROUP_BY_NONE = 1
        const val GROUP_BY_LAST_MODIFIED_DAILY = 2
        const val GROUP_BY_DATE_TAKEN_DAILY = 4
        const val GROUP_BY_FILE_TYPE = 8
        const val GROUP_BY_EXTENSION = 16
        const val GROUP_BY_FOLDER = 32
        const val GROUP_BY_LAST_MODIFIED_MONTHLY = 64
        const val GROUP_BY_DATE_TAKEN_MONTHLY = 128
        /**
         * Flags at 1024 and above change how groups are shown; the bits below 1024 choose what to
         * group by.
         */
        const val GROUP_DESCENDING = 1024
        const val GROUP_SHOW_FILE_COUNT = 2048

        // folders that are not folders on disk
        const val FAVORITES = "favorites"
        /**
         * These names never exist on disk. getFilesFrom checks RECYCLE_BIN and FAVORITES before it
         * lists any folder.
         */
        const val RECYCLE_BIN = "recycle_bin"
        const val RECOVER_TRASH_BIN = "recover_trash_bin"
        const val SHOW_ALL = "show_all"

        const val NOMEDIA = ".nomedia"

        /** The type of a media file by its name, or 0 for a file that is no media. */
        fun getMediaType(path: String): Int = when {
            // The first match wins, so the GIF, RAW and SVG tests must stay before isImageFast.
            path.isVideoFast() -> TYPE_VIDEOS
            path.isGif() -> TYPE_GIFS
            path.isRawFast() -> TYPE_RAWS
            path.isSvg() -> TYPE_SVGS
            path.isImageFast() -> TYPE_IMAGES
            else -> 0
        }

        /** Sorts [media] in place by [sorting] (a SORT_* value, SORT_DESCENDING for the reverse). */
        fun sortMedia(media: MutableList<Medium>, sorting: Int) {
            val comparator = getMediaComparator(sorting)
            if (comparator == null) {
                // Shuffles anew on each call, so two calls give different orders.
                media.shuffle()
            } else {
                media.sortWith(comparator)
            }
        }

        /** The order [sorting] asks for, or null for a random order. */
        fun getMediaComparator(sorting: Int): Comparator<Medium>? {
            // Random wins over any other sort bit set with it.
            if (sorting and SORT_BY_RANDOM != 0) {
                return null
            }
            // When several SORT_BY bits are set, the first branch listed wins. With no bit set,
            // media sort by date taken. A null name or path sorts as "".
            val comparator: Comparator<Medium> = when {
                sorting and SORT_BY_NAME != 0 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" }
                sorting and SORT_BY_SIZE != 0 -> compareBy { it.size }
                sorting and SORT_BY_DATE_MODIFIED != 0 -> compareBy { it.modified }
                sorting and SORT_BY_DATE_TAKEN != 0 -> compareBy { it.taken }
                sorting and SORT_BY_EXTENSION != 0 -> compareBy { (it.path ?: "").getFilenameExtension().lowercase() }
                sorting and SORT_BY_PATH != 0 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.path ?: "" }
                else -> compareBy { it.taken }
            }
            // ties keep a stable order by path, in the same direction
            val withPath = comparator.thenBy(String.CASE_INSENSITIVE_ORDER) { it.path ?: "" }
            return if (sorting and SORT_DESCENDING != 0) withPath.reversed() else withPath
        }
    }

    /**
     * The media directly inside [curPath] (or of the favourites / recycle bin), sorted by the
     * folder's sorting. [isPickImage] keeps images only, [isPickVideo] videos only; the media
     * filter of the settings applies on top. Hidden files (a name starting with a dot) come only
     * when the settings show hidden media or [getAllVisibleMedia] is set. [lastModifieds] and
     * [dateTakens] are the times already known by path (see [getLastModifieds], [getDateTakens]);
     * the date taken falls back to the one stored for the folder and then to the modified time.
     */
    fun getFilesFrom(
        curPath: String,
        isPickImage: Boolean,
        isPickVideo: Boolean,
        getProperDateTaken: Boolean,
        getProperLastModified: Boolean,
        getProperFileSize: Boolean,
        favoritePaths: Collection<String>,
        getVideoDurations: Boolean,
        getAllVisibleMedia: Boolean,
        lastModifieds: Map<String, Long>,
        dateTakens: Map<String, Long>
    ): ArrayList<Medium> {
        val config = context.config
        val filterMedia = config.filterMedia
        val media = ArrayList<Medium>()
        // A filter of 0 lets no type through, so nothing is read, not even the bin.
        if (filterMedia == 0) {
            return media
        }

        // getAllVisibleMedia can only add hidden files, never remove them.
        val showHidden = config.shouldShowHidden || getAllVisibleMedia
        if (curPath == RECYCLE_BIN) {
            // the bin's rows as stored: their paths keep the bin prefix
            for (type in listOf(TYPE_IMAGES, TYPE_VIDEOS, TYPE_GIFS, TYPE_RAWS, TYPE_SVGS, TYPE_PORTRAITS)) {
                // Only the type filter applies to the bin. Hidden, missing and empty files are not
                // dropped here as they are for folders below.
                if (isTypeWanted(type, isPickImage, isPickVideo, filterMedia)) {
                    media.addAll(context.mediaDB.getByAlbumAndType(RECYCLE_BIN, type))
                }
            }
            sortMedia(media, config.getFolderSorting(curPath))
            return media
        }

        val favorites = HashSet<String>()
        // If the database fails, the favourites are just the paths passed in.
        try {
            context.galleryDB.favoriteDao().getAll().mapNotNullTo(favorites) { it.fullPath }
            context.mediaDB.getAllFavorites().mapNotNullTo(favorites) { it.path }
        } catch (ignored: Exception) {
        }
        favorites.addAll(favoritePaths)

        val files: List<File> = if (curPath == FAVORITES) {
            // These are stored paths from any folder. Ones deleted since are dropped by the isFile
            // check below.
            favorites.map { File(it) }
        } else {
            // Only the folder's direct children are read. A missing or unreadable folder lists as
            // null and gives an empty result.
            File(curPath).listFiles()?.toList() ?: return media
        }

        // Looked up once per folder, not once per file. Favourites span many folders, so they get
        // none.
        val storedDateTakens = if (getProperDateTaken && curPath != FAVORITES) getStoredDateTakens(curPath) else emptyMap()
        for (file in files) {
            // Stopping keeps what was found so far, which is still sorted and returned.
            if (shouldStop) {
                break
            }
            val path = file.absolutePath
            // The type and hidden checks look only at the name, so files failing them cost no disk
            // access.
            val type = getMediaType(path)
            if (type == 0 || !isTypeWanted(type, isPickImage, isPickVideo, filterMedia)) {
                continue
            }
            val name = file.name
            if (!showHidden && name.startsWith('.')) {
                continue
            }
            // A directory named like a media file, such as "a.jpg", is skipped here.
            if (!file.isFile) {
                continue
            }
            // an empty file is a broken or unfinished copy
            val size = file.length()
            if (size <= 0L) {
                continue
            }
            // A time passed in lastModifieds wins over the file's own; a path not in the map costs
            // a disk read.
            val lastModified = lastModifieds[path] ?: file.lastModified()
            // Fallback order: the passed map, then the time stored for the folder, then the
            // modified time.
            val dateTaken = dateTakens[path] ?: storedDateTakens[path] ?: lastModified
            // Non-videos, durations that were not asked for, and a null duration all give 0.
            val duration = if (getVideoDurations && type == TYPE_VIDEOS) context.getDuration(path) ?: 0 else 0
            val parent = file.parent ?: path.getParentPath()
            media.add(Medium(null, name, path, parent, lastModified, dateTaken, size, type, duration, favorites.contains(path), 0L))
        }

        sortMedia(media, config.getFolderSorting(curPath))
        return media
    }

    /** Another name for [getFilesFrom]. */
    fun getMedia(
        curPath: String,
        isPickImage: Boolean,
        isPickVideo: Boolean,
        getProperDateTaken: Boolean,
        getProperLastModified: Boolean,
        getProperFileSize: Boolean,
        favoritePaths: Collection<String>,
        getVideoDurations: Boolean,
        getAllVisibleMedia: Boolean,
        lastModifieds: Map<String, Long>,
        dateTakens: Map<String, Long>
    ) = getFilesFrom(
        curPath, isPickImage, isPickVideo, getProperDateTaken, getProperLastModified, getProperFileSize,
        favoritePaths, getVideoDurations, getAllVisibleMedia, lastModifieds, dateTakens
    )

    /** Another name for [getFilesFrom], with the parameter names of its callers. */
    fun fetchMedia(
        path: String,
        isCompress: Boolean,
        isCamera: Boolean,
        getProperDateTaken: Boolean,
        getProperLastModified: Boolean,
        getProperFileSize: Boolean,
        tmpCameraPaths: Collection<String>,
        getVideoDurations: Boolean,
        getAllVisibleMedia: Boolean,
        visibleFiles: Map<String, Long>,
        excludedFiles: Map<String, Long>
    ) = getFilesFrom(
        path, isCompress, isCamera, getProperDateTaken, getProperLastModified, getProperFileSize,
        tmpCameraPaths, getVideoDurations, getAllVisibleMedia, visibleFiles, excludedFiles
    )

    /**
     * isPickImage drops only videos, so GIFs, RAWs and SVGs stay. The type's bit must also be in
     * the filter. For example, filter 3 against TYPE_GIFS 4 gives 0, so GIFs are dropped.
     */
    private fun isTypeWanted(type: Int, isPickImage: Boolean, isPickVideo: Boolean, filterMedia: Int): Boolean {
        if (isPickImage && type == TYPE_VIDEOS) return false
        if (isPickVideo && type != TYPE_VIDEOS) return false
        return filterMedia and type != 0
    }

    private fun getStoredDateTakens(folder: String): Map<String, Long> {
        return try {
            // Rows with no path or a zero time are dropped so those files fall back to the
            // modified time. A database error gives an empty map, with the same effect.
            context.galleryDB.dateTakenDao().getDateTakensFromPath(folder)
                .filter { it.fullPath != null && it.taken > 0L }
                .associate { it.fullPath to it.taken }
        } catch (ignored: Exception) {
            emptyMap()
        }
    }

    /**
     * The folders that may hold media, each once: the parents of the media the system knows, the
     * camera and picture folders and the included folders with all their subfolders, and the
     * folders already cached. [scanType] TYPE_IMAGES looks for photo folders, TYPE_VIDEOS for
     * video folders, anything else for both. Excluded folders and, unless hidden media are shown
     * or [forceShowHidden], hidden folders are left out; an included folder is always kept.
     */
    fun getFoldersToScan(scanType: Int = 0, forceShowHidden: Boolean = false): ArrayList<String> {
        val config = context.config
        // A photo scan clears only the video bit, so GIFs, RAWs and SVGs count as photo folders.
        // For example, filter 31 gives 29 for photos and 2 for videos.
        val filterMedia = when (scanType) {
            TYPE_IMAGES -> config.filterMedia and TYPE_VIDEOS.inv()
            TYPE_VIDEOS -> config.filterMedia and TYPE_VIDEOS
            else -> config.filterMedia
        }

        // Keeps the order folders were found in, MediaStore parents first, and drops exact
        // duplicates. Differences in case and trailing slash are handled below.
        val folders = LinkedHashSet<String>()
        getMediaStoreParents(filterMedia, folders)

        val standardFolders = listOf(Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES)
            .map { Environment.getExternalStoragePublicDirectory(it).absolutePath }
        val includedFolders = config.includedFolders
        for (root in standardFolders + includedFolders) {
            // Walks every subfolder at any depth, hidden ones included; the visibility check below
            // decides what stays.
            addFolderTree(File(root), folders)
        }

        try {
            // Cached folders deleted since are dropped. A database error keeps the folders already
            // collected.
            context.directoryDao.getFolderPaths().filterTo(folders) { File(it).isDirectory }
        } catch (ignored: Exception) {
        }

        val showHidden = config.shouldShowHidden || forceShowHidden
        val excludedFolders = config.excludedFolders
        val seen = HashSet<String>()
        val result = ArrayList<String>()
        for (folder in folders) {
            if (shouldStop) {
                break
            }
            // "/a/DCIM/" and "/a/dcim" share the key "/a/dcim", so only the first one seen can be
            // kept.
            val key = folder.trimEnd('/').lowercase(Locale.getDefault())
            // seen.add runs first, so a key counts as seen even when its folder is then left out.
            if (seen.add(key) && folder.shouldFolderBeVisible(excludedFolders, includedFolders, showHidden)) {
                result.add(folder.trimEnd('/'))
            }
        }
        return result
    }

    private fun addFolderTree(folder: File, folders: MutableSet<String>) {
        // A stop takes effect at the next folder entered.
        if (shouldStop || !folder.isDirectory) {
            return
        }
        folders.add(folder.absolutePath)
        folder.listFiles()?.forEach {
            if (it.isDirectory) {
                addFolderTree(it, folders)
            }
        }
    }

    private fun getMediaStoreParents(filterMedia: Int, folders: MutableSet<String>) {
        val extensions = ArrayList<String>()
        if (filterMedia and TYPE_IMAGES != 0) extensions.addAll(com.gallerytools.commons.helpers.photoExtensions)
        if (filterMedia and TYPE_VIDEOS != 0) extensions.addAll(com.gallerytools.commons.helpers.videoExtensions)
        if (filterMedia and TYPE_GIFS != 0) extensions.add(".gif")
        if (filterMedia and TYPE_RAWS != 0) extensions.addAll(com.gallerytools.commons.helpers.rawExtensions)
        if (filterMedia and TYPE_SVGS != 0) extensions.add(".svg")
        // Portraits have no extension here, so a filter with only that bit queries nothing.
        if (extensions.isEmpty()) {
            return
        }

        val column = MediaStore.Images.Media.DATA
        // One "LIKE ?" per extension, joined by OR. For example, ".jpg" and ".png" give "_data
        // LIKE ? OR _data LIKE ?" with "%.jpg" and "%.png". SQLite LIKE ignores ASCII case, so
        // ".JPG" matches too.
        val selection = extensions.joinToString(" OR ") { "$column LIKE ?" }
        val args = extensions.map { "%$it" }.toTypedArray()
        try {
            // The Files table covers images and videos in one query. A failing query keeps the
            // folders already added.
            context.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf(column), selection, args, null)?.use { cursor ->
                val index = cursor.getColumnIndexOrThrow(column)
                while (cursor.moveToNext()) {
                    val path = cursor.getString(index) ?: continue
                    File(path).parent?.let { folders.add(it) }
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /** The last-modified time of every media file the system knows, in milliseconds, by path. */
    fun getLastModifieds(): HashMap<String, Long> = queryTimes(MediaStore.MediaColumns.DATE_MODIFIED, 1000L)

    /** Another name for [getLastModifieds]. */
    fun getThumbnailCache() = getLastModifieds()

    /** Another name for [getLastModifieds]. */
    fun getLocalMap() = getLastModifieds()

    /** The date taken of every media file the system knows, in milliseconds, by path. */
    fun getDateTakens(): HashMap<String, Long> = queryTimes(MediaStore.Images.Media.DATE_TAKEN, 1L)

    /** Another name for [getDateTakens]. */
    fun getDateCache() = getDateTakens()

    /** Another name for [getDateTakens]. */
    fun getExcludedMap() = getDateTakens()

    /**
     * factor turns the column into milliseconds. DATE_MODIFIED is in seconds, so 1,500 becomes
     * 1,500,000; DATE_TAKEN is already in milliseconds.
     */
    private fun queryTimes(column: String, factor: Long): HashMap<String, Long> {
        val times = HashMap<String, Long>()
        val uris = listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        for (uri in uris) {
            try {
                // Each table is queried on its own, so one failing keeps the other's results.
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA, column), null, null, null)?.use { cursor ->
                    val pathIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                    val timeIndex = cursor.getColumnIndexOrThrow(column)
                    while (cursor.moveToNext()) {
                        val path = cursor.getString(pathIndex) ?: continue
                        val time = cursor.getLong(timeIndex) * factor
                        // Zero times are dropped so callers fall back to their next source.
                        if (time > 0L) {
                            // A path found in both tables keeps the video table's time, since it
                            // is read second.
                            times[path] = time
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        }
        return times
    }

    /**
     * [media] with a [Section] heading before each group, as [grouping] (GROUP_* bits, by
     * default the setting of [path]) asks; GROUP_BY_NONE gives the media as they are. Groups by
     * date come newest first when [descending], the others in reverse name order; with
     * [showFileCount] each heading ends with its number of files.
     */
    fun groupMedia(
        media: ArrayList<Medium>,
        path: String,
        grouping: Int = context.config.getFolderGrouping(path.ifEmpty { SHOW_ALL }),
        descending: Boolean = grouping and GROUP_DESCENDING != 0,
        showFileCount: Boolean = grouping and GROUP_SHOW_FILE_COUNT != 0
    ): ArrayList<MediaItem> {
        val items = ArrayList<MediaItem>()
        // GROUP_DESCENDING - 1 is 1023, the mask for the group-by bits. A value with none of them,
        // such as 3072, leaves the media ungrouped.
        if (grouping and GROUP_BY_NONE != 0 || grouping and (GROUP_DESCENDING - 1) == 0) {
            items.addAll(media)
            return items
        }

        val groups = LinkedHashMap<String, ArrayList<Medium>>()
        // Within a group, media keep the order they arrived in.
        media.forEach { groups.getOrPut(getGroupingKey(it, grouping)) { ArrayList() }.add(it) }

        val isByDate = grouping and (GROUP_BY_LAST_MODIFIED_DAILY or GROUP_BY_DATE_TAKEN_DAILY or
                GROUP_BY_LAST_MODIFIED_MONTHLY or GROUP_BY_DATE_TAKEN_MONTHLY) != 0
        val keys = if (isByDate) {
            // Keys are millisecond strings and are compared as numbers. As text, "900" would sort
            // after "1000".
            groups.keys.sortedBy { it.toLongOrNull() ?: 0L }
        } else {
            groups.keys.sortedWith(String.CASE_INSENSITIVE_ORDER)
        }
        // The direction comes only from descending, for date keys and name keys alike.
        for (key in if (descending) keys.reversed() else keys) {
            // The keys come from groups itself, so this lookup always finds a list.
            val group = groups[key]!!
            var title = getGroupTitle(key, grouping)
            if (showFileCount) {
                // For example, "Today (12)".
                title += " (${group.size})"
            }
            items.add(Section(title))
            items.addAll(group)
        }
        return items
    }

    private fun getGroupingKey(medium: Medium, grouping: Int): String {
        return when {
            // The first matching bit wins: daily before monthly, and dates before type, extension
            // and folder.
            grouping and GROUP_BY_LAST_MODIFIED_DAILY != 0 -> dayStart(medium.modified).toString()
            grouping and GROUP_BY_DATE_TAKEN_DAILY != 0 -> dayStart(medium.taken).toString()
            grouping and GROUP_BY_LAST_MODIFIED_MONTHLY != 0 -> monthStart(medium.modified).toString()
            grouping and GROUP_BY_DATE_TAKEN_MONTHLY != 0 -> monthStart(medium.taken).toString()
            grouping and GROUP_BY_FILE_TYPE != 0 -> medium.type.toString()
            grouping and GROUP_BY_EXTENSION != 0 -> (medium.path ?: "").getFilenameExtension().lowercase(Locale.getDefault())
            // Media with no parent form one group with an empty title.
            grouping and GROUP_BY_FOLDER != 0 -> medium.parentPath ?: ""
            else -> ""
        }
    }

    private fun getGroupTitle(key: String, grouping: Int): String {
        return when {
            grouping and (GROUP_BY_LAST_MODIFIED_DAILY or GROUP_BY_DATE_TAKEN_DAILY) != 0 -> {
                val day = key.toLongOrNull() ?: 0L
                val today = dayStart(System.currentTimeMillis())
                // Stepping back one calendar day, rather than subtracting 24 hours, still lands on
                // midnight across 23- and 25-hour days.
                val yesterday = Calendar.getInstance().apply { timeInMillis = today; add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis
                when (day) {
                    // Both sides come from dayStart in the same time zone, so an exact comparison
                    // is enough.
                    today -> context.getString(R.string.media_today)
                    yesterday -> context.getString(R.string.media_yesterday)
                    else -> DateFormat.getMediumDateFormat(context).format(day)
                }
            }
            grouping and (GROUP_BY_LAST_MODIFIED_MONTHLY or GROUP_BY_DATE_TAKEN_MONTHLY) != 0 ->
                DateFormat.format("MMMM yyyy", key.toLongOrNull() ?: 0L).toString()
            grouping and GROUP_BY_FILE_TYPE != 0 -> context.getString(
                when (key.toIntOrNull()) {
                    TYPE_IMAGES -> R.string.media_images
                    TYPE_VIDEOS -> R.string.media_videos
                    TYPE_GIFS -> R.string.media_gifs
                    TYPE_RAWS -> R.string.media_raw_images
                    TYPE_SVGS -> R.string.media_svgs
                    else -> R.string.media_portraits
                }
            )
            // ".jpg" and "jpg" both show as "JPG".
            grouping and GROUP_BY_EXTENSION != 0 -> key.removePrefix(".").uppercase(Locale.getDefault())
            else -> key
        }
    }

    /**
     * Midnight in the device's time zone, so a day's group follows local dates.
     */
    private fun dayStart(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun monthStart(time: Long): Long = Calendar.getInstance().apply {
        // Starts from dayStart, so the result is the 1st of the month at local midnight.
        timeInMillis = dayStart(time)
        set(Calendar.DAY_OF_MONTH, 1)
    }.timeInMillis
}
