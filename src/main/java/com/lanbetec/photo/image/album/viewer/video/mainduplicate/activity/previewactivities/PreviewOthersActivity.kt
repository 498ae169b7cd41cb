/*
 * Shows the details of one non-image file from the duplicate finder and lets the user open it in
 * another app. loadIntentData turns the ItemDuplicateModel passed under the "otherFiles" extra
 * into display strings, and initData copies them into the text views. initActions links a tap on
 * the preview image to openFile and the back icon to onClick. Both handlers share the one-second
 * tap throttle kept in AppUtils.lastClickTime. loadIntentData must have stored a path before a
 * tap, because openFile reads it.
 */
package com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.previewactivities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.example.appcenter.utils.AppFlags
import com.example.appcenter.utils.NetworkUtils
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.activity.BaseActivity
import com.lanbetec.photo.image.album.viewer.video.adloader.NativeAdLoader
import com.lanbetec.photo.image.album.viewer.video.adshelper.AdConditionChecker
import com.lanbetec.photo.image.album.viewer.video.adshelper.InterstitialAdHelper
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.DuplicateSelection
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.AppUtils
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.StorageUtils
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.custom.AutoScrollableTextView
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.ItemDuplicateModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class PreviewOthersActivity : BaseActivity() {

    /**
     * Set only from the intent extra, and every other field is derived from it.
     */
    private var fileItem: ItemDuplicateModel? = null
    private var fileName: String? = null
    private var fileType: String? = null
    private var modifiedDate: String? = null
    private var filePath: String? = null
    private var fileSize: String? = null

    /**
     * If the extras or the "otherFiles" entry are missing, fileItem stays null and the first !!
     * throws NullPointerException, so the caller must always send that extra.
     */
    @SuppressLint("SimpleDateFormat")
    private fun loadIntentData() {
        val extras = intent.extras
        if (extras != null) {
            fileItem = extras.getSerializable("otherFiles") as ItemDuplicateModel?
        }
        fileName = DuplicateSelection.fileNameFromPath(fileItem!!.getFilePath())
        fileType = DuplicateSelection.fileTypeFromPath(fileItem!!.getFilePath())
        fileSize = AppUtils.formatFileSize(fileItem!!.getSizeOfTheFile())
        // Date reads the stored value as milliseconds since the epoch. The pattern prints an
        // abbreviated month, the day, a comma with no space, the year and 24-hour time, followed
        // by a trailing space.
        modifiedDate =
            SimpleDateFormat("MMM dd,yyyy HH:mm:ss ").format(Date(fileItem!!.getFileDateAndTime()))
        filePath = fileItem!!.getFilePath()
    }

    private fun openFile(activity: PreviewOthersActivity, view: View) {

        // Ignore taps that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - AppUtils.lastClickTime < 1000) return

        // The stamp is shared with onClick, so a tap at 5,000 ms elapsed blocks taps on either
        // view until 6,000 ms.
        AppUtils.lastClickTime = SystemClock.elapsedRealtime()
        AppFlags.openingExternal = true
        AppFlags.skipAds = true
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // The authority, the package name plus ".fileprovider", must match the provider declared
        // in the manifest. The !! throws if no path has been loaded.
        val uri = FileProvider.getUriForFile(
            activity.getMContext(),
            activity.applicationContext.packageName.toString() + ".fileprovider",
            File(activity.getFilePath()!!)
        )
        // Lets the receiving app read a content URI it could not otherwise open.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The wildcard type leaves the choice of app to the system, and startActivity throws
        // ActivityNotFoundException if nothing matches.
        intent.setDataAndType(uri, "*/*")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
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
            openFile(this, it)
        }
        findViewById<ImageView>(R.id.backpress_audio).setOnClickListener(this)
    }

    /**
     * Every text set below comes from loadIntentData, so it must run first, and the file name goes
     * into two separate views.
     */
    override fun initData() {
        if (AdConditionChecker(getMContext()).canShowAd() && NetworkUtils.isConnected(this)) {
            InterstitialAdHelper(getMContext())
        }
        loadIntentData()
        findViewById<TextView>(ViewIds.fileName1).text = fileName
        findViewById<TextView>(ViewIds.fileName).text = fileName
        findViewById<TextView>(ViewIds.fileType).text = fileType
        findViewById<TextView>(ViewIds.fileSize).text = fileSize
        findViewById<TextView>(ViewIds.modifiedDate).text = modifiedDate
        findViewById<AutoScrollableTextView>(ViewIds.path).text = filePath
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The throttle stamp is refreshed for any view id, but only the back icon finishes the
     * activity.
     */
    override fun onClick(view: View) {
        if (SystemClock.elapsedRealtime() - AppUtils.lastClickTime < 1000) return
        AppUtils.lastClickTime = SystemClock.elapsedRealtime()
        when (view.id) {
            R.id.backpress_audio -> {
                finish()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        super.onCreate(bundle)

        setContentView(R.layout.activity_preview_other)
        StorageUtils.e("preview Others Activity!!!")
    }

    /**
     * Checked again on every resume, so returning from the external app can load a banner into
     * flBanner.
     */
    override fun onResume() {
        super.onResume()
        if (AdConditionChecker(getMContext()).canShowAd() && NetworkUtils.isConnected(this)) {
            NativeAdLoader.loadBanner(
                getMContext(), findViewById(ViewIds.flBanner)
            )
        }
    }
}
