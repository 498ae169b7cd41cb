/*
 * Each property reads and writes one key of the shared preferences file directly, with no cached
 * copy, so every instance sees the same values. Setters use apply(), which updates memory at once
 * and writes to disk in the background. Missing string keys read as "" and missing booleans as
 * false.
 */
package com.gallerytools.commons.helpers

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color

/**
 * The library's settings, kept in the app's "Prefs" file: storage roots and grants, copy/move
 * state, the dialog background colour and the delete and folder protection.
 */
open class BaseConfig(val context: Context) {
    /**
     * Every BaseConfig opens the same file named by PREFS_KEY, and MODE_PRIVATE keeps it to this
     * app.
     */
    protected val prefs: SharedPreferences = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)

    companion object {
        fun newInstance(context: Context) = BaseConfig(context)
    }

    var backgroundColor: Int
        get() = prefs.getInt("background_color", Color.WHITE)
        set(backgroundColor) = prefs.edit().putInt("background_color", backgroundColor).apply()

    var internalStoragePath: String
        get() = prefs.getString("internal_storage_path", "")!!
        set(internalStoragePath) = prefs.edit().putString("internal_storage_path", internalStoragePath).apply()

    /**
     * The stored value lives under the exact key string, so renaming a key makes values already
     * saved under the old name unreadable.
     */
    var sdCardPath: String
        get() = prefs.getString("sd_card_path_2", "")!!
        set(sdCardPath) = prefs.edit().putString("sd_card_path_2", sdCardPath).apply()

    // SAF tree granted for the SD card
    var treeUri: String
        get() = prefs.getString("tree_uri_2", "")!!
        set(uri) = prefs.edit().putString("tree_uri_2", uri).apply()

    // USB drive: its tree, its volume id ("1A2B-3C4D") and its root path
    var OTGTreeUri: String
        get() = prefs.getString("otg_tree_uri_2", "")!!
        set(OTGTreeUri) = prefs.edit().putString("otg_tree_uri_2", OTGTreeUri).apply()

    var OTGPartition: String
        get() = prefs.getString("otg_partition_2", "")!!
        set(OTGPartition) = prefs.edit().putString("otg_partition_2", OTGPartition).apply()

    var OTGPath: String
        get() = prefs.getString("otg_real_path_2", "")!!
        set(OTGPath) = prefs.edit().putString("otg_real_path_2", OTGPath).apply()

    /**
     * isCopyMoveRunning and movingInProgress are separate keys. Nothing here sets one from the
     * other, so callers set and clear each on their own.
     */
    var isCopyMoveRunning: Boolean
        get() = prefs.getBoolean("is_copy_move_running", false)
        set(isCopyMoveRunning) = prefs.edit().putBoolean("is_copy_move_running", isCopyMoveRunning).apply()

    var copyMoveDestination: String
        get() = prefs.getString("copy_move_destination", "")!!
        set(copyMoveDestination) = prefs.edit().putString("copy_move_destination", copyMoveDestination).apply()

    var movingInProgress: Boolean
        get() = prefs.getBoolean("moving_in_progress", false)
        set(movingInProgress) = prefs.edit().putBoolean("moving_in_progress", movingInProgress).apply()

    var lastCopyPath: String
        get() = prefs.getString("last_copy_path", "")!!
        set(lastCopyPath) = prefs.edit().putString("last_copy_path", lastCopyPath).apply()

    fun setMovingToRecycleBin(moving: Boolean) = prefs.edit().putBoolean("moving_to_recycle_bin", moving).apply()

    // password asked before deleting
    var isDeletePasswordProtectionOn: Boolean
        get() = prefs.getBoolean("delete_password_protection", false)
        set(isDeletePasswordProtectionOn) = prefs.edit().putBoolean("delete_password_protection", isDeletePasswordProtectionOn).apply()

    /**
     * Reads "" when nothing has been stored.
     */
    var deletePasswordHash: String
        get() = prefs.getString("delete_password_hash", "")!!
        set(deletePasswordHash) = prefs.edit().putString("delete_password_hash", deletePasswordHash).apply()

    // password asked before opening a locked folder
    fun isFolderProtected(path: String) = getFolderProtectionType(path) != PROTECTION_NONE

    /**
     * Protection is stored per folder under a key built from the exact path string, so "/a/b" and
     * "/a/b/" read different keys. A folder never set returns PROTECTION_NONE (-1), which makes
     * isFolderProtected false.
     */
    fun getFolderProtectionType(path: String) = prefs.getInt("protected_folder_type_$path", PROTECTION_NONE)

    /**
     * Returns "" for a folder with no stored hash.
     */
    fun getFolderProtectionHash(path: String) = prefs.getString("protected_folder_hash_$path", "")!!

}
