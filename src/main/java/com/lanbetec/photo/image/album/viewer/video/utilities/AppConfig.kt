package com.lanbetec.photo.image.album.viewer.video.utilities

/** The app's settings under the name some screens import. */
typealias AppConfig = com.lanbetec.photo.image.album.viewer.video.helpers.Config
