package com.lanbetec.photo.image.album.viewer.video.mainduplicate.model

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.DuplicateSelection
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils.FileDeleteUtils
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.callbacks.MarkedListener
import com.lanbetec.photo.image.album.viewer.video.utilities.runWithCallbacks

/**
 * Asks before deleting the marked duplicates; on yes deletes them from storage, takes them out of
 * their groups (a group left with one file is no longer a duplicate group), clears the marks and
 * tells the results screen, which then reloads its list.
 */
class DeleteConfirmDialog(private val context: Context, private val themedContext: Context) {

    private var dialog: AlertDialog? = null

    fun showDeleteAlert(
        type: String,
        title: String,
        message: String,
        selected: MutableList<ItemDuplicateModel>,
        selectedSize: Long,
        groups: MutableList<GroupOfDuplicate>,
        listener: MarkedListener
    ) {
        // Kept so dismiss() can close the dialog later.
        dialog = AlertDialog.Builder(themedContext)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("Delete") { _, _ ->
                var deleted = 0
                // deleted is written by the middle step and read by the last, so the listener
                // reports what the delete counted.
                runWithCallbacks({}, { deleted = delete(selected, groups) }, {
                    listener.cleaned(deleted)
                    listener.updateMarked()
                    listener.updatePageDetails(null, null, 0, null)
                    (context as? Activity)?.recreate()
                })
            }
            .setNegativeButton("Cancel") { d, _ -> d.dismiss() }
            .show()
    }

    /**
     * Another name for showDeleteAlert, with the same arguments.
     */
    fun showDialog(
        type: String,
        title: String,
        message: String,
        selected: MutableList<ItemDuplicateModel>,
        selectedSize: Long,
        groups: MutableList<GroupOfDuplicate>,
        listener: MarkedListener
    ) = showDeleteAlert(type, title, message, selected, selectedSize, groups, listener)

    fun dismiss() {
        dialog?.dismiss()
    }

    /** Deletes the marked files, prunes [groups]; returns how many files were deleted. */
    fun delete(selected: MutableList<ItemDuplicateModel>, groups: MutableList<GroupOfDuplicate>): Int {
        // A set, so a file marked twice is deleted and counted once. The return value counts
        // distinct paths.
        val paths = selected.map { it.filePath }.toSet()
        paths.forEach { FileDeleteUtils.deleteFile(context as? Activity, context, it) }
        // When the shown list is the same object as groups it is pruned once, not twice.
        // shownGroups is null until setGroups runs.
        for (list in listOf(groups, shownGroups).distinctBy { System.identityHashCode(it) }) {
            list ?: continue
            // Each group gets a new filtered list; the old list object is not changed.
            list.forEach { group -> group.items = group.items.filter { it.filePath !in paths } }
            // A group left with fewer than two files is dropped. For example, a group of 3 with 2
            // deleted keeps 1 file and is removed.
            list.removeAll { it.items.size < 2 }
        }
        DuplicateSelection.allItems.removeAll { it.filePath in paths }
        selected.clear()
        DuplicateSelection.selectedSize = 0
        return paths.size
    }

    /**
     * shownGroups is static, so the list set by one screen is pruned by every dialog until it is
     * replaced.
     */
    companion object {
        /** The groups the results screen shows; deleting also takes the files out of these. */
        private var shownGroups: MutableList<GroupOfDuplicate>? = null

        @JvmStatic
        fun setGroups(groups: MutableList<GroupOfDuplicate>) {
            shownGroups = groups
        }

        @JvmStatic
        fun prepareGroups(groups: MutableList<GroupOfDuplicate>) = setGroups(groups)
    }
}
