/*
 * Answers a yes/no prompt shown before taking a photo. True opens SubscriptionActivity. False
 * starts the system camera, which writes a new hidden JPEG into the camera folder. The file path
 * and its content URI are stored on the activity before launch, so the handler for request code
 * 1012 can find the picture.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.example.app.appcenter.helpers.AppCenterShareHelper
import com.lanbetec.photo.image.album.viewer.video.activity.SubscriptionActivity
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.lanbetec.photo.image.album.viewer.video.utilities.FolderPaths
import java.io.File

class CaptureCallback(
    private val activity: HiddenImagesActivity
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            val intent = Intent(activity, SubscriptionActivity::class.java)
            activity.launchActivityForResult(intent, 1013)
        } else {
            activity.cameraResultHandled = false
            val dir =
                File(FolderPaths.getCameraDirectory())
            // mkdir creates only the last folder level and is skipped when the folder already
            // exists.
            if (!dir.exists()) {
                dir.mkdir()
            }
            // A leading dot plus the current millis gives, for example, "<camera dir>/.1234.jpeg".
            activity.capturedImagePath =
                FolderPaths.getCameraDirectory() + "/." + System.currentTimeMillis() + ".jpeg"

            val newFile = File(activity.capturedImagePath)
            // The authority packageName + ".fileprovider" must match a FileProvider declared in
            // the manifest, or getUriForFile throws.
            activity.capturedImageUri =
                FileProvider.getUriForFile(
                    activity,
                    activity.packageName + ".fileprovider", newFile
                )

            // Three separate static flags are all raised before the app hands control to the
            // camera.
            ActivityState.isExternalIntentOpened = true

            AppCenterShareHelper.isExternalIntentOpened = true
            VaultFragment.isExternalIntentOpened = true
            val i = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            i.putExtra(MediaStore.EXTRA_OUTPUT, activity.capturedImageUri)
            activity.launchActivityForResult(i, 1012)
        }
    }
}
