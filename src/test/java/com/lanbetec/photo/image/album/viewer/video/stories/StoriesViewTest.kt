/*
 * Plays a StoriesView of two sets, two photos and then one, and checks that it moves from photo to
 * photo on its own timing. The completion listener must fire only after the last photo. The test
 * moves time only through play, which advances the main looper's clock by the given amount and
 * then settles, so each assertion sees the state at a known offset from the start.
 */
package com.lanbetec.photo.image.album.viewer.video.stories

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoriesViewTest {

    private val looper get() = shadowOf(Looper.getMainLooper())

    /** Waits (without moving the clock) for the photo load on Glide's threads that starts a story's bar. */
    private fun settle() = repeat(50) {
        // 50 rounds of 20 ms give about one second of real time; idle runs tasks already due
        // without advancing the looper clock.
        Thread.sleep(20)
        looper.idle()
    }

    private fun play(millis: Long) {
        looper.idleFor(Duration.ofMillis(millis))
        settle()
    }

    @Test
    fun storiesAdvanceByThemselvesThroughEverySetThenComplete() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = StoriesView(activity)
        activity.setContentView(view)
        var completed = false
        view.setActivity(activity)
        view.setStories(listOf(
            listOf(StoryContent(2, "/sdcard/DCIM/Camera/a.jpg", 1L), StoryContent(2, "/sdcard/DCIM/Camera/b.jpg", 2L)),
            listOf(StoryContent(1, "/sdcard/DCIM/Camera/c.jpg", 3L))
        ))
        view.setOnStoryCompletedListener { completed = true }
        settle()

        assertEquals("/sdcard/DCIM/Camera/a.jpg", view.getCurrentItemPath())
        // At STORY_DURATION - 1000 ms the first photo is still current; the next 1100 ms put the
        // clock 100 ms past one duration, which moves to b.jpg.
        play(StoriesSetView.STORY_DURATION - 1000)
        assertEquals("/sdcard/DCIM/Camera/a.jpg", view.getCurrentItemPath())
        play(1100)
        assertEquals("/sdcard/DCIM/Camera/b.jpg", view.getCurrentItemPath())
        // One more duration plus 100 ms ends b.jpg, the last photo of the first set, and the view
        // moves on to c.jpg in the next set without firing the listener.
        play(StoriesSetView.STORY_DURATION + 100)
        assertEquals("/sdcard/DCIM/Camera/c.jpg", view.getCurrentItemPath())
        assertFalse(completed)
        play(StoriesSetView.STORY_DURATION + 100)
        assertTrue(completed)
    }
}
