package com.lanbetec.photo.image.album.viewer.video.duplicatefinder

import com.lanbetec.photo.image.album.viewer.video.helpers.getFileName
import com.lanbetec.photo.image.album.viewer.video.helpers.getFileType
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.DuplicateGroup
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.GroupOfDuplicate
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.ItemDuplicateModel

/**
 * What the last duplicate scan found and what the results screen has marked for deletion. The
 * photo screen and the document screen name the selection differently; both names are one state.
 */
object DuplicateSelection {
    /**
     * Request code of the storage-access tree pick. SAF_REQUEST_CODE is the same number, 4010,
     * under the name the other screen uses.
     */
    const val requestCodeOpenTree = 4010
    const val SAF_REQUEST_CODE = requestCodeOpenTree

    /**
     * reset() puts new lists here rather than clearing. A screen still holding the old list keeps
     * its contents.
     */
    @JvmField
    var listOfGroupedDuplicatesPhotos: MutableList<DuplicateGroup> = ArrayList()

    @JvmField
    var listOfGroupedDuplicatesDocument: MutableList<GroupOfDuplicate> = ArrayList()

    /** Every file the last scan looked at. */
    @JvmField
    val allItems: MutableList<ItemDuplicateModel> = ArrayList()

    /** The file types found in the last document scan. */
    @JvmField
    val documentFilterTypes: MutableSet<String> = LinkedHashSet()

    /** The files marked for deletion and their total size in bytes. */
    @JvmField
    val selectedItems: MutableList<ItemDuplicateModel> = ArrayList()
    /**
     * The same list as selectedItems, not a copy.
     */
    val selectedFiles: MutableList<ItemDuplicateModel> get() = selectedItems

    var selectedSize: Long = 0
    /**
     * Reads and writes selectedSize, so both names always agree.
     */
    var diskSpace: Long
        get() = selectedSize
        set(value) {
            selectedSize = value
        }

    /**
     * Unmarking passes a negative size. Callers keep the total equal to the sizes in
     * selectedItems.
     */
    fun addToSelectedSize(size: Long) {
        selectedSize += size
    }

    fun addDiskSpace(size: Long) = addToSelectedSize(size)

    /** Forgets the last scan and the marks. */
    fun reset() {
        listOfGroupedDuplicatesPhotos = ArrayList()
        listOfGroupedDuplicatesDocument = ArrayList()
        // These are vals, so they are emptied in place.
        allItems.clear()
        documentFilterTypes.clear()
        selectedItems.clear()
        selectedSize = 0
    }

    fun clearScanData() = reset()

    /**
     * A null path is read as empty.
     */
    fun fileNameFromPath(path: String?): String = path.orEmpty().getFileName()

    fun fileTypeFromPath(path: String?): String = path.orEmpty().getFileType()
}
