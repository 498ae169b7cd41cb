package com.lanbetec.photo.image.album.viewer.video.extensions

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.isThisOrParentFolderHidden
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.lanbetec.photo.image.album.viewer.video.models.HideFilesDetail
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher.Companion.RECOVER_TRASH_BIN
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher.Companion.RECYCLE_BIN
import java.io.File

// The media of one folder and the media cache.

/**
 * The media of folder [path], images and videos as the media filter allows. Hidden files come
 * with them when the folder itself is hidden (a dot name, a .nomedia file, or listed in
 * [noMediaFolders]) or is one of [includedFolders]. [hiddenLabel], the label hidden folders carry
 * in their names, does not change the media.
 */
fun Context.filterMedia(
    path: String,
    hiddenLabel: String,
    includedFolders: Set<String>,
    noMediaFolders: List<String>
): ArrayList<Medium> {
    // Folder names are compared ignoring case, so "/DCIM/Camera" matches "/dcim/camera".
    val includeHidden = includedFolders.any { it.equals(path, true) } || noMediaFolders.any { it.equals(path, true) } ||
            path.isThisOrParentFolderHidden()
    val fetcher = MediaFetcher(this)
    return fetcher.getFilesFrom(
        path, false, false, true, true, true, emptyList(),
        config.showThumbnailVideoDuration, includeHidden, emptyMap(), emptyMap()
    )
}

/** Hands [callback] the cached (not deleted) media of [folder]. */
fun Context.scanFolder(folder: String, callback: (List<Medium>) -> Unit) {
    // If the database read fails, the folder is treated as empty instead of failing the caller.
    val cached = try {
        mediaDB.getByFolder(folder)
    } catch (e: Exception) {
        emptyList<Medium>()
    }
    callback(cached)
}

/** Drops the cached row of the media file [path]. */
fun Context.removeFromCache(path: String) {
    try {
        mediaDB.deleteByPath(path)
    } catch (ignored: Exception) {
    }
}

/** The cached row of a renamed or moved file follows it from [oldPath] to [newPath]. */
fun Context.updateMediaPath(oldPath: String, newPath: String) {
    // The new name and parent are taken from the new path, so a move to another folder updates
    // both.
    mediaDB.updatePathInfo(oldPath, newPath, newPath.getFilenameFromPath(), newPath.getParentPath())
}

/**
 * Reads the media file [path] into the media cache again on a background thread, then calls
 * [callback]: a file that exists gets a fresh row (size and dates from disk, its id and
 * favourite kept), one that is gone, or is hidden while [isHidden] is false, loses its row.
 */
fun Context.updateMediaPath(path: String, isHidden: Boolean, callback: (() -> Unit)? = null) {
    ensureBackgroundThread {
        try {
            val file = File(path)
            val type = MediaFetcher.getMediaType(path)
            val cached = mediaDB.getByPath(path)
            // Type 0 means the path is not a media file. A dot-named file keeps its row only when
            // it was asked for as hidden or the user shows hidden files.
            val keep = file.isFile && type != 0 && (isHidden || !file.name.startsWith('.') || config.shouldShowHidden)
            if (keep) {
                val modified = file.lastModified()
                // A known taken time survives the rescan. With no cached row or a taken of 0, the
                // file's modification time stands in.
                val taken = if (cached != null && cached.taken > 0L) cached.taken else modified
                // Reusing the cached id and favourite keeps the row's identity. deletedTS 0 marks
                // it live.
                mediaDB.insertMedium(
                    Medium(
                        cached?.id, file.name, path, file.parent ?: path.getParentPath(), modified, taken, file.length(), type,
                        cached?.videoDuration ?: 0, cached?.isFavorite ?: false, 0L
                    )
                )
            } else if (cached != null && cached.deletedTS == 0L) {
                mediaDB.deleteByPath(path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The callback runs even after a failure, and it runs on the background thread.
        callback?.invoke()
    }
}

/**
 * Makes the bin rows in [media] ready to show: a stored path "recycle_bin/..." becomes the file
 * under [recycleBinPath], "recover_trash_bin/..." the file under [recoverTrashPath] (the parent
 * path likewise), and the list is put in the order the recycle bin's sorting asks for. Items
 * already made ready stay as they are. Medium and HideFilesDetail items are handled; others
 * keep their place at the end.
 */
fun <T> Context.prepareBinMedia(media: ArrayList<T>, recycleBinPath: String, recoverTrashPath: String) {
    fun resolve(path: String?): String? = when {
        path == null -> null
        // removePrefix keeps the leading slash, so "recycle_bin/storage/emulated/0/a.jpg" becomes
        // "<recycleBinPath>/storage/emulated/0/a.jpg". A resolved path no longer starts with a
        // prefix, so a second pass leaves it as it is.
        path.startsWith(RECOVER_TRASH_BIN) -> File(recoverTrashPath, path.removePrefix(RECOVER_TRASH_BIN)).path
        path.startsWith(RECYCLE_BIN) -> File(recycleBinPath, path.removePrefix(RECYCLE_BIN)).path
        else -> path
    }

    media.forEach {
        when (it) {
            is Medium -> {
                it.path = resolve(it.path)
                it.parentPath = resolve(it.parentPath)
            }
            is HideFilesDetail -> {
                it.path = resolve(it.path)
                it.parentPath = resolve(it.parentPath)
            }
        }
    }

    // With no comparator for the bin's sorting, the resolved list keeps its original order.
    val comparator = MediaFetcher.getMediaComparator(config.getFolderSorting(RECYCLE_BIN)) ?: return
    val sortable = media.filter { it is Medium || it is HideFilesDetail }
    val others = media.filter { it !is Medium && it !is HideFilesDetail }
    // The comparator only knows Medium, so each HideFilesDetail is copied into a throwaway Medium
    // just for comparing. sortedWith is stable, so equal items keep their order.
    val sorted = sortable.sortedWith { a, b -> comparator.compare(a.asMedium(), b.asMedium()) }
    // sortable and others are copies, so clearing the list here loses nothing.
    media.clear()
    media.addAll(sorted)
    media.addAll(others)
}

private fun Any?.asMedium(): Medium = when (this) {
    is Medium -> this
    is HideFilesDetail -> Medium(id, name, path, parentPath, modified, taken, size, type, 0, isFavorite, deletedTS)
    else -> Medium()
}

/**
 * Loads the thumbnail of the media file [path] (a Medium type: 1 image, 2 video, 4 GIF, 8 raw,
 * 16 SVG) into [target]. GIFs move only when [animateGifs]; [cropThumbnails] fills the square
 * instead of fitting into it; [roundCorners] 2 rounds the corners a little, 3 more, others not.
 * [signature] changes when the file does; paths in [skipMemoryCacheAtPaths] are read afresh.
 * [horizontalScroll] is the grid's direction, which a plain ImageView does not use.
 */
fun Activity.loadImage(
    type: Int,
    path: String,
    target: ImageView,
    horizontalScroll: Boolean,
    animateGifs: Boolean,
    cropThumbnails: Boolean,
    roundCorners: Int,
    signature: ObjectKey,
    skipMemoryCacheAtPaths: ArrayList<String>? = null
) {
    // Glide will not start a load for a destroyed activity.
    if (isDestroyed || isFinishing) {
        return
    }
    // Skipping the memory cache makes a file that changed under the same path get decoded again.
    val skipMemoryCache = skipMemoryCacheAtPaths?.contains(path) == true
    var options = RequestOptions()
        .signature(signature)
        .skipMemoryCache(skipMemoryCache)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .priority(Priority.LOW)
        .format(DecodeFormat.PREFER_ARGB_8888)
    val fit = if (cropThumbnails) CenterCrop() else FitCenter()
    val radius = when (roundCorners) {
        // The radius is given in dp. At density 2.75, style 2 gives 11 px and style 3 gives 22 px.
        2 -> (4 * resources.displayMetrics.density).toInt()
        3 -> (8 * resources.displayMetrics.density).toInt()
        else -> 0
    }
    // The fit runs first, so the corners are rounded on the cropped or fitted bitmap.
    options = if (radius > 0) options.transform(fit, RoundedCorners(radius)) else options.transform(fit)

    val glide = Glide.with(this)
    // A GIF with animation off loads as a bitmap and shows only its first frame.
    if (type == MediaFetcher.TYPE_GIFS && animateGifs) {
        glide.asGif().load(path).apply(options).into(target)
    } else {
        glide.asBitmap().load(path).apply(options).into(target)
    }
}
