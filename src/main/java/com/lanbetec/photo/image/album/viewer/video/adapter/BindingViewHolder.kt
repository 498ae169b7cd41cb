/*
 * Holds a ViewBinding, uses its root as the item view and returns the binding typed through
 * getBinding.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<VB: ViewBinding>(private val fBinding: VB)
    : RecyclerView.ViewHolder(fBinding.root) {

    fun getBinding(): VB {
        return fBinding
    }
}
