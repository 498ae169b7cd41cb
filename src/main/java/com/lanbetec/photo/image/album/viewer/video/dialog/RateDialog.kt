/*
 * Shows a centered, non-cancelable rating popup with five star icons, a close icon and a rate
 * button. Tapping a star stores the star count in rating and repaints the stars, cartoon,
 * description and button for that level. The rate button then records the rating through
 * RateSettings, dismisses the dialog and passes the count to ratingListener. The close icon
 * instead marks the prompt as closed in RateSettings. The dialog is its own click listener, so
 * every tap goes through onClick, which switches on the view id.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.rateandfeedback.RateSettings
import com.gallerytools.commons.extensions.toast

/**
 * Constructing an instance is enough to display it, because init ends with show().
 */
class RateDialog(fContext: Context, private val ratingListener: (rating: Int) -> Unit) :
    Dialog(fContext),
    View.OnClickListener {
    /**
     * Star count chosen so far: 0 until a star is tapped, then 1 to 5. The rate button refuses to
     * go on while it is 0.
     */
    private var rating: Int = 0
    /**
     * Kept so onClick can load drawables and strings and build RateSettings after construction.
     */
    private val context: Context = fContext

    init {
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view: View = fContext.getInflater().inflate(R.layout.new_rate_dialog, null)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(view)
        // With both cancel paths off, the back key and taps outside do nothing. The dialog ends
        // only through the close icon or a rate tap made after a star was chosen.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window!!.setGravity(Gravity.CENTER)
        // Width is 90 percent of the screen width in pixels, truncated. A 1080 px screen gives
        // 972.0, so 972 px. Height wraps the content.
        window!!.setLayout((fContext.getScreenWidth() * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        // Runs after setContentView so that findViewById can find the views.
        setupStarListeners()

        // The cartoon starts its zoom animation when the dialog opens, and every star tap restarts
        // it.
        val startAnimation = AnimationUtils.loadAnimation(fContext, R.anim.zoon_in_out)
        findViewById<ImageView>(ViewIds.iv_rate_cartoon).startAnimation(startAnimation)

        show()
    }

    /**
     * Registers this dialog as the click listener for the close icon, the rate button and all five
     * stars, so each of them is handled in onClick.
     */
    private fun setupStarListeners() {
        findViewById<ImageView>(ViewIds.iv_rate_close).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_rate_rate_app).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ic_rate_star_one).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ic_rate_star_two).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ic_rate_star_three).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ic_rate_star_four).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ic_rate_star_five).setOnClickListener(this)
    }

    /**
     * Reads the display width in pixels at the time of the call. Init calls it once to size the
     * window.
     */
    fun Context.getScreenWidth(): Int {
        return resources.displayMetrics.widthPixels
    }

    fun Context.getInflater(): LayoutInflater {
        return LayoutInflater.from(this)
    }

    /**
     * view is force-unwrapped, so a null view throws, and ids not listed in the when are ignored.
     * Each star branch sets rating first, then paints that many stars gold and the rest gray. A
     * later tap on a lower star therefore lowers the rating and grays the stars above it.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            // Records that the prompt was closed, then calls cancel() and dismiss().
            // ratingListener is not called on this path.
            R.id.iv_rate_close -> {
                RateSettings(context).setClosed(true)
                cancel()
                dismiss()
            }
            R.id.tv_rate_rate_app -> {
                // A tap before any star is chosen only shows a toast and leaves the dialog open.
                if (rating == 0) {
                    context.toast(context.getString(R.string.msg_rate_no_selection))
                } else {
                    // The rating is saved first, the dialog is dismissed next, and only then does
                    // the listener receive the value from 1 to 5.
                    RateSettings(context).setRated()
                    dismiss()
                    ratingListener(rating)
                }
            }
            // One star uses the same cartoon and low-rating text as two stars. The hint text and
            // arrow become visible again, undoing an earlier five-star tap that hid them.
            R.id.ic_rate_star_one -> {
                rating = 1
                findViewById<ImageView>(ViewIds.ic_rate_star_one).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_two).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gray))
                findViewById<ImageView>(ViewIds.ic_rate_star_three).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gray))
                findViewById<ImageView>(ViewIds.ic_rate_star_four).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gray))
                findViewById<ImageView>(ViewIds.ic_rate_star_five).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gray))

                findViewById<ImageView>(ViewIds.iv_rate_cartoon).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_cartoon_one))
                findViewById<TextView>(ViewIds.tv_rate_dec).text = context.getString(R.string.msg_rate_us_1_to_3)
                findViewById<TextView>(ViewIds.tv_rate_rate_app).text = context.getString(R.string.label_rate_us)
                findViewById<TextView>(ViewIds.tv_rate_wecan).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.iv_rate_arrow).visibility = View.VISIBLE

                val startAnimation = AnimationUtils.loadAnimation(context, R.anim.zoon_in_out)
                findViewById<ImageView>(ViewIds.iv_rate_cartoon).startAnimation(startAnimation)
            }
            // Differs from one star only in painting the second star gold.
            R.id.ic_rate_star_two -> {
                rating = 2
                findViewById<ImageView>(ViewIds.ic_rate_star_one).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_two).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_three).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gray))
                findViewById<ImageView>(ViewIds.ic_rate_star_four).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gray))
                findViewById<ImageView>(ViewIds.ic_rate_star_five).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gray))

                findViewById<ImageView>(ViewIds.iv_rate_cartoon).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_cartoon_one))
                findViewById<TextView>(ViewIds.tv_rate_dec).text = context.getString(R.string.msg_rate_us_1_to_3)
                findViewById<TextView>(ViewIds.tv_rate_rate_app).text = context.getString(R.string.label_rate_us)
                findViewById<TextView>(ViewIds.tv_rate_wecan).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.iv_rate_arrow).visibility = View.VISIBLE

                val startAnimation = AnimationUtils.loadAnimation(context, R.anim.zoon_in_out)
                findViewById<ImageView>(ViewIds.iv_rate_cartoon).startAnimation(startAnimation)
            }
            // Three stars switch to their own cartoon but keep the low-rating text.
            R.id.ic_rate_star_three -> {
                rating = 3
                findViewById<ImageView>(ViewIds.ic_rate_star_one).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_two).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_three).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_four).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gray))
                findViewById<ImageView>(ViewIds.ic_rate_star_five).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gray))

                findViewById<ImageView>(ViewIds.iv_rate_cartoon).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_cartoon_three))
                findViewById<TextView>(ViewIds.tv_rate_dec).text = context.getString(R.string.msg_rate_us_1_to_3)
                findViewById<TextView>(ViewIds.tv_rate_rate_app).text = context.getString(R.string.label_rate_us)
                findViewById<TextView>(ViewIds.tv_rate_wecan).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.iv_rate_arrow).visibility = View.VISIBLE

                val startAnimation = AnimationUtils.loadAnimation(context, R.anim.zoon_in_out)
                findViewById<ImageView>(ViewIds.iv_rate_cartoon).startAnimation(startAnimation)
            }
            // Four stars change the description to the thanks text, while the plain rate label and
            // the visible hint and arrow stay.
            R.id.ic_rate_star_four -> {
                rating = 4
                findViewById<ImageView>(ViewIds.ic_rate_star_one).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_two).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_three).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_four).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_five).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gray))

                findViewById<ImageView>(ViewIds.iv_rate_cartoon).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_cartoon_four))
                findViewById<TextView>(ViewIds.tv_rate_dec).text = context.getString(R.string.msg_rate_us_thanks_for_feedback)
                findViewById<TextView>(ViewIds.tv_rate_rate_app).text = context.getString(R.string.label_rate_us)
                findViewById<TextView>(ViewIds.tv_rate_wecan).visibility = View.VISIBLE
                findViewById<ImageView>(ViewIds.iv_rate_arrow).visibility = View.VISIBLE

                val startAnimation = AnimationUtils.loadAnimation(context, R.anim.zoon_in_out)
                findViewById<ImageView>(ViewIds.iv_rate_cartoon).startAnimation(startAnimation)
            }
            // Only five stars change the button label and hide the hint text and arrow. INVISIBLE
            // keeps their space, so the layout does not shift.
            R.id.ic_rate_star_five -> {
                rating = 5

                findViewById<ImageView>(ViewIds.ic_rate_star_one).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_two).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_three).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_four).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))
                findViewById<ImageView>(ViewIds.ic_rate_star_five).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_star_gold))

                findViewById<ImageView>(ViewIds.iv_rate_cartoon).setImageDrawable(context.resources.getDrawable(R.drawable.ic_rate_cartoon_five))
                findViewById<TextView>(ViewIds.tv_rate_dec).text = context.getString(R.string.msg_rate_us_thanks_for_feedback)
                findViewById<TextView>(ViewIds.tv_rate_rate_app).text = context.getString(R.string.label_rate_us_google_play)
                findViewById<TextView>(ViewIds.tv_rate_wecan).visibility = View.INVISIBLE
                findViewById<ImageView>(ViewIds.iv_rate_arrow).visibility = View.INVISIBLE

                val startAnimation = AnimationUtils.loadAnimation(context, R.anim.zoon_in_out)
                findViewById<ImageView>(ViewIds.iv_rate_cartoon).startAnimation(startAnimation)
            }
        }
    }
}
