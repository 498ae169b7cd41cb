/*
 * Declares note storage split two ways, ordinary versus fake-vault and live versus trashed, with
 * an insert that returns the new id.
 */
package com.lanbetec.photo.image.album.viewer.video.dao;

import com.lanbetec.photo.image.album.viewer.video.models.Note;

import java.util.List;

public interface NoteDao2 {
    List<Note> getDeletedFakeNotes();

    List<Note> getFakeVaultNotes();

    void deleteExpiredNotes(long timestamp);

    List<Note> getNormalNotes();

    long insertNote(Note note);

    void updateNote(Note note);

    List<Note> getDeletedNormalNotes();

    void deleteNote(Note note);
}
