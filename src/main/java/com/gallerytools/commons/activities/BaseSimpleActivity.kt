/*
 * Gives subclasses callback-style helpers for storage access. A runtime permission request or a
 * SAF folder pick stores its callback in a field and starts the system screen; the matching
 * onRequestPermissionsResult or onActivityResult then takes the callback out, clears the field and
 * answers it. Only one request of each kind can wait at a time, since a new one overwrites the
 * stored callback. A picked SAF tree is accepted only if it is the root of the expected SD card or
 * USB volume, and its URI is then kept in baseConfig with a persistable grant.
 */
package com.gallerytools.commons.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.gallerytools.commons.R
import com.gallerytools.commons.extensions.baseConfig
import com.gallerytools.commons.extensions.getDoesFilePathExist
import com.gallerytools.commons.extensions.hasProperStoredTreeUri
import com.gallerytools.commons.extensions.isPathOnOtg
import com.gallerytools.commons.extensions.needsSafPermission
import com.gallerytools.commons.extensions.sdCardPath
import com.gallerytools.commons.extensions.toast
import com.gallerytools.commons.helpers.MANAGE_ALL_FILES_ACCESS
import com.gallerytools.commons.helpers.OPEN_DOCUMENT_TREE
import com.gallerytools.commons.helpers.OPEN_DOCUMENT_TREE_OTG
import com.gallerytools.commons.helpers.PERMISSION_READ_STORAGE
import com.gallerytools.commons.helpers.PERMISSION_WRITE_STORAGE
import com.gallerytools.commons.helpers.isRPlus
import java.io.File

/**
 * Base of the app's screens: runtime storage permission, all-files access, SAF grants for the SD
 * card and USB drives, and result launching.
 */
abstract class BaseSimpleActivity : AppCompatActivity() {
    private var actionOnPermission: ((granted: Boolean) -> Unit)? = null
    private var funAfterSAFPermission: ((success: Boolean) -> Unit)? = null

    companion object {
        private const val GENERIC_PERM_HANDLER = 100

        // a callback left waiting by a dialog; whoever closes it answers and clears it
        var pendingCallback: ((Boolean) -> Unit)? = null
    }

    abstract fun getAppIconIDs(): ArrayList<Int>

    abstract fun getAppLauncherName(): String

    /**
     * The animations are overridden only when at least one is given; passing 0 for both keeps the
     * default transition.
     */
    fun launchActivityForResult(intent: Intent, requestCode: Int, enterAnim: Int = 0, exitAnim: Int = 0) {
        startActivityForResult(intent, requestCode)
        if (enterAnim != 0 || exitAnim != 0) {
            overridePendingTransition(enterAnim, exitAnim)
        }
    }

    /**
     * Only the read and write storage ids are mapped; any other id gives an empty name.
     */
    private fun getPermissionString(id: Int) = when (id) {
        PERMISSION_READ_STORAGE -> Manifest.permission.READ_EXTERNAL_STORAGE
        PERMISSION_WRITE_STORAGE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        else -> ""
    }

    fun hasPermission(permissionId: Int) =
        ContextCompat.checkSelfPermission(this, getPermissionString(permissionId)) == PackageManager.PERMISSION_GRANTED

    /** Calls back true when the permission is held, else asks for it and calls back with the answer. */
    fun handlePermission(permissionId: Int, callback: (granted: Boolean) -> Unit) {
        // Cleared first, so the callback of an earlier unanswered request is not called with this
        // request's answer.
        actionOnPermission = null
        if (hasPermission(permissionId)) {
            callback(true)
        } else {
            actionOnPermission = callback
            ActivityCompat.requestPermissions(this, arrayOf(getPermissionString(permissionId)), GENERIC_PERM_HANDLER)
        }
    }

    fun handleLegacyStoragePermission(permissionId: Int, callback: (Boolean) -> Unit) = handlePermission(permissionId, callback)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == GENERIC_PERM_HANDLER) {
            // The callback is taken out and cleared before it runs, so it may start a new request
            // that sets its own. An empty result array, as for an interrupted request, counts as
            // denied.
            val callback = actionOnPermission
            actionOnPermission = null
            callback?.invoke(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
    }

    /** From Android 11 all-files access, before it the write permission. */
    fun hasStorageAccess() = if (isRPlus()) Environment.isExternalStorageManager() else hasPermission(PERMISSION_WRITE_STORAGE)

    fun hasStoragePermission() = hasStorageAccess()

    /** Opens the all-files access settings (Android 11+), or asks for the write permission. */
    fun requestStorageAccess() {
        if (isRPlus()) {
            // The per-app settings page is tried first. If it cannot start, the general all-files
            // list is opened, and if that is missing too, a toast says so.
            try {
                startActivityForResult(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName")), MANAGE_ALL_FILES_ACCESS)
            } catch (e: Exception) {
                try {
                    startActivityForResult(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), MANAGE_ALL_FILES_ACCESS)
                } catch (e: ActivityNotFoundException) {
                    toast(R.string.commons_system_service_disabled)
                }
            }
        } else {
            // Before Android 11 only the write permission is asked for, and the answer is not
            // passed on.
            handlePermission(PERMISSION_WRITE_STORAGE) {}
        }
    }

    fun requestStoragePermission() = requestStorageAccess()

    /**
     * Returns true when the SAF folder picker had to be shown for [path]; [callback] then gets the
     * answer. Otherwise calls back true at once and returns false.
     */
    fun handleSAFDialog(path: String, callback: (success: Boolean) -> Unit): Boolean {
        // Paths that need no SAF grant, or for which hasProperStoredTreeUri returns true, answer
        // true at once without a picker.
        if (!needsSafPermission(path)) {
            callback(true)
            return false
        }
        val isOTG = isPathOnOtg(path)
        if (hasProperStoredTreeUri(isOTG)) {
            callback(true)
            return false
        }
        funAfterSAFPermission = callback
        // This runs on the UI thread, so the picker may start after this method has already
        // returned true; the result arrives in onActivityResult.
        runOnUiThread {
            toast(if (isOTG) R.string.commons_confirm_otg_access else R.string.commons_confirm_sd_card_access)
            try {
                startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), if (isOTG) OPEN_DOCUMENT_TREE_OTG else OPEN_DOCUMENT_TREE)
            } catch (e: ActivityNotFoundException) {
                // Cleared so that a later picker result cannot answer this callback a second time.
                funAfterSAFPermission = null
                toast(R.string.commons_system_service_disabled)
                callback(false)
            }
        }
        return true
    }

    fun handleSafDialog(path: String, callback: (success: Boolean) -> Unit) = handleSAFDialog(path, callback)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes leave the stored SAF callback waiting.
        if (requestCode != OPEN_DOCUMENT_TREE && requestCode != OPEN_DOCUMENT_TREE_OTG) {
            return
        }
        val callback = funAfterSAFPermission
        funAfterSAFPermission = null
        val treeUri = data?.data
        // A cancelled picker, or one that returns no URI, answers false.
        if (resultCode != RESULT_OK || treeUri == null) {
            callback?.invoke(false)
            return
        }

        // only the root of the right volume will do: its document id is "1A2B-3C4D:"
        val documentId = DocumentsContract.getTreeDocumentId(treeUri)
        // Example: document id "0E5F-11A2:" gives partition "0E5F-11A2" and is a root;
        // "0E5F-11A2:DCIM" is a subfolder and "primary:" is internal storage, so both of those are
        // rejected.
        val partition = documentId.removeSuffix(":")
        val isOTG = requestCode == OPEN_DOCUMENT_TREE_OTG
        val isRoot = documentId.endsWith(":") && !partition.equals("primary", true)
        // A USB pick matches when no partition is remembered yet or when it equals the remembered
        // one; an SD pick matches when sdCardPath ends in "/" plus the partition, as
        // "/storage/0E5F-11A2" does.
        val isRightVolume = if (isOTG) {
            baseConfig.OTGPartition.isEmpty() || baseConfig.OTGPartition == partition
        } else {
            sdCardPath.endsWith("/$partition")
        }
        if (!isRoot || !isRightVolume) {
            toast(R.string.commons_wrong_root_selected)
            callback?.invoke(false)
            return
        }

        // The persistable grant keeps access after the app restarts, which the stored URI strings
        // rely on.
        contentResolver.takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        if (isOTG) {
            baseConfig.OTGTreeUri = treeUri.toString()
            baseConfig.OTGPartition = partition
            baseConfig.OTGPath = "/storage/$partition"
        } else {
            baseConfig.treeUri = treeUri.toString()
        }
        callback?.invoke(true)
    }

    /** A free name beside [file]: "a.jpg" becomes "a(1).jpg", "a(2).jpg", ... */
    fun getAlternativeFile(file: File): File {
        var index = 1
        var newFile: File
        do {
            // A name without an extension gets the suffix at the end, so "notes" becomes
            // "notes(1)"; the index grows until getDoesFilePathExist finds no file at that path.
            val name = if (file.extension.isEmpty()) "${file.name}($index)" else "${file.nameWithoutExtension}($index).${file.extension}"
            newFile = File(file.parent, name)
            index++
        } while (getDoesFilePathExist(newFile.absolutePath))
        return newFile
    }
}
