/*
 * Shows one row per BookmarkItem with its title and URL, and routes row taps to a
 * LinkClickListener. BaseBindingAdapter calls createItemHolder to inflate BookmarkItemBinding rows
 * and bindItemHolder to fill them. The count is read from mData, so changes to that list appear
 * only after a notify call.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.jdrodi.ui.DebouncedClickListener
import com.lanbetec.photo.image.album.viewer.video.binding.BookmarkItemBinding
import com.lanbetec.photo.image.album.viewer.video.dao.LinkClickListener
import com.lanbetec.photo.image.album.viewer.video.models.BookmarkItem

class BookmarkAdapter(
    private val context: Context,
    val mData: ArrayList<BookmarkItem>,
    private val onBookmarkClick: LinkClickListener
) :
    BaseBindingAdapter<BookmarkItem>(mData) {

    override fun bindItemHolder(holder: BindingViewHolder<*>, position: Int) {
        // The cast holds because createItemHolder only builds BookmarkViewHolder.
        val bookmarkHolder = holder as BookmarkViewHolder
        val binding = bookmarkHolder.getBinding()
        val bookmarkItem = mData[position]

        binding.title.text = mData[position].title
        binding.url.text = mData[position].url

        // Tapping a row passes that row's URL to deleteByPath on the listener, looked up by the
        // position captured when the row was bound.
        bookmarkHolder.itemView.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(view: View) {
                onBookmarkClick.deleteByPath(mData[position].url)

            }
        })
    }

    override fun createItemHolder(parent: ViewGroup, i: Int): BindingViewHolder<*> {
        return BookmarkViewHolder(
            BookmarkItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = mData.size

    inner class BookmarkViewHolder(fBinding: BookmarkItemBinding) :
        BindingViewHolder<BookmarkItemBinding>(fBinding)

}
