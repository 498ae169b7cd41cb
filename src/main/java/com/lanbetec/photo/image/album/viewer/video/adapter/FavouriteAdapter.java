/*
 * Shows favourite images in a RecyclerView from maps carrying "image_name" and "path". Every row's
 * image view is resized to the width and height given at construction. Its title is the image name
 * up to the first dot, and the image is loaded from the file with Picasso. A tap is passed to
 * OnItemClickListener as (view, position).
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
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

import com.lanbetec.photo.image.album.viewer.video.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.MyViewHolder>
{
    private Context context;
    private ArrayList<HashMap<String, String>> favlist = new ArrayList<HashMap<String, String>>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Pixel size applied to every row's image view; 100 by 100 is replaced by the constructor
     * arguments.
     */
    private float second_pg_width = 100, second_pg_height = 100;

    public FavouriteAdapter(Context c, ArrayList<HashMap<String, String>> data, float second_pg_width, float second_pg_height, OnItemClickListener onItemClickListener)
    {
        context = c;
        favlist = data;
        mOnItemClickListener = onItemClickListener;
        this.second_pg_height = second_pg_height;
        this.second_pg_width = second_pg_width;
    }

    @Override
    public int getItemCount()
    {
        return favlist.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
    {
        // Sizes are rounded to whole pixels, so a width of 120.6 becomes 121.
        FrameLayout.LayoutParams param_fl = new FrameLayout.LayoutParams(Math.round(second_pg_width), Math.round(second_pg_height));
        holder.image.setLayoutParams(param_fl);

        HashMap<String, String> fileMap = new HashMap<String, String>();
        fileMap = favlist.get(position);
        // split takes a regex, so the dot is escaped; only the first piece is kept, so
        // "IMG_01.jpg" gives "IMG_01" and "a.b.png" gives "a".
        String[] title2 = fileMap.get("image_name").split("\\.");
        holder.titleText.setText(title2[0]);

        Log.e("TAG", "IMG path===>" + fileMap.get("path"));
        // Picasso loads the file asynchronously straight into the image view.
        Picasso.with(context).load(new File(fileMap.get("path"))).into(holder.image);


        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the bind-time position; the listener is called without a null check.
                mOnItemClickListener.onItemClick(v, position);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_fav_data, viewGroup, false);
        MyViewHolder rcv = new MyViewHolder(v);
        return rcv;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView titleText;
        ImageView image;

        public MyViewHolder(View view)
        {
            super(view);
            image = view.findViewById(R.id.galleryImage);
            titleText = view.findViewById(R.id.tv_title);
            ProgressBar progressBar = view.findViewById(R.id.progressBar);

        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(View v, int position);
    }
}
