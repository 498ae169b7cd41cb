package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import kotlin.jvm.internal.Ref

/**
 * In vault mode, replaces the shared media list with one derived from the media database.
 */
internal class FakeVaultLoadAction(private val activity: MediaActivity, private val newMedia: Ref.ObjectRef<ArrayList<MediaItem>>) : () -> Unit {
  override fun invoke() {
    if (activity.isVaultMode()) {
      // The numeric arguments select which stored media are read. A fake vault reads one set and
      // then adds another.
      val items = if (MediaActivity.isFakeVault(activity)) {
        activity.mediaDB.getByFolderAndType(MediaActivity.folderPath(activity), 1) as ArrayList<MediaItem>
      } else {
        activity.mediaDB.getByFolderAndType(MediaActivity.folderPath(activity), 2) as ArrayList<MediaItem>
      }

      if (MediaActivity.isFakeVault(activity)) {
        items.addAll(activity.mediaDB.getByFolderAndType(MediaActivity.folderPath(activity), 4) as ArrayList<MediaItem>)
      }

      // size messages are built but never written out
      "Media Activity Fake Vault Media Size --> " + items.size

      // A hidden folder keeps only the dot-prefixed names from the database items.
      newMedia.element = if (activity.isHiddenFolder()) {
        items.filterTo(ArrayList()) { (it as Medium).name.startsWith(".") }
      } else {
        // Otherwise, current items whose path appears among the database items are removed. A set
        // keeps each lookup constant-time.
        val paths = items.map { (it as Medium).path }.toSet()
        newMedia.element.filterTo(ArrayList()) { (it as Medium).path !in paths }
      }
    }

    "Media Activity Current Media Size --> " + newMedia.element.size
    "setupAdapter: " + newMedia.element.size
  }
}
