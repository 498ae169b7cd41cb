/*
 * Binds subcategory app entries to the shared app-row layout and reports taps. Each row shows the
 * name, the icon and the installs range, hides the installs field when the range is empty, and
 * colors its button from ThemeColor when a color is set. A tap on the row or on its button first
 * opens the entry's link through AppCenterShareHelper. It then passes the holder's current adapter
 * position to the optional callback, which AppListAdapter forwards to its listener.
 */
package com.example.app.appcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.example.app.appcenter.R
import com.example.app.appcenter.ThemeColor
import com.example.app.appcenter.databinding.ItemAppListBinding
import com.example.app.appcenter.model.SubCategory
import com.example.app.appcenter.utils.AppCenterShareHelper
import com.example.app.base.helper.BaseRecyclerAdapter
import com.example.app.base.helper.BaseViewHolder

/**
 * Rows of apps (icon, name, installs, install button). A tap opens the app's link, then reports
 * the app's position to [onAppClick].
 */
class SubCategoryAdapter(
    private val context: Context,
    private val apps: List<SubCategory>,
    private val onAppClick: ((Int) -> Unit)? = null
) : BaseRecyclerAdapter<SubCategory>(apps) {

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        AppHolder(ItemAppListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: BaseViewHolder<*>, position: Int) {
        val app = apps[position]
        with((holder as AppHolder).binding) {
            listAppsTvAppName.text = app.name
            listAppsTvAppInstalls.text = app.installedRange
            // Visibility is set on every bind, so a reused row never keeps the last entry's state:
            // an empty range gives GONE and any text gives VISIBLE.
            listAppsTvAppInstalls.visibility = if (app.installedRange.isEmpty()) View.GONE else View.VISIBLE
            Glide.with(listAppsIvThumb).load(app.icon).placeholder(R.drawable.thumb_small).into(listAppsIvThumb)

            ThemeColor.getColor()?.let { listAppsTvAppDownload.setBackgroundColor(it) }
            ThemeColor.getTextColor()?.let { listAppsTvAppDownload.setTextColor(it) }

            val openApp = View.OnClickListener {
                AppCenterShareHelper.openLink(context, app.appLink)
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after items move; it is RecyclerView.NO_POSITION when the row is
                // no longer bound.
                onAppClick?.invoke(holder.bindingAdapterPosition)
            }
            root.setOnClickListener(openApp)
            listAppsTvAppDownload.setOnClickListener(openApp)
        }
    }

    class AppHolder(binding: ItemAppListBinding) : BaseViewHolder<ItemAppListBinding>(binding)
}
