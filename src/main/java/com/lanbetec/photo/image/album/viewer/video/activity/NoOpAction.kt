/*
 * Does nothing; StartAsyncTaskAction passes it as launchTask's first action.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

internal object NoOpAction : () -> Unit { override fun invoke() {} }
