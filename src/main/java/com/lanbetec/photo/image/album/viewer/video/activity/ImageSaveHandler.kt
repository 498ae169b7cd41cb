/*
 * Finishes an image save: it clears progress, shows a long toast, records the file as
 * savedImageUri and has the media scanner index it. It then refreshes the parent folder's media in
 * the background and raises refresh flags for the gallery screens before saveAttrs.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.media.MediaScannerConnection
import android.net.Uri
import android.widget.Toast
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.extensions.updateFolderMedia
import com.lanbetec.photo.image.album.viewer.video.fragment.PhotoDirectoryFragment
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.helpers.ensureBackgroundThread
import java.io.File

internal fun ImageEditActivity.onImageSaved(str: String) {
    dismissProgress()
    Toast.makeText(this, this.getString(R.string.save_image), 1).show()
    savedImageUri = Uri.fromFile(File(str))
    val strArr = arrayOf(File(str).toString())
    // With null MIME types and a null listener, the type is inferred from the file and completion
    // is not observed.
    MediaScannerConnection.scanFile(this, strArr, null, null as MediaScannerConnection.OnScanCompletedListener?)
    ensureBackgroundThread { this.updateFolderMedia(str.getParentPath(), true, false) }
    MainActivity.isMediaUpdated = true
    PhotoDirectoryFragment.isRefreshNeeded = true
    saveAttrs()
}
