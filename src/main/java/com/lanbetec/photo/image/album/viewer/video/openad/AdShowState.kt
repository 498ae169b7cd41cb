package com.lanbetec.photo.image.album.viewer.video.openad

/**
 * Whether a full-screen ad is on screen now, and whether the app is in the foreground.
 */
object AdShowState {
    /**
     * Both flags start false. They are plain fields, read and written without synchronisation.
     */
    private var showing = false
    private var inForeground = false

    fun isShowing() = showing

    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    fun setInForeground(inForeground: Boolean) {
        this.inForeground = inForeground
    }
}
