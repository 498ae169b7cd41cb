/*
 * Shows a list of favourite images built from maps, each map giving an "image_name" and a "path".
 * Each bound row gets its image sized to the width and height passed to the constructor, a title
 * cut from the name, and a Glide load that hides the row's progress bar on success or failure. Row
 * taps go to the OnItemClickListener with the position the row was bound at.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanbetec.photo.image.album.viewer.video.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FavouriteAdapterDrawer extends RecyclerView.Adapter<FavouriteAdapterDrawer.MyViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * The constructor replaces this empty default with the caller's own list object, and
     * getItemCount reads its size on each call.
     */
    private ArrayList<HashMap<String, String>> favlist=new ArrayList<>();
    private Context context;
    /**
     * Pixel size given to every row image; onBindViewHolder rounds it, so 99.6 becomes 100.
     */
    private float second_pg_width=100.0f;
    private float second_pg_height=100.0f;


    public FavouriteAdapterDrawer(Context mContext, ArrayList<HashMap<String, String>> favlist, float width, float height, OnItemClickListener mOnItemClickListener) {
        this.context = mContext;
        this.favlist = favlist;
        this.mOnItemClickListener = mOnItemClickListener;
        this.second_pg_height = height;
        this.second_pg_width = width;
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_fav_data, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Layout params are set on every bind, so a recycled holder always takes the current size.
        holder.image.setLayoutParams(new FrameLayout.LayoutParams(Math.round(second_pg_width), Math.round(second_pg_height)));

        HashMap<String,String> hashMap=new HashMap<>();
        hashMap=favlist.get(position);

        String full_name = hashMap.get("image_name");

        // Splits on a literal dot, and the title keeps only the text before the first dot:
        // "beach.trip.jpg" gives "beach", and a name with no dot is shown whole. A map with no
        // "image_name" gives null here and the split throws.
        String[] only_name = full_name.split("\\.");

        if (only_name.length > 1) {
            holder.title.setText(only_name[0]);
        }else {
            holder.title.setText(only_name[0]);
        }

        Log.e("TAG", "IMG path===>"+hashMap.get("path"));

        // Memory and disk caching are both off, so each bind decodes the file again. Both listener
        // callbacks return true, which tells Glide the listener has handled the target, so the
        // broken icon or the bitmap is set by hand there.
        Glide.with(context).asBitmap().load(new File(hashMap.get("path"))).fitCenter().centerCrop().error(R.drawable.ic_action_broken).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                holder.image.setImageResource(R.drawable.ic_action_broken);
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                holder.progressBar.setVisibility(View.GONE);
                holder.image.setImageBitmap(resource);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return true;
            }
        }).into(holder.image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position this row was bound with, not one read at tap time.
                mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return favlist.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    /**
     * Holds the three views found in row_fav_data so binds skip the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ProgressBar progressBar;
        TextView title;
        public MyViewHolder(View view) {
            super(view);

            image=(ImageView)view.findViewById(R.id.galleryImage);
            title=(TextView)view.findViewById(R.id.tv_title);
            progressBar=(ProgressBar)view.findViewById(R.id.progressBar);

        }
    }
}
