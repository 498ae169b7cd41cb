package com.example.app.appcenter.utils

/**
 * Package of this app, the one the app centre lists other apps for unless told otherwise.
 */
const val defaultPackageName: String = "com.lanbetec.photo.image.album.viewer.video"

/**
 * Package the app-centre requests are made for. Shared by every app-centre screen: the last
 * TopsMoreAppsView inflated or the more-apps activity's intent sets it.
 */
var appPackageName: String = defaultPackageName
