/*
 * Lists the folders that hold hidden photos or hidden videos and lets the user open, unhide or
 * delete each one; the "type" extra picks which kind. LoadAlbum scans external storage on a
 * background thread for three cases: .nomedia files, dot-named folders, and dot-named media inside
 * ordinary folders. It builds one map per album, sorts the maps by the saved
 * Share.hidden_Sorting1/hidden_Sorting2 choice and copies them into the static albumList on the UI
 * thread. FolderAdapter draws albumList as a grid or a list, and its row menu starts
 * DeleteHidenFile or UnHideAlbum; each renames or deletes files, asks the media scanner to rescan,
 * and after a fixed delay removes the row through updateData. The layout mode and cell size live
 * in static Share fields, so setUpFolderDisplayView has to run before any new FolderAdapter is
 * built, and mDialog is one progress dialog shared by openDialog and hideDialog.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo.FeedbackUtils;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.common.SharedPrefs;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.Function;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.MapComparator;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.theme.customizers.ATEActivityThemeCustomizer;
import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;
import com.google.android.gms.ads.AdView;
import com.hsalf.smilerating.SmileRating;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The activity is the click listener for the back, view-type and overflow buttons and the item
 * listener for the overflow popup, so onClick and onMenuItemClick below branch on view ids and
 * menu item ids.
 */
public class ViewHidenFolderActivity extends AppCompatActivity implements ATEActivityThemeCustomizer, View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Static, so its contents outlive this activity instance. LoadAlbum.onPostExecute refills it,
     * FolderAdapter reads it and removes rows from it, and the sort dialog reorders it in place.
     * Each map comes from Function.mappingInbox or mappingInbox2 and is read here through the keys
     * "album_name", "path", "count", "timestamp" and "int count".
     */
    public static ArrayList<HashMap<String, String>> albumList = new ArrayList();
    /**
     * Marker file name. UnHideAlbum deletes this file from an album folder to make the folder
     * visible; when the file is absent, UnHideAlbum only logs the names that contain it.
     */
    private static final String FILE_TYPE_NO_MEDIA = ".nomedia";
    /**
     * Replaced each time the layout changes (fresh load, view-type toggle, column size). The sort
     * dialog calls notifyDataSetChanged on it, so it has to be an adapter built over albumList for
     * a re-sort to show.
     */
    public FolderAdapter folderAdapter;
    public GridView grid_hiden_photo_folder;
    public ImageView iv_back;
    private LinearLayout iv_dots;
    public ImageView iv_view_type;
    private LinearLayout ll_main_fav;
    /**
     * One dialog shared by the load and unhide tasks. openDialog replaces it and hideDialog
     * cancels it and sets it to null, and that null is what LoadAlbum.onPreExecute checks to
     * decide whether a dialog is already up.
     */
    private ProgressDialog mDialog;
    public TextView tv_hidden_pfolder_not_found;
    public TextView tv_title;
    String TAG = "TAG2";
    /**
     * The value "image" selects the photo helpers; every other value takes the video branch
     * throughout the file. onCreate overwrites the default with the "type" intent extra before any
     * view is set up.
     */
    String search_type = "image";
    /**
     * True while the "Permissions Required" dialog is showing. loadAlbum returns at once while it
     * is set, so a resume or refresh cannot fire another permission request behind that dialog.
     */
    private boolean isOpenPermissionDial = false;

    /**
     * Background scan that rebuilds the album list. onPreExecute shows the progress dialog,
     * doInBackground collects albums into a list of its own, and onPostExecute moves them into the
     * static albumList and shows either the grid or the "not found" text.
     */
    public class LoadAlbum extends AsyncTask<String, Void, String> {
        /**
         * Text for the progress dialog; the callers pass "Loading..." or "Refreshing..".
         */
        String message = "";
        /**
         * Handoff from doInBackground to onPostExecute. It is assigned after the try block, so it
         * holds whatever the scan had collected even when the scan throws partway through.
         */
        ArrayList<HashMap<String, String>> loadedList = new ArrayList();

        public LoadAlbum(String message) {
            this.message = message;
        }

        /**
         * Every candidate path goes through three cases: a .nomedia file marks its parent folder,
         * a dot-named folder is itself an album, and a dot-named media file whose parent
         * FileUtil.isHiddenDir rejects makes that parent an album. An album is added only when its
         * count for the current media type is above zero and an equal map is not already in the
         * list. Because of that check, several hits in one folder give one row only when Function
         * builds equal maps for them.
         */
        protected String doInBackground(String... strings) {
            Log.e(TAG, "doInBackground: LoadAlbum");
            // Shadows the static albumList, so the scan never changes the list the adapter is
            // showing. The results reach the field only in onPostExecute, on the UI thread.
            ArrayList<HashMap<String, String>> albumList = new ArrayList();
            String pathFileType;
            try {
                // Asks MediaStore for every row whose title starts with a dot. Of those rows, the
                // loop below keeps only folders named .thumbnails and appends them to the files
                // from the directory walk.
                Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, "title LIKE ?", new String[]{".%"}, null);
                // Cleared before the walk, because getAllFilesInDirectory runs again on every load
                // and every refresh.
                FileUtil.clearFileList();
                // Walks the whole external storage tree, so load time grows with the number of
                // files on the device. FileType.ALL asks for every file; the loop below does the
                // media filtering.
                ArrayList<File> files = FileUtil.getAllFilesInDirectory(Environment.getExternalStorageDirectory(), FileUtil.FileType.ALL);
                while (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex("_data"));
                    File f = new File(data);
                    // Other dot-titled rows are ignored here; the directory walk supplies the rest
                    // of the candidates.
                    if (f.isDirectory() && f.getName().equals(".thumbnails")) {
                        files.add(new File(data));
                    }
                }
                if (files != null) {
                    String next_file;
                    for (int r = 0; r < files.size(); r++) {
                        // Each pass works on one path from the combined list; a null path is
                        // skipped.
                        pathFileType = ((File) files.get(r)).getPath();
                        if (pathFileType != null) {
                            File file = new File(pathFileType);
                            // Case one: a .nomedia file. Its parent folder is the candidate and
                            // must also pass FileUtil.isDirHasNoMedia. For example,
                            // /sdcard/Trips/.nomedia makes /sdcard/Trips an album named Trips.
                            if (file.getName().equals(".nomedia")) {
                                if (!file.isDirectory() && FileUtil.isDirHasNoMedia(file.getParentFile())) {
                                    File to_file = new File(pathFileType).getParentFile();
                                    String valueLastModified1;
                                    int count;
                                    // search_type chooses the counters and the mapping function:
                                    // "image" uses the photo helpers and mappingInbox, any other
                                    // value uses the video helpers and mappingInbox2.
                                    if (search_type.equals("image")) {
                                        if (FileUtil.isDirHaveImages(to_file.getPath())) {
                                            // The folder's modification time in milliseconds since
                                            // the epoch, kept as text so the "timestamp" sort key
                                            // can use it; Function.converToTime turns the same
                                            // value into the converted form the map also stores.
                                            valueLastModified1 = String.valueOf(to_file.lastModified());
                                            if (valueLastModified1 == null) {
                                                valueLastModified1 = "";
                                            }
                                            count = Function.countPhotoFromHidenDir(to_file);
                                            next_file = Function.getLastPhotoPathFromHidenDir(to_file);
                                            // A count of zero keeps the folder out of the list
                                            // even after isDirHaveImages accepted it, so an album
                                            // row never shows "0".
                                            if (count > 0) {
                                                HashMap<String, String> hm = Function.mappingInbox(to_file.getName(), next_file, valueLastModified1, Function.converToTime(valueLastModified1), String.valueOf(count), count, true);
                                                // contains uses HashMap equality, so a folder
                                                // reached twice (once through its .nomedia file and
                                                // again as a dot-named folder) is added once only if
                                                // both passes build identical maps.
                                                if (!albumList.contains(hm)) {
                                                    albumList.add(hm);
                                                }
                                            }
                                        }
                                    } else {
                                        Log.e(TAG, "doInBackground: search_type==>VIDEO");
                                        // Video counterpart of the image branch above: same parent
                                        // folder, same zero-count and duplicate checks, video
                                        // helpers instead.
                                        if (FileUtil.isDirHaveVideos(to_file.getPath())) {
                                            StringBuilder stringBuilder = new StringBuilder();
                                            stringBuilder.append("doInBackground: hiden .nomedia dir path in VIDEO==>");
                                            stringBuilder.append(pathFileType);
                                            Log.e(TAG, stringBuilder.toString());
                                            valueLastModified1 = String.valueOf(to_file.lastModified());
                                            if (valueLastModified1 == null) {
                                                valueLastModified1 = "";
                                            }
                                            count = Function.countVideoFromHidenDir(to_file);
                                            next_file = Function.getLastVideoPathFromHidenDir(to_file);
                                            if (count > 0) {
                                                HashMap<String, String> hm2 = Function.mappingInbox2(to_file.getName(), next_file, valueLastModified1, Function.converToTime(valueLastModified1), String.valueOf(count), count, true);
                                                if (!albumList.contains(hm2)) {
                                                    albumList.add(hm2);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (file.getName().startsWith(".")) {
                                File f2 = new File(pathFileType);
                                String valueLastModified2;
                                int count2;
                                // A dot-named folder is itself the album; /sdcard/.private becomes
                                // an album named .private. Its media are counted with the same
                                // helpers used for a .nomedia folder.
                                if (f2.isDirectory()) {
                                    if (search_type.equals("image")) {
                                        if (FileUtil.isDirHaveImages(pathFileType)) {
                                            StringBuilder stringBuilder2 = new StringBuilder();
                                            stringBuilder2.append("doInBackground: hiden dir with start . path in IMAGE==>");
                                            stringBuilder2.append(pathFileType);
                                            Log.e(TAG, stringBuilder2.toString());
                                            valueLastModified2 = String.valueOf(f2.lastModified());
                                            if (valueLastModified2 == null) {
                                                valueLastModified2 = "";
                                            }
                                            count2 = Function.countPhotoFromHidenDir(f2);
                                            next_file = Function.getLastPhotoPathFromHidenDir(f2);
                                            if (count2 > 0) {
                                                HashMap<String, String> hm3 = Function.mappingInbox(f2.getName(), next_file, valueLastModified2, Function.converToTime(valueLastModified2), String.valueOf(count2), count2, true);
                                                if (!albumList.contains(hm3)) {
                                                    StringBuilder stringBuilder3 = new StringBuilder();
                                                    stringBuilder3.append("doInBackground: hiden dir with . add album==>");
                                                    stringBuilder3.append(f2.getName());
                                                    Log.e("HIDEN", stringBuilder3.toString());
                                                    albumList.add(hm3);
                                                }
                                            }
                                        }
                                    } else if (FileUtil.isDirHaveVideos(pathFileType)) {
                                        StringBuilder stringBuilder4 = new StringBuilder();
                                        stringBuilder4.append("doInBackground: hiden dir with start . path in VIDEO==>");
                                        stringBuilder4.append(pathFileType);
                                        Log.e(TAG, stringBuilder4.toString());
                                        valueLastModified2 = String.valueOf(f2.lastModified());
                                        if (valueLastModified2 == null) {
                                            valueLastModified2 = "";
                                        }
                                        count2 = Function.countVideoFromHidenDir(f2);
                                        next_file = Function.getLastVideoPathFromHidenDir(f2);
                                        if (count2 > 0) {
                                            HashMap<String, String> hm4 = Function.mappingInbox2(f2.getName(), next_file, valueLastModified2, Function.converToTime(valueLastModified2), String.valueOf(count2), count2, true);
                                            if (!albumList.contains(hm4)) {
                                                albumList.add(hm4);
                                            }
                                        }
                                    }
                                } else if (!FileUtil.isHiddenDir(f2.getParentFile())) {
                                    if (search_type.equals("image")) {
                                        if (FileUtil.isImageFile(f2.getPath()) && f2.getName().startsWith(".")) {
                                            valueLastModified2 = String.valueOf(f2.getParentFile().lastModified());
                                            if (valueLastModified2 == null) {
                                                valueLastModified2 = "";
                                            }
                                            // Each hidden file in the same visible folder rebuilds
                                            // the map for that folder; the contains check below
                                            // keeps it to one row as long as the maps come out
                                            // equal.
                                            count2 = Function.countHiddenPhotoFromUnhidenDir(f2.getParentFile());
                                            next_file = Function.getLastHiddenPhotoPathFromUnhidenDir(f2.getParentFile());
                                            if (count2 > 0) {
                                                HashMap<String, String> hm5 = Function.mappingInbox(f2.getParentFile().getName(), next_file, valueLastModified2, Function.converToTime(valueLastModified2), String.valueOf(count2), count2, true);
                                                if (!albumList.contains(hm5)) {
                                                    StringBuilder stringBuilder5 = new StringBuilder();
                                                    stringBuilder5.append("doInBackground: hiden file with unhien dir add album==>");
                                                    stringBuilder5.append(f2.getParentFile().getName());
                                                    Log.e("HIDEN", stringBuilder5.toString());
                                                    albumList.add(hm5);
                                                }
                                            }
                                        }
                                    } else if (FileUtil.isVideoFile(f2.getPath()) && f2.getName().startsWith(".")) {
                                        valueLastModified2 = String.valueOf(f2.getParentFile().lastModified());
                                        if (valueLastModified2 == null) {
                                            valueLastModified2 = "";
                                        }
                                        count2 = Function.countHiddenVideoFromUnhidenDir(f2.getParentFile());
                                        next_file = Function.getLastHiddenVideoPathFromUnhidenDir(f2.getParentFile());
                                        if (count2 > 0) {
                                            HashMap<String, String> hm6 = Function.mappingInbox2(f2.getParentFile().getName(), next_file, valueLastModified2, Function.converToTime(valueLastModified2), String.valueOf(count2), count2, true);
                                            if (!albumList.contains(hm6)) {
                                                albumList.add(hm6);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Applies the saved order before the list is shown. hidden_Sorting1 picks the key
                // (1 name, 2 timestamp, 3 "int count") and hidden_Sorting2 == 1 means ascending,
                // any other value descending. Any other hidden_Sorting1 value leaves the scan
                // order as it is.
                int i = Share.hidden_Sorting1;
                if (i == 1) {
                    if (Share.hidden_Sorting2 == 1) {
                        Collections.sort(albumList, new MapComparator("album_name", "asc"));
                    } else {
                        Collections.sort(albumList, new MapComparator("album_name", "dsc"));
                    }
                } else if (i == 2) {
                    if (Share.hidden_Sorting2 == 1) {
                        Collections.sort(albumList, new MapComparator("timestamp", "asc"));
                    } else {
                        Collections.sort(albumList, new MapComparator("timestamp", "dsc"));
                    }
                } else if (i == 3) {
                    if (Share.hidden_Sorting2 == 1) {
                        Collections.sort(albumList, new MapComparator("int count", "asc"));
                    } else {
                        Collections.sort(albumList, new MapComparator("int count", "dsc"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Assigned even when the try block ended early, so onPostExecute shows the partial
            // list rather than nothing.
            loadedList = albumList;

            return "";
        }

        /**
         * Runs on the UI thread, so this is where the shared static list is replaced. clear plus
         * addAll keeps the same list object, which any adapter built earlier still holds as both
         * data and data2.
         */
        protected void onPostExecute(String s) {
            try {
                albumList.clear();
                albumList.addAll(loadedList);
                // With no albums the grid is hidden and the "not found" text is worded for the
                // current media type.
                if (albumList.size() == 0) {
                    tv_hidden_pfolder_not_found.setVisibility(View.VISIBLE);
                    grid_hiden_photo_folder.setVisibility(View.GONE);
                    if (search_type.equals("image")) {
                        tv_hidden_pfolder_not_found.setText("Hidden photos not found.");
                    } else {
                        tv_hidden_pfolder_not_found.setText("Hidden videos not found.");
                    }


                } else {
                    // Has to run before the adapter is created, because the adapter takes its cell
                    // size from Share.hidden_home_pg_width and hidden_home_pg_height as they are
                    // at construction.
                    setUpFolderDisplayView();
                    grid_hiden_photo_folder.setVisibility(View.VISIBLE);
                    tv_hidden_pfolder_not_found.setVisibility(View.GONE);
                    folderAdapter = new FolderAdapter(ViewHidenFolderActivity.this, albumList, Share.hidden_home_pg_width, Share.hidden_home_pg_height);
                    // A new adapter is made on every load instead of reusing folderAdapter, so the
                    // view-type and cell-size settings of this moment take effect.
                    grid_hiden_photo_folder.setAdapter(folderAdapter);
                    folderAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Placed after the try so the progress dialog closes even when building the view
            // throws.
            hideDialog();
        }

        protected void onPreExecute() {
            super.onPreExecute();
            Log.e(TAG, "LoadAlbum onPreExecute:");
            try {
                // Opens a dialog only when none is showing, so a load started while another task's
                // dialog is up reuses it; hideDialog in onPostExecute then closes whichever dialog
                // is current.
                if (mDialog == null || !mDialog.isShowing()) {
                    openDialog(message);
                }
                // The scan fills its own list, and onPostExecute replaces the contents of
                // albumList on the UI thread.
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Adapter over the album maps. data is what getCount, getView and the click handlers index
     * into; data2 is the source the filter reads. Both start as the list passed in, which at every
     * call site in this file is the static albumList, so removals made through updateData show up
     * in data too.
     */
    public class FolderAdapter extends BaseAdapter implements Filterable {
        Context activity;
        ArrayList<HashMap<String, String>> data;
        /**
         * These defaults are overwritten by the constructor; the sizes in use are the Share values
         * passed in when the adapter is created.
         */
        private float home_pg_height = 100.0f;
        private float home_pg_width = 100.0f;
        private ArrayList<HashMap<String, String>> data2;

        public FolderAdapter(Context context, ArrayList<HashMap<String, String>> list, float home_pg_width, float home_pg_height) {
            activity = context;
            data = list;
            data2 = list;
            this.home_pg_width = home_pg_width;
            this.home_pg_height = home_pg_height;
        }

        /**
         * Drops the leading dot from each non-empty media file of the current type in a folder
         * that has just been made visible, and asks the media scanner to index each new name.
         * Empty files, files of the other type and files already without a dot are left alone. It
         * runs from the scanner callbacks in UnHideAlbum, after the folder rename or .nomedia
         * removal.
         */
        private void unhidesubMedia(File unhidenFolder) {
            File[] files = unhidenFolder.listFiles();
            if (files != null && files.length > 0) {
                for (int m = 0; m < files.length; m++) {
                    if (files[m].exists() && files[m].length() != 0) {
                        if (search_type.equals("image")) {
                            if (FileUtil.isImageFile(files[m].getPath())) {
                                // Visible files are skipped; only names starting with a dot are
                                // renamed.
                                if (!files[m].getName().startsWith(".")) continue;
                                // substring(1) removes exactly one dot, so .IMG_1.jpg becomes
                                // IMG_1.jpg in the same folder and ..x.jpg becomes .x.jpg.
                                File dest = new File(files[m].getParent(), files[m].getName().substring(1));
                                files[m].renameTo(dest);
                                Uri fromFile = Uri.fromFile(dest);
                                // The new path is announced twice, by the scan broadcast and by
                                // MediaScannerConnection.scanFile; the scanFile callback only
                                // logs.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(fromFile);
                                ViewHidenFolderActivity.this.sendBroadcast(intent);

                                MediaScannerConnection.scanFile(ViewHidenFolderActivity.this, new String[]{dest.getAbsolutePath()}, null, new OnScanCompletedListener() {
                                    public void onScanCompleted(String s, Uri u) {
                                        Log.e(TAG, "onScanCompleted: ");
                                    }
                                });
                            }
                        } else if (FileUtil.isVideoFile(files[m].getPath())) {
                            if (!files[m].getName().startsWith(".")) continue;
                            File dest = new File(files[m].getParent(), files[m].getName().substring(1));
                            files[m].renameTo(dest);
                            Uri fromFile = Uri.fromFile(dest);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(fromFile);
                            ViewHidenFolderActivity.this.sendBroadcast(intent);
                            MediaScannerConnection.scanFile(ViewHidenFolderActivity.this, new String[]{dest.getAbsolutePath()}, null, new OnScanCompletedListener() {
                                public void onScanCompleted(String s, Uri u) {
                                    Log.e(TAG, "onScanCompleted: ");
                                }
                            });
                        }
                    }
                }
            }
        }

        /**
         * Removes the album at position from the static albumList after a delete or unhide and
         * resets the Share load flags for favourites and for the gallery of the current media
         * type. position indexes albumList here while the click handlers index data; the two agree
         * while no filter has replaced data.
         */
        private void updateData(int position) {
            // With a single album, clear and remove(0) have the same effect; in both cases the
            // list then reaches the empty branch below.
            if (albumList.size() == 1) {
                albumList.clear();
            } else {
                albumList.remove(position);
            }
            Share.loadAgainFavData = false;
            // Only the load flag of the media type being shown is reset; the other type's flag is
            // left as it was.
            if (search_type.equals("image")) {
                Share.GalleryPhotoLoad = false;
            } else {
                Share.GalleryVideoLoad = false;
            }
            // Once the last album is gone the grid is hidden instead of refreshed, and the "not
            // found" text for the current type is shown.
            if (albumList.size() == 0) {

                grid_hiden_photo_folder.setVisibility(View.GONE);
                tv_hidden_pfolder_not_found.setVisibility(View.VISIBLE);
                if (search_type.equals("image")) {
                    tv_hidden_pfolder_not_found.setText("Hidden photos not found.");
                } else {
                    tv_hidden_pfolder_not_found.setText("Hidden videos not found.");
                }

            } else {
                notifyDataSetChanged();
            }
        }

        /**
         * Counts data, not albumList, so after filtering it reports only the matching rows.
         */
        public int getCount() {
            return data.size();
        }

        /**
         * Builds a new Filter on each call. An empty constraint restores data2 in full; otherwise
         * the first entry of data2 is left out and every other row whose lower-cased album_name
         * contains the constraint is kept.
         */
        public Filter getFilter() {
            return new Filter() {
                protected FilterResults performFiltering(CharSequence constraint) {
                    String str = "TAG";
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("SEARCHED WORD===>");
                    stringBuilder.append(constraint);
                    Log.e(str, stringBuilder.toString());
                    str = "TAG";
                    stringBuilder = new StringBuilder();
                    stringBuilder.append("DATA SIZE==>");
                    stringBuilder.append(data2.size());
                    Log.e(str, stringBuilder.toString());
                    FilterResults filterResults = new FilterResults();
                    try {
                        // The empty constraint gives back the unfiltered source list itself, not a
                        // copy.
                        if (constraint.equals("")) {
                            Log.e("TAG", "Album txt==>");
                            filterResults.values = data2;
                            filterResults.count = data2.size();
                        } else {
                            Log.e("TAG", "Album else txt");
                            ArrayList<HashMap<String, String>> filteredItems = new ArrayList();
                            ArrayList<HashMap<String, String>> localItem = new ArrayList();
                            localItem.addAll(data2);
                            localItem.remove(0);
                            Iterator it = localItem.iterator();
                            while (it.hasNext()) {
                                HashMap<String, String> item = (HashMap) it.next();
                                // The match runs against the lower-cased name with the constraint
                                // as given; for example "trip" matches "Trips" and ".trip2", while
                                // "Trip" matches neither.
                                if (item.get("album_name").toString().toLowerCase().contains(constraint)) {
                                    filteredItems.add(item);
                                }
                            }
                            filterResults.values = filteredItems;
                            filterResults.count = filteredItems.size();
                        }
                    } catch (NullPointerException ne) {
                        ne.printStackTrace();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return filterResults;
                }

                // Applies the result only while MainActivity.Pager_Position is 0; on any other
                // page data is left as it was. A null result list still replaces data but skips
                // the refresh.
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    String str;
                    StringBuilder stringBuilder;
                    try {
                        str = "TAG";
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("Album filterResults==>");
                        stringBuilder.append(results.values);
                        Log.e(str, stringBuilder.toString());
                        str = "TAG";
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("Album filterResults==>");
                        stringBuilder.append(results.count);
                        Log.e(str, stringBuilder.toString());
                        if (MainActivity.Pager_Position == 0) {
                            data = (ArrayList) results.values;
                            if (data != null) {
                                // An empty result shows "Data Not Found."; a non-empty one sets
                                // the same text but hides it, so the next empty result only has to
                                // make it visible.
                                if (data.size() == 0) {
                                    tv_hidden_pfolder_not_found.setText("Data Not Found.");
                                    tv_hidden_pfolder_not_found.setVisibility(View.VISIBLE);
                                    Log.e("TAG", "publishResults: photos not found");

                                } else {
                                    tv_hidden_pfolder_not_found.setText("Data Not Found.");
                                    tv_hidden_pfolder_not_found.setVisibility(View.GONE);

                                }
                                // Refreshes the grid from the new data list.
                                notifyDataSetChanged();
                            }

                        }

                    } catch (NullPointerException ne) {
                        ne.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        /**
         * Indexes data, so positions refer to the filtered list when a filter has been applied.
         */
        public Object getItem(int arg0) {
            return data.get(arg0);
        }

        /**
         * Returns the index of the first map equal to the item at arg0, which is arg0 itself
         * unless an earlier row holds an equal map.
         */
        public long getItemId(int arg0) {
            return (long) data.indexOf(getItem(arg0));
        }

        /**
         * Inflates a row on first use and keeps its child views in a FolderViewHolder tag. The
         * layout follows Share.isDiasplyAsListHidden at inflate time; because getItemViewType
         * gives every position its own type, a recycled view only returns for its own position,
         * and the activity builds a new adapter when the mode changes. The thumbnail, title,
         * count, menu and click listeners are set again on each call.
         */
        public View getView(final int position, View arg1, ViewGroup arg2) {
            final FolderViewHolder folderViewHolder;
            View vi = arg1;
            if (arg1 == null) {
                folderViewHolder = new FolderViewHolder();
                // item_album_list is used in list mode and album_row in grid mode; the choice is
                // fixed per inflated row.
                vi = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(Share.isDiasplyAsListHidden ? R.layout.item_album_list : R.layout.album_row, arg2, false);
                folderViewHolder.albumLayout = (RelativeLayout) vi.findViewById(R.id.relative_album);
                folderViewHolder.image = (ImageView) vi.findViewById(R.id.galleryImage);
                folderViewHolder.countText = (TextView) vi.findViewById(R.id.gallery_count);
                folderViewHolder.titleText = (TextView) vi.findViewById(R.id.gallery_title);
                folderViewHolder.progressBar = (ProgressBar) vi.findViewById(R.id.progressBar);
                folderViewHolder.nameLayout = (LinearLayout) vi.findViewById(R.id.lout_name);
                folderViewHolder.dotsLayout = (LinearLayout) vi.findViewById(R.id.iv_dots);
                folderViewHolder.moreOption = (ImageView) vi.findViewById(R.id.iv_more_option);
                folderViewHolder.separator = vi.findViewById(R.id.view_seperator);
                // Tints the loading spinner with the app's primary colour so it matches the theme.
                folderViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(Share.getAppPrimaryColor(activity), PorterDuff.Mode.SRC_IN);
                vi.setTag(folderViewHolder);
            } else {
                folderViewHolder = (FolderViewHolder) arg1.getTag();
            }
            // In grid mode the image and its container are forced to the square cell worked out by
            // setUpFolderDisplayView; for example, a 1080 px wide display with 3 columns gives 360
            // x 360. List mode keeps the sizes from the layout.
            if (!Share.isDiasplyAsListHidden) {
                folderViewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(Math.round(this.home_pg_width), Math.round(this.home_pg_height)));
                folderViewHolder.albumLayout.setLayoutParams(new RelativeLayout.LayoutParams(Math.round(this.home_pg_width), Math.round(this.home_pg_height)));
            }
            // Starts as an empty map, so the menu listener below gets a non-null selectedSong even
            // when position is out of range for data.
            HashMap<String, String> song = new HashMap();
            try {
                // Rows past the end of data are left blank instead of throwing, which can happen
                // briefly after a removal or a filter.
                if (data != null && data.size() > position) {
                    song = (HashMap) data.get(position);
                    folderViewHolder.dotsLayout.setVisibility(View.VISIBLE);
                    folderViewHolder.image.setBackgroundColor(activity.getResources().getColor(R.color.black_translucent));
                    folderViewHolder.titleText.setText((CharSequence) song.get("album_name"));
                    folderViewHolder.progressBar.setVisibility(View.VISIBLE);
                    File file = null;
                    // Both media types use the file the map stores under "path" as the thumbnail;
                    // its parent folder is what the clicks and menu actions work on.
                    if (search_type.equals("image")) {
                        file = new File((String) song.get("path"));
                    } else {
                        file = new File((String) song.get("path"));
                    }
                    // List mode shows the bare count with a separator; grid mode shows the count
                    // in brackets, for example "(12)", without one.
                    if (Share.isDiasplyAsListHidden) {
                        folderViewHolder.countText.setText((CharSequence) song.get("count"));
                        folderViewHolder.separator.setVisibility(View.VISIBLE);
                        // Under the "dark_theme" key the menu icon and texts take the header
                        // colour, otherwise the primary colour.
                        if (Share.getATEKey(activity).equals("dark_theme")) {
                            folderViewHolder.moreOption.setColorFilter(Share.getAppHeaderColorColor(activity));
                            folderViewHolder.titleText.setTextColor(Share.getAppHeaderColorColor(activity));
                            folderViewHolder.countText.setTextColor(Share.getAppHeaderColorColor(activity));
                        } else {
                            folderViewHolder.moreOption.setColorFilter(Share.getAppPrimaryColor(activity));
                            folderViewHolder.titleText.setTextColor(Share.getAppPrimaryColor(activity));
                            folderViewHolder.countText.setTextColor(Share.getAppPrimaryColor(activity));
                        }
                    } else {
                        folderViewHolder.countText.setText("(" + ((String) song.get("count")) + ")");
                        folderViewHolder.separator.setVisibility(View.GONE);
                    }
                    Context context = activity;
                    final FolderViewHolder finalH = folderViewHolder;
                    // Loads the file as a centre-cropped bitmap, skipping the disk cache but
                    // allowing the memory cache. Both listener methods return true, which tells
                    // Glide the result has been handled, so the view is set by hand in each: the
                    // broken-image icon on failure, the bitmap on success.
                    Glide.with(context).asBitmap().load(file).fitCenter().centerCrop()
                            .error(R.drawable.ic_action_broken)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false)
                            .listener(new RequestListener<Bitmap>() {
                                public boolean onLoadFailed(GlideException arg0, Object model, Target<Bitmap> target, boolean isFirstResource) {

                                    // On failure the spinner is hidden and the broken-image icon
                                    // is shown with a transparent colour filter.
                                    finalH.progressBar.setVisibility(View.GONE);
                                    folderViewHolder.image.setImageResource(R.drawable.ic_action_broken);
                                    folderViewHolder.image.setColorFilter(activity.getResources()
                                            .getColor(R.color.transparent));
                                    Log.e("TAG", "onException: " + arg0);
                                    return true;
                                }


                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                                               boolean isFirstResource) {
                                    // On success the spinner is hidden, the bitmap is set
                                    // directly, and the name and count views are made visible.
                                    finalH.progressBar.setVisibility(View.GONE);
                                    finalH.image.setImageBitmap(resource);
                                    finalH.nameLayout.setVisibility(View.VISIBLE);
                                    finalH.countText.setVisibility(View.VISIBLE);
                                    finalH.titleText.setVisibility(View.VISIBLE);
                                    finalH.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    finalH.image.setColorFilter(activity.getResources()
                                            .getColor(R.color.transparent));

                                    return true;
                                }
                            })
                            .into(folderViewHolder.image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Captured for the menu listener so that delete acts on the map this row was bound to,
            // not on whatever data holds when the item is picked.
            final HashMap<String, String> selectedSong = song;
            // Each row's menu offers delete or unhide for that album. The popup is shown before
            // its item listener is attached; both happen in the same click on the UI thread.
            folderViewHolder.dotsLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    PopupMenu popupMenu = new PopupMenu(activity, view);
                    popupMenu.setGravity(GravityCompat.END);
                    popupMenu.getMenuInflater().inflate(R.menu.hidden_item_folder_menu, popupMenu.getMenu());
                    popupMenu.show();
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem arg0) {
                            int id = arg0.getItemId();
                            // Any item other than delete and unhide does nothing, and the listener
                            // returns false in every case.
                            if (id != R.id.it_delete_folder) {
                                if (id == R.id.it_unhide_folder) {
                                    // UnHideAlbum resolves its folder from data at this position
                                    // in its onPreExecute, when the task starts.
                                    new UnHideAlbum(position).execute(new String[0]);
                                }
                            } else if (selectedSong != null) {
                                try {
                                    // DeleteHidenFile gets the album folder (the parent of "path")
                                    // and the "count" text, which becomes the maximum of its
                                    // progress bar. A count that Integer.parseInt rejects throws
                                    // in the constructor, and the catch below then skips the
                                    // delete.
                                    DeleteHidenFile deleteHidenFile = new DeleteHidenFile(new File((String) selectedSong.get("path")).getParent(), (String) selectedSong.get("count"));
                                    deleteHidenFile.position = position;
                                    deleteHidenFile.execute(new String[0]);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return false;
                        }
                    });
                }
            });
            // Opens ViewHiddenMeadiaActivity for the album folder, passing the album name, the
            // folder path, whether FileUtil.isHiddenDir treats the folder as hidden, and the
            // search type. Share.showMemoryAlert has to return true for anything to happen; the
            // image and video branches build the same intent.
            folderViewHolder.albumLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    if (Share.showMemoryAlert(activity)) {
                        StringBuilder stringBuilder;
                        if (search_type.equals("image")) {
                            stringBuilder = new StringBuilder();
                            stringBuilder.append("onClick: path==>");
                            stringBuilder.append(new File((String) ((HashMap) data.get(position)).get("path")).getParent());
                            Log.e(TAG, stringBuilder.toString());
                            Intent i = new Intent(activity, ViewHiddenMeadiaActivity.class);
                            i.putExtra("name", (String) ((HashMap) data.get(position)).get("album_name"));
                            i.putExtra("album_path", new File((String) ((HashMap) data.get(position)).get("path")).getParent());
                            i.putExtra("hiden", FileUtil.isHiddenDir(new File((String) ((HashMap) data.get(position)).get("path")).getParentFile()));
                            i.putExtra("search_type", search_type);
                            activity.startActivity(i);
                            return;
                        }
                        stringBuilder = new StringBuilder();
                        stringBuilder.append("onClick: path==>");
                        stringBuilder.append(new File((String) ((HashMap) data.get(position)).get("path")).getParent());
                        Log.e(TAG, stringBuilder.toString());
                        Intent i = new Intent(activity, ViewHiddenMeadiaActivity.class);
                        i.putExtra("name", (String) ((HashMap) data.get(position)).get("album_name"));
                        i.putExtra("album_path", new File((String) ((HashMap) data.get(position)).get("path")).getParent());
                        i.putExtra("hiden", FileUtil.isHiddenDir(new File((String) ((HashMap) data.get(position)).get("path")).getParentFile()));
                        i.putExtra("search_type", search_type);
                        activity.startActivity(i);
                    }
                }
            });
            return vi;
        }

        /**
         * Together with getItemViewType, gives every position its own view type, so a recycled row
         * is reused only at the same position. The value is read when the adapter is set, which in
         * this file happens only while the list is not empty.
         */
        public int getViewTypeCount() {
            return getCount();
        }

        public int getItemViewType(int position) {
            return position;
        }

        /**
         * Deletes the media of one album folder on a background thread behind a horizontal
         * progress dialog. For each matching file it removes the MediaStore row by path, deletes
         * the file, raises the progress and asks the scanner to rescan; if the folder ends up
         * empty, the folder is deleted the same way. onPostExecute waits three seconds, closes the
         * dialog and, when at least one file was handled, removes the album row.
         */
        public class DeleteHidenFile extends AsyncTask<String, Integer, String> {
            ProgressDialog progressDialog;
            /**
             * The default is replaced by the caller right after construction with the row's
             * position.
             */
            int position = 1;
            String path = "";
            /**
             * Maximum of the progress bar, parsed from the album's "count" text.
             */
            int total = 0;
            /**
             * Set when at least one file was handled; it alone decides whether onPostExecute
             * removes the row.
             */
            boolean deleted = false;
            /**
             * Running number of deleted files, passed to onProgressUpdate after each delete.
             */
            private int Countp = 0;

            public DeleteHidenFile(String path, String total) {
                this.path = path;
                this.total = Integer.parseInt(total);
            }

            protected String doInBackground(String... strings) {
                String path2;
                File file = new File(this.path);
                // A folder that no longer exists skips everything, so deleted stays false and the
                // row stays.
                if (file.exists()) {
                    File[] listFiles = file.listFiles();
                    // Which files get deleted depends on whether FileUtil treats the folder itself
                    // as hidden; see the case table below.
                    boolean isHiddenDir = FileUtil.isHiddenDir(file);
                    int i = 0;
                    int i2 = 0;
                    while (i < listFiles.length) {
                        if (search_type.equals("image")) {
                            if (FileUtil.isImageFile(listFiles[i].getPath())) {
                                String str = TAG;
                                StringBuilder stringBuilder = new StringBuilder();
                                path2 = "onClick: robin";
                                stringBuilder.append(path2);
                                stringBuilder.append(listFiles[i].getName().startsWith("."));
                                stringBuilder.append("===>>>");
                                stringBuilder.append(isHiddenDir);
                                Log.e(str, stringBuilder.toString());
                                str = TAG;
                                stringBuilder = new StringBuilder();
                                stringBuilder.append(path2);
                                stringBuilder.append("  ");
                                stringBuilder.append(listFiles[i].getPath());
                                stringBuilder.append("===>>>");
                                Log.e(str, stringBuilder.toString());
                                // Case table, with File.isHidden meaning a leading dot on Android:
                                // in a folder FileUtil treats as hidden every media file of the
                                // current type is deleted, dotted or not; in a visible folder only
                                // dot-named files are. For example, in a visible /sdcard/Trips
                                // holding a.jpg and .b.jpg, only .b.jpg is deleted.
                                if (isHiddenDir || !listFiles[i].getName().startsWith(".")) {
                                    if (listFiles[i].getName().startsWith(".") || !isHiddenDir) {
                                        if (listFiles[i].isHidden()) {
                                            i2++;
                                            // The MediaStore row is deleted by its _data path
                                            // before the file itself, so the index does not keep
                                            // an entry pointing at the removed path.
                                            activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{listFiles[i].getAbsolutePath()});
                                            listFiles[i].delete();
                                            // i2 counts the same deletions as Countp; i2 decides
                                            // the deleted flag and Countp drives the progress bar.
                                            Countp++;
                                            onProgressUpdate(new Integer[]{Countp});
                                            // The removed path is announced to the media scanner
                                            // by broadcast and by scanFile; the callback only
                                            // logs.
                                            Uri fromFile = Uri.fromFile(listFiles[i]);
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(fromFile);
                                            activity.sendBroadcast(intent);
                                            MediaScannerConnection.scanFile(activity, new String[]{listFiles[i].getAbsolutePath()}, null, new OnScanCompletedListener() {
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.e("TAG", "onScanCompleted: ");
                                                }
                                            });
                                        }
                                    } else {
                                        // Reached for a file without a dot inside a hidden folder;
                                        // it is deleted without the isHidden test.
                                        i2++;
                                        activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{listFiles[i].getAbsolutePath()});
                                        listFiles[i].delete();
                                        Countp++;
                                        onProgressUpdate(new Integer[]{Countp});
                                        Uri fromFile2 = Uri.fromFile(listFiles[i]);
                                        Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent2.setData(fromFile2);
                                        activity.sendBroadcast(intent2);
                                        MediaScannerConnection.scanFile(activity, new String[]{listFiles[i].getAbsolutePath()}, null, new OnScanCompletedListener() {
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.e("TAG", "onScanCompleted: ");
                                            }
                                        });
                                    }
                                } else if (listFiles[i].isHidden()) {
                                    i2++;
                                    activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{listFiles[i].getAbsolutePath()});
                                    listFiles[i].delete();
                                    Countp++;
                                    onProgressUpdate(new Integer[]{Countp});
                                    Uri fromFile3 = Uri.fromFile(listFiles[i]);
                                    Intent intent3 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent3.setData(fromFile3);
                                    activity.sendBroadcast(intent3);
                                    MediaScannerConnection.scanFile(activity, new String[]{listFiles[i].getAbsolutePath()}, null, new OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.e("TAG", "onScanCompleted: ");
                                        }
                                    });
                                }
                            }
                        } else {
                            // Video branch: the same case table as the image branch, with
                            // FileUtil.isVideoFile choosing the files and the same MediaStore
                            // delete, progress and scan steps.
                            StringBuilder stringBuilder2 = new StringBuilder();
                            stringBuilder2.append("onClick: is video for delete==>");
                            stringBuilder2.append(listFiles[i].getPath());
                            Log.e(TAG, stringBuilder2.toString());
                            if (FileUtil.isVideoFile(listFiles[i].getPath())) {
                                if (isHiddenDir || !listFiles[i].getName().startsWith(".")) {
                                    if (listFiles[i].getName().startsWith(".") || !isHiddenDir) {
                                        if (listFiles[i].isHidden()) {
                                            i2++;
                                            activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{listFiles[i].getAbsolutePath()});
                                            listFiles[i].delete();
                                            Countp++;
                                            onProgressUpdate(new Integer[]{Countp});
                                            Uri fromFile4 = Uri.fromFile(listFiles[i]);
                                            Intent intent4 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent4.setData(fromFile4);
                                            activity.sendBroadcast(intent4);
                                            MediaScannerConnection.scanFile(activity, new String[]{listFiles[i].getAbsolutePath()}, null, new OnScanCompletedListener() {
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.e("TAG", "onScanCompleted: ");
                                                }
                                            });
                                        }
                                    } else {
                                        i2++;
                                        activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{listFiles[i].getAbsolutePath()});
                                        listFiles[i].delete();
                                        Countp++;
                                        onProgressUpdate(new Integer[]{Countp});
                                        Uri fromFile5 = Uri.fromFile(listFiles[i]);
                                        Intent intent5 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent5.setData(fromFile5);
                                        activity.sendBroadcast(intent5);
                                        MediaScannerConnection.scanFile(activity, new String[]{listFiles[i].getAbsolutePath()}, null, new OnScanCompletedListener() {
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.e("TAG", "onScanCompleted: ");
                                            }
                                        });
                                    }
                                } else if (listFiles[i].isHidden()) {
                                    i2++;
                                    activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{listFiles[i].getAbsolutePath()});
                                    listFiles[i].delete();
                                    Countp++;
                                    onProgressUpdate(new Integer[]{Countp});
                                    Uri fromFile6 = Uri.fromFile(listFiles[i]);
                                    Intent intent6 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent6.setData(fromFile6);
                                    activity.sendBroadcast(intent6);
                                    MediaScannerConnection.scanFile(activity, new String[]{listFiles[i].getAbsolutePath()}, null, new OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.e("TAG", "onScanCompleted: ");
                                        }
                                    });
                                }
                            }
                        }
                        // Advances to the next entry whether or not the current one matched.
                        i++;
                    }
                    StringBuilder stringBuilder22 = new StringBuilder();
                    stringBuilder22.append("onClick: delete folder count file===>");
                    stringBuilder22.append(i2);
                    Log.e(TAG, stringBuilder22.toString());
                    // Any handled file marks the album as deleted, even when files of the other
                    // media type are left in the folder.
                    if (i2 > 0) {
                        this.deleted = true;
                    }
                    // Lists the folder again after the deletions; only when nothing at all is
                    // left, including any .nomedia file or files of the other type, is the folder
                    // itself deleted.
                    File[] listFiles2 = file.listFiles();
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("onClick: robin");
                    stringBuilder3.append(listFiles2.length);
                    Log.e(TAG, stringBuilder3.toString());
                    if (listFiles2.length == 0) {
                        // The folder's own MediaStore row is removed by its path before the
                        // directory is deleted and rescanned.
                        activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file.getPath()});
                        file.delete();
                        Uri fromFile7 = Uri.fromFile(file);
                        Intent intent7 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent7.setData(fromFile7);
                        activity.sendBroadcast(intent7);
                        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, new OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.e("TAG", "onScanCompleted: ");
                            }
                        });
                    }
                }
                return "";
            }

            /**
             * The 3000 ms delay runs on the main looper, so the dialog closes and the row is
             * removed three seconds after the background work ends, not as each file goes.
             */
            protected void onPostExecute(String s) {
                try {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (DeleteHidenFile.this.progressDialog != null && DeleteHidenFile.this.progressDialog.isShowing()) {
                                DeleteHidenFile.this.progressDialog.dismiss();
                            }
                            // The row is removed only when deleted is set; otherwise the album
                            // stays in the list.
                            if (DeleteHidenFile.this.deleted) {
                                FolderAdapter.this.updateData(DeleteHidenFile.this.position);
                            }
                        }
                    }, 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /**
             * Moves the horizontal bar to the number of files deleted so far; progressDialog is
             * created in onPreExecute, which runs before doInBackground.
             */
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                this.progressDialog.setProgress(values[0].intValue());
            }

            /**
             * Builds a non-cancellable horizontal progress dialog with total as its maximum and a
             * "Deleting..." message in the theme colour. It has to exist before doInBackground
             * runs, since each delete reports progress to it.
             */
            protected void onPreExecute() {
                super.onPreExecute();
                Log.e("TAG", "LoadAlbum onPreExecute:");
                try {
                    SpannableString ss1 = new SpannableString("Deleting...");
                    ss1.setSpan(new ForegroundColorSpan(Share.getAPPThemWisePrimoryColor(activity)), 0, ss1.length(), 0);
                    this.progressDialog = new ProgressDialog(activity);
                    this.progressDialog.setProgressStyle(1);
                    this.progressDialog.setIndeterminate(false);
                    this.progressDialog.setMax(this.total);
                    this.progressDialog.setMessage(ss1);
                    this.progressDialog.setCancelable(false);
                    this.progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Holds the child views of one inflated row so that getView does not have to look them up
         * again on reuse.
         */
        public class FolderViewHolder {
            RelativeLayout albumLayout;
            ImageView image;
            ImageView moreOption;
            ProgressBar progressBar;
            TextView countText;
            TextView titleText;
            LinearLayout nameLayout;
            LinearLayout dotsLayout;
            View separator;

            public FolderViewHolder() {
            }
        }

        /**
         * Makes one album visible again on a background thread. How depends on how the folder is
         * hidden: a dot-named folder is renamed without its dot (after a dot-named parent, if any,
         * is renamed first), a folder hidden by .nomedia loses that file, and a visible folder has
         * the dot stripped from its hidden media. The result goes into success, and onPostExecute
         * waits five seconds before removing the row or showing "Fail to unhide.".
         */
        public class UnHideAlbum extends AsyncTask<String, Void, String> {
            /**
             * Row index in data; the constructor replaces this default.
             */
            int position = 1;
            /**
             * The album folder, filled in by onPreExecute as the parent of the row's "path".
             */
            String path = "";
            /**
             * Reset in onPreExecute; some branches set it from scanner callbacks, which may run
             * after doInBackground has returned.
             */
            boolean success = false;

            public UnHideAlbum(int postion) {
                position = postion;
            }

            protected String doInBackground(String... strings) {
                try {
                    String str = "TAG";
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("onClick: hide folder===>");
                    stringBuilder.append(path);
                    Log.e(str, stringBuilder.toString());
                    File folder = new File(path);
                    // FileUtil.isHiddenDir splits the work: a hidden folder is either dot-named or
                    // hidden by .nomedia, and a visible folder can only hold hidden files.
                    boolean isHiddenFolder = FileUtil.isHiddenDir(folder);
                    String str22;
                    if (isHiddenFolder) {
                        Log.e(TAG, "onClick:  hiden folder #===>");
                        if (folder.getName().startsWith(".")) {
                            Log.e(TAG, "onClick: hiden dir with start . name");
                            // When the parent is dot-named too, the parent is renamed first, for
                            // example /sdcard/.a/.b becomes /sdcard/a/.b. Only inside the scan
                            // callback is .b renamed to b within the new parent, and then its
                            // files are unhidden.
                            if (folder.getParentFile().getName().startsWith(".")) {
                                Log.e(TAG, "onClick:  hiden dir with hidden parent");
                                File originalParent = folder.getParentFile();
                                File renameParent = new File(originalParent.getParent(), originalParent.getName().substring(1));
                                String str3 = TAG;
                                StringBuilder stringBuilder3 = new StringBuilder();
                                stringBuilder3.append("onClick: originalParent path==>");
                                stringBuilder3.append(originalParent.getPath());
                                Log.e(str3, stringBuilder3.toString());
                                str3 = TAG;
                                StringBuilder stringBuilder4 = new StringBuilder();
                                stringBuilder4.append("onClick: renameParent path==>");
                                stringBuilder4.append(renameParent.getPath());
                                Log.e(str3, stringBuilder4.toString());
                                // The parent keeps its original File object, so originalParent
                                // still names the old path after the rename and is scanned along
                                // with the new one.
                                if (originalParent.renameTo(renameParent)) {
                                    Log.e(TAG, "onClick: rename parent success");
                                    Uri fromFile = Uri.fromFile(renameParent);
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(fromFile);
                                    ViewHidenFolderActivity.this.sendBroadcast(intent);
                                    String[] strArr = new String[]{originalParent.getAbsolutePath(), renameParent.getAbsolutePath()};
                                    // success is set inside this callback, on the scanner's
                                    // thread, after doInBackground may already have returned;
                                    // onPostExecute reads it only once its 5000 ms delay has
                                    // passed.
                                    MediaScannerConnection.scanFile(ViewHidenFolderActivity.this, strArr, null, new OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.e(TAG, "onScanCompleted: ");
                                            // The child is looked up under the renamed parent,
                                            // because its old path no longer exists after the
                                            // parent rename.
                                            File file = new File(renameParent, folder.getName());
                                            File rename = new File(renameParent, folder.getName().substring(1));
                                            if (file.renameTo(rename)) {
                                                Log.e(TAG, "onClick: rename success");
                                                UnHideAlbum.this.success = true;
                                                StringBuilder stringBuilder = new StringBuilder();
                                                stringBuilder.append("onClick: rename path==>");
                                                stringBuilder.append(rename.getPath());
                                                Log.e(TAG, stringBuilder.toString());
                                                Uri fromFile = Uri.fromFile(rename);
                                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                intent.setData(fromFile);
                                                ViewHidenFolderActivity.this.sendBroadcast(intent);
                                                MediaScannerConnection.scanFile(ViewHidenFolderActivity.this, new String[]{rename.getAbsolutePath()}, null, new OnScanCompletedListener() {
                                                    public void onScanCompleted(String path, Uri uri) {
                                                        Log.e(TAG, "onScanCompleted: ");
                                                        unhidesubMedia(rename);
                                                    }
                                                });

                                            } else {
                                                Log.e(TAG, "onClick: rename fail..");
                                            }
                                        }
                                    });
                                } else {

                                    // Retries the same parent rename up to ten times with no
                                    // pause; setting i to 10 ends the loop after the first
                                    // success, and the steps then match the first attempt.
                                    for (int i = 0; i < 10; i++) {
                                        if (originalParent.renameTo(renameParent)) {
                                            Log.e(TAG, "onClick: rename parent success");
                                            Uri fromFile = Uri.fromFile(renameParent);
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(fromFile);
                                            ViewHidenFolderActivity.this.sendBroadcast(intent);
                                            MediaScannerConnection.scanFile(ViewHidenFolderActivity.this, new String[]{originalParent.getAbsolutePath(), renameParent.getAbsolutePath()}, null, new OnScanCompletedListener() {
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.e(TAG, "onScanCompleted: ");
                                                    File file = new File(renameParent, folder.getName());
                                                    File rename = new File(renameParent, folder.getName().substring(1));
                                                    if (file.renameTo(rename)) {
                                                        Log.e(TAG, "onClick: rename success");
                                                        UnHideAlbum.this.success = true;
                                                        StringBuilder stringBuilder = new StringBuilder();
                                                        stringBuilder.append("onClick: rename path==>");
                                                        stringBuilder.append(rename.getPath());
                                                        Log.e(TAG, stringBuilder.toString());
                                                        Uri fromFile = Uri.fromFile(rename);
                                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                        intent.setData(fromFile);
                                                        ViewHidenFolderActivity.this.sendBroadcast(intent);
                                                        MediaScannerConnection.scanFile(ViewHidenFolderActivity.this, new String[]{rename.getAbsolutePath()}, null, new OnScanCompletedListener() {
                                                            public void onScanCompleted(String s, Uri u) {
                                                                Log.e(TAG, "onScanCompleted: ");
                                                                unhidesubMedia(rename);
                                                            }
                                                        });

                                                    } else {
                                                        Log.e(TAG, "onClick: rename fail..");
                                                    }
                                                }
                                            });
                                            i = 10;
                                        }
                                    }
                                }
                            } else {
                                Log.e(TAG, "onClick: hidden dir with .");
                                // A dot-named folder under a visible parent is renamed in place,
                                // for example /sdcard/.private becomes /sdcard/private.
                                File newFile = new File(folder.getParent(), folder.getName().substring(1));
                                str = TAG;
                                StringBuilder stringBuilder5 = new StringBuilder();
                                stringBuilder5.append("onClick: original path===>");
                                stringBuilder5.append(folder.getPath());
                                Log.e(str, stringBuilder5.toString());
                                str = TAG;
                                stringBuilder5 = new StringBuilder();
                                stringBuilder5.append("onClick: rename path===>");
                                stringBuilder5.append(newFile.getPath());
                                Log.e(str, stringBuilder5.toString());
                                if (folder.renameTo(newFile)) {
                                    Log.e(TAG, "onClick: rename success");
                                    success = true;
                                    StringBuilder stringBuilder6 = new StringBuilder();
                                    stringBuilder6.append("onClick: rename path==>");
                                    stringBuilder6.append(newFile.getPath());
                                    Log.e(TAG, stringBuilder6.toString());
                                    Uri fromFile = Uri.fromFile(newFile);
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(fromFile);
                                    ViewHidenFolderActivity.this.sendBroadcast(intent);
                                    // Scans the old path, the new path, the new parent and the
                                    // storage root; when the scan completes, dot-named media
                                    // inside the renamed folder are unhidden too.
                                    MediaScannerConnection.scanFile(ViewHidenFolderActivity.this, new String[]{folder.getAbsolutePath(), newFile.getAbsolutePath(), newFile.getParentFile().getAbsolutePath(), Environment.getExternalStorageDirectory().getAbsolutePath()}, null, new OnScanCompletedListener() {
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.e(TAG, "onScanCompleted: ");
                                            unhidesubMedia(newFile);
                                        }
                                    });
                                } else {
                                    // Ten quick retries of the same rename; success and the scan
                                    // follow the first one that works.
                                    for (int i = 0; i < 10; i++) {
                                        if (folder.renameTo(newFile)) {
                                            Log.e(TAG, "onClick: rename success");
                                            success = true;
                                            StringBuilder stringBuilder7 = new StringBuilder();
                                            stringBuilder7.append("onClick: rename path==>");
                                            stringBuilder7.append(newFile.getPath());
                                            Log.e(TAG, stringBuilder7.toString());
                                            Uri fromFile = Uri.fromFile(newFile);
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(fromFile);
                                            ViewHidenFolderActivity.this.sendBroadcast(intent);
                                            MediaScannerConnection.scanFile(ViewHidenFolderActivity.this, new String[]{folder.toString(), newFile.toString(), newFile.getParentFile().getAbsolutePath(), Environment.getExternalStorageDirectory().getAbsolutePath()}, null, new OnScanCompletedListener() {
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.e(TAG, "onScanCompleted: ");
                                                    unhidesubMedia(newFile);
                                                }
                                            });
                                            i = 10;
                                        }
                                    }
                                }
                            }
                        } else {
                            // A hidden folder without a leading dot is handled as one hidden by a
                            // .nomedia file, and that file is removed here.
                            Log.e(TAG, "onClick: hidden dir with .nomedia==>");
                            File file = new File(path, FILE_TYPE_NO_MEDIA);
                            if (file.exists()) {
                                Log.e(TAG, "onClick: hiden dir with .nomedia");
                                str = TAG;
                                StringBuilder stringBuilder8 = new StringBuilder();
                                stringBuilder8.append("onClick: delete .nomedia===>######");
                                // The first delete runs inside the log line, so its result is only
                                // logged; the file.exists() check that follows decides whether
                                // another attempt is made.
                                stringBuilder8.append(file.delete());
                                Log.e(str, stringBuilder8.toString());
                                if (file.exists()) {
                                    Log.e(TAG, "onClick: nomedia exist 1 IF");
                                    str22 = TAG;
                                    StringBuilder stringBuilder9 = new StringBuilder();
                                    stringBuilder9.append("onClick: delete .nomedia by canonicalfile===>");
                                    // Second attempt, on the canonical form of the same path.
                                    stringBuilder9.append(file.getCanonicalFile().delete());
                                    Log.e(str22, stringBuilder9.toString());
                                    if (file.exists()) {
                                        Log.e(TAG, "onClick: nomedia exist 2 IF");
                                        str22 = TAG;
                                        StringBuilder stringBuilder3 = new StringBuilder();
                                        stringBuilder3.append("onClick: delete .nomedia");
                                        // Third attempt, through Context.deleteFile with the bare
                                        // name, which the platform resolves inside the app's
                                        // private files directory.
                                        stringBuilder3.append(getApplicationContext().deleteFile(file.getName()));
                                        Log.e(str22, stringBuilder3.toString());
                                    } else {
                                        Log.e(TAG, "onClick: nomedia exist 2 ELSE");
                                    }
                                } else {
                                    Log.e(TAG, "onClick: nomedia exist 1 ELSE");
                                }
                                // success depends only on whether the .nomedia file is gone after
                                // the attempts, not on the result of any single delete call.
                                if (file.exists()) {
                                    Log.e(TAG, "##onClick: .nomedia exist##");
                                } else {
                                    Log.e(TAG, "##onClick: .nomedia not exist##");
                                    success = true;
                                }
                                Uri fromFile7 = Uri.fromFile(file);
                                Intent intent7 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent7.setData(fromFile7);
                                activity.sendBroadcast(intent7);
                                String[] strArr = new String[]{new File(path).getAbsolutePath(), file.getAbsolutePath(), Environment.getExternalStorageDirectory().getAbsolutePath()};


                                // After the scan, unhidesubMedia also strips the dot from hidden
                                // media in the folder, so it ends up fully visible.
                                MediaScannerConnection.scanFile(activity, strArr, null, new OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.e("TAG", "onScanCompleted File====>######################");
                                        unhidesubMedia(folder);
                                    }
                                });

                            } else {
                                // Without a .nomedia file nothing is renamed or deleted and
                                // success stays false, so the row stays and the failure toast is
                                // shown; the loop only logs names containing .nomedia.
                                Log.e(TAG, "onClick: .nomedia not exist..");
                                File[] files = folder.listFiles();
                                if (files != null && files.length > 0) {
                                    for (int g = 0; g < files.length; g++) {
                                        if (files[g].getName().contains(FILE_TYPE_NO_MEDIA)) {
                                            StringBuilder stringBuilder11 = new StringBuilder();
                                            stringBuilder11.append("onClick: .nomedia path===>");
                                            stringBuilder11.append(files[g].getPath());
                                            Log.e(TAG, stringBuilder11.toString());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A folder FileUtil does not treat as hidden holds dot-named media; each
                        // non-empty matching file loses its dot, and k counts the renames that
                        // succeed.
                        Log.e(TAG, "onClick:  unhiden folder===>");
                        File[] folderFiles = folder.listFiles();
                        int k;
                        StringBuilder stringBuilder11;
                        if (folderFiles != null && folderFiles.length > 0) {
                            k = 0;
                            for (int m = 0; m < folderFiles.length; m++) {
                                // Empty and missing files are skipped and are not counted in k.
                                if (folderFiles[m].exists() && folderFiles[m].length() != 0) {
                                    int l;
                                    if (search_type.equals("image")) {
                                        if (FileUtil.isImageFile(folderFiles[m].getPath())) {
                                            if (folderFiles[m].getName().startsWith(".")) {
                                                File dest = new File(folderFiles[m].getParent(), folderFiles[m].getName().substring(1));
                                                // k is raised only after a successful rename, so a
                                                // file that refuses to rename does not mark the
                                                // unhide as successful.
                                                if (folderFiles[m].renameTo(dest)) {
                                                    l = k + 1;
                                                    Uri fromFile2 = Uri.fromFile(dest);
                                                    Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                    intent2.setData(fromFile2);
                                                    ViewHidenFolderActivity.this.sendBroadcast(intent2);
                                                    MediaScannerConnection.scanFile(ViewHidenFolderActivity.this, new String[]{dest.getAbsolutePath()}, null, new OnScanCompletedListener() {
                                                        public void onScanCompleted(String path, Uri uri) {
                                                            Log.e(TAG, "onScanCompleted: ");
                                                        }
                                                    });
                                                    k = l;
                                                } else {
                                                    // Up to ten further rename attempts for the same
                                                    // file; setting l to 10 stops the loop after the
                                                    // first success.
                                                    for (l = 0; l < 10; l++) {
                                                        if (folderFiles[m].renameTo(dest)) {
                                                            int k2 = k + 1;
                                                            Uri fromFile3 = Uri.fromFile(dest);
                                                            Intent intent3 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                            intent3.setData(fromFile3);
                                                            ViewHidenFolderActivity.this.sendBroadcast(intent3);
                                                            MediaScannerConnection.scanFile(ViewHidenFolderActivity.this, new String[]{dest.getAbsolutePath()}, null, new OnScanCompletedListener() {
                                                                public void onScanCompleted(String path, Uri uri) {
                                                                    Log.e(TAG, "onScanCompleted: ");
                                                                }
                                                            });
                                                            k = k2;
                                                            l = 10;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else if (FileUtil.isVideoFile(folderFiles[m].getPath())) {
                                        // Video counterpart of the image rename with the same
                                        // counting and retries.
                                        if (folderFiles[m].getName().startsWith(".")) {
                                            File dest = new File(folderFiles[m].getParent(), folderFiles[m].getName().substring(1));
                                            if (folderFiles[m].renameTo(dest)) {
                                                l = k + 1;
                                                Uri fromFile4 = Uri.fromFile(dest);
                                                Intent intent4 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                intent4.setData(fromFile4);
                                                ViewHidenFolderActivity.this.sendBroadcast(intent4);
                                                MediaScannerConnection.scanFile(ViewHidenFolderActivity.this, new String[]{dest.getAbsolutePath()}, null, new OnScanCompletedListener() {
                                                    public void onScanCompleted(String path, Uri uri) {
                                                        Log.e(TAG, "onScanCompleted: ");
                                                    }
                                                });
                                                k = l;
                                            } else {
                                                for (l = 0; l < 10; l++) {
                                                    if (folderFiles[m].renameTo(dest)) {
                                                        k++;
                                                        Uri fromFile5 = Uri.fromFile(dest);
                                                        Intent intent5 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                        intent5.setData(fromFile5);
                                                        ViewHidenFolderActivity.this.sendBroadcast(intent5);
                                                        MediaScannerConnection.scanFile(ViewHidenFolderActivity.this, new String[]{dest.getAbsolutePath()}, null, new OnScanCompletedListener() {
                                                            public void onScanCompleted(String path, Uri uri) {
                                                                Log.e(TAG, "onScanCompleted: ");
                                                            }
                                                        });
                                                        l = 10;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            stringBuilder11 = new StringBuilder();
                            stringBuilder11.append("onClick: count===>");
                            stringBuilder11.append(k);
                            Log.e(TAG, stringBuilder11.toString());
                            // Renaming at least one file is enough for success, even when some
                            // files in the folder were left hidden.
                            if (k > 0) {
                                success = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return "";
            }

            /**
             * The 5000 ms delay on the main looper leaves time for the scanner callbacks that set
             * success in the renaming branches; the dialog opened in onPreExecute closes only
             * after it.
             */
            protected void onPostExecute(String s) {
                try {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            hideDialog();
                            if (UnHideAlbum.this.success) {
                                // Removes the album from the list (the main screen's tabs read
                                // their folders again). The loop after this only logs what is now
                                // in the folder.
                                MainActivity.isNeedRefresh = true;
                                FolderAdapter.this.updateData(position);
                                // path still names the folder as it was before unhiding; if the
                                // folder was renamed, listFiles returns null and nothing is
                                // logged.
                                File[] files = new File(path).listFiles();
                                if (files != null && files.length > 0) {
                                    for (int z = 0; z < files.length; z++) {
                                        Log.e(TAG, "onClick: Path===>" + files[z].getPath());
                                    }
                                }
                            } else {
                                // Shown when no branch reported success, for example when the
                                // folder is hidden but has neither a leading dot nor a .nomedia
                                // file.
                                Toast.makeText(FolderAdapter.this.activity.getApplicationContext(), "Fail to unhide.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            /**
             * Opens the shared dialog, resolves the folder from data at position, and resets
             * success before doInBackground runs. If data has no such row the catch leaves path
             * empty, and doInBackground then works on an empty path.
             */
            protected void onPreExecute() {
                super.onPreExecute();
                Log.e("TAG", "LoadAlbum onPreExecute:");
                try {
                    openDialog("Unhiding...");
                    if (search_type.equals("image")) {
                        path = new File((String) ((HashMap) FolderAdapter.this.data.get(position)).get("path")).getParent();
                    } else {
                        path = new File((String) ((HashMap) FolderAdapter.this.data.get(position)).get("path")).getParent();
                    }
                    success = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Colours the toolbar, icons, title, message text and background from the Share theme helpers,
     * then sets the status and navigation bar colours from SharedPrefs. It uses iv_back,
     * iv_view_type, tv_title and tv_hidden_pfolder_not_found, so it must run after findViews.
     */
    private void applycolor() {
        int sdkIntVersion = Build.VERSION.SDK_INT;
        Toolbar _actionBar = (Toolbar) findViewById(R.id.relative_main1);
        ImageView ivSearch = (ImageView) findViewById(R.id.iv_view_type1);
        _actionBar.setBackgroundColor(Share.getAPPThemWisePrimoryColor(getApplicationContext()));
        int color = Share.getAppHeaderColorColor(getApplicationContext());
        iv_back.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        iv_view_type.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        ivSearch.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        tv_title.setTextColor(color);
        int textColor = Share.getAppPrimaryTextColorSettings(getApplicationContext());
        tv_hidden_pfolder_not_found.setTextColor(textColor);
        ll_main_fav = (LinearLayout) findViewById(R.id.ll_main_fav);
        ll_main_fav.setBackgroundColor(Share.getBlckWight(getApplicationContext()));
        int price = Share.getAPPThemWisePrimoryColor(getApplicationContext());
        // The Share.Status flag (default true) picks the theme colour for the status bar,
        // otherwise a fixed colour; both branches apply only from API 21 on.
        if (SharedPrefs.getBoolean(getApplicationContext(), Share.Status, true)) {
            if (sdkIntVersion >= 21) {
                Window window = getWindow();
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(price);
            }
        } else if (sdkIntVersion >= 21) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(-16777216);
        }

        // The Share.Navigation flag (default false) picks the theme colour for the navigation bar,
        // otherwise the same fixed colour as the status bar.
        if (SharedPrefs.getBoolean(getApplicationContext(), Share.Navigation, false)) {
            if (sdkIntVersion >= 21) {
                getWindow().setNavigationBarColor(Share.getAPPThemWisePrimoryColor(getApplicationContext()));
            }
        } else if (sdkIntVersion >= 21) {
            getWindow().setNavigationBarColor(-16777216);
        }
    }

    /**
     * Asks for both storage permissions and returns false only when both checks return -1; if
     * either one is granted it returns true and the load goes ahead. The answer to a request comes
     * back in onRequestPermissionsResult with the requestCode passed here.
     */
    private boolean checkAndRequestPermissions(int requestCode) {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == -1 && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == -1) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Binds the header views and sets title and empty text for the current media type, so
     * search_type must be set first. The view-type icon shows the mode the toggle will switch to:
     * grid while in list mode, list while in grid mode.
     */
    private void findViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_dots = findViewById(R.id.iv_dots);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_view_type = (ImageView) findViewById(R.id.iv_view_type);
        tv_hidden_pfolder_not_found = (TextView) findViewById(R.id.tv_hidden_pfolder_not_found);
        grid_hiden_photo_folder = (GridView) findViewById(R.id.grid_hiden_photo_folder);
        if (search_type.equals("image")) {
            tv_title.setText("Hidden Photos");
            tv_hidden_pfolder_not_found.setText("Hidden photos not found.");
        } else {
            tv_title.setText("Hidden Videos");
            tv_hidden_pfolder_not_found.setText("Hidden videos not found.");
        }
        if (Share.isDiasplyAsListHidden) {
            iv_view_type.setImageResource(R.drawable.ic_view_grid);
        } else {
            iv_view_type.setImageResource(R.drawable.ic_view_list);
        }

    }

    /**
     * Cancels and clears mDialog only when it is showing; a dialog that exists but is not showing
     * keeps its reference.
     */
    private void hideDialog() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.cancel();
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Needs findViews to have run, since all three views are bound there.
     */
    private void initlistener() {
        iv_back.setOnClickListener(this);
        iv_dots.setOnClickListener(this);
        iv_view_type.setOnClickListener(this);

    }

    private void loadAdsBanner() {
        Log.e(TAG, "loadAdsBanner call: ");
        Share.loadAdsBanner(this, (AdView) findViewById(R.id.adView));
    }

    /**
     * Starts a LoadAlbum scan unless the permission dialog is up or the check has just issued a
     * request; in that case onRequestPermissionsResult calls back here with request code 1 once
     * access is granted. Share.is_loaded_hidden_folder is set before the scan starts, so onResume
     * does not start another one.
     */
    private void loadAlbum(String message) {
        if (!isOpenPermissionDial) {
            if (checkAndRequestPermissions(1)) {
                Share.is_loaded_hidden_folder = true;
                tv_hidden_pfolder_not_found.setVisibility(View.GONE);
                new LoadAlbum(message).execute(new String[0]);
            }
        }
    }

    /**
     * Shows a non-cancellable rating dialog. Smileys 0 to 4 all store "review" as "yes" and close
     * the dialog; 3 and 4 also open the store page through rate_app, while 0 to 2 show a thank-you
     * toast. The yes button closes it without saving anything.
     */
    private void openExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.choose_category_alert);
        SmileRating smile_rating = (SmileRating) dialog.findViewById(R.id.smile_rating);
        ((Button) dialog.findViewById(R.id.btn_yes)).setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        smile_rating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            public void onSmileySelected(int smiley, boolean reselected) {
                switch (smiley) {
                    case 0:
                        SharedPrefs.save(ViewHidenFolderActivity.this, "review", "yes");
                        Toast.makeText(ViewHidenFolderActivity.this, "Thanks for review", 0).show();
                        dialog.dismiss();
                        return;
                    case 1:
                        SharedPrefs.save(ViewHidenFolderActivity.this, "review", "yes");
                        Toast.makeText(ViewHidenFolderActivity.this, "Thanks for review", 0).show();
                        dialog.dismiss();
                        return;
                    case 2:
                        SharedPrefs.save(ViewHidenFolderActivity.this, "review", "yes");
                        Toast.makeText(ViewHidenFolderActivity.this, "Thanks for review", 0).show();
                        dialog.dismiss();
                        return;
                    case 3:
                        SharedPrefs.save(ViewHidenFolderActivity.this, "review", "yes");
                        rate_app();
                        dialog.dismiss();
                        return;
                    case 4:
                        SharedPrefs.save(ViewHidenFolderActivity.this, "review", "yes");
                        rate_app();
                        dialog.dismiss();
                        return;
                    default:
                        return;
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens the sort dialog with the current Share.hidden_Sorting1 and hidden_Sorting2 choices
     * checked. OK sorts the static albumList in place, stores the new choices for later loads, and
     * refreshes folderAdapter; cancel and touches outside only close it.
     */
    private void openSortDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.dialog_sorting);
            dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels, -2);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            final RadioGroup rg_1 = (RadioGroup) dialog.findViewById(R.id.rg_1);
            RadioGroup rg_2 = (RadioGroup) dialog.findViewById(R.id.rg_2);
            final RadioButton name = (RadioButton) dialog.findViewById(R.id.rb_name);
            final RadioButton size = (RadioButton) dialog.findViewById(R.id.rb_size);
            final RadioButton date = (RadioButton) dialog.findViewById(R.id.rb_date);
            RadioButton asc = (RadioButton) dialog.findViewById(R.id.rb_asc);
            RadioButton dsc = (RadioButton) dialog.findViewById(R.id.rb_dsc);
            TextView btn_ok = (TextView) dialog.findViewById(R.id.tv_ok);
            TextView btn_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            TextView btn_title = (TextView) dialog.findViewById(R.id.txt_title);
            int primoryColor = Share.getAPPThemWisePrimoryColor(getApplicationContext());
            btn_ok.setTextColor(primoryColor);
            btn_cancel.setTextColor(primoryColor);
            btn_title.setTextColor(primoryColor);
            ((View) dialog.findViewById(R.id.view_one)).setBackgroundColor(primoryColor);
            Log.e(TAG, "openSortDialog: sakdjabg");
            // Every state in this list maps to the same primary colour, so the radio buttons keep
            // one tint.
            int[][] states = new int[][]{new int[]{16842912}, new int[]{16842910}};
            int[] colors = new int[]{primoryColor, primoryColor};
            ColorStateList myColorStateList = new ColorStateList(states, colors);
            if (Build.VERSION.SDK_INT >= 21) {
                name.setButtonTintList(myColorStateList);
                date.setButtonTintList(myColorStateList);
                size.setButtonTintList(myColorStateList);
                asc.setButtonTintList(myColorStateList);
                dsc.setButtonTintList(myColorStateList);
            }
            name.setHighlightColor(primoryColor);
            date.setHighlightColor(primoryColor);
            size.setHighlightColor(primoryColor);
            asc.setHighlightColor(primoryColor);
            dsc.setHighlightColor(primoryColor);
            name.setTextColor(primoryColor);
            date.setTextColor(primoryColor);
            size.setTextColor(primoryColor);
            asc.setTextColor(primoryColor);
            dsc.setTextColor(primoryColor);
            if (Share.hidden_Sorting1 == 1) {
                name.setChecked(true);
            } else if (Share.hidden_Sorting1 == 2) {
                date.setChecked(true);
            } else if (Share.hidden_Sorting1 == 3) {
                size.setChecked(true);
            }
            if (Share.hidden_Sorting2 == 1) {
                asc.setChecked(true);
            } else {
                dsc.setChecked(true);
            }
            final RadioButton radioButton = asc;
            btn_ok.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    // With no albums, OK only closes the dialog and the new choice is not saved.
                    if (albumList != null && albumList.size() > 0) {
                        // The name option sorts by "album_name" and the date option by
                        // "timestamp", each through MapComparator in the direction of the asc
                        // button.
                        if (name.isChecked()) {
                            Share.hidden_Sorting1 = 1;
                            if (radioButton.isChecked()) {
                                Collections.sort(albumList, new MapComparator("album_name", "asc"));
                                Share.hidden_Sorting2 = 1;
                            } else {
                                Collections.sort(albumList, new MapComparator("album_name", "dsc"));
                                Share.hidden_Sorting2 = 2;
                            }
                        } else if (date.isChecked()) {
                            Share.hidden_Sorting1 = 2;
                            if (radioButton.isChecked()) {
                                Collections.sort(albumList, new MapComparator("timestamp", "asc"));
                                Share.hidden_Sorting2 = 1;
                            } else {
                                Collections.sort(albumList, new MapComparator("timestamp", "dsc"));
                                Share.hidden_Sorting2 = 2;
                            }
                        } else if (size.isChecked()) {
                            Share.hidden_Sorting1 = 3;
                            if (radioButton.isChecked()) {
                                // The size option parses "int count" with Integer.valueOf and
                                // compares the numbers, so 9 comes before 12 where text order
                                // would put "12" first.
                                Collections.sort(albumList, new Comparator<HashMap<String, String>>() {
                                    public int compare(HashMap<String, String> m1, HashMap<String, String> m2) {
                                        return Integer.valueOf((String) m1.get("int count")).compareTo(Integer.valueOf((String) m2.get("int count")));
                                    }
                                });
                                Share.hidden_Sorting2 = 1;
                            } else {
                                Collections.sort(albumList, new Comparator<HashMap<String, String>>() {
                                    public int compare(HashMap<String, String> m1, HashMap<String, String> m2) {
                                        return Integer.valueOf((String) m2.get("int count")).compareTo(Integer.valueOf((String) m1.get("int count")));
                                    }
                                });
                                Share.hidden_Sorting2 = 2;
                            }
                        }
                        // The sort reorders the same list object the adapter holds, so a data-set
                        // notification is enough to redraw it.
                        folderAdapter.notifyDataSetChanged();
                    }
                    dialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the app's store page through the market scheme; when no activity handles that, the
     * catch opens the web store page for the same package id instead.
     */
    private void rate_app() {
        try {
            Share.is_click_more_app = true;
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Share.is_click_more_app = true;
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Works out the cell size into Share fields. List mode uses one column and a full-width
     * square; grid mode maps hidden_homePage_column 2, 4 and 6 to 2, 3 and 4 columns. For example,
     * 1080 px wide with setting 6 gives cells of 270 by about 284 (1080/4 and 1080/3.8); any other
     * setting keeps the previous sizes and column count.
     */
    private void setUpFolderDisplayView() {
        Share.iDisplayWidth = getResources().getDisplayMetrics().widthPixels;
        if (Share.isDiasplyAsListHidden) {
            Share.hidden_home_pg_width = Share.iDisplayWidth;
            Share.hidden_home_pg_height = Share.iDisplayWidth;
            grid_hiden_photo_folder.setNumColumns(1);
        } else {
            int i = Share.hidden_homePage_column;
            if (i == 2) {
                Share.hidden_home_pg_width = Share.iDisplayWidth / 2;
                Share.hidden_home_pg_height = Share.iDisplayWidth / 2;
                grid_hiden_photo_folder.setNumColumns(2);
            } else if (i == 4) {
                Share.hidden_home_pg_width = Share.iDisplayWidth / 3;
                Share.hidden_home_pg_height = Share.iDisplayWidth / 3;
                grid_hiden_photo_folder.setNumColumns(3);
            } else if (i == 6) {
                Share.hidden_home_pg_width = Share.iDisplayWidth / 4;
                Share.hidden_home_pg_height = Share.iDisplayWidth / 3.8f;
                grid_hiden_photo_folder.setNumColumns(4);
            }
            grid_hiden_photo_folder.setColumnWidth(-1);
            grid_hiden_photo_folder.setStretchMode(2);
        }
    }

    /**
     * Reads the "dark_theme" default preference (false when unset) to choose the black or light
     * app style.
     */
    public int getActivityTheme() {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false) ? R.style.AppThemeNormalBlack : R.style.AppThemeLight;
    }

    /**
     * Stores the chosen column setting (2, 4 or 6), recomputes the cell size and builds a new
     * adapter so cells take the new size. With no albums it does nothing, so neither the check
     * mark nor the setting changes.
     */
    public void groupClickItem(MenuItem item_size) {
        if (albumList != null && albumList.size() > 0) {
            item_size.setChecked(true);
            int id = item_size.getItemId();
            if (id != R.id.it_size2) {
                if (id != R.id.it_size4) {
                    if (id == R.id.it_size6) {
                        Share.hidden_homePage_column = 6;
                    }
                } else {
                    Share.hidden_homePage_column = 4;
                }
            } else {
                Share.hidden_homePage_column = 2;
            }
            setUpFolderDisplayView();
            FolderAdapter folderAdapter = new FolderAdapter(this, albumList, Share.hidden_home_pg_width, Share.hidden_home_pg_height);
            this.folderAdapter = folderAdapter;
            grid_hiden_photo_folder.setAdapter(folderAdapter);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Branches on the clicked view id: back closes the screen, the dots open the overflow menu,
     * and the view-type button switches between list and grid.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_dots:
                PopupMenu popup = null;
                // From API 29 on the popup uses a themed wrapper and the header title of the size
                // submenu is recoloured; older versions use the plain popup.
                if (Build.VERSION.SDK_INT >= 29) {
                    popup = new PopupMenu(new ContextThemeWrapper(this, R.style.MyPopupTheme1), view);
                } else {
                    popup = new PopupMenu(this, view);
                }
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.hiden_folder_more_menu, popup.getMenu());
                if (Build.VERSION.SDK_INT >= 29) {
                    Menu popup_menu = popup.getMenu();
                    SubMenu subMenu = popup_menu.findItem(R.id.it_size).getSubMenu();
                    SpannableString ss1 = new SpannableString(popup_menu.findItem(R.id.it_size).getTitle());
                    ss1.setSpan(new ForegroundColorSpan(-1), 0, ss1.length(), 0);
                    subMenu.setHeaderTitle(ss1);
                }
                Log.e(TAG, "onClick: iv_dots:888 " + Share.hidden_homePage_column);
                // Checks the size item that matches the stored column setting, so the menu opens
                // showing the current choice.
                if (Share.hidden_homePage_column == 2) {
                    popup.getMenu().findItem(R.id.it_size2).setChecked(true);
                } else if (Share.hidden_homePage_column == 4) {
                    popup.getMenu().findItem(R.id.it_size4).setChecked(true);
                } else if (Share.hidden_homePage_column == 6) {
                    popup.getMenu().findItem(R.id.it_size6).setChecked(true);
                }
                // Item clicks come back to onMenuItemClick on this activity.
                popup.setOnMenuItemClickListener(this);
                popup.show();
                return;
            case R.id.iv_view_type:
                // Flips the shared list/grid flag, updates the icon, and when albums are shown
                // rebuilds the adapter, since every row is inflated for one mode only.
                Share.isDiasplyAsListHidden = !Share.isDiasplyAsListHidden;
                if (Share.isDiasplyAsListHidden) {
                    iv_view_type.setImageResource(R.drawable.ic_view_grid);
                } else {
                    iv_view_type.setImageResource(R.drawable.ic_view_list);
                }
                if (!(albumList == null || folderAdapter == null || grid_hiden_photo_folder == null)) {
                    if (albumList.size() > 0) {
                        setUpFolderDisplayView();
                        FolderAdapter folderAdapter = new FolderAdapter(this, albumList, Share.hidden_home_pg_width, Share.hidden_home_pg_height);
                        this.folderAdapter = folderAdapter;
                        grid_hiden_photo_folder.setAdapter(folderAdapter);
                        break;
                    }
                }
                break;
            default:
                return;
        }
    }

    /**
     * Counts visits in SharedPrefs and, from the sixth visit on while no "review" value is stored,
     * shows the rating prompt; rate 1 opens the store and rate 0 the feedback dialog. Views,
     * listeners and colours are then set up in that order before the first load.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_hiden_folder);
        // Read before findViews, which picks the title and the empty text from it.
        search_type = getIntent().getStringExtra("type");
        int hiden_count = SharedPrefs.getInt(this, SharedPrefs.key_dialog_hiden) + 1;
        SharedPrefs.save(this, SharedPrefs.key_dialog_hiden, hiden_count);
        if (SharedPrefs.getInt(this, SharedPrefs.key_dialog_hiden) >= 6 && SharedPrefs.getString(this, "review").length() == 0) {
            Share.show_Rate_Dialog(this, new Share.onRateListener() {
                public void onRate(int rate) {
                    if (rate == 1) {
                        Share.rate_app(ViewHidenFolderActivity.this);
                    } else if (rate == 0) {
                        FeedbackUtils.FeedbackDialog(ViewHidenFolderActivity.this);
                    }
                }
            });
        }
        findViews();
        initlistener();
        applycolor();
        loadAlbum("Loading...");
    }

    /**
     * Refresh reruns the scan with "Refreshing.." and sort opens the sort dialog; other items fall
     * through, and the method returns true in every case.
     */
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id != R.id.it_refresh) {
            if (id == R.id.it_sort) {
                openSortDialog();
            }
        } else {
            loadAlbum("Refreshing..");
        }
        return true;
    }

    /**
     * On a full grant with request code 1 the load is retried. Otherwise each permission is
     * checked: if a rationale may be shown the request is made again, and if it is still denied
     * without one, it counts as "never ask again" and a dialog offers the app settings or closes
     * the screen.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Share.isAppOpenAdShow = false;
        if (permissions.length != 0) {
            boolean allPermissionsGranted = true;
            // Any nonzero result marks the request as not fully granted and ends the scan of
            // results.
            for (int grantResult : grantResults) {
                if (grantResult != 0) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            if (allPermissionsGranted) {
                if (requestCode == 1) {
                    loadAlbum("Loading...");
                }
            } else {
                boolean alwaysDenied = false;
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        Log.e("denied", permission);
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                    } else if (ContextCompat.checkSelfPermission(this, permission) == 0) {
                        Log.e("allowed", permission);
                    } else {
                        Log.e("set to never ask again", permission);
                        alwaysDenied = true;
                    }
                }
                // isOpenPermissionDial keeps a second settings dialog from opening and also blocks
                // loadAlbum until one of the buttons clears it.
                if (alwaysDenied && !isOpenPermissionDial) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
                    String message = "<font color='" + Share.getAppPrimaryColor(this) + "'>Please allow permission for storage</font>";
                    builder.setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(this) + "'>Permissions Required</font>")).setMessage(Html.fromHtml(message)).setPositiveButton(Html.fromHtml("<b>OK<b>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            isOpenPermissionDial = false;
                            // OK opens this app's system settings page so the user can grant
                            // storage access; returning here goes through onResume.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
                            intent.addFlags(268435456);
                            startActivity(intent);
                        }
                    }).setNegativeButton(Html.fromHtml("<b>CANCEL<b>"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            isOpenPermissionDial = false;
                            // Cancel closes the screen, since nothing can be listed without
                            // storage access.
                            finish();
                        }
                    }).setCancelable(false);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    ((Button) dialog.getButton(-2)).setTextColor(Share.getAppPrimaryColor(this));
                    ((Button) dialog.getButton(-1)).setTextColor(Share.getAppPrimaryColor(this));
                    isOpenPermissionDial = true;
                }
            }
        }
    }

    /**
     * Loads only if Share.is_loaded_hidden_folder is false. loadAlbum sets the flag, so once a
     * load has started, resuming does not rescan unless something resets the flag; the refresh
     * menu item rescans regardless.
     */
    protected void onResume() {
        super.onResume();
        if (!Share.is_loaded_hidden_folder) {
            loadAlbum("Loading...");
        }
    }

    /**
     * Builds a new non-cancellable spinner dialog with the message in black and stores it in
     * mDialog; callers close it through hideDialog.
     */
    public void openDialog(String title) {
        try {
            mDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle1);
            SpannableString ss1 = new SpannableString("" + title);
            ss1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, ss1.length(), 0);
            mDialog.setMessage(ss1);
            mDialog.setCancelable(false);
            mDialog.setProgressStyle(0);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
