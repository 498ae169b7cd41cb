package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.extensions.getFakeVaultMedia
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.models.MediaItem
import kotlin.jvm.internal.Ref

/**
 * In vault mode, replaces the shared media list with the vault's own files of the folder.
 */
internal class FakeVaultLoadAction(private val activity: MediaActivity, private val newMedia: Ref.ObjectRef<ArrayList<MediaItem>>) : () -> Unit {
  override fun invoke() {
    if (activity.isVaultMode()) {
      // The files the folder's scan found, of the kinds the screen was opened for; the fake vault
      // keeps those it recorded as its own.
      val items: ArrayList<MediaItem> = if (MediaActivity.isFakeVault(activity)) {
        val own = activity.getFakeVaultMedia().mapTo(HashSet()) { it.path }
        newMedia.element.filterTo(ArrayList()) { (it as Medium).path in own }
      } else {
        ArrayList(newMedia.element)
      }

      // size messages are built but never written out
      "Media Activity Fake Vault Media Size --> " + items.size

      // A hidden folder keeps only the dot-prefixed names among them.
      newMedia.element = if (activity.isHiddenFolder()) {
        items.filterTo(ArrayList()) { (it as Medium).name.startsWith(".") }
      } else {
        // Otherwise, current items whose path appears among them are removed. A set
        // keeps each lookup constant-time.
        val paths = items.map { (it as Medium).path }.toSet()
        newMedia.element.filterTo(ArrayList()) { (it as Medium).path !in paths }
      }
    }

    "Media Activity Current Media Size --> " + newMedia.element.size
    "setupAdapter: " + newMedia.element.size
  }
}
