/*
 * Opens a ColorPickerDialog preloaded with a color and wired to a caller's ColorSelectionListener.
 * The dialog is shown through the support fragment manager of the given context.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.ui.r;

import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ColorDialogs {
    /**
     * Only a FragmentActivity context yields a manager; any other context fails the cast and null
     * is returned.
     */
    private static FragmentManager findFragmentManager(Context context) {
        try {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            return fm;
        } catch (ClassCastException e) {
            return null;
        }
    }

    public interface ColorSelectionListener {
        void onCancel();

        void onColorSelected(int color);
    }

    public static void showColorDialog(Context context, int color,
                                       ColorSelectionListener colorDialogListener) {

        ColorPickerDialog colorDialog = new ColorPickerDialog();
        colorDialog.setListener(colorDialogListener);
        // A zero color is swapped for the parsed literal, so the dialog always receives an
        // explicitly set color.
        if (color != 0)
            colorDialog.setColor(color);
        else colorDialog.setColor(Color.parseColor("#00000000"));

        colorDialog.show(findFragmentManager(context), "ColorDialog");

    }
}
