/*
 * Binds app entries to rows of the shared app-row layout. Each row shows the name and a
 * Glide-loaded thumbnail, hides the installs text, and takes its button colors from ThemeColor
 * when they are set. A tap on the row or on its button opens the entry's link through
 * AppCenterShareHelper.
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
import com.example.app.appcenter.model.Data
import com.example.app.appcenter.utils.AppCenterShareHelper
import com.example.app.base.helper.BaseRecyclerAdapter
import com.example.app.base.helper.BaseViewHolder

/**
 * Rows of the app list dialog; a tap opens the app's link.
 */
class AppListAdapter2(
    private val context: Context,
    private val data: List<Data>
) : BaseRecyclerAdapter<Data>(data) {

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        AppHolder(ItemAppListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: BaseViewHolder<*>, position: Int) {
        val app = data[position]
        with((holder as AppHolder).binding) {
            listAppsTvAppName.text = app.name
            // These entries carry no installs figure, so the field is hidden on every bind,
            // including for reused rows.
            listAppsTvAppInstalls.visibility = View.GONE
            Glide.with(listAppsIvThumb).load(app.thumbImage).placeholder(R.drawable.thumb_small).into(listAppsIvThumb)

            // A null theme color skips the call, so the button keeps the color from its layout.
            ThemeColor.getColor()?.let { listAppsTvAppDownload.setBackgroundColor(it) }
            ThemeColor.getTextColor()?.let { listAppsTvAppDownload.setTextColor(it) }

            // One listener serves both the row and the button, so either tap opens the same link.
            val openApp = View.OnClickListener { AppCenterShareHelper.openLink(context, app.appLink) }
            root.setOnClickListener(openApp)
            listAppsTvAppDownload.setOnClickListener(openApp)
        }
    }

    class AppHolder(binding: ItemAppListBinding) : BaseViewHolder<ItemAppListBinding>(binding)
}
