/*
 * Shows groups of duplicate videos as RecyclerView rows, each with a set label, a group checkbox
 * and a grid of its videos drawn by GridVideoAdapter. A click on the group checkbox runs
 * setCheckBox over the group's videos. That call adds to or removes from
 * GlobalVarsAndFunctions.file_to_be_deleted_videos, adjusts the marked video size and calls the
 * videos listener, and then the row gets a fresh grid adapter. The ticked state is stored on each
 * IndividualGroupVideos, so a reused row shows it again when bound.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class IndividualVideosAdapter extends RecyclerView.Adapter<IndividualVideosAdapter.MediaViewHolder> {
    Context context;
    Activity activity;
    VideosMarkedListener videosMarkedListener;
    ImagesMarkedListener imagesMarkedListener;
    AudiosMarkedListener audiosMarkedListener;
    /**
     * Indexed by adapter position; the constructor reads its size, so it must not be null.
     */
    List<IndividualGroupVideos> videoGroups;
    ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;

    public IndividualVideosAdapter(Context context, Activity activity, VideosMarkedListener videosMarkedListener, ImagesMarkedListener imagesMarkedListener, AudiosMarkedListener audiosMarkedListener, List<IndividualGroupVideos> videoGroups, ImageLoader imageLoader, DisplayImageOptions displayImageOptions) {
        this.context = context;
        this.activity = activity;
        this.videosMarkedListener = videosMarkedListener;
        this.imagesMarkedListener = imagesMarkedListener;
        this.audiosMarkedListener = audiosMarkedListener;
        this.videoGroups = videoGroups;
        this.imageLoader = imageLoader;
        this.displayImageOptions = displayImageOptions;
        Log.e("Size", "IndividualVideosAdapter: " + this.videoGroups.size());
    }


    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media, parent, false);
        MediaViewHolder mediaViewHolder = new MediaViewHolder(inflate);
        return mediaViewHolder;
    }

    // The first item of a group always stays unmarked; the others follow the group checkbox.
    final List<VideoItem> setCheckBox(List<VideoItem> allFiles, boolean isChecked) {
        // Returns a new list of the same VideoItem objects in order, each changed in place; an
        // empty group gives an empty list and no calls. For example, unticking a group of A, B and
        // C where only C is marked leaves A alone, removes C and subtracts its size, and calls
        // updateMarkedVideos once for B and once for C.
        List<VideoItem> list = new ArrayList<>();
        for (int i = 0; i < allFiles.size(); i++) {
            VideoItem videoItem = allFiles.get(i);
            if (i != 0) {
                // On uncheck the listener is called for every item after the first, marked or not,
                // while the list and the size change only for marked items; the photo adapter
                // calls it only for marked ones.
                if (!isChecked) {
                    // On uncheck, a marked item is removed and its size is subtracted.
                    if (videoItem.isVideoCheckBox()) {
                        GlobalVarsAndFunctions.file_to_be_deleted_videos.remove(videoItem);
                        GlobalVarsAndFunctions.subSizeVideos(videoItem.getSizeOfTheFile());
                    }
                    videosMarkedListener.updateMarkedVideos();
                } else if (!videoItem.isVideoCheckBox()) {
                    GlobalVarsAndFunctions.file_to_be_deleted_videos.add(videoItem);
                    GlobalVarsAndFunctions.addSizeVideos(videoItem.getSizeOfTheFile());
                    videosMarkedListener.updateMarkedVideos();
                }
                videoItem.setVideoCheckBox(isChecked);
                list.add(videoItem);
            } else if (videoItem.isVideoCheckBox()) {
                // The kept first item leaves the deletion list here and its size is subtracted.
                GlobalVarsAndFunctions.file_to_be_deleted_videos.remove(videoItem);
                GlobalVarsAndFunctions.subSizeVideos(videoItem.getSizeOfTheFile());
                videosMarkedListener.updateMarkedVideos();
                // The flag is cleared after the removal, so the first item ends unmarked whatever
                // its earlier state.
                videoItem.setVideoCheckBox(false);
                list.add(videoItem);
            } else {
                videoItem.setVideoCheckBox(false);
                list.add(videoItem);
            }
        }
        Log.e("TAG===>>>>", "setCheckBox: ==------->>>> " + list.size());
        return list;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int
            position) {
        Log.e("Size", "onBindViewHolder: " + videoGroups.get(position).getGroupTag());
        IndividualGroupVideos individualGroupVideos = videoGroups.get(position);
        holder.groupNameText.setText("Set " + individualGroupVideos.getGroupTag());
        // The checkbox shows the flag saved on the group, because holders are reused for other
        // positions.
        holder.groupCheckBox.setChecked(individualGroupVideos.isCheckBox());
        // A new grid adapter gets the group's item list and the row checkbox on every bind.
        GridVideoAdapter adapter = new GridVideoAdapter(context, activity, this.videosMarkedListener, this.videoGroups.get(position), individualGroupVideos.getIndividualGrpOfDupes(), holder.groupCheckBox, this.imageLoader, this.displayImageOptions);
        holder.imagesGrid.setAdapter(adapter);

        holder.groupCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // CompoundButton.performClick toggles the state before it dispatches the click, so
                // this listener is installed with the new isChecked just before onClick runs. A
                // click therefore marks or unmarks for the state it produced, while setChecked on
                // its own only swaps the listener.
                buttonView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        IndividualGroupVideos individualGroupVideos = videoGroups.get(position);
                        // Storing the flag on the group before the items are updated lets the next
                        // bind restore the same state.
                        individualGroupVideos.setCheckBox(isChecked);
                        // setCheckBox runs first, so the globals and item flags are already
                        // updated when the new grid adapter draws.
                        GridVideoAdapter adapter2 = new GridVideoAdapter(context, activity, videosMarkedListener, videoGroups.get(position), setCheckBox(individualGroupVideos.getIndividualGrpOfDupes(), isChecked), holder.groupCheckBox, imageLoader, displayImageOptions);
                        holder.imagesGrid.setAdapter(adapter2);
                        adapter2.notifyDataSetChanged();
                    }
                });
            }
        });


    }

    @Override
    public int getItemCount() {
        return this.videoGroups.size();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        TextView groupNameText;
        CheckBox groupCheckBox;
        MyGridView imagesGrid;
        LinearLayout setLayout;

        public MediaViewHolder(View itemView) {
            super(itemView);
            this.groupNameText = (TextView) itemView.findViewById(R.id.tv_grp_name);
            this.groupCheckBox = (CheckBox) itemView.findViewById(R.id.cb_grp_checkbox);
            this.setLayout = (LinearLayout) itemView.findViewById(R.id.ll_setlayout);
            this.imagesGrid = (MyGridView) itemView.findViewById(R.id.gv_images);
            // The color is read through the outer adapter's context, which this inner holder can
            // reach.
            int appThemWisePrimoryColor = Share.getAPPThemWisePrimoryColor(IndividualVideosAdapter.this.context);
            this.setLayout.setBackgroundColor(appThemWisePrimoryColor);
        }
    }
}
