/*
 * Makes section headers span the full grid width and every other position take one column. With a
 * null adapter, every position takes one column.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import androidx.recyclerview.widget.GridLayoutManager
import com.lanbetec.photo.image.album.viewer.video.adapter.MediaAdapter
import com.gallerytools.commons.views.MyGridLayoutManager

class MediaSpanSizeLookup(private val adapter: MediaAdapter?, private val manager: MyGridLayoutManager) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (adapter?.isSectionHeader(position) == true) {
            manager.spanCount
        } else {
            1
        }
    }
}
