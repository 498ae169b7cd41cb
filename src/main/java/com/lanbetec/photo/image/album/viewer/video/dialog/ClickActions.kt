/*
 * Builds and shows a full-screen grid-choice dialog during construction, so creating the object is
 * enough to open it. The stored GRID_POS index picks which of five option layouts starts
 * highlighted. Each option's click handler updates selectedPos and redraws the highlight through
 * highlightGrid, which always takes the chosen layout first and the other four after it. Nothing
 * is saved until the done button: saveAndClose writes both the index and the matching string from
 * gridValues, then runs the callback. The close icon dismisses without saving or calling back.
 */
package com.lanbetec.photo.image.album.viewer.video.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.extensions.getConfig
import com.lanbetec.photo.image.album.viewer.video.utilities.PreferenceHelper

class ClickActions(private val context: Context,
                   private val callback: () -> Unit) {
    /**
     * Inflated with a null parent, so root layout params from the XML are not applied; the window
     * size is set explicitly further down instead.
     */
    private var view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dialog_camera_grid, null)
    /**
     * Index 0 to 4 shared by the click handlers, handleClick and saveAndClose; it also serves as
     * the index into gridValues.
     */
    private var selectedPos: Int = 0

    /**
     * Positions in this array line up with selectedPos; for example, selectedPos 3 stores the
     * fourth entry under preference_grid.
     */
    private val gridValues = context.resources.getStringArray(R.array.preference_grid_values)

    init {
        context.getConfig()
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Taps outside do not dismiss, but the dialog stays cancelable, so the back key still
        // closes it without saving.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        // A transparent window background lets the layout's own drawables show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val ivClose = dialog.findViewById<ImageView>(R.id.ivClose)
        // Closing only dismisses: the preferences stay as they were and the callback is not
        // invoked.
        ivClose.setOnClickListener {
            dismissDialog(dialog, it)
        }

        val llNone = dialog.findViewById<LinearLayout>(R.id.llNone)
        val ll3_3 = dialog.findViewById<LinearLayout>(R.id.ll3_3)
        val llPhi3_3 = dialog.findViewById<LinearLayout>(R.id.llPhi3_3)
        val ll4_2 = dialog.findViewById<LinearLayout>(R.id.ll4_2)
        val llCrosshair = dialog.findViewById<LinearLayout>(R.id.llCrosshair)

        // Restores the last saved index. A value outside 0 to 4 matches no branch, so no layout
        // starts highlighted while selectedPos keeps that value.
        selectedPos = PreferenceHelper.getInt(context, "GRID_POS")
        if (selectedPos == 0) {
            highlightGrid(llNone, ll3_3, llPhi3_3, ll4_2, llCrosshair)
        } else if (selectedPos == 1) {
            highlightGrid(ll3_3, llNone, llPhi3_3, ll4_2, llCrosshair)
        } else if (selectedPos == 2) {
            highlightGrid(llPhi3_3, llNone, ll3_3, ll4_2, llCrosshair)
        } else if (selectedPos == 3) {
            highlightGrid(ll4_2, llNone, ll3_3, llPhi3_3, llCrosshair)
        } else if (selectedPos == 4) {
            highlightGrid(llCrosshair, llNone, ll3_3, llPhi3_3, ll4_2)
        }

        // These listeners change only in-memory state; the choice becomes persistent only when the
        // done button is pressed.
        llNone.setOnClickListener {
            selectNone(llNone, ll3_3, llPhi3_3, ll4_2, llCrosshair)
        }

        ll3_3.setOnClickListener {
            select3x3(ll3_3, llNone, llPhi3_3, ll4_2, llCrosshair)
        }

        llPhi3_3.setOnClickListener {
            selectPhi3x3(llPhi3_3, llNone, ll3_3, ll4_2, llCrosshair)
        }

        ll4_2.setOnClickListener {
            select4x2(ll4_2, llNone, ll3_3, llPhi3_3, llCrosshair)
        }

        llCrosshair.setOnClickListener {
            selectCrosshair(llCrosshair, llNone, ll3_3, llPhi3_3, ll4_2)
        }

        val ivDone = dialog.findViewById<ImageView>(R.id.ivDone)
        ivDone.setOnClickListener {
            saveAndClose(dialog)
        }

        // Shown only after every listener is attached, so no click can reach an unwired view.
        dialog.show()
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun selectNone(llNone: LinearLayout, ll3_3: LinearLayout, llPhi3_3: LinearLayout, ll4_2: LinearLayout, llCrosshair: LinearLayout) {
        selectedPos = 0
        highlightGrid(llNone, ll3_3, llPhi3_3, ll4_2, llCrosshair)
    }

    private fun select3x3(ll3_3: LinearLayout, llNone: LinearLayout, llPhi3_3: LinearLayout, ll4_2: LinearLayout, llCrosshair: LinearLayout) {
        selectedPos = 1
        highlightGrid(ll3_3, llNone, llPhi3_3, ll4_2, llCrosshair)
    }

    private fun selectPhi3x3(llPhi3_3: LinearLayout, llNone: LinearLayout, ll3_3: LinearLayout, ll4_2: LinearLayout, llCrosshair: LinearLayout) {
        selectedPos = 2
        highlightGrid(llPhi3_3, llNone, ll3_3, ll4_2, llCrosshair)
    }

    private fun select4x2(ll4_2: LinearLayout, llNone: LinearLayout, ll3_3: LinearLayout, llPhi3_3: LinearLayout, llCrosshair: LinearLayout) {
        selectedPos = 3
        highlightGrid(ll4_2, llNone, ll3_3, llPhi3_3, llCrosshair)
    }

    private fun selectCrosshair(llCrosshair: LinearLayout, llNone: LinearLayout, ll3_3: LinearLayout, llPhi3_3: LinearLayout, ll4_2: LinearLayout) {
        selectedPos = 4
        highlightGrid(llCrosshair, llNone, ll3_3, llPhi3_3, ll4_2)
    }

    /**
     * Parameters are positional: whatever comes first gets the selected border and the remaining
     * four get the unselected one, whatever their names. For example, select4x2 passes ll4_2 first
     * and llNone, ll3_3, llPhi3_3, llCrosshair into the slots named llNone, ll3_3, llPhi3_3,
     * ll4_2. A fresh drawable is loaded for each view.
     */
    private fun highlightGrid(selectedLayout: LinearLayout, llNone: LinearLayout, ll3_3: LinearLayout, llPhi3_3: LinearLayout, ll4_2: LinearLayout) {
        selectedLayout.background = context.getDrawable(R.drawable.border_grid_selected)
        llNone.background = context.getDrawable(R.drawable.border_grid_unselected)
        ll3_3.background = context.getDrawable(R.drawable.border_grid_unselected)
        llPhi3_3.background = context.getDrawable(R.drawable.border_grid_unselected)
        ll4_2.background = context.getDrawable(R.drawable.border_grid_unselected)
    }

    companion object {
        /**
         * A grid option's click as ClickHandler forwards it: index 0 to 4 becomes the selection
         * and the first layout is highlighted against the other four.
         */
        @JvmStatic
        fun handleClick(
            indexRef: kotlin.jvm.internal.Ref.IntRef, owner: ClickActions,
            firstRef: kotlin.jvm.internal.Ref.ObjectRef<*>, secondRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
            thirdRef: kotlin.jvm.internal.Ref.ObjectRef<*>, fourthRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
            fifthRef: kotlin.jvm.internal.Ref.ObjectRef<*>, v: View?
        ) {
            // Writes the owner's private state directly without range-checking the index. Each
            // ref's element must be a LinearLayout, or the casts throw ClassCastException.
            owner.selectedPos = indexRef.element
            owner.highlightGrid(
                firstRef.element as LinearLayout, secondRef.element as LinearLayout,
                thirdRef.element as LinearLayout, fourthRef.element as LinearLayout,
                fifthRef.element as LinearLayout
            )
        }
    }

    /**
     * selectedPos must be a valid index into gridValues. The string and the int are stored side by
     * side, so readers of either key see the same choice.
     */
    private fun saveAndClose(dialog: Dialog) {
        PreferenceHelper.putString(context,"preference_grid", gridValues[selectedPos])
        PreferenceHelper.putInt(context, "GRID_POS", selectedPos)

        // Dismisses before running the callback, so the callback runs with the dialog already
        // gone.
        dialog.dismiss()
        callback()
    }
}
