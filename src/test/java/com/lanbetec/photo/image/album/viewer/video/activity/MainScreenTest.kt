/*
 * Robolectric tests that start MainActivity and check, through its views, which albums its photo
 * and video tabs list, what deleting and creating an album does, and which screens the drawer,
 * bottom bar and back press open. Before every test makeMedia rebuilds the public Pictures and
 * Movies folders from scratch, so each test sees the same tree: Trip with two photos, Cats with
 * one, Clips with one video, plus an empty, a dot-named and a .nomedia folder that should stay off
 * the list. After every test the imported closeDatabase helper is called for GalleryDatabase. The
 * tabs fill in after the activity is set up, so each test hands waitForScan the state it expects
 * before it asserts.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanbetec.photo.image.album.viewer.video.CameraActivity
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.RecoverPhotoTabActivity
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TimeLineActivity
import com.lanbetec.photo.image.album.viewer.video.dialog.RateDialog
import com.lanbetec.photo.image.album.viewer.video.activityBinding.closeDatabase
import com.lanbetec.photo.image.album.viewer.video.activityBinding.installMediaRows
import com.lanbetec.photo.image.album.viewer.video.activityBinding.waitForScan
import com.lanbetec.photo.image.album.viewer.video.activityBinding.writeFile
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.extensions.recoverTrashBin
import com.lanbetec.photo.image.album.viewer.video.fragment.PhotoDirectoryFragment
import com.lanbetec.photo.image.album.viewer.video.fragment.VideoDirectoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** The main screen: its photo and video tabs show the folders on the device's storage; its drawer and bottom bar open the other screens. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Public Pictures directory, assigned again in makeMedia before each test and used by the
     * tests to name expected files such as Trip/a.jpg.
     */
    private lateinit var pictures: File
    private lateinit var movies: File

    @Before
    fun makeMedia() {
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
        // Both trees are deleted first, so only the files written below exist, whatever an earlier
        // test left in the shared storage.
        pictures.deleteRecursively()
        movies.deleteRecursively()
        // Trip gets two photos and Cats one, the counts the tests later expect to read on screen
        // ("Trip" to 2, "Cats" to 1).
        writeFile(pictures, "Trip/a.jpg")
        writeFile(pictures, "Trip/b.jpg")
        writeFile(pictures, "Cats/kitten.jpg")
        writeFile(movies, "Clips/clip.mp4")
        // A folder with no media at all; it must not appear as an album.
        File(pictures, "Empty").mkdirs()
        // A folder whose name starts with a dot, holding a photo that must stay hidden.
        writeFile(pictures, ".Private/secret.jpg")
        // The .nomedia marker beside d.jpg is what keeps this folder off the list even though it
        // holds a photo.
        writeFile(pictures, "NoMedia/.nomedia")
        writeFile(pictures, "NoMedia/d.jpg")
    }

    /**
     * The member takes no arguments, so this one-argument call resolves to the imported top-level
     * closeDatabase rather than calling itself.
     */
    @After
    fun closeDatabase() = closeDatabase(GalleryDatabase::class.java)

    private fun shown(fragment: PhotoDirectoryFragment) =
        fragment.adapter?.directories?.associate { it.name to it.mediaCnt } ?: emptyMap()

    /** The album rows laid out on the screen: name and count as the user reads them. */
    private fun onScreen(fragment: PhotoDirectoryFragment): Map<String, Int> {
        // Only children that are shown and have a nonzero height count, so rows that are attached
        // but not laid out are ignored. The count text goes through toInt, which throws if
        // photo_cnt shows anything but a plain integer, and two rows with one name collapse into a
        // single map entry.
        val grid = fragment.requireView().findViewById<ViewGroup>(R.id.directories_grid)
        return (0 until grid.childCount).map { grid.getChildAt(it) }.filter { it.isShown && it.height > 0 }.associate {
            it.findViewById<TextView>(R.id.dir_name).text.toString() to it.findViewById<TextView>(R.id.photo_cnt).text.toString().toInt()
        }
    }

    @Test
    fun thePhotoTabShowsTheFoldersWithPhotosAndTheVideoTabTheVideoFolder() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager.fragments
        // An exact class match is needed because VideoDirectoryFragment is a
        // PhotoDirectoryFragment (it is passed to onScreen below), so an is-check could pick the
        // video tab.
        val photos = fragments.first { it.javaClass == PhotoDirectoryFragment::class.java } as PhotoDirectoryFragment
        val videos = fragments.filterIsInstance<VideoDirectoryFragment>().first()

        // the empty folder and the hidden ones (a dot name, a .nomedia file) are not listed
        waitForScan { onScreen(photos).size == 2 && onScreen(videos).isNotEmpty() }
        // A nonzero pager height shows layout has really run; without it, the visibility and
        // height filter in onScreen would find no rows.
        assertTrue(activity.findViewById<View>(R.id.viewPagerHome).height > 0)
        // Of the five picture folders, only Trip and Cats are listed, each with its file count.
        assertEquals(mapOf("Trip" to 2, "Cats" to 1), onScreen(photos))
        assertEquals(mapOf("Clips" to 1), onScreen(videos))

        // Choosing the video item in the bottom bar is expected to move the pager to page 1 and to
        // record the same index in MainActivity.Pager_Position, which is read from the class.
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_video
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPagerHome).currentItem)
        assertEquals(1, MainActivity.Pager_Position)
    }

    /** The album row showing [name] on the screen. */
    private fun row(fragment: PhotoDirectoryFragment, name: String): View {
        // Unlike onScreen, this does not filter on visibility, and first throws
        // NoSuchElementException when no row shows the name.
        val grid = fragment.requireView().findViewById<ViewGroup>(R.id.directories_grid)
        return (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.findViewById<TextView>(R.id.dir_name).text == name }
    }

    @Test
    fun deletingAFolderFromThePhotoTabMovesItsPhotosToTheRecoverTrashAndTakesItOffTheList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val photos = activity.supportFragmentManager.fragments.first { it.javaClass == PhotoDirectoryFragment::class.java } as PhotoDirectoryFragment
        waitForScan { onScreen(photos).size == 2 }

        // long-press the album, delete, yes; the selection holds while the list is read again
        val trip = File(pictures, "Trip")
        // The long press puts the Trip row into selection.
        row(photos, "Trip").performLongClick()
        photos.loadCachedDirectories()
        // Ten rounds of a 50 ms sleep, each followed by draining the main looper, give work posted
        // from background threads about half a second to land before delete is pressed.
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        // cab_delete asks for confirmation in an AlertDialog; its positive button carries out the
        // delete.
        photos.adapter!!.actionItemPressed(R.id.cab_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForScan { onScreen(photos) == mapOf("Cats" to 1) }
        assertEquals(mapOf("Cats" to 1), onScreen(photos))
        // The Trip folder itself is left in place, empty, so listFiles returns an empty array
        // rather than null.
        assertEquals(0, trip.listFiles()!!.size)
        // The trash keeps each file under its full original path: File(bin,
        // "/…/Pictures/Trip/a.jpg") appends the absolute path to the bin folder.
        assertTrue(File(activity.recoverTrashBin, File(trip, "a.jpg").path).exists())
    }

    @Test
    fun anAlbumCreatedFromTheMenuIsListedWithItsCountOnReturn() {
        val app = RuntimeEnvironment.getApplication()
        // Both storage permissions are granted on the application before MainActivity is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val photoFiles = listOf(File(pictures, "Trip/a.jpg"), File(pictures, "Trip/b.jpg"), File(pictures, "Cats/kitten.jpg"))
        // The three photos are registered with installMediaRows; CreateAlbum is expected to offer
        // exactly these, hence the wait for three items below.
        installMediaRows(*photoFiles.toTypedArray())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val photos = main.get().supportFragmentManager.fragments.first { it.javaClass == PhotoDirectoryFragment::class.java } as PhotoDirectoryFragment
        waitForScan { onScreen(photos).size == 2 }

        // The create-folder menu item opens a dialog for the album name; tv_done confirms it, and
        // MainActivity starts the next screen.
        shadowOf(main.get()).clickMenuItem(R.id.dir_create_folder)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_album_name).setText("Holiday")
        dialog.findViewById<View>(R.id.tv_done).performClick()
        // nextStartedActivity returns the intent MainActivity started, so CreateAlbum is built
        // with the same extras it would get on a device.
        val create = Robolectric.buildActivity(CreateAlbum::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        // recyclerView is read through the CreateAlbum class, not the instance, and the test waits
        // until it holds one item per registered photo.
        waitForScan { (CreateAlbum.recyclerView.adapter?.itemCount ?: 0) == 3 }
        shadowOf(Looper.getMainLooper()).idle()
        // Picks two of the three photos, at positions 0 and 2. The list is measured to 720×1280
        // and laid out again before every click, since findViewHolderForAdapterPosition only finds
        // holders bound in the current layout.
        for (position in listOf(0, 2)) {
            CreateAlbum.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
            CreateAlbum.recyclerView.layout(0, 0, 720, 1280)
            CreateAlbum.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        // the storage is mounted and has room for the copies
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Registers 100,000 total, free and available blocks for the storage root, so the space
        // check sees room for the copies.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        create.findViewById<View>(R.id.ll_done).performClick()
        // The screen finishing is the sign that copying is over.
        waitForScan { create.isFinishing }
        // The new album is created at the storage root, not inside Pictures, and holds the two
        // picked files.
        val holiday = File(Environment.getExternalStorageDirectory(), "Holiday")
        assertEquals(2, holiday.listFiles()!!.size)

        // the device's media scanner has listed the copies; back on the main screen
        installMediaRows(*(photoFiles + holiday.listFiles()!!).toTypedArray())
        // Pausing, stopping, then restarting the activity replays a return to the main screen,
        // which is when the photo tab is expected to pick up Holiday.
        main.pause().stop().restart().start().resume()
        waitForScan { onScreen(photos)["Holiday"] == 2 }
        // The new album sits next to the existing two, with a count of two copies.
        assertEquals(mapOf("Trip" to 2, "Cats" to 1, "Holiday" to 2), onScreen(photos))
    }

    @Test
    fun theDrawerAndTheBottomBarOpenTheAppsOtherScreens() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        // linkedMapOf keeps insertion order, so the drawer entries are tapped in this order; each
        // label also serves as the assertion message.
        val entries = linkedMapOf(
            "Camera" to CameraActivity::class.java, "Favourites" to FavouriteActivity::class.java,
            "Places" to PlaceActivity::class.java, "On this day" to TimeLineActivity::class.java,
            "Recover photos" to RecoverPhotoTabActivity::class.java, "Duplicate finder" to DuplicateFinderActivity::class.java
        )
        for ((label, screen) in entries) {
            // Opened without animation, so the navigation view is open at once for the tap.
            drawer.openDrawer(GravityCompat.START, false)
            tap(activity.findViewById(R.id.navView), label)
            // nextStartedActivity removes the intent it returns, so each round sees only the
            // screen its own tap started.
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(label, screen.name, opened.component!!.className)
            // Building each target screen from its intent checks that it stays open instead of
            // finishing during setup.
            assertFalse(label, Robolectric.buildActivity(screen, opened).setup().get().isFinishing)
        }

        // remove ads opens the subscription screen for a result; unpaid, closing it cancels
        drawer.openDrawer(GravityCompat.START, false)
        tap(activity.findViewById(R.id.navView), "Remove ads")
        // Remove ads must start its screen for a result; the request code is compared as a plain
        // number.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1013, asked.requestCode)
        val subscription = Robolectric.buildActivity(SubscriptionActivity::class.java, asked.intent).setup().get()
        // Closing without paying finishes the screen with RESULT_CANCELED.
        subscription.findViewById<View>(R.id.btnCloseSubscription).performClick()
        assertTrue(subscription.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(subscription).resultCode)

        // settings in the bottom bar opens the settings screen; the photo tab stays chosen
        val bottomNav = activity.findViewById<BottomNavigationView>(R.id.bottomNav)
        // The settings item is clicked as a view, as a finger would, rather than by setting
        // selectedItemId.
        bottomNav.findViewById<View>(R.id.nav_settings).performClick()
        assertEquals(MainSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(R.id.nav_photo, bottomNav.selectedItemId)
    }

    @Test
    fun backOnTheSecondLaunchAsksForARating() {
        // Splash_screen is set up twice before MainActivity, giving the second launch the test
        // name refers to.
        repeat(2) { Robolectric.buildActivity(Splash_screen::class.java).setup() }
        Robolectric.buildActivity(MainActivity::class.java).setup().get().onBackPressed()
        // Draining the main looper lets the dialog be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() is RateDialog)
    }

    /** Taps the row under [root] that shows [label], as a user does. */
    private fun tap(root: View, label: String) {
        // Finds the first TextView showing the label, then climbs its parents to the first
        // clickable view, since the row rather than its label may carry the listener. If no view
        // on that path is clickable, the !! throws NullPointerException.
        var view: View? = withText(root, label)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        // Runs work the click posted to the main looper, such as starting the next screen, before
        // the caller reads nextStartedActivity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search in child order; the first exact text match wins, and a view that is
     * neither a TextView nor a ViewGroup ends its branch.
     */
    private fun withText(view: View, label: String): View? = when {
        view is TextView && view.text.toString() == label -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), label) }
        else -> null
    }
}
