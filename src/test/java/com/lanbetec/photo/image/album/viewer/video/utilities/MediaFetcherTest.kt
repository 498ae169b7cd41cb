/*
 * Builds a small picture tree on Robolectric's external storage and checks how MediaFetcher and
 * the context extensions choose folders, list and sort files, summarise directories and refresh
 * the media database. makeTree recreates the tree before each test. Trip holds an image, a video,
 * a GIF and a dot file, and Cats holds one PNG. Beside them are a dot folder, a folder with
 * .nomedia and an Excluded folder with a subfolder. Excluded and included folders, hidden display,
 * sorting and the media filter are set through context.config before the calls that read them.
 * Database work runs on a separate thread through io, and the database is closed after each test.
 */
package com.lanbetec.photo.image.album.viewer.video.utilities

import android.content.Context
import android.os.Environment
import com.lanbetec.photo.image.album.viewer.video.activityBinding.closeDatabase
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.createDirectory
import com.lanbetec.photo.image.album.viewer.video.extensions.getSortedDirectories
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.extensions.photoDirectoryDao
import com.lanbetec.photo.image.album.viewer.video.extensions.refreshDirectory
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher.Companion.SORT_BY_NAME
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher.Companion.SORT_BY_SIZE
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher.Companion.SORT_DESCENDING
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher.Companion.TYPE_GIFS
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher.Companion.TYPE_IMAGES
import com.lanbetec.photo.image.album.viewer.video.utilities.MediaFetcher.Companion.TYPE_VIDEOS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MediaFetcherTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var root: File

    @Before
    fun makeTree() {
        root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // Deleting first makes every test start from exactly the files below, whatever an earlier
        // test left there.
        root.deleteRecursively()
        // The second argument is the content length in bytes and the third the modified time in
        // milliseconds; within Trip all sizes and times differ, so each size or date order below
        // has one right answer.
        file("Trip/a.jpg", 300, 1_000_000L)
        file("Trip/b.mp4", 100, 3_000_000L)
        file("Trip/c.gif", 200, 2_000_000L)
        file("Trip/.secret.jpg", 50, 4_000_000L)
        file("Cats/kitten.png", 900, 5_000_000L)
        file(".Private/d.jpg", 10, 1_000L)
        // The empty .nomedia file marks its folder only by being there.
        file("NoMedia/.nomedia", 0, 1_000L)
        file("NoMedia/e.jpg", 10, 1_000L)
        file("Excluded/f.jpg", 10, 1_000L)
        file("Excluded/Sub/g.jpg", 10, 1_000L)
    }

    /**
     * Closes GalleryDatabase after every test through the shared test helper.
     */
    @After
    fun closeDatabase() = closeDatabase(GalleryDatabase::class.java)

    private fun file(relative: String, size: Int, modified: Long): File {
        val file = File(root, relative)
        file.parentFile!!.mkdirs()
        // Every byte is 1, so each file's length equals the size argument.
        file.writeBytes(ByteArray(size) { 1 })
        file.setLastModified(modified)
        return file
    }

    private fun path(relative: String) = File(root, relative).absolutePath

    /**
     * Runs work on a new single-thread executor and blocks for its result; a failure comes back
     * wrapped in an ExecutionException, and the pool is shut down either way.
     */
    private fun <T> io(work: () -> T): T = Executors.newSingleThreadExecutor().let { pool ->
        try {
            pool.submit(work).get()
        } finally {
            pool.shutdown()
        }
    }

    @Test
    fun foldersToScanLeaveOutHiddenAndExcludedFoldersUnlessIncludedOrShown() {
        context.config.excludedFolders = hashSetOf(path("Excluded"))
        // getFoldersToScan returns absolute paths, so every check compares against path().
        var folders = MediaFetcher(context).getFoldersToScan()
        assertTrue(folders.containsAll(listOf(path("Trip"), path("Cats"))))
        // a dot folder, a folder with .nomedia and an excluded folder with its subfolders stay out
        assertFalse(folders.contains(path(".Private")))
        assertFalse(folders.contains(path("NoMedia")))
        assertFalse(folders.contains(path("Excluded")))
        assertFalse(folders.contains(path("Excluded/Sub")))

        // an included folder is shown although it is hidden
        context.config.includedFolders = hashSetOf(path("NoMedia"))
        // Including NoMedia outweighs its .nomedia file, while the dot folder .Private stays out.
        folders = MediaFetcher(context).getFoldersToScan()
        assertTrue(folders.contains(path("NoMedia")))
        assertFalse(folders.contains(path(".Private")))

        // showing hidden media brings hidden folders back, but not excluded ones
        context.config.isHiddenOnly = true
        // Exclusion still covers the subfolder Excluded/Sub when hidden folders are shown.
        folders = MediaFetcher(context).getFoldersToScan()
        assertTrue(folders.contains(path(".Private")))
        assertFalse(folders.contains(path("Excluded/Sub")))
    }

    @Test
    fun filesAndFoldersComeInTheOrderTheSortSettingsAsk() {
        val fetcher = MediaFetcher(context)
        // Only the pick flags and showHidden vary here; the other arguments stay false or empty,
        // and the result is reduced to names in the order getFilesFrom returns.
        fun names(isPickImage: Boolean = false, isPickVideo: Boolean = false, showHidden: Boolean = false) =
            fetcher.getFilesFrom(path("Trip"), isPickImage, isPickVideo, false, false, false, emptyList(), false, showHidden, emptyMap(), emptyMap())
                .map { it.name }

        context.config.saveFolderSorting(SORT_BY_NAME)
        // Sorted by name ascending, the dot file is left out unless showHidden is true, and it
        // then comes first because '.' sorts before letters.
        assertEquals(listOf("a.jpg", "b.mp4", "c.gif"), names())
        assertEquals(listOf(".secret.jpg", "a.jpg", "b.mp4", "c.gif"), names(showHidden = true))
        // Picking images keeps the JPEG and the GIF, and picking videos keeps only the MP4.
        assertEquals(listOf("a.jpg", "c.gif"), names(isPickImage = true))
        assertEquals(listOf("b.mp4"), names(isPickVideo = true))

        context.config.saveFolderSorting(SORT_BY_SIZE or SORT_DESCENDING)
        // By size descending the order is a.jpg at 300, c.gif at 200 and b.mp4 at 100 bytes.
        assertEquals(listOf("a.jpg", "c.gif", "b.mp4"), names())
        // the media filter leaves GIFs out
        context.config.filterMedia = TYPE_IMAGES or TYPE_VIDEOS
        assertEquals(listOf("a.jpg", "b.mp4"), names())
        // The filter goes back to all three types so that the directory summaries below include
        // the GIF.
        context.config.filterMedia = TYPE_IMAGES or TYPE_VIDEOS or TYPE_GIFS

        // each folder becomes one directory, its cover the first file in the folder's order
        val hidden = "Hidden"
        val dirs = ArrayList(listOf("Trip", "Cats", "NoMedia").map {
            // The size-descending sort is still in force, so Trip's first file, and its cover, is
            // a.jpg at 300 bytes.
            val media = fetcher.getFilesFrom(path(it), false, false, false, false, true, emptyList(), false, false, emptyMap(), emptyMap())
            context.createDirectory(path(it), media, emptyMap(), hidden, emptySet(), true, emptySet())
        })
        val trip = dirs[0]
        // The dot file is not fetched, so Trip counts 3 files; its size is 300 + 200 + 100 = 600,
        // and modified is the newest time among them, b.mp4's 3,000,000, not .secret.jpg's
        // 4,000,000.
        assertEquals(3, trip.mediaCnt)
        assertEquals(path("Trip/a.jpg"), trip.tmb)
        assertEquals(600L, trip.size)
        assertEquals(3_000_000L, trip.modified)
        assertEquals(TYPE_IMAGES or TYPE_VIDEOS or TYPE_GIFS, trip.types)
        assertEquals("Trip", trip.name)
        // NoMedia is fetched here despite its .nomedia file, and its name gets the hidden label
        // passed in, after a space.
        assertEquals("NoMedia $hidden", dirs[2].name)

        context.config.directorySorting = SORT_BY_NAME
        // By name the order is Cats, NoMedia Hidden, Trip; by size descending it is Cats at 900,
        // Trip at 600 and NoMedia at 10 bytes.
        assertEquals(listOf("Cats", "NoMedia $hidden", "Trip"), context.getSortedDirectories(dirs).map { it.name })
        context.config.directorySorting = SORT_BY_SIZE or SORT_DESCENDING
        assertEquals(listOf("Cats", "Trip", "NoMedia $hidden"), context.getSortedDirectories(dirs).map { it.name })
    }

    @Test
    fun refreshingAFolderKeepsItsCachedRowsInStepWithTheDisk() {
        val trip = path("Trip")
        // Cached rows carry size and times of 1: old.jpg and old.mp4 have no file on disk, while
        // a.jpg exists and is the one row marked favourite.
        val gone = Medium(null, "old.jpg", "$trip/old.jpg", trip, 1L, 1L, 1L, TYPE_IMAGES, 0, false, 0L)
        val favourite = Medium(null, "a.jpg", path("Trip/a.jpg"), trip, 1L, 1L, 1L, TYPE_IMAGES, 0, true, 0L)
        val video = Medium(null, "old.mp4", "$trip/old.mp4", trip, 1L, 1L, 1L, TYPE_VIDEOS, 0, false, 0L)
        io { context.mediaDB.insertAll(listOf(gone, favourite, video)) }

        // the photo scan: photo rows follow the disk, favourites stay, video rows are not its business
        io { context.refreshDirectory(trip, true, false) }
        // After the refresh, old.jpg is dropped, c.gif is added and a.jpg's size goes from the
        // cached 1 to the 300 bytes on disk, while b.mp4 is not added and old.mp4 stays.
        val rows = io { context.mediaDB.getByFolder(trip) }.associateBy { it.name }
        assertEquals(setOf("a.jpg", "c.gif", "old.mp4"), rows.keys)
        assertTrue(rows.getValue("a.jpg").isFavorite)
        assertEquals(300L, rows.getValue("a.jpg").size)
        // The folder row is looked up among getAllHiddenFolders, and its count of 2 is a.jpg and
        // c.gif.
        val row = io { context.photoDirectoryDao.getAllHiddenFolders() }.single { it.path == trip }
        assertEquals(2, row.mediaCount)

        // a folder left without photos loses its row
        File(root, "Trip/a.jpg").delete()
        File(root, "Trip/c.gif").delete()
        // The video row old.mp4 is still cached, yet it does not keep the folder row.
        io { context.refreshDirectory(trip, true, false) }
        assertNull(io { context.photoDirectoryDao.getAllHiddenFolders() }.firstOrNull { it.path == trip })
    }
}
