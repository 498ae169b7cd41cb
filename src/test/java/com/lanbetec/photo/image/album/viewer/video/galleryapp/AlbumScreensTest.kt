/*
 * Opens AlbumActivity and VideoAlbumActivity with Robolectric on files written into a Trip folder
 * under the public Pictures directory, then checks which files each grid lists and which screen a
 * tap starts. The folder is rebuilt empty before each test, and AsyncTask work runs inline through
 * an overridden executor that is reset afterwards, so loading is done once the main looper is
 * idled. The sort order comes from static fields on Share that the test sets before the screen
 * opens, and the tapped photo's list is read back from Share.
 */
package com.lanbetec.photo.image.album.viewer.video.galleryapp

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.GridView
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.VideoPlayerActivity2
import com.lanbetec.photo.image.album.viewer.video.share.Share
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedAsyncTask
import java.io.File

/** The old album screens opened from the album lists, on files the test writes. */
@RunWith(RobolectricTestRunner::class)
class AlbumScreensTest {

    private val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Trip")

    @Before
    fun setUp() {
        // Runs each AsyncTask at once on the calling thread, so the album scan completes during
        // setup and idle.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        // Files left by an earlier test are removed, so each test sees only what it writes.
        album.deleteRecursively()
        album.mkdirs()
    }

    @After
    fun tearDown() = ShadowPausedAsyncTask.reset()

    private fun write(name: String, modified: Long) = File(album, name).apply {
        // Each file holds 64 bytes; listing and sorting here depend on its name and on the
        // modified time set next.
        writeBytes(ByteArray(64) { 1 })
        setLastModified(modified)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Extras as the album screens read them: the folder name, its path, and hiden as the string
     * false.
     */
    private fun albumIntent() = Intent(RuntimeEnvironment.getApplication(), AlbumActivity::class.java)
        .putExtra("name", album.name).putExtra("album_path", album.path).putExtra("hiden", "false")

    @Test
    fun anAlbumListsItsPhotosInTheChosenSortAndOpensTheTappedOne() {
        write("b.jpg", 3_000_000L)
        write("a.jpg", 1_000_000L)
        write("c.png", 2_000_000L)
        // hidden (dot) names and files that are no photo are not listed
        write(".secret.jpg", 4_000_000L)
        write("notes.txt", 5_000_000L)
        Share.Sorting11 = 2 // by date
        Share.Sorting22 = 2 // newest first

        val screen = Robolectric.buildActivity(AlbumActivity::class.java, albumIntent()).setup().get()
        idle()
        // Newest first by modified time gives b at 3,000,000, c at 2,000,000 and a at 1,000,000;
        // the dot file and the text file are absent though newer.
        assertEquals(listOf("b.jpg", "c.png", "a.jpg"), screen.imageList.map { it["image_name"] })
        val grid = screen.findViewById<GridView>(R.id.galleryGridView)
        assertEquals(3, grid.adapter.count)

        // Tapping position 1, which is c.png, starts GalleryPreview with its path and position and
        // fills Share.imagePhotoList with all three photos.
        grid.performItemClick(null, 1, 1)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(GalleryPreview::class.java.name, opened.component!!.className)
        assertEquals(File(album, "c.png").path, opened.getStringExtra("path"))
        assertEquals(1, opened.getIntExtra("position", -1))
        assertEquals(3, Share.imagePhotoList.size)

        // the viewer shows the tapped photo of the three, once storage access is allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val preview = Robolectric.buildActivity(GalleryPreview::class.java, opened).setup().get()
        // The counter is one-based, so position 1 shows as 2 of 3.
        assertEquals("2", preview.findViewById<TextView>(R.id.tv_current_img).text.toString())
        assertEquals("3", preview.findViewById<TextView>(R.id.tv_total_img).text.toString())
    }

    @Test
    fun aVideoAlbumListsItsVideosAndPlaysTheTappedOne() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        write("clip.mp4", 1_000L)
        write("a.jpg", 2_000L)
        val intent = albumIntent().setClass(RuntimeEnvironment.getApplication(), VideoAlbumActivity::class.java)
        val screen = Robolectric.buildActivity(VideoAlbumActivity::class.java, intent).setup().get()
        idle()
        val grid = screen.findViewById<GridView>(R.id.galleryGridView)
        // Only clip.mp4 is listed; the jpg is left out of the video album.
        assertEquals(1, grid.adapter.count)

        grid.performItemClick(null, 0, 0)
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(VideoPlayerActivity2::class.java.name, opened.component!!.className)
        // The tapped video's path reaches the player under the Video URL extra.
        assertEquals(File(album, "clip.mp4").path, opened.getStringExtra("Video URL"))
    }

    @Test
    fun anAlbumWithNoPhotoCloses() {
        write("notes.txt", 1_000L)
        val screen = Robolectric.buildActivity(AlbumActivity::class.java, albumIntent()).setup().get()
        idle()
        // With no photo to list, the screen finishes itself.
        assertTrue(screen.isFinishing)
    }
}
