/*
 * Shows a list of other apps that it fetches from a remote API, colored and iconed through intent
 * extras. The status bar is tinted before the layout is set up, then initView applies the icons
 * and the theme and text colors, storing the colors in ThemeColor. initViewAction checks
 * connectivity and either runs the fetch or falls back to MoreAppsCache. The result goes to
 * onFetchSuccess, onFetchError or onNoInternet, each of which sets the no-internet, error and
 * progress layouts. A success also caches the model and builds the tabbed ViewPager. The retry
 * buttons rerun initViewAction, and the inherited job passed to the fetch is cancelled in
 * onDestroy.
 */
package com.example.app.appcenter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import com.example.app.appcenter.adapter.MoreAppsPagerAdapter
import com.example.app.appcenter.databinding.MoreAppsBinding
import com.example.app.appcenter.fragments.HomeFragment
import com.example.app.appcenter.fragments.SubCategoryFragment
import com.example.app.appcenter.utils.AppCenterShareHelper
import com.example.app.appcenter.utils.MoreAppsCache
import com.example.app.appcenter.utils.ToastHelper
import com.example.app.appcenter.model.MoreAppMainModel
import com.example.app.appcenter.newAPI.APICallEnqueue
import com.example.app.appcenter.newAPI.ApiCallback
import com.example.app.appcenter.widgets.AppListView
import com.example.app.base.helper.BaseBindingActivity
import com.example.app.base.helper.UiHelper
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MoreAppsActivity : BaseBindingActivity<MoreAppsBinding>() {
    /**
     * Assigned in onFetchSuccess only when the response is not the package-not-exist message, so
     * it stays uninitialized after an error or offline screen.
     */
    private lateinit var appListView: AppListView

    override fun getContext(): FragmentActivity {
        return getAppCompatActivity()
    }

    override fun setParamBeforeLayoutInit() {
        super.setParamBeforeLayoutInit()
        // Runs in the pre-layout hook, so the status bar is colored before initView applies the
        // same theme color to the toolbar.
        changeStatusBarColor()
    }

    // set theme color for status bar
    private fun changeStatusBarColor() {
        // Window.statusBarColor needs API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            val themeColor: String? = intent.getStringExtra("theme_color")
            // Color.parseColor throws both for a missing extra and for text it cannot parse, so
            // catching Exception covers both. For example, "#3F51B5" is used as given, while no
            // extra falls back to R.color.colorPrimary.
            val themeColorInt: Int = try {
                Color.parseColor(themeColor)
            } catch (e: Exception) {
                val errMsg: String = e.toString()
                mLogTag { "changeStatusBarColor: ThemeColor: $errMsg" }
                ContextCompat.getColor(mActivity, R.color.colorPrimary)
            }
            window.statusBarColor = themeColorInt;
        }
    }

    override fun setBinding(): MoreAppsBinding {
        return MoreAppsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        val packageName: String? = intent.getStringExtra("app_package_name")
        // With no extra, the value already held by AppCenterShareHelper is written back unchanged,
        // so an earlier package name carries over.
        if (null != packageName) {
            AppCenterShareHelper.setPackageName(packageName)
        } else {
            AppCenterShareHelper.setPackageName(AppCenterShareHelper.getPackageName())
        }
        mLogTag { "initView: PKG_NAME::${AppCenterShareHelper.getPackageName()}" }

        // 0 is the default for an absent extra and means the layout's own icon is kept; any other
        // value is taken as a drawable resource id.
        val shareIcon: Int = intent.getIntExtra("share_icon", 0)
        if (shareIcon != 0) mBinding.maIvShare.setImageDrawable(UiHelper.getDrawable(mActivity, shareIcon))
        val backIcon: Int = intent.getIntExtra("back_icon", 0)
        if (backIcon != 0) mBinding.maIvBack.setImageDrawable(UiHelper.getDrawable(mActivity, backIcon))

        // set theme
        val themeColor: String? = intent.getStringExtra("theme_color")
        // Parsed again here rather than reused from changeStatusBarColor; the same fallback
        // applies, and the result is stored for the tinting below.
        val themeColorInt: Int = try {
            Color.parseColor(themeColor)
        } catch (e: Exception) {
            val errMsg: String = e.toString()
            mLogTag { "initView: ThemeColor: $errMsg" }
            ContextCompat.getColor(mActivity, R.color.colorPrimary)
        }
        ThemeColor.setThemeColor(themeColor = themeColorInt)

        // set text color
        val textColor: String? = intent.getStringExtra("text_color")
        // An unparseable or missing text color falls back to white, in the same way as the theme
        // color.
        val textColorInt: Int = try {
            Color.parseColor(textColor)
        } catch (e: Exception) {
            val errMsg: String = e.toString()
            mLogTag { "initView: TextColor: $errMsg" }
            ContextCompat.getColor(mActivity, android.R.color.white)
        }
        ThemeColor.setTextColor(textColor = textColorInt)

        // set theme color to view
        ThemeColor.getThemeColor()?.let { themeColor ->

            mBinding.maToolbar.setBackgroundColor(themeColor)
            // ViewPager and Tabs
            mBinding.maTabs.setBackgroundColor(themeColor)

            // SRC_IN keeps the spinner's shape and replaces its pixels with the theme color.
            mBinding.layoutProgress.layoutProgressbar.indeterminateDrawable.colorFilter =
                PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN)

            // The shared shape drawable is wrapped and tinted with the theme color. If
            // getThemeColor returns null the untinted drawable is used, and if the drawable lookup
            // returns null the background is cleared.
            mBinding.layoutNoInternet.tvNoInternetRetry.background =
                UiHelper.getDrawable(mActivity, R.drawable.shape_category_selected)?.let {
                    ThemeColor.getThemeColor()?.let { it1 ->
                        DrawableCompat.wrap(it).also { wrapped ->
                            DrawableCompat.setTint(wrapped, it1)
                        }
                    } ?: it
                }
            mBinding.layoutWentWrong.tvWentWrongRetry.background =
                UiHelper.getDrawable(mActivity, R.drawable.shape_category_selected)?.let {
                    ThemeColor.getThemeColor()?.let { it1 ->
                        DrawableCompat.wrap(it).also { wrapped ->
                            DrawableCompat.setTint(wrapped, it1)
                        }
                    } ?: it
                }
        }

    }

    override fun initViewAction() {
        super.initViewAction()

        // Resets the screen to loading first. This matters when a retry calls this method again
        // after an error or no-internet layout was shown.
        mBinding.layoutNoInternet.layoutClNoInternet.visibility = View.GONE
        mBinding.layoutWentWrong.layoutWentWrong.visibility = View.GONE
        mBinding.layoutProgress.layoutProgressbar.visibility = View.VISIBLE

        // check internet connectivity
        var isConnected = false

        val cm: ConnectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 a network counts only if it has NET_CAPABILITY_VALIDATED, meaning internet
        // access was confirmed. Older devices use NetworkInfo, and any exception there is treated
        // as offline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNw = cm.activeNetwork
            val actNw = cm.getNetworkCapabilities(activeNw)
            isConnected = actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } else {
            isConnected = try {
                val netInfo = cm.activeNetworkInfo
                netInfo != null && netInfo.isConnected && netInfo.isAvailable
            } catch (e: Exception) {
                false
            }
        }

        if (isConnected) {
            // fetch api callback response
            MainScope().launch(coroutineContext) {
                APICallEnqueue.fetchMoreApps(mActivity, job, object : ApiCallback<MoreAppMainModel> {
                    override fun onSuccess(fResponse: MoreAppMainModel) {
                        mLogTag { "onSuccess: response::$fResponse" }
                        onFetchSuccess(fResponse)
                    }

                    override fun onError(errMsg: String?) {
                        mLogTag { "onError: ${errMsg!!}" }
                        onFetchError()
                    }
                })
            }
        } else {
            // no internet
            // fetch data from cache
            if (MoreAppsCache.get(this@MoreAppsActivity) != null) {
                onFetchSuccess(MoreAppsCache.get(this@MoreAppsActivity)!!)
            } else {
                onNoInternet()
            }
        }

    }

    override fun initClickListeners() {
        super.initClickListeners()
        setOnClickListener(
            mBinding.maIvBack,
            mBinding.maIvShare,
            mBinding.layoutNoInternet.tvNoInternetRetry,
            mBinding.layoutWentWrong.tvWentWrongRetry
        )
    }

    override fun onClick(v: View) {
        // The back icon skips the base click handling and just finishes; every other registered
        // view passes through super.onClick first.
        if (v != mBinding.maIvBack) super.onClick(v)

        if (v == mBinding.maIvBack) {
            finish()
        } else if (v == mBinding.maIvShare) {
            shareApp()
        } else if ((v == mBinding.layoutNoInternet.tvNoInternetRetry) || (v == mBinding.layoutWentWrong.tvWentWrongRetry)) {
            // check internet connectivity
            var isConnected = false

            val cm: ConnectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNw = cm.activeNetwork
                val actNw = cm.getNetworkCapabilities(activeNw)
                // Same connectivity rule as initViewAction: a null capabilities object counts as
                // not connected.
                isConnected = actNw?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
            } else {
                isConnected = try {
                    val netInfo = cm.activeNetworkInfo
                    netInfo != null && netInfo.isConnected && netInfo.isAvailable
                } catch (e: Exception) {
                    false
                }
            }

            if (isConnected) {
                // Reruns the whole load, which resets the layouts, shows progress and fetches
                // again.
                initViewAction()
            } else {
                // Offline, a toast is shown and the current error or no-internet layout stays on
                // screen.
                ToastHelper.show(mActivity, UiHelper.getString(this, R.string.mah_label_check_internet))
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    fun getAppCompatActivity(): AppCompatActivity {
        return this
    }

    /**
     * to be shown when there is no internet
     */
    private fun onNoInternet() {

        // Logs the offline label string from resources rather than an inline message.
        mLogTag {
            UiHelper.getString(this@MoreAppsActivity, R.string.mah_label_offline)
        }

        // Shows only the no-internet layout. Each visibility is written only when it differs, so
        // repeated calls leave the views unchanged.
        MainScope().launch(coroutineContext) {
            // show no internet
            mBinding.layoutNoInternet.layoutClNoInternet.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            // hide went wrong
            mBinding.layoutWentWrong.layoutWentWrong.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            // hide progress
            mBinding.layoutProgress.layoutProgressbar.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }

    }

    /**
     * to be shown when there is some error in fetching data
     */
    private fun onFetchError() {
        // Shows only the went-wrong layout and hides the other two, which is the error counterpart
        // of onNoInternet.
        MainScope().launch(coroutineContext) {
            // hide no internet
            mBinding.layoutNoInternet.layoutClNoInternet.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            // show went wrong
            mBinding.layoutWentWrong.layoutWentWrong.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
            // hide progress
            mBinding.layoutProgress.layoutProgressbar.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * to be called when success in fetching data
     */
    private fun onFetchSuccess(moreAppModel: MoreAppMainModel) {

        // cache the response
        MoreAppsCache.save(this, moreAppModel)

        // The model is cached before the UI update, so a later offline launch can show this
        // result. On the cache path this writes back the model just read.
        MainScope().launch(coroutineContext) {

            mLogTag {
                UiHelper.getString(this@MoreAppsActivity, R.string.mah_label_success)
            }

            mBinding.layoutNoInternet.layoutClNoInternet.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            // hide went wrong
            mBinding.layoutWentWrong.layoutWentWrong.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            // hide progress
            mBinding.layoutProgress.layoutProgressbar.apply {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }

            // own package not found
            mBinding.tvNoPackage.apply {
                // Hidden by default so that a second load with a valid package clears a notice
                // left by an earlier one.
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }

            // A response whose message equals the pkg-not-exist string resource means the host
            // package is unknown to the service. Only the notice is shown, and no pager or tabs
            // are built.
            if (moreAppModel.message == UiHelper.getString(this@MoreAppsActivity, R.string.mah_pkg_not_exist)) {
                // own package not found
                mBinding.tvNoPackage.apply {
                    if (visibility != View.VISIBLE) {
                        visibility = View.VISIBLE
                    }
                }
            } else {
                // The share and exit callbacks are routed to this activity, so AppListView reuses
                // shareApp's enable/disable handling and finish.
                appListView = AppListView(
                    activity = mActivity,
                    data = moreAppModel.data,
                    onShareClick = { shareApp() },
                    onExitClick = { finish() }
                )

                // set data to ViewPager
                setupViewPager(moreAppModel)
                // Links the tabs to the pages that setupViewPager just added, so the titles come
                // from the adapter.
                mBinding.maTabs.setupWithViewPager(mBinding.viewPager)
            }
        }

    }

    private fun setupViewPager(moreAppModel: MoreAppMainModel) {

        val adapter =
            MoreAppsPagerAdapter(supportFragmentManager)
        mLogTag {
            "setupViewPager: isHomeEnable::${moreAppModel.isHomeEnable}"
        }
        // Page order is an optional HOME page first, then one SubCategoryFragment per appCenter
        // category, titled with the category name.
        val isHomeEnable = moreAppModel.isHomeEnable
        if (isHomeEnable) {
            adapter.addFragment(HomeFragment.newInstance(moreAppModel.home), "HOME")
        }

        if (moreAppModel.appCenter.isNotEmpty()) {
            for (category in moreAppModel.appCenter) {
                adapter.addFragment(
                    SubCategoryFragment.newInstance(category.subCategory),
                    category.name
                )
            }
        }

        mBinding.viewPager.adapter = adapter
        // The limit counts the categories plus one for HOME, so every page stays loaded. For
        // example, 3 categories give a limit of 4, even when HOME is disabled and only 3 pages
        // exist.
        mBinding.viewPager.offscreenPageLimit = moreAppModel.appCenter.size + 1

        mBinding.maTabs.apply {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
        // Tabs are shown only when there are at least two pages; a single page is shown without a
        // tab bar.
        if (adapter.count > 1) {
            mBinding.maTabs.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
            }
        }

        // Two pages fit fixed-width tabs, while three or more scroll. For example, HOME plus 2
        // categories gives 3 pages and so MODE_SCROLLABLE.
        mBinding.maTabs.tabMode = if (adapter.count > 2) {
            TabLayout.MODE_SCROLLABLE
        } else {
            TabLayout.MODE_FIXED
        }

    }

    /**
     * With no share_msg extra, tapping share does nothing. Otherwise the button is disabled to
     * stop repeat taps until onResume enables it again.
     */
    private fun shareApp() {
        val msg = intent.getStringExtra("share_msg")
        if (msg != null) {
            mBinding.maIvShare.isEnabled = false
            AppCenterShareHelper.share(this, msg)
        }
    }

    override fun onResume() {
        super.onResume()
        // Enables the share button again when the user comes back from the share screen, and also
        // on first start.
        mBinding.maIvShare.isEnabled = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the job shared by the fetch coroutines, so a late callback does not act after
        // the activity is gone.
        job.cancel()
    }

}
