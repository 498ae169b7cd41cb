package com.lanbetec.photo.image.album.viewer.video.extensions

import android.os.Bundle
import android.os.Looper
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.models.FileDirItem
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Executors

/** The file jobs on real files in a temporary folder, with the media and folder rows they keep. */
@RunWith(RobolectricTestRunner::class)
class FilesTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * Minimal host for the file extensions; its theme is set before super.onCreate so the
     * activity's views inflate under it.
     */
    class TestActivity : BaseSimpleActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun getAppIconIDs() = arrayListOf<Int>()

        override fun getAppLauncherName() = "test"
    }

    /**
     * One thread keeps the database calls in order. As a daemon it cannot keep the JVM alive after
     * the tests.
     */
    private val io = Executors.newSingleThreadExecutor { Thread(it).apply { isDaemon = true } }
    private lateinit var activity: TestActivity

    @Before
    fun startActivity() {
        activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
    }

    @After
    fun closeDatabase() {
        // The database is a static instance: it is closed and cleared by reflection so the next
        // test opens a fresh one.
        val field = GalleryDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as GalleryDatabase?)?.close()
        field.set(null, null)
    }

    /** Room refuses the main thread: database work of the test runs here. */
    private fun <T> io(block: () -> T): T = io.submit<T> { block() }.get()

    /** Runs the main looper until [done] holds (callbacks come back through runOnUiThread). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Asserts after the loop, so a timeout fails the test instead of passing silently.
        assertTrue("timed out", done())
    }

    /**
     * The content is the file's name, so a copy can be traced to its source by reading it.
     */
    private fun file(folder: File, name: String) = File(folder, name).apply { parentFile?.mkdirs(); writeText(name) }

    /**
     * A media row for the path, with the file's parent as its folder.
     */
    private fun medium(path: String) = Medium(null, File(path).name, path, File(path).parent, 1L, 1L, 4L, 1, 0, false, 0L)

    @Test
    fun copyMoveRenameAndDelete() {
        val album = tmp.newFolder("Album")
        val target = tmp.newFolder("Target")
        val a = file(album, "a.jpg")
        val b = file(album, "b.jpg")
        // Only b has a row, so the move can show a row following its file.
        io { activity.mediaDB.insertMedium(medium(b.path)) }

        // a copy keeps the source; a second copy takes the next free name
        val copied = io { activity.copyMoveFiles(listOf(FileDirItem(a.path, a.name)), target.path, true) }
        // The same source copied twice into the same folder.
        val again = io { activity.copyMoveFiles(listOf(FileDirItem(a.path, a.name)), target.path, true) }
        assertEquals(listOf(File(target, "a.jpg").path), copied)
        // The second copy gets "(1)" before the extension instead of overwriting the first.
        assertEquals(listOf(File(target, "a(1).jpg").path), again)
        assertTrue(a.exists())
        assertEquals("a.jpg", File(target, "a(1).jpg").readText())

        // a move takes the file and its media row along; a missing source is skipped
        val moved = io { activity.copyMoveFiles(listOf(FileDirItem(b.path, b.name), FileDirItem("${album.path}/none.jpg")), target.path, false) }
        val movedB = File(target, "b.jpg")
        assertEquals(listOf(movedB.path), moved)
        assertFalse(b.exists())
        assertNull(io { activity.mediaDB.getByPath(b.path) })
        assertEquals(target.path, io { activity.mediaDB.getByPath(movedB.path) }.parentPath)

        // rename: file and row follow; a rename of a file already moved only repoints the row
        val c = File(target, "c.jpg")
        assertTrue(io { activity.renameMedia(movedB.path, c.path, false) })
        assertTrue(c.exists() && !movedB.exists())
        assertEquals("c.jpg", io { activity.mediaDB.getByPath(c.path) }.name)
        // The file is renamed outside the app first, so renameOrMoveFile finds no source and only
        // repoints the row.
        assertTrue(c.renameTo(File(target, "d.jpg")))
        assertTrue(io { activity.renameOrMoveFile(c.path, "${target.path}/d.jpg", false) })
        assertNotNull(io { activity.mediaDB.getByPath("${target.path}/d.jpg") })
        // a rename onto a name another file holds is refused, and the row stays with its file
        val taken = file(target, "e.jpg")
        // Fails because e.jpg exists; neither file nor row moves.
        assertFalse(io { activity.renameOrMoveFile("${target.path}/d.jpg", taken.path, false) })
        assertNotNull(io { activity.mediaDB.getByPath("${target.path}/d.jpg") })

        // delete with its row; a folder goes only when allowed
        var result: Boolean? = null
        // The result comes back through the main looper, hence waitFor.
        activity.deleteFileDirItem(FileDirItem("${target.path}/d.jpg", "d.jpg"), false, true) { result = it }
        waitFor { result != null }
        assertFalse(File(target, "d.jpg").exists())
        assertNull(io { activity.mediaDB.getByPath("${target.path}/d.jpg") })
        result = null
        // With the flag false the folder stays, since Album still holds a.jpg; the same call with
        // true below removes it.
        activity.deleteFolder(FileDirItem(album.path, album.name, true), false, true) { result = it }
        waitFor { result != null }
        assertTrue(album.exists())
        result = null
        activity.deleteFolder(FileDirItem(album.path, album.name, true), true, true) { result = it }
        waitFor { result != null }
        assertFalse(album.exists())
    }

    @Test
    fun recycleBinMoveRestoreAndEmpty() {
        val album = tmp.newFolder("Camera")
        val known = file(album, "known.jpg")
        val unknown = file(album, "new.mp4")
        io { activity.mediaDB.insertMedium(medium(known.path)) }

        var moved: Boolean? = null
        activity.moveToRecycleBin(arrayListOf(known.path, unknown.path), false, false) { moved = it }
        waitFor { moved != null }
        assertTrue(moved!!)
        // The bin keeps each file under its full original path.
        val binKnown = File(activity.recycleBin, known.path)
        assertTrue(binKnown.exists() && !known.exists() && !unknown.exists())
        assertTrue(File(activity.recycleBinPath, unknown.path).exists())
        // rows moved (or made) under the bin's prefix, with the time of the move
        val row = io { activity.mediaDB.getByPath("recycle_bin" + known.path) }
        assertTrue(row.deletedTS > 0)
        assertNull(io { activity.mediaDB.getByPath(known.path) })
        // One row per file: the known file's row moved, and one made for the file that had none.
        assertEquals(2, io { activity.mediaDB.getByAlbumAndType("recycle_bin", 2) }.size + io { activity.mediaDB.getByAlbumAndType("recycle_bin", 1) }.size)
        // Maps a file in the bin back to its row path.
        assertEquals("recycle_bin" + known.path, activity.getMediaRowPath(binKnown.path))

        // restore puts the file back and the row live again
        var restored = false
        activity.restoreRecycleBinPaths(arrayListOf(binKnown.path), false) { restored = true }
        waitFor { restored }
        assertTrue(known.exists() && !binKnown.exists())
        // A deletedTS of 0 marks the row live again.
        assertEquals(0L, io { activity.mediaDB.getByPath(known.path) }.deletedTS)
        assertNull(io { activity.mediaDB.getByPath("recycle_bin" + known.path) })

        // emptying removes what is left, files and rows
        var emptied = false
        activity.emptyRecycleBin(false) { emptied = true }
        waitFor { emptied }
        assertFalse(activity.recycleBin.exists())
        assertTrue(io { activity.mediaDB.getByAlbumAndType("recycle_bin", 2) }.isEmpty())
        // The restored file is outside the bin, so emptying leaves it.
        assertTrue(known.exists())
    }

    @Test
    fun emptyingTheBinLeavesTheFakeVaultsTrash() {
        val decoy = file(tmp.newFolder("Decoy"), "decoy.jpg")
        var moved: Boolean? = null
        // The third argument true sends the file to the fake vault's trash.
        activity.moveToRecycleBin(arrayListOf(decoy.path), false, true) { moved = it }
        waitFor { moved != null }
        val binDecoy = File(activity.recycleBin, decoy.path)
        assertTrue(binDecoy.exists())

        // the fake vault shares the bin folder; only the normal bin's own rows are emptied
        var emptied = false
        activity.emptyRecycleBin(false) { emptied = true }
        waitFor { emptied }
        // The decoy has no row in the normal bin, so its file survives emptying.
        assertTrue(binDecoy.exists())
    }

    @Test
    fun hideAndUnhideFolder() {
        val album = tmp.newFolder("Trip")
        val photo = file(album, "p.jpg")
        file(album, "v.mp4")
        file(album, ".secret.jpg")

        // a visible folder is listed in the photo and video tables, hidden files not counted
        io { activity.updateFolderVisibility(album.path, isInclude = true, isExclude = true) }
        // 1: only p.jpg is counted, since .secret.jpg is hidden and v.mp4 belongs to the video
        // table.
        assertEquals(1, io { activity.photoDirectoryDao.getFolderInfo(album.path) }.mediaCount)
        assertNotNull(io { activity.videoDirectoryDao.getDirectory(album.path) })
        assertNull(io { activity.hiddenDirectoryDao.getByPath(album.path) })

        // hiding: a .nomedia file, out of the visible tables, into the hidden ones with all media
        assertTrue(io { activity.hideFolder(album.path) })
        assertTrue(File(album, ".nomedia").exists() && album.path.isHiddenDirectory())
        assertNull(io { activity.photoDirectoryDao.getFolderInfo(album.path) })
        assertNull(io { activity.videoDirectoryDao.getDirectory(album.path) })
        // 3: p.jpg, v.mp4 and .secret.jpg, hidden file included.
        assertEquals(3, io { activity.hiddenDirectoryDao.getByPath(album.path) }.mediaCount)

        // unhiding reverses it
        assertEquals(album.path, io { activity.unhideFolder(album.path) })
        assertFalse(File(album, ".nomedia").exists() || album.path.isHiddenDirectory())
        assertNull(io { activity.hiddenDirectoryDao.getByPath(album.path) })
        assertNotNull(io { activity.photoDirectoryDao.getFolderInfo(album.path) })

        // a dot folder loses its dot, its media rows follow; a file hides by its name
        val dotted = tmp.newFolder(".Private")
        val inside = file(dotted, "x.jpg")
        io { activity.mediaDB.insertMedium(medium(inside.path)) }
        val shown = io { activity.unhideFolder(dotted.path) }
        // ".Private" becomes "Private" in the same parent.
        assertEquals(File(tmp.root, "Private").path, shown)
        assertNotNull(io { activity.mediaDB.getByPath("$shown/x.jpg") })
        val hiddenPhoto = io { activity.toggleFileVisibility(photo.path, true) }
        assertEquals(File(album, ".p.jpg").path, hiddenPhoto)
        // Toggling a file that is already hidden with true returns its path unchanged.
        assertEquals(hiddenPhoto, io { activity.toggleFileVisibility(hiddenPhoto, true) })
        assertTrue(File(hiddenPhoto).exists() && !photo.exists())
    }
}
