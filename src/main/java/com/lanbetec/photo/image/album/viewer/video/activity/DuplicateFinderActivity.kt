/*
 * Shows a menu of five duplicate-scan categories and opens DuplicateItemsActivity with a numeric
 * category code for the row that was tapped. initActions sends every row's taps to onClick.
 * onClick ignores taps that come too soon after the previous one. initData picks a native ad size
 * from the screen diagonal, or hides the ad container when its subscription and connectivity check
 * fails.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.example.app.ads.helper.AdAnimationHelper
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.NativeAdvancedModelHelper
import com.example.jdrodi.utils.ActivityUtils
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.BaseBindingActivity
import com.lanbetec.photo.image.album.viewer.video.binding.DuplicateFinderBinding
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.activity.DuplicateItemsActivity
import kotlin.math.pow

class DuplicateFinderActivity : BaseBindingActivity<DuplicateFinderBinding>() {

    /**
     * Inflates the binding with this activity's inflater and no parent view.
     */
    override fun setBinding(): DuplicateFinderBinding {
        return DuplicateFinderBinding.inflate(LayoutInflater.from(this))
    }

    override fun getContext(): Activity {
        return this
    }

    /**
     * Registers the activity as the listener on all five rows, so each tap is handled in onClick
     * by view id.
     */
    override fun initActions() {
        mBinding!!.llScanImages.setOnClickListener(this)
        mBinding!!.llScanAudio.setOnClickListener(this)
        mBinding!!.llScanVideo.setOnClickListener(this)
        mBinding!!.llScanDocument.setOnClickListener(this)
        mBinding!!.llScanOther.setOnClickListener(this)
    }

    override fun initData() {
        // Screen diagonal in inches decides the native ad size
        val metrics = DisplayMetrics()
        // Uses the raw pixel size of the default display and its physical dots per inch, so the
        // result is a size in inches rather than in density-independent units.
        this.windowManager.defaultDisplay.getMetrics(metrics)
        // Int pixels divided by float dpi gives float inches. For example, 1080x2160 at 432 dpi on
        // both axes gives 2.5 and 5.0, so the diagonal is sqrt(6.25 + 25) ≈ 5.59.
        val widthInch = metrics.widthPixels / metrics.xdpi
        val heightInch = metrics.heightPixels / metrics.ydpi
        val diagonalInches = Math.sqrt(widthInch.toDouble().pow(2.0) + heightInch.toDouble().pow(2.0))

        val subscriptionchecker = SubscriptionChecker(getContext())
        if (subscriptionchecker.isSubscribed && ActivityUtils.isOnline(this)) {


            AdAnimationHelper.animate(
                this,
                mBinding!!.giftLayout.giftAdIcon,
                mBinding!!.giftLayout.giftBlastAdIcon
            )

            // The boundary is inclusive: a 5.0-inch diagonal gets Medium. The 5.59-inch example
            // above gets Big.
            if (diagonalInches <= 5) {
                val helper = NativeAdvancedModelHelper(this)
                helper.loadNativeAd(
                    NativeAdsSize.Medium,
                    findViewById<View>(R.id.adViewContainer) as FrameLayout
                )
            } else {
                val helper = NativeAdvancedModelHelper(this)
                helper.loadNativeAd(
                    NativeAdsSize.Big,
                    findViewById<View>(R.id.adViewContainer) as FrameLayout
                )
            }
        } else {
            mBinding!!.adViewContainer.visibility = View.GONE
        }
        mBinding!!.imgBack.setOnClickListener { findViewById: View ->
            this.onBackPressed()
        }
    }


    override fun onResume() {
        super.onResume()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        // mLastClickTime and mMinDuration come from the base class. A tap within mMinDuration
        // milliseconds of the previous accepted tap is dropped, and mLastClickTime is not updated.
        if (SystemClock.elapsedRealtime() - mLastClickTime < mMinDuration) return
        mLastClickTime = SystemClock.elapsedRealtime()
        // The IsCheckType codes do not follow the row order: images 1, video 2, audio 3, documents
        // 4, other 5.
        when (view.id) {
            R.id.llScanImages -> {
                val intent = Intent(this, DuplicateItemsActivity::class.java)
                intent.putExtra("IsCheckType", 1)
                // CLEAR_TOP means that if DuplicateItemsActivity is already in the task, the
                // activities above it are finished instead of a second copy being stacked.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }

            R.id.llScanAudio -> {
                val intent = Intent(this, DuplicateItemsActivity::class.java)
                intent.putExtra("IsCheckType", 3)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }

            R.id.llScanVideo -> {
                val intent = Intent(this, DuplicateItemsActivity::class.java)
                intent.putExtra("IsCheckType", 2)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }

            R.id.llScanDocument -> {
                val intent = Intent(this, DuplicateItemsActivity::class.java)
                intent.putExtra("IsCheckType", 4)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }

            R.id.llScanOther -> {
                val intent = Intent(this, DuplicateItemsActivity::class.java)
                intent.putExtra("IsCheckType", 5)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }

            else -> {}
        }
    }

}
