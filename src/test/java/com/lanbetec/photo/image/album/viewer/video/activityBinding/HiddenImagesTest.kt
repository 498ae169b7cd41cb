package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.os.Environment
import com.lanbetec.photo.image.album.viewer.video.activity.MediaActivity
import com.lanbetec.photo.image.album.viewer.video.activity.SubscriptionActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.DirectoryAdapter
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.database.VaultDatabase
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.jvm.internal.Ref

/** The vault's hidden photos screen lists, hides and unhides photos as the data layer keeps them. */
@RunWith(RobolectricTestRunner::class)
class HiddenImagesTest {

    @After
    fun closeDatabases() {
        closeDatabase(GalleryDatabase::class.java)
        closeDatabase(VaultDatabase::class.java)
    }

    private fun write(path: String) =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), path).apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(64) { 1 })
        }

    private fun shown(activity: HiddenImagesActivity) =
        (activity.getDirectoryAdapter() as DirectoryAdapter?)?.directories?.map { it.path to it.mediaCnt } ?: emptyList()

    @Test
    fun theScreenListsTheFoldersHoldingHiddenPhotosOnly() {
        val hidden = write("Trip/.a.jpg")
        write("Trip/b.jpg")
        write("Home/c.jpg")

        val activity = Robolectric.buildActivity(HiddenImagesActivity::class.java).setup().get()
        waitFor { shown(activity).isNotEmpty() }

        assertEquals(listOf(hidden.parent to 1), shown(activity))

        // a tap opens the folder's hidden photos in the media screen (taps in the first second are dropped)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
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
        waitFor { activity.directories.isEmpty() && activity.getDirectoryAdapter() != null }
        // the empty vault says so
        assertTrue(activity.findViewById<android.view.View>(com.lanbetec.photo.image.album.viewer.video.R.id.directories_empty_placeholder).isShown)

        // the gallery button opens the picker, which lists the folder's photos; both are ticked
        val hiddenAlready = write("Trip/.c.jpg")
        val clip = write("Trip/clip.mp4")
        installMediaRows(a, b, hiddenAlready, clip)
        activity.findViewById<android.view.View>(com.lanbetec.photo.image.album.viewer.video.R.id.fabAddHiddenPhotoFromGallery).performClick()
        val request = shadowOf(activity).nextStartedActivity
        val (listed, picked) = pickInGallery(request, a, b)
        assertEquals(setOf(a.absolutePath, b.absolutePath), listed.toSet())
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, picked)
        waitFor { shown(activity).firstOrNull()?.second == 3 }

        assertEquals(listOf(a.parent to 3), shown(activity))
        assertFalse(a.exists())
        assertTrue(File(a.parent, ".a.jpg").exists() && File(b.parent, ".b.jpg").exists())
        assertEquals(2, activity.config.hideImageCountForSubscription)

        activity.unhideFiles(listOf(a.parent!!))
        waitFor { shown(activity).isEmpty() && a.exists() }

        assertTrue(b.exists())
        assertFalse(File(a.parent, ".a.jpg").exists())
    }

    @Test
    fun hidingPastTheFreeLimitUnpaidOpensTheSubscriptionPromptAndHidesNothing() {
        val a = write("Trip/a.jpg")
        val activity = Robolectric.buildActivity(HiddenImagesActivity::class.java).setup().get()
        waitFor { activity.getDirectoryAdapter() != null }
        activity.config.hideImageCountForSubscription = 1000

        FromActivityResultAction(
            Ref.IntRef().apply { element = 1 }, activity,
            Ref.ObjectRef<List<String>>().apply { element = listOf(a.absolutePath) }
        ).invoke()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        prompt.findViewById<android.view.View>(com.lanbetec.photo.image.album.viewer.video.R.id.clSubscription).performClick()

        assertEquals(SubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(a.exists())
        assertEquals(1000, activity.config.hideImageCountForSubscription)
    }
}
