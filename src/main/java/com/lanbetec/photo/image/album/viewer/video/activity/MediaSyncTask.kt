/*
 * Saves the new media list, then hands the database cleanup to a background thread with the same
 * shared Ref and old snapshot.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.gallerytools.commons.helpers.ensureBackgroundThread
import kotlin.jvm.internal.Ref

internal class MediaSyncTask(
        private val activity: MediaActivity,
        private val newMedia: Ref.ObjectRef<ArrayList<MediaItem>>,
        private val oldMedia: ArrayList<MediaItem>
) : () -> Unit {
  override fun invoke() {
    // Any exception thrown while storing or scheduling is caught and ignored.
    try {
      MediaActivity.storeMedia(activity, newMedia.element, false)
      ensureBackgroundThread(MediaSyncAction(activity, newMedia, oldMedia))
    } catch (e: Exception) { }
  }
}
