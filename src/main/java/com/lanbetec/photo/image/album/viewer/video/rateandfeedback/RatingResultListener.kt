package com.lanbetec.photo.image.album.viewer.video.rateandfeedback

/** Hears how the rate dialog of showRateDialog ended: the smiley picked, or -1 when none was. */
fun interface RatingResultListener {
    /**
     * Check for -1 before treating result as a smiley.
     */
    fun onRatingResult(result: Int)
}
