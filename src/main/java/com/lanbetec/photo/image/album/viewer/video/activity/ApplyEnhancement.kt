/*
 * Adds an optional exposure step to a filter group and applies the group to a GPUImage. Then, on
 * the main thread, it renders the result into mainBitmap and shows it.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.widget.ImageView
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun ImageEditActivity.applyEnhancement(filterGroup: GPUImageFilterGroup, gpuImage: GPUImage) {
    // At zero progress no exposure filter is added. Otherwise the caller's group is changed in
    // place, so reusing the same group adds another exposure filter.
    if (enhanceProgress != 0) {
        val exposureFilter = GPUImageExposureFilter().apply {
            setExposure(enhanceValue)
        }
        filterGroup.addFilter(exposureFilter)
    }
    gpuImage.setFilter(filterGroup)
    GlobalScope.launch(Dispatchers.Main) {
        dismissProgress()
        val image = gpuImage.bitmapWithFilterApplied
        mainBitmap = image
        findViewById<ImageView>(ViewIds.img_main).invalidate()
        findViewById<ImageView>(ViewIds.img_main).setImageBitmap(null)
        findViewById<ImageView>(ViewIds.img_main).setImageBitmap(mainBitmap)
    }
}
