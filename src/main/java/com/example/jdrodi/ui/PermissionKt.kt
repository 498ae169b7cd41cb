package com.example.jdrodi.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.example.jdrodi.R

/**
 * Shows a dialog informing the user that a permission is required and
 * provides an option to open the app settings.
 */
fun Context.showPermissionsAlert(fontPath: String?) {

    val title = getString(R.string.permission_required)
    val message = getString(R.string.permission_msg)
    val positive = getString(R.string.permission_goto)
    val negative = getString(android.R.string.cancel)

    // Only the positive button acts. Cancel just closes the dialog.
    showAlert(title, message, positive, negative, fontPath, object : DialogCallback {
        override fun onPositive() {
            openAppSettings()
        }

        override fun onNegative() {
            super.onNegative()
        }
    })
}

/**
 * Opens the application settings screen.
 */
fun Context.openAppSettings() {
    startAppSettings()
}

/**
 * Specialized logic for opening system app settings.
 */
private fun Context.startAppSettings() {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    // Builds a "package:" URI from this app's packageName, so this app's own details screen opens.
    intent.data = Uri.fromParts("package", packageName, null)
    // NEW_TASK allows starting from a Context that is not an activity.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}
