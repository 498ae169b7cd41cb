/*
 * Lists file paths in a read-only list built on ItemAdapter. Each row shows the path as dark gray
 * text at normal_text_size, with a check mark on the leading rows. Selection is switched off:
 * every position is unselectable, the action-mode hooks are empty and the menu id is 0. Selection
 * keys are path hash codes, mapped back to positions by a linear search.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lanbetec.photo.image.album.viewer.video.R
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.adapters.ItemAdapter
import com.gallerytools.commons.extensions.hide
import com.gallerytools.commons.extensions.show
import com.gallerytools.commons.views.MyRecyclerView
import com.gallerytools.commons.views.MyTextView

class VaultHiddenItemsAdapter(activity: BaseSimpleActivity,
                              private val paths: List<String>, val selectedCount: Int,
                              recyclerView: MyRecyclerView, itemClick: (Any) -> Unit)
    : ItemAdapter(activity, recyclerView,null, itemClick) {

    private val textSize = getResources().getDimension(R.dimen.normal_text_size)

    override fun onActionModeDestroyed() {}

    override fun onActionModeCreated() {}

    override fun prepareActionMode(menu: Menu) {}

    override fun getActionMenuId() = 0

    /**
     * Returns the first path whose hash equals the key, or -1 if none matches; equal paths or
     * colliding hashes resolve to the earliest index.
     */
    override fun getItemKeyPosition(i: Int) = paths.indexOfFirst { it.hashCode() == i }

    override fun getItemSelectionKey(i: Int) = paths[i].hashCode()

    override fun getItemCount() = paths.size

    override fun getSelectableItemCount() = paths.size

    /**
     * Returning false for each position keeps rows out of selection, even though
     * getSelectableItemCount reports all paths.
     */
    override fun isItemSelectable(i: Int) = false

    override fun actionItemPressed(i: Int) {}

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ItemAdapter.ViewHolder = createHolder(R.layout.item_vault_hidden_item_adapter, parent)


    override fun onBindViewHolder(holder: ItemAdapter.ViewHolder, i: Int) {
        val path = paths[i]
        holder.bindView(path, true, false) { itemView, layoutPosition ->
            setupView(itemView, path, i)
        }
        bindHolder(holder)
    }


    // The check mark is shown on the first selectedCount items
    private fun setupView(view: View, path: String, i: Int) {
        view.apply {
            findViewById<MyTextView>(R.id.filepicker_favorite_label).text = path
            findViewById<MyTextView>(R.id.filepicker_favorite_label).setTextColor(Color.DKGRAY)
            // The size is given in pixels because getDimension already returns pixels.
            findViewById<MyTextView>(R.id.filepicker_favorite_label).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

            // With selectedCount 2, rows 0 and 1 show the check mark and later rows hide it; a
            // value of zero or less hides it on every row.
            if (selectedCount > i) {
                findViewById<ImageView>(R.id.medium_check).show()
            } else findViewById<ImageView>(R.id.medium_check).hide()

        }
    }
}
