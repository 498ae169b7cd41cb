/*
 * Predicate that accepts a File only when it is a directory.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import java.io.File

object DeleteFoldersDirectoryFilter : (File) -> Boolean {
    override fun invoke(file: File): Boolean {
        return file.isDirectory
    }
}
