/*
 * Pages through images for a ViewPager, one page per map in al_image, reading each file from its
 * "path" entry. instantiateItem inflates pager_item, loads the file into its gesture image view
 * with Glide, adds the page to the container and returns the page root, which isViewFromObject and
 * destroyItem then treat as a RelativeLayout. getItemPosition returns POSITION_NONE for every
 * page, so each data change makes the pager rebuild all of its pages.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.alexvasilkov.gestures.views.GestureImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class CustomPagerAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<HashMap<String, String>> al_image = new ArrayList<>();

    public CustomPagerAdapter(Context context, ArrayList<HashMap<String, String>> ImageArray) {
        mContext = context;
        al_image = ImageArray;
        Log.e("TAG", "CustomPagerAdapter: al_image size:: " + al_image.size());
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return al_image.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page root returned by instantiateItem must be a RelativeLayout, or this cast throws
        // ClassCastException.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        // Every map needs a "path" entry naming the image file.
        final File file = new File(al_image.get(position).get("path"));
        Log.e("TAG", "instantiateItem: CustomPagerAdapter: al_image size >>> "+al_image.size() );
        // The layout's iv_my_photos view must be a GestureImageView for this cast to succeed.
        ImageView iv_my_photos = (GestureImageView) itemView.findViewById(R.id.iv_my_photos);
        // The page position replaces the layout id, so each page's image view carries its own
        // index as its id.
        iv_my_photos.setId(position);
        Log.e("Diag", "instantiateItem: " + file.getAbsolutePath());
        try {
            // Disk caching is off, so the file is decoded again whenever the image is not in the
            // memory cache; a failed load shows the broken-image icon.
            Glide.with(mContext)
                    .load(file)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .error(R.drawable.ic_action_broken)
                    .into(iv_my_photos);



        } catch (Exception e) {
            e.printStackTrace();
        }
        RelativeLayout relativeLayout = itemView.findViewById(R.id.relative_top_menu);
        // Setting a listener makes the top-menu area clickable, so taps inside it are consumed
        // there even though the handler does nothing.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
         // POSITION_NONE tells ViewPager that no existing page keeps its place, so
         // notifyDataSetChanged destroys and recreates every page.
         return POSITION_NONE;

    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same root view that instantiateItem added.
        container.removeView((RelativeLayout) object);
    }



}
