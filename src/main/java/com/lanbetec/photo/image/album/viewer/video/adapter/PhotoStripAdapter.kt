/*
 * Drives a strip of Glide-loaded photo thumbnails in which empty path strings act as non-clickable
 * filler cells and the first and last cells use edgeWidth. One position at a time gets a stroke
 * background. Taps and performClickAt both go through the item view's click listener, which
 * reports the position and x offset and then moves the highlight. viewMap links positions to bound
 * views so that a cell can be tapped by position.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.binding.PortraitPhotoItemBinding
import com.gallerytools.commons.extensions.getFileKey
import java.util.HashMap

class PhotoStripAdapter(
	val context: Context,
	val photos: ArrayList<String>,
	val edgeWidth: Int,
	private val itemClick: (pos: Int, x: Int) -> Unit
	) : BaseBindingAdapter<String>(photos) {

	/**
	 * -1 means nothing is selected.
	 */
	private var selectedPosition = -1
	val viewMap = HashMap<Int, View>()
	private val selectedBackground = context.resources.getDrawable(R.drawable.stroke_background)
	private val stripeHeight = context.resources.getDimension(R.dimen.portrait_photos_stripe_height).toInt()

	override fun bindItemHolder(holder: BindingViewHolder<*>, i: Int) {
		val photoHolder = holder as PhotoViewHolder
		val binding = photoHolder.getBinding()

		val photo = photos[i]
		// Edge cells take edgeWidth and the rest take stripeHeight; with 5 photos, positions 0 and
		// 4 are edgeWidth wide and positions 1 to 3 are stripeHeight wide.
		binding.thumbnail.layoutParams.width =
			 if (i == 0 || i == (photos.size - 1)) edgeWidth else stripeHeight

		binding.thumbnail.background =
			if (photo.isNotEmpty() && i == selectedPosition)
				selectedBackground
			else null

		// The signature ties the cache entry to the file key, so a different key gets its own
		// cache entry.
		val options = RequestOptions().signature(ObjectKey(photo.getFileKey())).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
			.centerCrop()

		Glide.with(context).load(photo).apply(options).into(binding.thumbnail)

		// A recycled view may still be mapped under its old position; removing it first keeps each
		// view under a single key.
		viewMap.values.remove(photoHolder.itemView)
		if (photo.isNotEmpty()) {
			photoHolder.itemView.isClickable = true
			viewMap.put(i, photoHolder.itemView)

			photoHolder.itemView.setOnClickListener {
				itemClick.invoke(i, photoHolder.itemView.x.toInt())
				setSelectedPosition(i)
			}
		} else {
			photoHolder.itemView.isClickable = false
		}
	}

	override fun createItemHolder(parent: ViewGroup, i: Int): BindingViewHolder<*> {

		return PhotoViewHolder(
			PortraitPhotoItemBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
		)
	}

	override fun getItemCount() = photos.size

	inner class PhotoViewHolder(fBinding: PortraitPhotoItemBinding):
		BindingViewHolder<PortraitPhotoItemBinding>(fBinding)

	fun getSelectedPosition(): Int {
		return selectedPosition
	}

	fun performClickAt(i: Int) {
		val view = viewMap[i] ?: return
		view.performClick()
	}

	/**
	 * Rebinds everything only on an actual change, which moves the stroke from the old cell to the
	 * new one.
	 */
	fun setSelectedPosition(i: Int) {
		if(selectedPosition != i){
			selectedPosition = i
			notifyDataSetChanged()
		}
	}

}
