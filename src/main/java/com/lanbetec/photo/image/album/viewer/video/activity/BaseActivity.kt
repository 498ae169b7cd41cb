package com.lanbetec.photo.image.album.viewer.video.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.lanbetec.photo.image.album.viewer.video.R

/**
 * Base of the app's Kotlin screens (the media grid and the duplicate finder's screens): the
 * screen's context, its setup hooks (run once its views are set), results of screens it started
 * through [fromActivityResult], and a progress dialog.
 */
abstract class BaseActivity : BaseSimpleActivity(), View.OnClickListener {

    private var progressDialog: ProgressDialog? = null

    abstract fun getContext(): Activity

    @get:JvmName("mContext")
    val mContext: Activity get() = getContext()

    fun getMContext(): Activity = getContext()

    open fun initData() {}

    open fun initActions() {}

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initData()
        initActions()
    }

    override fun onClick(view: View) {}

    open fun fromActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fromActivityResult(requestCode, resultCode, data)
    }

    open fun showProgress(message: String) {
        dismissProgress()
        progressDialog = ProgressDialog(this, R.style.MyAlertDialogNew).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    open fun dismissProgress() {
        if (progressDialog?.isShowing == true && !isFinishing) {
            progressDialog?.dismiss()
        }
        progressDialog = null
    }
}
