/*
 * Keeps shared ad settings in mutable top-level properties that any caller can read or change, and
 * registers test devices with the Mobile Ads SDK.
 */
package com.example.app.ads.helper

import android.content.Context
import androidx.annotation.StringRes
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

var appId: String? = null
var adUnitId: String? = null
var rewardedId: String? = null
var interstitialId: String? = null
var debugFlag = false
var consentFlag = false
var isPersonalized = false
var isTestMode = false
var isCoppaEnabled = false
var isAdsEnabled = true
var isAutoLoad = true

/**
 * Puts one fixed device id first, then the caller's ids, and applies the list process-wide through
 * MobileAds.setRequestConfiguration with a freshly built configuration.
 */
fun configureTestDevices(vararg fDeviceId: String) {
    val deviceId = ArrayList<String>().also { zList ->
        zList.add("B3EEABB8EE11C2BE770B684D95219ECB")
        zList.addAll(fDeviceId)
    }
    RequestConfiguration.Builder().apply {
        setTestDeviceIds(deviceId)
    }.build().also {
        MobileAds.setRequestConfiguration(it)
    }
}


fun setNativeId(fId: String?) {

}

fun setAppOpenId(fId: String?) {

}

fun setBannerId(fId: String?) {

}

fun Context.getStringResource(@StringRes resId: Int): String {
    return resources.getString(resId)
}
