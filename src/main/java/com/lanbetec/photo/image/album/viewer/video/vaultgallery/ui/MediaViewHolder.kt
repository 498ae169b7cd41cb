/*
 * Binds one media cell. It picks a placeholder icon from the file extension, loads the path with
 * Glide, and chooses an image or file layout from the view model's filterType. Drawables and the
 * extension icon map are built once per holder in init, and each bind then reads them. A tap
 * toggles selection in the view model before calling the listener passed to bind.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.Media
import com.gallerytools.commons.extensions.getTintedDrawable
import com.gallerytools.commons.extensions.hide
import com.gallerytools.commons.extensions.isVideoPath
import com.gallerytools.commons.extensions.show
import com.gallerytools.commons.extensions.getExtensionIcons
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.HashMap
import java.util.Locale

@Suppress("UNUSED_PARAMETER")
class MediaViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Resolved lazily on first use in bind. rootView.context must be a ViewModelStoreOwner, or the
     * cast throws, and the instance is the one scoped to that owner.
     */
    private val viewModel by (rootView.context as ViewModelStoreOwner).viewModel<GalleryViewModel>()

    private var folderDrawable: Drawable
    private var fileDrawable: Drawable
    private var iconByExtension: HashMap<String, Drawable> = HashMap()

    init {
        folderDrawable = getTintedDrawable(
            rootView.context.resources,
            R.drawable.ic_folder_vector, R.color.black
        )
        // Alpha runs from 0 to 255, so 180 leaves the tinted folder icon about 70 percent opaque.
        folderDrawable.alpha = 180
        fileDrawable = rootView.context.resources.getDrawable(R.drawable.ic_file_generic)

        // Replaces the empty map that the field starts with.
        iconByExtension = rootView.context.getExtensionIcons()
    }

    fun bind(media: Media, clickListener: (Media) -> Unit) {


        // A name such as "Trip.JPG" gives "jpg". A name with no dot gives the whole lowercased
        // name, which usually misses the map and falls back to fileDrawable. A null name throws
        // here.
        val extension = media.name!!.substringAfterLast(".").lowercase(Locale.getDefault())
        var icon = iconByExtension[extension] ?: fileDrawable
        val filterType = viewModel.albumSetting!!.filterType
        // For filterType 1 or 2, the extension icon is replaced by the generic image placeholder.
        if (filterType == 1 || filterType == 2) {
            icon = rootView.context.resources.getDrawable(R.drawable.image_placeholder)
        }

        val options: RequestOptions = RequestOptions()
            .placeholder(icon)
            .signature(ObjectKey(media.path))
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()

        val builder = Glide.with(rootView).load(media.path).apply(options)

        // For a filterType outside 1, 2, 4 and 5, neither branch runs. No load is started, and
        // clFile and clImage keep the visibility left by an earlier bind.
        when {
            filterType == 1 || filterType == 2 -> {
                rootView.findViewById<ConstraintLayout>(ViewIds.clFile).hide()
                rootView.findViewById<ConstraintLayout>(ViewIds.clImage).show()

                val cornerRadius =
                    rootView.resources.getDimension(R.dimen.rounded_corner_radius_big).toInt()
                // RoundedCorners runs after CenterCrop, so the corners are cut from the cropped
                // bitmap that fills the cell.
                builder.transform(
                    CenterCrop(), RoundedCorners(cornerRadius)
                )
                    .into(rootView.findViewById<ImageView>(ViewIds.imageMedia))
            }
            filterType == 5 || filterType == 4 -> {
                rootView.findViewById<ConstraintLayout>(ViewIds.clFile).show()
                rootView.findViewById<ConstraintLayout>(ViewIds.clImage).hide()

                val cornerRadius =
                    rootView.resources.getDimension(R.dimen.rounded_corner_radius_big).toInt()
                builder.transform(
                    CenterCrop(), RoundedCorners(cornerRadius)
                )
                    .into(rootView.findViewById<ImageView>(ViewIds.imageFile))

                rootView.findViewById<TextView>(ViewIds.tvFileName).text=media.name
                // The mask is set again just after this block from the selection state, so the
                // result of this hide does not last.
                rootView.findViewById<LinearLayout>(ViewIds.viewSelectMask).hide()

            }

        }


        rootView.findViewById<LinearLayout>(ViewIds.viewSelectMask).visibility =
            if (viewModel.isMediaSelected(media)) View.VISIBLE else View.GONE


        val ivPlay = rootView.findViewById<ImageView>(ViewIds.play_portrait_outline)
        // The play overlay depends only on whether the path is a video, never on filterType.
        if (isVideoPath(media.path)) {
            ivPlay.show()
        } else  {
            ivPlay.hide()
        }

        // Set on every bind, so a recycled cell toggles the media it now shows.
        itemView.setOnClickListener { onItemClick(media, clickListener, it) }

    }

    private fun onItemClick(media: Media, clickListener: (Media) -> Unit, view: View) {
        // The selection is toggled first, so a listener that rebinds this item sees the new state
        // and updates the mask.
        viewModel.toggleMediaSelection(media)
        clickListener.invoke(media)
    }
}
