/*
 * Tests the secret notes screens with the real VaultDatabase. write fills AddSecretNoteActivity,
 * either for a new note or for editing a given one, and taps save. openList builds
 * SecretNotesActivity and waits until the adapter is set and the progress view is hidden.
 * titlesShown lays the grid out and reads each bound row's note_title. Direct DAO calls run on
 * another thread through io, and closeDatabase clears the VaultDatabase singleton after each test
 * so the next test starts empty.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.os.Looper
import android.view.View
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.database.VaultDatabase
import com.lanbetec.photo.image.album.viewer.video.extensions.notesDao
import com.lanbetec.photo.image.album.viewer.video.models.Note
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class SecretNotesTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeDatabase(VaultDatabase::class.java)

    /**
     * Each call runs work on a new single-thread executor and blocks for its result, so the DAO is
     * used off the main thread.
     */
    private fun <T> io(work: () -> T): T = Executors.newSingleThreadExecutor().submit(work).get()

    private fun openList(): SecretNotesActivity {
        val screen = Robolectric.buildActivity(SecretNotesActivity::class.java).setup().get()
        // Waiting on the progress view as well keeps the rows from being read while the screen is
        // still loading.
        waitFor { screen.mBinding.directoriesGrid.adapter != null && screen.mBinding.llProgress.visibility != View.VISIBLE }
        return screen
    }

    private fun titlesShown(screen: SecretNotesActivity): List<String> {
        val grid = screen.mBinding.directoriesGrid
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 720, 1280)
        // Only bound children are read, so the result holds the titles of rows that fit into 1280
        // pixels.
        return (0 until grid.childCount).map { grid.getChildAt(it).findViewById<android.widget.TextView>(R.id.note_title).text.toString() }
    }

    private fun write(title: String, detail: String, note: Note? = null): AddSecretNoteActivity {
        // A null note opens the editor for a new note; otherwise the edit intent carries the note
        // to change.
        val intent = if (note == null) AddSecretNoteActivity.createIntent(context) else AddSecretNoteActivity.createEditIntent(context, note)
        val editor = Robolectric.buildActivity(AddSecretNoteActivity::class.java, intent).setup().get()
        editor.mBinding.etNoteTitle.setText(title)
        editor.mBinding.etNoteDetail.setText(detail)
        // The editor is returned without waiting: a save that is accepted finishes it, and a
        // refused save leaves it open.
        editor.mBinding.llSaveNote.performClick()
        return editor
    }

    @Test
    fun noteSavedIsListedAndStillThereWhenTheScreenOpensAgain() {
        val editor = write("Bank", "PIN hint: the blue door")
        // waitFor idles the looper until the editor finishes, which marks the save as done.
        waitFor { editor.isFinishing }
        assertEquals(listOf("Bank"), titlesShown(openList()))
        // A second fresh screen shows the note again, so it was read back from the database.
        assertEquals(listOf("Bank"), titlesShown(openList()))
    }

    @Test
    fun editedNoteChanges() {
        // The id is null, so the database assigns one, and insertNote returns it for the
        // comparison below.
        val id = io { context.notesDao.insertNote(Note(null, "Shopping", "milk", 1L, false, 0L)) }
        val editor = write("Shopping list", "milk, eggs", io { context.notesDao.getNormalNotes() }.single())
        waitFor { editor.isFinishing }
        val note = io { context.notesDao.getNormalNotes() }.single()
        // The same id, and single() above, show the row was updated rather than a second note
        // being inserted.
        assertEquals(id, note.id)
        assertEquals("Shopping list", note.title)
        assertEquals("milk, eggs", note.description)
        assertEquals(listOf("Shopping list"), titlesShown(openList()))
    }

    @Test
    fun deletingTheSelectedNoteRemovesItFromTheList() {
        io { context.notesDao.insertNote(Note(null, "Old", "gone soon", 1L, false, 0L)) }
        io { context.notesDao.insertNote(Note(null, "Keep", "stays", 2L, false, 0L)) }
        val screen = openList()
        val grid = screen.mBinding.directoriesGrid
        // Laid out first so the rows exist as children to search.
        titlesShown(screen)
        val old = (0 until grid.childCount).map { grid.getChildAt(it) }.first { it.findViewById<android.widget.TextView>(R.id.note_title).text == "Old" }
        old.performLongClick()
        assertEquals(View.VISIBLE, screen.mBinding.llBottomOption.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the screen ignores taps closer than a second
        // Tapping llHideOpt must take the selected note out of the grid and out of getNormalNotes.
        screen.mBinding.llHideOpt.performClick()
        // The adapter's count drops to 1 once the removal reaches the main thread.
        waitFor { grid.adapter!!.itemCount == 1 }
        assertEquals(listOf("Keep"), titlesShown(screen))
        assertEquals(listOf("Keep"), io { context.notesDao.getNormalNotes() }.map { it.title })
    }

    @Test
    fun emptyTitleOrBlankDescriptionIsRefused() {
        // A title of spaces counts as empty; the toast names the missing field.
        val noTitle = write("  ", "text")
        assertEquals(context.getString(R.string.error_enter_note_title), ShadowToast.getTextOfLatestToast())
        val noText = write("Title", "   ")
        assertEquals(context.getString(R.string.error_enter_note_description), ShadowToast.getTextOfLatestToast())
        // A short real-time pause gives a background save the chance to finish an editor before
        // the check.
        Thread.sleep(200)
        assertTrue(!noTitle.isFinishing && !noText.isFinishing)
        // Neither refused save may write a row.
        assertTrue(io { context.notesDao.getNormalNotes() }.isEmpty())
    }
}
