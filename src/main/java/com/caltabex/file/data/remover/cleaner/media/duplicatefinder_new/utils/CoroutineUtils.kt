package com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils

import com.lanbetec.photo.image.album.viewer.video.utilities.runWithCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/** State of a duplicate scan. */
enum class Status { PENDING, RUNNING, FINISHED }

/** A scope on the main thread, for view updates from background work. */
fun uiScope(): CoroutineScope = CoroutineScope(Dispatchers.Main)

/** [before] on the main thread, [task] on a background thread, then [after] on the main thread. */
fun runInBackground(before: () -> Unit, task: () -> Unit, after: () -> Unit): Job =
    runWithCallbacks(before, task, after)

/**
 * Another name for runInBackground, with the same order: before on the main thread, task in the
 * background, then after.
 */
fun executeAsyncTask(before: () -> Unit, task: () -> Unit, after: () -> Unit): Job =
    runInBackground(before, task, after)
