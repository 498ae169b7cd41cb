/*
 * Shows a name field and, for files whose name has a dot after the first character, an extension
 * field; OK checks the result and renames through renameFile. The dialog stays open after an error
 * toast or a failed rename, and closes when the name is unchanged or the rename worked.
 * isValidFilename is shared with the multi-rename dialog.
 */
package com.gallerytools.commons.dialogs

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.gallerytools.commons.R
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.getDoesFilePathExist
import com.gallerytools.commons.extensions.getFilenameFromPath
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.renameFile
import com.gallerytools.commons.extensions.setupDialog
import com.gallerytools.commons.extensions.showKeyboard
import com.gallerytools.commons.extensions.toast
import java.io.File

/** Asks for a new name and extension for one file or folder, renames it and calls back with the new path. */
class RenameItemDialog(val activity: BaseSimpleActivity, val path: String, val callback: (newPath: String) -> Unit) {
    init {
        val fullName = path.getFilenameFromPath()
        val dotAt = fullName.lastIndexOf(".")
        val isFolder = File(path).isDirectory
        val view = activity.layoutInflater.inflate(R.layout.commons_dialog_rename_item, null)
        val nameView: EditText = view.findViewById(R.id.commons_rename_item_name)
        val extensionView: EditText = view.findViewById(R.id.commons_rename_item_extension)
        // "photo.jpg" is split into "photo" and "jpg"; a folder, or a name like ".nomedia" or
        // "README", stays whole and the extension field is hidden.
        if (dotAt > 0 && !isFolder) {
            nameView.setText(fullName.substring(0, dotAt))
            extensionView.setText(fullName.substring(dotAt + 1))
        } else {
            nameView.setText(fullName)
            extensionView.visibility = android.view.View.GONE
        }

        val dialog = AlertDialog.Builder(activity)
            .setPositiveButton(R.string.commons_ok, null)
            .setNegativeButton(R.string.commons_cancel, null)
            .create()
        activity.setupDialog(view, dialog, R.string.commons_rename) { alertDialog ->
            activity.showKeyboard(nameView)
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Both parts are trimmed, so surrounding spaces never reach the new name.
                val name = nameView.text.toString().trim()
                val extension = extensionView.text.toString().trim()
                // A hidden extension field is ignored, and an empty extension leaves out the dot.
                val newName = if (extension.isEmpty() || extensionView.visibility != android.view.View.VISIBLE) name else "$name.$extension"
                val newPath = "${path.getParentPath()}/$newName"
                when {
                    name.isEmpty() -> activity.toast(R.string.commons_empty_name)
                    !isValidFilename(newName) -> activity.toast(R.string.commons_invalid_name)
                    // An unchanged name closes the dialog without renaming and without calling
                    // back.
                    newPath == path -> alertDialog.dismiss()
                    // A change of case only, such as "a.jpg" to "A.jpg", skips the existence
                    // check, since where the file system ignores case the file itself would be
                    // found.
                    !newPath.equals(path, true) && activity.getDoesFilePathExist(newPath) -> activity.toast(R.string.commons_name_taken)
                    else -> activity.renameFile(path, newPath) { success ->
                        if (success) {
                            alertDialog.dismiss()
                            callback(newPath)
                        } else {
                            // The dialog stays open after a failure so another name can be tried.
                            activity.toast(R.string.commons_renaming_failed)
                        }
                    }
                }
            }
        }
    }
}

/** No path separators or characters that file systems reject. */
internal fun isValidFilename(name: String) = name.none { it in "/\\:*?\"<>|" || it.code < 32 } && name != "." && name != ".."
