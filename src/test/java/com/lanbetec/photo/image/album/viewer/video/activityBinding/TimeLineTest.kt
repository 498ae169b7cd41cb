/*
 * Checks the timeline screen's "on this day" list against photos the test writes itself. The photo
 * helper puts a small file under the public DCIM/Camera folder and returns a row keyed by the
 * MediaStore DATA and DATE_TAKEN columns; these rows are handed to FakeMediaStore.install before
 * the activity starts. The first test expects only the photo from this calendar day in an earlier
 * year to be listed, and a click on it to open the stories screen. The second expects the empty
 * state when no photo matches.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.lanbetec.photo.image.album.viewer.video.stories.StoryContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TimeLineTest {

    /**
     * The date taken is now moved back yearsAgo years, then by daysOff days: (4, 0) is this day
     * four years ago, (4, 2) is two days after that, and (0, 0) is today.
     */
    private fun photo(name: String, yearsAgo: Int, daysOff: Int): Map<String, Any?> {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/$name")
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(10))
        val taken = Calendar.getInstance().apply {
            add(Calendar.YEAR, -yearsAgo)
            add(Calendar.DAY_OF_YEAR, daysOff)
        }
        return mapOf(MediaStore.Images.Media.DATA to file.absolutePath, MediaStore.Images.Media.DATE_TAKEN to taken.timeInMillis)
    }

    @Test
    fun listsThePhotoTakenOnThisDayInAnEarlierYearOnly() {
        val onThisDay = photo("this_day.jpg", 4, 0)
        FakeMediaStore.install(onThisDay, photo("two_days_later.jpg", 4, 2), photo("today.jpg", 0, 0))
        val screen = Robolectric.buildActivity(TimeLineActivity::class.java).setup().get()
        waitFor { screen.mBinding.rvTimeLine.adapter != null }
        val list = screen.mBinding.rvTimeLine
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, screen.mBinding.mediaEmptyTextPlaceholder.visibility)

        // RecyclerView creates no child views until it is measured and laid out, so without this
        // getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        list.getChildAt(0).performClick()
        val stories = shadowOf(screen).nextStartedActivity
        assertEquals(TimelineStoryActivity::class.java.name, stories.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val years = stories.getSerializableExtra("List") as ArrayList<ArrayList<StoryContent>>
        assertEquals(listOf(listOf(onThisDay[MediaStore.Images.Media.DATA])), years.map { year -> year.map { it.img } })
        // 4 is the yearsAgo the matching photo was written with.
        assertEquals(4, years[0][0].index)
    }

    @Test
    fun noPhotoFromThisDayShowsTheEmptyState() {
        FakeMediaStore.install(photo("other_day.jpg", 2, -3))
        val screen = Robolectric.buildActivity(TimeLineActivity::class.java).setup().get()
        waitFor { screen.mBinding.rvTimeLine.adapter != null }
        assertEquals(0, screen.mBinding.rvTimeLine.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.mBinding.mediaEmptyTextPlaceholder.visibility)
    }
}
