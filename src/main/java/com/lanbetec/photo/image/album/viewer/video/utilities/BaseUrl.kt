package com.lanbetec.photo.image.album.viewer.video.utilities

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.cameraview.getBaseUrl as baseUrlSetting

/** The server the feedback goes to: the address the base-URL setting gives. */
fun getBaseUrl(context: Context): String = context.baseUrlSetting()
