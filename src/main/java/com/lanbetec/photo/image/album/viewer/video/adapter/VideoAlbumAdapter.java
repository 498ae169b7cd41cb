/*
 * Backs a list or grid of video albums. Each album is a map of strings with album_name, count and
 * path, where path is a cover video and its parent folder is the album. getView binds a row, loads
 * the cover with Glide, and wires a tap that opens VideoAlbumActivity or, on a leading New_Folder
 * tile, starts album creation. Each row's menu either hides the folder through the HideAlbum task
 * or deletes its videos in place; both show a progress dialog, wait a fixed delay, then update
 * MainActivity.videoAlbumList, refresh this adapter and notify the refreshdata callback. getFilter
 * narrows data by album name, while data2 keeps the full list to filter from.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.app.Activity;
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
import com.lanbetec.photo.image.album.viewer.video.galleryapp.VideoAlbumActivity;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.util.FileUtil;
import com.lanbetec.photo.image.album.viewer.video.util.NavigationUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class VideoAlbumAdapter extends BaseAdapter implements Filterable {
    /**
     * Used for inflation, resources, colors, dialogs, broadcasts and starting activities. Every
     * row, dialog and background task in this adapter works through it.
     */
    Activity activity;
    /**
     * The list currently on screen. getCount, getView, both menu actions and
     * HideAlbum.onPreExecute all index into it, and publishResults swaps in a filtered list.
     */
    ArrayList<HashMap<String, String>> data = new ArrayList<>();
    private float home_pg_width = 100;
    private float home_pg_height = 100;
    /**
     * The unfiltered source for getFilter. The constructor points it at the very list object
     * passed in as data, so until a filter publishes, both fields see the same entries and the
     * same changes.
     */
    private ArrayList<HashMap<String, String>> data2 = new ArrayList<HashMap<String, String>>();
    /**
     * Carries the hide outcome between HideAlbum's stages. onPreExecute resets it, doInBackground
     * and several media-scan callbacks set it, and onPostExecute's delayed runnable reads it to
     * choose between success and the failure toast.
     */
    private boolean is_changed = false;
    /**
     * Told refresh1("delete") after a successful folder delete, and refresh1("edite") after every
     * hide attempt, whether it worked or not.
     */
    AlbumAdapter.refreshdata mRefreshdata;

    public VideoAlbumAdapter(Activity activity, ArrayList<HashMap<String, String>> data, float home_pg_width, float home_pg_height, AlbumAdapter.refreshdata refresh) {
        this.activity = activity;
        this.data = data;
        // Both fields now refer to one list, so anything that mutates the caller's list is seen by
        // both the display and the filter source.
        this.data2 = data;
        this.home_pg_width = home_pg_width;
        this.home_pg_height = home_pg_height;
        this.mRefreshdata = refresh;
    }

    public int getCount() {
        // data becomes null after a filter pass whose results carried no values, and then the
        // adapter reports 0 rows.
        if (this.data != null) {
            return this.data.size();
        }
        return 0;
    }

    public Filter getFilter() {
        // Each call builds a new Filter. Matching runs on the Filter's worker thread, and
        // publishResults is called on the main thread, where data is replaced.
        return new Filter() {
            protected FilterResults performFiltering(CharSequence text) {
                Log.e("TAG", "performFiltering: video");
                FilterResults filterResults = new FilterResults();
                try {
                    // A null query throws here and is caught, so the results come back with count
                    // 0 and values still null. An empty query restores the whole of data2,
                    // including its first entry.
                    if (text.equals("")) {
                        Log.e("TAG", "performFiltering: txt null");
                        filterResults.values = VideoAlbumAdapter.this.data2;
                        filterResults.count = VideoAlbumAdapter.this.data2.size();
                    } else {
                        Log.e("TAG", "performFiltering: txt not null");
                        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
                        ArrayList<HashMap<String, String>> arrayList2 = new ArrayList<>();
                        // Copies data2 so that dropping index 0 leaves the source list untouched.
                        // Index 0 is removed unconditionally, so filtered results never contain
                        // the first entry, which getView draws as the new-folder tile when it has
                        // a New_Folder key. Example: [tile, Camera, WhatsApp Video] with the query
                        // "CAM" yields [Camera]. On an empty data2 the remove throws
                        // IndexOutOfBoundsException, which is caught, and values stays null.
                        arrayList2.addAll(VideoAlbumAdapter.this.data2);
                        arrayList2.remove(0);
                        Iterator it = arrayList2.iterator();
                        while (it.hasNext()) {
                            HashMap hashMap = (HashMap) it.next();
                            // Both album_name and the query are lowercased before matching. An
                            // entry without album_name throws here and ends the whole filter pass
                            // through the catch.
                            if (((String) hashMap.get("album_name")).toString().toLowerCase().contains(text.toString().toLowerCase())) {
                                // Matches keep their order from data2. Duplicated maps in data2
                                // stay duplicated here.
                                arrayList.add(hashMap);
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
                // Returned even after an exception, so publishResults must cope with null values.
                return filterResults;
            }

            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    Log.e("TAG", "publishResults: video ...filterResults==>" + filterResults);
                    Log.e("TAG", "publishResults: video ...filterResults values ==>" + filterResults.values);
                    Log.e("TAG", "publishResults:  video...filterResults count==>" + filterResults.count);
                    // Results are applied only while MainActivity.Pager_Position is 1; at any
                    // other position the filtered list is dropped and data is unchanged. If values
                    // is null, data becomes null and getCount reports 0, but notifyDataSetChanged
                    // is not called, so the visible rows stay until the next redraw.
                    if (MainActivity.Pager_Position == 1) {
                        VideoAlbumAdapter.this.data = (ArrayList) filterResults.values;
                        if (VideoAlbumAdapter.this.data != null) {
                            Log.e("TAG", "publishResults: data not null");
                            VideoAlbumAdapter.this.notifyDataSetChanged();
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
     * Returns the position itself rather than the album map. Code needing the album reads data
     * directly by index.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Works with getItemViewType: every position is its own view type, so the AbsListView recycler
     * only passes getView a convertView that was built for that same position.
     */
    public int getViewTypeCount() {
        return getCount();
    }

    public int getItemViewType(int position) {
        return position;
    }
    public class VideoAlbumViewHolder {
        RelativeLayout albumLayout;
        ImageView galleryImage;
        ProgressBar progressBar;
        LinearLayout nameLayout;
        LinearLayout dotsLayout;
        TextView albumCount;
        TextView albumTitle;
        ImageView moreOptionIcon;
        View separatorView;
    }
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View row;
        final VideoAlbumViewHolder holder;
        // A new row inflates its layout and caches its child views in a holder kept in the row's
        // tag. A recycled row just reads that holder back.
        if (convertView == null) {
            holder = new VideoAlbumViewHolder();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The list-or-grid layout is chosen from Share.isDiasplyAsList only when a row is
            // first inflated. A recycled row keeps whichever layout it was built with.
            if (Share.isDiasplyAsList) {
                row = inflater.inflate(R.layout.item_album_list, viewGroup, false);
            } else {
                row = inflater.inflate(R.layout.album_row, viewGroup, false);
            }
            holder.albumLayout = row.findViewById(R.id.relative_album);
            holder.galleryImage = row.findViewById(R.id.galleryImage);
            holder.albumCount = row.findViewById(R.id.gallery_count);
            holder.albumTitle = row.findViewById(R.id.gallery_title);
            holder.progressBar = row.findViewById(R.id.progressBar);
            holder.nameLayout = row.findViewById(R.id.lout_name);
            holder.dotsLayout = row.findViewById(R.id.iv_dots);
            holder.moreOptionIcon = row.findViewById(R.id.iv_more_option);
            holder.separatorView = row.findViewById(R.id.view_seperator);
            // Tints the loading spinner with the app's primary color, once per inflated row.
            holder.progressBar.getIndeterminateDrawable().setColorFilter(Share.getAppPrimaryColor(activity), PorterDuff.Mode.SRC_IN);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (VideoAlbumViewHolder) row.getTag();
        }
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // A null data, or a position past its end, skips binding and returns the row with
            // whatever state it already had.
            if (this.data != null && this.data.size() > position) {
                hashMap = this.data.get(position);
                // Only position 0, whose map has both a New_Folder key and a New_Folder value, is
                // drawn as the add-folder tile. That means no menu dots, no name, count or
                // separator, and a fixed icon centered inside the image.
                if (position == 0 && hashMap.containsKey("New_Folder") && hashMap.containsValue("New_Folder")) {
                    Log.e("TAG", "SONG DATA video==>" + hashMap);
                    holder.dotsLayout.setVisibility(View.GONE);
                    holder.galleryImage.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                    holder.galleryImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    holder.galleryImage.setImageResource(R.drawable.ic_addfile);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.nameLayout.setVisibility(View.GONE);
                    holder.albumCount.setVisibility(View.GONE);
                    holder.albumTitle.setVisibility(View.GONE);
                    holder.galleryImage.setVisibility(View.VISIBLE);
                    holder.separatorView.setVisibility(View.GONE);
                } else {
                    Log.e("TAG", "getView: video adpter else ");
                    // A normal album row shows the menu dots and its title. The name and count
                    // views may still be hidden from an earlier tile bind; they reappear only in
                    // the Glide success callback.
                    holder.dotsLayout.setVisibility(View.VISIBLE);
                    holder.albumTitle.setText(hashMap.get("album_name"));
                    if (Share.isDiasplyAsList) {
                        holder.albumCount.setText(hashMap.get("count"));
                        holder.separatorView.setVisibility(View.VISIBLE);
                        // In list mode, the dark_theme key colors the icon and texts with the
                        // header color, and any other key uses the primary color. Grid mode
                        // instead wraps the count in parentheses, so "12" shows as "(12)", and
                        // hides the separator.
                        if (Share.getATEKey(this.activity).equals("dark_theme")) {
                            holder.moreOptionIcon.setColorFilter(Share.getAppHeaderColorColor(activity));
                            holder.albumTitle.setTextColor(Share.getAppHeaderColorColor(activity));
                            holder.albumCount.setTextColor(Share.getAppHeaderColorColor(activity));

                        } else {
                            holder.moreOptionIcon.setColorFilter(Share.getAppPrimaryColor(activity));
                            holder.albumTitle.setTextColor(Share.getAppPrimaryColor(activity));
                            holder.albumCount.setTextColor(Share.getAppPrimaryColor(activity));

                        }


                    } else {
                        holder.albumCount.setText("(" + hashMap.get("count") + ")");
                        holder.separatorView.setVisibility(View.GONE);

                    }
                    // The translucent background and the spinner show until Glide reports back.
                    // Both listener callbacks hide the spinner.
                    holder.galleryImage.setBackgroundColor(activity.getResources().getColor(R.color.black_translucent));
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // Loads the cover file as a bitmap, cropped to fill, with no disk caching but
                    // with memory caching left on. Both callbacks return true, which tells Glide
                    // the listener has handled the result, so the listener itself puts either the
                    // bitmap or the broken icon into the view.
                    Glide.with(this.activity).asBitmap().load(new File(hashMap.get("path"))).fitCenter().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(false).listener(new RequestListener<Bitmap>() {


                        // On a failed load the row keeps its name views as they were and shows the
                        // broken-image icon with a transparent color filter.
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object file, Target<Bitmap> target, boolean z) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.galleryImage.setImageResource(R.drawable.ic_action_broken);
                            holder.galleryImage.setColorFilter(activity.getResources().getColor(R.color.transparent));
                            Log.e("TAG", "onException: " + exception);
                            return true;

                        }

                        // Shows the bitmap and makes the name, count and title visible again,
                        // undoing what the tile branch hides. It also switches from the tile's
                        // center-inside scaling to center crop.
                        public boolean onResourceReady(Bitmap bitmap, Object file, Target<Bitmap> target, com.bumptech.glide.load.DataSource z, boolean z2) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.galleryImage.setImageBitmap(bitmap);
                            holder.nameLayout.setVisibility(View.VISIBLE);
                            holder.albumCount.setVisibility(View.VISIBLE);
                            holder.albumTitle.setVisibility(View.VISIBLE);
                            holder.galleryImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            holder.galleryImage.setColorFilter(activity.getResources().getColor(R.color.transparent));
                            return true;
                        }
                    }).into(holder.galleryImage);
                }
            }
        } catch (Exception e) {
            // Any binding error is logged. The row still gets its listeners and is returned.
            e.printStackTrace();
        }
        // A fresh listener is attached on every bind, so it captures this call's position.
        OnSingleClickListener r1 = new OnSingleClickListener() {
            public void onSingleClick(View view) {
                // Position 0 looks up its map again at click time, because after filtering it may
                // be an ordinary album rather than the tile. Every path goes ahead only when
                // Share.showMemoryAlert returns true.
                if (position == 0) {
                    HashMap hashMap = new HashMap<>();
                    if (VideoAlbumAdapter.this.data != null && VideoAlbumAdapter.this.data.size() > position) {
                        HashMap hashMap2 = VideoAlbumAdapter.this.data.get(position);
                        if (hashMap2.containsKey("New_Folder") && hashMap2.containsValue("New_Folder")) {
                            if (Share.showMemoryAlert(VideoAlbumAdapter.this.activity)) {
                                NavigationUtils.createAlbum(VideoAlbumAdapter.this.activity);
                            }
                        } else if (Share.showMemoryAlert(VideoAlbumAdapter.this.activity)) {
                            // VideoAlbumActivity gets the album's name and the parent folder of
                            // its cover path; "hiden" is always the string "false" from here.
                            // Example: a path of /storage/x/Movies/a.mp4 sends album_path
                            // /storage/x/Movies.
                            Intent intent2 = new Intent(VideoAlbumAdapter.this.activity, VideoAlbumActivity.class);
                            intent2.putExtra("name", (VideoAlbumAdapter.this.data.get(position)).get("album_name"));
                            intent2.putExtra("album_path", new File((VideoAlbumAdapter.this.data.get(position)).get("path")).getParent());
                            intent2.putExtra("hiden", "false");
                            VideoAlbumAdapter.this.activity.startActivity(intent2);
                        }
                    }
                } else if (Share.showMemoryAlert(VideoAlbumAdapter.this.activity)) {
                    // Positions other than 0 open the album directly, with the same three extras
                    // as above.
                    Intent intent3 = new Intent(VideoAlbumAdapter.this.activity, VideoAlbumActivity.class);
                    intent3.putExtra("name", (VideoAlbumAdapter.this.data.get(position)).get("album_name"));
                    intent3.putExtra("album_path", new File((VideoAlbumAdapter.this.data.get(position)).get("path")).getParent());
                    intent3.putExtra("hiden", "false");
                    VideoAlbumAdapter.this.activity.startActivity(intent3);
                }
            }
        };
        holder.albumLayout.setOnClickListener(r1);

        // The dots open a popup with the hide and delete actions for this row's album folder.
        holder.dotsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(activity, view);
                popupMenu.getMenuInflater().inflate(R.menu.hide_folder_menu, popupMenu.getMenu());
                // The storage root is read when the menu opens and handed to HideAlbum, which
                // compares the album folder against it.
                String rootPath = Environment.getExternalStorageDirectory().getPath();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        AlertDialog alertDialog;
                        switch (item.getItemId()) {
                            case R.id.menu_hide_folder:
                                // Both actions first check that the album folder, meaning the
                                // cover file's parent, is writable. A read-only folder gets only a
                                // toast and no dialog.
                                if (new File(data.get(position).get("path")).getParentFile().canWrite()) {
                                    alertDialog = new AlertDialog.Builder(activity, R.style.MyAlertDialog_22)
                                            .setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(activity) + "'>Hide Folder</font>"))
                                            .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(activity) + "'>This functionality hides the folder by adding a '.nomedia' file.it will hide all subfolders and subfiles too.You can see them by tapping the 'View Hidden Videos' option of 'Hide Media' in Settings. " + "Continue? " + "</font>"))
                                            .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {


                                                    // Runs the hide as an AsyncTask for this position.
                                                    // The task's own pre and post steps open and close
                                                    // the progress dialog.
                                                    new HideAlbum(position, rootPath).execute();


                                                }
                                            }).setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).create();
                                    alertDialog.show();
                                    // -2 and -1 are AlertDialog's negative and positive button
                                    // ids. Their colors are set after show(), once the buttons
                                    // exist.
                                    alertDialog.getButton(-2).setTextColor(Share.getAppPrimaryColor(activity));
                                    alertDialog.getButton(-1).setTextColor(Share.getAppPrimaryColor(activity));
                                } else {
                                    Toast.makeText(activity.getApplicationContext(), "This folder is Read-Only you can not hide it.", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.menu_delete_folder:
                                if (new File(data.get(position).get("path")).getParentFile().canWrite()) {
                                    alertDialog = new AlertDialog.Builder(activity, R.style.MyAlertDialog_22)
                                            .setTitle(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(activity) + "'>Delete Folder</font>"))
                                            .setMessage(Html.fromHtml("<font color='" + Share.getAppPrimaryColor(activity) + "'>" + "Are you sure want to delete all Videos from this folder? " + "</font>"))
                                            .setPositiveButton(Html.fromHtml("<b>Yes<b>"), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    try {

                                                        // The delete runs on the main thread inside this
                                                        // click. The progress dialog opened here is closed
                                                        // by the delayed runnable below.
                                                        MainActivity.openDialog("Deleting...", activity);
                                                        boolean isdeleted = false;
                                                        // The folder is derived again from data at click
                                                        // time, using the position captured when the row was
                                                        // bound.
                                                        String path2 = new File(data.get(position).get("path")).getParent();
                                                        File dir = new File(path2);

                                                        if (dir.exists()) {
                                                            File[] files = dir.listFiles();
                                                            int count = 0;
                                                            for (int a = 0; a < files.length; a++) {
                                                                // Only visible video files lying directly in the
                                                                // folder are removed; subfolders and dot-prefixed
                                                                // files stay. Each removal drops the
                                                                // content-provider row keyed by the file's path,
                                                                // deletes the file, then announces and rescans that
                                                                // path.
                                                                if (FileUtil.isVideoFile(files[a].getPath()) && !files[a].getName().startsWith(".")) {

                                                                    activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{files[a].getAbsolutePath()});
                                                                    files[a].delete();
                                                                    Uri uri = Uri.fromFile(files[a]);
                                                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                                    intent.setData(uri);
                                                                    activity.sendBroadcast(intent);
                                                                    MediaScannerConnection.scanFile(activity, new String[]{files[a].getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                                        @Override
                                                                        public void onScanCompleted(String path, Uri uri) {
                                                                            Log.e("TAG", "onScanCompleted: ");
                                                                        }
                                                                    });
                                                                    // count goes up for each matching video, regardless
                                                                    // of what delete() returned. isdeleted follows
                                                                    // count, so a folder with no visible videos leaves
                                                                    // it false.
                                                                    isdeleted = true;
                                                                    count++;
                                                                }
                                                            }
                                                            if (count <= 0) {
                                                                isdeleted = false;
                                                            }

                                                            try {
                                                                // The folder itself is removed only when nothing is
                                                                // left in it. For example, a folder that held only
                                                                // three visible videos goes, while one holding a
                                                                // .nomedia file or a subfolder stays. If this step
                                                                // throws, the toast shows only when no video was
                                                                // removed, and the method returns before the delayed
                                                                // refresh is scheduled.
                                                                if (dir.listFiles().length == 0) {
                                                                    activity.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{dir.getPath()});
                                                                    dir.delete();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                if (!isdeleted) {
                                                                    Toast.makeText(activity.getApplicationContext(), "fail to delete.", Toast.LENGTH_SHORT).show();
                                                                }
                                                                return;
                                                            }

                                                        }

                                                        // Copied into a final local so the delayed runnable
                                                        // can read it.
                                                        final boolean finalIsdeleted = isdeleted;

                                                        // After 2000 ms the dialog is closed and the outcome
                                                        // is applied on the main thread. A failed delete
                                                        // gets only a toast.
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                MainActivity.hideDialog();
                                                                if (finalIsdeleted) {
                                                                    // On success the callback gets "delete". When
                                                                    // MainActivity.videoAlbumList then holds a single
                                                                    // entry, it is emptied and the empty-state message
                                                                    // replaces the video view.
                                                                    mRefreshdata.refresh1("delete");
                                                                    if (MainActivity.videoAlbumList.size() == 1) {
                                                                        MainActivity.videoAlbumList.clear();
                                                                        notifyDataSetChanged();

                                                                        ScreenSlidePagerAdapter.galleryVideoView.setVisibility(View.GONE);
                                                                        ScreenSlidePagerAdapter.tv_video_not_available.setText("Data Not Found.");
                                                                        ScreenSlidePagerAdapter.tv_video_not_available.setVisibility(View.VISIBLE);

                                                                    } else {
                                                                        notifyDataSetChanged();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(activity.getApplicationContext(), "fail to delete.", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        }, 2000);

                                                    } catch (Exception e) {
                                                        // Any other error during the delete is logged and
                                                        // toasted. The delayed refresh is then never
                                                        // scheduled.
                                                        e.printStackTrace();
                                                        Toast.makeText(activity.getApplicationContext(), "fail to delete.", Toast.LENGTH_SHORT).show();
                                                    }


                                                }
                                            }).setNegativeButton(Html.fromHtml("<b>No<b>"), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).create();
                                    alertDialog.show();
                                    alertDialog.getButton(-2).setTextColor(Share.getAppPrimaryColor(activity));
                                    alertDialog.getButton(-1).setTextColor(Share.getAppPrimaryColor(activity));
                                } else {
                                    Toast.makeText(activity.getApplicationContext(), "This folder is Read-Only you can not delete it.", Toast.LENGTH_SHORT).show();

                                }


                                break;


                            default:
                                break;

                        }


                        return true;
                    }
                });
                // The menu is built anew on each tap, so its actions always use the position of
                // the row's latest bind.
                popupMenu.show();
            }
        });
        return row;
    }


    /**
     * Hides one album folder in three steps. onPreExecute resolves the folder from data on the
     * main thread, doInBackground hides it by renaming its videos or by writing a .nomedia file,
     * and onPostExecute applies the outcome after a delay. The outcome travels only through the
     * adapter's shared is_changed field.
     */
    public class HideAlbum extends AsyncTask<String, Void, String> {
        String rootPath;
        int position = 1;
        String folderPath = "";

        public HideAlbum(int position, String rootpath) {
            // Overwrites the default of 1. This index is used both to find the folder and, later,
            // to remove the entry from MainActivity.videoAlbumList.
            this.position = position;
            this.rootPath = rootpath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("TAG", "LoadAlbum onPreExecute:");
            try {
                // Opens the progress dialog and clears is_changed before any background work, so a
                // leftover true from an earlier hide cannot count.
                MainActivity.openDialog("Hiding...", activity);
                is_changed = false;
                // If this throws, folderPath stays "" and the background step works on that empty
                // path.
                folderPath = new File(data.get(position).get("path")).getParent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected String doInBackground(String... strings) {
            try {
                // Fixed folders under the storage root. These three, plus the root itself, take
                // the rename route.
                String hdCameraPath = Environment.getExternalStorageDirectory().getPath() + "/HD Camera/HD Camera";
                String cameraPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera";
                String screenshotsPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Screenshots";
                // The storage root and the camera folders are hidden by renaming each video instead of adding a .nomedia file
                if (folderPath.equals(rootPath) || folderPath.equals(hdCameraPath) || folderPath.equals(cameraPath) || folderPath.equals(screenshotsPath)) {
                    File[] files = new File(folderPath).listFiles();
                    if (files != null && files.length > 0) {
                        int count = 0;
                        for (int a = 0; a < files.length; a++) {
                            // Missing and zero-length files are skipped. Only visible video files
                            // are renamed.
                            if (!files[a].exists() || files[a].length() == 0) continue;
                            if (FileUtil.isVideoFile(files[a].getPath()) && !files[a].getName().startsWith(".")) {
                                // Hiding here means renaming with a leading dot, so clip.mp4
                                // becomes .clip.mp4. The new file is then announced, and both the
                                // old and new paths are rescanned.
                                File newFile = new File(files[a].getParent(), "." + files[a].getName());
                                if (files[a].renameTo(newFile)) {
                                    count++;
                                    Uri uri = Uri.fromFile(newFile);
                                    Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent1.setData(uri);
                                    activity.sendBroadcast(intent1);
                                    MediaScannerConnection.scanFile(activity, new String[]{files[a].getAbsolutePath(), newFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.e("TAG", "onScanCompleted: ");
                                        }
                                    });
                                } else {
                                    // A failed rename is retried up to 10 more times. Setting i1
                                    // to 10 ends the loop after the first success.
                                    for (int i1 = 0; i1 < 10; i1++) {
                                        if (files[a].renameTo(newFile)) {
                                            count++;
                                            Uri uri = Uri.fromFile(newFile);
                                            Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent1.setData(uri);
                                            activity.sendBroadcast(intent1);
                                            MediaScannerConnection.scanFile(activity, new String[]{files[a].getAbsolutePath(), newFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                @Override
                                                public void onScanCompleted(String path, Uri uri) {
                                                    Log.e("TAG", "onScanCompleted: ");
                                                }
                                            });
                                            i1 = 10;
                                        }
                                    }
                                }
                            }
                        }
                        // is_changed becomes true when at least one video was renamed. With none
                        // renamed it stays false, and onPostExecute shows the failure toast.
                        if (count > 0) {
                            is_changed = true;
                        }
                    }
                    // The rename branch returns without writing a .nomedia file.
                    return "";
                }

                // Every other folder is hidden with a .nomedia file placed at its top level.
                File nomedia = new File(folderPath, ".nomedia");
                File f = new File(folderPath);
                if (nomedia.exists()) {
                    // An existing .nomedia is overwritten with one zero byte, then rescanned along
                    // with its folder and the storage root. In this branch is_changed is set only
                    // inside the scan callback, from whether the file still exists.
                    FileOutputStream fOut = new FileOutputStream(nomedia);
                    fOut.write(0);
                    fOut.close();
                    Uri uri1 = Uri.fromFile(nomedia);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri1);
                    activity.sendBroadcast(intent);
                    MediaScannerConnection.scanFile(activity, new String[]{nomedia.getAbsolutePath(), nomedia.getParentFile().getAbsolutePath(), Environment.getExternalStorageDirectory().getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.e("TAG", "onScanCompleted File====>zzzzzzzz");
                            if (nomedia.exists()) {
                                is_changed = true;
                                Log.e("TAG", "onClick: after scanning .nomedia created successfully");
                            } else {
                                is_changed = false;
                                Log.e("TAG", "onClick: after scanning .nomedia created fail...");
                            }

                        }


                    });
                } else {
                    try {
                        // A successful create sets is_changed to true at once. If the file has
                        // vanished right after being announced, the folder's visible videos are
                        // renamed instead, and is_changed then tracks whether any rename worked. A
                        // later scan callback clears is_changed if the file is gone.
                        if (nomedia.createNewFile()) {

                            is_changed = true;
                            if (Build.VERSION.SDK_INT >= 19) {
                                Uri uri1 = Uri.fromFile(nomedia);
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(uri1);
                                activity.sendBroadcast(intent);
                                if (!nomedia.exists()) {
                                    is_changed = false;
                                    File[] files = new File(folderPath).listFiles();
                                    if (files != null && files.length > 0) {
                                        int count = 0;
                                        for (int a = 0; a < files.length; a++) {
                                            if (!files[a].exists() || files[a].length() == 0) continue;
                                            if (FileUtil.isVideoFile(files[a].getPath()) && !files[a].getName().startsWith(".")) {
                                                File newFile = new File(files[a].getParent(), "." + files[a].getName());
                                                if (files[a].renameTo(newFile)) {
                                                    count++;
                                                    Uri uri = Uri.fromFile(newFile);
                                                    Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                    intent1.setData(uri);
                                                    activity.sendBroadcast(intent1);
                                                    MediaScannerConnection.scanFile(activity, new String[]{files[a].getAbsolutePath(), newFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                        @Override
                                                        public void onScanCompleted(String path, Uri uri) {
                                                            Log.e("TAG", "onScanCompleted: ");
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                        if (count > 0) {
                                            is_changed = true;
                                        }
                                    }
                                }
                                MediaScannerConnection.scanFile(activity, new String[]{nomedia.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        if (!nomedia.exists()) {
                                            is_changed = false;
                                        }
                                    }
                                });
                            } else {
                                // Below API 19, a MEDIA_MOUNTED broadcast for the storage root is
                                // sent in place of the per-file scan steps.
                                activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                            }
                            // In both API cases, the .nomedia file, its folder and the storage
                            // root are rescanned. This callback only logs.
                            MediaScannerConnection.scanFile(activity, new String[]{nomedia.getAbsolutePath(), nomedia.getParentFile().getAbsolutePath(), Environment.getExternalStorageDirectory().getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {

                                    Log.e("TAG", "onScanCompleted File====>######################");

                                }
                            });


                        } else {
                            // When the first createNewFile returns false, creation is tried once
                            // more with the same follow-up steps. A second false leaves is_changed
                            // false.
                            if (nomedia.createNewFile()) {
                                is_changed = true;
                                if (Build.VERSION.SDK_INT >= 19) {
                                    Uri uri1 = Uri.fromFile(nomedia);
                                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(uri1);
                                    activity.sendBroadcast(intent);
                                    if (!nomedia.exists()) {
                                        is_changed = false;
                                        File[] files = new File(folderPath).listFiles();
                                        if (files != null && files.length > 0) {
                                            int count = 0;
                                            for (int a = 0; a < files.length; a++) {
                                                if (!files[a].exists() || files[a].length() == 0) continue;
                                                if (FileUtil.isVideoFile(files[a].getPath()) && !files[a].getName().startsWith(".")) {
                                                    File newFile = new File(files[a].getParent(), "." + files[a].getName());
                                                    if (files[a].renameTo(newFile)) {
                                                        count++;
                                                        Uri uri = Uri.fromFile(newFile);
                                                        Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                        intent1.setData(uri);
                                                        activity.sendBroadcast(intent1);
                                                        MediaScannerConnection.scanFile(activity, new String[]{files[a].getAbsolutePath(), newFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                                            @Override
                                                            public void onScanCompleted(String path, Uri uri) {
                                                                Log.e("TAG", "onScanCompleted: ");
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                            if (count > 0) {
                                                is_changed = true;
                                            }
                                        }
                                    }
                                    // Unlike the first creation path, this scan callback does not
                                    // touch is_changed.
                                    MediaScannerConnection.scanFile(activity, new String[]{nomedia.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                                } else {
                                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                                }
                                MediaScannerConnection.scanFile(activity, new String[]{nomedia.getAbsolutePath(), nomedia.getParentFile().getAbsolutePath(), Environment.getExternalStorageDirectory().getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {

                                        Log.e("TAG", "onScanCompleted File====>######################");

                                    }
                                });
                            }
                        }
                    } catch (IOException ex) {
                        // IO and other errors while creating the marker are logged. is_changed
                        // keeps whatever value it had reached.
                        ex.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns "". The hide result is carried by is_changed, not by this value.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {


            try {
                // After 5000 ms the dialog closes and is_changed decides the outcome. Only the
                // scan callbacks that finished by then can affect it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.hideDialog();
                        if (is_changed) {
                            // Success removes the entry at the task's position from
                            // MainActivity.videoAlbumList. If one entry is left, the list is
                            // cleared and the video view is hidden.
                            MainActivity.videoAlbumList.remove(position);
                            if (MainActivity.videoAlbumList.size() == 1) {
                                MainActivity.videoAlbumList.clear();
                                notifyDataSetChanged();
                                ScreenSlidePagerAdapter.galleryVideoView.setVisibility(View.GONE);
                            } else {
                                notifyDataSetChanged();
                            }
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "Fail to hide..", Toast.LENGTH_SHORT).show();
                        }
                        // The callback receives "edite" on both success and failure.
                        mRefreshdata.refresh1("edite");
                    }
                }, 5000);

                // Logs the folder's current files right away, before the delayed runnable fires.
                File[] files = new File(folderPath).listFiles();
                if (files != null && files.length > 0) {
                    for (int a = 0; a < files.length; a++) {
                        Log.e("TAG", "onClick: file list...===>" + files[a].getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
