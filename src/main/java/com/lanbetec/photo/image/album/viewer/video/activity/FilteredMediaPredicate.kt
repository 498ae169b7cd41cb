/*
 * Matches a media item when its path equals the path of any entry in filtered; items that aren't
 * Medium are looked up with a null path.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.gallerytools.commons.models.FileDirItem

internal class FilteredMediaPredicate(private val filtered: ArrayList<FileDirItem>) : (MediaItem) -> Boolean {
  override fun invoke(item: MediaItem): Boolean {
    val paths = filtered.map { it.path }
    return paths.contains((item as? Medium)?.path)
  }
}
