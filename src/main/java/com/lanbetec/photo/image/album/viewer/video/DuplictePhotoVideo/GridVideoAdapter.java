/*
 * Binds one duplicate group's videos into grid cells with a Glide thumbnail. A tap plays the file
 * through a content URI and any app the user picks. The checkbox keeps three things in step: the
 * item's mark, the shared video deletion list with its size total, and the group's checkbox. A
 * check that would mark every video is refused, and the box is unticked again. After each accepted
 * change the page is told through updateMarkedVideos.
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

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.lanbetec.photo.image.album.viewer.video.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * The videos of one duplicate group in a grid: a tap on a video plays it, its box marks it for
 * deletion. One video of each group always stays unmarked.
 */
public class GridVideoAdapter extends BaseAdapter {
    private final Context context;
    private final Activity activity;
    private final VideosMarkedListener videosMarkedListener;
    /**
     * The group whose checkbox state is recomputed after each change in this grid.
     */
    private final IndividualGroupVideos group;
    private final List<VideoItem> items;
    /**
     * The group row's checkbox view, ticked by this adapter when all but one video are marked.
     */
    private final CheckBox groupCheckBox;
    private final ImageLoader imageLoader;
    private final DisplayImageOptions options;

    public GridVideoAdapter(Context context, Activity activity, VideosMarkedListener videosMarkedListener,
                             IndividualGroupVideos group, List<VideoItem> items, CheckBox groupCheckBox,
                             ImageLoader imageLoader, DisplayImageOptions options) {
        this.context = context;
        this.activity = activity;
        this.videosMarkedListener = videosMarkedListener;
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
        // A recycled cell brings its old thumbnail and listeners with it, so each one is set again
        // for this item.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_duplicate_item, parent, false);
        VideoItem item = items.get(position);
        ImageView thumb = view.findViewById(R.id.iv_duplicate_thumb);
        CheckBox checkBox = view.findViewById(R.id.cb_duplicate_item);
        // Glide takes the local path and draws a still frame from the video as the thumbnail.
        Glide.with(context).load(item.getVideo()).into(thumb);
        thumb.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Another app cannot open a raw file path, so the file is exposed as a content URI.
            // The authority must match a FileProvider declared under packageName + ".provider",
            // and getUriForFile throws IllegalArgumentException for a path outside that provider's
            // configured roots.
            intent.setDataAndType(FileProvider.getUriForFile(context,
                    context.getPackageName() + ".provider", new File(item.getVideo())), "video/*");
            // Without this flag the chosen player gets no permission to read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser lets the user pick a player each time; a null title leaves the system's
            // default title.
            activity.startActivity(Intent.createChooser(intent, null));
        });
        // Clearing the recycled listener first stops setChecked from changing the mark of the item
        // this cell showed before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isVideoCheckBox());
        checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            // Ends calls where nothing changed, including the one that button.setChecked(false)
            // below makes re-enter.
            if (isChecked == item.isVideoCheckBox()) return;
            // For example, in a group of 4 with 3 marked, the count 3 equals 4 - 1, so marking the
            // last video is refused.
            if (isChecked && markedCount() == items.size() - 1) {
                CommonlyUsed.showToastMsg(context, "Keep at least one video of each set.");
                button.setChecked(false);
                return;
            }
            item.setVideoCheckBox(isChecked);
            if (isChecked) {
                GlobalVarsAndFunctions.file_to_be_deleted_videos.add(item);
                GlobalVarsAndFunctions.addSizeVideos(item.getSizeOfTheFile());
            } else {
                GlobalVarsAndFunctions.file_to_be_deleted_videos.remove(item);
                GlobalVarsAndFunctions.subSizeVideos(item.getSizeOfTheFile());
            }
            // True exactly when all but one video are marked.
            group.setCheckBox(markedCount() == items.size() - 1);
            groupCheckBox.setChecked(group.isCheckBox());
            videosMarkedListener.updateMarkedVideos();
        });
        return view;
    }

    /**
     * A full pass over the group's items on every toggle.
     */
    private int markedCount() {
        int count = 0;
        for (VideoItem item : items) {
            if (item.isVideoCheckBox()) count++;
        }
        return count;
    }
}
