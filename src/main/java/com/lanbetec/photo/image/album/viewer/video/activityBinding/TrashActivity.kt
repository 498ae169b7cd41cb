/*
 * Shows a five-page trash screen: a ViewPager2 holds photo, video, audio, document and note trash
 * fragments, and a TabLayoutMediator titles the tabs in the same order. The activity keeps no
 * trash data. On each page change it reads the current fragment's list to decide whether the
 * delete-all icon shows, and its click handler forwards delete, restore and delete-all to
 * whichever fragment is current. Companion flags carry state across screens: restoreRequested
 * decides whether leaving goes through the interstitial path, and onResume consumes
 * isRefreshNeeded. setSelectMode and updateCount are public so the bottom action bar can be
 * toggled and labelled from outside.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.app.ads.helper.InterstitialAdHelper
import com.example.jdrodi.network.ActivityUtils
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.FragmentsAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.ActivityTrashBinding
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.dialog.TrashInfoDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.fragment.TrashAudioFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.TrashDocumentFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.TrashImageFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.TrashNotesFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.TrashVideoFragment
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.gallerytools.commons.extensions.beGoneIf
import com.gallerytools.commons.extensions.beVisibleIf
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

@Suppress("DEPRECATION")
class TrashActivity : BaseBindingActivity<ActivityTrashBinding>() {
    /**
     * Holds only the dialog that initData opens automatically, so onPause can dismiss it; dialogs
     * opened from the info icon are not stored here.
     */
    private var trashInfoDialog: TrashInfoDialog? = null

    /**
     * Built in initData before any page callback or click uses it. Page indexes follow insertion
     * order (0 photos through 4 notes), which must match the order of the tab titles.
     */
    lateinit var viewPagerFragmentAdapter: FragmentsAdapter

    companion object {
        // Set once a restore was started; leaving the screen then shows an interstitial
        var restoreRequested = false
        var isTrashDialogShown = false // Tracks whether the trash info dialog is shown
        // Set when a delete is confirmed from a trash list
        var TRASH = false
        // Set by the trash viewer after a restore or delete: the lists reload when shown again
        var isRefreshNeeded = false
        /**
         * Returns an explicit intent for this activity with no extras.
         */
        fun createIntent(mContext: Context): Intent {
            return Intent(mContext, TrashActivity::class.java)
        }
    }

    /**
     * Indexes tabArray by page position, so the array needs at least as many entries as there are
     * pages: five titles for five fragments.
     */
    private fun setTabTitle(tabArray: Array<String>, tab: TabLayout.Tab, i: Int) {
        tab.text = tabArray[i]
    }

    override fun setBinding(): ActivityTrashBinding {
        return ActivityTrashBinding.inflate(LayoutInflater.from(this))
    }

    override fun getContext(): Activity = this

    /**
     * Passing true enters selection mode: the tab strip is hidden, the bottom delete/restore bar
     * is shown, and swiping is locked so the selection stays on one page. Passing false reverses
     * all three. Each view gets beVisibleIf and beGoneIf with opposite conditions.
     */
    fun setSelectMode(z: Boolean) {
        mBinding.tabLayout.beVisibleIf(!z)
        mBinding.tabLayout.beGoneIf(z)
        mBinding.llBottomOption.beVisibleIf(z)
        mBinding.llBottomOption.beGoneIf(!z)
        mBinding.viewPagerTrash.isUserInputEnabled = !z
    }

    /**
     * All five listeners route to onClick, which dispatches on the view id.
     */
    override fun initActions() {
        mBinding.imgBack.setOnClickListener(this@TrashActivity)
        mBinding.imgInfo.setOnClickListener(this@TrashActivity)
        mBinding.llDeleteOpt.setOnClickListener(this@TrashActivity)
        mBinding.llRestoreOpt.setOnClickListener(this@TrashActivity)
        mBinding.imgDelete.setOnClickListener(this@TrashActivity)
    }

    override fun initData() {
        val tabTitles = arrayOf(
            getString(R.string.label_photos),
            getString(R.string.label_videos),
            getString(R.string.label_audio),
            getString(R.string.label_document),
            getString(R.string.label_secret_notes)
        )
        // The interstitial is preloaded only when SubscriptionChecker reports subscribed and the
        // device is connected. The same condition gates showing it in onBackPressed.
        if (SubscriptionChecker(this).isSubscribed() && ActivityUtils.isConnected(this)) {
            InterstitialAdHelper.loadInterstitialAd(this)
        }
        viewPagerFragmentAdapter = FragmentsAdapter(this).apply {
            addFragment(TrashImageFragment.newInstance())
            addFragment(TrashVideoFragment.newInstance())
            addFragment(TrashAudioFragment.create())
            addFragment(TrashDocumentFragment.newInstance())
            addFragment(TrashNotesFragment.newInstance())
        }

        mBinding.viewPagerTrash.apply {
            adapter = viewPagerFragmentAdapter
            (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            // Keeps all five pages alive, so getFragment(position) returns fragments whose lists
            // can be read when a page is selected.
            offscreenPageLimit = 5
        }

        (viewPagerFragmentAdapter.getFragment(0) as? TrashImageFragment)?.let {
            // Sets the delete-all icon for the first page at start-up. For example, a photo list
            // of size 0 hides it, and size 3 shows it.
            mBinding.imgDelete.beGoneIf(it.getMedia().size <= 0)
            mBinding.imgDelete.beVisibleIf(it.getMedia().size > 0)
        }

        TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPagerTrash
        ) { tab: TabLayout.Tab, position: Int ->
            setTabTitle(tabTitles, tab, position)
        }.attach()

        // Re-evaluates the delete-all icon on each page change. Each fragment type exposes its
        // list through a different accessor. If a fragment matches none of the five types, the
        // icon keeps its previous state.
        mBinding.viewPagerTrash.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val fragment = viewPagerFragmentAdapter.getFragment(position)

                when (fragment) {
                    is TrashImageFragment -> {
                        mBinding.imgDelete.beGoneIf(fragment.getMedia().size <= 0)
                        mBinding.imgDelete.beVisibleIf(fragment.getMedia().size > 0)
                    }
                    is TrashVideoFragment -> {
                        mBinding.imgDelete.beGoneIf(fragment.getMediaItems().size <= 0)
                        mBinding.imgDelete.beVisibleIf(fragment.getMediaItems().size > 0)
                    }
                    is TrashAudioFragment -> {
                        mBinding.imgDelete.beGoneIf(fragment.mediaItems.size <= 0)
                        mBinding.imgDelete.beVisibleIf(fragment.mediaItems.size > 0)
                    }
                    is TrashDocumentFragment -> {
                        mBinding.imgDelete.beGoneIf(fragment.getMediaItems().size <= 0)
                        mBinding.imgDelete.beVisibleIf(fragment.getMediaItems().size > 0)
                    }
                    is TrashNotesFragment -> {
                        mBinding.imgDelete.beGoneIf(fragment.getNotes().size <= 0)
                        mBinding.imgDelete.beVisibleIf(fragment.getNotes().size > 0)
                    }
                }
            }
        })

        // The info dialog opens automatically only while the stored flag is unset.
        if (this@TrashActivity.config().isTrashInfoShown) return

        // The flag is stored before the dialog is created, so later visits return at the check
        // above.
        this@TrashActivity.config().isTrashInfoShown = true
        isTrashDialogShown = true

        val description = getString(R.string.msg_delete_trash)
        // The lambda clears isTrashDialogShown again.
        trashInfoDialog = TrashInfoDialog(this, description) {
            isTrashDialogShown = false
        }
    }

    /**
     * With a restore started, leaving goes through the subscription and network check.
     * ActivityState.isAdPending stays true while the interstitial is up, and it is cleared in the
     * callback. In both branches restoreRequested is reset before finish, so the next visit starts
     * without the ad path.
     */
    override fun onBackPressed() {
        if (restoreRequested) {
            if (SubscriptionChecker(this@TrashActivity).isSubscribed() && ActivityUtils.isConnected(this@TrashActivity)) {
                ActivityState.isAdPending = true
                InterstitialAdHelper.showInterstitialAd(this, false) {
                    ActivityState.isAdPending = false
                    restoreRequested = false
                    finish()
                }
            } else {
                ActivityState.isAdPending = false
                restoreRequested = false
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onClick(view: View) {
        // Debounce: a click within mMinDuration of the last accepted click is dropped. For
        // example, with the last click at 1000 and mMinDuration 500, a click at 1300 is ignored,
        // and one at 1600 is accepted and becomes the new mLastClickTime.
        if (SystemClock.elapsedRealtime() - this.mLastClickTime < this.mMinDuration) return
        this.mLastClickTime = SystemClock.elapsedRealtime()
        when (view.id) {
            R.id.imgBack -> onBackPressed()
            R.id.imgInfo -> {
                val description = getString(R.string.msg_delete_trash)
                TrashInfoDialog(this, description) {
                }
            }
            R.id.llDeleteOpt -> {
                // Acts only on the fragment of the page currently shown.
                val fragment = viewPagerFragmentAdapter.getFragment(mBinding.viewPagerTrash.currentItem)
                when (fragment) {
                    is TrashImageFragment -> fragment.refreshAdapterItems()
                    is TrashVideoFragment -> fragment.clearAdapterSelection()
                    is TrashAudioFragment -> fragment.clearAdapterSelection()
                    is TrashDocumentFragment -> fragment.clearAdapterSelection()
                    is TrashNotesFragment -> fragment.clearAdapterSelection()
                }
            }
            R.id.llRestoreOpt -> {
                // Set before forwarding, so a later back press takes the interstitial path even if
                // no fragment type matches.
                restoreRequested = true
                val fragment = viewPagerFragmentAdapter.getFragment(mBinding.viewPagerTrash.currentItem)
                when (fragment) {
                    is TrashImageFragment -> fragment.startSelectionMode()
                    is TrashVideoFragment -> fragment.startSelectionMode()
                    is TrashAudioFragment -> fragment.startSelectionMode()
                    is TrashDocumentFragment -> fragment.startSelectionMode()
                    is TrashNotesFragment -> fragment.startSelectionMode()
                }
            }
            R.id.imgDelete -> {
                // Forwards delete-all to the current page's fragment.
                val fragment = viewPagerFragmentAdapter.getFragment(mBinding.viewPagerTrash.currentItem)
                when (fragment) {
                    is TrashImageFragment -> fragment.confirmDeleteAll()
                    is TrashVideoFragment -> fragment.confirmDeleteAll()
                    is TrashAudioFragment -> fragment.confirmDeleteAll()
                    is TrashDocumentFragment -> fragment.confirmDeleteAll()
                    is TrashNotesFragment -> fragment.confirmDeleteAll()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is consumed once: it is cleared here, so a later resume with no new restore or
        // delete does nothing. Only the image fragment is told to refresh.
        if (isRefreshNeeded) {
            isRefreshNeeded = false
            TrashImageFragment.setNeedToRefresh(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the auto-opened dialog when pausing and resets the shown flag to match.
        trashInfoDialog?.let {
            it.dialog.dismiss()
            isTrashDialogShown = false
        }
    }

    /**
     * Writes the same count into both bottom labels through format strings. For example, 3 puts 3
     * into both the delete text and the restore text.
     */
    fun updateCount(i: Int) {
        mBinding.tvDeleteText.text = resources.getString(R.string.label_delete_count, i)
        mBinding.tvRestore.text = resources.getString(R.string.label_restore, i)
    }
}
