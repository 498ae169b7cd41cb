/*
 * RecyclerView adapter base that takes its item count from the given list and hands holder
 * creation and binding to subclasses.
 */
package com.example.app.base.helper

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerAdapter<T>(private val mList: List<T>) : RecyclerView.Adapter<BaseViewHolder<*>>() {


    abstract fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>

    abstract fun bindItem(holder: BaseViewHolder<*>, position: Int)


    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // Negative positions such as RecyclerView.NO_POSITION (-1) are skipped and never passed to
        // bindItem.
        if (position >= 0) bindItem(holder, position)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return createHolder(parent, viewType)
    }



}
