/*
 * Forwards RecyclerView's holder creation and binding to two abstract hooks that subclasses
 * implement, and drops bind calls that carry a negative position; subclasses also supply
 * getItemCount.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<T>(private val mList: List<T>)
    : RecyclerView.Adapter<BindingViewHolder<*>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<*>, i: Int) {
        if (i < 0) return
        bindItemHolder(holder, i)
    }

    /**
     * The second argument is the view type, passed unchanged to createItemHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): BindingViewHolder<*> {
        return createItemHolder(parent, i)
    }

    abstract fun createItemHolder(parent: ViewGroup, i: Int): BindingViewHolder<*>

    abstract fun bindItemHolder(holder: BindingViewHolder<*>, position: Int)

}
