/*
 * Checks MainActivity's vault. Files picked through the vault tab's add buttons are renamed with a
 * leading dot in their own folder, recorded in the hidden-files table under a type number of their
 * own, and counted in the config. A photo hidden when the hidden-photo count is already 1000
 * brings up a dialog and stays where it is. Helpers from activityBinding add media rows, answer
 * the picker and wait for the records, and both Room databases are closed after each test.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.closeDatabase
import com.lanbetec.photo.image.album.viewer.video.activityBinding.installMediaRows
import com.lanbetec.photo.image.album.viewer.video.activityBinding.pickInGallery
import com.lanbetec.photo.image.album.viewer.video.activityBinding.waitForScan
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.database.VaultDatabase
import com.lanbetec.photo.image.album.viewer.video.extensions.config
import com.lanbetec.photo.image.album.viewer.video.extensions.hiddenFilesDao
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
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/** Files picked for the vault are hidden from the gallery and recorded under their type. */
@RunWith(RobolectricTestRunner::class)
class HideIntoVaultTest {

    @After
    fun closeDatabases() {
        closeDatabase(GalleryDatabase::class.java)
        closeDatabase(VaultDatabase::class.java)
    }

    /**
     * Writes 64 bytes, all set to 1, into a public folder of the given kind, creating parents, and
     * returns the file.
     */
    private fun write(dir: String, name: String) =
        File(Environment.getExternalStoragePublicDirectory(dir), name).apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(64) { 1 })
        }

    /**
     * Calls ActivityResultAction directly, with the filter type and the files' absolute paths held
     * in Kotlin's Ref holders, the objects Kotlin uses for captured mutable locals.
     */
    private fun hide(activity: MainActivity, filterType: Int, vararg files: File) =
        ActivityResultAction(
            Ref.IntRef().apply { element = filterType },
            activity,
            Ref.ObjectRef<MutableList<String>>().apply { element = files.map { it.absolutePath }.toMutableList() }
        ).invoke()

    @Test
    fun anAudioFileAndADocumentAreHiddenAndListedEachUnderItsType() {
        val song = write(Environment.DIRECTORY_MUSIC, "song.mp3")
        val report = write(Environment.DIRECTORY_DOCUMENTS, "report.pdf")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selects the home pager's third page, index 2, so the vault add buttons are on screen.
        activity.findViewById<ViewPager>(R.id.viewPagerHome).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()

        // each kind's add on the vault tab opens the picker; what is ticked there is hidden as that kind
        for ((add, file) in listOf(R.id.vaultAddAudio to song, R.id.vaultAddDocuments to report)) {
            // The file's media row is added before each click, so the picker has it to list.
            installMediaRows(file)
            activity.findViewById<View>(add).performClick()
            val request = shadowOf(activity).nextStartedActivity
            // pickInGallery returns a pair, and only its second part, the result intent, is passed
            // back.
            val (_, picked) = pickInGallery(request, file)
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, picked)
        }

        // Room refuses the main thread: the records are read from another one
        fun paths(type: Int) = Executors.newSingleThreadExecutor().submit(Callable {
            activity.hiddenFilesDao.getFilesByType(type).map { it.path }
        }).get()
        // Waits until both types have a record: as the checks below show, type 4 holds the song
        // and type 5 the report.
        waitForScan { paths(4).isNotEmpty() && paths(5).isNotEmpty() }
        // The hidden file keeps its folder and takes a leading dot: song.mp3 becomes .song.mp3.
        assertEquals(listOf(File(song.parentFile, ".song.mp3").absolutePath), paths(4))
        assertEquals(listOf(File(report.parentFile, ".report.pdf").absolutePath), paths(5))
        // The song's old path is gone, and the report's dotted file exists, so the files were
        // renamed rather than copied.
        assertFalse(song.exists())
        assertTrue(File(report.parentFile, ".report.pdf").exists())
        assertEquals(1, activity.config.hiddenAudiosCount)
        assertEquals(1, activity.config.hiddenDocumentsCount)
    }

    @Test
    fun photosOverTheFreeLimitOfAnUnpaidUserOpenTheSubscriptionPromptAndStayInTheGallery() {
        val photo = write(Environment.DIRECTORY_PICTURES, "Trip/a.jpg")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The hidden-photo count is set to 1000 before the photo is hidden.
        activity.config.hiddenPhotosCount = 1000

        // Filter type 1 is used for the photo.
        hide(activity, 1, photo)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The dialog is up and the photo is still at its path, so it was not hidden.
        assertTrue(photo.exists())
    }
}
