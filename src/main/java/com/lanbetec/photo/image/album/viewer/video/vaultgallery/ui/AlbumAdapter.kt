/*
 * Shows AlbumItem rows from the public albums list, inflating item_album for every view type, and
 * passes a tapped row's album to the clickListener given at construction.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.AlbumItem

@Suppress("UNUSED_PARAMETER")
class AlbumAdapter(private val clickListener: (AlbumItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers change this list directly and the adapter is not told, so they must call a notify
     * method afterwards.
     */
    val albums: MutableList<AlbumItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AlbumViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_album,
                parent,
                false
            )
        )

    }

    override fun getItemCount() = albums.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This cast always holds because onCreateViewHolder builds only AlbumViewHolder, whatever
        // the viewType.
        val concreteHolder = viewHolder as AlbumViewHolder
        val album = albums[position]
        concreteHolder.bind(album)

        // Set again on each bind, so a recycled row reports the album it now shows.
        viewHolder.itemView.setOnClickListener {
            onAlbumClicked(album, it)
        }
    }

    private fun onAlbumClicked(album: AlbumItem, view: View) {
        clickListener.invoke(album)
    }


}
