/*
 * No-op action for callers that require a () -> Unit.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

object RestoreRecycleBinAudioEmptyAction:()->Unit{
    override fun invoke() {

    }

}
