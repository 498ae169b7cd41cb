/*
 * Checks that the help screen shows the questions a local replacement server returns and, after
 * that server stops, the same questions from the app's cache. questionsShown builds
 * HelpFAQActivity, waits for its adapter, lays the list out at a fixed size and collects every
 * text in the bound rows through the recursive texts helper. The before and after hooks replace
 * java.vm.name and restore it around each test.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import com.lanbetec.photo.image.album.viewer.video.extensions.appConfig
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.lanbetec.photo.image.album.viewer.video.models.QuestionResponseModel
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import replacementserver.ReplacementServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HelpFaqTest {

    private fun questionsShown(): List<String> {
        val screen = Robolectric.buildActivity(HelpFAQActivity::class.java).setup().get()
        waitFor { screen.mBinding.rvList.adapter != null }
        val list = screen.mBinding.rvList
        // Robolectric lays nothing out by itself; an exact 720x5000 measure and layout give the
        // list room to bind rows as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 5000)
        return (0 until list.childCount).flatMap { row -> texts(list.getChildAt(row)) }
    }

    /**
     * Depth-first: a TextView yields its text, a ViewGroup the texts of its children in order, and
     * any other view yields nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    // Retrofit hands its answers to the main thread only where it sees Android's VM, as on a device.
    private val vm = System.getProperty("java.vm.name")

    @Before
    fun likeOnADevice() {
        System.setProperty("java.vm.name", "Dalvik")
    }

    @After
    fun back() {
        System.setProperty("java.vm.name", vm)
    }

    @Test
    fun listsTheServersQuestionsThenShowsThemFromTheCache() {
        // The expected questions come from the same file the server answers with, so the test
        // follows whatever that file holds.
        val served = Gson().fromJson(File(ReplacementServer.defaultRoutes(), "get_question.json").readText(), QuestionResponseModel::class.java)
            .data.map { it.question }
        // Port 0 takes any free port. answerFor receives DEFAULT_PORT before the screen opens, and
        // stop in the finally block runs even when waiting fails.
        val server = ReplacementServer.start(0, ReplacementServer.defaultRoutes())
        server.answerFor(ReplacementServer.DEFAULT_PORT)
        val first = try {
            questionsShown().also {
                // the answer may come on OkHttp's thread: the list is cached just after it is shown
                waitFor { appConfig(org.robolectric.RuntimeEnvironment.getApplication()).isQuestionsFetched() }
            }
        } finally {
            server.stop()
        }
        // Filtering served by membership passes only if every served question was shown; the order
        // of first and any other row text do not matter.
        assertEquals(served, served.filter { it in first })
        // the server is gone: the next open shows the cached list
        assertEquals(served, served.filter { it in questionsShown() })
    }
}
