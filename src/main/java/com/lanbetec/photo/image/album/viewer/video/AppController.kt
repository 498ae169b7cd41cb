package com.lanbetec.photo.image.album.viewer.video

import android.app.Application

/**
 * The app's Application base; AppOpenApplication builds the app-open ad set-up on it.
 */
open class AppController : Application()
