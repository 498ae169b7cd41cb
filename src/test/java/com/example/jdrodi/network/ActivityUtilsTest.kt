/*
 * Checks ActivityUtils.isOnline against three states of the deprecated active NetworkInfo: none, a
 * connected Wi-Fi network and a disconnected Wi-Fi network.
 */
package com.example.jdrodi.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class ActivityUtilsTest {

    /**
     * NetworkInfo and the shadow's setter for it are deprecated, hence the suppression.
     */
    @Suppress("DEPRECATION")
    @Test
    fun onlineFollowsTheActiveNetwork() {
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

        // With no active network at all, the result must be offline.
        connectivity.setActiveNetworkInfo(null)
        assertFalse(ActivityUtils.isOnline(context))

        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        assertTrue(ActivityUtils.isOnline(context))

        // A network that is present but disconnected must also read as offline, so presence alone
        // is not enough to pass.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        assertFalse(ActivityUtils.isOnline(context))
    }
}
