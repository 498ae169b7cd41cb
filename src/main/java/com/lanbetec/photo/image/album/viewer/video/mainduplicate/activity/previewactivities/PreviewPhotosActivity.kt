/*
 * Shows one image from the duplicate finder with its details, and opens it through showFile when
 * the thumbnail is tapped. loadIntentData turns the ItemDuplicateModel passed under the
 * "imageItem" extra into display strings. initData then loads a thumbnail with Glide and fills the
 * text views. initActions links the thumbnail to openImage and the back icon to onClick, and both
 * share the one-second throttle in AppUtils.lastClickTime. onCreate also replaces the process-wide
 * StrictMode VM policy.
 */
package com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.previewactivities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.example.appcenter.utils.AppFlags
import com.example.appcenter.utils.NetworkUtils
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.activity.BaseActivity
import com.lanbetec.photo.image.album.viewer.video.adloader.NativeAdLoader
import com.lanbetec.photo.image.album.viewer.video.adshelper.AdConditionChecker
import com.lanbetec.photo.image.album.viewer.video.adshelper.InterstitialAdHelper
import com.lanbetec.photo.image.album.viewer.video.extensions.showFile
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.DuplicateSelection
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.AppUtils
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.StorageUtils
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.custom.AutoScrollableTextView
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.ItemDuplicateModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.text.SimpleDateFormat
import java.util.Date

class PreviewPhotosActivity : BaseActivity() {


    private var fileItem: ItemDuplicateModel? = null
    private var fileName: String? = null
    private var fileType: String? = null
    private var modifiedDate: String? = null
    private var filePath: String? = null
    private var fileSize: String? = null
    private var imageResolution: String? = null


    /**
     * If the extras or the "imageItem" entry are missing, fileItem stays null and the first !!
     * throws NullPointerException.
     */
    @SuppressLint("SimpleDateFormat")
    private fun loadIntentData() {
        val extras: Bundle? = getIntent().getExtras()
        if (extras != null) {
            fileItem = extras.getSerializable("imageItem") as ItemDuplicateModel?
        }
        fileName = DuplicateSelection.fileNameFromPath(fileItem!!.getFilePath())
        fileType = DuplicateSelection.fileTypeFromPath(fileItem!!.getFilePath())
        fileSize = AppUtils.formatFileSize(fileItem!!.getSizeOfTheFile())
        // The resolution is shown exactly as the model's string stores it.
        imageResolution = fileItem!!.getImageResolution()
        // The millisecond timestamp is formatted as an abbreviated month, the day, a comma, the
        // year and 24-hour time, with a trailing space.
        modifiedDate = SimpleDateFormat("MMM dd,yyyy HH:mm:ss ").format(
            Date(
                fileItem!!.getFileDateAndTime()
            )
        )
        filePath = fileItem!!.getFilePath()

    }

    private fun openImage(activity: PreviewPhotosActivity, view: View) {

        // Ignore taps that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - AppUtils.lastClickTime < 1000) return

        // With the shared stamp, a tap at 5,000 ms elapsed locks both the thumbnail and the back
        // icon until 6,000 ms.
        AppUtils.lastClickTime = SystemClock.elapsedRealtime()
        AppFlags.openingExternal = true
        AppFlags.skipAds = true
        // The !! throws if loadIntentData has not stored a path.
        activity.showFile(
            activity.getFilePath()!!,
            true
        )

    }

    fun getFilePath(): String? {
        return this.filePath
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun getAppIconIDs(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_launcher,
        )
    }

    override fun getAppLauncherName(): String {
        return getString(R.string.app_name)
    }

    override fun getContext(): Activity {
        return this
    }

    override fun initActions() {


        findViewById<ImageView>(ViewIds.zoomableImageView).setOnClickListener {
            openImage(this, it)
        }
        findViewById<ImageView>(R.id.backpress_image).setOnClickListener(this)
    }

    override fun initData() {
        if (AdConditionChecker(getMContext()).canShowAd() && NetworkUtils.isConnected(this)) {
            InterstitialAdHelper(getMContext())
        }
        loadIntentData()

        // override asks Glide for a 300 by 300 pixel target, so a large image is decoded at a
        // small size, and img_thumb shows while it loads.
        Glide.with(this).load(filePath).override(300, 300).placeholder(R.drawable.img_thumb)
            .into(findViewById<ImageView>(ViewIds.zoomableImageView))
        // The no-preview label is hidden in every case, even when the path is null.
        findViewById<TextView>(ViewIds.tv_no_preview).visibility = View.GONE
        // A null path leaves the thumbnail disabled and not clickable, so its listener cannot
        // reach the !! in openImage.
        if (filePath != null) {
            findViewById<ImageView>(ViewIds.zoomableImageView).isEnabled = true
            findViewById<ImageView>(ViewIds.zoomableImageView).isClickable = true
        } else {
            findViewById<ImageView>(ViewIds.zoomableImageView).isEnabled = false
            findViewById<ImageView>(ViewIds.zoomableImageView).isClickable = false
        }
        findViewById<TextView>(ViewIds.fileName).text = fileName
        findViewById<TextView>(ViewIds.fileType).text = fileType
        findViewById<TextView>(ViewIds.fileSize).text = fileSize
        findViewById<TextView>(ViewIds.imageResolution).text = imageResolution
        findViewById<TextView>(ViewIds.modifiedDate).text = modifiedDate
        findViewById<AutoScrollableTextView>(ViewIds.path).text = filePath
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Only the back icon is handled, yet any view id still refreshes the throttle stamp.
     */
    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - AppUtils.lastClickTime < 1000) return
        AppUtils.lastClickTime = SystemClock.elapsedRealtime()
        when (view.id) {
            R.id.backpress_image -> {
                finish()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Called before super.onCreate so the fade animations apply as this activity opens.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        super.onCreate(bundle)

        setContentView(R.layout.activity_preview_image)
        StorageUtils.e("preview Activity!!!")

        // A builder with no detections enabled yields a policy that turns off every VM-level
        // StrictMode check for the whole process, not just this activity.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())

    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so the banner in flBanner can reload after returning from
        // the full view.
        if (AdConditionChecker(getMContext()).canShowAd() && NetworkUtils.isConnected(this)) {
            NativeAdLoader.loadBanner(
                getMContext(), findViewById(ViewIds.flBanner)
            )
        }
    }
}
