/*
 * Checks that the app's settings, reached through several helpers, extensions and key-value
 * stores, read back one shared stored value: each test writes through one accessor and asserts
 * that another sees it. The tests cover hiding-limit counters, sort, group and filter defaults
 * with their per-folder fallback, the duplicate finder's counter and tree grant, and a help list
 * cached as JSON. The opening zero and empty checks rely on each test starting with empty
 * preferences, since Robolectric gives each test a fresh application.
 */
package com.lanbetec.photo.image.album.viewer.video.helpers

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.PrefsHelper
import com.lanbetec.photo.image.album.viewer.video.extensions.appConfig
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.getAppPreferences
import com.lanbetec.photo.image.album.viewer.video.extensions.getConfig
import com.lanbetec.photo.image.album.viewer.video.extensions.keyValueStore
import com.lanbetec.photo.image.album.viewer.video.extensions.preferences
import com.lanbetec.photo.image.album.viewer.video.extensions.subscriptionPrefs
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.DuplicatePreferences
import com.lanbetec.photo.image.album.viewer.video.models.QuestionDataList
import com.lanbetec.photo.image.album.viewer.video.utilities.PreferenceHelper
import com.lanbetec.photo.image.album.viewer.video.utilities.getDefaultFileFilter
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigTest {

    /**
     * JUnit builds a new test instance for each test method, so this is read again for every test.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun hidingLimitCountersAreOneValueUnderEveryName() {
        // Nothing is stored yet, so the counter reads back as zero rather than failing.
        assertEquals(0, context.config.hiddenPhotosCount)

        // Written once through the getConfig setter, then read under two other names; the matching
        // 990 shows they all reach the same stored value.
        context.getConfig().setHidePhotoCount(990)
        assertEquals(990, context.config.hiddenPhotosCount)
        assertEquals(990, appConfig(context).hideImageCountForSubscription)
        // the value the screens mirror into the key-value store by key
        context.keyValueStore.put(Config.HIDE_PHOTO_COUNT, 1010)
        // A value put straight into the key-value store under HIDE_PHOTO_COUNT is what
        // config.hidePhotoCount returns, so the two share that key.
        assertEquals(1010, context.config.hidePhotoCount)

        // one screen stores the video count as a Long, the others read it as an Int
        context.subscriptionPrefs.putLong(Config.HIDE_VIDEO_COUNT, 501L)
        // The Long 501 written through subscriptionPrefs comes back as the Int 501 through both
        // getters.
        assertEquals(501, context.config.hideVideoCountForSubscription)
        assertEquals(501, context.getConfig().getHideVideoCount())
        // Storing the Int 7 under the same key replaces the Long, and the third getter reads it.
        context.getAppPreferences().putValue(Config.HIDE_VIDEO_COUNT, 7)
        assertEquals(7, context.config.hiddenVideosCount)
    }

    @Test
    fun sortingGroupingAndFiltersFollowTheirRules() {
        // One config object is kept for the whole test, so the checks after saveGlobalSorting show
        // it reads the stored value rather than holding a copy made here.
        val config = context.config
        // defaults: newest first, no grouping, grid, every media type shown
        assertEquals(Config.SORT_BY_DATE_MODIFIED or Config.SORT_DESCENDING, config.mediaFlags())
        // The descending bit is set in the default, so the sort counts as reversed.
        assertTrue(config.isSortingReversed)
        assertEquals(Config.GROUP_BY_NONE, config.getGrouping("show_all"))
        // A folder with nothing saved gets view type 1.
        assertEquals(1, config.getFolderViewType("/storage/emulated/0/DCIM"))
        assertEquals(getDefaultFileFilter(), config.filterType)

        // SORT_BY_NAME is saved without the descending bit and replaces the whole value, so the
        // reversed check below turns false.
        context.appConfig().saveGlobalSorting(Config.SORT_BY_NAME)
        assertEquals(Config.SORT_BY_NAME, config.directorySorting)
        assertFalse(config.isSortingReversed)

        // a folder without its own sorting uses the one saved for all folders
        config.saveFolderSorting(Config.SORT_BY_SIZE or Config.SORT_DESCENDING)
        val folder = "/storage/emulated/0/Pictures"
        // The folder was never given its own sorting, so it returns the size-plus-descending value
        // saved for all folders.
        assertEquals(Config.SORT_BY_SIZE or Config.SORT_DESCENDING, config.getFolderSorting(folder))
        // The folder flags and the protection flags resolve to the same value as the folder
        // sorting for this folder.
        assertEquals(config.getFolderSorting(folder), config.folderFlags(folder))
        assertEquals(config.getFolderSorting(folder), config.getProtectionFlags(folder))

        // hidden media show when always on, or for a file opened from outside until reset
        assertFalse(config.shouldShowHidden)
        config.isHiddenOnly = true
        config.isViewIntent = true
        assertTrue(config.shouldShowHidden)
        // After resetPaths, shouldShowHidden is false even though isHiddenOnly was set just
        // before; the test does not read isHiddenOnly itself.
        config.resetPaths()
        assertFalse(config.shouldShowHidden)
        assertFalse(config.isViewIntent)

        // Folders added one at a time come back together from hiddenSet; set equality ignores
        // their order.
        config.addIncludedFolder("/a")
        config.addIncludedFolder("/b")
        assertEquals(setOf("/a", "/b"), config.hiddenSet())
    }

    @Test
    fun duplicateFinderStoresShareTheRateCounterAndTheTreeGrant() {
        // PreferenceHelper writes 1, and PrefsHelper reads it and writes 2 under the same key, so
        // both helpers use one store.
        PreferenceHelper.putInt(context, Config.RATE_DUPLICATE_COUNT, 1)
        PrefsHelper.setInt(context, Config.RATE_DUPLICATE_COUNT, PrefsHelper.getInt(context, Config.RATE_DUPLICATE_COUNT) + 1)
        // The incremented value is seen under two differently named getters.
        assertEquals(2, context.config.getDuplicateRateCount())
        assertEquals(2, context.preferences().getDuplicateOpenCount())

        // Before any grant is saved, the tree URI reads as null.
        assertNull(DuplicatePreferences.getTreeUri(context))
        // The URI string comes back unchanged, percent-encoding included.
        DuplicatePreferences.setSafUri(context, "content://tree/1A2B-3C4D%3A")
        assertEquals("content://tree/1A2B-3C4D%3A", DuplicatePreferences.getTreeUri(context))

        // the first results after install are a fresh scan, once
        assertTrue(DuplicatePreferences.isFreshScan(context))
        DuplicatePreferences.setFreshScan(context, false)
        assertFalse(DuplicatePreferences.isFreshScan(context))
    }

    @Test
    fun helpQuestionsAreCachedAsJson() {
        // With nothing cached, the saved questions come back as an empty list rather than null.
        assertTrue(context.config.getSavedQuestions().isEmpty())
        val questions = arrayListOf(QuestionDataList("How to hide?", "Long press."), QuestionDataList("Lost PIN?", "Use the question."))
        // The list is stored as a Gson JSON string, and the fetched flag is set by a separate
        // call.
        appConfig(context).saveQuestions(Gson().toJson(questions))
        appConfig(context).setQuestionsFetched(true)
        assertTrue(context.config.isQuestionsFetched())
        // The list is parsed back from JSON and compared element by element using
        // QuestionDataList's equals.
        assertEquals(questions, context.config.getSavedQuestions())
    }
}
