/*
 * Keeps pager pages and their tab titles in two parallel lists, so a position indexes both the
 * same way; the pager shows only pages already added through addFragment.
 */
package com.example.app.appcenter.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MoreAppsPagerAdapter(
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(
    fragmentManager
) {
    private val fragments: MutableList<Fragment> = ArrayList()
    private val titles: MutableList<String> = ArrayList()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles.get(position)
    }

    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    /**
     * The fragment and title are appended together so the two lists stay the same length and
     * aligned.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}
