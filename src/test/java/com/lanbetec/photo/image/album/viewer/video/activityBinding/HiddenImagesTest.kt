/*
 * Robolectric tests drive HiddenImagesActivity against real files written under the public
 * Pictures folder, then poll until its DirectoryAdapter shows the expected pairs of folder path
 * and media count. Photos are hidden through the gallery picker's result or by running
 * FromActivityResultAction directly. They are unhidden through unhideFiles or through the media
 * screen's unhide action, and the files on disk are then checked by their plain or dot-prefixed
 * names. The fake-vault test sets LockManager's PIN and the config flags before it unlocks.
 * VaultFragment's static flags are set before each test and reset after it, and both databases are
 * closed after each test.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.MediaActivity
import com.lanbetec.photo.image.album.viewer.video.activity.SubscriptionActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.DirectoryAdapter
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.database.VaultDatabase
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.lock.managers.LockManager
import com.lanbetec.photo.image.album.viewer.video.models.Medium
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
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The vault's hidden photos screen lists, hides and unhides photos as the data layer keeps them; with the
 * vault lock and the fake vault on, the PIN given on the vault tab chooses the vault that opens.
 */
@RunWith(RobolectricTestRunner::class)
class HiddenImagesTest {

    /**
     * Each test starts with the vault lock check pending, because shouldCheckLock lives on
     * VaultFragment itself and would otherwise carry over from the previous test.
     */
    @Before
    fun vaultNotYetAsked() {
        VaultFragment.shouldCheckLock = true
    }

    @After
    fun closeDatabasesAndLockTheVaultAgain() {
        // The fake-vault test's unlock sets these two flags; clearing them keeps the next test in
        // the real vault.
        VaultFragment.isFakeVault = false
        VaultFragment.isTabUnlock = false
        closeDatabase(GalleryDatabase::class.java)
        closeDatabase(VaultDatabase::class.java)
    }

    /**
     * Creates a 64-byte file of ones under the public Pictures folder, making its parent folders
     * first; a name with a leading dot, as in Trip/.a.jpg, is how these tests write an already
     * hidden photo.
     */
    private fun write(path: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), path).apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(64) { 1 })
        }

    /**
     * Gives an empty list until the adapter exists, so waitFor can poll it from the moment the
     * activity is built.
     */
    private fun shown(activity: HiddenImagesActivity) =
        (activity.getDirectoryAdapter() as DirectoryAdapter?)?.directories?.map { it.path to it.mediaCnt } ?: emptyList()

    @Test
    fun theScreenListsTheFoldersHoldingHiddenPhotosOnly() {
        // Only .a.jpg is hidden, so the plain b.jpg beside it and the Home folder must not count,
        // and Trip is expected with a count of 1.
        val hidden = write("Trip/.a.jpg")
        write("Trip/b.jpg")
        write("Home/c.jpg")

        val activity = Robolectric.buildActivity(HiddenImagesActivity::class.java).setup().get()
        waitFor { shown(activity).isNotEmpty() }

        assertEquals(listOf(hidden.parent to 1), shown(activity))

        // a tap opens the folder's hidden photos in the media screen (taps in the first second are dropped)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // The callback is invoked directly with the first folder, as a tap on the grid would, and
        // the intent it starts is inspected.
        ItemClickCallback(activity).invoke(activity.getDirectoryAdapter()!!.directories[0])
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(MediaActivity::class.java.name, opened.component!!.className)
        assertEquals(hidden.parent, opened.getStringExtra("directory"))
        assertTrue(opened.getBooleanExtra("show_only_hidden", false))
    }

    @Test
    fun pickedPhotosAreHiddenIntoTheVaultAndUnhidingPutsThemBack() {
        val a = write("Trip/a.jpg")
        val b = write("Trip/b.jpg")
        val activity = Robolectric.buildActivity(HiddenImagesActivity::class.java).setup().get()
        // Plain a.jpg and b.jpg are not hidden, so the vault is expected to load empty once its
        // adapter is built.
        waitFor { activity.directories.isEmpty() && activity.getDirectoryAdapter() != null }
        // the empty vault says so
        assertTrue(activity.findViewById<View>(R.id.directories_empty_placeholder).isShown)

        // the gallery button opens the picker, which lists the folder's photos; both are ticked
        val hiddenAlready = write("Trip/.c.jpg")
        val clip = write("Trip/clip.mp4")
        // All four files are registered as media rows, yet the picker must list only a and b: the
        // already hidden .c.jpg and the video are left out.
        installMediaRows(a, b, hiddenAlready, clip)
        activity.findViewById<View>(R.id.fabAddHiddenPhotoFromGallery).performClick()
        val request = shadowOf(activity).nextStartedActivity
        val (listed, picked) = pickInGallery(request, a, b)
        assertEquals(setOf(a.absolutePath, b.absolutePath), listed.toSet())
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, picked)
        // The count reaches 3 because the already hidden .c.jpg joins the newly hidden .a.jpg and
        // .b.jpg in Trip.
        waitFor { shown(activity).firstOrNull()?.second == 3 }

        assertEquals(listOf(a.parent to 3), shown(activity))
        assertFalse(a.exists())
        assertTrue(File(a.parent, ".a.jpg").exists() && File(b.parent, ".b.jpg").exists())
        // Two photos were hidden, so the counter stands at 2.
        assertEquals(2, activity.config.hideImageCountForSubscription)

        // Unhiding takes whole folder paths, so both photos in Trip get their plain names back and
        // the folder leaves the list.
        activity.unhideFiles(listOf(a.parent!!))
        waitFor { shown(activity).isEmpty() && a.exists() }

        assertTrue(b.exists())
        assertFalse(File(a.parent, ".a.jpg").exists())
    }

    @Test
    fun unhidingAListedHiddenFolderShowsItsPlainlyNamedPhotosAgain() {
        val photo = write("Secret/d.jpg")
        // The .nomedia file is what puts Secret in the vault, even though d.jpg keeps a plain
        // name; unhiding deletes it and leaves d.jpg in place.
        val noMedia = write("Secret/.nomedia")
        val activity = Robolectric.buildActivity(HiddenImagesActivity::class.java).setup().get()
        waitFor { shown(activity).isNotEmpty() }
        assertEquals(listOf(photo.parent to 1), shown(activity))

        activity.unhideFiles(listOf(photo.parent!!))
        waitFor { shown(activity).isEmpty() }
        assertFalse(noMedia.exists())
        assertTrue(photo.exists())
    }

    @Test
    fun aFolderOfHiddenPhotosShowsThemOneByOneAndOneUnhidesBackIntoItsAlbum() {
        val a = write("Trip/a.jpg")
        val b = write("Trip/b.jpg")
        val c = write("Trip/c.jpg")
        val activity = Robolectric.buildActivity(HiddenImagesActivity::class.java).setup().get()
        waitFor { activity.getDirectoryAdapter() != null }
        // The rows are installed after the adapter exists, so the picker opened below finds all
        // three photos.
        installMediaRows(a, b, c)
        activity.findViewById<View>(R.id.fabAddHiddenPhotoFromGallery).performClick()
        val request = shadowOf(activity).nextStartedActivity
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, pickInGallery(request, a, b).second)
        waitFor { shown(activity) == listOf(a.parent to 2) }

        // a tap on the folder opens its hidden photos in the media screen
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // The grid is measured and laid out by hand so that findViewHolderForAdapterPosition has a
        // bound holder to click.
        val folders = activity.findViewById<RecyclerView>(R.id.directories_grid).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        folders.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric does not launch the started intent by itself, so the media screen is built
        // from it here.
        val media = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Keeps only the Medium entries of the adapter's list and sorts their names, so the order
        // they are shown in does not matter.
        fun listed() = MediaActivity.mediaAdapter(media)?.media?.filterIsInstance<Medium>()?.map { it.name }?.sorted()
        waitFor { listed() == listOf(".a.jpg", ".b.jpg") }

        // one of them is selected and unhidden: it is back in the album, the other stays in the vault
        val grid = media.findViewById<RecyclerView>(R.id.media_grid).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        val first = MediaActivity.mediaAdapter(media)!!.media.filterIsInstance<Medium>().indexOfFirst { it.name == ".a.jpg" }
        // The long click starts selection on .a.jpg, so that cab_unhide acts on that photo alone.
        grid.findViewHolderForAdapterPosition(first)!!.itemView.performLongClick()
        MediaActivity.mediaAdapter(media)!!.actionItemPressed(R.id.cab_unhide)
        waitFor { listed() == listOf(".b.jpg") }
        assertTrue(a.exists())
        assertFalse(File(a.parent, ".a.jpg").exists())
        assertTrue(File(b.parent, ".b.jpg").exists())
    }

    @Test
    fun hidingPastTheFreeLimitUnpaidOpensTheSubscriptionPromptAndHidesNothing() {
        val a = write("Trip/a.jpg")
        val activity = Robolectric.buildActivity(HiddenImagesActivity::class.java).setup().get()
        waitFor { activity.getDirectoryAdapter() != null }
        // A counter of 1000 puts this unpaid user past the free limit.
        activity.config.hideImageCountForSubscription = 1000

        FromActivityResultAction(
            Ref.IntRef().apply { element = 1 }, activity,
            Ref.ObjectRef<List<String>>().apply { element = listOf(a.absolutePath) }
        ).invoke()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        prompt.findViewById<View>(R.id.clSubscription).performClick()

        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(a.exists())
        // a.jpg keeps its plain name and the counter is unchanged, which shows that nothing was
        // hidden.
        assertEquals(1000, activity.config.hideImageCountForSubscription)
    }

    @Test
    fun theFakeVaultsOwnPinOpensAVaultOfOnlyItsOwnPhotos() {
        val app = RuntimeEnvironment.getApplication()
        val realVaultPhoto = write("Trip/.a.jpg")
        val picked = write("Home/b.jpg")
        LockManager.init(app)
        // The vault's own PIN goes to LockManager and the fake vault's PIN to config; with both
        // the lock and the fake vault enabled, the PIN typed on the tab picks the vault.
        LockManager.setPin("1357")
        app.config.vaultLockEnabled = true
        app.config.fakeVaultEnabled = true
        app.config.fakeVaultPassword = "2468"

        // Typing 2468, the fake vault's PIN, must set isFakeVault before the photos screen opens.
        val host = unlockVaultWith("2468").get()
        assertTrue(VaultFragment.isFakeVault)
        host.findViewById<View>(R.id.vaultPhotos).performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(HiddenImagesActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(HiddenImagesActivity::class.java, opened).setup().get()
        waitFor { screen.getDirectoryAdapter() != null }
        // the real vault's hidden photo is not in the fake vault
        assertEquals(emptyList<Pair<String, Int>>(), shown(screen))

        FromActivityResultAction(
            Ref.IntRef().apply { element = 1 }, screen,
            Ref.ObjectRef<List<String>>().apply { element = listOf(picked.absolutePath) }
        ).invoke()
        waitFor { shown(screen).isNotEmpty() }
        // The photo hidden in the fake vault shows there as Home with a count of 1.
        assertEquals(listOf(picked.parent to 1), shown(screen))

        // after the app left the front, the vault's own PIN opens the real vault, which holds both
        VaultFragment.isTabUnlock = false
        unlockVaultWith("1357")
        assertFalse(VaultFragment.isFakeVault)
        val real = Robolectric.buildActivity(HiddenImagesActivity::class.java).setup().get()
        // Two folders are expected: Trip with its .a.jpg and Home with the photo hidden through
        // the fake vault.
        waitFor { shown(real).size == 2 }
        assertTrue(shown(real).contains(realVaultPhoto.parent to 1))
    }
}
