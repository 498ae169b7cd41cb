/*
 * Pages through a list of media items, building a PhotoFragment for each position. Live fragments
 * are kept in a map keyed by position so callers can reach them. Each fragment gets the medium and
 * the current init flag as arguments, and the listener is assigned directly on the instance. Saved
 * fragment states are dropped and restore errors are swallowed.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.lanbetec.photo.image.album.viewer.video.fragment.BaseMediaFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.PhotoFragment
import com.lanbetec.photo.image.album.viewer.video.models.Medium

import java.util.HashMap

class MediaPagerAdapter(private val activity: BaseMediaFragment.Listener, fm: FragmentManager, private val media: List<Medium>) : FragmentStatePagerAdapter(fm) {

    /**
     * Holds only the pages between instantiateItem and destroyItem; getCachedFragment returns null
     * for any other position.
     */
    private val fragments = HashMap<Int, BaseMediaFragment>()
    private var shouldInitFragment = true

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // A position missing from the map is not passed to the superclass, so only cached pages
        // are torn down.
        if (fragments.containsKey(position)) {
            fragments.remove(position)
            super.destroyItem(container, position, any)
        }
    }

    override fun getCount() = media.size

    /**
     * POSITION_NONE makes every page be recreated on notifyDataSetChanged, so a changed list or
     * init flag reaches new fragments.
     */
    override fun getItemPosition(item: Any) = POSITION_NONE


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as BaseMediaFragment
        fragments[position] = fragment
        return fragment
    }





    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {
        try {
            super.restoreState(parcelable, loader)
        } catch (e: Exception) {
            // A failed restore is logged and not rethrown.
            e.printStackTrace()
        }
    }


    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as Bundle?
        bundle?.putParcelableArray("states", null) // drop the saved fragment states
        return bundle
    }

    override fun getItem(position: Int): Fragment {
        val medium = media[position]

        val bundle = Bundle().apply {
            putSerializable("medium", medium)
            // The flag is read when the fragment is built, so setShouldInitFragment affects only
            // fragments created after it.
            putBoolean("should_init_fragment", shouldInitFragment)
        }

        return PhotoFragment().apply {
            arguments = bundle
            listener = this@MediaPagerAdapter.activity
        }
    }

    fun getCachedFragment(position: Int) = fragments[position]

    fun setShouldInitFragment(shouldInitFragment: Boolean) {
        this.shouldInitFragment = shouldInitFragment
    }
}
