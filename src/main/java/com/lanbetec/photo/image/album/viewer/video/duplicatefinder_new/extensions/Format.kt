package com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.extensions

import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.AppUtils

/** A byte count for people, e.g. "1.5 MB". */
fun Long.format(): String = AppUtils.formatSize(this)
