/*
 * Shows a home tab with a banner slider of subcategories that have a banner image, above a list of
 * the Home entries passed in through arguments. initViews first copies the Home list from the
 * argument bundle, then tints the slider's icon and download button with the theme color if one is
 * set, then derives the banner subcategories from that list, so the copy must come first. The
 * download button shares the app link of the banner on the slider's current page.
 */
package com.example.app.appcenter.fragment

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.app.appcenter.ThemeColor
import com.example.app.appcenter.adapter.AppListAdapter
import com.example.app.appcenter.adapter.BannerSliderAdapter
import com.example.app.appcenter.databinding.FragmentHomeBinding
import com.example.app.appcenter.utils.AppCenterShareHelper
import com.example.app.appcenter.model.Home
import com.example.app.appcenter.model.SubCategory
import com.example.app.base.helper.BaseBindingFragment

class HomeTabFragment : BaseBindingFragment<FragmentHomeBinding>() {

    /**
     * Bundle key that is shared by newInstance and initViews.
     */
    private val argHomeApps = "arg_home_apps"
    private val homes = arrayListOf<Home>()
    private val subCategories = arrayListOf<SubCategory>()

    companion object {
        fun newInstance(homes: ArrayList<Home>): HomeTabFragment {
            return HomeTabFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(argHomeApps, homes)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun initViews() {
        super.initViews()
        val extras = arguments
        if (extras != null) {
            val homeApps = extras.getParcelableArrayList<Home>(argHomeApps)
            if (homeApps != null) {
                // Clears the list before refilling it, so a repeated initViews call does not
                // duplicate entries; if the argument is missing, the earlier contents stay.
                homes.removeAll(homes)
                homes.addAll(homeApps)
            }
        }
        // With no theme color, the icon and button keep their layout colors.
        ThemeColor.getColor()?.let {
            binding.sliderCardView.icon.setColorFilter(
                it,
                PorterDuff.Mode.SRC_IN
            )
            binding.sliderCardView.homeDownload.setBackgroundColor(it)
        }
        subCategories.removeAll(subCategories)
        subCategories.addAll(collectBannerSubCategories())
        binding.sliderCardView.slider.setSliderAdapter(
            BannerSliderAdapter(
                hostActivity,
                subCategories
            )
        )
        binding.homeList.adapter = AppListAdapter(
            hostActivity,
            homes,
            CardClickListener()
        )
    }

    /**
     * Keeps the order of homes and of each home's subcategories; for example, two homes that each
     * hold one bannered and one unbannered subcategory yield two entries.
     */
    private fun collectBannerSubCategories(): ArrayList<SubCategory> {
        val bannerSubCategories = arrayListOf<SubCategory>()
        for (home in homes) {
            for (subCategory in home.subCategory) {
                if (subCategory.bannerImage.isNotEmpty()) {
                    bannerSubCategories.add(subCategory)
                }
            }
        }
        return bannerSubCategories
    }

    override fun initListeners() {
        super.initListeners()
        setClickListeners(binding.sliderCardView.homeDownload)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // The empty check keeps the index lookup from running when there is no banner; the
        // slider's page position matches the index in subCategories because the slider adapter was
        // built from that same list.
        if (v == binding.sliderCardView.homeDownload && subCategories.isNotEmpty()) {
            AppCenterShareHelper.share(
                hostActivity,
                subCategories[binding.sliderCardView.slider.currentPagePosition].appLink
            )
        }
    }

    // Item selections in the home list are ignored on this tab.
    private class CardClickListener : AppListAdapter.OnAppClickListener {
        override fun onItemSelected(subcategoryPosition: Int) {
        }
    }
}
