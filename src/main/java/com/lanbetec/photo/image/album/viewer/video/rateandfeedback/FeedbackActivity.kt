/*
 * Collects a review and an optional contact, then sends them in the background with the package
 * name, the stars from the launching intent and the app's version. The submit button starts the
 * check; an empty review stops with a toast, otherwise a result toast shows and the screen closes
 * only when the call succeeds.
 */
package com.lanbetec.photo.image.album.viewer.video.rateandfeedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.rateandfeedback.network.FeedbackApiClient
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Takes the user's feedback (with the stars given, if any) and sends it to the review route. */
class FeedbackActivity : AppCompatActivity() {

    /**
     * Read on each use; an intent without the extra gives 0, which is sent as "0".
     */
    private val stars get() = intent.getIntExtra(EXTRA_STARS, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        findViewById<TextView>(R.id.btn_feedback_submit).setOnClickListener { submit() }
    }

    private fun submit() {
        // Trimmed first, so a review of only spaces counts as empty.
        val review = findViewById<EditText>(R.id.et_feedback).text.toString().trim()
        val contact = findViewById<EditText>(R.id.et_feedback_contact).text.toString().trim()
        if (review.isEmpty()) {
            Toast.makeText(this, getString(R.string.feedback_empty), Toast.LENGTH_SHORT).show()
            return
        }
        val info = packageManager.getPackageInfo(packageName, 0)
        lifecycleScope.launch {
            // Any exception counts as not sent, like an unsuccessful response; the screen then
            // stays open with its text for another try.
            val sent = try {
                FeedbackApiClient().createApiInterface(this@FeedbackActivity).submitReview(
                    packageName.part(), review.part(), stars.toString().part(), ArrayList(), contact.part(),
                    info.versionCode.toString().part(), (info.versionName ?: "").part()
                ).await().isSuccessful
            } catch (e: Exception) {
                false
            }
            Toast.makeText(this@FeedbackActivity, getString(if (sent) R.string.feedback_sent else R.string.feedback_failed), Toast.LENGTH_SHORT).show()
            if (sent) finish()
        }
    }

    /**
     * Every text value goes as a plain-text body.
     */
    private fun String.part(): RequestBody = toRequestBody("text/plain".toMediaType())

    companion object {
        private const val EXTRA_STARS = "stars"

        fun getLaunchIntent(context: Context, stars: Int): Intent =
            Intent(context, FeedbackActivity::class.java).putExtra(EXTRA_STARS, stars)

        // Same intent as getLaunchIntent under a second name.
        fun newIntent(context: Context, stars: Int): Intent = getLaunchIntent(context, stars)
    }
}
