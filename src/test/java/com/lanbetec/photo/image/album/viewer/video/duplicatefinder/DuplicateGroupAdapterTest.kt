/*
 * Drives DuplicateGroupAdapter on a list of one group header followed by two files of one set,
 * clicking each file's check box in views created and bound the way a RecyclerView would. A
 * MarkedListener adds or subtracts the reported sizes into the marked field, so the test sees the
 * running total the adapter reports. A click on the only unmarked file is refused with a toast,
 * while the marked copy can be toggled off and on.
 */
package com.lanbetec.photo.image.album.viewer.video.duplicatefinder

import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.listener.MarkedListener
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.DuplicateItem
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.IndividualGroupModel
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.Md5Model
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.adapter.DuplicateGroupAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The newer finder's list: marking files of a duplicate set keeps one file of the set. */
@RunWith(RobolectricTestRunner::class)
class DuplicateGroupAdapterTest {

    /**
     * Item layouts are inflated under the app's theme through this wrapper.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    /**
     * Running sum of the sizes the adapter reports: added on marking, subtracted on unmarking.
     */
    private var marked = 0L

    // as the scan leaves a set: its first file unmarked, the copy marked
    private fun file(index: Int, checked: Boolean) = Md5Model().apply {
        this.index = index.toString()
        filePath = "/storage/emulated/0/Documents/file$index.pdf"
        sizeOfTheFile = 100
        // Both files carry group tag 1, so they belong to the same set.
        fileItemGrpTag = 1
        isFileCheckBox = checked
    }

    @Test
    fun theLastUnmarkedFileOfASetCannotBeMarked() {
        val kept = file(0, false)
        val copy = file(1, true)
        // Position 0 is the header, 1 the kept file and 2 the copy.
        val items = arrayListOf<DuplicateItem>(IndividualGroupModel(true, "pdf", "1", 2), kept, copy)
        val adapter = DuplicateGroupAdapter(context, object : MarkedListener {
            override fun updateMarked(minusSize: Long, isIncrement: Boolean) {
                marked += if (isIncrement) minusSize else -minusSize
            }
        }, items, false)
        val parent = FrameLayout(context)
        fun boxOf(position: Int): CheckBox {
            // Each call creates a fresh holder for the view type of that position and binds it, as
            // the list would on scroll.
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            return holder.itemView.findViewById(R.id.audiocheckbox)
        }

        // The file at position 1 is the only unmarked one of its set, so the click leaves it
        // unmarked and shows the error toast instead.
        boxOf(1).performClick()
        assertFalse(kept.isFileCheckBox)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_not_select_all_document_in_same),
            ShadowToast.getTextOfLatestToast())

        // unmarking the copy takes its size off the marked total, and marking it again adds it
        boxOf(2).performClick()
        assertFalse(copy.isFileCheckBox)
        // The copy's size is 100, so unmarking it gives -100, and marking it again brings the
        // total back to 0.
        assertEquals(-100L, marked)
        boxOf(2).performClick()
        assertTrue(copy.isFileCheckBox)
        assertEquals(0L, marked)
    }
}
