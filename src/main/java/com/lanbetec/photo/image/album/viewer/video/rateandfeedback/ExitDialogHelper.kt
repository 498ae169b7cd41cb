/*
 * Picks the exit flow: users who have not rated, have launched at least twice and have not opted
 * out get a star rating dialog; everyone else gets the exit ad or the plain exit dialog.
 */
package com.lanbetec.photo.image.album.viewer.video.rateandfeedback

import android.app.Activity
import com.example.jdrodi.ui.ActivityUtils
import com.lanbetec.photo.image.album.viewer.video.dialog.RateDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.showExitAd
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker

fun Activity.displayExitDialog() {
    val rateSettings = RateSettings(this)

    if (!rateSettings.hasRated() && rateSettings.getLaunchCount() >= 2 && !rateSettings.isNeverAskAgain()) {
        RateDialog(this) { stars ->
            when {
                // Four or five stars open the store listing, and zero to three stars open the
                // feedback screen with the star count; a negative value does nothing.
                stars > 3 -> {
                    openPlayStore()
                }
                stars >= 0 -> {
                    startActivity(FeedbackActivity.getLaunchIntent(this, stars))
                }
            }
        }
    } else {
        // The ad appears only when there is a connection and isSubscribed() returns true;
        // otherwise the custom exit dialog is shown.
        if (ActivityUtils.isInternetAvailable(this) &&
            SubscriptionChecker(this).isSubscribed()
        ) {
            showExitAd()
        } else {
            exitDialog()
        }

    }
}
