/*
 * Shows the ten fixed colours as tappable swatches and reports the choice. The caller sets a
 * listener and the current colour before the dialog is shown. onCreateDialog builds the grid from
 * them, so values set later do not change a dialog that is already open.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.ui.r;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lanbetec.photo.image.album.viewer.video.R;

/**
 * Colour chooser for the stamp text: a grid of swatches, the current colour outlined. Picking one
 * tells the listener and closes; cancelling tells onCancel().
 */
public class ColorPickerDialog extends DialogFragment {
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY, Color.parseColor("#FF9800")};

    private ColorDialogs.ColorSelectionListener listener;
    /**
     * Compared with each swatch by exact int equality. A colour outside COLORS, or the default 0,
     * outlines no swatch.
     */
    private int color;

    public void setListener(ColorDialogs.ColorSelectionListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        GridLayout grid = new GridLayout(requireContext());
        // Five columns give two rows of five for the ten colours.
        grid.setColumnCount(5);
        // 48 dp in pixels, e.g. 96 px at density 2.0. The 8 px margins and the stroke widths below
        // are raw pixels.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (int c : COLORS) {
            View swatch = new View(requireContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(c);
            shape.setStroke(c == color ? 6 : 2, c == color ? Color.parseColor("#2196F3") : Color.LTGRAY);
            swatch.setBackground(shape);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(8, 8, 8, 8);
            swatch.setLayoutParams(lp);
            swatch.setOnClickListener(v -> {
                if (listener != null) listener.onColorSelected(c);
                // dismiss() does not count as a cancel, so a pick reaches only onColorSelected.
                dismiss();
            });
            grid.addView(swatch);
        }
        return new AlertDialog.Builder(requireContext())
                .setView(grid)
                .setNegativeButton(R.string.cancel, (d, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Reached by a back press or a touch outside the dialog. The Cancel button reports
        // onCancel through its own handler instead.
        if (listener != null) listener.onCancel();
    }
}
