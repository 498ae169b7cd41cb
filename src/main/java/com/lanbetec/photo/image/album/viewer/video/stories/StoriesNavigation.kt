package com.lanbetec.photo.image.album.viewer.video.stories

/**
 * Moves between story sets; a set that runs out of stories asks its host for the next one.
 */
interface StoriesNavigation {
    /**
     * moveNext follows a set's last story; movePrevious follows a back tap on its first.
     */
    fun moveNext()
    fun movePrevious()
}
