package com.lanbetec.photo.image.album.viewer.video.mainduplicate

import android.os.Environment
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.DuplicateSelection
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.DeleteConfirmDialog
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.GroupOfDuplicate
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.ItemDuplicateModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Deleting the marked duplicates of the photo and document results screens. */
@RunWith(RobolectricTestRunner::class)
class DeleteDuplicatesTest {

    private fun item(name: String, content: String) = ItemDuplicateModel().apply {
        val file = File(Environment.getExternalStorageDirectory(), name).apply { writeText(content) }
        filePath = file.path
        sizeOfTheFile = file.length()
    }

    private fun group(vararg items: ItemDuplicateModel) =
        GroupOfDuplicate().apply { groupName = "pdf"; this.items = items.toMutableList() }

    @Test
    fun deletingRemovesTheMarkedCopiesAndTheGroupsLeftWithOneFile() {
        val a = item("a.pdf", "same")
        val b = item("b.pdf", "same")
        val c = item("c.pdf", "same")
        val x = item("x.pdf", "other")
        val y = item("y.pdf", "other")
        val twoLeft = group(a, b, c)
        val oneLeft = group(x, y)
        val groups = mutableListOf(twoLeft, oneLeft)
        DuplicateSelection.selectedItems.addAll(listOf(c, y))
        DuplicateSelection.addDiskSpace(c.sizeOfTheFile + y.sizeOfTheFile)

        val deleted = DeleteConfirmDialog(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication())
            .delete(DuplicateSelection.selectedFiles, groups)

        assertEquals(2, deleted)
        assertFalse(File(c.filePath).exists())
        assertFalse(File(y.filePath).exists())
        assertTrue(File(a.filePath).exists() && File(b.filePath).exists() && File(x.filePath).exists())
        // a group keeps its other files; a group left with one file is no longer a duplicate group
        assertEquals(listOf(twoLeft), groups)
        assertEquals(listOf(a.filePath, b.filePath), twoLeft.items.map { it.filePath })
        assertTrue(DuplicateSelection.selectedItems.isEmpty())
        assertEquals(0L, DuplicateSelection.diskSpace)
    }
}
