package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.os.Bundle
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.BaseActivity

/**
 * Base of the binding screens: the app's [BaseActivity] (context, setup hooks, results, progress)
 * with a layout given by resource id (null when the subclass sets its own view), a hook run before
 * the layout is set, and the last-click time its screens use to drop double taps.
 */
abstract class MainBaseBindingActivity : BaseActivity() {

    /**
     * Shared by the binding screens as the time of the last accepted click, which they use to drop
     * double taps.
     */
    open var mLastClickTime: Long = 0

    open val mMinDuration: Int = 1000

    /**
     * Null by default, so a subclass that sets its own view needs no override.
     */
    open fun getLayoutRes(): Int? = null

    open fun setParamBeforeLayoutInit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-null id is set as the layout; with null the view is left to the subclass.
        getLayoutRes()?.let { setContentView(it) }
    }

    override fun getAppIconIDs() = arrayListOf(R.mipmap.ic_launcher)

    override fun getAppLauncherName(): String = getString(R.string.app_name)
}
