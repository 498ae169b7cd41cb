/*
 * Tests deleting and selecting grouped duplicates without opening any screen. Real files are
 * written to Robolectric's external storage and wrapped in ItemDuplicateModel and
 * GroupOfDuplicate. DuplicateSelection's shared state is then filled or changed before
 * DeleteConfirmDialog.delete is called or IndividualMediaAdapter is bound. DuplicateSelection
 * keeps its state between tests, so the second test resets it before and after.
 */
package com.lanbetec.photo.image.album.viewer.video.mainduplicate

import android.os.Environment
import android.widget.CheckBox
import android.widget.FrameLayout
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.adapter.IndividualMediaAdapter
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.DuplicateSelection
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.callbacks.MarkedListener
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

    /**
     * Each file is written first, so its path and size come from disk; "same" is 4 bytes, and
     * "other" is 5.
     */
    private fun item(name: String, content: String) = ItemDuplicateModel().apply {
        val file = File(Environment.getExternalStorageDirectory(), name).apply { writeText(content) }
        filePath = file.path
        sizeOfTheFile = file.length()
    }

    /**
     * Every group built here has the group name "pdf".
     */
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
        // Selecting c and y and adding their 9 bytes to the disk-space total sets up the state
        // that ticking them would build.
        DuplicateSelection.selectedItems.addAll(listOf(c, y))
        DuplicateSelection.addDiskSpace(c.sizeOfTheFile + y.sizeOfTheFile)

        val deleted = DeleteConfirmDialog(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication())
            .delete(DuplicateSelection.selectedFiles, groups)

        // delete returns how many files it removed: here 2, the two selected.
        assertEquals(2, deleted)
        assertFalse(File(c.filePath).exists())
        assertFalse(File(y.filePath).exists())
        assertTrue(File(a.filePath).exists() && File(b.filePath).exists() && File(x.filePath).exists())
        // a group keeps its other files; a group left with one file is no longer a duplicate group
        assertEquals(listOf(twoLeft), groups)
        assertEquals(listOf(a.filePath, b.filePath), twoLeft.items.map { it.filePath })
        // Deleting also clears the selection and sets the disk-space total back to zero.
        assertTrue(DuplicateSelection.selectedItems.isEmpty())
        assertEquals(0L, DuplicateSelection.diskSpace)
    }

    @Test
    fun theGroupBoxKeepsOneFileWhenTheFirstWasTickedByHand() {
        // Any selection left by another test is cleared first, so the list check below sees only
        // this test's ticks.
        DuplicateSelection.reset()
        val a = item("p.pdf", "same")
        val b = item("q.pdf", "same")
        val c = item("r.pdf", "same")
        val context = RuntimeEnvironment.getApplication()
        // The adapter needs a listener, but this test only checks DuplicateSelection, so every
        // callback does nothing.
        val screen = object : MarkedListener {
            override fun updateMarked() {}
            override fun updateDuplicateFound(mDuplicateFound: Int) {}
            override fun cleaned(cleaned: Int) {}
            override fun updatePageDetails(tabName: String?, mediaType: String?, mCount: Int, mainSize: Any?) {}
        }
        val adapter = IndividualMediaAdapter(context, context, screen, listOf(group(a, b, c)), true)
        // A plain FrameLayout serves as the parent for inflating the row, and position 0 binds the
        // single group.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        adapter.onBindViewHolder(holder, 0)

        // The first file's box is ticked by hand before the group box is ticked.
        holder.files.getChildAt(0).findViewById<CheckBox>(R.id.cbDuplicateFile).isChecked = true
        holder.groupBox.isChecked = true

        // the group's box marks every file but the first, whatever was ticked before
        assertEquals(listOf(b, c), DuplicateSelection.selectedItems)
        // The selected size is the two kept copies' bytes, 4 + 4 = 8.
        assertEquals(b.sizeOfTheFile + c.sizeOfTheFile, DuplicateSelection.selectedSize)
        // The selection is cleared again so that later tests start empty.
        DuplicateSelection.reset()
    }
}
