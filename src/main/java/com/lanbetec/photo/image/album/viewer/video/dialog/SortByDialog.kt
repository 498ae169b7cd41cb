/*
 * Lets the user pick a sort field and direction, then stores both as one flag value in AppConfig,
 * either globally or through the folder branch. The stored value is read at construction, and its
 * bits pre-check the radio groups once the dialog is shown. Done rebuilds a value from the checked
 * buttons, saves it and runs the callback before dismissing. The close icon only dismisses, so
 * nothing is saved.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.extensions.appConfig
import com.lanbetec.photo.image.album.viewer.video.utilities.AppConfig
import com.gallerytools.commons.activities.BaseSimpleActivity

// Sorting flags: 1 = name, 2 = last modified, 4 = size, 0x400 = descending
class SortByDialog(
    private val activity: BaseSimpleActivity,
    private val globalSort: Boolean,
    isLockFolder: Boolean,
    private val path: String = "",
    private val callback: () -> Unit
) {

    private val config: AppConfig = activity.appConfig()
    private val view: View

    /**
     * Used only for the folder lookup: with globalSort false and an empty path, the key is
     * "show_all".
     */
    private val sortPath = if (globalSort || path.isNotEmpty()) path else "show_all"

    private val sorting = if (globalSort) {
        config.globalSorting
    } else {
        config.getFolderSorting(sortPath)
    }

    init {
        view = activity.layoutInflater.inflate(R.layout.dialog_sort_by_option, null)
        val builder = Dialog(activity)
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Outside touches do not close it, but back still cancels it, and that also skips saving.
        builder.setCanceledOnTouchOutside(false)
        builder.setContentView(view)
        builder.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        builder.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        builder.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            closeDialog(builder, it)
        }
        builder.findViewById<TextView>(R.id.tvDone).setOnClickListener {
            onDoneClick(builder, it)
        }
        builder.show()
        initSortGroup()
        initOrderGroup()
    }

    private fun closeDialog(dialog: Dialog, it: View) {
        dialog.dismiss()
    }

    private fun onDoneClick(dialog: Dialog, it: View) {
        saveSorting()
        dialog.dismiss()
    }

    /**
     * Descending is checked when bit 0x400 is set, so a stored 0x402 checks descending; otherwise
     * ascending is checked.
     */
    private fun initOrderGroup() {
        val radio_sorting_order: RadioGroup = view.findViewById(ViewIds.sortingDialogRadioSortingOrder)
        val radio_asc: RadioButton =
            radio_sorting_order.findViewById(ViewIds.sorting_dialog_radio_ascending)
        val radio_dec: RadioButton =
            radio_sorting_order.findViewById(ViewIds.sorting_dialog_radio_descending)
        (if ((sorting and 0x400) != 0) radio_dec else radio_asc).isChecked = true
    }

    /**
     * The listener is attached before the initial check, so it also fires for that programmatic
     * selection. Size wins over date when both bits are set, so 6 checks size. A value with
     * neither bit, such as 1 or 0, checks name.
     */
    private fun initSortGroup() {
        val radio_sort: RadioGroup = view.findViewById(ViewIds.sortingDialogRadioSorting)
        radio_sort.setOnCheckedChangeListener { group, checkedId ->
            onSortChanged(
                group,
                checkedId
            )
        }
        val radio_name: RadioButton = radio_sort.findViewById(ViewIds.sorting_dialog_radio_name)
        val radio_date: RadioButton =
            radio_sort.findViewById(ViewIds.sorting_dialog_radio_last_modified)
        val radio_size: RadioButton = radio_sort.findViewById(ViewIds.sorting_dialog_radio_size)
        (when {
            sorting and 4 != 0 -> radio_size
            sorting and 2 != 0 -> radio_date
            else -> radio_name
        }).isChecked = true
    }

    private fun onSortChanged(group: RadioGroup, checkedId: Int) {
    }

    /**
     * Builds a fresh value, so stored bits other than the field and 0x400 are dropped. Any id
     * other than name or size, including -1 when nothing is checked, maps to last modified (2).
     * Size with descending gives 4 or 0x400 = 0x404. The callback sees the saved value and runs
     * before onDoneClick dismisses.
     */
    private fun saveSorting() {
        val id = view.findViewById<RadioGroup>(ViewIds.sortingDialogRadioSorting).checkedRadioButtonId
        var modified = when (id) {
            R.id.sorting_dialog_radio_name -> 1
            R.id.sorting_dialog_radio_size -> 4
            else -> 2
        }
        val radio_order: RadioGroup = view.findViewById(ViewIds.sortingDialogRadioSortingOrder)

        if (radio_order.checkedRadioButtonId == R.id.sorting_dialog_radio_descending)
            modified = modified or 0x400

        if (globalSort) {
            config.saveGlobalSorting(modified)
        } else {
            config.saveFolderSorting(modified)
        }
        callback()
    }
}
