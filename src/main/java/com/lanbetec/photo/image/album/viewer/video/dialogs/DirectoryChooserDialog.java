/*
 * Walks storage one dialog at a time: each step closes the current AlertDialog and show builds a
 * new one for the updated current path. current is the state shared by every dialog, by
 * askNewFolder and by the final pick. The setters are read each time show runs, so they belong
 * before chooseDirectory. The listener hears only OK; onCanceled runs when a dialog closes without
 * an item tap, OK or New folder.
 */
package com.lanbetec.photo.image.album.viewer.video.dialogs;

import android.content.Context;
import android.os.Environment;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lanbetec.photo.image.album.viewer.video.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lets the user walk the folders of the storage and pick one: a tap opens a folder, "Up" goes to
 * its parent, OK picks the folder shown. With setNewFolderEnabled(true) a folder can be made on
 * the way.
 */
public class DirectoryChooserDialog {

    public interface ChosenDirectoryListener {
        void onChosenDir(String chosenDir);
    }

    private final Context context;
    private final ChosenDirectoryListener listener;
    /**
     * Read once per instance; Up is hidden only at this exact path, so a start outside it can
     * climb to the filesystem root.
     */
    private final String root = Environment.getExternalStorageDirectory().getAbsolutePath();
    private boolean newFolderEnabled = false;
    private Runnable onCanceled;
    private String current;

    public DirectoryChooserDialog(Context context, ChosenDirectoryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setNewFolderEnabled(boolean enabled) {
        newFolderEnabled = enabled;
    }

    /** Runs when the dialog is closed without a pick. */
    public void setOnCanceledListener(Runnable onCanceled) {
        this.onCanceled = onCanceled;
    }

    /** Opens the dialog on [dir], or on the storage root when it is empty or not a folder. */
    public void chooseDirectory(String dir) {
        // Null or empty yields no start, which falls to root below.
        File start = dir == null || dir.isEmpty() ? null : new File(dir);
        // A start that is absent or a file, such as a path to a photo, opens at root instead.
        current = start != null && start.isDirectory() ? start.getAbsolutePath() : root;
        show();
    }

    /** The names of the visible subfolders of [path], sorted. */
    static List<String> getSubfolders(String path) {
        List<String> names = new ArrayList<>();
        // listFiles returns null when the path is not a readable folder, which leaves the list
        // empty rather than throwing.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && !file.getName().startsWith(".")) {
                    names.add(file.getName());
                }
            }
        }
        // Ignoring case keeps "beta" before "Camera".
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    private void show() {
        final List<String> folders = getSubfolders(current);
        final boolean hasParent = !current.equals(root) && new File(current).getParentFile() != null;
        final List<String> items = new ArrayList<>();
        if (hasParent) {
            // The Up entry takes index 0, shifting every folder index by one.
            items.add("..  " + context.getString(R.string.files_up));
        }
        items.addAll(folders);

        // A one-element array because lambdas can only capture effectively final locals. Each
        // dialog gets its own flag, so the dismiss fired while moving to the next dialog is told
        // apart from a real cancel.
        final boolean[] handled = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(current)
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    handled[0] = true;
                    if (hasParent && which == 0) {
                        current = new File(current).getParent();
                    } else {
                        // With Up shown, tapping index 2 opens folders.get(1).
                        current = new File(current, folders.get(hasParent ? which - 1 : which)).getAbsolutePath();
                    }
                    // The list dialog dismisses itself on an item tap; this opens the next one.
                    show();
                })
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    handled[0] = true;
                    listener.onChosenDir(current);
                })
                .setNegativeButton(R.string.cancel, null)
                .setOnDismissListener(dialog -> {
                    if (!handled[0] && onCanceled != null) {
                        onCanceled.run();
                    }
                });
        if (newFolderEnabled) {
            // Setting handled first stops the closing chooser from reporting a cancel while the
            // name prompt opens.
            builder.setNeutralButton(R.string.files_new_folder, (dialog, which) -> {
                handled[0] = true;
                askNewFolder();
            });
        }
        builder.show();
    }

    private void askNewFolder() {
        final EditText input = new EditText(context);
        input.setHint(R.string.files_folder_name);
        new AlertDialog.Builder(context)
                .setTitle(R.string.files_new_folder)
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    File folder = new File(current, name);
                    // An empty name or one with a slash is ignored. An existing folder is entered
                    // as if just made. If mkdirs fails, current is left unchanged.
                    if (!name.isEmpty() && !name.contains("/") && (folder.isDirectory() || folder.mkdirs())) {
                        current = folder.getAbsolutePath();
                    }
                    // Reopens the chooser whether or not the folder was made.
                    show();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> show())
                .show();
    }
}
