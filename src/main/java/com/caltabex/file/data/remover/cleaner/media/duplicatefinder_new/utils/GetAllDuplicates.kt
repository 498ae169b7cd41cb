/*
 * Walks external storage and known card paths, puts each file that passes the type filter into a
 * group keyed by the getMd5 result for its path, and hands back only the groups holding two or
 * more files. getDuplicateFilesData sets the type filter and then passes three steps to
 * executeAsyncTask: clear the shared maps and counters, scan and flatten, then set the status and
 * call the callback. The flat items list holds each group's header followed by its files, numbered
 * in the order the groups were first met. Counts go to a DuplicateItemsActivity context while the
 * scan runs.
 */
package com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils

import android.content.Context
import android.os.Environment
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.DuplicateItem
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.IndividualGroupModel
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.Md5Model
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.activity.DuplicateItemsActivity
import com.lanbetec.photo.image.album.viewer.video.utils.extensions.getExternalSdPath
import com.lanbetec.photo.image.album.viewer.video.utils.extensions.getMd5
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

class GetAllDuplicates(val context: Context, private val job: Job) {

    /**
     * Keyed by getMd5 result; insertion order decides the order of group tags in the results.
     */
    private val groups = LinkedHashMap<String, IndividualGroupModel>()
    /**
     * Canonical paths already hashed, so one file reached through two mount paths is added once.
     */
    private val scannedPaths = HashSet<String>()
    val items: ArrayList<DuplicateItem> = arrayListOf()

    /**
     * The group is made only once per key, and its type is the extension of the first file seen
     * with that key.
     */
    private fun addGroup(category: String, categoryType: String) {
        if (groups[category] == null) {
            groups[category] = IndividualGroupModel(true, categoryType, category)
        }
    }

    /**
     * Needs addGroup for the same key first, or the safe calls skip the add. Only files after the
     * first add to totalSize: three 2 MB copies add 2+2+2 and then take off 2, leaving 4 MB.
     */
    private fun addModel(category: String, model: Md5Model) {
        totalSize += File(model.filePath).length()
        model.index = category
        // The first file of a group stays unchecked and is not counted
        if (groups[category]?.md5Models?.isEmpty() == true) {
            model.isFileCheckBox = false
            totalSize -= File(model.filePath).length()
        }
        groups[category]?.md5Models?.add(model)
        groups[category]?.apply { listCount = md5Models?.size!! }
    }

    /**
     * A group with a single file adds nothing, so this ends as the bytes of the files after the
     * first in each group.
     */
    var totalSize = 0L
    /**
     * Files hashed so far while scanning; reused afterwards as the running group tag.
     */
    var count = 0
    var duplicateCount = 0

    /**
     * Recurses depth-first; a null listing, as for a missing or unreadable folder, ends this
     * branch.
     */
    fun scanDirectory(dir: File) {
        val listFiles = dir.listFiles()

        listFiles ?: return

        for (i in listFiles.indices) {

            if (!listFiles[i].isDirectory) {
                val filePath = listFiles[i].absolutePath
                // Types 1 to 5 each keep one kind; any other value passes every file.
                if (fileType == 1 && !filePath.isImageFile()) {
                    continue
                }
                if (fileType == 2 && !filePath.isVideoFile()) {
                    continue
                }
                if (fileType == 3 && !filePath.isAudioFile()) {
                    continue
                }
                if (fileType == 4 && !filePath.isDocumentFile()) {
                    continue
                }
                if (fileType == 5 && !filePath.isArchiveFile()) {
                    continue
                }
                // If the canonical path cannot be read, the absolute path is used instead; add
                // returns false when the path is already there.
                if (!scannedPaths.add(runCatching { listFiles[i].canonicalPath }.getOrDefault(filePath))) {
                    continue
                }

                val md5Model = Md5Model()
                val md5Key = filePath.getMd5()
                md5Model.md5Value = md5Key
                md5Model.filePath = filePath
                md5Model.extension = listFiles[i].extension
                md5Model.isFileCheckBox = true
                md5Model.sizeOfTheFile = listFiles[i].length()
                addGroup(md5Key, listFiles[i].extension)
                addModel(md5Key, md5Model)

                count += 1
                // Posts the new count for every hashed file, but only a DuplicateItemsActivity
                // context receives it.
                uiScope().launch {
                    if (context is DuplicateItemsActivity) {
                        context.updateCount(count)
                    }
                }
            } else {
                // Each check runs on the full absolute path, so a folder such as
                // ".../Pictures/cache_old" is skipped along with everything under it.
                val filePath = listFiles[i].absolutePath
                // Skip system, app data, hidden and cache folders
                if (!filePath.contains("data") &&
                    !listFiles[i].absolutePath.contains("obj") &&
                    !listFiles[i].absolutePath.contains("obb") &&
                    !listFiles[i].absolutePath.contains("system") &&
                    !listFiles[i].absolutePath.contains("LOST.DIR") &&
                    !listFiles[i].name.startsWith(".") &&
                    !listFiles[i].name.startsWith("Restored Photos") &&
                    !listFiles[i].absolutePath.contains("cache")
                ) {
                    scanDirectory(listFiles[i])
                }
            }
        }
    }

    /**
     * Read by scanDirectory, so it must be set before the scan starts, as getDuplicateFilesData
     * does.
     */
    private var fileType = 1
    fun getDuplicateFilesData(
        type: Int,
        callback: (items: ArrayList<DuplicateItem>, totalSize: Long, duplicateCount: Int) -> Unit
    ) {
        fileType = type

        executeAsyncTask({
            // Clearing here lets a repeated call start from empty maps and zero counters.
            groups.clear()
            scannedPaths.clear()
            items.clear()
            totalSize = 0L
            count = 0
            duplicateCount = 0
        }, {
            // Kept in the companion object, so every instance shares it.
            status = Status.RUNNING
            val rootDirectory = Environment.getExternalStorageDirectory()
            scanDirectory(rootDirectory)
            // The same card can be reached through more than one of these paths; files already
            // scanned are skipped by their canonical path.
            scanDirectory(File("/ext_card/"))
            scanDirectory(File("/mnt/sdcard/external_sd/"))
            scanDirectory(File("/storage/extSdCard/"))
            scanDirectory(File("/mnt/extSdCard/"))
            scanDirectory(File("/mnt/external_sd/"))
            scanDirectory(File("/storage/sdcard1/"))
            // Scanned last; any files already reached through an earlier path are skipped.
            val externalSdPath = getExternalSdPath(context)
            if (externalSdPath != null) {
                scanDirectory(File(externalSdPath))
            }

            // Only groups with at least two files are duplicates
            val temp = LinkedHashMap<String, IndividualGroupModel>()
            for ((key, value) in groups) {
                if ((value.md5Models?.size ?: 0) >= 2) {
                    temp[key] = value
                }
            }

            // Group tags start at 1 and follow the order in which the groups were first met.
            count = 1
            for ((key, _) in temp) {
                val duplicateItem = temp[key]!!
                duplicateItem.groupTag = count.toString()
                items.add(duplicateItem)
                // Counts every file but the kept first: a group of three adds 2.
                duplicateCount += temp[key]?.md5Models?.size!! - 1

                for ((mdIndex, model) in temp[key]?.md5Models!!.withIndex()) {
                    // Ties each file to the tag of the header placed just before it in items.
                    model.fileItemGrpTag = duplicateItem.groupTag.toInt()
                    // index now holds the file's position in its group, replacing the MD5 set in
                    // addModel; the kept first file's is empty, as the results screens read it.
                    model.index = if (mdIndex == 0) "" else mdIndex.toString()
                    items.add(model)
                }
                count += 1
            }
        }, {
            // Set before the callback, so code run from the callback already sees FINISHED.
            status = Status.FINISHED
            callback.invoke(items, totalSize, duplicateCount)
        })
    }

    companion object {
        /**
         * PENDING until the first scan on any instance begins.
         */
        var status = Status.PENDING
    }
}
