package com.lanbetec.photo.image.album.viewer.video.interfaces

import com.lanbetec.photo.image.album.viewer.video.models.Directory
import java.io.File

/**
 * The host of a folder list (DirectoryAdapter's listener). The adapter's actions call
 * [deleteFolders] and [refreshFolders]; hosts implement them under the names
 * [onFoldersLoaded] (folders to delete) and [onDataCleared] (reload the list).
 */
interface DirectoryActions {
    fun onFoldersLoaded(folders: ArrayList<File>)
    fun onDirectoriesLoaded(directories: ArrayList<Directory>)
    fun onDataCleared()

    fun deleteFolders(folders: ArrayList<File>) = onFoldersLoaded(folders)
    fun refreshFolders() = onDataCleared()
    /**
     * This routes to onDirectoriesLoaded the same way. Hosts implement the three on- methods, and
     * callers use these.
     */
    fun updateDirectories(directories: ArrayList<Directory>) = onDirectoriesLoaded(directories)
}
