/*
 * Shows a grid of apps in a custom ConstraintLayout, loaded from the server or from
 * AppCenterCache, and switches it between four states: loading, content, fetch error and no
 * internet. Construction runs initViews, initData and setupListeners in that order. When the
 * device is online, initData fetches either through FetchAppsTask or through a Retrofit call
 * inside a coroutine; when it is offline, it falls back to the cache. The show* methods post their
 * visibility changes through GlobalScope on Main, tied to the shared job field. Both retry labels
 * lead back into initData through onClick.
 */
package com.example.appcenter.widgets

import android.content.Context
import android.os.AsyncTask
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.appcenter.R
import com.example.appcenter.adapter.MoreAppsAdapter
import com.example.appcenter.task.FetchAppsCallback
import com.example.appcenter.task.FetchAppsTask
import com.example.appcenter.api.ApiServiceBuilder
import com.example.appcenter.utils.AppCenterCache
import com.example.appcenter.utils.GridSpacingDecoration
import com.example.appcenter.utils.NetworkUtils
import com.example.appcenter.utils.ToastUtils
import com.example.appcenter.retrofit.model.ModelAppCenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlin.math.roundToInt

/**
 * The only constructor takes an AttributeSet, so this view is meant to be created by layout
 * inflation and not built in code with a Context alone.
 */
class TopsMoreAppsView(private val mContext: Context, attrs: AttributeSet) :
    ConstraintLayout(mContext, attrs), View.OnClickListener {

    /**
     * This is the parent Job for every coroutine this view launches; it is lateinit, so no show*
     * method may run before initData has assigned it.
     */
    private lateinit var job: Job

    /**
     * initViews must run first because it inflates the children that initData and setupListeners
     * look up with findViewById.
     */
    init {
        initViews()
        initData()
        setupListeners()
    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.tv_no_internet_retry).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_went_wrong_retry).setOnClickListener(this)

    }

    private fun initData() {
        // Each load, including every retry, gets a fresh Job, and later launches attach to this
        // new one.
        job = Job()

        // Before any fetch, the view is reset to the loading state: only the progress bar is
        // visible.
        findViewById<ConstraintLayout>(R.id.layout_cl_no_internet).visibility =
            View.GONE
        findViewById<ConstraintLayout>(R.id.layout_went_wrong).visibility =
            View.GONE
        findViewById<RecyclerView>(R.id.ma_rv_more_apps).visibility =
            View.GONE

        findViewById<ProgressBar>(R.id.layout_progrssbar).visibility =
            View.VISIBLE

        if (NetworkUtils.isOnline(mContext)) {
            // NetworkUtils picks one of two fetch paths, and both of them end in showContent or
            // showFetchError.
            if (NetworkUtils.useAsyncTask()) {
                val link =NetworkUtils.getBaseUrl(mContext) + "com.lanbetec.photo.image.album.viewer.video"

                val task = FetchAppsTask(object : FetchAppsCallback {
                    // The raw response is stored first and then read back, so the content shown is
                    // the parsed model from AppCenterCache and not the string itself.
                    override fun onSuccess(response: String) {
                        AppCenterCache.saveData(context, response)
                        val list = AppCenterCache.getCachedData(context)
                        showContent(list!!)
                    }

                    override fun onError(message: String) {
                        findViewById<TextView>(R.id.tv_went_wrong).text = message
                        Debugger.tag()
                        showFetchError()
                    }
                })
                // Running on THREAD_POOL_EXECUTOR lets this task run in parallel with other
                // AsyncTasks instead of waiting in the default serial queue.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, link)
            } else {
                // The coroutine starts on Main, and fetchDataFromServer moves the network work to
                // IO itself.
                GlobalScope.launch(job + Dispatchers.Main) {
                    fetchDataFromServer(job)
                }
            }
        } else {
            // Offline with a cached model, the cache is shown; with no cache, the no-internet
            // state appears.
            if (AppCenterCache.getCachedData(context) != null) {
                // show content from cache here
                val cache = AppCenterCache.getCachedData(context)
                showContent(cache!!)


            } else {
                // show no internet here
                showNoInternet()
            }
        }
    }


    private fun initViews() {
        inflate(context, R.layout.layout_tops_more_apps, this)
        val space :Int = mContext.getSpacingPx()
        // The decoration is given 4 and the pixel spacing from getSpacingPx.
        findViewById<RecyclerView>(R.id.ma_rv_more_apps).addItemDecoration(
            GridSpacingDecoration(4, space, true)
        )

    }

    private suspend fun fetchDataFromServer(parentJob: Job) {
        // Combining parentJob with Dispatchers.IO keeps the request as a child of the view's job
        // while it runs off the main thread.
        withContext(parentJob + Dispatchers.IO) {
            val service = ApiServiceBuilder().create(mContext)
            try {
                val modelCall = service.getMoreApps("com.lanbetec.photo.image.album.viewer.video")
                // A call that completes comes back as a Response, even for a non-2xx code, while
                // failures thrown during the call land in the catch block.
                handleResponse(modelCall.await())
            } catch (e: Exception) {
                Debugger.tag()
                e.toString()
                showFetchError()
            }
        }
    }

    private fun handleResponse(responseBodyR: Response<ModelAppCenter?>) {
        // Content is shown only when the status is 2xx and the body is non-null; every other case
        // shows the error state.
        if (responseBodyR.isSuccessful && responseBodyR.body() != null) {
            Debugger.tag()
            responseBodyR.body()!!.getStatus()
            showContent(responseBodyR.body()!!)
        } else {
            Debugger.tag()
            responseBodyR.d().toString()
            showFetchError()
        }
    }

    private fun showContent(cache: ModelAppCenter) {
        Debugger.tag()
        mContext.getString(R.string.label_success)
        // Callers run on IO or on an AsyncTask callback thread, so view changes are posted to Main
        // here.
        GlobalScope.launch(job + Dispatchers.Main) {
            findViewById<ConstraintLayout>(R.id.layout_cl_no_internet).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layout_went_wrong).visibility = View.GONE
            findViewById<RecyclerView>(R.id.ma_rv_more_apps).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_container).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.layout_progrssbar).visibility = View.GONE

            var list = cache.getItems().toList()
            var adapter :MoreAppsAdapter = MoreAppsAdapter(mContext, list)
            findViewById<RecyclerView>(R.id.ma_rv_more_apps).adapter = adapter

        }
    }

    private fun showFetchError() {
        GlobalScope.launch(job + Dispatchers.Main) {
            findViewById<ConstraintLayout>(R.id.layout_cl_no_internet).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.layout_went_wrong).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.ma_rv_more_apps).visibility = View.GONE
            findViewById<ProgressBar>(R.id.layout_progrssbar).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_container).visibility = View.GONE
        }
    }

    private fun showNoInternet() {
        Debugger.tag()
        mContext.getString(R.string.label_offline)
        GlobalScope.launch(job + Dispatchers.Main) {
            findViewById<ConstraintLayout>(R.id.layout_cl_no_internet).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.layout_went_wrong).visibility = View.GONE
            findViewById<RecyclerView>(R.id.ma_rv_more_apps).visibility = View.GONE
            findViewById<ProgressBar>(R.id.layout_progrssbar).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_container).visibility = View.GONE
        }
    }

    /**
     * For example, at a display density of 2.0, dp 3 gives 6.0 px, which rounds to 6.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics = resources.displayMetrics
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics)
        return px.roundToInt()
    }

    // The pixel size of _3sdp is treated as a dp value and converted again.
    fun Context.getSpacingPx(): Int {
        // For example, if _3sdp resolves to 6.0 px at density 2.0, toInt gives 6, and dpToPx then
        // returns 12.
        val sdp3Px = resources.getDimension(R.dimen._3sdp).toInt()
        return dpToPx(sdp3Px)
    }

    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_no_internet_retry) ||
            v == findViewById<TextView>(R.id.tv_went_wrong_retry)
        ) {
            // A retry while still offline only shows a toast, and the current state stays on
            // screen.
            if (NetworkUtils.isOnline(mContext)) {
                initData()
            } else {
                val text = mContext.getString(R.string.label_check_internet)
                ToastUtils.showToast(mContext, text)
            }
        }
    }
}
