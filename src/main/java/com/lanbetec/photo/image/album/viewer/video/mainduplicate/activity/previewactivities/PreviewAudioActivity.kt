/*
 * Shows the details of one audio file, received as a serialized ItemDuplicateModel under the extra
 * "audioFile", and lets the user open it in another app through a FileProvider URI. initData may
 * create an interstitial loader, then loads the model into the string fields and writes them into
 * the layout. initActions wires the preview image and the back button. openFile reads filePath, so
 * it depends on initData having run first. A banner is requested on every onResume when ads are
 * allowed and the device is online.
 */
package com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.previewactivities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider

import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.activity.BaseActivity
import com.lanbetec.photo.image.album.viewer.video.adshelper.AdConditionChecker
import com.lanbetec.photo.image.album.viewer.video.adshelper.InterstitialAdLoader
import com.lanbetec.photo.image.album.viewer.video.ads.NativeAdLoader
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.AppUtils
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.StorageUtils
import com.lanbetec.photo.image.album.viewer.video.helpers.getFileName
import com.lanbetec.photo.image.album.viewer.video.helpers.getFileType
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.custom.AutoScrollableTextView
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.ItemDuplicateModel
import com.example.appcenter.utils.AppFlags
import com.example.appcenter.utils.NetworkUtils

import io.github.inflationx.viewpump.ViewPumpContextWrapper

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class PreviewAudioActivity : BaseActivity() {
    /**
     * Stays null until loadFileDetails reads the intent; the other string fields are derived from
     * it there.
     */
    private var fileModel: ItemDuplicateModel? = null
    private var fileName: String? = null
    private var fileType: String? = null
    private var fileSize: String? = null
    private var duration: String? = null
    private var modifiedDate: String? = null
    private var filePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the activity enters with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview_audio)
        StorageUtils.log("preview Audio Activity!!!")
    }

    @SuppressLint("SimpleDateFormat")
    private fun loadFileDetails() {
        val bundle = intent.extras
        if (bundle != null) {
            // With no extras or no "audioFile" entry, fileModel stays null and the first !! below
            // throws a NullPointerException.
            fileModel = bundle.getSerializable("audioFile") as ItemDuplicateModel?
        }
        fileName = fileModel!!.filePath.getFileName()
        fileType = fileModel!!.filePath.getFileType()
        fileSize = AppUtils.formatFileSize(fileModel!!.sizeOfTheFile)
        duration = fileModel!!.fileDuration
        // The pattern gives an abbreviated month, the day, a comma with no space before the year,
        // 24-hour time and a trailing space, in the default locale and time zone; Date reads
        // fileDateAndTime as epoch milliseconds.
        val sdf1 = SimpleDateFormat("MMM dd,yyyy HH:mm:ss ")
        modifiedDate = sdf1.format(Date(fileModel!!.fileDateAndTime))
        filePath = fileModel!!.filePath
    }

    fun getFilePath(): String? {
        return filePath
    }

    override fun getContext(): Activity {
        return this
    }

    /**
     * Wraps the base context with ViewPump so views inflated here pass through its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun initActions() {
        findViewById<ImageView>(ViewIds.zoomableImageView).setOnClickListener {
            openFile(this, it)
        }
        // The activity itself is the listener, so taps arrive in onClick.
        findViewById<ImageView>(R.id.backpress_audio).setOnClickListener(this)
    }

    override fun initData() {
        if (AdConditionChecker(mContext).canShowAd()) {
            if (NetworkUtils.isOnline(this)) {
                InterstitialAdLoader(mContext)
            }
        }

        loadFileDetails()
        findViewById<TextView>(ViewIds.fileName1).text = fileName
        findViewById<TextView>(ViewIds.fileName).text = fileName
        findViewById<TextView>(ViewIds.fileType).text = fileType
        findViewById<TextView>(ViewIds.fileSize).text = fileSize
        // The duration text goes into the view with id imageResolution.
        findViewById<TextView>(ViewIds.imageResolution).text = duration
        findViewById<TextView>(ViewIds.modifiedDate).text = modifiedDate
        findViewById<AutoScrollableTextView>(ViewIds.path).text = filePath
    }

    private fun openFile(activity: Activity, view: View) {
        // Ignores a tap within 1000 ms of the last accepted one, using AppUtils.lastClickTime,
        // which onClick also reads and writes. For example, a tap at 5,000 ms after one at 4,400
        // ms gives 600 and is dropped.
        if (SystemClock.elapsedRealtime() - AppUtils.lastClickTime < 1000) {
            return
        }
        AppUtils.lastClickTime = SystemClock.elapsedRealtime()

        AppFlags.isExternalAppLaunched = true
        AppFlags.isExternalIntentStarted = true
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared for this app; getUriForFile throws IllegalArgumentException when the file lies
        // outside the provider's configured paths.
        val fileUri = FileProvider.getUriForFile(
            mContext,
            applicationContext.packageName + ".fileprovider", File(filePath!!)
        )
        // Without this read grant, the receiving app cannot open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(fileUri, "audio/*")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    override fun getAppIconIDs(): ArrayList<Int> {
        return arrayListOf(R.mipmap.ic_launcher)
    }

    override fun getAppLauncherName(): String {
        return getString(R.string.app_name)
    }

    override fun onResume() {
        super.onResume()
        if (AdConditionChecker(mContext).canShowAd()) {
            if (NetworkUtils.isOnline(this)) {
                NativeAdLoader.loadBanner(mContext, findViewById<FrameLayout>(ViewIds.flBanner))
            }
        }
    }

    /**
     * Uses the same 1000 ms guard as openFile; only the back button id is handled, and it finishes
     * the activity.
     */
    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - AppUtils.lastClickTime < 1000) {
            return
        }
        AppUtils.lastClickTime = SystemClock.elapsedRealtime()
        when (view.id) {
            R.id.backpress_audio -> {
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
