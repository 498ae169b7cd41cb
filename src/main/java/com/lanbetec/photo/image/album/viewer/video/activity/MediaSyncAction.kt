/*
 * Deletes database rows for media whose files no longer exist on disk. It checks hidden-folder
 * items in the new list and items dropped between the old and new lists.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.gallerytools.commons.extensions.pathExists
import kotlin.jvm.internal.Ref

internal class MediaSyncAction(
        private val activity: MediaActivity,
        private val newMedia: Ref.ObjectRef<ArrayList<MediaItem>>,
        private val oldMedia: ArrayList<MediaItem>
) : () -> Unit {
  override fun invoke() {
    if (activity.isHiddenFolder()) {
      newMedia.element.filterIsInstance<Medium>().filterNot { activity.pathExists(it.path) }
              .forEach { activity.mediaDB.deleteByPath(it.path) }
    }

    // Membership uses the items' equals. A dropped item loses its row only if pathExists also
    // fails, so dropped files still on disk keep theirs.
    val nonExistingMedia = oldMedia.filterNot { it in newMedia.element }
    nonExistingMedia.filterIsInstance<Medium>().filterNot { activity.pathExists(it.path) }
            .forEach { activity.mediaDB.deleteByPath(it.path) }
  }
}
