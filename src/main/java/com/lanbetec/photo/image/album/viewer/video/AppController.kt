package com.lanbetec.photo.image.album.viewer.video

import com.lanbetec.photo.image.album.viewer.video.lock.managers.LockManager
import com.lanbetec.photo.image.album.viewer.video.service.Foreground

/**
 * The app's Application base; AppOpenApplication builds the app-open ad set-up on it, and
 * GalleryApplication gives the older screens their interstitial. It opens the lock's PIN store
 * and starts tracking which screen is in the foreground.
 */
open class AppController : GalleryApplication() {
    override fun onCreate() {
        // super runs first so GalleryApplication is set up before the lock store and foreground
        // tracking start.
        super.onCreate()
        LockManager.init(this)
        Foreground.init(this)
    }
}
