package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.gallerytools.commons.extensions.beGoneIf
import com.gallerytools.commons.extensions.beVisibleIf
import com.google.android.material.tabs.TabLayoutMediator
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.FragmentsAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.RecoverPhotoTabBinding
import com.lanbetec.photo.image.album.viewer.video.dialog.TrashInfoDialog
import com.lanbetec.photo.image.album.viewer.video.fragment.RecoverTrashPhotoFragment

/**
 * Recover deleted photos: the recover trash's photos (RecoverTrashPhotoFragment) in a tabbed pager.
 * Selecting photos shows the bottom bar, whose restore puts them back in their folders and whose
 * delete removes them for good; the toolbar's delete empties the page.
 */
class RecoverPhotoTabActivity : BaseBindingActivity<RecoverPhotoTabBinding>() {

    /**
     * These flags are static, so they are shared by every instance and outlive the screen that set
     * them.
     */
    companion object {
        /** Set when photos were restored or deleted: the page reloads when shown again. */
        @JvmField
        var isRefreshNeeded = false

        /** Set while a delete of the whole page runs, so the reload shows no second progress. */
        @JvmField
        var isTrashSelected = false
    }

    private lateinit var pagerAdapter: FragmentsAdapter

    override fun setBinding() = RecoverPhotoTabBinding.inflate(LayoutInflater.from(this))

    override fun getContext(): Activity = this

    override fun initActions() {
        mBinding.imgBack.setOnClickListener(this)
        mBinding.imgInfo.setOnClickListener(this)
        mBinding.imgDelete.setOnClickListener(this)
        mBinding.llDeleteOpt.setOnClickListener(this)
        mBinding.llRestoreOpt.setOnClickListener(this)
    }

    override fun initData() {
        // The pager holds a single page, so currentPage always looks at position 0.
        pagerAdapter = FragmentsAdapter(this).apply { addFragment(RecoverTrashPhotoFragment.createFragment()) }
        mBinding.viewPagerRecover.adapter = pagerAdapter
        // Every tab gets the same label, which fits the single page.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPagerRecover) { tab, _ ->
            tab.text = getString(R.string.label_deleted_photos)
        }.attach()
    }

    override fun onResume() {
        super.onResume()
        if (isRefreshNeeded) {
            // The flag is cleared before the page is told to reload, so each change causes only
            // one reload.
            isRefreshNeeded = false
            RecoverTrashPhotoFragment.setNeedsRefresh(true)
        }
    }

    /**
     * Gives null when the current page is not a RecoverTrashPhotoFragment, and the toolbar and
     * bottom-bar clicks then do nothing.
     */
    private fun currentPage() = pagerAdapter.getFragment(mBinding.viewPagerRecover.currentItem) as? RecoverTrashPhotoFragment

    override fun onClick(view: View) {
        when (view.id) {
            R.id.imgBack -> onBackPressed()
            R.id.imgInfo -> TrashInfoDialog(this, getString(R.string.msg_recover_info)) {}
            R.id.imgDelete -> currentPage()?.deleteAllImages()
            R.id.llDeleteOpt -> currentPage()?.refreshAdapter()
            R.id.llRestoreOpt -> currentPage()?.enableSelection()
        }
    }

    /** Selection shows the bottom bar in place of the tabs and holds the pager still. */
    fun setSelectMode(selecting: Boolean) {
        // Selection hides the tabs, shows the bottom bar and stops swiping, so the selection
        // cannot be left on a page that is not shown.
        mBinding.tabLayout.beGoneIf(selecting)
        mBinding.llBottomOption.beVisibleIf(selecting)
        mBinding.viewPagerRecover.isUserInputEnabled = !selecting
    }

    fun updateCount(count: Int) {
        // The same count fills both the delete label and the restore label.
        mBinding.tvDeleteText.text = resources.getString(R.string.label_delete_count, count)
        mBinding.tvRestore.text = resources.getString(R.string.label_restore, count)
    }
}
