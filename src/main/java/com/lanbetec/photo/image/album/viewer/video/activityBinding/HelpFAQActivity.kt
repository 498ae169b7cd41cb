/*
 * Shows help questions in a RecyclerView, fetching them from the network once and reusing a stored
 * copy afterwards. initData sets the layout manager and the back button, then calls loadQuestions.
 * That method either goes straight to showSavedQuestions or enqueues a Retrofit request. A
 * successful response is displayed, serialized to JSON with Gson and stored, and marks the
 * questions as fetched. A null body or a failed request falls back to the stored copy. Both paths
 * hide the progress view and show the empty placeholder when the list has no items.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.app.ads.helper.AdAnimationHelper
import com.example.jdrodi.ui.ActivityUtils
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.FaqAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.HelpFaqBinding
import com.lanbetec.photo.image.album.viewer.video.cameraview.ApiClient
import com.lanbetec.photo.image.album.viewer.video.cameraview.decodeBase64
import com.lanbetec.photo.image.album.viewer.video.extensions.appConfig
import com.lanbetec.photo.image.album.viewer.video.models.QuestionDataList
import com.lanbetec.photo.image.album.viewer.video.models.QuestionResponseModel
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.gallerytools.commons.extensions.hide
import com.gallerytools.commons.extensions.show
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HelpFAQActivity : BaseBindingActivity<HelpFaqBinding>() {

    private var apiService: ApiClient.ApiInterface? = null
    private var languageList = ArrayList<QuestionDataList>()
    private lateinit var rvAdapter: FaqAdapter

    private fun loadQuestions() {
        mBinding.llProgress.show()

        // Once isQuestionsFetched is true, the network is not queried again, so later visits show
        // only the stored list.
        if (!ActivityUtils.isOnline(this) || appConfig(this).isQuestionsFetched()) {
            showSavedQuestions()
        } else {

            apiService = ApiClient().getApiInterface(this@HelpFAQActivity)

            // Create the call
            val call =
                apiService!!.getQuestions(decodeBase64(getString(R.string.api_token)))

            // Enqueue the call
            call.enqueue(object : Callback<QuestionResponseModel> {
                override fun onResponse(
                    call: Call<QuestionResponseModel>,
                    response: Response<QuestionResponseModel>
                ) {
                    // A null body, as on an unsuccessful HTTP response, or null data falls back to
                    // the stored list instead of clearing the screen.
                    val data = response.body()?.data
                    if (data == null) {
                        showSavedQuestions()
                        return
                    }
                    languageList = data as ArrayList<QuestionDataList>
                    rvAdapter = FaqAdapter(languageList)
                    mBinding.rvList.adapter = rvAdapter
                    // The questions are saved before the fetched flag is set, so the flag is only
                    // set once a stored copy exists to read back.
                    appConfig(this@HelpFAQActivity).saveQuestions(Gson().toJson(languageList))
                    appConfig(this@HelpFAQActivity).setQuestionsFetched(true)
                    mBinding.llProgress.hide()

                    if (languageList.isEmpty()) {
                        mBinding.mediaEmptyTextPlaceholder.show()
                    }
                }

                // On a network failure the stored list is shown, which may be empty on a first
                // visit.
                override fun onFailure(call: Call<QuestionResponseModel>, t: Throwable) {
                    t.printStackTrace()
                    showSavedQuestions()
                }
            })
        }
    }

    private fun showSavedQuestions() {
        // Whatever appConfig returns replaces the list, and each call creates a new adapter.
        languageList = appConfig(this).getSavedQuestions()
        rvAdapter = FaqAdapter(languageList)
        mBinding.rvList.adapter = rvAdapter
        mBinding.llProgress.hide()

        if (languageList.isEmpty()) {
            mBinding.mediaEmptyTextPlaceholder.show()
        }
    }

    override fun getContext(): Activity {
        return this
    }

    override fun setBinding(): HelpFaqBinding {
        return HelpFaqBinding.inflate(LayoutInflater.from(this))
    }

    override fun initActions() {
    }

    override fun initData() {
        // The layout manager is set before loadQuestions runs, so either path can attach its
        // adapter directly.
        mBinding.rvList.layoutManager = LinearLayoutManager(this)

        mBinding.imgBack.setOnClickListener { onBackClicked(it) }

        if (SubscriptionChecker(this).isSubscribed() && ActivityUtils.isOnline(this)) {
            // Start animation
            val giftAdIcon = mBinding.clGiftIcon.giftAdIcon
            val giftBlastAdIcon = mBinding.clGiftIcon.giftBlastAdIcon
            AdAnimationHelper.startGiftAnimation(this, giftAdIcon, giftBlastAdIcon)
        }


        loadQuestions()
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }
}
