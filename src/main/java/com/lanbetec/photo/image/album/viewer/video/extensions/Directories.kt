package com.lanbetec.photo.image.album.viewer.video.extensions

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import com.gallerytools.commons.extensions.baseConfig
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.internalStoragePath
import com.gallerytools.commons.extensions.isThisOrParentFolderHidden
import com.gallerytools.commons.extensions.sdCardPath
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.models.Directory
import com.lanbetec.photo.image.album.viewer.video.models.HiddenDirectory
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher.Companion.FAVORITES
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher.Companion.RECYCLE_BIN
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher.Companion.TYPE_IMAGES
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher.Companion.TYPE_VIDEOS
import java.io.File
import java.io.IOException
import java.util.Locale

// Folders as the grids show them: made from media, read from the cache, sorted and grouped.

private const val LOCATION_INTERNAL = 1
/**
 * These codes are stored with every cached folder, so their numbers must not change.
 */
private const val LOCATION_SD = 2
private const val LOCATION_OTG = 3

/** One key per folder on disk, whatever its case or the links on the way. */
fun String.getDistinctPath(): String {
    return try {
        // Resolves links and ".." before lowercasing, so one folder reached two ways, or spelled
        // in another case, gives one key. If resolving fails, the path is only lowercased.
        File(this).canonicalPath.lowercase(Locale.getDefault())
    } catch (e: IOException) {
        lowercase(Locale.getDefault())
    }
}

/**
 * Whether the folder at this path is shown: a folder in (or under) [excludedPaths] is not, a
 * hidden one (a dot name or a .nomedia file in it or a parent) only when [showHidden], and a
 * folder in or under [includedPaths] always is, hidden or not. The favourites and the recycle
 * bin are always shown; other paths must be folders on disk.
 */
fun String.shouldFolderBeVisible(excludedPaths: Set<String>, includedPaths: Set<String>, showHidden: Boolean): Boolean {
    // A trailing slash is ignored; "/" becomes empty and is never shown.
    val path = trimEnd('/')
    if (path.isEmpty()) {
        return false
    }
    if (path == FAVORITES || path == RECYCLE_BIN) {
        return true
    }
    // Checked before the exclusions, so a folder listed as included is shown even inside an
    // excluded one, and even when it is not on disk. The match is exact, ignoring case.
    if (includedPaths.any { it.trimEnd('/').equals(path, true) }) {
        return true
    }
    // An exclusion covers the folder and everything below it.
    if (excludedPaths.any { path.isSameOrUnder(it) }) {
        return false
    }
    if (!File(path).isDirectory) {
        return false
    }
    if (!showHidden && path.isThisOrParentFolderHidden()) {
        // A hidden folder is still shown when it is, or lies below, an included folder.
        return includedPaths.any { path.isSameOrUnder(it) }
    }
    return true
}

private fun String.isSameOrUnder(folder: String): Boolean {
    val parent = folder.trimEnd('/')
    // The slash keeps /DCIM2 from counting as under /DCIM. An empty entry matches nothing.
    return parent.isNotEmpty() && (equals(parent, true) || startsWith("$parent/", true))
}

/** 1 internal storage, 2 SD card, 3 USB (OTG) storage. */
fun Context.getPathLocation(path: String): Int {
    val otgPath = baseConfig.OTGPath
    val sdPath = sdCardPath
    return when {
        // OTG is tested first, so a path matching both counts as OTG. These prefix tests are
        // case-sensitive.
        otgPath.isNotEmpty() && path.startsWith(otgPath) -> LOCATION_OTG
        sdPath.isNotEmpty() && path.startsWith(sdPath) -> LOCATION_SD
        else -> LOCATION_INTERNAL
    }
}

/**
 * The folder [path] as the grids show it, made from its [media] (sorted as the folder is, so the
 * first is the cover unless [albumCovers] names one that exists). The name gets [hiddenLabel]
 * when the folder is hidden (a dot name, a .nomedia file, or in [excludedFolders]) and not in
 * [includedFolders]. Modified and taken are the newest of the media; sizes are summed.
 */
fun Context.createDirectory(
    path: String,
    media: List<Medium>,
    albumCovers: Map<String, String>,
    hiddenLabel: String,
    includedFolders: Set<String>,
    getProperFileSize: Boolean,
    excludedFolders: Set<String>
): Directory {
    // A chosen cover is used only while its file exists. Otherwise the first existing medium is
    // used, else "".
    val cover = albumCovers[path]?.takeIf { File(it).exists() }
    val thumbnail = cover ?: media.firstOrNull { File(it.path).exists() }?.path ?: ""

    var name = when (path) {
        FAVORITES -> getString(R.string.media_favorites)
        RECYCLE_BIN -> getString(R.string.media_recycle_bin)
        else -> path.getFilenameFromPath().ifEmpty { path }
    }
    // Favourites and the recycle bin are never labelled hidden.
    val isHidden = path != FAVORITES && path != RECYCLE_BIN &&
            (path.isThisOrParentFolderHidden() || excludedFolders.any { path.isSameOrUnder(it) })
    // A folder listed as included gets no label, and a name already ending in the label is not
    // labelled twice.
    if (isHidden && includedFolders.none { it.trimEnd('/').equals(path, true) } && !name.endsWith(hiddenLabel)) {
        name = "$name $hiddenLabel"
    }

    var types = 0
    // types is the OR of the media type bits, so a mixed folder has several bits set.
    media.forEach { types = types or it.type }
    return Directory().apply {
        this.path = path
        this.tmb = thumbnail
        this.name = name
        mediaCnt = media.size
        // With no media, both dates are 0.
        modified = media.maxOfOrNull { it.modified } ?: 0L
        taken = media.maxOfOrNull { it.taken } ?: 0L
        size = media.sumOf { it.size }
        location = getPathLocation(path)
        this.types = types
        // Computed last, since it reads the name, path, size and dates set above.
        sortValue = getDirectorySortValue(this)
    }
}

private fun Context.getDirectorySortValue(directory: Directory): String {
    val sorting = config.directorySorting
    return when {
        // The first bit found, in this order, wins; date taken is the default.
        sorting and MediaFetcher.SORT_BY_NAME != 0 -> directory.name.lowercase(Locale.getDefault())
        sorting and MediaFetcher.SORT_BY_PATH != 0 -> directory.path.lowercase(Locale.getDefault())
        sorting and MediaFetcher.SORT_BY_SIZE != 0 -> directory.size.toString()
        sorting and MediaFetcher.SORT_BY_DATE_MODIFIED != 0 -> directory.modified.toString()
        else -> directory.taken.toString()
    }
}

/** [dirs] in the order of the folder sorting setting. */
fun Context.getSortedDirectories(dirs: ArrayList<Directory>): ArrayList<Directory> {
    val sorting = config.directorySorting
    // The caller's list is left in its order.
    val sorted = ArrayList(dirs)
    if (sorting and MediaFetcher.SORT_BY_RANDOM != 0) {
        // Random order ignores the descending bit.
        sorted.shuffle()
        return sorted
    }
    val comparator: Comparator<Directory> = when {
        sorting and MediaFetcher.SORT_BY_NAME != 0 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" }
        sorting and MediaFetcher.SORT_BY_PATH != 0 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.path ?: "" }
        sorting and MediaFetcher.SORT_BY_SIZE != 0 -> compareBy { it.size }
        sorting and MediaFetcher.SORT_BY_DATE_MODIFIED != 0 -> compareBy { it.modified }
        else -> compareBy { it.taken }
    }
    // The path breaks ties, so equal keys keep the same order between runs.
    val withPath = comparator.thenBy(String.CASE_INSENSITIVE_ORDER) { it.path ?: "" }
    // Descending reverses the tie-break by path as well.
    sorted.sortWith(if (sorting and MediaFetcher.SORT_DESCENDING != 0) withPath.reversed() else withPath)
    return sorted
}

/**
 * The folders to show at [currentPathPrefix] ("" for the top). Without the "group direct
 * subfolders" setting that is [dirs] as they are. With it, folders below the prefix are grouped
 * by the next folder on their way down: a group of several stands as one entry (media counted
 * together, subfoldersCount the number of folders in it) that opens into its folders, a group of
 * one is that folder itself with subfoldersCount 1. The prefix folder itself is shown too when
 * it has media ([allDirs] is searched for it).
 */
fun Context.getDirsToShow(dirs: ArrayList<Directory>, allDirs: ArrayList<Directory>, currentPathPrefix: String): ArrayList<Directory> {
    if (!config.groupDirectSubfolders) {
        // The same list comes back, not a copy.
        return dirs
    }

    val prefix = currentPathPrefix.trimEnd('/')
    // At the top, grouping starts below each storage root. With no SD card or OTG their empty
    // paths are dropped.
    val roots = listOf(baseConfig.OTGPath, sdCardPath, internalStoragePath).map { it.trimEnd('/') }.filter { it.isNotEmpty() }
    val groups = LinkedHashMap<String, ArrayList<Directory>>()
    val result = ArrayList<Directory>()
    for (dir in dirs) {
        val path = dir.path.trimEnd('/')
        // The prefix folder itself is left out here and added once at the end.
        if (prefix.isNotEmpty() && path.equals(prefix, true)) {
            continue
        }
        // Favourites and the bin appear only at the top, each as a single entry.
        if (path == FAVORITES || path == RECYCLE_BIN) {
            if (prefix.isEmpty()) {
                dir.subfoldersCount = 1
                result.add(dir)
            }
            continue
        }
        val base = if (prefix.isNotEmpty()) {
            if (!path.startsWith("$prefix/", true)) continue
            prefix
        } else {
            // A path under no root gets base "" and is grouped by its first folder.
            roots.firstOrNull { path.startsWith("$it/", true) } ?: ""
        }
        // For example, at the top with root /storage/emulated/0, the path
        // /storage/emulated/0/DCIM/Camera gives "DCIM" and the key /storage/emulated/0/DCIM. Below
        // prefix .../DCIM, the path .../DCIM/Camera/Old gives "Camera".
        val firstName = path.substring(base.length).trimStart('/').substringBefore('/')
        val key = "$base/$firstName"
        // Lowercased keys put folders that differ only in case into one group.
        groups.getOrPut(key.lowercase(Locale.getDefault())) { ArrayList() }.add(dir)
    }

    for ((_, members) in groups) {
        if (members.size == 1) {
            members[0].subfoldersCount = 1
            result.add(members[0])
        } else {
            result.add(createGroupDirectory(members, prefix, roots))
        }
    }

    if (prefix.isNotEmpty()) {
        (dirs + allDirs).firstOrNull { it.path.trimEnd('/').equals(prefix, true) }?.let {
            it.subfoldersCount = 1
            result.add(it)
        }
    }
    // Sorted at the end, so group entries sort among single folders by the same setting.
    return getSortedDirectories(result)
}

private fun Context.createGroupDirectory(members: List<Directory>, prefix: String, roots: List<String>): Directory {
    val first = members[0].path.trimEnd('/')
    // The same base rule as the grouping key, so the group's path is its key in the first member's
    // spelling.
    val base = if (prefix.isNotEmpty()) prefix else roots.firstOrNull { first.startsWith("$it/", true) } ?: ""
    val groupPath = "$base/" + first.substring(base.length).trimStart('/').substringBefore('/')
    val sortedMembers = getSortedDirectories(ArrayList(members))
    var types = 0
    members.forEach { types = types or it.types }
    return Directory().apply {
        path = groupPath
        // The cover is that of the first member, in display order, that has one.
        tmb = sortedMembers.firstOrNull { !it.tmb.isNullOrEmpty() }?.tmb ?: ""
        name = groupPath.getFilenameFromPath()
        mediaCnt = members.sumOf { it.mediaCnt }
        // Every group built here has at least two members, so maxOf has values.
        modified = members.maxOf { it.modified }
        taken = members.maxOf { it.taken }
        size = members.sumOf { it.size }
        location = members[0].location
        this.types = types
        sortValue = getDirectorySortValue(this)
        subfoldersCount = members.size
    }
}

/** [dirs] with the folder of a running copy or move first, so that it can be seen at once. */
fun Context.addTempFolderIfNeeded(dirs: ArrayList<Directory>): ArrayList<Directory> {
    val tempFolderPath = config.tempFolderPath
    // Compared ignoring case. When the folder is already listed, dirs comes back unchanged.
    if (tempFolderPath.isEmpty() || dirs.any { it.path.equals(tempFolderPath, true) }) {
        return dirs
    }
    val directories = ArrayList<Directory>()
    directories.add(Directory().apply {
        path = tempFolderPath
        tmb = ""
        name = tempFolderPath.getFilenameFromPath()
        location = getPathLocation(tempFolderPath)
        // The entry has no counts or dates, and is placed first whatever the sorting.
        sortValue = ""
    })
    directories.addAll(dirs)
    return directories
}

/**
 * Reads the cached folders on a background thread and hands [callback] those to show: not
 * excluded, not hidden unless hidden media are shown or [forceShowHidden], holding videos only
 * or images only when asked ([getVideosOnly], [getImagesOnly]) and otherwise a type the media
 * filter lets through, the recycle bin only when the setting shows it, each folder once. Hidden
 * folders get the hidden label in their name. Cached folders that are gone from disk are then
 * dropped from the cache.
 */
fun Context.getCachedDirectories(
    getVideosOnly: Boolean = false,
    getImagesOnly: Boolean = false,
    forceShowHidden: Boolean = false,
    callback: (ArrayList<Directory>) -> Unit
) {
    ensureBackgroundThread {
        // A failed read gives an empty list; the callback still runs.
        val directories = try {
            ArrayList(directoryDao.getAllFolders())
        } catch (e: Exception) {
            ArrayList<Directory>()
        }
        // The callback runs on the background thread. Folders gone from disk are already left out
        // by shouldFolderBeVisible, unless included; their cache rows go after.
        callback(filterCachedDirectories(directories, getVideosOnly, getImagesOnly, forceShowHidden))

        // Favourites and the bin are not folders on disk, so they are never dropped.
        val gone = directories.filter { it.path != FAVORITES && it.path != RECYCLE_BIN && !File(it.path).exists() }
        gone.forEach {
            try {
                // Each failed delete is ignored, so the rest are still removed.
                directoryDao.deleteFolder(it.path)
            } catch (ignored: Exception) {
            }
        }
    }
}

private fun Context.filterCachedDirectories(
    directories: List<Directory>,
    getVideosOnly: Boolean,
    getImagesOnly: Boolean,
    forceShowHidden: Boolean
): ArrayList<Directory> {
    val config = config
    val showHidden = config.shouldShowHidden || forceShowHidden
    val excludedFolders = config.excludedFolders
    val includedFolders = config.includedFolders
    val filterMedia = config.filterMedia
    val hiddenLabel = getString(R.string.hidden)
    val seen = HashSet<String>()
    val result = ArrayList<Directory>()
    for (dir in directories) {
        if (dir.path == RECYCLE_BIN && !config.showRecycleBin()) continue
        if (!dir.path.shouldFolderBeVisible(excludedFolders, includedFolders, showHidden)) continue
        val wanted = when {
            // Videos only needs the video bit; images only needs any bit besides it. A folder with
            // types 0 passes only the default filter.
            getVideosOnly -> dir.types and TYPE_VIDEOS != 0
            getImagesOnly -> dir.types and TYPE_VIDEOS.inv() != 0
            else -> dir.types == 0 || dir.types and filterMedia != 0
        }
        // Checked after the type test, so of folders sharing a distinct path, the first wanted one
        // is kept.
        if (!wanted || !seen.add(dir.path.getDistinctPath())) continue

        // A stored label is stripped first, so it is never doubled. It comes back only while
        // hidden folders are shown.
        val name = (dir.name ?: "").removeSuffix(hiddenLabel).trim()
        dir.name = if (showHidden && dir.path.isThisOrParentFolderHidden()) "$name $hiddenLabel" else name
        result.add(dir)
    }
    return result
}

/**
 * The decoy vault's folders on a background thread: its media that are not in a bin, one folder
 * per parent folder, sorted as the folder setting says. Hidden media (a dot name) count only when
 * hidden media are shown or [forceShowHidden].
 */
fun Context.getFakeVaultDirectories(forceShowHidden: Boolean = false, callback: (ArrayList<Directory>) -> Unit) {
    ensureBackgroundThread {
        val showHidden = config.shouldShowHidden || forceShowHidden
        // A null name counts as not hidden.
        val media = getFakeVaultMedia().filter { showHidden || !(it.name ?: "").startsWith('.') }
        val covers = config.folderInfos()
        val hiddenLabel = getString(R.string.hidden)
        val byFolder = LinkedHashMap<String, ArrayList<Medium>>()
        // Media without a parent path share the folder "".
        media.forEach { byFolder.getOrPut(it.parentPath ?: "") { ArrayList() }.add(it) }
        val directories = ArrayList<Directory>()
        for ((folder, folderMedia) in byFolder) {
            // Each folder is sorted by its own setting first, because createDirectory takes the
            // first medium as cover.
            MediaFetcher.sortMedia(folderMedia, config.getFolderSorting(folder))
            directories.add(createDirectory(folder, folderMedia, covers, hiddenLabel, config.includedFolders, true, config.excludedFolders))
        }
        callback(getSortedDirectories(directories))
    }
}

/** The fake vault's own media (not in a bin), as it recorded them. */
fun Context.getFakeVaultMedia(): List<Medium> {
    val media = ArrayList<Medium>()
    try {
        // The bound 0 keeps rows with deleted_ts zero. Columns are read by index below, so their
        // order must match this SELECT and the Medium arguments.
        val query = SimpleSQLiteQuery(
            "SELECT id, filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite " +
                    "FROM fakeVaultMedia WHERE deleted_ts = ?", arrayOf<Any>(0L)
        )
        galleryDB.query(query).use { cursor ->
            while (cursor.moveToNext()) {
                media.add(
                    Medium(
                        cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getLong(4),
                        cursor.getLong(5), cursor.getLong(6), cursor.getInt(7), cursor.getInt(8), cursor.getInt(9) != 0, 0L
                    )
                )
            }
        }
    } catch (ignored: Exception) {
    }
    return media
}

// ---- keeping the cached folders and media in step with the disk ----

/**
 * Scans [path] again and stores what it finds: the folder's row in the photo folders table when
 * [imagesOnly], in the video folders table when [videosOnly], in the folders table when neither,
 * and in the hidden folders table (counting its hidden media only) when [hidden]; a folder left
 * without media loses its row. Unless [hidden], the cached media of the folder follow the scan
 * too: new files are added, gone ones removed, favourites kept.
 */
private fun Context.refreshFolderCache(path: String, imagesOnly: Boolean, videosOnly: Boolean, hidden: Boolean) {
    // An empty path changes nothing.
    if (path.isEmpty()) {
        return
    }
    val config = config
    val folderSorting = config.getFolderSorting(path)
    val grouping = config.getFolderGrouping(path)
    val sorting = config.directorySorting
    // Dates and sizes are read exactly only when the sorting or grouping of the folders or of this
    // folder needs them.
    val getProperDateTaken = sorting and MediaFetcher.SORT_BY_DATE_TAKEN != 0 || folderSorting and MediaFetcher.SORT_BY_DATE_TAKEN != 0 ||
            grouping and (MediaFetcher.GROUP_BY_DATE_TAKEN_DAILY or MediaFetcher.GROUP_BY_DATE_TAKEN_MONTHLY) != 0
    val getProperLastModified = sorting and MediaFetcher.SORT_BY_DATE_MODIFIED != 0 || folderSorting and MediaFetcher.SORT_BY_DATE_MODIFIED != 0 ||
            grouping and (MediaFetcher.GROUP_BY_LAST_MODIFIED_DAILY or MediaFetcher.GROUP_BY_LAST_MODIFIED_MONTHLY) != 0
    val getProperFileSize = sorting and MediaFetcher.SORT_BY_SIZE != 0

    val media = MediaFetcher(this).getFilesFrom(
        path, imagesOnly, videosOnly, getProperDateTaken, getProperLastModified, getProperFileSize,
        emptyList(), config.showThumbnailVideoDuration, hidden, emptyMap(), emptyMap()
    )
    val folderHidden = path.isThisOrParentFolderHidden()
    // In hidden mode every medium counts when the folder itself is hidden; otherwise only
    // dot-named files count.
    val shown = if (hidden) media.filter { folderHidden || (it.name ?: "").startsWith('.') } else media
    // The media cache follows the full scan, not the hidden-only subset, and only for real
    // folders.
    if (!hidden && path != FAVORITES && path != RECYCLE_BIN) {
        syncFolderMedia(path, media, imagesOnly, videosOnly)
    }

    // No media left means the row is deleted, not stored empty.
    val directory = if (shown.isEmpty()) null else createDirectory(
        path, shown, config.folderInfos(), getString(R.string.hidden), config.includedFolders, getProperFileSize, config.excludedFolders
    )
    when {
        // The row already stored for this path keeps its id.
        hidden -> if (directory == null) hiddenDirectoryDao.deleteByPath(path) else hiddenDirectoryDao.insert(directory.toHiddenDirectory(hiddenDirectoryDao.getByPath(path)?.id))
        imagesOnly -> if (directory == null) photoDirectoryDao.deleteHiddenFolder(path) else photoDirectoryDao.insertHiddenFolder(directory.dbEntry)
        videosOnly -> if (directory == null) videoDirectoryDao.deleteDirectory(path) else videoDirectoryDao.insertDirectory(directory.videoDbEntry)
        else -> if (directory == null) directoryDao.deleteFolder(path) else directoryDao.insertFolder(directory)
    }
}

fun Directory.toHiddenDirectory(id: Long?) =
    HiddenDirectory(id, path, tmb, name, mediaCnt, modified, taken, size, location, types, sortValue ?: "", mediaCnt)

/** The cached (not deleted) media of [path] made equal to [media], the result of a scan. */
private fun Context.syncFolderMedia(path: String, media: List<Medium>, imagesOnly: Boolean, videosOnly: Boolean) {
    val filterMedia = config.filterMedia
    val cached = mediaDB.getByFolder(path)
    val cachedByPath = cached.associateBy { it.path }
    val found = media.mapTo(HashSet()) { it.path }
    // only rows of the types the scan looked for can be told gone
    cached.filter {
        // Only rows the scan could have found are removed. Their type must be in the media filter
        // and in scope, so an images-only scan never drops video rows.
        it.path !in found && filterMedia and it.type != 0 &&
                (!imagesOnly || it.type != TYPE_VIDEOS) && (!videosOnly || it.type == TYPE_VIDEOS)
    }.forEach { mediaDB.deleteByPath(it.path) }

    media.forEach { medium ->
        cachedByPath[medium.path]?.let {
            // The stored id is kept, and a favourite stays a favourite if either the scan or the
            // cache says so.
            medium.id = it.id
            medium.isFavorite = medium.isFavorite || it.isFavorite
        }
    }
    // An empty scan inserts nothing; the gone rows were removed above.
    if (media.isNotEmpty()) {
        mediaDB.insertAll(media)
    }
}

/**
 * Scans [path] again and stores it ([isPickImage]: photo folders, [isPickVideo]: video folders,
 * neither: all folders; [isHidden]: the hidden folders). Runs on the calling thread.
 */
fun Context.updateDirectory(path: String, isPickImage: Boolean, isPickVideo: Boolean, isHidden: Boolean) =
    refreshFolderCache(path, isPickImage, isPickVideo, isHidden)

/** Another name for [updateDirectory], with the parameter names of its callers. */
fun Context.updateDirectoryDisplay(path: String, addMedia: Boolean, updateCount: Boolean, updateLastModified: Boolean) =
    updateDirectory(path, addMedia, updateCount, updateLastModified)

/** Another name for [updateDirectory]. */
fun Context.updateDirectoryInfo(path: String, isPickImage: Boolean, isPickVideo: Boolean, isHidden: Boolean) =
    updateDirectory(path, isPickImage, isPickVideo, isHidden)

/** Another name for [updateDirectory]. */
fun Context.updateHiddenDirectory(path: String, isPickImage: Boolean, isPickVideo: Boolean, isHidden: Boolean) =
    updateDirectory(path, isPickImage, isPickVideo, isHidden)

/** [updateDirectory] of a folder as the gallery shows it (not as hidden). */
fun Context.refreshDirectory(path: String, isFromTrash: Boolean, isFromRecycleBin: Boolean) =
    updateDirectory(path, isFromTrash, isFromRecycleBin, false)

/** Another name for [refreshDirectory]. */
fun Context.updateDirectoryPath(path: String, isPickImage: Boolean, isPickVideo: Boolean) =
    refreshDirectory(path, isPickImage, isPickVideo)

/** Another name for [refreshDirectory]. */
fun Context.updateDirectoryMedia(path: String, isPickImage: Boolean, isPickVideo: Boolean) =
    refreshDirectory(path, isPickImage, isPickVideo)

/** Another name for [refreshDirectory]. */
fun Context.updateMediaInfo(path: String, isPickImage: Boolean, isPickVideo: Boolean) =
    refreshDirectory(path, isPickImage, isPickVideo)

/** Another name for [refreshDirectory], with the parameter names of its callers. */
fun Context.updateDirectoryVisibility(path: String, addMedia: Boolean, addFolder: Boolean) =
    refreshDirectory(path, addMedia, addFolder)

/**
 * [refreshDirectory] on a background thread, then [callback] (on that thread). With only a path
 * the folder is stored in the folders table.
 */
fun Context.updateFolderMedia(path: String, isPickImage: Boolean = false, isPickVideo: Boolean = false, callback: (() -> Unit)? = null) {
    ensureBackgroundThread {
        try {
            refreshDirectory(path, isPickImage, isPickVideo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        callback?.invoke()
    }
}
