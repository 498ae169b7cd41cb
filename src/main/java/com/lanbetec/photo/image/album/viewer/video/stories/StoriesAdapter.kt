/*
 * Gives ViewPager2 one StoriesSetFragment for each inner list of stories, and every fragment gets
 * the styling passed in at construction.
 */
package com.lanbetec.photo.image.album.viewer.video.stories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class StoriesAdapter(activity: FragmentActivity, private val styling: StoriesSetView.Styling) :
    FragmentStateAdapter(activity) {

    private var stories: List<List<StoryContent>> = listOf()

    override fun getItemCount(): Int {
        return stories.size
    }

    override fun createFragment(position: Int): Fragment {
        return StoriesSetFragment.newInstance(stories[position], styling)
    }

    fun setStories(value: List<List<StoryContent>>) {
        this.stories = value
        // The whole list is swapped with no diffing, so a full data change is reported.
        notifyDataSetChanged()
    }
}
