/*
 * Feeds the home banner slider one page for each entry in the list it is given. Each page loads
 * the entry's banner image with Glide, showing a banner placeholder until it arrives. A tap on the
 * page opens the entry's link through AppCenterShareHelper.
 */
package com.example.app.appcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.example.app.appcenter.R
import com.example.app.appcenter.databinding.ItemBannerSliderBinding
import com.example.app.appcenter.model.SubCategory
import com.example.app.appcenter.utils.AppCenterShareHelper
import com.smarteist.autoimageslider.SliderViewAdapter

/**
 * One slider page per app banner; a tap opens the app's link.
 */
class BannerSliderAdapter(
    private val context: Context,
    private val subCategories: List<SubCategory>
) : SliderViewAdapter<BannerSliderAdapter.BannerHolder>() {

    /**
     * An empty list gives a slider with no pages.
     */
    override fun getCount(): Int = subCategories.size

    override fun onCreateViewHolder(parent: ViewGroup): BannerHolder =
        BannerHolder(ItemBannerSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(viewHolder: BannerHolder, position: Int) {
        val subCategory = subCategories[position]
        with(viewHolder.binding) {
            Glide.with(ivAutoImageSlider).load(subCategory.bannerImage)
                .placeholder(R.drawable.thumb_banner).into(ivAutoImageSlider)
            // The listener captures this position's entry, so a reused page gets a fresh listener
            // on each bind.
            root.setOnClickListener { AppCenterShareHelper.openLink(context, subCategory.appLink) }
        }
    }

    /**
     * Keeps the binding so that onBindViewHolder reaches the image without a lookup.
     */
    class BannerHolder(val binding: ItemBannerSliderBinding) : SliderViewAdapter.ViewHolder(binding.root)
}
