/*
 * Shows a dialog with a text field and an append or prepend choice; OK checks the text, works out
 * every new path, drops those that already exist and then renames the rest in a chain. Each rename
 * starts only from the callback of the previous one, and the dialog's callback runs after the last
 * one.
 */
package com.gallerytools.commons.dialogs

import android.widget.EditText
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.gallerytools.commons.R
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.getDoesFilePathExist
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.renameFile
import com.gallerytools.commons.extensions.setupDialog
import com.gallerytools.commons.extensions.toast

/**
 * Renames several files at once by adding a text after each name (before the extension when
 * [useMediaFileExtension]) or before it; paths whose new name is taken are skipped. Calls back
 * once all are done.
 */
class RenameDialog(val activity: BaseSimpleActivity, val paths: ArrayList<String>, val useMediaFileExtension: Boolean, val callback: () -> Unit) {
    init {
        val view = activity.layoutInflater.inflate(R.layout.commons_dialog_rename_items, null)
        val valueView = view.findViewById<EditText>(R.id.commons_rename_items_value)
        val radioGroup = view.findViewById<RadioGroup>(R.id.commons_rename_items_radio_group)

        // The buttons get null listeners here; OK is wired in the setupDialog callback, so invalid
        // input does not close the dialog.
        val dialog = AlertDialog.Builder(activity)
            .setPositiveButton(R.string.commons_ok, null)
            .setNegativeButton(R.string.commons_cancel, null)
            .create()
        activity.setupDialog(view, dialog, R.string.commons_rename) { alertDialog ->
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val valueToAdd = valueView.text.toString()
                val append = radioGroup.checkedRadioButtonId == R.id.commons_rename_items_append
                when {
                    // Empty text closes the dialog without renaming anything and without calling
                    // back.
                    valueToAdd.isEmpty() -> alertDialog.dismiss()
                    !isValidFilename(valueToAdd) -> activity.toast(R.string.commons_invalid_name)
                    else -> {
                        // With useMediaFileExtension and "_x" appended, "a.jpg" becomes "a_x.jpg";
                        // each target is checked for existence only once, before any rename runs.
                        val renames = paths.map { it to getNewPath(it, valueToAdd, append) }.filter { !activity.getDoesFilePathExist(it.second) }
                        alertDialog.dismiss()
                        // The dialog is closed before the renaming starts.
                        renameNext(renames, 0)
                    }
                }
            }
        }
    }

    private fun getNewPath(path: String, valueToAdd: String, append: Boolean): String {
        val fullName = path.getFilenameFromPath()
        val dotAt = fullName.lastIndexOf(".")
        val newName = when {
            // Prepending puts the text before the full name: "x_" and "a.jpg" give "x_a.jpg".
            !append -> "$valueToAdd$fullName"
            // dotAt > 0 keeps a leading dot from counting as an extension, so ".nomedia" gets the
            // text at its end.
            useMediaFileExtension && dotAt > 0 -> fullName.substring(0, dotAt) + valueToAdd + fullName.substring(dotAt)
            else -> "$fullName$valueToAdd"
        }
        return "${path.getParentPath()}/$newName"
    }

    // one at a time, so a SAF prompt for the first covers the rest
    private fun renameNext(renames: List<Pair<String, String>>, index: Int) {
        // Also ends at once with the callback when every path was skipped.
        if (index >= renames.size) {
            callback()
            return
        }
        // The next rename starts whether or not this one worked; the success flag is ignored.
        activity.renameFile(renames[index].first, renames[index].second) {
            renameNext(renames, index + 1)
        }
    }
}
