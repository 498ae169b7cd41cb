package com.lanbetec.photo.image.album.viewer.video.utilities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Work in three steps: before it on the main thread, the work itself on a background thread,
// after it on the main thread again.

private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/**
 * SupervisorJob keeps one failing task from cancelling the others started on the same scope.
 */
private val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

/** A scope for work off the main thread that no screen owns. */
fun getBackgroundScope(): CoroutineScope = backgroundScope

/**
 * Runs [preProcess] on the main thread, then [process] on a background thread, then
 * [postProcess] on the main thread once [process] has returned.
 */
fun runWithCallbacks(preProcess: () -> Unit, process: () -> Unit, postProcess: () -> Unit): Job =
    mainScope.launch {
        preProcess()
        // Suspends without blocking the main thread, so postProcess runs only after process
        // returns. If process throws, postProcess is never called.
        withContext(Dispatchers.IO) { process() }
        postProcess()
    }

/** Another name for [runWithCallbacks]. */
fun executeAsync(onPreExecute: () -> Unit, onBackground: () -> Unit, onComplete: () -> Unit): Job =
    runWithCallbacks(onPreExecute, onBackground, onComplete)

/** Another name for [runWithCallbacks]. */
fun launchTask(before: () -> Unit, task: () -> Unit, after: () -> Unit): Job = runWithCallbacks(before, task, after)

/** Another name for [runWithCallbacks]. */
fun getAll(before: () -> Unit, task: () -> Unit, after: () -> Unit): Job = runWithCallbacks(before, task, after)

/** [runWithCallbacks] started when made; [job] is the running work. */
class CoroutinesClass(before: () -> Unit, task: () -> Unit, after: () -> Unit) {
    // The work starts in the constructor. Cancelling job skips postProcess, but a process already
    // running on the background thread carries on to its end.
    val job: Job = runWithCallbacks(before, task, after)
}
