/*
 * Binds each Medium of a caller-owned list to a grid cell by position. Binding works out the path
 * to load, shows or hides the play mark, loads the thumbnail with Glide and passes taps and long
 * presses to the two callbacks. Nothing here changes the list, so after changing it the caller has
 * to notify the adapter itself.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.extensions.recycleBinPath
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.gallerytools.commons.extensions.beVisibleIf
import java.io.File

/**
 * The recycle bin's photo grid (TrashImageActivity): one thumbnail a medium, a play mark on
 * videos. A stored "recycle_bin/..." path is shown from the file under the recycle bin.
 */
class MediaAdapter2(
    private val activity: Activity,
    private val media: ArrayList<Medium>,
    private val onItemClick: (Medium) -> Unit,
    private val onLongPress: (Medium) -> Unit
) : RecyclerView.Adapter<MediaAdapter2.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.photo_item_grid, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val medium = media[position]
        /**
         * Only the prefix is cut: "recycle_bin/a.jpg" becomes "/a.jpg", which File joins under
         * recycleBinPath as <bin>/a.jpg; any other path is loaded as stored.
         */
        val path = if (medium.path.startsWith("recycle_bin")) {
            File(activity.recycleBinPath, medium.path.removePrefix("recycle_bin")).path
        } else medium.path
        /**
         * The mark's image and visibility are set on every bind because a recycled cell still
         * carries the previous medium's state.
         */
        holder.itemView.findViewById<ImageView>(ViewIds.play_portrait_outline).apply {
            setImageResource(R.drawable.ic_play_outline_vector)
            beVisibleIf(medium.isVideo)
        }
        Glide.with(activity).load(path).centerCrop()
            .into(holder.itemView.findViewById(ViewIds.medium_thumbnail))
        /**
         * Listeners are replaced on each bind so a recycled cell reports the medium it shows now.
         */
        holder.itemView.setOnClickListener { onItemClick(medium) }
        holder.itemView.setOnLongClickListener {
            // Returning true consumes the long press, so no click follows it.
            onLongPress(medium)
            true
        }
    }

    override fun getItemCount() = media.size
}
