/*
 * A ConstraintLayout that shows a list of more apps, themed from its XML attributes, and starts
 * loading that list as soon as it is constructed. Each constructor sets defaults and then calls
 * applyAttributes, which styles the title, progress bar and retry buttons before calling
 * refreshData. refreshData shows the progress panel and checks connectivity. When online it
 * fetches through APICallEnqueue; when offline it uses MoreAppsCache or shows the no-internet
 * panel. Every UI update is launched with coroutineContext, so it runs on the main dispatcher as a
 * child of the shared job.
 */
package com.example.app.appcenter.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat

import com.example.app.appcenter.R
import com.example.app.appcenter.ThemeColor
import com.example.app.appcenter.adapter.MoreAppsAdapter
import com.example.app.appcenter.databinding.TopsMoreAppsBinding
import com.example.app.appcenter.model.MoreAppMainModel
import com.example.app.appcenter.newAPI.APICallEnqueue
import com.example.app.appcenter.newAPI.ApiCallback
import com.example.app.appcenter.utils.MoreAppsCache
import com.example.app.appcenter.utils.SpaceItemDecoration
import com.example.app.appcenter.utils.ToastHelper
import com.example.app.appcenter.utils.appPackageName
import com.example.app.appcenter.utils.defaultPackageName
import com.example.app.base.helper.UiHelper

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * View that shows the list of more apps.
 *
 * Includes attributes in [applyAttributes] for user configurations and call [refreshData] to load the list
 */
class TopsMoreAppsView : ConstraintLayout, CoroutineScope, View.OnClickListener {
    private val tag = TopsMoreAppsView::class.java.simpleName
    private lateinit var binding: TopsMoreAppsBinding
    /**
     * Overwritten in applyAttributes by the text_gravity attribute; CENTER is kept only as the
     * starting value.
     */
    private lateinit var textGravity: TextGravity
    private lateinit var titleText: String
    /**
     * Parent of every coroutine launched through coroutineContext, and also handed to
     * APICallEnqueue.enqueue.
     */
    private lateinit var job: Job

    /**
     * The order matters: binding, titleText and job must be set before applyAttributes, because it
     * reads titleText as its fallback and ends by calling refreshData, which uses binding and job.
     */
    constructor(context: Context) : super(context) {
        binding = TopsMoreAppsBinding.inflate(LayoutInflater.from(context), this, true)
        textGravity = TextGravity.CENTER
        titleText = UiHelper.getString(context!!, R.string.mah_label_more_apps)
        job = Job()
        applyAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = TopsMoreAppsBinding.inflate(LayoutInflater.from(context), this, true)
        textGravity = TextGravity.CENTER
        titleText = UiHelper.getString(context!!, R.string.mah_label_more_apps)
        job = Job()
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = TopsMoreAppsBinding.inflate(LayoutInflater.from(context), this, true)
        textGravity = TextGravity.CENTER
        titleText = UiHelper.getString(context!!, R.string.mah_label_more_apps)
        job = Job()

        applyAttributes(context, attrs)
    }

    /**
     * Shows the no-internet panel with its retry button and hides the error and progress panels.
     */
    private fun showNoInternet() {
        UiHelper.getString(context!!, R.string.mah_label_offline)
        // The passed coroutineContext replaces MainScope's own Job, so this coroutine is a child
        // of job and runs on Dispatchers.Main.
        MainScope().launch(coroutineContext) {
            binding.layoutNoInternet.layoutClNoInternet.getVisibilityAndSet(VISIBLE)

            binding.layoutWentWrong.layoutWentWrong.getVisibilityAndSet(GONE)
            binding.layoutProgress.layoutProgressbar.getVisibilityAndSet(GONE)
        }
    }

    /**
     * Failure state: shows the went-wrong panel with its retry button and hides the no-internet
     * and progress panels.
     */
    private fun onFetchFailedInternal() {
        MainScope().launch(coroutineContext) {
            binding.layoutNoInternet.layoutClNoInternet.getVisibilityAndSet(GONE)

            binding.layoutWentWrong.layoutWentWrong.getVisibilityAndSet(VISIBLE)
            binding.layoutProgress.layoutProgressbar.getVisibilityAndSet(GONE)
        }
    }

    @SuppressLint("RtlHardcoded")
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val a =
            context.theme.obtainStyledAttributes(attrs, R.styleable.TopsMoreAppsView, 0, 0)
        try {
            // Written to a property shared outside this view. When the attribute is absent,
            // defaultPackageName is used.
            appPackageName = a.getString(R.styleable.TopsMoreAppsView_app_package_name)
                ?: defaultPackageName

            titleText = a.getString(R.styleable.TopsMoreAppsView_title_text) ?: titleText

            // getColor returns a non-null Int, so the let below always runs. Without the
            // attribute, the colorPrimary theme color is stored in ThemeColor.
            val color = a.getColor(
                R.styleable.TopsMoreAppsView_theme_color,
                UiHelper.getThemeColor(context, R.color.colorPrimary)
            )
            color?.let {
                ThemeColor.setColor(it)
            }
            // The attribute value is used as an ordinal: 0 is CENTER, 1 is LEFT and 2 is RIGHT.
            // Any value outside 0..2 throws when indexing values().
            val txtGravity = a.getInt(R.styleable.TopsMoreAppsView_text_gravity, 0)
            textGravity = TextGravity.values()[txtGravity]

        } finally {
            // Done in finally so the TypedArray is released even if reading an attribute throws.
            a.recycle()
        }
        invalidate()

        binding.tvTitle.text = titleText
        // applyAttributes is called only from the constructors, so this decoration is added once
        // per view.
        binding.maRvMoreApps.addItemDecoration(
            SpaceItemDecoration(
                4,
                UiHelper.toPx(context, UiHelper.getDimen(context, R.dimen._3sdp)),
                true
            )
        )
        // Tinting happens only when ThemeColor returns a color. The progress drawable is
        // recoloured with SRC_IN, which keeps its shape and replaces its colour.
        ThemeColor.getColor()?.let {
            binding.layoutProgress.layoutProgressbar.indeterminateDrawable.colorFilter =
                PorterDuffColorFilter(
                    it,
                    PorterDuff.Mode.SRC_IN
                )

            // The drawable is wrapped with DrawableCompat before tinting. If no color is returned,
            // the untinted drawable is used; if the drawable is null, the background becomes null.
            binding.layoutNoInternet.tvNoInternetRetry.background =
                UiHelper.getDrawable(context, R.drawable.shape_category_selected)?.let { drawable ->
                    ThemeColor.getColor()?.let { color ->
                        DrawableCompat.wrap(drawable).apply { DrawableCompat.setTint(this, color) }
                    } ?: drawable
                }

            binding.layoutWentWrong.tvWentWrongRetry.background =
                UiHelper.getDrawable(context, R.drawable.shape_category_selected)?.let { drawable ->
                    ThemeColor.getColor()?.let { color ->
                        DrawableCompat.wrap(drawable).apply { DrawableCompat.setTint(this, color) }
                    } ?: drawable
                }
        }

        // LEFT and RIGHT are absolute gravities, which is why RtlHardcoded is suppressed above.
        // CENTER_VERTICAL keeps the title vertically centred in both cases.
        binding.tvTitle.gravity = when (textGravity) {
            TextGravity.LEFT -> Gravity.CENTER_VERTICAL or Gravity.LEFT
            TextGravity.RIGHT -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
            TextGravity.CENTER -> Gravity.CENTER
        }
        // The retry listeners are attached before the first load starts.
        setupRetryButtons()
        refreshData()
    }

    /**
     * First resets the view to the loading state, with only the progress panel visible, and then
     * chooses a network fetch or the cached data.
     */
    private fun refreshData() {

        binding.layoutNoInternet.layoutClNoInternet.getVisibilityAndSet(GONE)

        binding.layoutWentWrong.layoutWentWrong.getVisibilityAndSet(GONE)

        binding.maRvMoreApps.getVisibilityAndSet(GONE)

        binding.layoutProgress.layoutProgressbar.getVisibilityAndSet(VISIBLE)

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later, the active network must have the VALIDATED capability. Older
        // versions use NetworkInfo, where any exception counts as offline.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw = cm.activeNetwork
            val actNw = cm.getNetworkCapabilities(nw)
            when {
                actNw?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true ->
                    true
                else -> false
            }
        } else {
            try {
                cm.activeNetworkInfo?.let { it.isConnected && it.isAvailable } == true
            } catch (e: Exception) {
                false
            }

        }
        if (isConnected) {
            MainScope().launch(coroutineContext) {
                // The callbacks only hand the result to showMoreApps or onFetchFailedInternal, and
                // each of those launches its own main-thread coroutine for the UI work.
                APICallEnqueue.enqueue(context, job, object : ApiCallback<MoreAppMainModel> {
                    override fun onSuccess(fResponse: MoreAppMainModel) {
                        showMoreApps(fResponse)
                    }

                    override fun onError(error: String?) {
                        error!!
                        onFetchFailedInternal()
                    }
                })
            }
        } else {
            // Offline fallback: the cached model is read twice, once for the check and once to
            // show it.
            if (MoreAppsCache.getMoreApps(context) != null) {
                showMoreApps(MoreAppsCache.getMoreApps(context)!!)
            } else {
                showNoInternet()
            }
        }
    }

    /**
     * Saves the model to MoreAppsCache before showing it, including when the model was just read
     * from that cache.
     */
    private fun showMoreApps(mData: MoreAppMainModel) {
        MoreAppsCache.saveMoreApps(context, mData)
        MainScope().launch(coroutineContext) {
            UiHelper.getString(context, R.string.mah_label_success)
            binding.layoutNoInternet.layoutClNoInternet.getVisibilityAndSet(GONE)

            binding.layoutWentWrong.layoutWentWrong.getVisibilityAndSet(GONE)

            binding.layoutProgress.layoutProgressbar.getVisibilityAndSet(GONE)

            binding.tvNoPackage.getVisibilityAndSet(GONE)

            binding.clContainer.getVisibilityAndSet(VISIBLE)

            // The list is hidden first, and the branch below decides which of the list or the
            // no-package text becomes visible.
            binding.maRvMoreApps.getVisibilityAndSet(GONE)
            // The server message is compared with a string resource. On a match, the whole
            // container is swapped for the no-package text; otherwise a new MoreAppsAdapter is
            // built from mData.data.
            if (mData.message == UiHelper.getString(
                    context,
                    R.string.mah_pkg_not_exist
                )
            ) {
                binding.clContainer.getVisibilityAndSet(GONE)

                binding.tvNoPackage.getVisibilityAndSet(VISIBLE)
            } else {

                binding.maRvMoreApps.getVisibilityAndSet(VISIBLE)
                binding.maRvMoreApps.adapter =
                    MoreAppsAdapter(context, mData.data)
            }
        }
    }

    private fun setupRetryButtons() {
        setClickListener(binding.layoutNoInternet.tvNoInternetRetry, binding.layoutWentWrong.tvWentWrongRetry)
    }

    /**
     * Registers this view as the click listener for each given view, so onClick must tell the
     * views apart.
     */
    private fun setClickListener(vararg view: View) {
        view.forEach {
            it.setOnClickListener(this)
        }
    }

    /**
     * Built on every access from the same job, so every launch here runs on the main thread under
     * that one Job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Only the two retry buttons are handled. Connectivity is checked with the same rules as
     * refreshData. Online reloads through refreshData; offline only shows a toast and leaves the
     * current panel as it is.
     */
    override fun onClick(v: View) {
        if (v == binding.layoutNoInternet.tvNoInternetRetry || v == binding.layoutWentWrong.tvWentWrongRetry) {

            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nw = cm.activeNetwork
                val actNw = cm.getNetworkCapabilities(nw)
                when {
                    actNw?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true ->
                        // network available
                        true
                    else -> false
                }
            } else {
                try {
                    cm.activeNetworkInfo?.let { it.isConnected && it.isAvailable } == true
                } catch (e: Exception) {
                    false
                }

            }
            if (isConnected) {
                refreshData()
            } else {
                ToastHelper.showToast(context, UiHelper.getString(context, R.string.mah_label_check_internet))
            }
        }
    }

    /**
     * Title text alignment
     */
    private enum class TextGravity { CENTER, LEFT, RIGHT }
}

// Changes the visibility only when it differs from the current one
private inline fun View.getVisibilityAndSet(newVisibility: Int) {
    if (visibility != newVisibility) {
        visibility = newVisibility
    }
}
