/*
 * Checks how purchases reported to InAppPurchaseHelper change what SubscriptionChecker reports,
 * and how SubscriptionActivity closes. Both tests hand the helper a Purchase built from JSON for
 * the remove-ads product through onPurchasesUpdated, the billing library's listener method,
 * instead of buying through a store. The purchases collection imported from the inapp package is
 * cleared after each test, so one test's purchase does not make the next one start as paid. The
 * first test also checks that setting up the billing client in this environment does not end with
 * an OK result.
 */
package com.lanbetec.photo.image.album.viewer.video.subscription

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.SubscriptionActivity
import com.lanbetec.photo.image.album.viewer.video.inapp.InAppPurchaseHelper
import com.lanbetec.photo.image.album.viewer.video.inapp.purchases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, so each test starts with no recorded purchases.
     */
    @After
    fun forgetPurchases() = purchases.clear()

    /** What billing hands the app when the user buys the remove-ads product. */
    private fun boughtAdsRemoval() = Purchase(
        """{"orderId":"GPA.1","packageName":"${context.packageName}","productId":"com.lanbetec.adsremoved",""" +
                """"purchaseTime":1,"purchaseState":0,"purchaseToken":"token-1","acknowledged":true}""",
        "signature"
    )

    /**
     * An OK BillingResult, passed alongside the purchase list in each onPurchasesUpdated call
     * below.
     */
    private fun ok() = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    @Test
    fun cleanInstallIsUnpaidUntilBillingRecordsAPurchase() {
        assertTrue(SubscriptionChecker(context).isFreeUser())
        assertTrue(SubscriptionChecker(context).shouldShowAds())

        // getInstance has a nullable return type, hence the !! before use.
        val helper = InAppPurchaseHelper.getInstance()!!
        var setUp: BillingResult? = null
        helper.initBillingClient(context, object : InAppPurchaseHelper.PurchaseCallback {
            override fun onBillingSetupFinished(billingResult: BillingResult) { setUp = billingResult }
            override fun onPurchaseCompleted(purchase: Purchase) {}
            override fun onPurchaseCleared() {}
            override fun onProductUnavailable(productId: String) {}
            override fun onPurchaseRefresh() {}
        })
        // no Play Store here: billing is unavailable and nothing is recorded
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // setUp stays null if setup never reports back; a null result and a non-OK code both pass
        // this check.
        assertFalse(setUp?.responseCode == BillingClient.BillingResponseCode.OK)
        assertTrue(SubscriptionChecker(context).isFreeUser())

        // The purchase goes straight into onPurchasesUpdated, past the client whose setup did not
        // succeed.
        helper.onPurchasesUpdated(ok(), mutableListOf(boughtAdsRemoval()))
        assertFalse(SubscriptionChecker(context).isFreeUser())
        // A remove-ads purchase makes the user paid and hides ads, but it does not count as a
        // subscription.
        assertFalse(SubscriptionChecker(context).isSubscribed())
        assertFalse(SubscriptionChecker(context).shouldShowAds())
    }

    @Test
    fun subscriptionScreenGivesOkOnlyWhenSomethingWasBought() {
        val closed = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // With billing unavailable, the plans status shows the subscription_unavailable text.
        assertEquals(
            context.getString(R.string.subscription_unavailable),
            closed.findViewById<TextView>(R.id.tvPlansStatus).text.toString()
        )
        closed.findViewById<View>(R.id.btnCloseSubscription).performClick()
        assertTrue(closed.isFinishing)
        // Closing without buying gives RESULT_CANCELED and leaves the user free.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).resultCode)
        assertTrue(SubscriptionChecker(context).isFreeUser())

        val bought = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        // A purchase reported while this second screen is open closes it with RESULT_OK once the
        // looper has run.
        InAppPurchaseHelper.getInstance()!!.onPurchasesUpdated(ok(), mutableListOf(boughtAdsRemoval()))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(bought.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(bought).resultCode)
        assertFalse(SubscriptionChecker(context).isFreeUser())
    }
}
