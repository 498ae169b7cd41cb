/*
 * Checks that both ad helpers cope with no ad. The native slot is hidden and no native ad is kept,
 * and the interstitial call runs its next step at once.
 */
package com.lanbetec.photo.image.album.viewer.video.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.example.app.ads.helper.InterstitialAdHelper
import com.lanbetec.photo.image.album.viewer.video.share.NativeAdvanceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Test
    fun screenAdSpaceIsHiddenWhenNoAdComes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adSpace = FrameLayout(activity)
        activity.setContentView(adSpace)

        NativeAdvanceHelper.loadAd(activity, adSpace)
        // the no-fill answer comes after a network's delay
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

        assertEquals(View.GONE, adSpace.visibility)
        assertNull(NativeAdLoader.nativeAd)
    }

    @Test
    fun interstitialWithNoAdGoesStraightToTheNextStep() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        InterstitialAdHelper.loadInterstitialAd(activity)
        // Runs the main-thread work that the load posted before the show call.
        shadowOf(Looper.getMainLooper()).idle()

        var closed = 0
        InterstitialAdHelper.showInterstitialAd(activity, false) { closed++ }
        // No looper idle comes between the show call and this check, so the callback ran once
        // within the show call itself.
        assertEquals(1, closed)
    }
}
