// Stand-in for the Anko commons library (org.jetbrains.anko), which no registry serves: only the
// background-call helper the app uses.
package org.jetbrains.anko

import java.util.concurrent.Executors
import java.util.concurrent.Future

private val ankoExecutor = Executors.newCachedThreadPool()

/** Runs [task] with this as its receiver on a background thread. */
fun <T> T.async(task: T.() -> Unit): Future<Unit> = ankoExecutor.submit<Unit> { task() }
