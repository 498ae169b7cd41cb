/*
 * Wraps a File as a FileDirItem using its absolute path and name, with true passed as the third
 * argument.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import com.gallerytools.commons.models.FileDirItem
import java.io.File

internal object ToFileDirItem : (File) -> FileDirItem {
    override fun invoke(item: File): FileDirItem = FileDirItem(item.absolutePath, item.name, true)
}
