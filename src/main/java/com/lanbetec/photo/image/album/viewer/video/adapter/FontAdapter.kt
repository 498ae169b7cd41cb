/*
 * Lists font files by path and draws the word "Hello" in each file's typeface. Taps on that text
 * are reported to one registered listener by position. On every bind, each row is resized to a
 * fixed share of the screen height, and its typeface is loaded again from the file.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanbetec.photo.image.album.viewer.video.binding.ItemFontListBinding

class FontAdapter(
    private val context: Context,
    private val items3: ArrayList<String>
) :
    BaseBindingAdapter<String>(items3) {

    private var clickListener: OnItemClickListener? = null

    inner class FontViewHolder(fBinding: ItemFontListBinding) :
        BindingViewHolder<ItemFontListBinding>(fBinding)

    override fun bindItemHolder(holder: BindingViewHolder<*>, position: Int) {
        val fontViewHolder: FontViewHolder = holder as FontViewHolder
        val binding: ItemFontListBinding = fontViewHolder.getBinding()
        val font: String = items3[position]

        /**
         * Only the text view is clickable, so taps elsewhere in the row report nothing. With no
         * listener set, taps are ignored.
         */
        binding.tvFontName.setOnClickListener { view ->
            onItemClicked(this, position, view) }

        /**
         * Sets the row height to 9% of the screen height whatever the inflated layout says; for
         * example, 2000 px gives 180 px.
         */
        val heightInPixels = (context.resources.displayMetrics.heightPixels * 0.09).toInt()
        fontViewHolder.itemView.layoutParams.height = heightInPixels

        val myFont = Typeface.createFromFile(items3[position])

        binding.tvFontName.text = "Hello"
        binding.tvFontName.typeface = myFont
    }

    private fun onItemClicked(fontAdapter: FontAdapter, i: Int, view: View?) {
        fontAdapter.notifyListener(i)
    }

    private fun notifyListener(i: Int) {
        clickListener?.onItemClick(i)
    }

    fun setOnItemClickListener(eventListener: OnItemClickListener) {
        this.clickListener = eventListener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val binding = ItemFontListBinding.inflate(LayoutInflater.from(context), parent, false)
        return FontViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items3.size
    }
}
