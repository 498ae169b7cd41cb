/*
 * Shows groups of duplicate photos as RecyclerView rows, each with a set label, a group checkbox
 * and a grid of its photos drawn by GridPhotosAdapter. A click on the group checkbox runs
 * setCheckBox over the group's photos. That call updates the shared deletion list and marked size
 * in GlobalVarsAndFunctions, notifies the images listener, and then the row gets a fresh grid
 * adapter. The ticked state is kept on each IndividualGroupPhotos, so a reused row shows it again
 * when bound.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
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

public class IndividualPhotosAdapter extends RecyclerView.Adapter<IndividualPhotosAdapter.MediaViewHolder> {
    Context context;
    Activity activity;
    ImagesMarkedListener imagesMarkedListener;
    VideosMarkedListener videosMarkedListener;
    AudiosMarkedListener audiosMarkedListener;
    /**
     * Indexed by adapter position; each group's checkbox flag is what a row reads back when it is
     * bound.
     */
    List<IndividualGroupPhotos> photoGroups;
    ImageLoader imageLoader;
    DisplayImageOptions displayImageOptions;

    public IndividualPhotosAdapter(Context context, Activity activity, ImagesMarkedListener imagesMarkedListener, VideosMarkedListener videosMarkedListener, AudiosMarkedListener audiosMarkedListener, List<IndividualGroupPhotos> photoGroups, ImageLoader imageLoader, DisplayImageOptions displayImageOptions) {
        this.context = context;
        this.activity = activity;
        this.imagesMarkedListener = imagesMarkedListener;
        this.videosMarkedListener = videosMarkedListener;
        this.audiosMarkedListener = audiosMarkedListener;
        this.photoGroups = photoGroups;
        this.imageLoader = imageLoader;
        this.displayImageOptions = displayImageOptions;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_media, parent, false));
    }

    // The first item of a group always stays unmarked; the others follow the group checkbox.
    final List<ImageItem> setCheckBox(List<ImageItem> allFiles, boolean isChecked) {
        // Returns a new list of the same ImageItem objects in the same order, each changed in
        // place; an empty group gives an empty list and no listener calls. For example, with A, B
        // and C unmarked and isChecked true, B and C are added to file_to_be_deleted_images, their
        // sizes are added, the listener fires twice, and A stays unmarked.
        List<ImageItem> list = new ArrayList<>();
        for (int i = 0; i < allFiles.size(); i++) {
            ImageItem imageItem = allFiles.get(i);
            if (i != 0) {
                // Only items whose state really changes touch the global list and size, so ticking
                // an already ticked group adds nothing twice.
                if (!isChecked && imageItem.isImageCheckBox()) {
                    // On uncheck, a marked item is removed and its size is subtracted.
                    GlobalVarsAndFunctions.file_to_be_deleted_images.remove(imageItem);
                    GlobalVarsAndFunctions.subSizeImages(imageItem.getSizeOfTheFile());
                    imagesMarkedListener.updateMarkedImages();
                } else if (isChecked && !imageItem.isImageCheckBox()) {
                    GlobalVarsAndFunctions.file_to_be_deleted_images.add(imageItem);
                    GlobalVarsAndFunctions.addSizeImages(imageItem.getSizeOfTheFile());
                    imagesMarkedListener.updateMarkedImages();
                }
                imageItem.setImageCheckBox(isChecked);
                list.add(imageItem);
            } else if (imageItem.isImageCheckBox()) {
                // The kept first item leaves the deletion list here and its size is subtracted.
                GlobalVarsAndFunctions.file_to_be_deleted_images.remove(imageItem);
                GlobalVarsAndFunctions.subSizeImages(imageItem.getSizeOfTheFile());
                imagesMarkedListener.updateMarkedImages();
                imageItem.setImageCheckBox(false);
                list.add(imageItem);
            } else {
                imageItem.setImageCheckBox(false);
                list.add(imageItem);
            }
        }
        Log.e("TAG===>>>>", "setCheckBox: " + list.size());
        return list;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        IndividualGroupPhotos individualGroupPhotos = photoGroups.get(position);
        holder.groupNameText.setText("Set" + "  " + individualGroupPhotos.getGroupTag());

        // The checkbox shows the flag saved on the group, because holders are reused for other
        // positions.
        holder.groupCheckBox.setChecked(individualGroupPhotos.isCheckBox());


        // A new grid adapter is built on every bind and gets the group's own item list and the row
        // checkbox.
        GridPhotosAdapter adapter = new GridPhotosAdapter(context, activity, this.imagesMarkedListener, this.photoGroups.get(position), individualGroupPhotos.getIndividualGrpOfDupes(),holder.groupCheckBox,this.imageLoader,this.displayImageOptions);
        holder.imagesGrid.setAdapter(adapter);

        holder.groupCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // CompoundButton.performClick toggles the state first, which runs this method and
                // installs a click listener holding the new isChecked, and then dispatches the
                // click to that listener. A click therefore applies the state it just produced,
                // while setChecked on its own only replaces the listener and marks nothing.
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndividualGroupPhotos individualGroupPhotos = photoGroups.get(position);
                        // Saving the flag on the group first lets a later bind restore it.
                        individualGroupPhotos.setCheckBox(isChecked);
                        // setCheckBox changes the items and the globals before the new grid
                        // adapter is built, so the grid draws the updated item flags.
                        GridPhotosAdapter adapter2 = new GridPhotosAdapter(context, activity, imagesMarkedListener, photoGroups.get(position), setCheckBox(individualGroupPhotos.getIndividualGrpOfDupes(), isChecked),holder.groupCheckBox,imageLoader,displayImageOptions);
                        holder.imagesGrid.setAdapter(adapter2);
                        adapter2.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.photoGroups.size();
    }

    /**
     * Holder for one group row; being an inner class, it reads the adapter's activity for its
     * theme.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        TextView groupNameText;
        CheckBox groupCheckBox;
        MyGridView imagesGrid;
        LinearLayout setLayout;


        public MediaViewHolder(View itemView) {
            super(itemView);
            groupNameText = (TextView) itemView.findViewById(R.id.tv_grp_name);
            groupCheckBox = (CheckBox) itemView.findViewById(R.id.cb_grp_checkbox);
            imagesGrid = (MyGridView) itemView.findViewById(R.id.gv_images);
            setLayout = (LinearLayout) itemView.findViewById(R.id.ll_setlayout);
            // With the dark_theme preference on, the row header is black; otherwise it takes the
            // app primary color from Share.
            if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("dark_theme", false)){
                setLayout.setBackgroundColor(activity.getResources().getColor(R.color.black));
            }else {
                setLayout.setBackgroundColor(Share.getAppPrimaryColor(activity));
            }


        }
    }
}
