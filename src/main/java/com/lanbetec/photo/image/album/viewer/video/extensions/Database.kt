/*
 * Reaches the app's two databases from any context: galleryDB and vaultDatabase get their instance
 * through getInstance with the application context, and each DAO property asks its database for
 * that DAO on every read. The gallery database serves media, folders, hidden folders and the fake
 * vault's media; the vault database serves notes and hidden files.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.dao.DirectoryDao
import com.lanbetec.photo.image.album.viewer.video.dao.FakeHideFilesDao
import com.lanbetec.photo.image.album.viewer.video.dao.FakeVaultDao
import com.lanbetec.photo.image.album.viewer.video.dao.FakeVaultMediumDao
import com.lanbetec.photo.image.album.viewer.video.dao.HiddenDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.dao.HiddenFolderDao
import com.lanbetec.photo.image.album.viewer.video.dao.HideFilesDao
import com.lanbetec.photo.image.album.viewer.video.dao.MediumDao
import com.lanbetec.photo.image.album.viewer.video.dao.NoteDao2
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.database.VaultDatabase

/**
 * The application context is passed, so the activity or service that asks is not the context
 * handed to the database.
 */
val Context.galleryDB: GalleryDatabase get() = GalleryDatabase.getInstance(applicationContext)

val Context.mediaDB: MediumDao get() = galleryDB.mediumDao()

val Context.directoryDao: DirectoryDao get() = galleryDB.directoryDao()

/** The photo folders (photoDirectories). */
val Context.photoDirectoryDao: HiddenFolderDao get() = galleryDB.hiddenFolderDao()

/** The video folders (videoDirectories). */
val Context.videoDirectoryDao: FakeVaultDao get() = galleryDB.fakeVaultDao()

val Context.hiddenDirectoryDao: HiddenDirectoryDao get() = galleryDB.hiddenDirectoryDao()

val Context.fakeVaultMediumDao: FakeVaultMediumDao get() = galleryDB.fakeVaultMediumDao()

/**
 * This is a separate database from galleryDB; the three properties below read from it, not from
 * the gallery one.
 */
val Context.vaultDatabase: VaultDatabase get() = VaultDatabase.getInstance(applicationContext)

val Context.notesDao: NoteDao2 get() = vaultDatabase.noteDao()

val Context.hiddenFilesDao: HideFilesDao get() = vaultDatabase.hideFilesDao()

val Context.fakeHiddenFilesDao: FakeHideFilesDao get() = vaultDatabase.fakeHideFilesDao()
