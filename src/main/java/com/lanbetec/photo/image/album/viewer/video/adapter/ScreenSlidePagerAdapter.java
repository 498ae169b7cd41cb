/*
 * Backs a two-page ViewPager: page 0 inflates pager1 for the photo grid and page 1 inflates pager2
 * for the video grid. Each time a page is built, its GridView and "not found" TextView are stored
 * in public static fields, so other code reaches the views of the page created most recently
 * through the class rather than through an instance. Building a page also records the screen width
 * in Share.iDisplayWidth. openDialog separately shows a non-cancelable progress dialog on a
 * transparent window.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.share.Share;

public class ScreenSlidePagerAdapter extends PagerAdapter {
    public static final String TAG = "TAG";
    /**
     * These statics are overwritten whenever the matching page is instantiated again, so they
     * always point to the latest copy of that page.
     */
    public static TextView tv_photos_not_available;
    public static TextView tv_video_not_available;
    public static GridView galleryPhotoView;
    public static GridView galleryVideoView;
    private Context context;
    private Dialog mDialog;

    public ScreenSlidePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Wires page 0 the same way case 1 wires page 1, tinting the empty-state text with the app's
     * primary text color.
     */
    private void pager1(View inflate) {
        galleryPhotoView = inflate.findViewById(R.id.galleryPhotoView);
        tv_photos_not_available = inflate.findViewById(R.id.tv_photo_not_found);
        tv_photos_not_available.setTextColor(Share.getAppPrimaryTextColor(context));


    }

    @Override
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) obj);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the ViewPager drops and
        // recreates both pages, which refreshes the static view fields.
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Log.e(TAG, "instantiateItem: SreenSlidePagerAdapter position: " + i);

        // Refreshed on every page build, so it follows the current display width.
        Share.iDisplayWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        View view = null;
        switch (i) {
            case 0:
                view = LayoutInflater.from(this.context).inflate(R.layout.pager1, viewGroup, false);
                pager1(view);
                Log.e(TAG, "instantiateItem: SreenSlidePagerAdapter 0 ");
                break;

            case 1:
                view = LayoutInflater.from(this.context).inflate(R.layout.pager2, viewGroup, false);
                 galleryVideoView =  view.findViewById(R.id.galleryVideoView);
                 tv_video_not_available =  view.findViewById(R.id.tv_video_not_found);
                tv_video_not_available.setTextColor(Share.getAppPrimaryTextColor(context));
                Log.e(TAG, "instantiateItem: SreenSlidePagerAdapter 1 ");
                break;

        }
        // view stays null only for an index other than 0 or 1, which getCount of 2 does not
        // produce.
        if (view != null) {
            view.setTag(String.valueOf(i));
            viewGroup.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Pages are matched by identity with the View that instantiateItem returned.
        return view == obj;
    }

    /**
     * Each call builds a new Dialog and replaces the mDialog reference; a failure while creating
     * or showing it is only printed.
     */
    public void openDialog() {
        try {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.setContentView(R.layout.dialog_progress);
            // Neither the back key nor a touch outside the window closes it.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
