/*
 * Base fragment that inflates its view from an optional layout id, runs the init hooks in a fixed
 * order after view creation, and calls onReady on every resume while ActivityUtils reports the
 * host activity usable. Clicks on views registered through setClickListeners are debounced.
 * Activity-for-result launches go through one launcher registered at construction, which stores
 * the latest request code so the result callback can report it.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.example.jdrodi.ui.ActivityUtils

abstract class MediaHost : Fragment(), View.OnClickListener {

    private var requestCode = 0
    private val viewCache = mutableMapOf<Int, View>()

    val className: String = javaClass.simpleName

    abstract fun getLayoutResId(): Int?

    open fun initViews() {}
    open fun initData() {}
    open fun initListeners() {}

    open fun onReady() {}

    val hostActivity: FragmentActivity
        get() = requireActivity()

    val mContext: FragmentActivity
        get() = hostActivity

    open var lastClickTime = 0L
    open val clickInterval: Int = 1000

    // Ignores clicks that arrive within clickInterval of the previous one.
    override fun onClick(v: View) {
        // Only lastClickTime is updated here. For example, a previous click at 5000 ms and a new
        // one at 5600 ms give 600 < 1000, so it returns and the timestamp stays 5000.
        if (SystemClock.elapsedRealtime() - lastClickTime < clickInterval) return
        lastClickTime = SystemClock.elapsedRealtime()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        getLayoutResId()?.let { inflater.inflate(it, container, false) }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onResume() {
        super.onResume()
        checkAndPrepare()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, null)
        initViews()
        initData()
        initListeners()
    }

    private fun checkAndPrepare() {
        if (ActivityUtils.isActivityUsable(hostActivity)) {
            onReady()
        }
    }

    open fun setClickListeners(vararg fViews: View) {
        fViews.forEach { it.setOnClickListener(this) }
    }

    open fun clearViewCache() = viewCache.clear()


    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onActivityResultReceived(requestCode, result.resultCode, result.data)
    }

    open fun launchActivityForResult(
        fIntent: Intent,
        requestCode: Int,
        enterAnim: Int = android.R.anim.fade_in,
        exitAnim: Int = android.R.anim.fade_out
    ) {
        // Only one code is held, so a second launch before the first result arrives overwrites it.
        this.requestCode = requestCode

        val options = ActivityOptionsCompat.makeCustomAnimation(
            hostActivity,
            enterAnim,
            exitAnim
        )

        activityLauncher.launch(fIntent, options)
    }

    // Receives the result of a launch started by launchActivityForResult.
    open fun onActivityResultReceived(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
