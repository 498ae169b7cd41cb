package com.lanbetec.photo.image.album.viewer.video.adapter

import kotlin.jvm.internal.Ref
import java.io.File

/**
 * Passes the selected folders to delete to the listener when the user confirms deletion.
 */
class DeleteFoldersCallback(
    private val adapter: DirectoryAdapter,
    private val foldersToDelete: Ref.ObjectRef<ArrayList<File>>,
) : (Boolean) -> Unit {

    override fun invoke(wantToDelete: Boolean) {
        if (wantToDelete) {
            // Reads the list from the shared reference at confirmation time, so changes made after
            // this callback was built are included.
            adapter.listener?.deleteFolders(foldersToDelete.element)
        }
    }
}
