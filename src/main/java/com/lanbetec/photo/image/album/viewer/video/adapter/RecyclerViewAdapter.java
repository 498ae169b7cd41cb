/*
 * The checked state lives on each AlbumPhotos object and is mirrored in the static
 * Share.selectionList and Share.counter. toggle keeps all three in step and writes the count into
 * CreateAlbum's static title view when that view exists. Binding only reads the flag, so every
 * change goes through toggle, which then redraws all rows.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.CreateAlbum;
import com.lanbetec.photo.image.album.viewer.video.model.AlbumPhotos;
import com.lanbetec.photo.image.album.viewer.video.share.Share;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos or videos offered on the create-album screen. A tap ticks or unticks one; the ticked
 * ones are kept in Share.selectionList and counted in the screen's title.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.Holder> {
    private final Context context;
    private final ArrayList<AlbumPhotos> albumList;
    private final boolean isSingleSelect;
    private final int viewPagerPosition;

    public RecyclerViewAdapter(Context context, ArrayList<AlbumPhotos> albumList, boolean isSingleSelect, int viewPagerPosition) {
        this.context = context;
        this.albumList = albumList;
        this.isSingleSelect = isSingleSelect;
        this.viewPagerPosition = viewPagerPosition;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<AlbumPhotos> getAlbumLists() {
        return albumList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.row_album_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AlbumPhotos photo = albumList.get(position);
        Glide.with(context).load(new File(photo.getPath())).centerCrop().into(holder.image);
        holder.check.setChecked(photo.isChecked());
        // The position is read at tap time, not at bind, so the tapped row toggles even after the
        // list moved; it is -1 once the holder has left, and toggle ignores that.
        holder.itemView.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
    }

    public void toggle(int position) {
        // Rejects -1, the position of a holder no longer in the adapter.
        if (position < 0) return;
        AlbumPhotos photo = albumList.get(position);
        // In single select, ticking a new photo first unticks all and empties the shared list, so
        // at most one stays ticked; tapping the ticked one skips this and leaves none.
        if (isSingleSelect && !photo.isChecked()) {
            for (AlbumPhotos other : albumList) other.setChecked(false);
            Share.selectionList.clear();
        }
        photo.setChecked(!photo.isChecked());
        if (photo.isChecked()) Share.selectionList.add(photo); else Share.selectionList.remove(photo);
        // Example: with two ticked, ticking a third sets the counter to 3 and the title to "3 Item
        // selected".
        Share.counter = Share.selectionList.size();
        // The title view is static and can be null; then only the shared state changes.
        if (CreateAlbum.tv_title_count != null) {
            CreateAlbum.tv_title_count.setText(Share.counter + " Item selected");
        }
        // The whole list is redrawn because single select can untick rows other than the one
        // tapped.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox check;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.galleryImage);
            check = view.findViewById(R.id.cb_select);
        }
    }
}
