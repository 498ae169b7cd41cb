package com.lanbetec.photo.image.album.viewer.video.adapter

import android.view.Menu
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.adapters.ItemAdapter
import com.gallerytools.commons.views.FastScroller
import com.gallerytools.commons.views.MyRecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity

/**
 * A list of a recycle bin tab: selecting rows shows the bin's menu, and the trash screen's bar
 * shows the selection's count and its select mode.
 */
abstract class TrashTabAdapter(
    activity: BaseSimpleActivity,
    recyclerView: MyRecyclerView,
    fastScroller: FastScroller?,
    itemClick: (Any) -> Unit
) : ItemAdapter(activity, recyclerView, fastScroller, itemClick) {

    /**
     * The trash menu is used for the selection bar.
     */
    override fun getActionMenuId() = R.menu.menu_trash

    /**
     * The count comes from selectedKeys. Only a TrashActivity host shows it; any other host gets
     * nothing.
     */
    override fun prepareActionMode(menu: Menu) {
        (activity as? TrashActivity)?.updateCount(selectedKeys.size)
    }

    override fun actionItemPressed(id: Int) {
        // Only select all is handled here; other menu items do nothing.
        if (id == R.id.cab_select_all) selectAll()
    }

    override fun onActionModeCreated() {
        (activity as? TrashActivity)?.setSelectMode(true)
    }

    override fun onActionModeDestroyed() {
        (activity as? TrashActivity)?.setSelectMode(false)
    }
}
