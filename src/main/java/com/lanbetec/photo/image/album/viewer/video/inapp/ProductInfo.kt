/*
 * Pairs a billing product's id, price and currency with the SkuDetails it came from.
 */
package com.lanbetec.photo.image.album.viewer.video.inapp

import com.android.billingclient.api.SkuDetails

data class ProductInfo(
    val productId: String,
    val price: String,
    val currencyCode: String,
    val skuDetails: SkuDetails
) {
    /**
     * The label "DaoProducts" and the key "priceOfProduct" differ from this class's own names, so
     * any text matching on this output relies on them.
     */
    override fun toString(): String {
        return "DaoProducts(productId=$productId, priceOfProduct=$price, currencyCode=$currencyCode, skuDetails=$skuDetails)"
    }
}
