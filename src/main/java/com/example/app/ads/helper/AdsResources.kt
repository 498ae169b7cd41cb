package com.example.app.ads.helper

import com.lanbetec.photo.image.album.viewer.video.R

/** The ads helper's styles, from the app's resources. */
object AdsResources {
    /**
     * Exposed as plain static fields so Java callers can read the app's resource ids directly.
     */
    @JvmField val full_screen_dialog = R.style.full_screen_dialog
    @JvmField val dialog_animation = R.style.dialog_animation
}

/** The ads helper's theme attributes, from the app's resources. */
object AdsAttrs {
    @JvmField val native_ads_main_color = R.attr.native_ads_main_color
}
