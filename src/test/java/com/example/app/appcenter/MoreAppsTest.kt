/*
 * Robolectric tests of MoreAppsActivity against a local ReplacementServer. Each test marks the
 * active network validated, starts the server with a routes folder, opens the screen and waits
 * until either the pager has an adapter or the error layout shows. The first test checks the tab
 * titles and each category's list against the JSON file the server is given; the second gives an
 * empty folder and expects the retry state.
 */
package com.example.app.appcenter

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.app.appcenter.model.MoreAppMainModel
import com.google.gson.Gson
import com.lanbetec.photo.image.album.viewer.video.activityBinding.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import replacementserver.ReplacementServer
import java.io.File
import java.nio.file.Files

/** The more-apps screen (drawer "More apps") lists what the promotion server returns for this app. */
@RunWith(RobolectricTestRunner::class)
class MoreAppsTest {

    /**
     * Before each test the active network gets the validated capability, so any connectivity check
     * the screen makes reports a working connection.
     */
    @Before
    fun online() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val validated = ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, validated)
    }

    private fun openWith(routes: File): MoreAppsActivity {
        val server = ReplacementServer.start(0, routes)
        server.answerFor(ReplacementServer.DEFAULT_PORT)
        try {
            val screen = Robolectric.buildActivity(MoreAppsActivity::class.java).setup().get()
            with(screen.mBinding) {
                // Waiting for either outcome lets one helper serve both the success and the
                // failure test.
                waitFor { viewPager.adapter != null || layoutWentWrong.layoutWentWrong.visibility == View.VISIBLE }
            }
            return screen
        } finally {
            // Stopping in finally shuts the server even when setup or waiting throws.
            server.stop()
        }
    }

    /**
     * Gathers the text of every TextView under a view, depth first, so a row's labels can be
     * matched whatever its layout.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun eachCategoryTabListsTheServedApps() {
        val served = Gson().fromJson(
            File(ReplacementServer.defaultRoutes(), "com.lanbetec.photo.image.album.viewer.video.json").readText(),
            MoreAppMainModel::class.java
        )
        val screen = openWith(ReplacementServer.defaultRoutes())
        val pager = screen.mBinding.viewPager
        // Tab 0 is HOME; the remaining titles must follow the served categories in order.
        assertEquals(listOf("HOME") + served.appCenter.map { it.name }, (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() })
        for ((page, category) in served.appCenter.withIndex()) {
            // getItem(page + 1) skips the HOME tab; the category fragment's root view is taken to
            // be the list.
            val list = (pager.adapter as FragmentPagerAdapter).getItem(page + 1).requireView() as RecyclerView
            // A fixed 720 by 5000 px measure and layout make the RecyclerView bind rows as
            // children, so their text can be read.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 720, 5000)
            val shown = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
            // Filtering the expected names by what is shown and comparing with the full list
            // passes only when every name appears, and a failure shows which are missing.
            assertEquals(category.subCategory.map { it.name }, category.subCategory.map { it.name }.filter { it in shown })
        }
    }

    @Test
    fun aServerWithoutTheListShowsTheRetryState() {
        // A fresh temporary folder holds no list file for this app.
        val screen = openWith(Files.createTempDirectory("no-routes").toFile())
        assertEquals(View.VISIBLE, screen.mBinding.layoutWentWrong.layoutWentWrong.visibility)
        assertEquals(null, screen.mBinding.viewPager.adapter)
    }
}
