package com.gallerytools.commons.extensions

import android.app.Activity
import android.content.Context
import android.provider.MediaStore
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.gallerytools.commons.R
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.models.FileDirItem
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest

fun Activity.hideKeyboard() {
    // Falls back to a new View when nothing has focus.
    val view = currentFocus ?: View(this)
    hideKeyboard(view)
    // Also keeps the keyboard hidden when the window regains focus.
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    currentFocus?.clearFocus()
}

fun Activity.hideKeyboard(view: View) {
    hideKeyboardFrom(view)
}

fun Activity.showKeyboard(et: EditText) {
    // Focus comes first, since the keyboard is shown for the focused view.
    et.requestFocus()
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.getFileInputStream(path: String): InputStream? = getFileInputStreamSync(path)

fun Activity.getFileOutputStream(path: String, mimeType: String): OutputStream? = getFileOutputStreamSync(path, mimeType)

/** Puts [view] into [dialog], sets its title and touch-outside rule, and shows it. */
fun Activity.setupDialog(view: View, dialog: AlertDialog, titleId: Int = 0, cancelOnTouchOutside: Boolean = true, callback: ((AlertDialog) -> Unit)? = null) {
    // A finishing or destroyed activity cannot show a dialog. Nothing is shown and the callback
    // never runs.
    if (isDestroyed || isFinishing) {
        return
    }
    dialog.apply {
        setView(view)
        if (titleId != 0) {
            setTitle(titleId)
        }
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        show()
    }
    // Runs after show(), since AlertDialog hands out its buttons only once shown.
    callback?.invoke(dialog)
}

fun Activity.setupDialogStuff(view: View, dialog: AlertDialog, titleId: Int = 0, cancelOnTouchOutside: Boolean = true, callback: ((AlertDialog) -> Unit)? = null) =
    setupDialog(view, dialog, titleId, cancelOnTouchOutside, callback)

/**
 * Deletes the files in the background (directly, through SAF or through MediaStore) and calls back
 * on the UI thread: true when at least one was deleted, or when there was nothing to delete.
 */
fun BaseSimpleActivity.deleteFiles(files: List<FileDirItem>, allowDeleteFolder: Boolean = false, callback: ((wasSuccess: Boolean) -> Unit)? = null) {
    ensureBackgroundThread {
        // An empty list counts as success.
        var wasSuccess = files.isEmpty()
        files.forEach {
            // Every file is tried, and one failure does not stop the rest.
            if (deleteFileBg(it, allowDeleteFolder)) {
                wasSuccess = true
            }
        }
        runOnUiThread {
            callback?.invoke(wasSuccess)
        }
    }
}

private fun BaseSimpleActivity.deleteFileBg(fileDirItem: FileDirItem, allowDeleteFolder: Boolean): Boolean {
    val path = fileDirItem.path
    val file = File(path)
    if (!isPathOnOtg(path)) {
        // A path that is already gone counts as deleted, and its MediaStore row is still dropped.
        if (!file.exists() || file.delete()) {
            deleteFromMediaStore(path)
            return true
        }
        // delete() fails on a non-empty folder, which is removed only when folders are allowed.
        if (file.isDirectory) {
            if (allowDeleteFolder && file.deleteRecursively()) {
                deleteFromMediaStore(path)
                return true
            }
            return false
        }
    }
    if (needsSafPermission(path)) {
        val document = getDocumentFile(path) ?: return false
        // Folders go only when allowed.
        if ((document.isFile || allowDeleteFolder) && document.delete()) {
            deleteFromMediaStore(path)
            return true
        }
        return false
    }
    // files of other apps on Android 10+: only MediaStore may remove them
    return deleteFromMediaStore(path)
}

/** Removes the path's MediaStore row (and so the file, where MediaStore owns it). */
private fun Context.deleteFromMediaStore(path: String): Boolean {
    return try {
        // Matches the row by its DATA path. True only when a row was removed. Any error counts as
        // false.
        contentResolver.delete(MediaStore.Files.getContentUri("external"), "${MediaStore.MediaColumns.DATA} = ?", arrayOf(path)) > 0
    } catch (e: Exception) {
        false
    }
}

/** Asks for write access where a path needs a SAF grant, then runs [callback] once it is there. */
fun BaseSimpleActivity.handleWriteAccess(paths: ArrayList<String>, callback: () -> Unit) {
    // Only the first path that needs a grant is asked about.
    val path = paths.firstOrNull { needsSafPermission(it) }
    if (path == null) {
        callback()
        return
    }
    handleSAFDialog(path) {
        // If access is denied, the callback never runs.
        if (it) {
            callback()
        }
    }
}

/** Runs [callback] when none of the paths exists yet, else once the user agrees to overwrite. */
fun Activity.checkConflicts(paths: List<String>, callback: () -> Unit) {
    val existing = paths.filter { getDoesFilePathExist(it) }
    if (existing.isEmpty()) {
        callback()
        return
    }
    // Lists names like "a.jpg, b.jpg".
    val names = existing.joinToString(", ") { it.getFilenameFromPath() }
    AlertDialog.Builder(this)
        .setMessage(String.format(getString(R.string.commons_file_already_exists_overwrite), names))
        .setPositiveButton(R.string.commons_ok) { _, _ -> callback() }
        .setNegativeButton(R.string.commons_cancel, null)
        .show()
}

/** Runs [callback] at once, or after the delete password when delete protection is on. */
fun Activity.handleDeleteProtection(callback: () -> Unit) {
    if (baseConfig.isDeletePasswordProtectionOn) {
        askForPassword(baseConfig.deletePasswordHash) { success ->
            if (success) {
                callback()
            }
        }
    } else {
        callback()
    }
}

fun Activity.handleProtectedAction(callback: () -> Unit) = handleDeleteProtection(callback)

fun Activity.runWithProtection(callback: () -> Unit) = handleDeleteProtection(callback)

/** Reports true at once for an open folder; for a locked one, whether the password was right. */
fun Activity.handleLockedFolderOpening(path: String, callback: (success: Boolean) -> Unit) {
    if (baseConfig.isFolderProtected(path)) {
        askForPassword(baseConfig.getFolderProtectionHash(path), callback)
    } else {
        callback(true)
    }
}

fun Activity.authenticate(path: String, callback: (Boolean) -> Unit) = handleLockedFolderOpening(path, callback)

fun Activity.handleFolderAction(path: String, callback: (Boolean) -> Unit) = handleLockedFolderOpening(path, callback)

/** SHA-256 of the text, lower-case hex: the form the protection hashes are kept in. */
fun getPasswordHash(password: String) = MessageDigest.getInstance("SHA-256").digest(password.toByteArray()).joinToString("") { "%02x".format(it) }

private fun Activity.askForPassword(hash: String, callback: (Boolean) -> Unit) {
    val input = EditText(this).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        setHint(R.string.commons_password)
    }
    // The dismiss after OK must not report false a second time.
    var answered = false
    AlertDialog.Builder(this)
        .setTitle(R.string.commons_enter_password)
        .setView(input)
        .setPositiveButton(R.string.commons_ok) { _, _ ->
            answered = true
            // Exact string match, so the stored hash must be lower-case hex as well.
            val success = getPasswordHash(input.text.toString()) == hash
            if (!success) {
                toast(R.string.commons_wrong_password)
            }
            callback(success)
        }
        .setNegativeButton(R.string.commons_cancel, null)
        .setOnDismissListener {
            // Cancel, back or a touch outside all report false.
            if (!answered) {
                callback(false)
            }
        }
        .show()
}

/**
 * Renames a file or folder in place (through SAF where the path needs it), rescans both paths and
 * calls back on the UI thread with whether it worked.
 */
internal fun BaseSimpleActivity.renameFile(oldPath: String, newPath: String, callback: (success: Boolean) -> Unit) {
    if (needsSafPermission(oldPath)) {
        handleSAFDialog(oldPath) { granted ->
            if (!granted) {
                callback(false)
                return@handleSAFDialog
            }
            ensureBackgroundThread {
                val document = getDocumentFile(oldPath)
                val success = try {
                    // SAF renames by display name, so only the last segment of newPath is used.
                    document != null && android.provider.DocumentsContract.renameDocument(contentResolver, document.uri, newPath.getFilenameFromPath()) != null
                } catch (e: Exception) {
                    false
                }
                finishRename(oldPath, newPath, success, callback)
            }
        }
        return
    }
    ensureBackgroundThread {
        // A failed rename returns false here rather than throwing.
        val success = File(oldPath).renameTo(File(newPath))
        finishRename(oldPath, newPath, success, callback)
    }
}

private fun BaseSimpleActivity.finishRename(oldPath: String, newPath: String, success: Boolean, callback: (success: Boolean) -> Unit) {
    if (success) {
        // The old row is removed and the new path scanned, so the media store does not list both.
        deleteFromMediaStore(oldPath)
        rescanPaths(arrayListOf(newPath))
    }
    runOnUiThread { callback(success) }
}
