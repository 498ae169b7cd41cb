/*
 * Creates a new SetAdsID bound to the given Context.
 */
package com.example.app.ads.helper

import android.content.Context

fun createSetAdsId(fContext: Context): SetAdsID {
    return SetAdsID(fContext)
}
