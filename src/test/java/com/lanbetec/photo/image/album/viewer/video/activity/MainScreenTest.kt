package com.lanbetec.photo.image.album.viewer.video.activity

import android.os.Environment
import androidx.viewpager.widget.ViewPager
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.closeDatabase
import com.lanbetec.photo.image.album.viewer.video.activityBinding.waitForScan
import com.lanbetec.photo.image.album.viewer.video.activityBinding.writeFile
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
import java.io.File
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
        writeFile(pictures, "Trip/a.jpg")
        writeFile(pictures, "Trip/b.jpg")
        writeFile(pictures, "Cats/kitten.jpg")
        writeFile(movies, "Clips/clip.mp4")
        File(pictures, "Empty").mkdirs()
        writeFile(pictures, ".Private/secret.jpg")
        writeFile(pictures, "NoMedia/.nomedia")
        writeFile(pictures, "NoMedia/d.jpg")
    }

    @After
    fun closeDatabase() = closeDatabase(GalleryDatabase::class.java)

    private fun shown(fragment: PhotoDirectoryFragment) =
        fragment.adapter?.directories?.associate { it.name to it.mediaCnt } ?: emptyMap()

    @Test
    fun thePhotoTabListsTheFoldersWithPhotosAndTheVideoTabTheVideoFolder() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager.fragments
        val photos = fragments.first { it.javaClass == PhotoDirectoryFragment::class.java } as PhotoDirectoryFragment
        val videos = fragments.filterIsInstance<VideoDirectoryFragment>().first()

        // the empty folder and the hidden ones (a dot name, a .nomedia file) are not listed
        waitForScan { shown(photos).size == 2 && shown(videos).isNotEmpty() }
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
        waitForScan { shown(photos).size == 2 }

        val trip = File(pictures, "Trip")
        // what the album list's delete does once the user confirms
        DeleteFoldersCallback(photos.adapter!!, Ref.ObjectRef<ArrayList<File>>().apply { element = arrayListOf(trip) }).invoke(true)
        waitForScan { shown(photos) == mapOf("Cats" to 1) }
        assertEquals(mapOf("Cats" to 1), shown(photos))
        assertEquals(0, trip.listFiles()!!.size)
    }
}
