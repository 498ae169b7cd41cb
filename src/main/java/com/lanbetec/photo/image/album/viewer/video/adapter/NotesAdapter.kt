/*
 * Keeps the selection as note ids, not positions, so it survives a reload: updateNotes drops ids
 * that are gone, and toggle flips one id and switches the activity's selection mode and count. A
 * swipe and deleteSelectedNotes both go through moveToBin. It rewrites each note with the current
 * time on a background thread, then on the UI thread ends selection and asks the listener to
 * reload. isSelecting goes false only in endSelection, which also tells the activity, so the flag
 * and the bottom bar stay in step.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.views.FastScroller
import com.gallerytools.commons.views.MyRecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.SecretNotesActivity
import com.lanbetec.photo.image.album.viewer.video.dao.AlbumListener
import com.lanbetec.photo.image.album.viewer.video.extensions.notesDao
import com.lanbetec.photo.image.album.viewer.video.models.Note

/**
 * The secret notes list. A tap opens a note through [itemClick] (or, with [allowClick] or while
 * selecting, toggles it); a long press starts selection, shown in the screen's bottom bar.
 * Deleting moves the selected notes to the recycle bin (their deleted time is set) and asks
 * [listener] to reload.
 */
class NotesAdapter(
    val activity: SecretNotesActivity,
    private var notes: ArrayList<Note>,
    private val listener: AlbumListener,
    private val allowClick: Boolean,
    allowSwipeToRemove: Boolean,
    myRecyclerView: MyRecyclerView,
    fastScroller: FastScroller?,
    private val itemClick: (Any) -> Unit
) : RecyclerView.Adapter<NotesAdapter.NoteHolder>() {

    /**
     * A LinkedHashSet keeps each id once, in the order picked.
     */
    private val selected = LinkedHashSet<Long>()
    private var isSelecting = false

    init {
        if (allowSwipeToRemove) {
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
                override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
                override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {
                    // The swiped note goes to the bin alone, whatever is selected; getOrNull
                    // covers a holder whose position is already -1.
                    notes.getOrNull(vh.adapterPosition)?.let { moveToBin(listOf(it)) }
                }
            }).attachToRecyclerView(myRecyclerView)
        }
    }

    fun updateNotes(newNotes: ArrayList<Note>) {
        notes = newNotes
        // Example: selected {3, 7} and new notes with ids 3 and 5 leave the selection as {3}.
        selected.retainAll(newNotes.mapNotNull { it.id }.toSet())
        notifyDataSetChanged()
    }

    fun deleteSelectedNotes() {
        // Filtering the list rather than the set yields notes in list order and skips ids no
        // longer listed.
        val chosen = notes.filter { it.id in selected }
        if (chosen.isNotEmpty()) moveToBin(chosen)
    }

    private fun moveToBin(chosen: List<Note>) {
        // The time is read once, so every note in one deletion gets the same deleted time.
        val now = System.currentTimeMillis()
        ensureBackgroundThread {
            // Each note is written back as a new Note that keeps its other fields and has the
            // current time as its last argument.
            chosen.forEach { activity.notesDao.updateNote(Note(it.id, it.title, it.description, it.timestamp, it.isFromFakeVault, now)) }
            // notifyDataSetChanged and the activity's views must be used on the main thread, so
            // the follow-up is posted there.
            activity.runOnUiThread {
                endSelection()
                listener.onDataCleared()
            }
        }
    }

    private fun endSelection() {
        selected.clear()
        // The activity is told only when selection mode actually ends; outside selection this just
        // clears and redraws.
        if (isSelecting) {
            isSelecting = false
            activity.setSelectionMode(false)
        }
        notifyDataSetChanged()
    }

    private fun toggle(note: Note) {
        // A note without an id can't be selected, so the tap or long press does nothing.
        val id = note.id ?: return
        // remove returns false when the id was absent, and then the id is added, so one call flips
        // it.
        if (!selected.remove(id)) selected.add(id)
        if (!isSelecting) {
            isSelecting = true
            activity.setSelectionMode(true)
        }
        activity.updateCount(selected.size)
        // Unticking the last note leaves selection mode; otherwise every row is redrawn so the
        // check marks match the set.
        if (selected.isEmpty()) endSelection() else notifyDataSetChanged()
    }

    override fun getItemCount() = notes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NoteHolder(activity.layoutInflater.inflate(R.layout.item_secret_note, parent, false))

    override fun onBindViewHolder(holder: NoteHolder, position: Int) {
        val note = notes[position]
        holder.title.text = note.title
        holder.description.text = note.description
        // The timestamp is formatted as epoch milliseconds in the device's short date format.
        holder.date.text = DateFormat.getDateFormat(activity).format(note.timestamp)
        holder.check.visibility = if (note.id in selected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // With allowClick set, every tap toggles, so itemClick runs only when allowClick is
            // false and nothing is being selected.
            if (isSelecting || allowClick) toggle(note) else itemClick(note)
        }
        holder.itemView.setOnLongClickListener {
            // Returning true consumes the long press, so the click listener doesn't also run.
            toggle(note)
            true
        }
    }

    class NoteHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.note_title)
        val description: TextView = view.findViewById(R.id.note_description)
        val date: TextView = view.findViewById(R.id.note_date)
        val check: ImageView = view.findViewById(R.id.note_check)
    }
}
