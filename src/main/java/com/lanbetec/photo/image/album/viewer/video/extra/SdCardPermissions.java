package com.lanbetec.photo.image.album.viewer.video.extra;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.gallerytools.commons.helpers.BaseConfig;

/**
 * Write access to the SD card through the tree the user picked in the system folder picker.
 */
public class SdCardPermissions {

    /** Only the root of a removable volume will do: its document id is like "1A2B-3C4D:". */
    public static boolean hasPermission(Uri treeUri) {
        // No tree picked means no access.
        if (treeUri == null) {
            return false;
        }
        String documentId;
        try {
            // This throws IllegalArgumentException for a URI that is not a tree URI, and that
            // counts as no access.
            documentId = DocumentsContract.getTreeDocumentId(treeUri);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // "1A2B-3C4D:" passes. "1A2B-3C4D:DCIM" fails because it is a subfolder, and "primary:"
        // fails because it is internal storage.
        return documentId.endsWith(":") && !documentId.equalsIgnoreCase("primary:");
    }

    /** Keeps the access across restarts and remembers the tree for later writes. */
    public static void savePermission(Activity activity, Uri treeUri) {
        try {
            activity.getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // The tree is stored even when the persistable grant throws.
        BaseConfig.Companion.newInstance(activity).setTreeUri(treeUri.toString());
    }
}
