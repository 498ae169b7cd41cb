/*
 * This drawer toggle prepares the navigation drawer each time it opens. It first hides the
 * keyboard from the search field, then lets the base toggle handle the opening, then refreshes the
 * drawer menu. Finally it shows the more-apps and remove-ads rows with their dividers for free
 * users and removes them otherwise. Subscription status is checked anew on every open, so a change
 * in status shows the next time the drawer opens.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.gallerytools.commons.extensions.hideKeyboard

/**
 * The view passed in must be a DrawerLayout; the cast throws ClassCastException otherwise.
 */
internal class DrawerToggle(private val activity: MainActivity, drawerLayout: View) : ActionBarDrawerToggle(activity, drawerLayout as DrawerLayout, R.string.drawer_open, R.string.drawer_close) {
    override fun onDrawerOpened(drawerView: View) {
        val mEtSearch = activity.findViewById<EditText>(ViewIds.etSearch)
        activity.hideKeyboard(mEtSearch);
        super.onDrawerOpened(drawerView)

        activity.updateDrawerMenu()
        // GONE rather than INVISIBLE is used for subscribers so the rows take no space.
        val subscriptionChecker =  SubscriptionChecker(activity)
        if (subscriptionChecker.isFreeUser()){
            activity.findViewById<LinearLayout>(ViewIds.llMoreApp).visibility = View.VISIBLE
            activity.findViewById<View>(ViewIds.dividerMoreApp).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(ViewIds.llRemoveAds).visibility = View.VISIBLE
            activity.findViewById<View>(ViewIds.dividerRemoveAd).visibility = View.VISIBLE
        }else{
            activity.findViewById<LinearLayout>(ViewIds.llMoreApp).visibility = View.GONE
            activity.findViewById<View>(ViewIds.dividerMoreApp).visibility = View.GONE
            activity.findViewById<LinearLayout>(ViewIds.llRemoveAds).visibility = View.GONE
            activity.findViewById<View>(ViewIds.dividerRemoveAd).visibility = View.GONE
        }
    }
}
