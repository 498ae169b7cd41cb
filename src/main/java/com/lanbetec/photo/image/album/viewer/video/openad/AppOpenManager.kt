/*
 * Loads one app-open ad, keeps it for up to four hours, and shows it when the process returns to
 * the foreground. Activity lifecycle callbacks track the current activity, which is used both to
 * show the ad and to reach the config flags. Process lifecycle events from ProcessLifecycleOwner
 * set the background flag, reset the vault lock on pause and decide whether to show an ad on
 * resume. AdShowState holds the showing and foreground flags. AppFlags suppresses the ad after a
 * more-apps click or an interstitial.
 */
package com.lanbetec.photo.image.album.viewer.video.openad

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.app.appcenter.MoreAppsActivity
import com.example.appcenter.utils.AppFlags
import com.lanbetec.photo.image.album.viewer.video.activity.AccessPermissionActivity
import com.lanbetec.photo.image.album.viewer.video.activity.OpenAdSplashActivity
import com.lanbetec.photo.image.album.viewer.video.adshelper.AdConditionChecker
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenManager(private val application: AppOpenApplication) :
    LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * This is the cached ad. It stays null until a load succeeds and is cleared again once a shown
     * ad is dismissed.
     */
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Epoch milliseconds of the last successful load. It is zero before any load, which makes a
     * cached ad count as stale.
     */
    private var loadTime: Long = 0
    /**
     * Set when any activity starts or resumes, and cleared when any activity is destroyed, so it
     * can be null while other activities are still alive.
     */
    private var currentActivity: Activity? = null

    /**
     * Registering here means that creating the manager is enough to start tracking activities and
     * process foreground changes.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun createAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /**
     * Example: with hours = 4 the limit is 14,400,000 ms, so an ad loaded 4 h 1 min ago counts as
     * stale.
     */
    private fun wasLoadedWithinHours(hours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        return dateDifference < hours * 3600000L
    }

    fun fetchAd() {
        // No new request is made while a fresh ad is cached. A stale ad is replaced.
        if (isAdAvailable()) return

        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                appOpenAd = ad
                loadTime = Date().time
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                loadAdError.message
            }
        }

        // Loading is asynchronous. appOpenAd is set only in onAdLoaded, so isAdAvailable stays
        // false until the callback runs.
        AppOpenAd.load(
            application,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            createAdRequest(),
            1,
            loadCallback!!
        )
    }

    fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadedWithinHours(4)
    }

    fun showAdIfAvailable(listener: OnShowAdCompleteListener?) {
        // When an ad is already on screen or no fresh ad is cached, this only requests a new ad,
        // and the listener is never called.
        if (AdShowState.isShowing() || !isAdAvailable()) {
            fetchAd()
            return
        }

        val fullScreenCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // The used ad is cleared before fetchAd so that isAdAvailable fails and a new load
                // actually starts.
                appOpenAd = null
                AdShowState.setShowing(false)
                fetchAd()
                listener?.onDismiss()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
            override fun onAdShowedFullScreenContent() {
                AdShowState.setShowing(true)
            }
        }

        appOpenAd?.apply {
            setFullScreenContentCallback(fullScreenCallback)
            // If no activity is current, nothing is shown and the ad stays cached for a later
            // call.
            currentActivity?.let { show(it) }
        }
    }

    // Lifecycle -------------------------------------------------

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // ON_START comes from the process lifecycle, so this clears the background flag only when
        // the whole app returns to the foreground.
        if (currentActivity?.config?.isAppInBackGround == true) {
            currentActivity?.config?.isAppInBackGround = false
        }
        "onStart:  isAppInBackGround -- >${currentActivity?.config?.isAppInBackGround}"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        if (currentActivity?.config?.isAppInBackGround == false) {
            currentActivity?.config?.isAppInBackGround = true
        }
        "ON_STOP:  isAppInBackGround -- >${currentActivity?.config?.isAppInBackGround}"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Marks the process as no longer in the foreground before the vault reset below.
        AdShowState.setInForeground(false)
        "ON_PAUSE -->isMoreAppsClick  --> ${AppFlags.isMoreAppsClick}"
        "ON_PAUSE -->isInterstitialShown --> ${AppFlags.isInterstitialShown}"



        // Unless the pause came from the more-apps link, leaving the app resets the vault so it
        // has to be unlocked again.
        if (!AppFlags.isMoreAppsClick) {
            VaultFragment.isFirstTime = true
            VaultFragment.isTabUnlock = false
            "ON_PAUSE -->VaultFragment.isFirstTime --> ${VaultFragment.isFirstTime}"
            "ON_PAUSE -->VaultFragment.isTabUnlock  -->${VaultFragment.isTabUnlock}"

        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        AdShowState.setInForeground(true)

        // An ad on return is considered only outside the splash, more-apps and permission screens,
        // and only when neither a more-apps visit nor an interstitial caused the pause.
        if (currentActivity !is OpenAdSplashActivity &&
            currentActivity !is MoreAppsActivity &&
            currentActivity !is AccessPermissionActivity && !AppFlags.isMoreAppsClick && !AppFlags.isInterstitialShown
        ) {

            // skipOpenAdOnResume lets a screen suppress one resume. It is reset below, so it
            // applies only once.
            if (!currentActivity?.config?.skipOpenAdOnResume!!) {
                if (AdConditionChecker(currentActivity!!).canShowAd()) {
                    showAdIfAvailable(null)
                }
            }
        }

        // Both one-shot flags are cleared on every resume, whether or not an ad was shown.
        AppFlags.isMoreAppsClick = false
        currentActivity!!.config.skipOpenAdOnResume = false



    }

    // Activity lifecycle callbacks ------------------------------

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * Start and resume both record the activity, so the process handlers see the latest visible
     * screen.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}
