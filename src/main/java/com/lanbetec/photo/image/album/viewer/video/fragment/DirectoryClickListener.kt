/*
 * Handles a tap on a directory item, which must be a Directory or the cast throws. Type 1 or
 * disabled multi-select opens the folder; otherwise the path is remembered, queued and selected.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.models.Directory

class DirectoryClickListener(
    private val fragment: PhotoDirectoryFragment,
) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val path = (item as Directory).path
        if (item.type == 1 || !fragment.requireContext().config.isMultiSelectEnabled) {
            fragment.openFolder(path)
        } else {
            fragment.rememberPath(path)
            fragment.pendingPaths.add(path)
            fragment.selectPath(fragment.selectedFolders, "")

        }
    }
}
