/*
 * Binds each duplicate group to a row holding a group checkbox and one inflated sub-row per file.
 * Marks live on each item's fileCheckBox and on the group's selected flag. mark mirrors every
 * change into the shared DuplicateSelection list and byte total, and the MarkedListener is then
 * told so the host can refresh its totals. context loads thumbnails and starts previews, while
 * themedContext inflates the rows.
 */
package com.lanbetec.photo.image.album.viewer.video.duplicatefinder.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.DuplicateSelection
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.AppUtils
import com.lanbetec.photo.image.album.viewer.video.helpers.getFileName
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.previewactivities.PreviewDocumentActivity
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.activity.previewactivities.PreviewPhotosActivity
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.callbacks.MarkedListener
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.GroupOfDuplicate
import com.lanbetec.photo.image.album.viewer.video.mainduplicate.model.ItemDuplicateModel

/**
 * One row per duplicate group: its box marks every file but the first, each file's box marks that
 * file; at least one file of a group stays unmarked. A tap on a file opens its preview.
 */
open class IndividualMediaAdapter(
    private val context: Context,
    private val themedContext: Context,
    private val listener: MarkedListener,
    private val groups: List<GroupOfDuplicate>,
    private val documents: Boolean = false
) : RecyclerView.Adapter<IndividualMediaAdapter.GroupHolder>() {

    class GroupHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The file container is emptied and refilled on every bind, since holders are recycled
         * across groups.
         */
        val groupBox: CheckBox = view.findViewById(R.id.cbDuplicateGroup)
        val files: LinearLayout = view.findViewById(R.id.llDuplicateFiles)
    }

    override fun getItemCount() = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GroupHolder(LayoutInflater.from(themedContext).inflate(R.layout.item_duplicate_group, parent, false))

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        val group = groups[position]
        // Cleared before isChecked is set, so the listener left from this holder's previous group
        // does not fire and mark files of the wrong group.
        holder.groupBox.setOnCheckedChangeListener(null)
        holder.groupBox.text = "Set ${position + 1} (${group.groupName})"
        holder.groupBox.isChecked = group.selected
        holder.groupBox.setOnCheckedChangeListener { _, checked ->
            group.selected = checked
            // Checking marks all but the first file. For three files, items two and three are
            // marked and both sizes are added. Unchecking unmarks them and leaves the first as it
            // is.
            if (checked) group.items.firstOrNull()?.let { mark(it, false) }
            group.items.drop(1).forEach { mark(it, checked) }
            listener.updateMarked()
            // Rebinding redraws the file boxes, which were changed only in the data.
            notifyItemChanged(position)
        }
        holder.files.removeAllViews()
        for (item in group.items) {
            // Sub-rows are inflated fresh on each bind, not reused.
            val row = LayoutInflater.from(themedContext).inflate(R.layout.item_duplicate_file, holder.files, false)
            val thumb = row.findViewById<ImageView>(R.id.ivDuplicateFile)
            if (documents) thumb.setImageResource(R.drawable.ic_duplicate_document)
            else Glide.with(context).load(item.filePath).into(thumb)
            row.findViewById<TextView>(R.id.tvDuplicateFile).text =
                item.filePath.getFileName() + "\n" + AppUtils.formatSize(item.sizeOfTheFile)
            val box = row.findViewById<CheckBox>(R.id.cbDuplicateFile)
            // Set before the listener is attached, so restoring the state on bind does not mark
            // anything.
            box.isChecked = item.fileCheckBox
            box.setOnCheckedChangeListener { _, checked ->
                if (checked && group.items.count { it.fileCheckBox } == group.items.size - 1) {
                    Toast.makeText(context, R.string.error_please_keep_one_item, Toast.LENGTH_SHORT).show()
                    box.isChecked = false
                    return@setOnCheckedChangeListener
                }
                mark(item, checked)
                // selected is true exactly when all files but one are marked, matching what the
                // group box sets.
                group.selected = group.items.count { it.fileCheckBox } == group.items.size - 1
                listener.updateMarked()
            }
            row.setOnClickListener { openPreview(item) }
            holder.files.addView(row)
        }
    }

    private fun mark(item: ItemDuplicateModel, checked: Boolean) {
        // The early return keeps selectedItems free of duplicates and the size from being counted
        // twice, such as when the group box marks a file already marked by hand.
        if (item.fileCheckBox == checked) return
        item.fileCheckBox = checked
        if (checked) {
            DuplicateSelection.selectedItems.add(item)
            DuplicateSelection.addToSelectedSize(item.sizeOfTheFile)
        } else {
            DuplicateSelection.selectedItems.remove(item)
            // Adding the negated size subtracts it from the shared total.
            DuplicateSelection.addToSelectedSize(-item.sizeOfTheFile)
        }
    }

    private fun openPreview(item: ItemDuplicateModel) {
        // The extra key differs by preview screen: documentFile for documents, imageItem for
        // photos.
        val intent = if (documents) {
            Intent(context, PreviewDocumentActivity::class.java).putExtra("documentFile", item)
        } else {
            Intent(context, PreviewPhotosActivity::class.java).putExtra("imageItem", item)
        }
        context.startActivity(intent)
    }
}
