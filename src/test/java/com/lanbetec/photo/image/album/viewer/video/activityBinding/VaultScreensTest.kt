/*
 * Exercises the vault's hidden-file screens on files written under the public storage folders.
 * Files are hidden through ActivityResultAction on a live MainActivity, which gives each a
 * dot-prefixed name in the same folder. The tests then open AllHiddenFileActivity,
 * HiddenVideoActivity or MediaActivity, select a row with a long press and unhide it, checking
 * both the disk and the screen's list. The last test clicks each vault entry in VaultFragment and
 * reads the intent it starts. Both database singletons are closed after each test.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.content.Intent
import android.os.Environment
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gallerytools.commons.views.MyRecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.ActivityResultAction
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity
import com.lanbetec.photo.image.album.viewer.video.activity.MediaActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.AudioDocFileAdapter
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.database.VaultDatabase
import com.lanbetec.photo.image.album.viewer.video.extensions.updateDirectory
import com.lanbetec.photo.image.album.viewer.video.fragment.VaultFragment
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/** The vault tab opens its screens; hidden videos, audio and documents are listed, each under its type. */
@RunWith(RobolectricTestRunner::class)
class VaultScreensTest {

    @After
    fun closeDatabases() {
        closeDatabase(GalleryDatabase::class.java)
        closeDatabase(VaultDatabase::class.java)
    }

    /**
     * Writes 64 bytes, each set to 1, so the file is not empty. Parent folders are made first,
     * which also covers nested names such as Trip/clip.mp4.
     */
    private fun write(dir: String, name: String) =
        File(Environment.getExternalStoragePublicDirectory(dir), name).apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(64) { 1 })
        }

    /**
     * Builds the screen from createIntent with the given type and returns only once its grid's
     * adapter is an AudioDocFileAdapter.
     */
    private fun open(type: Int): AllHiddenFileActivity {
        val intent = AllHiddenFileActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), type)
        val screen = Robolectric.buildActivity(AllHiddenFileActivity::class.java, intent).setup().get()
        val grid = screen.findViewById<MyRecyclerView>(R.id.directories_grid)
        waitFor { grid.adapter is AudioDocFileAdapter }
        return screen
    }

    /**
     * Starts a new screen on every call, so each poll or check reads the hidden files afresh.
     */
    private fun listed(type: Int) = open(type).files.map { it.path }

    @Test
    fun anAudioFileAndADocumentHiddenFromTheGalleryAreListedEachUnderItsTypeAndUnhide() {
        val song = write(Environment.DIRECTORY_MUSIC, "song.mp3")
        val report = write(Environment.DIRECTORY_DOCUMENTS, "report.pdf")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // ActivityResultAction takes the type, the activity and the path list wrapped in Ref
        // holders. 4 goes with the song and 5 with the report, the same types that the vault's
        // audio and documents entries send.
        for ((type, file) in listOf(4 to song, 5 to report)) {
            ActivityResultAction(
                Ref.IntRef().apply { element = type }, main,
                Ref.ObjectRef<MutableList<String>>().apply { element = mutableListOf(file.absolutePath) }
            ).invoke()
        }
        waitFor { listed(5).isNotEmpty() }

        // Hiding keeps the folder and adds a leading dot, so Music/song.mp3 becomes
        // Music/.song.mp3.
        assertEquals(listOf(File(song.parentFile, ".song.mp3").absolutePath), listed(4))
        assertEquals(listOf(File(report.parentFile, ".report.pdf").absolutePath), listed(5))

        // each is selected with a long press and unhidden: it has its name back and leaves the list
        for ((type, file) in listOf(4 to song, 5 to report)) {
            val screen = open(type)
            // measure(0, 0) passes UNSPECIFIED specs, and the layout gives the list a 1080x1920
            // area, so the holder for position 0 exists.
            val grid = screen.findViewById<MyRecyclerView>(R.id.directories_grid).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
            screen.findViewById<View>(R.id.imgOptHideUnHide).performClick()
            // The original name is back on disk, and the screen that did the unhide lists nothing.
            waitFor { file.exists() && screen.files.isEmpty() }
            assertFalse(File(file.parentFile, ".${file.name}").exists())
        }
        assertEquals(emptyList<String>(), listed(4))
    }

    @Test
    fun aVideoHiddenFromTheGalleryIsListedInTheHiddenVideosScreenAndUnhides() {
        val clip = write(Environment.DIRECTORY_MOVIES, "Trip/clip.mp4")
        write(Environment.DIRECTORY_MOVIES, "Trip/other.mp4")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the gallery has cached the folder and its videos, as its video tab does
        Executors.newSingleThreadExecutor().submit(Callable {
            main.updateDirectory(clip.parent!!, false, true, false)
        }).get()
        ActivityResultAction(
            Ref.IntRef().apply { element = 2 }, main,
            Ref.ObjectRef<MutableList<String>>().apply { element = mutableListOf(clip.absolutePath) }
        ).invoke()
        waitFor { File(clip.parent, ".clip.mp4").exists() }

        val screen = Robolectric.buildActivity(HiddenVideoActivity::class.java).setup().get()
        waitFor { screen.directoryAdapter?.directories?.isNotEmpty() == true }
        // Trip is listed once with a count of 1, because other.mp4 stays visible and is not
        // counted.
        assertEquals(listOf(clip.parent to 1), screen.directoryAdapter!!.directories.map { it.path to it.mediaCnt })

        // the folder opens in the media screen with the hidden video, which unhides
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val folders = screen.findViewById<MyRecyclerView>(R.id.directories_grid).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        folders.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The folder click starts MediaActivity, and building it from that very intent opens the
        // same folder.
        val media = Robolectric.buildActivity(MediaActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // filterIsInstance keeps only the Medium entries of the adapter's list. A null adapter
        // makes this null rather than empty, so the unhide wait cannot end before the list loads.
        fun listed() = MediaActivity.mediaAdapter(media)?.media?.filterIsInstance<Medium>()?.map { it.name }
        waitFor { listed() == listOf(".clip.mp4") }
        val grid = media.findViewById<MyRecyclerView>(R.id.media_grid).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        MediaActivity.mediaAdapter(media)!!.actionItemPressed(R.id.cab_unhide)
        waitFor { clip.exists() && listed() == emptyList<String>() }
        assertFalse(File(clip.parent, ".clip.mp4").exists())
    }

    @Test
    fun theVaultTabsEntriesOpenTheHiddenPhotosAudioAndDocumentsScreens() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its entry views exist for the clicks
        // below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, VaultFragment()).commitNow()
        fun open(id: Int): Intent {
            host.findViewById<View>(id).performClick()
            return shadowOf(host).nextStartedActivity
        }

        assertEquals(HiddenImagesActivity::class.java.name, open(R.id.vaultPhotos).component!!.className)
        assertEquals(HiddenVideoActivity::class.java.name, open(R.id.vaultVideos).component!!.className)
        val audio = open(R.id.vaultAudio)
        assertEquals(AllHiddenFileActivity::class.java.name, audio.component!!.className)
        // The audio and documents entries share AllHiddenFileActivity and differ only by the type
        // extra, 4 or 5.
        assertEquals(4, audio.getIntExtra("type", 0))
        assertEquals(5, open(R.id.vaultDocuments).getIntExtra("type", 0))
    }
}
