/*
 * Collects matching files under the external storage root, groups those whose paths share a getMd5
 * value, and stores the result in DuplicateSelection for the results screens. onCreate hands three
 * steps to runWithCallbacks: clear DuplicateSelection, scan, then set the matching results
 * screen's one-shot flag, open that screen and close itself. scan passes walk a callback that
 * filters and records each file, while walk handles only the recursion.
 */
package com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.scanningactivities

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.isDocumentFile
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.isImageFile
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.DuplicateSelection
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils.FileDeleteUtils
import com.lanbetec.photo.image.album.viewer.video.helpers.getFileType
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.duplicateactivities.DuplicateDocumentsActivity
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.duplicateactivities.DuplicateImageActivity
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.DuplicatePreferences
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.GroupOfDuplicate
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.ItemDuplicateModel
import com.lanbetec.photo.image.album.viewer.video.utilities.runWithCallbacks
import com.lanbetec.photo.image.album.viewer.video.utils.extensions.getMd5
import java.io.File

/**
 * Scans storage for duplicate photos (extra "IsCheckType" = "Image") or documents ("Document"):
 * files with the same content hash form a group. Then opens the results screen of that type.
 */
class ScanningActivity : AppCompatActivity() {

    /**
     * Read from the intent on each use; any value but "Document", a missing extra included, means
     * a photo scan.
     */
    private val isDocument get() = intent.getStringExtra("IsCheckType") == "Document"
    /**
     * Counts the files matched so far, shown live in tvScanCount.
     */
    private var scanned = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_duplicate_scanning)
        // The reset comes first so an earlier scan's items and groups do not mix into this one;
        // the flag is set before the results screen starts so its first load sees it.
        runWithCallbacks({ DuplicateSelection.reset() }, { scan(Environment.getExternalStorageDirectory()) }, {
            if (isDocument) {
                DuplicatePreferences.setNewDocumentScan(this, true)
                startActivity(Intent(this, DuplicateDocumentsActivity::class.java))
            } else {
                DuplicatePreferences.setFreshScan(this, true)
                startActivity(Intent(this, DuplicateImageActivity::class.java))
            }
            finish()
        })
    }

    /** Hashes the files of the wanted type under [root] and fills the scan's groups. */
    fun scan(root: File) {
        // Insertion order keeps the groups in the order their first file was found.
        val byHash = LinkedHashMap<String, MutableList<ItemDuplicateModel>>()
        walk(root) { file ->
            val path = file.absolutePath
            // Only the wanted kind is recorded; other files are passed over without hashing.
            if (if (isDocument) path.isDocumentFile() else path.isImageFile()) {
                val item = ItemDuplicateModel()
                item.filePath = path
                item.sizeOfTheFile = file.length()
                item.fileDateAndTime = file.lastModified()
                // Dimensions are read for photos only; document items never get them set here.
                if (!isDocument) item.imageResolution = FileDeleteUtils.getImageDimensions(path)
                // Every matched file lands in allItems, even one that ends up in no group.
                DuplicateSelection.allItems.add(item)
                byHash.getOrPut(path.getMd5()) { ArrayList() }.add(item)
                scanned++
                runOnUiThread { findViewById<TextView>(R.id.tvScanCount).text = scanned.toString() }
            }
        }
        // A hash held by only one file is not a duplicate and makes no group; three files on one
        // hash give one group of three.
        for (items in byHash.values.filter { it.size > 1 }) {
            val group = GroupOfDuplicate()
            // Named by the first file's lowercased extension, e.g. "pdf" for "/x/a.pdf".
            group.groupName = items[0].filePath.getFileType().lowercase()
            group.items = items
            if (isDocument) {
                // Each document group also adds its type name to the document filter types.
                DuplicateSelection.documentFilterTypes.add(group.groupName)
                DuplicateSelection.listOfGroupedDuplicatesDocument.add(group)
            } else {
                DuplicateSelection.listOfGroupedDuplicatesPhotos.add(group)
            }
        }
    }

    // skips hidden folders and the apps' data folders
    private fun walk(dir: File, onFile: (File) -> Unit) {
        // A folder that cannot be listed returns null and ends only that branch; the "Android"
        // skip applies at every depth, not only directly under the root.
        for (file in dir.listFiles() ?: return) {
            if (file.isDirectory) {
                if (!file.name.startsWith(".") && file.name != "Android") walk(file, onFile)
            } else {
                // Files at every level reach onFile, which applies its own type filter.
                onFile(file)
            }
        }
    }
}
