package com.lanbetec.photo.image.album.viewer.video.inapp

/**
 * Receives dialog button presses; onNegative has an empty default, so implementers only need
 * onPositive.
 */
interface DialogCallback {
    fun onPositive()
    fun onNegative() {}
}
