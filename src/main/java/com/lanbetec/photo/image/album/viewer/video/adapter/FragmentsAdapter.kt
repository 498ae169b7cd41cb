/*
 * Feeds a ViewPager2 from a list of Fragment instances added through addFragment, and returns the
 * stored instance for each page.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentsAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity){

	private val arrayList = ArrayList<Fragment>()

	override fun createFragment(position: Int) = arrayList[position]

	/**
	 * No notify call is made here, so a pager that has already read the count does not see the new
	 * page.
	 */
	fun addFragment(fragment: Fragment){
		arrayList.add(fragment)
	}
	override fun getItemCount() = arrayList.size

	fun getFragment(position: Int): Fragment = arrayList[position]

}
