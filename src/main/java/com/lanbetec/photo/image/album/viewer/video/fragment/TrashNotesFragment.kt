/*
 * Shows the recycle bin's deleted notes and applies the bottom bar's restore and delete actions to
 * them. loadNotes reads the deleted notes on a background thread, from the fake-vault set or the
 * normal set as VaultFragment.isVaultMode() says. It then builds a fresh TrashNotesAdapter on the
 * UI thread. Every restore or delete goes through changeNotes, which writes each note in the
 * background and then calls loadNotes. So the list and its adapter are rebuilt after every change.
 * The selection actions act only once a first load has put an adapter on the grid; before that
 * they return without doing anything.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gallerytools.commons.activities.BaseSimpleActivity
import com.gallerytools.commons.extensions.beGoneIf
import com.gallerytools.commons.extensions.beVisibleIf
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.gallerytools.commons.views.MyRecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TrashActivity
import com.lanbetec.photo.image.album.viewer.video.adapter.TrashTabAdapter
import com.lanbetec.photo.image.album.viewer.video.binding.FragmentTrashImageBinding
import com.lanbetec.photo.image.album.viewer.video.dialog.DeleteWithRememberDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.notesDao
import com.lanbetec.photo.image.album.viewer.video.models.Note

/**
 * The recycle bin's secret-notes tab: notes whose deleted time is set. The bottom bar restores the
 * selected notes (deleted time back to 0) or deletes them for good.
 */
class TrashNotesFragment : BaseBindingFragment<FragmentTrashImageBinding>() {

    companion object {
        fun newInstance() = TrashNotesFragment()
    }

    /**
     * Replaced as a whole by each load, never changed in place; getNotes hands callers whatever
     * list the last load produced.
     */
    private var notes = ArrayList<Note>()

    fun getNotes(): ArrayList<Note> = notes

    /**
     * Null until showList has run once, so the selection actions below return early before the
     * first load finishes.
     */
    private val notesAdapter get() = mBinding.mediaGrid.adapter as? TrashNotesAdapter

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTrashImageBinding.inflate(inflater, container, false)

    override fun setupViews() {
        super.setupViews()
        mBinding.mediaRefreshLayout.setOnRefreshListener { loadNotes() }
        loadNotes()
    }

    private fun loadNotes() {
        // Ends any selection first, because the adapter holding it is about to be replaced by
        // showList.
        notesAdapter?.finishActMode()
        ensureBackgroundThread {
            val dao = mContext.notesDao
            // The DAO result is copied into an ArrayList, the type the adapter constructor takes.
            val list = ArrayList(if (VaultFragment.isVaultMode()) dao.getDeletedFakeNotes() else dao.getDeletedNormalNotes())
            notes = list
            // The fragment may be detached while the query runs; showList checks isAdded again
            // because detaching can also happen before the posted block runs.
            if (isAdded) mContext.runOnUiThread { showList() }
        }
    }

    private fun showList() {
        if (!isAdded) return
        mBinding.rlNoFileFound.beVisibleIf(notes.isEmpty())
        mBinding.mediaGrid.beGoneIf(notes.isEmpty())
        mBinding.mediaRefreshLayout.isRefreshing = false
        (mContext as? TrashActivity)?.let {
            // Only when the trash pager is on page 4 does this update the shared delete icon, so
            // loading in the background does not overwrite another tab's icon.
            if (it.mBinding.viewPagerTrash.currentItem == 4) it.mBinding.imgDelete.beVisibleIf(notes.isNotEmpty())
        }
        // A new adapter each time, so the selection starts empty after every load.
        mBinding.mediaGrid.adapter = TrashNotesAdapter(mContext as BaseSimpleActivity, notes, mBinding.mediaGrid)
    }

    /**
     * restore=true clears the deleted time and saves the note; false removes the note's row. An
     * empty list returns without a reload.
     */
    private fun changeNotes(chosen: List<Note>, restore: Boolean) {
        if (chosen.isEmpty()) return
        ensureBackgroundThread {
            chosen.forEach {
                if (restore) {
                    it.deletedTS = 0
                    mContext.notesDao.updateNote(it)
                } else {
                    mContext.notesDao.deleteNote(it)
                }
            }
            // The reload is posted back to the UI thread because loadNotes touches the adapter's
            // action mode before it goes to the background.
            mContext.runOnUiThread { loadNotes() }
        }
    }

    /** Deletes the selected notes for good (the bottom bar's delete). */
    fun clearAdapterSelection() {
        val chosen = notesAdapter?.selectedNotes() ?: return
        if (chosen.isEmpty()) return
        // For 3 selected notes, the dialog text is the delete_items plural for 3. Only a confirmed
        // answer (true) deletes.
        DeleteWithRememberDialog(mContext, resources.getQuantityString(R.plurals.delete_items, chosen.size, chosen.size)) {
            if (it) changeNotes(chosen, false)
        }
    }

    /** Puts the selected notes back among the secret notes (the bottom bar's restore). */
    fun startSelectionMode() {
        // Restores without asking; a missing adapter returns here, and an empty selection returns
        // inside changeNotes.
        changeNotes(notesAdapter?.selectedNotes() ?: return, true)
    }

    fun confirmDeleteAll() {
        if (notes.isEmpty()) return
        DeleteWithRememberDialog(mContext, resources.getQuantityString(R.plurals.delete_items, notes.size, notes.size)) {
            if (it) {
                TrashActivity.isTrashDialogShown = true
                // Hands changeNotes a snapshot, so the loop does not run over the list the next
                // load will replace.
                changeNotes(ArrayList(notes), false)
            }
        }
    }

    /**
     * Selection keys are note ids narrowed to Int; a note with a null id has a null key and cannot
     * be found by the selection lookups.
     */
    private class TrashNotesAdapter(
        activity: BaseSimpleActivity,
        private val notes: ArrayList<Note>,
        recyclerView: MyRecyclerView
    ) : TrashTabAdapter(activity, recyclerView, null, {}) {

        // Keeps list order, not the order in which the notes were tapped.
        fun selectedNotes() = notes.filter { selectedKeys.contains(it.id?.toInt()) }

        override fun getSelectableItemCount() = notes.size

        override fun getItemSelectionKey(position: Int) = notes.getOrNull(position)?.id?.toInt()

        // Returns -1 when no note has that key.
        override fun getItemKeyPosition(key: Int) = notes.indexOfFirst { it.id?.toInt() == key }

        override fun getItemCount() = notes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createViewHolder(R.layout.item_secret_note, parent)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val note = notes[position]
            holder.bindView(note, true, true) { view, _ ->
                view.findViewById<TextView>(R.id.note_title).text = note.title
                view.findViewById<TextView>(R.id.note_description).text = note.description
                // The timestamp is formatted with the device's locale date format, without the
                // time of day.
                view.findViewById<TextView>(R.id.note_date).text = DateFormat.getDateFormat(activity).format(note.timestamp)
                // The check mark follows the adapter's selectedKeys, so rebinding a row shows its
                // current selection state.
                view.findViewById<View>(R.id.note_check).visibility =
                    if (selectedKeys.contains(note.id?.toInt())) View.VISIBLE else View.GONE
            }
            bindViewHolder(holder)
        }
    }
}
