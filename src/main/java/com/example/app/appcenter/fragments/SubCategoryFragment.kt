package com.example.app.appcenter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.app.appcenter.adapter.SubCategoryAdapter
import com.example.app.appcenter.databinding.FragmentSubCategoryBinding
import com.example.app.appcenter.model.SubCategory
import com.example.app.base.helper.BaseBindingFragment

/**
 * One category page of the more-apps screen: the list of the category's apps.
 */
class SubCategoryFragment : BaseBindingFragment<FragmentSubCategoryBinding>() {

    private val subCategories = arrayListOf<SubCategory>()

    companion object {
        private const val ARG_SUB_CATEGORIES = "arg_sub_categories"

        // The apps travel in the arguments bundle so they survive the fragment being recreated by
        // the system.
        fun newInstance(subCategories: ArrayList<SubCategory>): SubCategoryFragment {
            return SubCategoryFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_SUB_CATEGORIES, subCategories)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentSubCategoryBinding.inflate(inflater, container, false)

    override fun initViews() {
        super.initViews()
        // Cleared first so that a repeated call replaces the apps instead of adding them twice.
        subCategories.clear()
        // Without arguments, or without this key, the list stays empty and the adapter shows no
        // apps.
        arguments?.getParcelableArrayList<SubCategory>(ARG_SUB_CATEGORIES)?.let {
            subCategories.addAll(it)
        }
        binding.rvList.adapter = SubCategoryAdapter(hostActivity, subCategories)
    }
}
