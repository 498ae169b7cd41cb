package com.lanbetec.photo.image.album.viewer.video

/**
 * The app's Application base; AppOpenApplication builds the app-open ad set-up on it, and
 * GalleryApplication gives the older screens their interstitial.
 */
open class AppController : GalleryApplication()
