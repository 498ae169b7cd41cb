package com.example.app.base.helper

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Base of the app-centre activities: debounced clicks, a coroutine scope tied to [job] and the
 * init hooks that run once the content view is set.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener, CoroutineScope {

    /**
     * Each subclass logs under its own simple class name.
     */
    private val TAG = javaClass.simpleName

    /**
     * onClick drops any click that comes sooner than this after the last accepted one.
     */
    private var clickIntervalMs = 1000 // 1 seconds

    private var lastClickTime: Long = 0

    /**
     * Cancelled by subclasses in onDestroy; every coroutine launched on [coroutineContext] is its
     * child.
     */
    val job: Job = Job()

    /**
     * Coroutines run on Main so they may touch views; cancelling job stops all of them.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Taken from getContext() on first use, so it can already be read in
     * setParamBeforeLayoutInit(), which runs before onCreate.
     */
    val mActivity: FragmentActivity by lazy { getContext() }

    abstract fun getContext(): FragmentActivity

    /**
     * Layout set in onCreate; null when the subclass sets its content view itself.
     */
    abstract fun getLayoutRes(): Int?

    /**
     * Runs before super.onCreate and before any content view is set.
     */
    open fun setParamBeforeLayoutInit() {}
    open fun initView() {}
    open fun initViewAction() {}
    open fun initClickListeners() {}

    /**
     * Logs the message built by [message] under this activity's class name.
     */
    fun mLogTag(message: () -> String) {
        Log.d(TAG, message())
    }

    /**
     * All the given views share this activity as their listener. Override onClick to tell them
     * apart.
     */
    fun setOnClickListener(vararg fViews: View) {
        for (view in fViews) view.setOnClickListener(this)
    }

    /**
     * Returns early for clicks within clickIntervalMs (1000 ms) of the last recorded click, and
     * otherwise only records the time. elapsedRealtime keeps counting through deep sleep.
     */
    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // The time is compared with the last accepted click, not the last tap: taps every 600 ms
        // get through at 0, 1200, 2400 ms.
        if (currentTime - lastClickTime < clickIntervalMs) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null layout, the hooks run only once the subclass calls setContentView itself.
        getLayoutRes()?.let { setContentView(it) }
    }

    /**
     * Each call runs the three hooks in this order after the layout is set, so views exist when
     * initView runs.
     */
    override fun setContentView(layoutResID: Int) {
        // The hooks run on every call, so a second layout binds its views and listeners again.
        super.setContentView(layoutResID)
        initHooks()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        initHooks()
    }

    private fun initHooks() {
        initView()
        initViewAction()
        initClickListeners()
    }
}
