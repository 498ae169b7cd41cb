/*
 * Shows each interval string in a one-line platform row and, on a tap, parses it and passes the
 * number to controls.onSortChanged. The strings must be plain integers, such as "5", which gives
 * 5; toInt throws on anything else.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.dao.SlideshowControls

/** The slideshow interval choices (seconds); a tap hands the chosen interval to [controls]. */
class SlideshowIntervalAdapter(
    private val intervals: ArrayList<String>,
    private val controls: SlideshowControls
) : RecyclerView.Adapter<SlideshowIntervalAdapter.Holder>() {

    /**
     * The holder is the inflated TextView itself; onCreateViewHolder casts to TextView because
     * simple_list_item_1's root is one.
     */
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun getItemCount() = intervals.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = intervals[position]
        // Position is captured at bind; nothing here changes the list, so it stays valid for the
        // tap.
        holder.text.setOnClickListener { controls.onSortChanged(intervals[position].toInt()) }
    }
}
