package com.lanbetec.photo.image.album.viewer.video.vaultgallery.di

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/** Starts Koin with the vault picker's modules; a new application (as each test makes) replaces the last. */
fun startVaultGalleryKoin(app: Application) {
    // startKoin throws while Koin is already running; stopKoin does nothing when it is not.
    stopKoin()
    startKoin {
        androidContext(app)
        modules(listOf(appModule, viewModelModule, repoModule))
    }
}
