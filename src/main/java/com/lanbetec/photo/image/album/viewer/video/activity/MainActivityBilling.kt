/*
 * Fetches products and then restores purchases, in order; the !! throws NullPointerException if
 * there is no helper instance.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import com.lanbetec.photo.image.album.viewer.video.inapp.InAppPurchaseHelper

internal suspend fun completeBillingSetup() {
    InAppPurchaseHelper.getInstance()!!.fetchProducts()
    InAppPurchaseHelper.getInstance()!!.restorePurchases()
}
