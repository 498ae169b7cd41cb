/*
 * Predicate that keeps only Files that are directories.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import java.io.File

internal object IsDirectoryFilter : (File) -> Boolean {
    override fun invoke(item: File): Boolean = item.isDirectory
}
