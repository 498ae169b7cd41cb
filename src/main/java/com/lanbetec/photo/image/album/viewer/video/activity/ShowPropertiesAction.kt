/*
 * A no-argument action whose invoke does nothing when called.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

object ShowPropertiesAction : () -> Unit {
    override fun invoke() {
    }
}
