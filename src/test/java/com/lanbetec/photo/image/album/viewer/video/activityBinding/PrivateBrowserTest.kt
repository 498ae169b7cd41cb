/*
 * Drives the private browser screen without a network. It calls the search field's editor action
 * and the bookmark buttons directly, and reads ShadowWebView's lastLoadedUrl to see where the
 * WebView was sent. Page loads are simulated by calling the installed WebViewClient's
 * onPageStarted, and a second instance of the activity checks that a bookmark outlives the screen
 * that saved it.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrivateBrowserTest {

    private fun open() = Robolectric.buildActivity(PrivateBrowserActivity::class.java).setup().get()

    @Test
    fun searchOpensTheSearchAddress() {
        val browser = open()
        browser.mBinding.etSearch.setText("cats & dogs")
        browser.mBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The space becomes %20 and the ampersand %26, so the whole text stays a single query
        // value.
        assertEquals("https://www.google.com/search?q=cats%20%26%20dogs", shadowOf(browser.mBinding.browserWebview).lastLoadedUrl)
    }

    @Test
    fun bookmarkAddedIsListedAndOpensAgain() {
        val browser = open()
        val web = browser.mBinding.browserWebview
        // the page the WebView reports as loaded
        shadowOf(web).webViewClient.onPageStarted(web, "https://example.org/recipes", null)
        // The URL saved must be the one the simulated page start reported.
        browser.mBinding.imgBookMark.performClick()

        val again = open()
        // The second screen reports a different page, so the listed URL can only come from what
        // the first screen stored.
        shadowOf(again.mBinding.browserWebview).webViewClient.onPageStarted(again.mBinding.browserWebview, "https://example.org/other", null)
        again.mBinding.imgBookMarkList.performClick()
        val list = again.mBinding.browserRvBookmark
        assertEquals(View.VISIBLE, list.visibility)
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 1000)
        // Exactly one row, the bookmark saved by the first screen.
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0)
        assertEquals("https://example.org/recipes", row.findViewById<TextView>(R.id.tv_url).text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the list ignores taps closer than 1.5 s
        row.performClick()
        assertEquals("https://example.org/recipes", shadowOf(again.mBinding.browserWebview).lastLoadedUrl)
    }
}
