/*
 * Exercises two Room databases the vault uses: notes and hidden files in VaultDatabase, reached
 * through DatabaseKt accessors, and titled counters in DataDatabase. Notes fall into four lists by
 * two fields, the fake-vault flag and a deleted time, and the first test moves one note between
 * these lists by updates alone. The second test moves a hidden file into the bin and shows that
 * the fake vault's copy stays apart. Both database singletons are closed after each test, so
 * nothing carries over.
 */
package com.lanbetec.photo.image.album.viewer.video.database;

import static com.lanbetec.photo.image.album.viewer.video.database.DbTestSupport.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lanbetec.photo.image.album.viewer.video.dao.DataDao;
import com.lanbetec.photo.image.album.viewer.video.dao.FakeHideFilesDao;
import com.lanbetec.photo.image.album.viewer.video.dao.HideFilesDao;
import com.lanbetec.photo.image.album.viewer.video.dao.NoteDao2;
import com.lanbetec.photo.image.album.viewer.video.extensions.DatabaseKt;
import com.lanbetec.photo.image.album.viewer.video.models.HideFilesDetail;
import com.lanbetec.photo.image.album.viewer.video.models.Note;
import com.lanbetec.photo.image.album.viewer.video.models.UData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The vault's notes and hidden files, and the data database, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class VaultDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void close() throws Exception {
        DbTestSupport.closeInstance(VaultDatabase.class);
        DbTestSupport.closeInstance(DataDatabase.class);
    }

    @Test
    public void notesAreSplitByVaultAndBin() throws Exception {
        NoteDao2 notes = DatabaseKt.getNotesDao(context);
        // insertNote returns the new row id, which later updates reuse so that they change this
        // same note.
        long id = io(() -> notes.insertNote(new Note(null, "pin", "1234", 10L, false, 0L)));
        io(() -> notes.insertNote(new Note(null, "decoy", "x", 20L, true, 0L)));
        // The three notes land one in each list: the true flag puts decoy in the fake vault, and
        // the nonzero last value puts old in the bin.
        io(() -> notes.insertNote(new Note(null, "old", "y", 5L, false, 100L)));
        List<Note> normal = io(notes::getNormalNotes);
        assertEquals(1, normal.size());
        assertEquals("1234", normal.get(0).getDescription());
        assertEquals("decoy", io(notes::getFakeVaultNotes).get(0).getTitle());
        assertEquals("old", io(notes::getDeletedNormalNotes).get(0).getTitle());
        assertTrue(io(notes::getDeletedFakeNotes).isEmpty());

        // an edit keeps the id; moving a note to the bin takes it off the vault's list
        io(() -> notes.updateNote(new Note(id, "pin", "4321", 30L, false, 0L)));
        assertEquals("4321", io(notes::getNormalNotes).get(0).getDescription());
        io(() -> notes.updateNote(new Note(id, "pin", "4321", 30L, false, 200L)));
        assertTrue(io(notes::getNormalNotes).isEmpty());
        // Two notes are now in the bin, old at 100 and pin at 200; with a limit of 150 one of them
        // is removed and one stays.
        io(() -> notes.deleteExpiredNotes(150L));
        assertEquals(1, io(notes::getDeletedNormalNotes).size());
        Note binned = io(notes::getDeletedNormalNotes).get(0);
        // Deleting the remaining bin note by its row leaves the normal bin empty.
        io(() -> notes.deleteNote(binned));
        assertTrue(io(notes::getDeletedNormalNotes).isEmpty());
    }

    @Test
    public void hiddenFilesOfBothVaultsAndTheDataStoreRoundTrip() throws Exception {
        HideFilesDao hidden = DatabaseKt.getHiddenFilesDao(context);
        FakeHideFilesDao fakeHidden = DatabaseKt.getFakeHiddenFilesDao(context);
        HideFilesDetail song = new HideFilesDetail(null, "a.mp3", "/v/a.mp3", "/v", 1L, 1L, 9L, 4, false, 0L);
        io(() -> {
            hidden.insertFile(song);
            // getConvertedFakeFileDetail makes the fake vault's copy of the same file, which is
            // stored through its own DAO.
            fakeHidden.insertFile(song.getConvertedFakeFileDetail());
        });
        assertEquals("/v/a.mp3", io(() -> hidden.getFilesByType(4)).get(0).getPath());
        assertTrue(io(() -> hidden.getFilesByType(5)).isEmpty());

        // The old path is given as /V/A.mp3 yet matches the stored /v/a.mp3, so this update
        // ignores case; afterwards the file is listed only as deleted.
        io(() -> hidden.updatePathAndDeletedTs("recycle_bin/v/a.mp3", 500L, "/V/A.mp3"));
        assertTrue(io(() -> hidden.getFilesByType(4)).isEmpty());
        assertEquals("recycle_bin/v/a.mp3", io(() -> hidden.getDeletedFilesByType(4)).get(0).getPath());
        // the fake vault's copy is untouched and not in its bin
        assertTrue(io(() -> fakeHidden.getDeletedFilesByType(4)).isEmpty());
        io(() -> hidden.deleteByPath("recycle_bin/v/a.mp3"));
        assertTrue(io(() -> hidden.getDeletedFilesByType(4)).isEmpty());

        // The data database is opened through its own getInstance rather than through DatabaseKt.
        DataDao data = DataDatabase.getInstance(context).getDao();
        long rowId = io(() -> {
            UData counter = new UData();
            counter.setTitle("opens");
            counter.setTitleValue(1);
            return data.insert(counter);
        });
        // updateValue finds the row by its title; reading it back gives the same row id, with 7 in
        // place of 1.
        io(() -> data.updateValue("opens", 7));
        UData read = io(() -> data.findByTitle("opens"));
        assertEquals(Long.valueOf(rowId), read.getId());
        assertEquals(7, read.getTitleValue());
        // An unknown title gives null.
        assertNull(io(() -> data.findByTitle("closes")));
    }
}
