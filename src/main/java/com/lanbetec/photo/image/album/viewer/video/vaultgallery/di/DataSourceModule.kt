/*
 * Registers one shared LocalMediaRepository, built with the Android context given to Koin, as the
 * AlbumRepository that Koin injects.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.di

import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.AlbumRepository
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.LocalMediaRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val repoModule = module{
    single<AlbumRepository> { LocalMediaRepository(androidContext()) }
}
