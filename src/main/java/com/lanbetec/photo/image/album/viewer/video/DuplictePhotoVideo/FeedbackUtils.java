package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/** Asks a user who rated the app low what to improve, and hands the text to an app of their choice. */
public class FeedbackUtils {

    /**
     * The text is sent as typed, even when empty. The chooser lets the user pick the app that
     * sends it, and Cancel sends nothing.
     */
    public static void FeedbackDialog(Activity activity) {
        EditText input = new EditText(activity);
        input.setHint("Tell us what to improve");
        new AlertDialog.Builder(activity)
                .setTitle("Feedback")
                .setView(input)
                .setPositiveButton("Send", (dialog, which) -> {
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    send.putExtra(Intent.EXTRA_TEXT, input.getText().toString());
                    activity.startActivity(Intent.createChooser(send, "Send feedback"));
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
