/*
 * ViewHolder that keeps its binding and uses the binding's root as the item view.
 */
package com.example.app.base.helper

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseViewHolder<VB: ViewBinding>(fBinding: VB) : RecyclerView.ViewHolder(fBinding.root) {

    val binding = fBinding

    }
