/*
 * Pages through full-size images, one GestureImageView per page, built from maps whose "path"
 * entry names an image file. The RecyclePagerAdapter base recycles the holders. onCreateViewHolder
 * links each view's gesture controller to the ViewPager, and onBindViewHolder loads the file with
 * Picasso over a placeholder.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class PagerAdapter extends RecyclePagerAdapter<PagerAdapter.ViewHolder> {

    private ArrayList<File> al_image;
    Context context;
    ViewPager viewPager;
    ArrayList<HashMap<String, String>> items = new ArrayList<>();

    public PagerAdapter(Context c, ViewPager viewPager, ArrayList<HashMap<String, String>> items) {
        this.context = c;
        this.viewPager = viewPager;
        this.items = items;
    }

    /**
     * Lets callers that hold only a base ViewHolder reach the image view; passing any other holder
     * type throws ClassCastException.
     */
    public static GestureImageView getImageView(RecyclePagerAdapter.ViewHolder viewHolder) {
        return ((PagerAdapter.ViewHolder) viewHolder).imageView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PagerAdapter.ViewHolder holder, int position) {
        // No error drawable is set and both callbacks are empty, so a failed load gets no extra
        // handling.
        Picasso.with(this.context)
                .load(new File(items.get(position).get("path")))
                .placeholder(R.drawable.dummy_header_bg)
                .into((holder).imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }

                });

    }

    @Override
    public PagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup container) {
        PagerAdapter.ViewHolder viewHolder = new PagerAdapter.ViewHolder(container);
        // Lets drags at the image edges pass to the ViewPager, so zoomed images can pan and still
        // turn the page.
        viewHolder.imageView.getController().enableScrollInViewPager(this.viewPager);
        return viewHolder;
    }

    static class ViewHolder extends RecyclePagerAdapter.ViewHolder {
        /**
         * Field initializers run after the super call, so itemView is already the GestureImageView
         * made in the constructor.
         */
        final GestureImageView imageView = (GestureImageView) itemView;

        ViewHolder(ViewGroup parent) {
            super(new GestureImageView(parent.getContext()));
        }
    }
}
