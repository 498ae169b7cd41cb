/*
 * Starts loading a folder's media: snapshots the pending list, optionally drops type-4 items, then
 * runs the vault filter and the sync task through launchTask on one shared Ref.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import com.lanbetec.photo.image.album.viewer.video.utilities.launchTask
import kotlin.jvm.internal.Ref

internal class StartAsyncTaskAction(
        private val items: ArrayList<MediaItem>,
        private val activity: MediaActivity
) : () -> Unit {
  override fun invoke() {
    val oldMedia = ArrayList(MediaActivity.pendingMedia)
    val newMedia = Ref.ObjectRef<ArrayList<MediaItem>>().apply { element = items }

    if (MediaActivity.excludesFolders(activity)) {
      // Items that aren't Medium are dropped here too, along with Medium of type 4.
      newMedia.element = newMedia.element.filterTo(ArrayList()) { it is Medium && it.type != 4 }
    }

    launchTask(NoOpAction, FakeVaultLoadAction(activity, newMedia), MediaSyncTask(activity, newMedia, oldMedia))
  }
}
