package com.lanbetec.photo.image.album.viewer.video.extensions

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.helpers.Config

val Context.config: Config get() = Config.newInstance(applicationContext)
