package com.example.app.ads.helper

import android.content.Context

/**
 * The ad unit ids of one app, made by createSetAdsId. The ids start unset; the helpers then ask
 * the ad network with an empty id, which here answers "no fill" whatever the id.
 */
class SetAdsID(val context: Context)
