package com.lanbetec.photo.image.album.viewer.video.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.example.app.appcenter.MoreAppsActivity
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanbetec.photo.image.album.viewer.video.CameraActivity
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.RecoverPhotoTabActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TimeLineActivity
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui.GalleryEngine
import com.lanbetec.photo.image.album.viewer.video.dialog.SortByDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.toggleFileVisibility
import com.lanbetec.photo.image.album.viewer.video.extensions.updateFolderVisibility
import com.gallerytools.commons.extensions.getParentPath
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.lanbetec.photo.image.album.viewer.video.fragment.PhotoDirectoryFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.VideoDirectoryFragment
import com.lanbetec.photo.image.album.viewer.video.rateandfeedback.displayExitDialog
import com.lanbetec.photo.image.album.viewer.video.share.Share
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.util.NavigationUtils
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * The main screen: the photo albums, video albums and vault tabs in a pager driven by the bottom
 * navigation (whose settings item opens the settings screen), a drawer with the app's other
 * screens, and create album, the folder sort and column count in the toolbar menu.
 */
class MainActivity : BaseSimpleActivity() {

    /**
     * Static state shared with the other screens; it outlives any one MainActivity instance.
     */
    companion object {
        /** The tab shown: 0 photo albums, 1 video albums, 2 the vault. */
        @JvmField
        var Pager_Position = 0

        /** The video albums of the old album screens, as maps ("album_name", "path", ...). */
        @JvmField
        var videoAlbumList: ArrayList<HashMap<String, String>> = ArrayList()

        /** The text of the running progress dialog (the recover screen writes its count there). */
        @JvmField
        var textView: TextView? = null

        /** The "nothing found" text of the album list. */
        @JvmField
        var tv_not_found: View? = null

        /**
         * Set when initAds starts the ad setup for this screen.
         */
        @JvmField
        var isAdLoading = false

        /** Set when media were saved or changed elsewhere: the tabs reload on return. */
        @JvmField
        var isMediaUpdated = false

        /**
         * Read and cleared in onResume; hideFiles and RefreshState set it.
         */
        @JvmField
        var isNeedRefresh = false

        /**
         * Also makes onResume mark both album tabs for reload, and is cleared there.
         */
        @JvmField
        var isRefreshNeeded = false

        /**
         * The hide type is added to this code, so types 1 to 5 give 1101 to 1105; onActivityResult
         * subtracts it again (videos: 2 gives 1102, then back to 2).
         */
        private const val REQUEST_PICK_TO_HIDE = 1100

        /** The subscription screen's request code, as the free-limit prompts open it. */
        private const val REQUEST_SUBSCRIPTION = 1013

        private var hideFolders = false

        /**
         * Only one progress dialog is held; openDialog closes the previous one first.
         */
        private var progressDialog: Dialog? = null

        @JvmStatic
        fun setNeedsRefresh(needed: Boolean) {
            isNeedRefresh = needed
        }

        @JvmStatic
        fun setHideFolders(hide: Boolean) {
            hideFolders = hide
        }

        /** The refresh flag as the delete actions set it. */
        @JvmField
        val refreshState = RefreshState()

        /** Shows a progress dialog with [message] over [activity]. */
        @JvmStatic
        fun openDialog(message: String, activity: Context) {
            // Closes a dialog still showing, so the reference to it is not lost while it stays on
            // screen.
            hideDialog()
            val dialog = Dialog(activity)
            val layout = LinearLayout(activity).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // 16 dp in pixels, truncated: at density 2.0 this is 32.
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                addView(ProgressBar(activity))
                // Replaced on every call, so the recover screen always writes into the latest
                // dialog.
                textView = TextView(activity).apply {
                    text = message
                    setPadding(pad, 0, 0, 0)
                }
                addView(textView)
            }
            dialog.setContentView(layout)
            // The user cannot close it; only hideDialog or dismissProgress do.
            dialog.setCancelable(false)
            dialog.show()
            progressDialog = dialog
        }

        @JvmStatic
        fun hideDialog() {
            // dismiss can throw once the dialog's window has gone with its activity. The field is
            // cleared either way, so the next openDialog starts fresh.
            try {
                progressDialog?.dismiss()
            } catch (ignored: Exception) {
            }
            progressDialog = null
        }
    }

    /**
     * Same effect as setNeedsRefresh: it sets the companion flag that onResume reads.
     */
    class RefreshState {
        fun setNeedsRefresh(needed: Boolean) {
            isNeedRefresh = needed
        }
    }

    private lateinit var viewPager: ViewPager
    private lateinit var bottomNav: BottomNavigationView
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var drawerToggle: ActionBarDrawerToggle

    override fun getAppIconIDs() = arrayListOf(R.mipmap.ic_launcher)

    override fun getAppLauncherName(): String = getString(R.string.app_name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        drawerLayout = findViewById(R.id.drawerLayout)
        drawerToggle = DrawerToggle(this, drawerLayout)
        drawerLayout.addDrawerListener(drawerToggle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Called after the home button is enabled, so the toolbar icon matches the drawer's state.
        drawerToggle.syncState()
        // The intent is built at click time, and the drawer closes before the screen opens.
        fun drawerEntry(id: Int, intent: () -> Intent) = findViewById<View>(id).setOnClickListener {
            drawerLayout.closeDrawers()
            startActivity(intent())
        }
        drawerEntry(R.id.llMoreApp) { Intent(this, MoreAppsActivity::class.java) }
        findViewById<View>(R.id.llRemoveAds).setOnClickListener {
            drawerLayout.closeDrawers()
            launchActivityForResult(Intent(this, SubscriptionActivity::class.java), REQUEST_SUBSCRIPTION)
        }
        drawerEntry(R.id.llCamera) { Intent(this, CameraActivity::class.java) }
        drawerEntry(R.id.llFavourite) { Intent(this, FavouriteActivity::class.java) }
        drawerEntry(R.id.llPlaceItem) { Intent(this, PlaceActivity::class.java) }
        drawerEntry(R.id.llTimeLine) { Intent(this, TimeLineActivity::class.java) }
        drawerEntry(R.id.llRecoverPhoto) { Intent(this, RecoverPhotoTabActivity::class.java) }
        drawerEntry(R.id.llDuplicateFinder) { Intent(this, DuplicateFinderActivity::class.java) }

        viewPager = findViewById(R.id.viewPagerHome)
        bottomNav = findViewById(R.id.bottomNav)
        // With three pages, a limit of 2 keeps every tab created, so refreshTabs and openFolder
        // find their fragments in the fragment manager.
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = MainPagerAdapter(supportFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // openFolder relies on this staying in step with the page shown.
                Pager_Position = position
                // Menu items 0 to 2 are photo, video and vault in page order. The settings item is
                // never a page, so it is never checked here.
                bottomNav.menu.getItem(position).isChecked = true
            }
        })
        bottomNav.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_photo -> viewPager.currentItem = 0
                R.id.nav_video -> viewPager.currentItem = 1
                R.id.nav_vault -> viewPager.currentItem = 2
                // settings opens its own screen; the tab shown stays selected
                R.id.nav_settings -> startActivity(Intent(this, MainSettingsActivity::class.java))
            }
            // Returning false leaves the settings item unchecked, so the tab shown stays selected.
            item.itemId != R.id.nav_settings
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            findViewById<EditText>(R.id.etSearch).setText("")
        }
        // Reset because the static value may still hold a previous instance's tab.
        Pager_Position = 0
        updateDrawerMenu()
        initAds()
    }

    private fun initAds() {
        isAdLoading = true
        InitAdsCallback(this).invoke(SubscriptionChecker(this).isSubscribed())
    }

    override fun onResume() {
        super.onResume()
        // Any one flag is enough. All three are cleared so that one change gives one reload.
        if (isNeedRefresh || isRefreshNeeded || isMediaUpdated) {
            isNeedRefresh = false
            isRefreshNeeded = false
            isMediaUpdated = false
            PhotoDirectoryFragment.setRefreshRequired(true)
            VideoDirectoryFragment.setRefreshRequired(true)
        }
        // the older screens (create album, settings, effects) clear the lists' loaded flags and
        // CreateAlbum answers "refresh" when the folders changed: the tabs scan again
        if (!Share.load || !Share.GalleryPhotoLoad || Share.messageReturn == "refresh") {
            PhotoDirectoryFragment.setRefreshRequired(true)
        }
        if (!Share.GalleryVideoLoad) {
            VideoDirectoryFragment.setRefreshRequired(true)
        }
        // Marks the lists as loaded and resets messageReturn, so a "refresh" answer is acted on
        // only once.
        Share.load = true
        Share.GalleryPhotoLoad = true
        Share.GalleryVideoLoad = true
        Share.messageReturn = "no"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.i8_main_options, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer toggle goes first, so the home icon opens the drawer instead of reaching the
        // menu cases.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true
        }
        when (item.itemId) {
            R.id.dir_create_folder -> NavigationUtils.createAlbum(this)
            R.id.it_sort -> SortByDialog(this, true, false) { refreshTabs() }
            R.id.it_size2 -> setColumnCount(2)
            R.id.it_size3 -> setColumnCount(3)
            R.id.it_size4 -> setColumnCount(4)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun setColumnCount(count: Int) {
        // Stored in config, so the count is kept after the screen closes.
        config.dirColumnCnt = count
        refreshTabs()
    }

    /** Reads the folder lists again in the current sort and column count. */
    private fun refreshTabs() {
        // VideoDirectoryFragment is a PhotoDirectoryFragment too, so both album tabs reload. Tabs
        // not yet created are skipped.
        supportFragmentManager.fragments.filterIsInstance<PhotoDirectoryFragment>().forEach {
            it.reload()
        }
    }

    override fun onBackPressed() {
        when {
            // Back closes the drawer first, then returns to the photo tab, and only from there
            // asks to exit.
            drawerLayout.isDrawerOpen(findViewById<View>(R.id.navView)) -> drawerLayout.closeDrawers()
            viewPager.currentItem != 0 -> viewPager.currentItem = 0
            else -> displayExitDialog()
        }
    }

    /** Shows the drawer entries that apply now. */
    fun updateDrawerMenu() {
        findViewById<View>(R.id.llMoreApp).visibility = View.VISIBLE
        findViewById<View>(R.id.dividerMoreApp).visibility = View.VISIBLE
    }

    /** The banner place: no ad network answers, so it stays hidden. */
    fun updateBannerAd(show: Boolean) {
        findViewById<View>(R.id.adViewContainer).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateNativeAd(show: Boolean) {
        updateBannerAd(show)
    }

    fun dismissProgress() = hideDialog()

    fun getActivityContext(): Context = this

    /**
     * Hides the picked files into the vault (ActivityResultAction runs it once the free limits
     * were checked): each file takes a leading dot, so the gallery no longer lists it, and
     * HideFilesCallback records it under [returnFrom] (1 photos, 2 videos, 4 audio, 5 documents).
     * [hidePhotos] is false on the path where the subscription prompt was declined; the files
     * are hidden either way. Runs in the background; the lists reload when next shown.
     */
    fun hideFiles(selectedPathList: List<String>, returnFrom: Int, hidePhotos: Boolean) {
        // The hide type is passed to both parameters of HideFilesCallback.
        val callback = HideFilesCallback(returnFrom, returnFrom, this)
        // The renames and folder updates are file work, so they run off the UI thread.
        ensureBackgroundThread {
            selectedPathList.forEach { path ->
                callback(toggleFileVisibility(path, true))
            }
            // Each parent folder is updated once: three files picked in one folder give a single
            // call.
            selectedPathList.map { it.getParentPath() }.distinct().forEach {
                updateFolderVisibility(it, isInclude = true, isExclude = true)
            }
            // The dialog must be closed on the UI thread. The flags make the tabs and the vault
            // reload when next shown.
            runOnUiThread {
                dismissProgress()
                isNeedRefresh = true
                VaultFragment.isNeedRefresh = true
            }
        }
    }

    /**
     * Opens the vault's picker for the vault tab: the ticked files are hidden as [hideType]
     * (1 photos, 2 videos, 4 audio, 5 documents); [pickerType] is what the picker lists.
     */
    fun pickFilesToHide(hideType: Int, pickerType: Int) {
        launchActivityForResult(GalleryEngine.createIntent(this, pickerType), REQUEST_PICK_TO_HIDE + hideType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker returns its ticked paths under "selectedList". Without that extra, nothing is
        // hidden.
        val picked = data?.getStringArrayListExtra("selectedList")
        // Only this screen's hide codes (1101 to 1105) with a result of OK are handled. A
        // cancelled picker changes nothing.
        if (requestCode in REQUEST_PICK_TO_HIDE + 1..REQUEST_PICK_TO_HIDE + 5 && resultCode == RESULT_OK && picked != null) {
            ActivityResultAction(
                Ref.IntRef().apply { element = requestCode - REQUEST_PICK_TO_HIDE },
                this,
                Ref.ObjectRef<MutableList<String>>().apply { element = picked }
            ).invoke()
        }
    }

    /** Opens the media of the folder [path] in the current tab. */
    fun openFolder(path: String) {
        // The video tab uses the video fragment. Every other tab, the vault included, uses the
        // photo fragment. If that fragment is not created, nothing opens.
        supportFragmentManager.fragments.filterIsInstance<PhotoDirectoryFragment>()
            .firstOrNull { it is VideoDirectoryFragment == (Pager_Position == 1) }
            ?.openFolder(path)
    }

    /**
     * Only the tab shown is resumed; the other tabs stay created but are paused.
     */
    private class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = 3

        /**
         * getItem runs only for a tab the fragment manager does not hold yet. Any position other
         * than 0 or 1 gives the vault.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> PhotoDirectoryFragment()
            1 -> VideoDirectoryFragment()
            else -> VaultFragment()
        }
    }
}
