package com.lanbetec.photo.image.album.viewer.video.utilities

import com.lanbetec.photo.image.album.viewer.video.helpers.Config

/** The media filter with every type shown, as the settings start out. */
fun getDefaultFileFilter() = Config.DEFAULT_FILTER_MEDIA
