package com.lanbetec.photo.image.album.viewer.video.utilities

/** Actions of the local broadcasts that tell the folder screens their data changed. */
object Broadcasts {
    private const val PREFIX = "com.lanbetec.photo.image.album.viewer.video."

    /**
     * Senders and receivers must use these exact strings, or the update never reaches the screens.
     */
    const val PHOTO_UPDATE = PREFIX + "PHOTO_DIRECTORIES_UPDATED"
    const val VIDEO_UPDATE = PREFIX + "VIDEO_DIRECTORIES_UPDATED"

    @JvmStatic
    fun photoUpdateAction() = PHOTO_UPDATE

    @JvmStatic
    fun videoUpdateAction() = VIDEO_UPDATE
}
