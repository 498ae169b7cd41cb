package com.lanbetec.photo.image.album.viewer.video.mainduplicate.callbacks

/** A duplicate results screen, told when files are marked, counted or deleted. */
interface MarkedListener {
    fun updateMarked()

    fun updateDuplicateFound(mDuplicateFound: Int)

    /** [cleaned] files were deleted. */
    fun cleaned(cleaned: Int)

    /**
     * After a delete this is called with null, null, 0, null, so implementations must accept
     * nulls.
     */
    fun updatePageDetails(tabName: String?, mediaType: String?, mCount: Int, mainSize: Any?)
}
