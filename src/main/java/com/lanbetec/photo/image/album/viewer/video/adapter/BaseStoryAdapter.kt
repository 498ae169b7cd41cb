/*
 * Uses the same creation and binding hand-off as BaseBindingAdapter, here for adapters built over
 * a list of StoryContent groups; subclasses cast the generic holder back to their own holder type.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.stories.StoryContent

abstract class BaseStoryAdapter<T>(mList: ArrayList<ArrayList<StoryContent>>)
    : RecyclerView.Adapter<BindingViewHolder<*>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<*>, i: Int) {
        // Negative positions are dropped before they reach bindItemHolder.
        if (i < 0) return
        bindItemHolder(holder, i)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BindingViewHolder<*> {
        return createItemHolder(parent, i)
    }

    abstract fun createItemHolder(parent: ViewGroup, i: Int): BindingViewHolder<*>

    abstract fun bindItemHolder(holder: BindingViewHolder<*>, position: Int)
}
