/*
 * Declares Koin modules: appModule is empty, and viewModelModule supplies GalleryViewModel through
 * Koin's viewModel definition.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.di

import com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui.GalleryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {

}
val viewModelModule = module {
    viewModel{ GalleryViewModel() }
}
