package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallerytools.commons.extensions.beVisibleIf
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.NewLaunchActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.StoryTimelineAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.TimelineBinding
import com.lanbetec.photo.image.album.viewer.video.stories.StoryContent
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.lanbetec.photo.image.album.viewer.video.utilities.runWithCallbacks
import java.io.File
import java.util.Calendar

/**
 * "On this day": the photos taken on today's date in earlier years, one row per year; a row opens
 * that year and the ones after it as stories. Opened from the past-photos notification.
 */
class TimeLineActivity : BaseBindingActivity<TimelineBinding>() {

    /**
     * Static, so a screen that copied or moved photos can set it before this screen resumes.
     */
    companion object {
        /** Set when photos were copied or moved, so the list is read again on the next resume. */
        var isRefresh = false
    }

    /**
     * Kept so that openStories sends the same list the adapter shows, and a row index points at
     * the same year.
     */
    private var years = ArrayList<ArrayList<StoryContent>>()

    override fun setBinding(): TimelineBinding = TimelineBinding.inflate(LayoutInflater.from(this))

    override fun getContext(): Activity = this

    override fun initActions() {
        mBinding.imgBack.setOnClickListener(this)
    }

    override fun initData() {
        mBinding.rvTimeLine.layoutManager = LinearLayoutManager(this)
        loadYears()
    }

    override fun onResume() {
        super.onResume()
        if (isRefresh) {
            // Cleared before the reload, so one copy or move causes one reload.
            isRefresh = false
            loadYears()
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view.id == R.id.imgBack) onBackPressed()
    }

    override fun onBackPressed() {
        // Opened from the notification in a task of its own: going back enters the app at its start.
        if (intent.getBooleanExtra("IsCheckOneSignalNotification", false) && isTaskRoot) {
            startActivity(Intent(this, NewLaunchActivity::class.java))
        }
        finish()
    }

    private fun loadYears() {
        // The query fills this local, and years is replaced only in postProcess, after the list is
        // fully built.
        var found = ArrayList<ArrayList<StoryContent>>()
        runWithCallbacks(
            preProcess = { mBinding.tvPleaseWait.visibility = View.VISIBLE },
            process = { found = photosOnThisDay() },
            postProcess = {
                years = found
                mBinding.tvPleaseWait.visibility = View.GONE
                mBinding.mediaEmptyTextPlaceholder.beVisibleIf(years.isEmpty())
                mBinding.rvTimeLine.adapter = StoryTimelineAdapter(this, years) { openStories(it) }
            })
    }

    private fun openStories(index: Int) {
        // Set before the stories screen starts, so the flag is already on when it opens.
        ActivityState.isStoryOpen = true
        // The whole list goes in the intent, with index as the tapped row; the stories screen
        // opens that year and the ones after it.
        startActivity(Intent(this, TimelineStoryActivity::class.java)
            .putExtra("List", years)
            .putExtra("index", index))
    }

    /** Photos whose date taken has today's month and day in an earlier year, grouped by years ago, nearest first. */
    private fun photosOnThisDay(): ArrayList<ArrayList<StoryContent>> {
        val today = Calendar.getInstance()
        // One Calendar is reused for every row and is only read between its updates.
        val taken = Calendar.getInstance()
        val byYearsAgo = sortedMapOf<Int, ArrayList<StoryContent>>()
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN)
        // DATE_TAKEN > 0 drops rows with no date taken. Newest first means each year's group is
        // ordered newest first.
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
            "${MediaStore.Images.Media.DATE_TAKEN} > ?", arrayOf("0"),
            "${MediaStore.Images.Media.DATE_TAKEN} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows without a file path are skipped.
                val path = cursor.getString(0) ?: continue
                taken.timeInMillis = cursor.getLong(1)
                // This is the difference in calendar years. A photo from year Y-3, seen in year Y,
                // gives 3.
                val yearsAgo = today[Calendar.YEAR] - taken[Calendar.YEAR]
                // yearsAgo > 0 leaves out this year and future dates. Month and day must both
                // match, so a 29 February photo only appears on a 29 February. Files that no
                // longer exist are dropped.
                if (yearsAgo > 0 && taken[Calendar.MONTH] == today[Calendar.MONTH] &&
                    taken[Calendar.DAY_OF_MONTH] == today[Calendar.DAY_OF_MONTH] && File(path).exists()
                ) {
                    // The reused Calendar still holds this row's time, which is stored in the
                    // StoryContent.
                    byYearsAgo.getOrPut(yearsAgo) { ArrayList() }.add(StoryContent(yearsAgo, path, taken.timeInMillis))
                }
            }
        }
        // The sorted map gives ascending keys, so 1 year ago comes first. With no match the list
        // is empty and the placeholder shows.
        return ArrayList(byYearsAgo.values)
    }
}
