/*
 * Starts the Mobile Ads SDK when the application is created, then creates the AppOpenManager that
 * loads and shows app-open ads. On API 28 and later the SDK starts only in the process whose name
 * equals the package name, and the WebView data directory suffix is set first.
 */
package com.lanbetec.photo.image.album.viewer.video.openad

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.lanbetec.photo.image.album.viewer.video.AppController
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

class AppOpenApplication : AppController() {
    companion object {
        private var appOpenManager: AppOpenManager? = null
        private fun onAdsInitialized(initializationStatus: InitializationStatus) {
        }

        private fun onAdsInitializedFallback(initializationStatus: InitializationStatus) {
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Application.getProcessName exists only from API 28, so older devices skip the process
        // check and always initialize the SDK.
        if (Build.VERSION.SDK_INT >= 28) {
            val processName: String = Application.getProcessName()
            "onCreate: processName->$processName"
            if ("com.lanbetec.photo.image.album.viewer.video" == processName) {
                try {
                    // The suffix has to be set before any WebView is used in the process, so it
                    // comes before the SDK start.
                    WebView.setDataDirectorySuffix(processName)
                    MobileAds.initialize(this) { it ->
                        onAdsInitialized(
                            it
                        )
                    }
                } catch (e: Exception) {
                    "onCreate: processName->${e.message}"
                    e.printStackTrace()
                }
            }
        } else {
            MobileAds.initialize(this) { it ->
                onAdsInitializedFallback(
                    it
                )
            }
        }


        // This runs on every path, so the first ad load is requested even when initialization was
        // skipped or threw.
        appOpenManager = AppOpenManager(this)
        appOpenManager!!.fetchAd()
    }
}
