package com.example.app.appcenter.fragments

import com.example.app.appcenter.fragment.HomeTabFragment

/**
 * The "HOME" page of the more-apps screen (banner slider over the home groups), which
 * HomeTabFragment shows; HomeFragment.newInstance(homes) is HomeTabFragment.newInstance(homes).
 */
typealias HomeFragment = HomeTabFragment
