package com.gallerytools.commons.extensions

import android.content.Context
import com.gallerytools.commons.models.FileDirItem
import java.io.File

fun File.toFileDirItem(context: Context): FileDirItem {
    // Children start at 0 and only folders get a count, which lists the folder on every call.
    val item = FileDirItem(absolutePath, name, isDirectory, 0, length(), lastModified())
    if (isDirectory) {
        // `true` puts hidden dot entries in the total.
        item.children = item.countChildren(context, true)
    }
    return item
}

fun File.getFileDirItem(context: Context) = toFileDirItem(context)

/** A file that is hidden: its name or one of its folders starts with a dot. */
fun File.isHiddenFile() = isFile && absolutePath.isHiddenPath()

/** An image file, whatever its name's leading dot, that the hidden-media lists may show. */
fun File.isShowHiddenImage() = isFile && (absolutePath.isImageFast() || absolutePath.isGif() || absolutePath.isRawFast() || absolutePath.isSvg())

/** A video file that the hidden-media lists may show. */
fun File.isShowHiddenVideo() = isFile && absolutePath.isVideoFast()
