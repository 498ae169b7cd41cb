package com.lanbetec.photo.image.album.viewer.video.adshelper

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.share.Share

/**
 * Ads show only to users who have not bought ad removal.
 */
class AdConditionChecker(private val context: Context) {
    /**
     * This is decided anew on every call; nothing is cached.
     */
    fun canShowAd(): Boolean = Share.isNeedToAdShow(context)
}
