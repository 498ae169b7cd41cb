package com.lanbetec.photo.image.album.viewer.video.rateandfeedback

/** The rate state goes by this name in the duplicate screens and the exit dialogs. */
typealias RateManager = RateSettings
