/*
 * Shows one row per entry of folderList, each row holding that entry's date and up to three
 * thumbnails taken from the first three paths of its getRestoreModles list, loaded with Glide.
 * Tapping the row's click layout or its title copies that entry's date and full item list into the
 * static fields Share.folderDate and Share.restoreModlesseall, then starts showAllActivity, so
 * this shared state is filled before the activity starts. The constructor also publishes the given
 * width and height to Share. Each holder picks white or the app primary color from the
 * "dark_theme" preference at the moment it is created.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.showAllActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.test;
import com.lanbetec.photo.image.album.viewer.video.custom.OnSingleClickListener;
import com.lanbetec.photo.image.album.viewer.video.model.restoreModle;
import com.lanbetec.photo.image.album.viewer.video.share.Share;

import java.util.ArrayList;

public class RestoreAdapterFinal extends RecyclerView.Adapter<RestoreAdapterFinal.ViewHolder> {
    /**
     * Each entry becomes one row; binding reads getRestoreModles().get(0), so an entry with an
     * empty list throws inside the try block and its row is left partly bound.
     */
    ArrayList<test> folderList;
    Context context;
    /**
     * These defaults of 100 are always replaced by the constructor arguments.
     */
    private float home_pg_width = 100.0f;
    private float home_pg_height = 100.0f;

    public RestoreAdapterFinal(Context context, ArrayList<test> folderList, float home_pg_width, float home_pg_height) {
        this.folderList = folderList;
        this.context = context;
        this.home_pg_width = home_pg_width;
        this.home_pg_height = home_pg_height;
        // The Share fields are static, so the adapter constructed most recently sets the values
        // for the whole process.
        Share.home_pg_width = home_pg_width;
        Share.home_pg_height = home_pg_height;
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Holders are not reused for other positions, so a pic2 or pic3 set INVISIBLE for a short
        // group never carries over to a row with more items; this method never sets them back to
        // VISIBLE.
        holder.setIsRecyclable(false);
        Log.e("JJ", "onBindViewHolder: " + folderList.get(position).getRestoreModles().size());
        // Any exception is printed and the remaining steps are skipped; because the click
        // listeners are set first, they stay attached even if a thumbnail step fails.
        try {

            // The listener uses the position captured at bind time, which is why position is
            // final.
            holder.clickLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Log.e("TXT1", "onClick: Click");
                    // The list is cleared before addAll so that it holds only this group's items
                    // and none left from an earlier tap.
                    Share.restoreModlesseall.clear();
                    Share.folderDate = folderList.get(position).getDate();
                    Share.restoreModlesseall.addAll(folderList.get(position).getRestoreModles());
                    Intent intent = new Intent(context, showAllActivity.class);
                    context.startActivity(intent);
                }
            });


            // Same action as the click layout, so a tap on the title also opens the group.
            holder.txtTitle.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Log.e("TXT1", "onClick: Click");
                    Share.restoreModlesseall.clear();
                    Share.folderDate = folderList.get(position).getDate();
                    Share.restoreModlesseall.addAll(folderList.get(position).getRestoreModles());
                    Intent intent = new Intent(context, showAllActivity.class);
                    context.startActivity(intent);
                }
            });


            // The first item's path goes to pic1; the element is cast to restoreModle to reach
            // getPath. Both listener methods return true, which tells Glide that the listener has
            // set the ImageView itself, so each method calls setImageBitmap or the broken-image
            // resource directly.
            Glide.with(context).load(((restoreModle) folderList.get(position).getRestoreModles().get(0)).getPath()).asBitmap().fitCenter().centerCrop().error(R.drawable.ic_action_broken).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                    holder.pic1.setImageResource(R.drawable.ic_action_broken);
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String s, Target<Bitmap> target, boolean b, boolean b1) {
                    holder.pic1.setImageBitmap(resource);
                    return true;
                }
            }).into(holder.pic1);
            // Example: with 2 items, pic2 loads item 1, the next check fails, and pic3 is hidden.
            if (folderList.get(position).getRestoreModles().size() > 1) {
                Glide.with(context).load(((restoreModle) folderList.get(position).getRestoreModles().get(1)).getPath()).asBitmap().fitCenter().centerCrop().error(R.drawable.ic_action_broken).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                        holder.pic2.setImageResource(R.drawable.ic_action_broken);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String s, Target<Bitmap> target, boolean b, boolean b1) {
                        holder.pic2.setImageBitmap(resource);
                        return true;
                    }
                }).into(holder.pic2);
            } else {
                // INVISIBLE rather than GONE keeps the slot's space, so every row keeps the same
                // layout width.
                holder.pic2.setVisibility(View.INVISIBLE);
            }
            // A third thumbnail is loaded only when the group has at least three items; otherwise
            // pic3 is hidden.
            if (folderList.get(position).getRestoreModles().size() > 2) {
                Glide.with(context).load(((restoreModle) folderList.get(position).getRestoreModles().get(2)).getPath()).asBitmap().fitCenter().centerCrop().error(R.drawable.ic_action_broken).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                        holder.pic3.setImageResource(R.drawable.ic_action_broken);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String s, Target<Bitmap> target, boolean b, boolean b1) {
                        holder.pic3.setImageBitmap(resource);
                        return true;
                    }
                }).into(holder.pic3);
            } else {
                holder.pic3.setVisibility(View.INVISIBLE);
            }
            // The date is set last, so a failure in any earlier step leaves the date text unset.
            holder.dateText.setText(folderList.get(position).getDate());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the inflated layout take its params from the parent without being
        // attached; RecyclerView attaches it later.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_image, parent, false));
    }

    /**
     * Inner, not static, so the constructor can read the adapter's context for preferences and
     * colors.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pic1, pic2, pic3, imgOne;
        TextView dateText, txtTitle;
        LinearLayout clickLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            pic1 = itemView.findViewById(R.id.ivPic);
            clickLayout = itemView.findViewById(R.id.ll_click);
            pic2 = itemView.findViewById(R.id.ivPic2);
            pic3 = itemView.findViewById(R.id.ivPic3);
            dateText = itemView.findViewById(R.id.dateItem);
            txtTitle = itemView.findViewById(R.id.txt1);
            imgOne = itemView.findViewById(R.id.img_one);
            Log.e("KKKKKKK", "getActivityTheme: " + (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false)));
            // The theme is read only when a holder is created, so changing the preference affects
            // only holders built afterwards. SRC_IN tints the icon while keeping its shape.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false)) {
                dateText.setTextColor(context.getResources().getColor(R.color.white));
                txtTitle.setTextColor(context.getResources().getColor(R.color.white));
                imgOne.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            }else{
                imgOne.setColorFilter(Share.getAppPrimaryColor(context), PorterDuff.Mode.SRC_IN);
                dateText.setTextColor(Share.getAppPrimaryColor(context));
                txtTitle.setTextColor(Share.getAppPrimaryColor(context));
            }
        }
    }
}
