/*
 * Handles a click on a Directory item. Type 1 entries, or any entry when openSubfolders is off,
 * are opened through openItem. Other entries become the current folder, are pushed onto
 * folderHistory and are loaded.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.models.Directory

class ItemClickCallback(
    private val activity: HiddenImagesActivity
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val dir = it as Directory
        val path = dir.path
        if (dir.type == 1 || !activity.config.openSubfolders) {
            activity.openItem(path)
        } else {
            activity.updateCurrentFolder(path)
            activity.folderHistory.add(path)
            activity.loadFolder(
                activity.currentFolderPath,
                ""
            )
        }
    }
}
