/*
 * Supplies a Gallery with one cell per effect name from ImageBlurUtils, each a 70dp preview above
 * the name. Previews arrive later through setBlurPreviewImage; until a position has one, its cell
 * shows the full image. setSelectedItem moves the white frame and redraws the strip.
 */
package com.lanbetec.photo.image.album.viewer.video.glsurface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of effects under the effect screen's image: one cell per ImageBlurUtils effect with
 * its preview (the plain image until the renderer has made the previews) and its name; the
 * selected cell is framed.
 */
public class GalleryImageAdapter extends BaseAdapter {
    private final Context context;
    private final Bitmap image;
    /**
     * Fixed at construction; index i here is also effect position i and preview i.
     */
    private final List<String> names = ImageBlurUtils.getEffectName();
    /**
     * Empty until the renderer posts its previews, so every cell starts on the fallback image.
     */
    private List<Bitmap> previews = new ArrayList<>();
    private int selected = 0;

    public GalleryImageAdapter(Context context, Bitmap image) {
        this.context = context;
        this.image = image;
    }

    public void setBlurPreviewImage(List<Bitmap> previews) {
        // Does not redraw; the caller follows with notifyDataSetChanged.
        this.previews = previews;
    }

    public void setSelectedItem(int position) {
        selected = position;
        // Redraw so both the old and the new selected cell change colour.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Density turns dp into pixels, e.g. 2.75 gives 8px padding, a 209px cell and a 192px
        // preview.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        int pad = (int) (3 * density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setBackgroundColor(position == selected ? Color.WHITE : Color.TRANSPARENT);
        cell.setLayoutParams(new Gallery.LayoutParams((int) (76 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A position past the end of the preview list falls back to the unfiltered image.
        preview.setImageBitmap(position < previews.size() ? previews.get(position) : image);
        cell.addView(preview, new LinearLayout.LayoutParams((int) (70 * density), (int) (70 * density)));
        TextView name = new TextView(context);
        name.setText(names.get(position));
        name.setTextColor(position == selected ? Color.BLACK : Color.GRAY);
        name.setGravity(Gravity.CENTER);
        cell.addView(name);
        return cell;
    }
}
