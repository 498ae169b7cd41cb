/*
 * Binds one AlbumItem into a list row, filling in its image, display name and media count. The
 * row's look depends on albumSetting.filterType, read from a GalleryViewModel resolved through the
 * row's context. Types 1 and 2 load the album cover through Glide, and types 4 and 5 show a fixed
 * folder drawable. For any other type the image view is not touched. Every branch sets the name,
 * showing the camera roll string when the name is the ALL_MEDIA_ALBUM_NAME marker, and also sets
 * the count.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.AlbumItem
import com.gallerytools.commons.extensions.getTintedDrawable
import org.koin.androidx.viewmodel.ext.android.viewModel

class AlbumViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

      init {
        rootView.context.resources.getTintedDrawable(R.drawable.ic_folder_vector, R.color.black)
      }

      /**
       * Resolved lazily on the first bind. The row's context must be a ViewModelStoreOwner, or the
       * cast throws; Koin then returns the instance scoped to that owner.
       */
      private val viewModel: GalleryViewModel by (rootView.context as ViewModelStoreOwner).viewModel()

      fun bind(album: AlbumItem) {
          // Built again on every bind; lock() makes the options read-only once they are
          // configured.
          val options = RequestOptions()
              .placeholder(R.drawable.image_placeholder)
              .diskCacheStrategy(DiskCacheStrategy.ALL)
              .apply { lock() }

          // Filter types 1 and 2 show the album cover, 4 and 5 a folder icon
          if (viewModel.albumSetting!!.filterType == 1 ||
              viewModel.albumSetting!!.filterType == 2) {

              // Centre-crop runs before the rounded corners, so the corners are cut from the
              // cropped image; toInt truncates the radius, so 12.6 px becomes 12.
              Glide.with(rootView)
                  .load(album.coverImagePath)
                  .apply(options)
                  .transform(
                      CenterCrop(),
                      RoundedCorners(rootView.resources.getDimension(R.dimen.rounded_corner_radius_big).toInt())
                  )
                  .into(rootView.findViewById<ImageView>(R.id.imageView))
             // An album whose name is the literal ALL_MEDIA_ALBUM_NAME is shown with the localized
             // camera roll label instead of its own name.
             rootView.findViewById<TextView>(R.id.textAlbumName).text = if (album.name == "ALL_MEDIA_ALBUM_NAME") {
              rootView.context.getString(R.string.camera_roll)
             } else {
              album.name
             }
             // The count is the size of album.media, so an album holding 3 items shows "3".
             rootView.findViewById<TextView>(R.id.textMediaCount).text = "${album.media.size}"

          }
          else if (viewModel.albumSetting!!.filterType == 5 ||
              viewModel.albumSetting!!.filterType == 4){
              // The cover path is ignored here, so every album gets the same folder drawable.
              rootView.findViewById<ImageView>(R.id.imageView).setImageDrawable(rootView.context.resources.getDrawable(R.drawable.ic_gallery_folder))

              rootView.findViewById<TextView>(R.id.textAlbumName).text = if (album.name == "ALL_MEDIA_ALBUM_NAME") {
                  rootView.context.getString(R.string.camera_roll)
              } else {
                  album.name
              }
              rootView.findViewById<TextView>(R.id.textMediaCount).text = "${album.media.size}"

          }
          else {
              // Only the text fields are set for other filter types, and the image view keeps
              // whatever it already shows.
              rootView.findViewById<TextView>(R.id.textAlbumName).text = if (album.name == "ALL_MEDIA_ALBUM_NAME") {
                  rootView.context.getString(R.string.camera_roll)
              } else {
                  album.name
              }
              rootView.findViewById<TextView>(R.id.textMediaCount).text = "${album.media.size}"
          }


      }

}
