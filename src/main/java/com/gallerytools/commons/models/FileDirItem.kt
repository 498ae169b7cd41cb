package com.gallerytools.commons.models

import android.content.Context
import com.gallerytools.commons.extensions.getDocumentFile
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.extensions.isPathOnOtg
import java.io.File

/** A file or folder as the file lists and the delete calls pass it around. */
data class FileDirItem(
    val path: String,
    val name: String = "",
    var isDirectory: Boolean = false,
    var children: Int = 0,
    var size: Long = 0L,
    var modified: Long = 0L
) {
    /**
     * Computed from path on each read, so it follows getParentPath's rules.
     */
    val parentPath: String get() = path.getParentPath()

    /** Direct children of the folder, hidden (dot) ones only when [countHidden]. 0 for a file. */
    fun countChildren(context: Context, countHidden: Boolean): Int {
        return if (context.isPathOnOtg(path)) {
            // Entries with no name count as visible. Anything that can't be listed gives 0.
            context.getDocumentFile(path)?.listFiles()?.count { countHidden || it.name?.startsWith(".") != true } ?: 0
        } else {
            // listFiles() is null for a file or an unreadable folder, which gives 0.
            File(path).listFiles()?.count { countHidden || !it.name.startsWith(".") } ?: 0
        }
    }

    fun getFileCount(context: Context, countHidden: Boolean) = countChildren(context, countHidden)

    /** No path or name, or nothing there on disk. */
    fun isInvalid() = path.isEmpty() || name.isEmpty() || !File(path).exists()

    /**
     * A folder that can't be listed counts as empty too.
     */
    fun isEmptyFolder() = File(path).isDirectory && File(path).listFiles().isNullOrEmpty()
}
