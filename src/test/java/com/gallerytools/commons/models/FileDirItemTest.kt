/*
 * Robolectric tests of FileDirItem on a temporary folder holding two files, one dot-named file and
 * one subfolder, covering child counts, emptiness, parent paths and invalid items.
 */
package com.gallerytools.commons.models

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.gallerytools.commons.extensions.getFileDirItem
import com.gallerytools.commons.extensions.toFileDirItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Child counting decides whether an emptied folder is deleted after a delete or move. */
@RunWith(RobolectricTestRunner::class)
class FileDirItemTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * The application context from Robolectric, passed to each counting call.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun countsChildrenOfARealFolder() {
        val folder = tmp.newFolder("Album")
        File(folder, "a.jpg").writeText("a")
        File(folder, "b.mp4").writeText("b")
        File(folder, ".hidden.jpg").writeText("c")
        File(folder, "sub").mkdir()

        val item = FileDirItem(folder.absolutePath, folder.name, true)
        // Counting hidden items gives 4 children; without them, .hidden.jpg is dropped and 3
        // remain.
        assertEquals(4, item.countChildren(context, true))
        assertEquals(3, item.countChildren(context, false))
        // getFileCount with hidden items also gives 4 here.
        assertEquals(4, item.getFileCount(context, true))
        assertFalse(item.isEmptyFolder())
        assertEquals(folder.parent, item.parentPath)

        val built = folder.toFileDirItem(context)
        assertTrue(built.isDirectory)
        // An item built from a File carries the same count of 4.
        assertEquals(4, built.children)
        // Built from the subfolder, the item's parent path is the album folder.
        assertEquals(folder.absolutePath, File(folder, "sub").getFileDirItem(context).parentPath)

        // a file, an empty folder and a path that is gone
        val file = FileDirItem(File(folder, "a.jpg").absolutePath, "a.jpg")
        // A plain file has no children.
        assertEquals(0, file.countChildren(context, true))
        val empty = FileDirItem(File(folder, "sub").absolutePath, "sub", true)
        assertEquals(0, empty.countChildren(context, true))
        assertTrue(empty.isEmptyFolder())
        // An empty folder that exists is still valid.
        assertFalse(empty.isInvalid())
        // A path that does not exist makes the item invalid, as does the real folder given no
        // name.
        assertTrue(FileDirItem(File(folder, "gone").absolutePath, "gone").isInvalid())
        assertTrue(FileDirItem(folder.absolutePath, "").isInvalid())
    }
}
