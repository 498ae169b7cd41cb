/*
 * Robolectric test that records which thread ensureBackgroundThread runs its block on, waiting for
 * each block through a latch with a 5 second limit.
 */
package com.gallerytools.commons.helpers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConstantsTest {
    /** Disk and database work handed over on the main thread must leave it; elsewhere it runs in place. */
    @Test
    fun ensureBackgroundThreadLeavesOnlyTheMainThread() {
        val main = Thread.currentThread()
        assertTrue(isOnMainThread())

        val done = CountDownLatch(1)
        var ranOn: Thread? = null
        ensureBackgroundThread {
            ranOn = Thread.currentThread()
            done.countDown()
        }
        // Awaiting the latch also makes the write to ranOn visible to this thread before the
        // comparison.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertNotSame(main, ranOn)

        val inner = CountDownLatch(1)
        var outerThread: Thread? = null
        var innerThread: Thread? = null
        // The latch is counted down only after ensureBackgroundThread returns, so innerThread is
        // already set if the block ran in place.
        Thread {
            outerThread = Thread.currentThread()
            ensureBackgroundThread { innerThread = Thread.currentThread() }
            inner.countDown()
        }.start()
        assertTrue(inner.await(5, TimeUnit.SECONDS))
        assertSame(outerThread, innerThread)
        // Also confirms the worker was not the main thread.
        assertEquals(false, innerThread === main)
    }
}
