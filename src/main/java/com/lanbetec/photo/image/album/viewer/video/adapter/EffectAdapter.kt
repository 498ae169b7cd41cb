/*
 * Shows one row per effect string and keeps one selected index. The first row stands for "no
 * effect", and every other row loads its image through Glide. On bind, the selected row gets a
 * highlight background. Tapping a row stores its position as the new selection, tells the
 * registered listener, and then rebinds every row so the highlight moves.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.binding.ImageEditOverlayRowBinding

/**
 * selectedIndex starts as given; a value that matches no position, such as -1, leaves every row
 * unhighlighted until the first tap.
 */
class EffectAdapter(
    private val context: Context,
    private val effects: ArrayList<String>,
    private var selectedIndex: Int
) :
    BaseBindingAdapter<String>(effects) {


    private var clickListener: OnEffectSelectedListener? = null

    inner class EffectViewHolder(fBinding: ImageEditOverlayRowBinding) :
        BindingViewHolder<ImageEditOverlayRowBinding>(fBinding)

    override fun bindItemHolder(holder: BindingViewHolder<*>, position: Int) {
        val effectViewHolder: EffectViewHolder = holder as EffectViewHolder
        val binding: ImageEditOverlayRowBinding = effectViewHolder.getBinding()
        val effect: String = effects[position]
        /**
         * Row 0 never loads effects[0] and always shows the fixed no-effect drawable, so the
         * list's first entry only holds that slot.
         */
        if (position == 0) {
            binding.ivBg.setImageResource(
                R.drawable.ic_no_effect
            )
        } else {
            Glide.with(binding.ivBg)
                .load(effects[position])
                .into(binding.ivBg)
        }
        if (position == getSelectedIndex()) {
            binding.ivBg.setBackgroundResource(R.drawable.image_edit_select_effect_background)
        } else {
            binding.ivBg.setBackgroundResource(R.drawable.image_edit_unselect_effect_background)
        }

        /**
         * Captures the position bound now; each click triggers a full rebind, so every row gets a
         * fresh listener with its current position.
         */
        holder.itemView.setOnClickListener { view -> onEffectClick(this, position, view) }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun onEffectClick(effectAdapter: EffectAdapter, i: Int, view: View?) {
        // The selection is updated before the listener runs, so a callback reading
        // getSelectedIndex sees the new value. The full refresh comes last, to clear the old
        // highlight and draw the new one.
        effectAdapter.selectedIndex = i
        effectAdapter.clickListener?.onEffectSelected(i)
        effectAdapter.notifyDataSetChanged()
    }


    fun getSelectedIndex(): Int {
        return selectedIndex
    }


    fun setOnEffectSelectedListener(eventListener: OnEffectSelectedListener) {
        this.clickListener = eventListener
    }

    interface OnEffectSelectedListener {
        fun onEffectSelected(position: Int)
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val binding = ImageEditOverlayRowBinding.inflate(LayoutInflater.from(context), parent, false)
        return EffectViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return effects.size
    }
}
