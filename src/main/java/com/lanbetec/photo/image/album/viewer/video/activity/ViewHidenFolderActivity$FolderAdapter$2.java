/*
 * Lets the user act on one hidden folder from the adapter's list, based on the folder that holds
 * the row's "path" file. A click builds a popup menu and hides the unhide entry for a
 * ".thumbnails" folder. It then routes the chosen item to a confirmation dialog, but only when the
 * folder is writable. Unhide hands the work to the adapter's UnHideAlbum task. Delete removes
 * matching image or video files on the main thread, removes the folder if it is left empty, then
 * after three seconds closes the progress dialog and refreshes the row when at least one file was
 * counted.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;

import java.io.File;
import java.util.HashMap;

/**
 * Click handler for one row's menu button; the adapter and row index it needs are fixed at
 * construction.
 */
class ViewHidenFolderActivity$FolderAdapter$2 implements View.OnClickListener {
    /**
     * Gives access to the activity, its search_type and progress dialog, the row data list and the
     * row-level operations.
     */
    final ViewHidenFolderActivity.FolderAdapter adapter;
    /**
     * Index into adapter.data, used each time the row's "path" entry is read, including inside the
     * dialog callbacks that run later.
     */
    final int position;

    ViewHidenFolderActivity$FolderAdapter$2(ViewHidenFolderActivity.FolderAdapter folderAdapter, int i) {
        this.adapter = folderAdapter;
        this.position = i;
    }

    /**
     * Builds a new popup each time the button is clicked, so menu visibility is worked out again
     * from the folder's current state.
     */
    @Override
    public void onClick(View v) {
        PopupMenu popup;

        // From API 29 the popup is created through a ContextThemeWrapper so that
        // R.style.popupMenuStyle is applied; older versions use the activity context directly.
        if (Build.VERSION.SDK_INT >= 29) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(this.adapter.activity, R.style.popupMenuStyle);
            popup = new PopupMenu(wrapper, v);
        } else {
            popup = new PopupMenu(this.adapter.activity, v);
        }

        popup.getMenuInflater().inflate(R.menu.unhide_folder_menu, popup.getMenu());

        // Both branches take the parent directory of the row's file, so the folder acted on is the
        // one containing the file, not the file itself.
        File file;
        if (this.adapter.viewHidenFolderActivity.search_type.equals("image")) {
            file = new File((String) ((HashMap) this.adapter.data.get(this.position)).get("path")).getParentFile();
        } else {
            file = new File((String) ((HashMap) this.adapter.data.get(this.position)).get("path")).getParentFile();
        }

        // A folder named ".thumbnails" can be deleted from this menu but not unhidden; any other
        // directory shows both entries.
        if (file.isDirectory() && file.getName().toString().equals(".thumbnails")) {
            popup.getMenu().findItem(R.id.menu_unhide_folder).setVisible(false);
        } else {
            popup.getMenu().findItem(R.id.menu_unhide_folder).setVisible(true);
        }

        Log.e(this.adapter.viewHidenFolderActivity.TAG, "onClick: homeeeee");

        // Any item other than delete or unhide does nothing, and the click is still reported as
        // handled.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();

                if (i != R.id.menu_delete_folder) {
                    if (i == R.id.menu_unhide_folder) {

                        // Writability is checked when the item is picked rather than when the menu
                        // opens, so a folder that has become read-only meanwhile gets a toast
                        // instead of a dialog.
                        boolean canWrite;
                        if (adapter.viewHidenFolderActivity.search_type.equals("image")) {
                            canWrite = new File((String) ((HashMap) adapter.data.get(position)).get("path")).getParentFile().canWrite();
                        } else {
                            canWrite = new File((String) ((HashMap) adapter.data.get(position)).get("path")).getParentFile().canWrite();
                        }

                        if (canWrite) {
                            // Title and message are wrapped in a font tag whose color is the int
                            // from Share.getAppPrimaryColor, concatenated as decimal text.
                            AlertDialog UnhideDialog = new AlertDialog.Builder(adapter.activity, R.style.MyAlertDialog_22)
                                    .setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(adapter.activity) + "'>Unhide Folder</font>"))
                                    .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(adapter.activity) + "'>Are you sure want to unhide this folder? </font>"))
                                    .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Yes starts the adapter's UnHideAlbum task for this
                                            // row with no string arguments; the unhide work itself
                                            // happens there.
                                            adapter.new UnHideAlbum(position).execute(new String[0]);
                                        }
                                    })
                                    .setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create();
                            UnhideDialog.show();
                            // AlertDialog buttons exist only after show(), so the colors are set
                            // afterwards; -2 is the negative (No) button and -1 the positive (Yes)
                            // button.
                            UnhideDialog.getButton(-2).setTextColor(Share.getAppPrimaryColor(adapter.activity));
                            UnhideDialog.getButton(-1).setTextColor(Share.getAppPrimaryColor(adapter.activity));
                        } else {
                            // The duration 0 equals Toast.LENGTH_SHORT.
                            Toast.makeText(adapter.activity.getApplicationContext(), "This folder is read-only you cant not unhide it.", 0).show();
                        }
                    }
                } else {

                    // Delete uses the same writability rule as unhide: a read-only parent folder
                    // gets the toast at the end of this branch instead of a dialog.
                    boolean canWrite;
                    if (adapter.viewHidenFolderActivity.search_type.equals("image")) {
                        canWrite = new File((String) ((HashMap) adapter.data.get(position)).get("path")).getParentFile().canWrite();
                    } else {
                        canWrite = new File((String) ((HashMap) adapter.data.get(position)).get("path")).getParentFile().canWrite();
                    }

                    if (canWrite) {
                        String str;

                        Log.e(adapter.viewHidenFolderActivity.TAG, "search_type: " + adapter.viewHidenFolderActivity.search_type);

                        // Only the wording depends on search_type: "image" gives the images
                        // message, and any other value gives the videos message.
                        if (adapter.viewHidenFolderActivity.search_type.equals("image")) {
                            str = "Are you sure want to Delete all images from this folder?";
                        } else {
                            str = "Are you sure want to Delete all videos from this folder?";
                        }

                        // Yes performs the whole deletion synchronously inside this click
                        // callback; No only dismisses the dialog.
                        AlertDialog DeleteDialog = new AlertDialog.Builder(adapter.activity, R.style.MyAlertDialog_22).setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(adapter.activity) + "'>Delete Folder</font>")).setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(adapter.activity) + "'>" + str + "</font>")).setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // Shows the activity's progress dialog; it is closed only by
                                    // the delayed runnable posted at the end of this try block.
                                    adapter.viewHidenFolderActivity.openDialog("Deleting...");
                                    // Recomputes the folder from the row at click time; getParent
                                    // gives the path string that f is then built from.
                                    String path = new File((String) ((HashMap) adapter.data.get(position)).get("path")).getParent();
                                    boolean isreload = false;
                                    int count = 0;
                                    File f = new File(path);

                                    // If the folder no longer exists, nothing is deleted, count
                                    // stays 0, and only the delayed dialog close runs, with no
                                    // reload.
                                    if (f.exists()) {
                                        boolean ishiddendir;
                                        File[] files = f.listFiles();
                                        // Decides which files qualify: inside a folder FileUtil
                                        // treats as hidden, every matching file is removed;
                                        // otherwise only dot-named ones are.
                                        ishiddendir = FileUtil.isHiddenDir(f);

                                        // Only direct children are visited, never subfolders; an
                                        // exception here, such as listFiles returning null, jumps
                                        // to the catch and skips the rest, including the delayed
                                        // step.
                                        for (int idx = 0; idx < files.length; idx++) {
                                            if (adapter.viewHidenFolderActivity.search_type.equals("image")) {
                                                if (FileUtil.isImageFile(files[idx].getPath())) {
                                                    Log.e(adapter.viewHidenFolderActivity.TAG, "onClick: jdoe" + files[idx].getName().startsWith(".") + "===>>>" + ishiddendir);
                                                    Log.e(adapter.viewHidenFolderActivity.TAG, "onClick: jdoe  " + files[idx].getPath() + "===>>>");

                                                    // On Android, File.isHidden is true for names
                                                    // starting with ".". Hidden folder, "a.jpg": the
                                                    // first inner branch deletes it. Hidden folder,
                                                    // ".a.jpg": the isHidden branch deletes it. Plain
                                                    // folder, "a.jpg": the outer test passes but neither
                                                    // inner test does, so it is kept. Plain folder,
                                                    // ".a.jpg": the outer else deletes it.
                                                    if (ishiddendir || !files[idx].getName().startsWith(".")) {
                                                        if (!files[idx].getName().startsWith(".") && ishiddendir) {
                                                            count += 1;

                                                            // The MediaStore row is matched by its absolute path
                                                            // in the _data column and removed before the file
                                                            // itself, so the gallery index stops listing it.
                                                            adapter.activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{files[idx].getAbsolutePath()});
                                                            files[idx].delete();

                                                            // Announces the now-missing path by broadcast so
                                                            // media indexers drop it; the same delete, broadcast
                                                            // and scan sequence repeats in every branch below.
                                                            Uri fileuri = Uri.fromFile(files[idx]);
                                                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                                            intent.setData(fileuri);
                                                            adapter.activity.sendBroadcast(intent);

                                                            // Asks the media scanner to re-check the path as
                                                            // well; the completion callback only logs.
                                                            MediaScannerConnection.scanFile(adapter.activity, new String[]{files[idx].getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                                @Override
                                                                public void onScanCompleted(String path, Uri uri) {
                                                                    Log.e("TAG", "onScanCompleted: ");
                                                                }
                                                            });
                                                        } else if (files[idx].isHidden()) {
                                                            count += 1;

                                                            adapter.activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{files[idx].getAbsolutePath()});
                                                            files[idx].delete();

                                                            Uri fileuri = Uri.fromFile(files[idx]);
                                                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                                            intent.setData(fileuri);
                                                            adapter.activity.sendBroadcast(intent);

                                                            MediaScannerConnection.scanFile(adapter.activity, new String[]{files[idx].getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                                @Override
                                                                public void onScanCompleted(String path, Uri uri) {
                                                                    Log.e("TAG", "onScanCompleted: ");
                                                                }
                                                            });
                                                        }
                                                    } else if (files[idx].isHidden()) {
                                                        count += 1;

                                                        adapter.activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{files[idx].getAbsolutePath()});
                                                        files[idx].delete();

                                                        Uri fileuri = Uri.fromFile(files[idx]);
                                                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                                        intent.setData(fileuri);
                                                        adapter.activity.sendBroadcast(intent);

                                                        MediaScannerConnection.scanFile(adapter.activity, new String[]{files[idx].getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                            @Override
                                                            public void onScanCompleted(String path, Uri uri) {
                                                                Log.e("TAG", "onScanCompleted: ");
                                                            }
                                                        });
                                                    }
                                                }
                                            } else {
                                                // Every child is logged here, before the video-type
                                                // check, because only files that
                                                // FileUtil.isVideoFile accepts go on to the hidden
                                                // and dot-name rules.
                                                Log.e(adapter.viewHidenFolderActivity.TAG, "onClick: is video for delete==>" + files[idx].getPath());

                                                if (FileUtil.isVideoFile(files[idx].getPath())) {
                                                    // Same selection as for images: in a hidden folder
                                                    // every video goes, and in a plain folder only
                                                    // dot-named ones do.
                                                    if (ishiddendir || !files[idx].getName().startsWith(".")) {
                                                        if (!files[idx].getName().startsWith(".") && ishiddendir) {
                                                            count += 1;

                                                            adapter.activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{files[idx].getAbsolutePath()});
                                                            files[idx].delete();

                                                            Uri fileuri = Uri.fromFile(files[idx]);
                                                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                                            intent.setData(fileuri);
                                                            adapter.activity.sendBroadcast(intent);

                                                            MediaScannerConnection.scanFile(adapter.activity, new String[]{files[idx].getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                                @Override
                                                                public void onScanCompleted(String path, Uri uri) {
                                                                    Log.e("TAG", "onScanCompleted: ");
                                                                }
                                                            });
                                                        } else if (files[idx].isHidden()) {
                                                            count += 1;
                                                            adapter.activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{files[idx].getAbsolutePath()});
                                                            files[idx].delete();

                                                            Uri fileuri = Uri.fromFile(files[idx]);
                                                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                                            intent.setData(fileuri);
                                                            adapter.activity.sendBroadcast(intent);

                                                            MediaScannerConnection.scanFile(adapter.activity, new String[]{files[idx].getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                                @Override
                                                                public void onScanCompleted(String path, Uri uri) {
                                                                    Log.e("TAG", "onScanCompleted: ");
                                                                }
                                                            });
                                                        }
                                                    } else if (files[idx].isHidden()) {
                                                        count += 1;
                                                        adapter.activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{files[idx].getAbsolutePath()});
                                                        files[idx].delete();

                                                        Uri fileuri = Uri.fromFile(files[idx]);
                                                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                                        intent.setData(fileuri);
                                                        adapter.activity.sendBroadcast(intent);

                                                        MediaScannerConnection.scanFile(adapter.activity, new String[]{files[idx].getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                            @Override
                                                            public void onScanCompleted(String path, Uri uri) {
                                                                Log.e("TAG", "onScanCompleted: ");
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        }

                                        Log.e(adapter.viewHidenFolderActivity.TAG, "onClick: delete folder count file===>" + count);
                                        // Counts files that were attempted; a delete() returning
                                        // false still counts toward the reload.
                                        isreload = count > 0;

                                        // The folder is listed again after the loop, so leftover
                                        // subfolders, non-matching files or failed deletions keep
                                        // it from being removed.
                                        File[] tempfile = f.listFiles();
                                        Log.e(adapter.viewHidenFolderActivity.TAG, "onClick: jdoe" + tempfile.length);

                                        // Remove the folder itself once nothing is left in it
                                        if (tempfile.length == 0) {
                                            // The folder's own path is also removed from the
                                            // Images table and passed through the same broadcast
                                            // and scan steps used for its files.
                                            adapter.activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{f.getPath()});
                                            f.delete();

                                            Uri fileuri = Uri.fromFile(f);
                                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                            intent.setData(fileuri);
                                            adapter.activity.sendBroadcast(intent);

                                            MediaScannerConnection.scanFile(adapter.activity, new String[]{f.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.e("TAG", "onScanCompleted: ");
                                                }
                                            });
                                        }
                                    }

                                    // Copied into a final local so the Runnable below can read it.
                                    final boolean reload = isreload;
                                    // The Handler is tied to the current (main) thread's Looper;
                                    // three seconds after deletion it closes the progress dialog,
                                    // and it refreshes the row only if reload is true.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.viewHidenFolderActivity.hideDialog();

                                            if (reload) {
                                                // Hands the captured row index to the adapter so it
                                                // can update its data for that entry.
                                                adapter.updateData(position);
                                            }
                                        }
                                    }, 3000);
                                } catch (Exception e) {
                                    // Any failure here is only printed; execution resumes with
                                    // whatever files were already deleted and no reload posted.
                                    e.printStackTrace();
                                }
                            }
                        }).setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                        DeleteDialog.show();
                        // Same button coloring as the unhide dialog, again after show() so both
                        // buttons exist.
                        DeleteDialog.getButton(-2).setTextColor(Share.getAppPrimaryColor(adapter.activity));
                        DeleteDialog.getButton(-1).setTextColor(Share.getAppPrimaryColor(adapter.activity));
                    } else {
                        Toast.makeText(adapter.activity.getApplicationContext(), "This folder is read-only you can not delete it.", 0).show();
                    }
                }

                // Returning true marks every menu click as consumed, whichever branch ran.
                return true;
            }
        });

        // The popup is anchored to the clicked view and shown only after its items and listener
        // are set up.
        popup.show();
    }
}
