/*
 * Binds app entries to grid cells that show an icon over a name. Each bind sets the name, loads
 * the thumbnail with Glide behind a small placeholder, and makes a tap on the whole cell open the
 * entry's link through AppCenterShareHelper.
 */
package com.example.app.appcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.example.app.appcenter.R
import com.example.app.appcenter.databinding.ItemMoreAppsBinding
import com.example.app.appcenter.model.Data
import com.example.app.appcenter.utils.AppCenterShareHelper
import com.example.app.base.helper.BaseRecyclerAdapter
import com.example.app.base.helper.BaseViewHolder

/**
 * Cells of the TopsMoreAppsView grid (icon over name); a tap opens the app's link.
 */
class MoreAppsAdapter(
    private val context: Context,
    private val data: List<Data>
) : BaseRecyclerAdapter<Data>(data) {

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        AppHolder(ItemMoreAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: BaseViewHolder<*>, position: Int) {
        val app = data[position]
        with((holder as AppHolder).binding) {
            tvAppName.text = app.name
            // Glide ties the load to the image view, so when a cell is reused before its load
            // finishes, the new load replaces the old one.
            Glide.with(ivThumb).load(app.thumbImage).placeholder(R.drawable.thumb_small).into(ivThumb)
            root.setOnClickListener { AppCenterShareHelper.openLink(context, app.appLink) }
        }
    }

    /**
     * Adds nothing to the base holder beyond fixing the binding type that bindItem casts to.
     */
    class AppHolder(binding: ItemMoreAppsBinding) : BaseViewHolder<ItemMoreAppsBinding>(binding)
}
