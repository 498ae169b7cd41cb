package com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.dialog.RateDialog
import com.lanbetec.photo.image.album.viewer.video.rateandfeedback.FeedbackActivity
import com.lanbetec.photo.image.album.viewer.video.rateandfeedback.openPlayStore

/**
 * Asks for a rating from the duplicate finder screens, with the app's rate dialog: four or five
 * stars open the store page, fewer open the feedback screen with that count (as on exit).
 */
object RateAppHelper {

    @JvmStatic
    fun showRateDialog(context: Context) {
        // Only the star count decides. 4 and 5 open the store page; 1 to 3 go to feedback with
        // that count. Keep the threshold in step with the rating asked on exit.
        RateDialog(context) { stars ->
            if (stars > 3) context.openPlayStore() else context.startActivity(FeedbackActivity.getLaunchIntent(context, stars))
        }
    }
}
