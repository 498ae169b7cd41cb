package com.lanbetec.photo.image.album.viewer.video.openad

/**
 * Told when a shown app-open ad is closed.
 */
fun interface OnShowAdCompleteListener {
    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda.
     */
    fun onDismiss()
}
