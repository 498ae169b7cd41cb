/*
 * Base activity that sets up shared helpers on creation and runs a fixed setup sequence once a
 * layout is set. onCreate stores the subclass's activity in mContext, and setContentView then
 * calls initViews, initAds, initData and initActions in that order, so views exist before data and
 * actions use them.
 */
package com.example.jdrodi

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.example.jdrodi.jprogress.JProgress
import com.example.jdrodi.ui.ContextHelper

abstract class BaseActivity : FragmentActivity(), View.OnClickListener {
    private var clickIntervalMs = 1000 // 1 seconds

    private var lastClickTime: Long = 0
    lateinit var mContext: Activity

    abstract fun getContext(): Activity
    open fun initViews() {}
    open fun initAds() {}
    abstract fun initData()
    abstract fun initActions()

    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // A click within clickIntervalMs of the last accepted one returns early and does not
        // update lastClickTime.
        if (currentTime - lastClickTime < clickIntervalMs) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = getContext()
        ContextHelper(mContext)
        JProgress.create(mContext, JProgress.Style.SPIN_INDETERMINATE)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initViews()
        initAds()
        initData()
        initActions()
    }
}
