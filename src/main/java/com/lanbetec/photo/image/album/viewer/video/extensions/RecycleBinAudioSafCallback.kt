/*
 * Result handler passed to handleSAFDialog during restore; it ignores the result.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

object RecycleBinAudioSafCallback:(Boolean)->Unit{
    override fun invoke(p1: Boolean) {

    }

}
