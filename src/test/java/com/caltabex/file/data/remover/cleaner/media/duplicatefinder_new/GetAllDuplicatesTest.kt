package com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new

import android.os.Environment
import android.os.Looper
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.DuplicateItem
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.IndividualGroupModel
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.Md5Model
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.GetAllDuplicates
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.nio.file.Files

/** The newer duplicate finder's scan, as DuplicateItemsActivity starts it for photos. */
@RunWith(RobolectricTestRunner::class)
class GetAllDuplicatesTest {

    /**
     * Robolectric's external storage root; the first test writes its files under it.
     */
    private val root: File = Environment.getExternalStorageDirectory()

    private fun write(path: String, content: String) = File(root, path).apply {
        parentFile!!.mkdirs()
        writeText(content)
    }

    /** Runs the photo scan as DuplicateItemsActivity does and waits for its result. */
    private fun scanPhotos(): Triple<ArrayList<DuplicateItem>, Long, Int> {
        var result: Triple<ArrayList<DuplicateItem>, Long, Int>? = null
        // 1 asks for photos, as DuplicateItemsActivity passes it.
        GetAllDuplicates(RuntimeEnvironment.getApplication(), Job()).getDuplicateFilesData(1) { items, size, count ->
            result = Triple(ArrayList(items), size, count)
        }
        // Idling the main looper runs what the scan posted to it; after 20 s without a result the
        // !! below fails the test.
        val deadline = System.currentTimeMillis() + 20000
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    @Test
    fun scanGroupsExactlyTheIdenticalPair() {
        val photo = write("a.jpg", "same photo")
        val copy = write("b.jpg", "same photo")
        write("c.jpg", "another photo")

        val (items, size, count) = scanPhotos()
        // (files sit in the storage root: the scan skips folders whose path holds "data", "cache", ...)
        // one group header followed by its two files; the first is kept, the second counted
        assertEquals(3, items.size)
        assertEquals("1", (items[0] as IndividualGroupModel).groupTag)
        val files = items.drop(1).map { it as Md5Model }
        assertEquals(setOf(photo.absolutePath, copy.absolutePath), files.map { it.filePath }.toSet())
        // The file paths are only compared as a set, but the flags must come in this order: the
        // first file is kept, the second ticked for deletion.
        assertEquals(listOf(false, true), files.map { it.isFileCheckBox })
        assertEquals(1, count)
        // Size counts only the file offered for deletion: the 10 bytes of "same photo".
        assertEquals(copy.length(), size)
    }

    /**
     * The folder is deleted after each test, together with the symbolic link made in it.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun aFolderReachedTwiceIsNoDuplicateOfItself() {
        // a storage root whose path the scan does not skip (it skips paths holding "data", ...)
        val card = tmp.newFolder("card")
        // The scan then starts from this folder instead of the default storage root.
        ShadowEnvironment.setExternalStorageDirectory(card.toPath())
        File(card, "DCIM").mkdirs()
        File(card, "DCIM/a.jpg").writeText("only photo")
        // the same folder under a second path, as a card mounted at two paths is
        Files.createSymbolicLink(File(card, "Mirror").toPath(), File(card, "DCIM").toPath())

        // nothing is offered for deletion: the one file would be its own "copy"
        val (items, _, count) = scanPhotos()
        assertEquals(0, items.size)
        assertEquals(0, count)
    }
}
