/*
 * Sorts Medium items whose name equals the query, ignoring case, ahead of the rest, because false
 * sorts before true. Non-Medium items and null names also sort with the matches.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem

class NameMatchComparator(
    private val query: String
) : Comparator<MediaItem> {
    override fun compare(first: MediaItem?, second: MediaItem?): Int {
        val actual = (first as? Medium)?.name?.equals(query, true) == false
        val noop = (second as? Medium)?.name?.equals(query, true) == false
        return compareValues(actual, noop)
    }
}
