/*
 * Shows Media items in a RecyclerView: each row is inflated from item_media and bound through
 * MediaViewHolder, which gets the one click callback shared by all rows.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.Media

class MediaAdapter2(
    private val clickListener: (Media) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Media> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media, parent, false)
        return MediaViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView keeps position below getItemCount, which reads this same items list, so the
        // index stays in range while items is unchanged.
        val media = items[position]
        (holder as MediaViewHolder).bind(media, clickListener)
    }

    override fun getItemCount(): Int = items.size
}
