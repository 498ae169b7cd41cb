/*
 * Advances the shadow system clock to check OnSingleClickListener's interval. A second click
 * MIN_CLICK_INTERVAL − 1 ms after the first is dropped, and one at exactly the interval counts.
 */
package com.lanbetec.photo.image.album.viewer.video.custom

import android.os.SystemClock
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnSingleClickListenerTest {

    @Test
    fun secondClickWithinTheIntervalIsDropped() {
        var clicks = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) { clicks++ }
        })

        view.performClick()
        ShadowSystemClock.advanceBy(Duration.ofMillis(OnSingleClickListener.MIN_CLICK_INTERVAL - 1))
        view.performClick()
        assertEquals(1, clicks)

        // This click comes MIN_CLICK_INTERVAL after the first, so the dropped click did not
        // restart the interval.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        view.performClick()
        assertEquals(2, clicks)
    }
}
