package com.example.app.appcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.app.appcenter.databinding.ItemHomeBinding
import com.example.app.appcenter.model.Home
import com.example.app.base.helper.BaseRecyclerAdapter
import com.example.app.base.helper.BaseViewHolder

/**
 * The home groups of the app centre: each group's title over the rows of its apps.
 */
class AppListAdapter(
    private val context: Context,
    private val homes: List<Home>,
    private val listener: OnAppClickListener
) : BaseRecyclerAdapter<Home>(homes) {

    /**
     * Told the position, inside its group, of an app the user opened.
     */
    interface OnAppClickListener {
        fun onItemSelected(subcategoryPosition: Int)
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
        HomeHolder(ItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: BaseViewHolder<*>, position: Int) {
        val home = homes[position]
        with((holder as HomeHolder).binding) {
            headerTitle.text = home.name
            // Groups with an empty name show no title row.
            headerTitle.visibility = if (home.name.isEmpty()) View.GONE else View.VISIBLE
            // A new inner adapter is made on every bind, so the rows always match this group's
            // apps.
            homeRvApps.adapter = SubCategoryAdapter(context, home.subCategory) {
                // Passes on the inner position, so the listener gets the app's place within its
                // group, not the group's place in this list.
                listener.onItemSelected(it)
            }
        }
    }

    class HomeHolder(binding: ItemHomeBinding) : BaseViewHolder<ItemHomeBinding>(binding)
}
