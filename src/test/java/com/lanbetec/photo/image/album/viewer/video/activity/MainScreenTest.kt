package com.lanbetec.photo.image.album.viewer.video.activity

import android.os.Environment
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.DeleteFoldersCallback
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.fragment.PhotoDirectoryFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.VideoDirectoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import kotlin.jvm.internal.Ref

/** The main screen's photo and video tabs list the folders on the device's storage. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private lateinit var pictures: File
    private lateinit var movies: File

    @Before
    fun makeMedia() {
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        pictures.deleteRecursively()
        movies.deleteRecursively()
        write(pictures, "Trip/a.jpg")
        write(pictures, "Trip/b.jpg")
        write(pictures, "Cats/kitten.jpg")
        write(movies, "Clips/clip.mp4")
        File(pictures, "Empty").mkdirs()
        write(pictures, ".Private/secret.jpg")
        write(pictures, "NoMedia/.nomedia")
        write(pictures, "NoMedia/d.jpg")
    }

    @After
    fun closeDatabase() {
        val field = GalleryDatabase::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(null) as GalleryDatabase?)?.close()
        field.set(null, null)
    }

    private fun write(root: File, relative: String) = File(root, relative).apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(64) { 1 })
    }

    /** Lets the scans' background threads and the main looper run until [done] or 20 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    private fun shown(fragment: PhotoDirectoryFragment) =
        fragment.adapter?.directories?.associate { it.name to it.mediaCnt } ?: emptyMap()

    @Test
    fun thePhotoTabListsTheFoldersWithPhotosAndTheVideoTabTheVideoFolder() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager.fragments
        val photos = fragments.first { it.javaClass == PhotoDirectoryFragment::class.java } as PhotoDirectoryFragment
        val videos = fragments.filterIsInstance<VideoDirectoryFragment>().first()

        // the empty folder and the hidden ones (a dot name, a .nomedia file) are not listed
        waitFor { shown(photos).size == 2 && shown(videos).isNotEmpty() }
        assertEquals(mapOf("Trip" to 2, "Cats" to 1), shown(photos))
        assertEquals(mapOf("Clips" to 1), shown(videos))

        activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_video
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPagerHome).currentItem)
        assertEquals(1, MainActivity.Pager_Position)
    }

    @Test
    fun deletingAFolderFromThePhotoTabDeletesItsPhotosAndTakesItOffTheList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val photos = activity.supportFragmentManager.fragments.first { it.javaClass == PhotoDirectoryFragment::class.java } as PhotoDirectoryFragment
        waitFor { shown(photos).size == 2 }

        val trip = File(pictures, "Trip")
        // what the album list's delete does once the user confirms
        DeleteFoldersCallback(photos.adapter!!, Ref.ObjectRef<ArrayList<File>>().apply { element = arrayListOf(trip) }).invoke(true)
        waitFor { shown(photos) == mapOf("Cats" to 1) }
        assertEquals(mapOf("Cats" to 1), shown(photos))
        assertEquals(0, trip.listFiles()!!.size)
    }
}
