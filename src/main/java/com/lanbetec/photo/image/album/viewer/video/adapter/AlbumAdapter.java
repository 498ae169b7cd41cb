/*
 * Backs an Android list or grid of photo albums, where each row is a HashMap read through keys
 * such as album_name, count, path and is_hiden, and a first row holding New_Folder is drawn as an
 * add-folder tile. getView binds each row, loads its thumbnail with Glide and attaches two
 * listeners: tapping the row opens AlbumActivity for the album's folder, and the dots menu either
 * hides the folder through the HideAlbum task or deletes its images on the spot. The filter
 * replaces the shown list data with entries chosen from the full list data2, which it copies and
 * does not change. The hide and delete flows share the is_changed flag, and each reports its
 * outcome to the host through refreshdata.refresh1 after a fixed delay; HideAlbum also removes the
 * album from Share.albumList.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity;
import com.lanbetec.photo.image.album.viewer.video.custom.OnSingleClickListener;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.AlbumActivity;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;
import com.lanbetec.photo.image.album.viewer.video.util.NavigationUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Filterable adapter whose row count, items and views all come from data, the list the filter may
 * replace, while data2 stays the unfiltered source for every new query.
 */
public class AlbumAdapter extends BaseAdapter implements Filterable {
    /**
     * Host callback; the delete flow calls it with "delete" and HideAlbum with "edite", and only
     * when is_changed is true.
     */
    refreshdata mRefreshdata;
    /**
     * Static, so every adapter instance shares it; getView reassigns it each time it inflates a
     * new row.
     */
    private static LayoutInflater inflater = null;
    Context activity;
    /**
     * List currently shown. getCount, getItem, getView and the click listeners all read it, and
     * publishResults replaces it, possibly with null after a failed filter run, in which case
     * getCount reports 0.
     */
    ArrayList<HashMap<String, String>> data = new ArrayList();
    /**
     * Unfiltered source list; the constructor points it at the same list object as data, so until
     * a filter publishes a new list both fields name one list.
     */
    private ArrayList<HashMap<String, String>> data2 = new ArrayList<>();
    private float home_pg_height = 100.0f;
    private float home_pg_width = 100.0f;

    /**
     * Outcome flag shared by the delete dialog and HideAlbum: each resets it to false before
     * working, sets it true once something changed, and reads it when its delayed runnable reports
     * success or failure.
     */
    boolean is_changed = false;

    /**
     * Implemented by the host that owns this adapter, so it can reload albums after a hide or
     * delete.
     */
    public interface refreshdata {
        void refresh1(String str);
    }

    /**
     * Both lists are set to the passed list itself, not to copies, so later changes the caller
     * makes to that list show up here too; the size is logged first, so arraylist must not be
     * null.
     */
    public AlbumAdapter(Context context, ArrayList<HashMap<String, String>> arraylist, float width, float height, refreshdata grid_favorite_fragment) {
        this.data = new ArrayList<>();
        this.data2 = new ArrayList<>();
        Log.e("AlbumAdapter", "AlbumAdapter: " + arraylist.size());
        this.activity = context;
        this.data = arraylist;
        this.data2 = arraylist;
        this.home_pg_width = width;
        this.home_pg_height = height;
        this.mRefreshdata = grid_favorite_fragment;

    }

    /**
     * A null data, as left by a failed filter run, gives an empty adapter instead of a
     * NullPointerException.
     */
    public int getCount() {
        if (this.data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Builds a new Filter on every call; Android runs performFiltering on a worker thread and
     * publishResults on the UI thread, which is why only publishResults touches data and calls
     * notifyDataSetChanged.
     */
    public Filter getFilter() {
        return new Filter() {
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                try {
                    // An empty query returns data2 itself, including its first entry, so the
                    // add-folder tile comes back; a null query throws here and is caught, leaving
                    // values null and count 0.
                    if (charSequence.equals("")) {
                        filterResults.values = AlbumAdapter.this.data2;
                        filterResults.count = AlbumAdapter.this.data2.size();
                    } else {
                        ArrayList arrayList = new ArrayList();
                        ArrayList arrayList2 = new ArrayList();
                        // Works on a copy so the remove(0) below does not shrink data2; an empty
                        // data2 makes remove(0) throw IndexOutOfBoundsException, caught below, so
                        // the result again has null values.
                        arrayList2.addAll(AlbumAdapter.this.data2);
                        // The first entry is the "new folder" tile and is never matched
                        arrayList2.remove(0);
                        for (Object entry : arrayList2) {
                            HashMap map = (HashMap) entry;
                            // Only the album name is lowercased before the substring test; for
                            // example the name "Camera" becomes "camera", which contains the query
                            // "cam", so that album is kept.
                            if (((String) map.get("album_name")).toString().toLowerCase().contains(charSequence)) {
                                arrayList.add(map);
                            }
                        }
                        filterResults.values = arrayList;
                        filterResults.count = arrayList.size();
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return filterResults;
            }

            protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
                try {
                    // Results are applied only while the pager is on its first page; on any other
                    // page they are dropped and data keeps its previous list.
                    if (MainActivity.Pager_Position == 0) {
                        // A null values, from a failed run, also lands here: data becomes null,
                        // getCount then returns 0, and no change notification is sent.
                        AlbumAdapter.this.data = (ArrayList) filterResults.values;
                        if (AlbumAdapter.this.data != null) {
                            AlbumAdapter.this.notifyDataSetChanged();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        };
    }

    /**
     * No bounds check; a position outside data throws IndexOutOfBoundsException to the caller.
     */
    public Object getItem(int i) {
        return this.data.get(i);
    }

    public long getItemId(int i) {
        try {
            // The id is the index of the first entry equal to this one, and HashMap equality
            // compares contents; for example, if rows 2 and 5 hold equal maps, row 5 gets id 2. An
            // out-of-range position is caught and gives 0.
            return (long) this.data.indexOf(getItem(i));
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return 0;
        } catch (Exception e2) {
            e2.printStackTrace();
            return 0;
        }
    }

    /**
     * No position gets a recyclable view type, together with getViewTypeCount. A convertView is
     * therefore never handed back for another position.
     */
    public int getItemViewType(int i) {
        return AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    /**
     * Builds or reuses the row view, binds either the add-folder tile or an album row, then
     * attaches the menu and click listeners again on every call, so each listener holds the latest
     * position i.
     */
    public View getView(final int i, View view, ViewGroup viewGroup) {
        AlbumViewHolder albumViewHolder = null;
        try {
            // A new row is inflated from the list or grid layout, and its views are looked up once
            // and kept in a holder stored as the view tag; a passed-in view gets its holder back
            // from that tag.
            if (view == null) {
                albumViewHolder = new AlbumViewHolder();
                // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
                inflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
                // Share.isDiasplyAsList is read here and again during binding; both layouts are
                // searched for the same view ids.
                if (Share.isDiasplyAsList) {
                    view = inflater.inflate(R.layout.item_album_list, viewGroup, false);
                } else {
                    view = inflater.inflate(R.layout.album_row, viewGroup, false);
                }
                albumViewHolder.albumLayout = view.findViewById(R.id.relative_album);
                albumViewHolder.galleryImage = view.findViewById(R.id.galleryImage);
                albumViewHolder.countText = view.findViewById(R.id.gallery_count);
                albumViewHolder.titleText = view.findViewById(R.id.gallery_title);
                albumViewHolder.progressBar = view.findViewById(R.id.progressBar);
                albumViewHolder.nameLayout = view.findViewById(R.id.lout_name);
                albumViewHolder.dotsLayout = view.findViewById(R.id.iv_dots);
                albumViewHolder.moreOptionImage = view.findViewById(R.id.iv_more_option);
                albumViewHolder.separatorView = view.findViewById(R.id.view_seperator);
                // The loading spinner is tinted with the app's primary colour once, when the row
                // is created.
                albumViewHolder.progressBar.getIndeterminateDrawable().setColorFilter(Share.getAppPrimaryColor(this.activity), PorterDuff.Mode.SRC_IN);
                view.setTag(albumViewHolder);
            } else {
                albumViewHolder = (AlbumViewHolder) view.getTag();
            }
        } catch (Exception m) {
            m.printStackTrace();
            // If inflation or the holder lookup fails, the view is returned as is, without binding
            // or listeners.
            return view;
        }

        final AlbumViewHolder finalAlbumViewHolder = albumViewHolder;
        // Starts as an empty map so the binding below has a value even before the bounds check
        // passes.
        HashMap<String, String> container = new HashMap<>();
        try {
            // The bounds check guards against i falling outside a list that the filter has just
            // replaced.
            if (this.data != null && this.data.size() > i) {
                container = this.data.get(i);
                // The add-folder tile is drawn only when the position is 0, the map has a
                // New_Folder key and some value equals New_Folder; every other row, including
                // position 0 of a filtered list where the first entry was removed, takes this
                // album branch.
                if (i != 0 || !container.containsKey("New_Folder") || !container.containsValue("New_Folder")) {
                    finalAlbumViewHolder.dotsLayout.setVisibility(View.VISIBLE);
                    finalAlbumViewHolder.separatorView.setVisibility(View.VISIBLE);
                    // A translucent background shows behind the thumbnail while Glide is still
                    // loading it.
                    finalAlbumViewHolder.galleryImage.setBackgroundColor(this.activity.getResources().getColor(R.color.black_translucent));

                    finalAlbumViewHolder.titleText.setText(container.get("album_name"));


                    // The spinner stays visible until one of the Glide listener methods hides it.
                    finalAlbumViewHolder.progressBar.setVisibility(View.VISIBLE);
                    // List rows show the bare count and tint the icon and texts; grid rows wrap
                    // the count in brackets, so a count of "12" shows as "(12)", and hide the
                    // separator.
                    if (Share.isDiasplyAsList) {
                        finalAlbumViewHolder.countText.setText(container.get("count"));
                        finalAlbumViewHolder.separatorView.setVisibility(View.VISIBLE);
                        // With the dark theme the header colour is used for the tint, since the
                        // primary colour would be used otherwise.
                        if (Share.getATEKey(activity).equals("dark_theme")) {
                            finalAlbumViewHolder.moreOptionImage.setColorFilter(Share.getAppHeaderColorColor(activity));
                            finalAlbumViewHolder.titleText.setTextColor(Share.getAppHeaderColorColor(activity));
                            finalAlbumViewHolder.countText.setTextColor(Share.getAppHeaderColorColor(activity));
                        } else {
                            finalAlbumViewHolder.moreOptionImage.setColorFilter(Share.getAppPrimaryColor(activity));
                            finalAlbumViewHolder.titleText.setTextColor(Share.getAppPrimaryColor(activity));
                            finalAlbumViewHolder.countText.setTextColor(Share.getAppPrimaryColor(activity));
                        }
                    } else {
                        finalAlbumViewHolder.countText.setText("(" + container.get("count") + ")");
                        finalAlbumViewHolder.separatorView.setVisibility(View.GONE);
                    }

                    // Loads the album's sample image path as a bitmap, caching it on disk and in
                    // memory; the listener, not Glide's own target handling, applies the result.
                    Glide.with(this.activity).asBitmap().load(container.get("path")).fitCenter().centerCrop().error(R.drawable.ic_action_broken).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // Returning true below stops Glide from applying its error drawable to
                            // the target, so this method hides the spinner and sets the
                            // broken-image icon itself.
                            finalAlbumViewHolder.progressBar.setVisibility(View.GONE);
                            finalAlbumViewHolder.galleryImage.setImageResource(R.drawable.ic_action_broken);
                            finalAlbumViewHolder.galleryImage.setColorFilter(activity.getResources().getColor(R.color.transparent));
                            Log.e("TAG", "onException: " + exception);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // Returning true below stops Glide from setting the bitmap on its own,
                            // so it is set here; the name, count and title views are made visible
                            // only on success, so after a failed load they keep whatever
                            // visibility the layout or an earlier bind gave them.
                            finalAlbumViewHolder.progressBar.setVisibility(View.GONE);
                            finalAlbumViewHolder.galleryImage.setImageBitmap(resource);
                            finalAlbumViewHolder.nameLayout.setVisibility(View.VISIBLE);
                            finalAlbumViewHolder.countText.setVisibility(View.VISIBLE);
                            finalAlbumViewHolder.titleText.setVisibility(View.VISIBLE);
                            // The scale type and colour filter are reset because the add-folder
                            // branch sets CENTER_INSIDE and the failure path may have changed the
                            // filter on this same view.
                            finalAlbumViewHolder.galleryImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            finalAlbumViewHolder.galleryImage.setColorFilter(activity.getResources().getColor(R.color.transparent));
                            return true;
                        }
                    }).into(finalAlbumViewHolder.galleryImage);
                } else {
                    // "New folder" tile shown at the first position
                    finalAlbumViewHolder.dotsLayout.setVisibility(View.GONE);
                    // The dots view is hidden just above, so the tile offers no hide or delete
                    // menu even though the menu listener below is still attached.
                    finalAlbumViewHolder.galleryImage.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
                    finalAlbumViewHolder.galleryImage.setImageResource(R.drawable.ic_addfile);
                    finalAlbumViewHolder.galleryImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    finalAlbumViewHolder.progressBar.setVisibility(View.GONE);
                    finalAlbumViewHolder.nameLayout.setVisibility(View.GONE);
                    finalAlbumViewHolder.countText.setVisibility(View.GONE);
                    finalAlbumViewHolder.titleText.setVisibility(View.GONE);
                    finalAlbumViewHolder.galleryImage.setVisibility(View.VISIBLE);
                    finalAlbumViewHolder.separatorView.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The listener is replaced on every bind and captures i; the album entry is read from
            // data only when a menu item is chosen, so it comes from whatever list data holds at
            // that moment.
            finalAlbumViewHolder.dotsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popupMenu = new PopupMenu(activity, view);
                    popupMenu.getMenuInflater().inflate(R.menu.hide_folder_menu, popupMenu.getMenu());
                    {
                        // The external storage root, read when the menu opens; HideAlbum receives
                        // it as rootPath.
                        String path = Environment.getExternalStorageDirectory().getPath();
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(final MenuItem item) {
                                if (item.getItemId() == R.id.menu_hide_folder) {
                                    // Hiding needs write access to the album folder, taken as the
                                    // parent of the row's sample image path; for a read-only
                                    // folder only a toast is shown.
                                    if (new File(data.get(i).get("path")).getParentFile().canWrite()) {
                                        final AlertDialog create = new AlertDialog.Builder(activity, R.style.MyAlertDialog_22)
                                                .setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(activity) + "'>Hide Folder</font>"))
                                                .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(activity) + "'>This functionality hides the folder by adding a '.nomedia' file.it will hide all subfolders and subfiles too.You can see them by tapping the 'View Hidden Photos' option of 'Hide Media' in Settings. Continue? </font>"))
                                                .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int which) {
                                                        // A new task is built for each confirmation because
                                                        // an AsyncTask can be executed only once; it
                                                        // receives the position and the storage root.
                                                        HideAlbum asyncTask = new HideAlbum(i, path);
                                                        asyncTask.execute();
                                                    }
                                                })
                                                .setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.dismiss();
                                                    }
                                                })
                                                .create();
                                        create.show();
                                        // -2 and -1 are AlertDialog.BUTTON_NEGATIVE and
                                        // BUTTON_POSITIVE; the buttons exist only after show(), so
                                        // these calls must follow it.
                                        create.getButton(-2).setTextColor(Share.getAppPrimaryColor(activity));
                                        create.getButton(-1).setTextColor(Share.getAppPrimaryColor(activity));
                                    } else {
                                        Toast.makeText(activity.getApplicationContext(), "This folder is read-only you can not hide it.", Toast.LENGTH_SHORT).show();
                                    }
                                } else if (item.getItemId() == R.id.menu_delete_folder) {
                                    // Deleting uses the same write check on the album folder as
                                    // hiding.
                                    if (new File(data.get(i).get("path")).getParentFile().canWrite()) {
                                        final AlertDialog create = new AlertDialog.Builder(activity, R.style.MyAlertDialog_22)
                                                .setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(activity) + "'>Delete Folder</font>"))
                                                .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(activity) + "'>Are you sure want to delete all images from this folder? </font>"))
                                                .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int which) {
                                                        int count;
                                                        // Reset first so a result left over from an earlier
                                                        // hide or delete cannot report success for this run.
                                                        is_changed = false;
                                                        try {
                                                            // The whole deletion runs inside this click
                                                            // callback, on the UI thread, before the delayed
                                                            // runnable below is posted.
                                                            MainActivity.openDialog("Deleting...", activity);
                                                            String parent = new File(data.get(i).get("path")).getParent();

                                                            File dir = new File(parent);
                                                            int j = 0;
                                                            if (dir.exists()) {
                                                                // listFiles returns null when the folder cannot be
                                                                // listed; reading length then throws into the catch
                                                                // below.
                                                                File[] filelist = dir.listFiles();

                                                                for (int m = 0; m < filelist.length; m++) {
                                                                    // count mirrors j for each file and grows by one per
                                                                    // deleted image, so a folder holding 5 files of
                                                                    // which 3 are visible images ends with j = 3.
                                                                    count = j;
                                                                    // Only files that FileUtil.isImageFile accepts and
                                                                    // whose names do not start with a dot are removed,
                                                                    // so files already hidden by renaming and any other
                                                                    // files stay.
                                                                    if (FileUtil.isImageFile(filelist[m].getPath()) && !filelist[m].getName().startsWith(".")) {
                                                                        // The MediaStore row is removed by matching its
                                                                        // _data column to the file path, then the file
                                                                        // itself is deleted and the scanner is told about
                                                                        // the path through both a broadcast and a scanFile
                                                                        // call.
                                                                        activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{filelist[m].getPath()});
                                                                        filelist[m].delete();
                                                                        Uri contentUri = Uri.fromFile(filelist[m]);
                                                                        Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                                        mediaIntent.setData(contentUri);
                                                                        activity.sendBroadcast(mediaIntent);
                                                                        MediaScannerConnection.scanFile(activity,
                                                                                new String[]{filelist[m].getAbsolutePath()}, null,
                                                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                                                    @Override
                                                                                    public void onScanCompleted(String path, Uri uri) {
                                                                                        Log.e("TAG", "onScanCompleted: ");
                                                                                    }
                                                                                });
                                                                        count++;
                                                                    }
                                                                    j = count;
                                                                }
                                                                // Deleting at least one image counts as success,
                                                                // even if others could not be removed.
                                                                if (j > 0) {
                                                                    is_changed = true;
                                                                }
                                                                // The folder is removed only if nothing at all is
                                                                // left in it, so a remaining non-image or dot-named
                                                                // file keeps it; its own MediaStore row is also
                                                                // deleted by path.
                                                                if (dir.listFiles().length == 0) {
                                                                    activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{dir.getAbsolutePath()});
                                                                    dir.delete();
                                                                }

                                                            }
                                                            // After a fixed 2000 ms delay the progress dialog is
                                                            // hidden and the outcome reported; the Handler is
                                                            // tied to the looper of the current thread, the UI
                                                            // thread here.
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    MainActivity.hideDialog();
                                                                    if (is_changed) {
                                                                        mRefreshdata.refresh1("delete");
                                                                    } else {
                                                                        Toast.makeText(activity.getApplicationContext(), "Fail to delete", Toast.LENGTH_SHORT).show();

                                                                    }
                                                                }
                                                            }, 2000);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            // is_changed is set only after the loop, so an
                                                            // exception thrown while deleting always shows the
                                                            // failure toast, while one thrown after a successful
                                                            // loop does not.
                                                            if (!is_changed) {
                                                                Toast.makeText(activity.getApplicationContext(), "Fail to delete", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }
                                                })
                                                .setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.dismiss();
                                                    }
                                                })
                                                .create();
                                        create.show();
                                        create.getButton(-2).setTextColor(Share.getAppPrimaryColor(activity));
                                        create.getButton(-1).setTextColor(Share.getAppPrimaryColor(activity));
                                    } else {
                                        Toast.makeText(activity.getApplicationContext(), "This folder is read-only you can not delete it", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                return true;
                            }
                        });
                        popupMenu.show();
                    }
                }
            });

            // Tapping a row opens the album, or for the add-folder tile starts album creation,
            // each only when Share.showMemoryAlert returns true.
            finalAlbumViewHolder.albumLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Position 0 can be either the add-folder tile or, after filtering, a real
                    // album, so it is checked with the same key and value test that getView uses.
                    if (i == 0) {
                        HashMap<String, String> container = new HashMap<>();
                        if (data != null && data.size() > i) {
                            container = data.get(i);
                            if (container.containsKey("New_Folder") && container.containsValue("New_Folder")) {
                                if (Share.showMemoryAlert(activity)) {
                                    NavigationUtils.createAlbum(activity);
                                }
                            } else {
                                if (Share.showMemoryAlert(activity)) {
                                    // AlbumActivity receives the album name, the album folder as
                                    // the parent of the sample image path, and the is_hiden value
                                    // as the "hiden" extra.
                                    Intent intent = new Intent(activity, AlbumActivity.class);
                                    intent.putExtra("name", data.get(i).get("album_name"));
                                    intent.putExtra("album_path", new File(data.get(i).get("path")).getParent());
                                    intent.putExtra("hiden", data.get(i).get("is_hiden"));
                                    activity.startActivity(intent);
                                }
                            }
                        }
                    } else {
                        // Any position other than 0 is always treated as an album.
                        if (Share.showMemoryAlert(activity)) {
                            Intent intent = new Intent(activity, AlbumActivity.class);
                            intent.putExtra("name", data.get(i).get("album_name"));
                            intent.putExtra("album_path", new File(data.get(i).get("path")).getParent());
                            intent.putExtra("hiden", data.get(i).get("is_hiden"));
                            activity.startActivity(intent);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Must be at least one. getItemViewType returns the ignore type, so this no longer depends on
     * the count; changing either method alone breaks view recycling.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * View references looked up once per inflated row and stored as the row's tag, so later binds
     * skip findViewById.
     */
    public class AlbumViewHolder {
        RelativeLayout albumLayout;
        ImageView galleryImage;
        ImageView moreOptionImage;
        ProgressBar progressBar;
        TextView countText;
        TextView titleText;
        LinearLayout nameLayout;
        LinearLayout dotsLayout;
        View separatorView;
    }

    /**
     * Hides one album off the UI thread: onPreExecute resolves the folder and opens a progress
     * dialog, doInBackground either renames the images to dot-names or writes a .nomedia file, and
     * onPostExecute reports through is_changed after a delay.
     */
    public class HideAlbum extends AsyncTask<String, Void, String> {
        /**
         * Index into data of the album to hide; the constructor overwrites this default.
         */
        int position = 1;
        /**
         * Empty until onPreExecute fills it from data; doInBackground relies on that having
         * happened first, which AsyncTask guarantees.
         */
        String folderPath = "";
        /**
         * External storage root; if the album folder is the root itself, its images are renamed
         * instead of getting a .nomedia file.
         */
        String rootPath;

        public HideAlbum(int pos, String path) {
            super();
            position = pos;
            rootPath = path;
        }

        @Override
        protected String doInBackground(String... strings) {
            // Compared with 19 below, the KitKat API level, to choose how the media scanner is
            // notified.
            int i = Build.VERSION.SDK_INT;
            try {
                Log.e("TAG", "onClick: hide folder===>" + folderPath);
                // These three fixed folders, together with the storage root, take the rename
                // branch; any other folder gets a .nomedia file.
                String external_path = Environment.getExternalStorageDirectory().getPath() + "/HD Camera/HD Camera";
                String external_path_2 = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
                String external_path_3 = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Screenshots";
                // For example a folder equal to the storage root plus "/DCIM/Camera" has its
                // images renamed, while a folder such as the root plus "/Pictures/Trips" goes to
                // the .nomedia branch.
                if (folderPath.equals(rootPath) || folderPath.equals(external_path) || folderPath.equals(external_path_2) || folderPath.equals(external_path_3)) {
                    Log.e("TAG", "onClick: ==>it's external path");
                    File file[] = new File(folderPath).listFiles();
                    int j = 0;
                    if (file != null && file.length > 0) {
                        for (int m = 0; m < file.length; m++) {
                            // Only existing, non-empty image files without a leading dot are
                            // renamed within the same folder, so "IMG_1.jpg" becomes ".IMG_1.jpg".
                            if (file[m].exists() && (file[m].length() != 0 && FileUtil.isImageFile(file[m].getPath())) && !file[m].getName().startsWith(".")) {
                                File file2 = new File(file[m].getParent(), "." + file[m].getName());
                                if (file[m].renameTo(file2)) {
                                    j++;
                                    Uri contentUri = Uri.fromFile(file2);
                                    Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    mediaIntent.setData(contentUri);
                                    activity.sendBroadcast(mediaIntent);
                                    // Both the old and the new path are passed to the scanner so
                                    // it sees both the removed and the renamed file.
                                    MediaScannerConnection.scanFile(activity,
                                            new String[]{file[m].getAbsolutePath(), file2.getAbsolutePath()}, null,
                                            new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.e("TAG", "onScanCompleted: ");
                                                }
                                            });
                                } else {
                                    // Retry the rename up to ten times; l = 10 ends the loop on success
                                    for (int l = 0; l < 10; l++) {
                                        if (file[m].renameTo(file2)) {
                                            j++;
                                            Uri contentUri = Uri.fromFile(file2);
                                            Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            mediaIntent.setData(contentUri);
                                            activity.sendBroadcast(mediaIntent);
                                            MediaScannerConnection.scanFile(activity,
                                                    new String[]{file[m].getAbsolutePath(), file2.getAbsolutePath()}, null,
                                                    new MediaScannerConnection.OnScanCompletedListener() {
                                                        @Override
                                                        public void onScanCompleted(String path, Uri uri) {
                                                            Log.e("TAG", "onScanCompleted: ");
                                                        }
                                                    });
                                            l = 10;
                                        }
                                    }
                                }
                            }
                        }

                        // At least one renamed image counts as success; a folder with no files to
                        // rename leaves is_changed false, so a failure toast follows.
                        if (j > 0) {
                            is_changed = true;
                        }
                    }

                } else {
                    Log.e("TAG", "onClick: ==>not external path");
                    // The marker file lives directly inside the album folder.
                    File file = new File(folderPath, ".nomedia");
                    File fromFile = new File(folderPath);
                    Log.e("TAG", "onClick: .nomedia path==>" + file.getPath());
                    // If .nomedia already exists, the else branch returns without setting
                    // is_changed, so onPostExecute reports "Fail to hide".
                    if (!file.exists()) {
                        Log.e("TAG", "onClick: .nomedia not exist");
                        try {
                            // createNewFile returns true only if it created the file.
                            if (file.createNewFile()) {
                                is_changed = true;
                                Log.e("TAG", "onClick: create .nomedia file by createNew()...1");
                                // On API 19 and later the new file is announced with a scan
                                // broadcast; on older versions the else branch below broadcasts
                                // MEDIA_MOUNTED for the whole storage root.
                                if (i >= 19) {
                                    Uri fromFile2 = Uri.fromFile(file);
                                    Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    mediaIntent.setData(fromFile2);
                                    activity.sendBroadcast(mediaIntent);

                                    // If the .nomedia file has already disappeared, the task falls
                                    // back to renaming the images, and is_changed is recomputed
                                    // from how many renames succeeded.
                                    if (!file.exists()) {
                                        Log.e("ATG", "onScanCompleted: BEFORE SCAN .nomedia not exist");
                                        is_changed = false;
                                        File file1[] = new File(folderPath).listFiles();
                                        int j = 0;
                                        if (file1 != null && file1.length > 0) {
                                            for (int m = 0; m < file1.length; m++) {
                                                if (file1[m].exists() && (file1[m].length() != 0 && FileUtil.isImageFile(file1[m].getPath())) && !file1[m].getName().startsWith(".")) {
                                                    File file2 = new File(file1[m].getParent(), "." + file1[m].getName());
                                                    if (file1[m].renameTo(file2)) {
                                                        j++;
                                                        Uri contentUri = Uri.fromFile(file2);
                                                        Intent mediaIntent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                        mediaIntent.setData(contentUri);
                                                        activity.sendBroadcast(mediaIntent2);
                                                        MediaScannerConnection.scanFile(activity,
                                                                new String[]{file1[m].getAbsolutePath(), file2.getAbsolutePath()}, null,
                                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                                    @Override
                                                                    public void onScanCompleted(String path, Uri uri) {
                                                                        Log.e("TAG", "onScanCompleted: ");
                                                                    }
                                                                });
                                                    } else {
                                                        Log.e("doInBackground: ", "faile to rename==>" + file1[m]);
                                                    }

                                                }
                                            }

                                            if (j > 0) {
                                                is_changed = true;
                                            }
                                        }
                                    } else {
                                        Log.e("ATG", "onScanCompleted: BEFORE SCAN .nomedia exist");

                                    }

                                    // This scan only logs whether the .nomedia file still exists
                                    // once scanning completes.
                                    MediaScannerConnection.scanFile(activity,
                                            new String[]{file.getAbsolutePath()}, null,
                                            new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    if (!file.exists()) {
                                                        Log.e("ATG", "onScanCompleted: AFTER SCAN .nomedia not exist");
                                                    } else {
                                                        Log.e("ATG", "onScanCompleted: AFTER SCAN .nomedia exist");
                                                    }
                                                }
                                            });
                                } else {
                                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                                }
                                // The file, its folder and the storage root are scanned before
                                // returning, on both API paths.
                                MediaScannerConnection.scanFile(activity,
                                        new String[]{file.getAbsolutePath(), file.getParentFile().getAbsolutePath(), Environment.getExternalStorageDirectory().getAbsolutePath()}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.e("TAG", "onScanCompleted File====>######################");
                                            }
                                        });
                                return "";
                            } else if (file.createNewFile()) {
                                is_changed = true;
                                Log.e("TAG", "onClick: create .nomedia file by createNew()...2");
                                if (i >= 19) {
                                    Uri fromFile2 = Uri.fromFile(file);
                                    Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    mediaIntent.setData(fromFile2);
                                    activity.sendBroadcast(mediaIntent);


                                    if (!file.exists()) {
                                        Log.e("ATG", "onScanCompleted: BEFORE SCAN .nomedia not exist");
                                        is_changed = false;
                                        File file1[] = new File(folderPath).listFiles();
                                        int j = 0;
                                        if (file1 != null && file1.length > 0) {
                                            for (int m = 0; m < file1.length; m++) {
                                                if (file1[m].exists() && (file1[m].length() != 0 && FileUtil.isImageFile(file1[m].getPath())) && !file1[m].getName().startsWith(".")) {
                                                    File file2 = new File(file1[m].getParent(), "." + file1[m].getName());
                                                    if (file1[m].renameTo(file2)) {
                                                        j++;
                                                        Uri contentUri = Uri.fromFile(file2);
                                                        Intent mediaIntent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                        mediaIntent.setData(contentUri);
                                                        activity.sendBroadcast(mediaIntent2);
                                                        MediaScannerConnection.scanFile(activity,
                                                                new String[]{file1[m].getAbsolutePath(), file2.getAbsolutePath()}, null,
                                                                new MediaScannerConnection.OnScanCompletedListener() {
                                                                    @Override
                                                                    public void onScanCompleted(String path, Uri uri) {
                                                                        Log.e("TAG", "onScanCompleted: ");
                                                                    }
                                                                });
                                                    } else {
                                                        Log.e("doInBackground: ", "faile to rename==>" + file1[m]);
                                                    }
                                                }
                                            }

                                            if (j > 0) {
                                                is_changed = true;
                                            }
                                        }
                                    } else {
                                        Log.e("ATG", "onScanCompleted: BEFORE SCAN .nomedia exist");

                                    }

                                    MediaScannerConnection.scanFile(activity,
                                            new String[]{file.getAbsolutePath()}, null,
                                            new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    if (!file.exists()) {
                                                        Log.e("ATG", "onScanCompleted: AFTER SCAN .nomedia not exist");
                                                    } else {
                                                        Log.e("ATG", "onScanCompleted: AFTER SCAN .nomedia exist");
                                                    }
                                                }
                                            });
                                } else {
                                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                                }
                                MediaScannerConnection.scanFile(activity,
                                        new String[]{file.getAbsolutePath(), file.getParentFile().getAbsolutePath(), Environment.getExternalStorageDirectory().getAbsolutePath()}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                            @Override
                                            public void onScanCompleted(String path, Uri uri) {
                                                Log.e("TAG", "onScanCompleted File====>######################");
                                            }
                                        });
                                return "";
                            }
                        } catch (IOException e2) {
                            e2.printStackTrace();
                            return "";
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            return "";
                        }
                    } else {
                        // The .nomedia file already exists.
                        return "";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result string is always empty; onPostExecute does not use it and reads
            // is_changed instead.
            return "";
        }

        /**
         * Runs on the UI thread after doInBackground; the outcome is reported only after a fixed
         * 5000 ms delay.
         */
        protected void onPostExecute(String str) {
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.hideDialog();
                        Log.e("TAG", "run: 00000000000000000000000000");
                        if (is_changed) {
                            Log.e("TAG", "run: 100000000000000000000000000");
                            // Removes the entry at this adapter position from Share.albumList,
                            // which matches the hidden album only while that list and data keep
                            // the same order.
                            Share.albumList.remove(position);
                            Log.e("tag", "run: " + Share.albumList.size());
                            // When a single entry remains after the removal, the list is cleared
                            // and the gallery view is swapped for a "Data Not Found." message.
                            if (Share.albumList.size() == 1) {
                                Log.e("TAG", "run: 200000000000000000000000000");
                                Share.albumList.clear();
                                notifyDataSetChanged();
                                ScreenSlidePagerAdapter.galleryPhotoView.setVisibility(View.GONE);
                                ScreenSlidePagerAdapter.tv_photos_not_available.setText("Data Not Found.");
                                ScreenSlidePagerAdapter.tv_photos_not_available.setVisibility(View.VISIBLE);
                            }
                            // The host is asked to reload after any successful hide, including the
                            // case where the list was just cleared.
                            mRefreshdata.refresh1("edite");
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "Fail to hide", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 5000);
                // Lists the folder's contents after the hide only to log them.
                File[] file = new File(folderPath).listFiles();
                if (file != null && file.length > 0) {
                    for (int i = 0; i < file.length; i++) {
                        Log.e("TAG", "onClick: file list...===>" + file[i].getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Runs on the UI thread before doInBackground; a failure here, such as a position outside
         * data, leaves folderPath empty, and doInBackground then works with that empty path.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("TAG", "LoadAlbum onPreExecute:");

            try {
                MainActivity.openDialog("Hiding...", activity);
                is_changed = false;
                folderPath = new File(data.get(position).get("path")).getParent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
