/*
 * Registers with the billing helper as its callback, and once setup succeeds it fetches the
 * products and builds one button per product. The result is set to canceled at creation and
 * replaced with OK only in onPurchaseCompleted. Every callback that touches views goes through
 * runOnUiThread.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.inapp.InAppPurchaseHelper
import com.lanbetec.photo.image.album.viewer.video.inapp.products
import kotlinx.coroutines.launch

/**
 * The remove-ads screen, opened for a result (request code 1013): lists the plans billing sells,
 * a tap on one goes to billing's purchase screen, and it closes with RESULT_OK only once a plan
 * was bought. Closed any other way it gives RESULT_CANCELED.
 */
class SubscriptionActivity : AppCompatActivity(), InAppPurchaseHelper.PurchaseCallback {

    private lateinit var tvPlansStatus: TextView
    private lateinit var llPlans: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription)
        // Set up front, so closing by the button or back returns canceled without further code.
        setResult(Activity.RESULT_CANCELED)
        tvPlansStatus = findViewById(R.id.tvPlansStatus)
        llPlans = findViewById(R.id.llPlans)
        findViewById<View>(R.id.btnCloseSubscription).setOnClickListener { finish() }
        // Passes this as the callback; onBillingSetupFinished is the next step, and the rest of
        // the flow hangs off it.
        InAppPurchaseHelper.getInstance()!!.initBillingClient(this, this)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        runOnUiThread {
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                tvPlansStatus.setText(R.string.subscription_unavailable)
                return@runOnUiThread
            }
            // Tied to the activity lifecycle, so the fetch is cancelled if the screen is
            // destroyed; showPlans reads the top-level products list only after fetchProducts
            // returns.
            lifecycleScope.launch {
                InAppPurchaseHelper.getInstance()!!.fetchProducts()
                showPlans()
            }
        }
    }

    private fun showPlans() {
        // Cleared first so a repeated call does not add duplicate buttons.
        llPlans.removeAllViews()
        if (products.isEmpty()) {
            tvPlansStatus.setText(R.string.subscription_unavailable)
            return
        }
        // The status text is hidden only when at least one plan is listed.
        tvPlansStatus.visibility = View.GONE
        for (product in products) {
            llPlans.addView(Button(this).apply {
                text = "${product.skuDetails.title}  ${product.price}"
                // Each button starts billing's flow for its own productId; success returns through
                // onPurchaseCompleted.
                setOnClickListener { InAppPurchaseHelper.getInstance()!!.launchPurchase(this@SubscriptionActivity, product.productId) }
            })
        }
    }

    override fun onPurchaseCompleted(purchase: Purchase) {
        runOnUiThread {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * These callbacks change nothing on this screen.
     */
    override fun onPurchaseCleared() {
    }

    override fun onProductUnavailable(productId: String) {
    }

    override fun onPurchaseRefresh() {
    }
}
