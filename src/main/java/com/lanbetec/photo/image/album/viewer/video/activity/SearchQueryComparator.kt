/*
 * Sorts names containing query, ignoring case, first: compareValues puts false before true, so a
 * match (false) comes before a Medium without it. Non-Medium items count as matches.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem

class SearchQueryComparator(private val query: String) : Comparator<MediaItem> {
  override fun compare(o1: MediaItem, o2: MediaItem) = compareValues(o1 is Medium && !o1.name.contains(query, true), o2 is Medium && !o2.name.contains(query, true))
}
