/*
 * Lists timeline story groups, one row per inner StoryContent list, showing the first item's image
 * and a label built from its index. Tapping a row reports its position to itemClick.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.binding.TimeLineStoryBinding
import com.lanbetec.photo.image.album.viewer.video.stories.StoryContent

class StoryTimelineAdapter(val context: Context,
						   private val list: ArrayList<ArrayList<StoryContent>>,
						   private val itemClick: (Int) -> Unit
	): BaseStoryAdapter<ArrayList<ArrayList<StoryContent>>>(list){

	override fun bindItemHolder(holder: BindingViewHolder<*>, i: Int) {
		val storyHolder = holder as StoryViewHolder
		val binding = storyHolder.getBinding()
		// Each group must hold at least one item, because only message[0] is read.
		val message = list[i]

		val options = Glide.with(context)
			.load(message[0].img).centerCrop()

		options.into(binding.imgMedia)

		// The index is formatted into the label_time_line_year_ago string resource.
		binding.mediumName.text = context.getString(R.string.label_time_line_year_ago,message[0].index)


		storyHolder.itemView.setOnClickListener {
			onYearClick(i)
		}
	}

	private fun onYearClick(i: Int) {
		itemClick(i)
	}

	override fun createItemHolder(parent: ViewGroup, i: Int): BindingViewHolder<*> {
		// Inflates with the adapter's context rather than the parent's.
		return StoryViewHolder(TimeLineStoryBinding.inflate(LayoutInflater.from(context), parent, false))
	}

	override fun getItemCount() = list.size

	inner class StoryViewHolder(fBinding: TimeLineStoryBinding):
		BindingViewHolder<TimeLineStoryBinding>(fBinding)


}
