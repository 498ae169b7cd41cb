package com.lanbetec.photo.image.album.viewer.video.utilities

import android.os.Environment
import com.lanbetec.photo.image.album.viewer.video.helpers.Config
import com.lanbetec.photo.image.album.viewer.video.share.Share

/**
 * The well-known folders of the shared storage (the ones the app never hides or offers to hide),
 * the names the folder grid uses for its own entries, and a few flags the screens share.
 */
object FolderPaths {
    /** The folder grid's entries for the recycle bin and the favourites. */
    const val RECYCLE_BIN = "recycle_bin"
    const val FAVORITES = "favorites"
    const val SECRET_NOTES = "secret_notes"

    /** A rewarded video is loaded and can be shown (the subscription dialog's watch button). */
    private var subscribed = false

    @JvmStatic
    fun primaryPath(): String = Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

    @JvmStatic
    fun rootPath() = primaryPath()

    /**
     * For example, a root of /storage/emulated/0 gives /storage/emulated/0/DCIM.
     */
    @JvmStatic
    fun dcimPath() = "${primaryPath()}/${Environment.DIRECTORY_DCIM}"

    @JvmStatic
    fun cameraPath() = "${dcimPath()}/Camera"

    @JvmStatic
    fun getCameraDirectory() = cameraPath()

    @JvmStatic
    fun picturesPath() = "${primaryPath()}/${Environment.DIRECTORY_PICTURES}"

    @JvmStatic
    fun screenshotsPath() = "${picturesPath()}/Screenshots"

    @JvmStatic
    fun moviesPath() = "${primaryPath()}/${Environment.DIRECTORY_MOVIES}"

    @JvmStatic
    fun musicPath() = "${primaryPath()}/${Environment.DIRECTORY_MUSIC}"

    @JvmStatic
    fun documentsPath() = "${primaryPath()}/${Environment.DIRECTORY_DOCUMENTS}"

    @JvmStatic
    fun downloadDirPath() = "${primaryPath()}/${Environment.DIRECTORY_DOWNLOADS}"

    @JvmStatic
    fun downloadPath() = downloadDirPath()

    @JvmStatic
    fun recordingsPath() = "${primaryPath()}/Recordings"

    /**
     * The leading dot makes this a hidden folder by name.
     */
    @JvmStatic
    fun thumbnailsPath() = "${dcimPath()}/.thumbnails"

    @JvmStatic
    fun whatsAppImagesPath() = "${primaryPath()}/WhatsApp/Media/WhatsApp Images"

    @JvmStatic
    fun whatsAppVideosPath() = "${primaryPath()}/WhatsApp/Media/WhatsApp Video"

    /**
     * The images folder only; WhatsApp videos are in whatsAppVideosPath.
     */
    @JvmStatic
    fun whatsAppPath() = whatsAppImagesPath()

    /** The recycle bin as the folder grid lists it. */
    @JvmStatic
    fun trashPath() = RECYCLE_BIN

    @JvmStatic
    fun favouriteFolderName() = FAVORITES

    /** The secret notes, as the last changed "folder" once a note is added. */
    @JvmStatic
    fun getSecretFolder() = SECRET_NOTES

    /** The language for texts built outside a screen; the app keeps no language of its own, so "" (the device's). */
    @JvmStatic
    fun getSelectedValue() = ""

    /** The media filter the settings start out with: every type shown. */
    @JvmStatic
    fun getDefaultFilterType() = Config.DEFAULT_FILTER_MEDIA

    /** The broadcast that tells the photo folder screens to reload. */
    @JvmStatic
    fun imageFolder() = Broadcasts.photoUpdateAction()

    /** The broadcast that tells the video folder screens to reload. */
    @JvmStatic
    fun videoFolder() = Broadcasts.videoUpdateAction()

    /**
     * False at each process start; setSubscribed is the only thing that writes it.
     */
    @JvmStatic
    fun isSubscribed() = subscribed

    @JvmStatic
    fun setSubscribed(value: Boolean) {
        subscribed = value
    }

    /** The sticker editor's touch state, kept in Share. */
    @JvmStatic
    fun isStickerTouch() = Share.isStickerTouch

    @JvmStatic
    fun isStickerAvail() = Share.isStickerAvail
}

// The same folders as plain functions, the form the folder grid's hide check calls.

fun rootPath() = FolderPaths.rootPath()

fun dcimPath() = FolderPaths.dcimPath()

fun cameraPath() = FolderPaths.cameraPath()

fun picturesPath() = FolderPaths.picturesPath()

fun screenshotsPath() = FolderPaths.screenshotsPath()

fun moviesPath() = FolderPaths.moviesPath()

fun musicPath() = FolderPaths.musicPath()

fun documentsPath() = FolderPaths.documentsPath()

fun downloadPath() = FolderPaths.downloadPath()

fun whatsAppPath() = FolderPaths.whatsAppPath()

/**
 * Not a path on disk but the grid's name for the bin, the same string as MediaFetcher.RECYCLE_BIN.
 */
fun trashPath() = FolderPaths.trashPath()
