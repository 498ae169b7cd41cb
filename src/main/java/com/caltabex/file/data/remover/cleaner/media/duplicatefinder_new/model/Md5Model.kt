/*
 * Holds one file's hash, path, size, timestamp and media details, plus its checkbox and position
 * state, and can be serialized.
 */
package com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model

import java.io.Serializable

class Md5Model : DuplicateItem(), Serializable {
    var index = "0"
    /**
     * Null until a hash value is assigned.
     */
    var md5Value: String? = null
    var filePath: String? = null
    var fileDateAndTime: Long = 0
    var imageResolution: String? = null
    var extension: String? = null
    var fileDuration: String? = null
    var isFileCheckBox = false
    var sizeOfTheFile: Long = 0
    var fileItemGrpTag: Int = 0
    var filePosition: Int = 0
}
