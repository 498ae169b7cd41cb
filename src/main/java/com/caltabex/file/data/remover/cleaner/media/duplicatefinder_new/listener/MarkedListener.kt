package com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.listener

/** Told when files are marked or unmarked for deletion, with their total size in bytes. */
interface MarkedListener {
    /**
     * isIncrement tells marking from unmarking; minusSize is the size in bytes of the files
     * involved.
     */
    fun updateMarked(minusSize: Long, isIncrement: Boolean)
}
