/*
 * Binds one duplicate group's photos into grid cells. A cell's checkbox keeps three things in
 * step: the item's mark, the shared deletion list with its size total, and the group's checkbox.
 * The rule that at least one file stays unmarked is enforced when a box is checked: the adapter
 * refuses the check and unticks the box again. After every accepted change the page is told
 * through updateMarkedImages.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The photos of one duplicate group in a grid: a tap on a photo previews it, its box marks it for
 * deletion. One photo of each group always stays unmarked.
 */
public class GridPhotosAdapter extends BaseAdapter {
    private final Context context;
    private final Activity activity;
    private final ImagesMarkedListener imagesMarkedListener;
    /**
     * The group whose checkbox state is recomputed after each change in this grid.
     */
    private final IndividualGroupPhotos group;
    private final List<ImageItem> items;
    /**
     * The group row's checkbox view, ticked by this adapter when all but one photo are marked.
     */
    private final CheckBox groupCheckBox;
    private final ImageLoader imageLoader;
    private final DisplayImageOptions options;

    public GridPhotosAdapter(Context context, Activity activity, ImagesMarkedListener imagesMarkedListener,
                             IndividualGroupPhotos group, List<ImageItem> items, CheckBox groupCheckBox,
                             ImageLoader imageLoader, DisplayImageOptions options) {
        this.context = context;
        this.activity = activity;
        this.imagesMarkedListener = imagesMarkedListener;
        this.group = group;
        this.items = items;
        this.groupCheckBox = groupCheckBox;
        this.imageLoader = imageLoader;
        this.options = options;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells keep their old thumbnail and listeners, so everything below is bound
        // again for the current item.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_duplicate_item, parent, false);
        ImageItem item = items.get(position);
        ImageView thumb = view.findViewById(R.id.iv_duplicate_thumb);
        CheckBox checkBox = view.findViewById(R.id.cb_duplicate_item);
        imageLoader.displayImage("file://" + item.getImage(), thumb, options);
        thumb.setOnClickListener(v -> {
            Intent intent = new Intent(activity, PreviewPhotosActivity.class);
            // ImageItem is Serializable, which lets it travel in the intent extra.
            intent.putExtra("imageItem", item);
            activity.startActivity(intent);
        });
        // The recycled box still carries the listener of the item it showed last. Clearing it
        // first stops setChecked from marking or unmarking that other item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isImageCheckBox());
        checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            // Returns when nothing changed. This also ends the call that button.setChecked(false)
            // below makes re-enter, because the item is still unmarked at that point.
            if (item.isImageCheckBox() == isChecked) return;
            // For example, in a group of 3 with 2 already marked, markedCount is 2, which equals 3
            // - 1. A third mark would leave nothing, so it is refused.
            if (isChecked && markedCount() == items.size() - 1) {
                CommonlyUsed.showToastMsg(context, "Keep at least one photo of each set.");
                button.setChecked(false);
                return;
            }
            item.setImageCheckBox(isChecked);
            if (isChecked) {
                GlobalVarsAndFunctions.file_to_be_deleted_images.add(item);
                GlobalVarsAndFunctions.addSizeImages(item.getSizeOfTheFile());
            } else {
                GlobalVarsAndFunctions.file_to_be_deleted_images.remove(item);
                GlobalVarsAndFunctions.subSizeImages(item.getSizeOfTheFile());
            }
            // True exactly when all but one photo are marked. In a group of 2, a single mark makes
            // it true.
            group.setCheckBox(markedCount() == items.size() - 1);
            groupCheckBox.setChecked(group.isCheckBox());
            imagesMarkedListener.updateMarkedImages();
        });
        return view;
    }

    /**
     * Walks the whole group on each call, so every toggle costs one pass over the items.
     */
    private int markedCount() {
        int count = 0;
        for (ImageItem item : items) {
            if (item.isImageCheckBox()) count++;
        }
        return count;
    }
}
