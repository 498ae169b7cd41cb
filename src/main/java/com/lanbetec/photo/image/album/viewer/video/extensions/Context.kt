/*
 * Gives screens the app settings from any context: all but preferences() lead to the config
 * getter, which hands Config.newInstance the application context, not the caller's.
 */
package com.lanbetec.photo.image.album.viewer.video.extensions

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.helpers.Config
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.DuplicatePreferences

val Context.config: Config get() = Config.newInstance(applicationContext)

// Other names the screens use for the same settings.

fun Context.config(): Config = config

/**
 * The property config already takes the JVM name getConfig, so this function needs another one.
 */
@JvmName("getConfigAlias")
fun Context.getConfig(): Config = config

fun Context.appConfig(): Config = config

/**
 * Without its own JVM name this would clash with Context.appConfig(), which compiles to the same
 * static signature.
 */
@JvmName("appConfigOf")
fun appConfig(context: Context): Config = context.config

// The key-value part of the settings (put, putInt, putLong, putValue).

val Context.prefs: Config get() = config

val Context.keyValueStore: Config get() = config

val Context.subscriptionPrefs: Config get() = config

val Context.prefsHelper: Config get() = config

fun Context.getAppPreferences(): Config = config

fun Context.excludedFolders(): MutableSet<String> = config.excludedFolders

fun Context.hiddenFolders(): MutableSet<String> = config.includedFolders

fun Context.preferences(): DuplicatePreferences = DuplicatePreferences(this)
