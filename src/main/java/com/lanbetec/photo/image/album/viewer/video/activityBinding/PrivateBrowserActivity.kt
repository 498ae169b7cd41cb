package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.DividerItemDecoration

import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.BookmarkAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.PrivateBrowserBinding
import com.lanbetec.photo.image.album.viewer.video.dao.LinkClickListener
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.BookmarkItem
import com.gallerytools.commons.extensions.hideKeyboard
import com.gallerytools.commons.extensions.hideKeyboardFrom
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PrivateBrowserActivity : BaseBindingActivity<PrivateBrowserBinding>() {

    var currentUrl = "https://www.google.com/"

    companion object {
        fun createIntent(mContext: Context): Intent {
            val intent = Intent(mContext, PrivateBrowserActivity::class.java)
            return intent
        }
    }

    override fun setBinding(): PrivateBrowserBinding {
        return PrivateBrowserBinding.inflate(LayoutInflater.from(this))
    }

    override fun getContext(): Activity {
        return this
    }

    override fun initActions() {
        mBinding.imgBack.setOnClickListener(this)
        mBinding.imgBookMark.setOnClickListener(this)
        mBinding.imgBookMarkList.setOnClickListener(this)
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val search = mBinding.etSearch.text
                // The query is URL-encoded, so spaces and symbols survive; for example "a b"
                // becomes "a%20b".
                val url = "https://www.google.com/search?q=${Uri.encode(search.toString())}"
                mBinding.browserWebview.loadUrl(url)
                Log.d(TAG, "web view Version ==== > initActions: ${mBinding.browserWebview.settings.userAgentString}")
                hideKeyboardFrom(mBinding.etSearch)
            }
            // Returning false lets the editor's default action handling run as well.
            false
        }
        mBinding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Focusing the search box closes an open bookmark drawer so the two don't overlap.
                if (mBinding.browserDrawerLayout.isDrawerOpen(GravityCompat.END))
                    mBinding.browserDrawerLayout.closeDrawer(GravityCompat.END)
            }
        }
    }

    override fun initData() {
        setupWebView()
        hideKeyboard()
        mBinding.etSearch.clearFocus()
        mBinding.browserWebview.loadUrl(this.currentUrl)
        mBinding.browserRvBookmark.addItemDecoration(
            DividerItemDecoration(
                mBinding.browserRvBookmark.context,
                DividerItemDecoration.VERTICAL
            )
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.imgBack -> {
                // Back first closes the drawer, then steps back in WebView history, and only
                // leaves the screen when neither applies.
                if (mBinding.browserDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                    mBinding.browserDrawerLayout.closeDrawer(GravityCompat.END)
                } else if (mBinding.browserWebview.canGoBack()) {
                    mBinding.browserWebview.goBack()
                } else {
                    super.onBackPressed()
                }
            }

            R.id.imgBookMark -> {
                toggleBookmark()
            }

            R.id.imgBookMarkList -> {
                // The list is rebuilt from storage on every open, so it reflects bookmarks added
                // since the last view.
                showBookmarkList()
                toggleSearchDrawer()
            }
        }
    }

    private fun toggleSearchDrawer() {
        if (mBinding.browserDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mBinding.browserDrawerLayout.closeDrawer(GravityCompat.END)
        } else {
            // The keyboard is hidden and focus cleared before opening the drawer so it isn't
            // covered.
            hideKeyboardFrom(mBinding.etSearch)
            mBinding.etSearch.clearFocus()
            mBinding.browserDrawerLayout.openDrawer(GravityCompat.END)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        mBinding.browserWebview.webViewClient = object : WebViewClient() {
            // Keep every navigation inside this WebView
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // On API levels below LOLLIPOP nothing is loaded here but true is still returned;
                // the String overload below handles navigation there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.url.toString())
                }
                // Returning true after loading ourselves keeps navigation in this WebView instead
                // of handing it to another app.
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                Log.d(TAG, "web view Version ==== > initActions: ${mBinding.browserWebview.settings.userAgentString}")
                return true
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mBinding.progressbar.visibility = View.VISIBLE
                // currentUrl follows the page being loaded, so the bookmark check and the search
                // box track redirects and link clicks rather than only typed searches.
                currentUrl = url
                updateBookmarkIcon()
                mBinding.etSearch.setText(currentUrl)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                mBinding.progressbar.visibility = View.GONE
                updateBookmarkIcon()
                mBinding.etSearch.setText(currentUrl)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                mBinding.progressbar.visibility = View.GONE
                updateBookmarkIcon()
                // On an error the search box falls back to the last URL that started loading.
                mBinding.etSearch.setText(currentUrl)
            }
        }
        mBinding.browserWebview.settings.loadWithOverviewMode = true
        mBinding.browserWebview.settings.useWideViewPort = true
        // Cache and history are cleared before the first load, so a new session starts with no
        // back stack.
        mBinding.browserWebview.clearCache(true)
        mBinding.browserWebview.clearHistory()
        mBinding.browserWebview.settings.javaScriptEnabled = true
        mBinding.browserWebview.isHorizontalScrollBarEnabled = true
    }

    private fun updateBookmarkIcon() {
        if (isCurrentPageBookmarked()) {
            mBinding.imgBookMark.setImageResource(R.drawable.ic_browser_bookmark_fill)
        } else {
            mBinding.imgBookMark.setImageResource(R.drawable.ic_browser_bookmark)
        }
    }

    private fun isCurrentPageBookmarked(): Boolean {
        val bookmarks = loadBookmarks()
        if (bookmarks.isEmpty()) return false
        for (item in bookmarks) {
            // Case-insensitive match must stay in step with removeBookmark, or the icon could show
            // filled for an entry that removal leaves in place.
            if (item.url.equals(currentUrl, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    private fun saveBookmark() {
        val bookmarks = loadBookmarks()
        // Pages without a usable title are stored as "Unknown"
        val title: String = mBinding.browserWebview.title?.trim { it <= ' ' }.orEmpty().ifEmpty { "Unknown" }
        // New bookmarks go to index 0, so the list shows the most recent first.
        bookmarks.add(0, BookmarkItem(title, currentUrl))
        val json = Gson().toJson(bookmarks)
        // Vault mode and normal mode keep separate bookmark lists; the mode is read on every call,
        // so saving and loading must agree on it at the same moment.
        if (VaultFragment.isVaultMode()) {
            config.setVaultBrowserBookmarks(json)
        } else {
            config.setBrowserBookmarks(json)
        }
    }

    private fun removeBookmark() {
        try {
            val bookmarks = loadBookmarks()
            if (bookmarks.isEmpty()) return

            val updatedBookmarks = ArrayList<BookmarkItem>()
            for (item in bookmarks) {
                // Matching ignores case, so every stored entry whose URL equals the current one in
                // any casing is dropped, not just the first.
                if (!item.url.equals(currentUrl, ignoreCase = true)) {
                    updatedBookmarks.add(item)
                }
            }

            val json = Gson().toJson(updatedBookmarks)

            if (VaultFragment.isVaultMode()) {
                config.setVaultBrowserBookmarks(json)
            } else {
                config.setBrowserBookmarks(json)
            }
        } catch (e: Exception) {
            Log.d(TAG, "addRemoveBookmark: $e")
        }
    }

    private fun toggleBookmark() {
        // Checking first keeps one tap from adding a duplicate entry for a page that is already
        // saved.
        if (isCurrentPageBookmarked()) {
            removeBookmark()
        } else {
            saveBookmark()
        }
        // Refreshes the icon after the store has changed, since the check rereads the saved list.
        updateBookmarkIcon()
    }

    /**
     * A named TypeToken subclass keeps the generic element type for Gson at runtime.
     */
    class BookmarkListTypeToken : TypeToken<ArrayList<BookmarkItem>>()

    private fun loadBookmarks(): ArrayList<BookmarkItem> {
        val gson = Gson()
        val json = if (VaultFragment.isVaultMode()) {
            config.getVaultBrowserBookmarks()
        } else {
            config.getBrowserBookmarks()
        }
        /**
         * An empty or null stored string yields a fresh empty list, so callers can add to it
         * without a null check.
         */
        return if (json != "" && json != null) {
            gson.fromJson(json, BookmarkListTypeToken().type)
        } else {
            ArrayList()
        }
    }

    private fun showBookmarkList() {
        val bookmarks = loadBookmarks()
        if (bookmarks.isEmpty()) {
            mBinding.browserPvEmpty.visibility = View.VISIBLE
            mBinding.browserRvBookmark.visibility = View.GONE
        } else {
            mBinding.browserPvEmpty.visibility = View.GONE
            mBinding.browserRvBookmark.visibility = View.VISIBLE
            val adapter = BookmarkAdapter(this, bookmarks, object : LinkClickListener {
                override fun deleteByPath(link: String) {
                    // Picking a bookmark loads it and closes the drawer; currentUrl then updates
                    // through onPageStarted.
                    mBinding.browserWebview.loadUrl(link)
                    getActivityContext().hideKeyboardFrom(mBinding.etSearch)
                    toggleSearchDrawer()
                }
            })
            mBinding.browserRvBookmark.adapter = adapter
        }
    }
}
