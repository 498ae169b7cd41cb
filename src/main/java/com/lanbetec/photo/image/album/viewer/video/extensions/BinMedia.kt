package com.lanbetec.photo.image.album.viewer.video.extensions

import android.content.Context
import com.gallerytools.commons.extensions.isMediaFile

// The bin lists made ready to show (see prepareBinMedia), with the bins' folders of the
// file-operation side: recycleBinPath for the recycle bin, getInnerStoragePath() for the
// recover-trash bin.

fun <T> Context.prepareMedia(media: ArrayList<T>) =
    prepareBinMedia(media, recycleBinPath.toString(), getInnerStoragePath().toString())

/** Another name for [prepareMedia]. */
fun <T> Context.prepareMediaList(media: ArrayList<T>) = prepareMedia(media)

/** Another name for [prepareMedia]. */
fun <T> Context.prepareRecoverTrashMedia(media: ArrayList<T>) = prepareMedia(media)

/** Another name for [prepareMedia]. */
fun <T> Context.prepareRecycleBinMedia(media: ArrayList<T>) = prepareMedia(media)

/** Another name for [prepareMedia]. */
fun <T> Context.storeMedia(media: ArrayList<T>) = prepareMedia(media)

/** Another name for [prepareMedia]. */
fun <T> Context.updateMediaList(media: ArrayList<T>) = prepareMedia(media)

/** A bin entry that the viewer cannot show (not a photo or video file) opens no preview. */
fun String.shouldSkipPreview() = !isMediaFile()
