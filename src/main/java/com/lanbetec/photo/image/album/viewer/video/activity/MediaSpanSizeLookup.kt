/*
 * Makes section headers fill a whole grid row and every other cell take one span; with a null
 * adapter, every cell takes one.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.lanbetec.photo.image.album.viewer.video.adapter.MediaAdapter
import com.gallerytools.commons.views.MyGridLayoutManager

class MediaSpanSizeLookup(private val adapter: MediaAdapter?, private val manager: MyGridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
  override fun getSpanSize(position: Int) = if (adapter?.isSectionHeader(position) == true) manager.spanCount else 1
}
