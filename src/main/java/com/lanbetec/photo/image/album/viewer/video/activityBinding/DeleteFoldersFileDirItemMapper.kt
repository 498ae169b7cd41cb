/*
 * Turns a File into a FileDirItem from its absolute path and name, with true as the third
 * argument.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.gallerytools.commons.models.FileDirItem
import java.io.File

object DeleteFoldersFileDirItemMapper : (File) -> FileDirItem {
    override fun invoke(file: File): FileDirItem {
        return FileDirItem(file.absolutePath, file.name, true)
    }
}
