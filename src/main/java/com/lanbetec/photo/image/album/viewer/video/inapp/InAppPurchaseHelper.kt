package com.lanbetec.photo.image.album.viewer.video.inapp

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The app's side of Google Play Billing: the remove-ads product and the three subscriptions, what
 * the user owns, and buying. Each bought or owned product is put in [purchases] and the app's
 * purchase state is recorded through [PurchaseHelper.updatePurchaseState]. Without a Play Store the
 * client reports billing unavailable: no plans are listed and nothing is recorded, so the user
 * stays on the free plan.
 */
class InAppPurchaseHelper private constructor() : PurchasesUpdatedListener {

    /** What a screen that sells or shows the plans hears from billing. */
    interface PurchaseCallback {
        fun onBillingSetupFinished(billingResult: BillingResult)
        fun onPurchaseCompleted(purchase: Purchase)
        fun onPurchaseCleared()
        fun onProductUnavailable(productId: String)
        fun onPurchaseRefresh()
    }

    companion object {
        private var instance: InAppPurchaseHelper? = null

        @JvmStatic
        fun getInstance(): InAppPurchaseHelper? {
            // One helper serves the whole app and is made on the first call, so this never returns
            // null.
            if (instance == null) instance = InAppPurchaseHelper()
            return instance
        }
    }

    private var billingClient: BillingClient? = null
    private var appContext: Context? = null
    private var callback: PurchaseCallback? = null

    /** Connects to billing (once) and tells [callback], now the listener, how the set-up went. */
    fun initBillingClient(context: Context, callback: PurchaseCallback) {
        // Only the application context is kept, so the shared helper holds no screen alive.
        appContext = context.applicationContext
        // The latest screen replaces any earlier one, so only one callback hears billing at a
        // time.
        this.callback = callback
        val client = billingClient ?: BillingClient.newBuilder(context.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
            .also { billingClient = it }
        // When already connected, this reports OK at once instead of connecting again.
        if (client.isReady) {
            callback.onBillingSetupFinished(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build())
            return
        }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The field is read when the answer arrives, so a screen that registered since
                // then still hears it.
                this@InAppPurchaseHelper.callback?.onBillingSetupFinished(billingResult)
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /** Fills [products] with the plans billing sells; a plan it does not know is reported unavailable. */
    suspend fun fetchProducts() {
        // A failed query counts as an empty list, so every id of that type is then reported
        // unavailable.
        val found = querySkuDetails(BillingClient.SkuType.INAPP, adsRemovedSkus) +
                querySkuDetails(BillingClient.SkuType.SUBS, subscriptionSkus)
        // Cleared only after both answers are in, so the old list stays in place while a fetch is
        // waiting.
        products.clear()
        found.mapTo(products) { ProductInfo(it.sku, it.price, it.priceCurrencyCode, it) }
        (adsRemovedSkus + subscriptionSkus).filter { id -> found.none { it.sku == id } }
            .forEach { callback?.onProductUnavailable(it) }
    }

    /**
     * Asks billing what the user owns and records it. When billing cannot answer, the recorded
     * state is left as it is.
     */
    suspend fun fetchPurchases() {
        val client = billingClient ?: return
        val owned = ArrayList<Purchase>()
        for (type in listOf(BillingClient.SkuType.INAPP, BillingClient.SkuType.SUBS)) {
            // If either type fails, this returns before purchases is touched, so a partial answer
            // never replaces the record.
            val answer = suspendCancellableCoroutine<List<Purchase>?> { cont ->
                client.queryPurchasesAsync(type) { result, list ->
                    cont.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else null)
                }
            } ?: return
            // Pending purchases are left out until billing reports them bought.
            answer.filterTo(owned) { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        }
        purchases.clear()
        purchases.addAll(owned)
        appContext?.let { PurchaseHelper.updatePurchaseState(it) }
        // When nothing is owned the screen hears onPurchaseCleared, then onPurchaseRefresh as on
        // every successful fetch.
        if (owned.isEmpty()) callback?.onPurchaseCleared()
        callback?.onPurchaseRefresh()
    }

    suspend fun restorePurchases() = fetchPurchases()

    /** Opens billing's purchase screen for [productId]; false when the plan is not on sale. */
    fun launchPurchase(activity: Activity, productId: String): Boolean {
        val client = billingClient
        val product = products.firstOrNull { it.productId == productId }
        if (client == null || product == null) {
            callback?.onProductUnavailable(productId)
            return false
        }
        val params = BillingFlowParams.newBuilder().setSkuDetails(product.skuDetails).build()
        // True only means the purchase screen opened; the outcome arrives in onPurchasesUpdated.
        return client.launchBillingFlow(activity, params).responseCode == BillingClient.BillingResponseCode.OK
    }

    /** Billing's answer to a purchase: each bought product is kept, recorded and acknowledged. */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || list == null) return
        for (purchase in list) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            // Purchases are matched by token, since fetchPurchases may already have put this one
            // in the list.
            if (purchases.none { it.purchaseToken == purchase.purchaseToken }) purchases.add(purchase)
            appContext?.let { PurchaseHelper.updatePurchaseState(it) }
            if (!purchase.isAcknowledged) {
                // Play refunds purchases left unacknowledged, so this runs for each new one.
                billingClient?.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) { }
            }
            callback?.onPurchaseCompleted(purchase)
        }
    }

    private suspend fun querySkuDetails(type: String, ids: List<String>): List<SkuDetails> {
        val client = billingClient ?: return emptyList()
        val params = SkuDetailsParams.newBuilder().setSkusList(ids).setType(type).build()
        return suspendCancellableCoroutine { cont ->
            client.querySkuDetailsAsync(params) { result, list ->
                val ok = result.responseCode == BillingClient.BillingResponseCode.OK
                cont.resume(if (ok) list.orEmpty() else emptyList())
            }
        }
    }
}
