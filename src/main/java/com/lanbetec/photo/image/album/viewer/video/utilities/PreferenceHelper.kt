package com.lanbetec.photo.image.album.viewer.video.utilities

/** The same key-value access as PrefsHelper. */
typealias PreferenceHelper = com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.PrefsHelper
