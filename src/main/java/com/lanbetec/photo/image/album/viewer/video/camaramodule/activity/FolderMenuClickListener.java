/*
 * Shows a popup menu for one row of the hidden-folder list and turns the user's choice into an
 * unhide or delete action on that folder. One listener is built per row from the owning
 * FolderAdapter, the row position and the row's map. On click it inflates the menu, hides the
 * unhide entry for a .thumbnails folder, and sets a menu handler. That handler checks whether the
 * folder, taken as the parent directory of the row's path in adapter.data, is writable. It then
 * shows either a read-only toast or a themed Yes/No dialog whose Yes starts the adapter's
 * UnHideAlbum or DeleteHidenFile task.
 */
package com.lanbetec.photo.image.album.viewer.video.camaramodule.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.share.Share;

import java.io.File;
import java.util.HashMap;

class FolderMenuClickListener implements View.OnClickListener {
    /**
     * Supplies the activity used for menus, dialogs and toasts, the owner's search_type and TAG,
     * the data list, and the inner task classes.
     */
    final ViewHidenFolderActivity.FolderAdapter adapter;
    /**
     * Row map; only its count value is read here, and it is handed to the delete task.
     */
    final HashMap item;
    /**
     * Index into adapter.data. The path is looked up again at each use, so it must still point at
     * the same row when a dialog button is pressed.
     */
    final int position;

    FolderMenuClickListener(ViewHidenFolderActivity.FolderAdapter adapter, int position2, HashMap hashMap) {
        this.adapter = adapter;
        this.position = position2;
        this.item = hashMap;
    }

    public void onClick(View v) {
        PopupMenu popupMenu;
        final View view = v;
        // On API 29 and above the popup is built on a wrapper carrying R.style.popupMenuStyle;
        // older versions use the activity's own theme.
        if (Build.VERSION.SDK_INT >= 29) {
            popupMenu = new PopupMenu(new ContextThemeWrapper(this.adapter.activity, R.style.popupMenuStyle), view);
        } else {
            popupMenu = new PopupMenu(this.adapter.activity, view);
        }
        popupMenu.getMenuInflater().inflate(R.menu.unhide_folder_menu, popupMenu.getMenu());
        File parentFile;
        // Both search types take the folder as the parent directory of the entry at position in
        // adapter.data, not from the map passed to the constructor.
        if (this.adapter.owner.search_type.equals("image")) {
            parentFile = new File((String) ((HashMap) this.adapter.data.get(this.position)).get("path")).getParentFile();
        } else {
            parentFile = new File((String) ((HashMap) this.adapter.data.get(this.position)).get("path")).getParentFile();
        }
        // The thumbnails folder can only be deleted, not unhidden
        if (parentFile.isDirectory() && parentFile.getName().toString().equals(".thumbnails")) {
            popupMenu.getMenu().findItem(R.id.menu_unhide_folder).setVisible(false);
        } else {
            popupMenu.getMenu().findItem(R.id.menu_unhide_folder).setVisible(true);
        }
        Log.e(this.adapter.owner.TAG, "onClick: homeeeee");
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                boolean write;
                if (adapter.owner.search_type.equals("image")) {
                    // Write access is checked again when a menu item is chosen, so the result
                    // reflects the folder's state at that moment rather than when the menu opened.
                    write = new File((String) ((HashMap) adapter.data.get(position)).get("path")).getParentFile().canWrite();
                } else {
                    write = new File((String) ((HashMap) adapter.data.get(position)).get("path")).getParentFile().canWrite();
                }
                int id = item.getItemId();
                // Delete is handled in the else-if below; any id other than delete or unhide does
                // nothing but is still reported as handled.
                if (id != R.id.menu_delete_folder) {
                    if (id == R.id.menu_unhide_folder) {
                        if (write) {
                            AlertDialog alert = new AlertDialog.Builder(adapter.activity, R.style.MyAlertDialog).setTitle(Html.fromHtml("<font color='" + Share.getAPPThemWisePrimoryColor(adapter.activity) + "'>Unhide Folder</font>")).setMessage(Html.fromHtml("<font color='" + Share.getAPPThemWisePrimoryColor(adapter.activity) + "'>Are you sure want to unhide this folder? </font>")).setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Unhiding acts by row position, leaving the adapter's task to
                                    // resolve the folder itself.
                                    adapter.new UnHideAlbum(position).execute(new String[0]);
                                }
                            }).setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
                            alert.show();
                            // getButton -2 and -1 are the negative and positive buttons. They
                            // exist only after show(), so recolouring them must follow it.
                            alert.getButton(-2).setTextColor(Share.getAPPThemWisePrimoryColor(adapter.activity));
                            alert.getButton(-1).setTextColor(Share.getAPPThemWisePrimoryColor(adapter.activity));
                        } else {
                            Toast.makeText(adapter.activity.getApplicationContext(), "This folder is read-only you cant not unhide it.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (write) {
                    Log.e(adapter.owner.TAG, "search_type: " + adapter.owner.search_type);
                    // For example, with search_type "video" the dialog asks about deleting all
                    // videos from the folder.
                    String message = adapter.owner.search_type.equals("image") ? "Are you sure want to Delete all images from this folder?" : "Are you sure want to Delete all videos from this folder?";
                    AlertDialog alert2 = new AlertDialog.Builder(adapter.activity, R.style.MyAlertDialog).setTitle(Html.fromHtml("<font color='" + Share.getAPPThemWisePrimoryColor(adapter.activity) + "'>Delete Folder</font>")).setMessage(Html.fromHtml("<font color='" + Share.getAPPThemWisePrimoryColor(adapter.activity) + "'>" + message + "</font>")).setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The folder path is recomputed when Yes is pressed, as the parent of
                            // the row's path, and passed as a string with the row's count.
                            String LevelDir = new File((String) ((HashMap) adapter.data.get(position)).get("path")).getParent();
                            adapter.new DeleteHidenFile(LevelDir, (String) FolderMenuClickListener.this.item.get("count")).execute(new String[0]);
                        }
                    }).setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
                    alert2.show();
                    alert2.getButton(-2).setTextColor(Share.getAPPThemWisePrimoryColor(adapter.activity));
                    alert2.getButton(-1).setTextColor(Share.getAPPThemWisePrimoryColor(adapter.activity));
                } else {
                    Toast.makeText(adapter.activity.getApplicationContext(), "This folder is read-only you can not delete it.", Toast.LENGTH_SHORT).show();
                }
                // Returning true marks every item click as consumed, including the read-only
                // cases.
                return true;
            }
        });
        popupMenu.show();
    }
}
