/*
 * Builds albums from the device's MediaStore files table and publishes them to observers.
 * loadMediaAlbums queries one media type chosen by the setting and filters each row. Each
 * surviving Media goes into a catch-all album and into an album keyed by its file's parent path in
 * albumMap; the map's values are then emitted on albumsSubject. getAlbum loads on its own thread
 * the first time, observeAlbums starts a load on Schedulers.io when the map is empty, and
 * loadAlbumsAsync wraps the load in a Completable. getAlbum and loadMediaAlbums lock the same
 * instance, so a lookup waits for a load that is running.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.isDocumentFile
import com.gallerytools.commons.extensions.isExtraImageFile
import com.gallerytools.commons.extensions.isImageFile
import java.io.File

class LocalMediaRepository(private val context: Context) : AlbumRepository {
    /**
     * Replays the latest album list to each new subscriber; it has no value until the first load
     * finishes.
     */
    private val albumsSubject = io.reactivex.subjects.BehaviorSubject.create<List<AlbumItem>>()
    /**
     * mutableMapOf keeps insertion order, so the catch-all album, added first, leads every emitted
     * list.
     */
    private val albumMap = mutableMapOf<String, AlbumItem>()
    /**
     * Only the first call for a key creates the album, so its cover is the first path seen for
     * that key. Rows arrive newest first, so this is the most recently modified file. The name is
     * the text after the last '/', so a key ending in /DCIM/Camera gives Camera.
     */
    private fun addAlbum(name: String, folder: String, coverImagePath: String) {
        val key = name.getParentPath()
        if (albumMap[key] == null) {
            albumMap[key] =
                AlbumItem(key.substringAfterLast("/"), folder, coverImagePath)
        }
    }

    /**
     * The media is dropped silently when no album exists for the key, so addAlbum must first run
     * with the same string.
     */
    private fun addMediaToAlbum(name: String, media: Media) {
        val album = albumMap[name.getParentPath()]
        album?.media?.add(media)
    }

    @SuppressLint("Range")
    @Synchronized
    private fun loadMediaAlbums(
        setting: AlbumSetting? = null,
    ) {
        // Each load rebuilds from nothing, so files that are gone or no longer pass the filters
        // drop out.
        albumMap.clear()
        // filterType 1 means images, 2 video, 5 audio and 4 documents, which is null below Android
        // 11. Any other value, or a null setting, falls back to images.
        val mediaType = when (setting?.filterType) {
            1 -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
            2 -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
            5 -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO.toString()
            4 -> MediaStore.Files.FileColumns.MEDIA_TYPE_DOCUMENT.toString()
                .takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.R }

            else -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
        }
        val argv = arrayOf(mediaType)
        val queryUri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DURATION
        )
        // Without a media type (documents before Android 11) all files are queried
        val cursor = if (mediaType == null) {
            context.contentResolver.query(
                queryUri, projection,
                null,
                null,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            )
        } else {
            // Selects the chosen media type, leaves out empty files, and sorts newest modification
            // first.
            context.contentResolver.query(
                queryUri, projection,
                "${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND ${MediaStore.Files.FileColumns.SIZE} > 0",
                argv,
                MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
            )
        }
        // A null cursor or an empty result skips the loop but still emits the now empty map below.
        if (cursor?.moveToFirst() == true) {
            val columnIndexData =
                cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            val albumColumnIndex =
                cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME)
            val nameColumnIndex =
                cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
            val dateModifiedIndex =
                cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED)
            val mimeTypeIndex =
                cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
            val fileSizeIndex =
                cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
            val durationIndex =
                cursor.getColumnIndex(MediaStore.Files.FileColumns.DURATION)
            val widthIndex =
                cursor.getColumnIndex(MediaStore.Files.FileColumns.WIDTH)
            val heightIndex =
                cursor.getColumnIndex(MediaStore.Files.FileColumns.HEIGHT)
            // do-while because moveToFirst already placed the cursor on the first row.
            do {
                val path = cursor.getString(columnIndexData)
                val album = cursor.getString(albumColumnIndex)
                var name = cursor.getString(nameColumnIndex)
                val dateModified = cursor.getLong(dateModifiedIndex)
                val mimeType = cursor.getString(mimeTypeIndex)
                val fileSize = cursor.getLong(fileSizeIndex)
                val duration = cursor.getLong(durationIndex)
                val width = cursor.getInt(widthIndex)
                val height = cursor.getInt(heightIndex)
                // Inside a do-while, continue goes on to the moveToNext check, so skipped rows
                // still move the cursor forward.
                if (path.isNullOrEmpty() || mimeType.isNullOrEmpty()) continue

                // Documents need a path that isDocumentFile accepts, and images need isImageFile
                // or isExtraImageFile; other filter types get no extension check.
                if (setting?.filterType == 4 && !path.isDocumentFile()
                ) continue
                if (setting?.filterType == 1 && !path.isImageFile() && !path.isExtraImageFile()) continue

                val file = File(path)
                // Rows whose file is missing or is a directory are skipped.
                if (!file.exists() || !file.isFile) continue
                if (MimeType.VIDEO == setting?.mimeType && !mimeType.startsWith(MimeType.VIDEO.toString())) continue

                val maxSize = setting?.imageMaxSize
                // SIZE is in bytes: with imageMaxSize 4,000,000, a 5,000,000-byte image is
                // skipped.
                if (mimeType.startsWith(MimeType.IMAGE.toString()) && maxSize != null && fileSize > maxSize) continue

                if (mimeType.startsWith(MimeType.VIDEO.toString())) {
                    val minSecond = setting?.videoMinSecond
                    // DURATION is in milliseconds, so the second limits are multiplied by 1000:
                    // videoMinSecond 3 gives 3000 and drops a 2,500 ms clip.
                    if (minSecond != null && duration < minSecond * 1000) continue

                    val maxSecond = setting?.videoMaxSecond
                    if (maxSecond != null && duration > maxSecond * 1000) continue
                }
                // DISPLAY_NAME may be null; the file name taken from the path is used instead.
                if (name == null) {
                    name = path.getFilenameFromPath()
                }
                // Skip hidden files
                if (path.getFilenameFromPath()
                        .startsWith(".")
                ) {
                    continue
                }
                val item = Media(
                    path, name, album, fileSize, dateModified, duration, width, height
                )
                // The catch-all album is created only while the map is empty, which is on the
                // first accepted row, so its cover is the newest accepted file. Both calls pass
                // the same literal through getParentPath, so they reach the same entry.
                run {
                    // Every item also goes into the album holding all media
                    if (isAlbumMapEmpty()) addAlbum(
                        "ALL_MEDIA_ALBUM_NAME",
                        "",
                        path
                    )
                    addMediaToAlbum("ALL_MEDIA_ALBUM_NAME", item)

                    val folder = file.parentFile?.absolutePath ?: ""
                    // path is both the key source and the cover, so each folder album is keyed by
                    // getParentPath of its newest file.
                    addAlbum(path, folder, path)
                    addMediaToAlbum(path, item)
                }
            } while (cursor.moveToNext())
        }
        cursor?.close()
        // toList copies the values, so a later clear() does not change a list already delivered.
        albumsSubject.onNext(albumMap.values.toList())
    }

    private fun isAlbumMapEmpty() = albumMap.keys.isEmpty()
    @Synchronized
    override fun getAlbum(name: String, setting: AlbumSetting?): AlbumItem? {
        // Loads only when the map is empty. Later calls return cached albums whatever setting is
        // passed, and name must match a map key, not an album's display name.
        if (isAlbumMapEmpty()) loadMediaAlbums(setting)
        return albumMap[name]
    }

    override fun observeAlbums(setting: AlbumSetting?): io.reactivex.subjects.BehaviorSubject<List<AlbumItem>> {
        // Reloads in the background only when the map is empty; errors are printed, not passed on.
        // The subject is returned at once and emits when the load completes.
        if (isAlbumMapEmpty()) {
            loadAlbumsAsync(setting).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({}, { it.printStackTrace() })
        }
        return albumsSubject
    }

    override fun loadAlbumsAsync(setting: AlbumSetting?): io.reactivex.Completable {
        // Deferred: nothing is queried until the Completable is subscribed, and it runs on
        // whatever scheduler the caller picks.
        return io.reactivex.Completable.fromAction { loadMediaAlbums(setting) }
    }

}
