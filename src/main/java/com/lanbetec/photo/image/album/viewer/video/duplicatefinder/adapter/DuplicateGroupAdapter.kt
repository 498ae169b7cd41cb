/*
 * Shows duplicate-file groups in a RecyclerView as a header row per group followed by its file
 * rows, and lets the user mark files for removal. All rows bind from one shared list of
 * DuplicateItem entries: any entry that is not an Md5Model is a header, and a file belongs to a
 * header when its integer fileItemGrpTag matches the header's string groupTag. Each checkbox
 * change installs a click listener, and that click runs selectGroup for a header or toggleItem for
 * a file. Both update check flags in the shared list, report size changes to the MarkedListener
 * and redraw every row. toggleItem refuses to leave every file of a group checked.
 */
package com.lanbetec.photo.image.album.viewer.video.duplicatefinder.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.listener.MarkedListener
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.DuplicateItem
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.IndividualGroupModel
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.Md5Model
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.getFileName
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.isArchiveFile
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.isAudioFile
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.isDocumentFile
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.isVideoFile
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.activity.PreviewItemActivity
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.AppUtils

/**
 * items is held by reference and changed in place by the selection methods. showImages picks one
 * layout for every file row, either thumbnail or file details.
 */
class DuplicateGroupAdapter(
    private var context: Context,
    private val listener: MarkedListener,
    private val items: ArrayList<DuplicateItem>,
    private val showImages: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headerBindCount = 1

    /**
     * Runs from a checkbox's change listener and only stores a click listener that carries the new
     * state. CompoundButton flips its state before dispatching the click, so on a user tap this
     * listener runs in the same tap with the fresh value. A programmatic isChecked change only
     * replaces the listener and marks nothing.
     */
    private fun bindAudioCheck(model: Md5Model, holder: RecyclerView.ViewHolder, buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.setOnClickListener { view ->
            this.onAudioItemClick(model, isChecked, holder, view)
        }
    }

    private fun onAudioItemClick(model: Md5Model, isChecked: Boolean, holder: RecyclerView.ViewHolder, view: View) {
        // The cast holds because this path is wired only from FileViewHolder rows, which exist
        // only when showImages is false.
        toggleItem(model, isChecked, (holder as FileViewHolder).checkBox)
    }

    /**
     * Uses the same deferral as bindAudioCheck, so a tap on a header ends in selectGroup with the
     * header's new state.
     */
    private fun onGroupCheckChanged(group: IndividualGroupModel, buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.setOnClickListener { view ->
            this.selectGroup(isChecked, group, view)
        }
    }

    // Checks or unchecks every file of a group; the group header is only checked when the group has at least two files
    private fun selectGroup(isChecked: Boolean, individualGroup: IndividualGroupModel, view: View) {
        // On check this adds the size of every file it checks. On uncheck it adds the size of
        // every file that was checked. The sum goes to updateMarked together with the direction
        // flag, so two files of 100 and 200 bytes being checked report 300.
        var totalSelectedSize = 0L
        for (item in items) {
            if (item is Md5Model) {
                val md5Model = item as Md5Model
                if (md5Model.fileItemGrpTag == individualGroup.groupTag.toInt()) {
                    if (isChecked) {
                        // The group size is recounted for each matching file. In a group with a
                        // single file row, that file stays unchanged and adds nothing.
                        var groupCount = 0
                        for (itemInGroup in this.getItems()) {
                            if (itemInGroup is Md5Model && (itemInGroup as Md5Model).fileItemGrpTag == individualGroup.groupTag.toInt()) {
                                groupCount++
                            }
                        }
                        if (groupCount > 1) {
                            md5Model.isFileCheckBox = isChecked
                            totalSelectedSize += md5Model.sizeOfTheFile
                            // A file whose index is empty ends up unchecked, and its size is added
                            // and then subtracted, so it contributes zero.
                            if (md5Model.index == "") {
                                md5Model.isFileCheckBox = false
                                totalSelectedSize -= md5Model.sizeOfTheFile
                            }
                        }
                    } else if (md5Model.isFileCheckBox) {
                        md5Model.isFileCheckBox = isChecked
                        totalSelectedSize += md5Model.sizeOfTheFile
                    }
                }
            } else if (item is IndividualGroupModel) {
                val model = item
                if (model.groupTag == individualGroup.groupTag) {
                    var groupCount = 0
                    for (itemInGroup in this.getItems()) {
                        if (itemInGroup is Md5Model && (itemInGroup as Md5Model).fileItemGrpTag == individualGroup.groupTag.toInt()) {
                            groupCount++
                        }
                    }
                    // The header follows the action only for groups of two or more files.
                    // Unchecking, or a single-file group, clears it.
                    if (!isChecked || groupCount < 2) {
                        model.isCheckBox = false
                    } else {
                        model.isCheckBox = true
                    }
                }
            }
        }
        listener.updateMarked(totalSelectedSize, isChecked)
        // Rebinding every row reapplies the new flags to headers and files alike.
        notifyDataSetChanged()
    }

    /**
     * Both preview handlers open PreviewItemActivity for the tapped file and ignore the view
     * argument.
     */
    private fun openImagePreview(model: Md5Model, view: View) {
        context.startActivity(PreviewItemActivity.createIntent(context, model))
    }

    private fun bindImageCheck(model: Md5Model, holder: RecyclerView.ViewHolder, buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.setOnClickListener { view -> onImageCheckClick(model, isChecked, holder, view) }
    }

    private fun onImageCheckClick(model: Md5Model, isChecked: Boolean, holder: RecyclerView.ViewHolder, view: View) {
        // The cast holds because this path is wired only from VideoViewHolder rows, which exist
        // only when showImages is true.
        val viewHolder = holder as VideoViewHolder
        toggleItem(model, isChecked, viewHolder.checkBox)
    }

    private fun openAudioPreview(model: Md5Model, view: View) {
        context.startActivity(PreviewItemActivity.createIntent(context, model))
    }

    /**
     * First sets the new flag on each file of the tapped file's group whose index equals the
     * model's, then counts the checked and total files in that group. Index equality stands for
     * identity here, so entries of one group that share an index change together.
     */
    private fun toggleItem(model: Md5Model, isChecked: Boolean, checkBox: CheckBox) {
        var checkedCount = 0
        var totalCount = 0
        for (item in this.items) {
            if (item is Md5Model) {
                val itemModel = item as Md5Model
                if (itemModel.fileItemGrpTag == model.fileItemGrpTag) {
                    totalCount++
                    if (itemModel.index == model.index) {
                        itemModel.isFileCheckBox = isChecked
                    }
                    if (itemModel.isFileCheckBox) {
                        checkedCount++
                    }
                }
            }
        }

        if (isChecked) {
            // The size is reported only when the group is not fully checked. In the full case the
            // change is undone below without any report.
            if (checkedCount != totalCount) {
                listener.updateMarked(model.sizeOfTheFile, true)
            }
            if (checkedCount >= 1) {
                for (item in this.items) {
                    if (item is IndividualGroupModel) {
                        val indItem = item as IndividualGroupModel
                        if (indItem.groupTag == model.fileItemGrpTag.toString()) {
                            var groupCount = 0
                            for (g in this.getItems()) {
                                if (g is Md5Model && (g as Md5Model).fileItemGrpTag == model.fileItemGrpTag) {
                                    groupCount++
                                }
                            }
                            // groupCount uses the same filter as totalCount, so the header ends
                            // checked exactly when all but one file are checked. In a group of
                            // four, three checked sets it and two checked clears it.
                            indItem.isCheckBox = groupCount - 1 == checkedCount
                        }
                    }
                }
            }

            // At least one file of a group has to stay unchecked
            if (totalCount == checkedCount) {
                // Tests run in the same order as the row icons: document first, then archive,
                // video and audio, with the image text as the fallback.
                val errorMessage = when {
                    model.filePath!!.isDocumentFile() -> context.getString(R.string.error_not_select_all_document_in_same)
                    else -> {
                        if (model.filePath!!.isArchiveFile()) {
                            context.getString(R.string.error_not_select_all_other_in_same)
                        } else if (model.filePath!!.isVideoFile()) {
                            context.getString(R.string.error_not_select_all_video_in_same)
                        } else if (model.filePath!!.isAudioFile()) {
                            context.getString(R.string.error_not_select_all_audio_in_same)
                        } else {
                            context.getString(R.string.error_not_select_all_image_in_same)
                        }
                    }
                }
                // A duration of 0 is Toast.LENGTH_SHORT. The tapped file and its box are then
                // unchecked, and the method returns before redrawing because nothing was reported.
                Toast.makeText(context, errorMessage, 0).show()
                model.isFileCheckBox = false
                checkBox.isChecked = false
                return
            }
        } else {
            // Unchecking always reports the file's size as removed from the marked total.
            listener.updateMarked(model.sizeOfTheFile, false)
            // An uncheck leaves the group short of fully checked, so this branch clears the
            // group's header box.
            if (checkedCount == 0 || checkedCount != totalCount) {
                for (item in this.items) {
                    if (item is IndividualGroupModel) {
                        val indItem = item as IndividualGroupModel
                        if ((item as IndividualGroupModel).groupTag == model.fileItemGrpTag.toString()) {
                            indItem.isCheckBox = false
                        }
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Headers always use adapter_header, while every file row uses the single layout chosen by
     * showImages.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_header, parent, false)
            return HeaderViewHolder(view)
        }
        return if (showImages) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image_video, parent, false)
            VideoViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_audio_document_other, parent, false)
            FileViewHolder(view)
        }
    }

    /**
     * Returns the live list rather than a copy. The group-size loops above read it through this
     * method.
     */
    fun getItems(): ArrayList<DuplicateItem> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Anything that is not an Md5Model is drawn as a header and is later cast to
     * IndividualGroupModel in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if (item is Md5Model) TYPE_DATA else TYPE_HEADER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Marks the holder as not recyclable, so RecyclerView keeps it out of the reuse pool while
        // this flag stays false.
        holder.setIsRecyclable(false)
        if (holder is HeaderViewHolder) {
            val group = items[position] as IndividualGroupModel
            // groupTag is passed as the format argument of label_duplicate_save.
            holder.groupName.text = context.getString(R.string.label_duplicate_save, group.groupTag)
            holder.checkBox.isChecked = group.isCheckBox
            headerBindCount++
            holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onGroupCheckChanged(group, buttonView, isChecked)
            }
        } else if (holder is VideoViewHolder) {
            val model = items[position] as Md5Model
            holder.checkBox.isChecked = model.isFileCheckBox
            holder.checkBox.tag = position
            // Glide loads the file path as a 150 by 150 thumbnail and shows image_placeholder
            // until the image arrives.
            Glide.with(context)
                .load(model.filePath)
                .override(150, 150)
                .placeholder(R.drawable.image_placeholder)
                .into(holder.thumbnail!!)
            // thumbnail is declared nullable but is asserted here, so item_image_video has to
            // contain duplicate_video.
            holder.thumbnail!!.setOnClickListener { view ->
                openImagePreview(model, view)
            }
            holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                bindImageCheck(model, holder, buttonView, isChecked)
            }
        } else if (holder is FileViewHolder) {
            val model = items[position] as Md5Model
            // filePath is asserted non-null for the name, path text and icon checks, so file rows
            // need a path.
            holder.fileName.text = model.filePath!!.getFileName()
            holder.fileSize.text = AppUtils.formatSize(model.sizeOfTheFile)
            holder.filePath.text = model.filePath
            holder.checkBox.isChecked = model.isFileCheckBox
            holder.clickArea.setOnClickListener { view ->
                openAudioPreview(model, view)
            }
            // Documents and archives get their own icons, and every other file, audio included,
            // gets the audio icon.
            if (model.filePath!!.isDocumentFile()) {
                holder.icon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_duplicate_document))
            } else if (model.filePath!!.isArchiveFile()) {
                holder.icon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_duplicate_other))
            } else {
                holder.icon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_duplicate_audio))
            }
            holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                bindAudioCheck(model, holder, buttonView, isChecked)
            }
        }
    }

    /**
     * Row for the thumbnail layout. Its checkbox drives toggleItem, and its image opens the
     * preview.
     */
    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox_video)
        val thumbnail: ImageView? = itemView.findViewById(R.id.duplicate_video)
    }

    /**
     * Group header row, whose checkbox drives selectGroup for the whole group.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.cb_grp_checkbox)
        val groupName: TextView = itemView.findViewById(R.id.tvGroupName)
    }

    /**
     * Row for the file-details layout. The whole click area opens the preview, while the checkbox
     * drives toggleItem.
     */
    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.audiocheckbox)
        val fileName: TextView = view.findViewById(R.id.fileName)
        val filePath: TextView = view.findViewById(R.id.filePath)
        val fileSize: TextView = view.findViewById(R.id.fileSize)
        val icon: ImageView = view.findViewById(R.id.imgIcon)
        val clickArea: LinearLayout = view.findViewById(R.id.linear_audio_click)
    }

    companion object {
        /**
         * The two values only need to differ: getItemViewType returns them, and onCreateViewHolder
         * checks only for the header value.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_DATA = 1
    }
}
