/*
 * Shows album tiles in a RecyclerView from maps that carry "album_name", "count" and "path", and
 * lets the list be narrowed by a text search on album name. The field data is what is displayed
 * and data2 keeps the full list, so the Filter builds a new list from data2 and publishResults
 * swaps it into data before a full rebind. Binding draws position 0 as an add-folder tile when its
 * map holds "New_Folder", and every other tile loads its cover with Glide. A tap either creates an
 * album or opens AlbumActivity with the tile's name and path, but only after Share.showMemoryAlert
 * returns true.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity;
import com.lanbetec.photo.image.album.viewer.video.custom.OnSingleClickListener;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.AlbumActivity;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.util.NavigationUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AlbumRecyAdapter extends RecyclerView.Adapter<AlbumRecyAdapter.MyViewHolder> implements Filterable {

    /**
     * Context used for resources, Glide requests, the progress tint and startActivity; any Context
     * is accepted, not just an Activity.
     */
    private Context activity;
    /**
     * List currently on screen; item count, binding and click handling all read it, and
     * publishResults replaces it with each filter result.
     */
    private ArrayList<HashMap<String, String>> data;
    /**
     * Full unfiltered list, starting as the same object as data; because filtering assigns a new
     * list to data, data2 keeps the caller's list intact and an empty query can restore it
     * directly.
     */
    private ArrayList<HashMap<String, String>> data2;
    private float home_pg_width = 100, home_pg_height = 100;

    public AlbumRecyAdapter(Context c, ArrayList<HashMap<String, String>> result, float home_pg_width, float home_pg_height) {
        activity = c;
        data = result;
        data2 = data;
        this.home_pg_width = home_pg_width;
        this.home_pg_height = home_pg_height;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                Log.e("TAG", "SEARCHED WORD===>" + charSequence);
                Log.e("TAG", "DATA SIZE==>" + data2.size());
                FilterResults results = new FilterResults();
                // An empty or null query returns data2 itself, so the full list comes back,
                // including the add-folder entry at index 0.
                if (charSequence == null || charSequence.length() == 0) {
                    results.values = data2;
                    results.count = data2.size();
                } else {
                    // The query and each album name are both lowercased, making this a
                    // case-insensitive substring match: "cam" matches both "Camera" and "Webcam".
                    String searchWord = charSequence.toString().toLowerCase();
                    ArrayList<HashMap<String, String>> filterList = new ArrayList<>();
                    // Work on a copy so that the removal below does not change data2.
                    ArrayList<HashMap<String, String>> filterList2 = new ArrayList<>();
                    filterList2.addAll(data2);
                    // the first entry is the "new folder" item and is never a search match
                    filterList2.remove(0);

                    for (HashMap<String, String> hashMap : filterList2) {

                        // Each remaining map needs an "album_name" entry for this comparison.
                        if (hashMap.get("album_name").toString().toLowerCase().contains(searchWord)) {
                            filterList.add(hashMap);
                        }
                    }

                    results.values = filterList;
                    results.count = filterList.size();

                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The result list becomes the displayed list; with an empty query this is data2
                // again.
                data = (ArrayList<HashMap<String, String>>) filterResults.values;
                if (data != null) {
                    // An empty result shows "Data Not Found." on a static text view held by
                    // ScreenSlidePagerAdapter, while a non-empty result hides MainActivity's
                    // tv_not_found.
                    if (data.size() == 0)
                    {
                        ScreenSlidePagerAdapter.tv_photos_not_available.setText("Data Not Found.");
                        ScreenSlidePagerAdapter.tv_photos_not_available.setVisibility(View.VISIBLE);
                        Log.e("TAG", "publishResults: photos not found");
                    } else {
                        MainActivity.tv_not_found.setVisibility(View.GONE);
                    }

                    notifyDataSetChanged();
                }

            }
        };
    }

    public Object getItem(int pos) {
        return data.get(pos);
    }

    ;

    public int getItemCount() {
        return data.size();
    }

    ;

    public long getItemId(int pos) {
        // Returns the index of the first map equal by content to the one at pos, so this is pos
        // unless an earlier map has identical entries.
        return data.indexOf(getItem(pos));
    }

    ;

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            // Positions outside data leave the holder showing whatever it last displayed, though
            // the click listener below is still attached.
            if (data != null && data.size() > position) {
                map = data.get(position);

                // The add-folder tile needs position 0, the key "New_Folder", and "New_Folder" as
                // one of the map's values; its text, count and spinner are hidden and the icon is
                // centred without cropping.
                if (position == 0 && map.containsKey("New_Folder") && map.containsValue("New_Folder")) {
                    Log.e("TAG", "SONG DATA==>" + map);

                    holder.albumImage.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    holder.albumImage.setImageResource(R.drawable.ic_addfile);
                    holder.albumImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.nameLayout.setVisibility(View.GONE);
                    holder.countText.setVisibility(View.GONE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.albumImage.setVisibility(View.VISIBLE);
                } else {

                    // Normal tile: title and count are set at once, and the spinner stays visible
                    // until the image request below reports back.
                    holder.titleText.setText(map.get("album_name"));
                    holder.countText.setText(map.get("count"));
                    holder.progressBar.setVisibility(View.VISIBLE);

                    // The cover is decoded from the file each time it is not in the memory cache,
                    // because disk caching is turned off.
                    Glide.with(activity).asBitmap()
                            .load(new File(map.get("path")))
                            .fitCenter()
                            .centerCrop()
                            .error(R.drawable.ic_action_broken)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(false)
                            .listener(new RequestListener<Bitmap>() {
                                          // Both callbacks return true, telling Glide the listener
                                          // handled the result, so Glide does not set the image on
                                          // the target itself; each callback hides the spinner and
                                          // sets the bitmap or the broken-image icon by hand.
                                          @Override
                                          public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                              holder.progressBar.setVisibility(View.GONE);
                                              holder.albumImage.setImageResource(R.drawable.ic_action_broken);
                                              holder.albumImage.setColorFilter(activity.getResources().getColor(R.color.transparent));
                                              Log.e("TAG", "onException: " + e);
                                              return true;
                                          }

                                          @Override
                                          public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                              // Only a successful load reveals the name block and
                                              // count and switches to CENTER_CROP, which undoes
                                              // the CENTER_INSIDE a reused holder may carry from
                                              // the add-folder tile.
                                              holder.progressBar.setVisibility(View.GONE);
                                              holder.albumImage.setImageBitmap(resource);
                                              holder.nameLayout.setVisibility(View.VISIBLE);
                                              holder.countText.setVisibility(View.VISIBLE);
                                              holder.titleText.setVisibility(View.VISIBLE);
                                              holder.albumImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                              holder.albumImage.setColorFilter(activity.getResources().getColor(R.color.transparent));
                                              return true;
                                          }
                                      }
                            )
                            .into(holder.albumImage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener captures the bound position, so a tap acts on whatever entry of data sits
        // at that index when the tap happens.
        holder.albumLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Position 0 may be either the add-folder tile or a normal album (for example
                // after filtering), so its map is checked again before choosing an action.
                if (position == 0) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    if (data != null && data.size() > position) {
                        map = data.get(position);

                        if (map.containsKey("New_Folder") && map.containsValue("New_Folder")) {
                            if (Share.showMemoryAlert(activity)) {
                                NavigationUtils.createAlbum(activity);
                            }
                        } else if (Share.showMemoryAlert(activity)) {
                            Intent intent = new Intent(activity, AlbumActivity.class);
                            intent.putExtra("name", data.get(position).get("album_name"));
                            intent.putExtra("album_path", data.get(position).get("path"));
                            activity.startActivity(intent);
                        }
                    }
                } else if (Share.showMemoryAlert(activity)) {
                    Intent intent = new Intent(activity, AlbumActivity.class);
                    intent.putExtra("name", data.get(position).get("album_name"));
                    intent.putExtra("album_path", data.get(position).get("path"));
                    activity.startActivity(intent);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_row, viewGroup, false);
        MyViewHolder rcv = new MyViewHolder(v);

        return rcv;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView titleText, countText;
        ImageView albumImage;
        RelativeLayout albumLayout;
        ProgressBar progressBar;
        LinearLayout nameLayout;


        public MyViewHolder(View view) {
            super(view);
            albumLayout = view.findViewById(R.id.relative_album);
            albumImage = view.findViewById(R.id.galleryImage);
            countText = view.findViewById(R.id.gallery_count);
            titleText = view.findViewById(R.id.gallery_title);
            progressBar = view.findViewById(R.id.progressBar);
            nameLayout = view.findViewById(R.id.lout_name);

            // The inner holder uses the adapter's context to tint the indeterminate spinner with
            // the app's primary color; SRC_IN keeps the drawable's shape and replaces its color.
            progressBar.getIndeterminateDrawable().setColorFilter(Share.getAppPrimaryColor(activity), PorterDuff.Mode.SRC_IN);

        }
    }
}
