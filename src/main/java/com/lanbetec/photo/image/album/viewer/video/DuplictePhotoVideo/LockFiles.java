/*
 * Runs on a background thread and takes the given images or videos out of their duplicate groups,
 * then rebuilds the on-screen duplicate list. In doInBackground each item is matched by its group
 * tag and position and removed from its group, and that group's checkbox is cleared. In
 * onPostExecute the shared grouped lists are sorted by the saved sort preference and filtered by
 * the chosen extensions. The deletion queue and its size total are then rebuilt, and a new adapter
 * is put on the fragment's recycler view. When both item lists are non-null, only the images are
 * handled.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LockFiles extends AsyncTask<Void, Void, Void> {

    /**
     * Items to take out of their groups; either list may be null, and a non-null image list takes
     * priority over the video list.
     */
    ArrayList<ImageItem> imageItems=new ArrayList<>();
    ArrayList<VideoItem> videoItems=new ArrayList<>();
    private Context lockFilesContext;
    private Activity lockFilesActivity;
    String progressMessage;

    /**
     * Indexed by group tag minus one, so a tag of 1 refers to the first group.
     */
    List<IndividualGroupPhotos>imageGroups=new ArrayList<>();
    List<IndividualGroupVideos>videoGroups=new ArrayList<>();

    /**
     * Counted once in the constructor, with a null list counting as zero.
     */
    private int audioItemSize = 0;
    private int videoItemSize = 0;
    private int imageItemSize = 0;
    /**
     * Created and shown in onPreExecute and dismissed in onPostExecute, so the task must be
     * started through execute for the dialog to exist when the task finishes.
     */
    private ProgressDialog lockDialog;
    ImagesMarkedListener imagesListener;
    VideosMarkedListener videosListener;
    AudiosMarkedListener audiosListener;

    private TextView marked;
    private TextView duplicatesFound;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public LockFiles(Context lockFilesContext,Activity lockFilesActivity,ImagesMarkedListener imagesListener,VideosMarkedListener videosListener,AudiosMarkedListener audiosListener,String progressMessage,
                     ArrayList<ImageItem> imageItems,ArrayList<VideoItem> videoItems,ArrayList<AudioItem> audioItems,
                     List<IndividualGroupPhotos>imageGroups,List<IndividualGroupVideos>videoGroups,List<String>deSelectedGroups){
        this.lockFilesContext=lockFilesContext;
        this.lockFilesActivity=lockFilesActivity;
        this.progressMessage=progressMessage;

        this.imageItems=imageItems;
        this.videoItems=videoItems;

        this.imageGroups=imageGroups;
        this.videoGroups=videoGroups;

        if(audioItems != null){
            audioItemSize = audioItems.size();
        }
        if(videoItems != null){
            videoItemSize = videoItems.size();
        }
        if(imageItems != null){
            imageItemSize = imageItems.size();
        }

        // Handed to each new adapter built in onPostExecute so thumbnails load with the shared
        // settings.
        imageLoader=GlobalVarsAndFunctions.getImageLoadingInstance();
        options=GlobalVarsAndFunctions.getOptions();

        //for updating marked text
        this.imagesListener=imagesListener;
        this.videosListener=videosListener;
        this.audiosListener=audiosListener;
    }

    /**
     * For each item, its group tag picks the group at index tag minus one, and any member whose
     * position equals the item's position is removed. For example, tag 2 and position 5 edit
     * imageGroups.get(1) and drop its member at position 5. A tag of 0, or one above the group
     * count, makes get throw IndexOutOfBoundsException.
     */
    private void lockImagesByPosition(ArrayList<ImageItem> imageItems,List<IndividualGroupPhotos>imageGroups){
        int imageGrpTag=0;
        int listPos=0;

        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem individualImage = imageItems.get(i);
            imageGrpTag=individualImage.getImageItemGrpTag();
            listPos=individualImage.getPosition();

            IndividualGroupPhotos individualGrpOfImgs = imageGroups.get(imageGrpTag-1);
            List<ImageItem> lockImageGrp=individualGrpOfImgs.getIndividualGrpOfDupes();

            for(int j=0;j<lockImageGrp.size();j++){
                ImageItem listImage=lockImageGrp.get(j);
                if(listImage.getPosition()==listPos) {
                    lockImageGrp.remove(listImage);
                }
            }
            // The edited list is written back, and the group-level checkbox is cleared so the
            // group is no longer marked as a whole.
            individualGrpOfImgs.setIndividualGrpOfDupes(lockImageGrp);
            individualGrpOfImgs.setCheckBox(false);
        }
    }

    /**
     * Same removal as for images, using the video group tag and position to find and edit the
     * group at tag minus one.
     */
    private void lockVideosByPosition(ArrayList<VideoItem> videoItems,List<IndividualGroupVideos>videoGroups){
        int videoGrpTag=0;
        int listPos=0;

        for (int i = 0; i < videoItems.size(); i++) {
            VideoItem individualVideo = videoItems.get(i);
            videoGrpTag=individualVideo.getVideoItemGrpTag();
            listPos=individualVideo.getPosition();

            IndividualGroupVideos individualGrpOfVdo = videoGroups.get(videoGrpTag-1);
            List<VideoItem> lockVideoGrp=individualGrpOfVdo.getIndividualGrpOfDupes();

            for(int j=0;j<lockVideoGrp.size();j++){
                VideoItem listVideo=lockVideoGrp.get(j);
                if(listVideo.getPosition()==listPos) {
                    lockVideoGrp.remove(listVideo);
                }
            }
            individualGrpOfVdo.setIndividualGrpOfDupes(lockVideoGrp);
            individualGrpOfVdo.setCheckBox(false);
        }
    }

    /**
     * Walks the current image groups, keeps each group's first item unchecked, and gives every
     * later item the group's checkbox state. Checked items are collected into the shared deletion
     * queue.
     */
    private List<IndividualGroupPhotos> setCheckBoxForImages(boolean checkBox,ImagesMarkedListener listener){
        List<IndividualGroupPhotos> duplicateGroupList_photos=new ArrayList<>();
        // Cleared first so the queue and byte total reflect only this pass and never count an item
        // twice.
        GlobalVarsAndFunctions.file_to_be_deleted_images.clear();
        GlobalVarsAndFunctions.size_Of_File_images=0;

        if(DuplicateImageFragment.groupOfDupes !=null) {
            for (int i = 0; i < DuplicateImageFragment.groupOfDupes.size(); i++) {
                IndividualGroupPhotos individualGrpOfImgs = DuplicateImageFragment.groupOfDupes.get(i);
                individualGrpOfImgs.setCheckBox(individualGrpOfImgs.isCheckBox());
                List<ImageItem> individualGrpList_photos = new ArrayList<>();


                for (int j = 0; j < individualGrpOfImgs.getIndividualGrpOfDupes().size(); j++) {
                    ImageItem individualImage = individualGrpOfImgs.getIndividualGrpOfDupes().get(j);

                    //for sending photos to be deleted beginning from 1st position onwards
                    if (j == 0) {
                        individualImage.setImageCheckBox(false);
                        individualGrpList_photos.add(individualImage);
                    } else {
                        // For example, a checked group of three queues its second and third items
                        // and adds both sizes to the total. An unchecked group queues nothing, but
                        // the listener still refreshes its marked count.
                        if (individualGrpOfImgs.isCheckBox()) {
                            GlobalVarsAndFunctions.file_to_be_deleted_images.add(individualImage);
                            GlobalVarsAndFunctions.addSizeImages(individualImage.getSizeOfTheFile());
                            listener.updateMarkedImages();
                        } else {
                            listener.updateMarkedImages();
                        }
                        individualImage.setImageCheckBox(individualGrpOfImgs.isCheckBox());
                        individualGrpList_photos.add(individualImage);
                    }


                }
                individualGrpOfImgs.setIndividualGrpOfDupes(individualGrpList_photos);
                duplicateGroupList_photos.add(individualGrpOfImgs);

            }
        }
        return duplicateGroupList_photos;
    }

    /**
     * Differs from the image version: each item keeps its own checkbox state, and the group
     * checkbox is not applied to its members.
     */
    private List<IndividualGroupVideos> setCheckBoxForVideo(boolean checkBox,VideosMarkedListener listener){
        List<IndividualGroupVideos> duplicateGroupList_videos=new ArrayList<>();
        GlobalVarsAndFunctions.file_to_be_deleted_videos.clear();
        GlobalVarsAndFunctions.size_Of_File_videos=0;


        if(DuplicateVideosFragment.groupOfDupes!=null) {
            for (int i = 0; i < DuplicateVideosFragment.groupOfDupes.size(); i++) {
                IndividualGroupVideos individualGrpOfVideo = DuplicateVideosFragment.groupOfDupes.get(i);
                individualGrpOfVideo.setCheckBox(individualGrpOfVideo.isCheckBox());
                List<VideoItem> individualGrpList_videos = new ArrayList<>();


                for (int j = 0; j < individualGrpOfVideo.getIndividualGrpOfDupes().size(); j++) {
                    VideoItem individualVideo = individualGrpOfVideo.getIndividualGrpOfDupes().get(j);

                    //for sending videos to be deleted beginning from 1st position onwards
                    if (j == 0) {
                        individualVideo.setVideoCheckBox(individualVideo.isVideoCheckBox());
                        individualGrpList_videos.add(individualVideo);
                    } else {
                        // Only later items that are already checked are queued and have their size
                        // added.
                        if (individualVideo.isVideoCheckBox()) {
                            GlobalVarsAndFunctions.file_to_be_deleted_videos.add(individualVideo);
                            GlobalVarsAndFunctions.addSizeVideos(individualVideo.getSizeOfTheFile());
                            listener.updateMarkedVideos();
                        } else {
                            listener.updateMarkedVideos();
                        }
                        individualVideo.setVideoCheckBox(individualVideo.isVideoCheckBox());
                        individualGrpList_videos.add(individualVideo);
                    }

                }
                individualGrpOfVideo.setIndividualGrpOfDupes(individualGrpList_videos);
                duplicateGroupList_videos.add(individualGrpOfVideo);

            }
        }
        return duplicateGroupList_videos;
    }


    /**
     * Sorting and filtering replace the fragment's static group list before the adapter is built.
     * A sort value matching none of the four constants leaves groupOfDupes as it was.
     */
    private void setImageDuplicateAdapterWithData(ImagesMarkedListener listener){
        //for sorting data according to DateDescending|DateAscending
        if(DuplicateFileRemoverSharedPreferences.getSortBy(lockFilesContext).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)){
            DuplicateImageFragment.groupOfDupes = PopUp.sortByPhotosDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
        }else if(DuplicateFileRemoverSharedPreferences.getSortBy(lockFilesContext).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)){
            DuplicateImageFragment.groupOfDupes = PopUp.sortByPhotosDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
        }
        //for sorting data according to NameDescending|NameAscending
        else if(DuplicateFileRemoverSharedPreferences.getSortBy(lockFilesContext).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)){
            DuplicateImageFragment.groupOfDupes = PopUp.sortByPhotosNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
        }
        else if(DuplicateFileRemoverSharedPreferences.getSortBy(lockFilesContext).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)){
            DuplicateImageFragment.groupOfDupes = PopUp.sortByPhotosNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
        }
        // Filtering happens only when some extensions are chosen but not all. For example, two of
        // three known extensions keep only groups with those two extensions. An empty filter, or
        // one that covers every extension, shows all groups.
        if(DuplicateImageFragment.filterListPhotos.size()!=GlobalVarsAndFunctions.uniquePhotosExtension.size() && DuplicateImageFragment.filterListPhotos.size()>0){

            //for filtering groups according to their extensions
            List<IndividualGroupPhotos> duplicateGroupList_photos=new ArrayList<>();

            // Groups are gathered one filter entry at a time, so the result is grouped by the
            // map's entry order and keeps the sort order within each extension.
            for (Map.Entry<String, Boolean> entry : DuplicateImageFragment.filterListPhotos.entrySet()) {
                String grpPhotoName= entry.getKey();
                for(int j=0;j<DuplicateImageFragment.groupOfDupes.size();j++) {
                    IndividualGroupPhotos individualGrpOfImgs = DuplicateImageFragment.groupOfDupes.get(j);
                    if (individualGrpOfImgs.getGroupExtension().equalsIgnoreCase(grpPhotoName)) {
                        duplicateGroupList_photos.add(individualGrpOfImgs);

                    }
                }
            }
            DuplicateImageFragment.groupOfDupes=duplicateGroupList_photos;
        }
        // setCheckBoxForImages runs here, after sorting and filtering, so the deletion queue
        // matches the groups the adapter shows.
        IndividualPhotosAdapter adapter = new IndividualPhotosAdapter(lockFilesContext, lockFilesActivity,listener,videosListener,audiosListener,setCheckBoxForImages(true,listener),imageLoader,options);
        DuplicateImageFragment.recyclerViewForIndividualGrp.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Video counterpart of the image method, working on the video fragment's groups, filter map
     * and recycler view.
     */
    private void setVideoDuplicateAdapterWithData(VideosMarkedListener listener){
        //for sorting data according to DateDescending|DateAscending
        if(DuplicateFileRemoverSharedPreferences.getSortBy(lockFilesContext).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)){
            DuplicateVideosFragment.groupOfDupes = PopUp.sortByVideosDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
        }else if(DuplicateFileRemoverSharedPreferences.getSortBy(lockFilesContext).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)){
            DuplicateVideosFragment.groupOfDupes =PopUp.sortByVideosDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
        }
        //for sorting data according to NameDescending|NameAscending
        else if(DuplicateFileRemoverSharedPreferences.getSortBy(lockFilesContext).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)){
            DuplicateVideosFragment.groupOfDupes =PopUp.sortByVideosNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
        }
        else if(DuplicateFileRemoverSharedPreferences.getSortBy(lockFilesContext).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)){
            DuplicateVideosFragment.groupOfDupes =PopUp.sortByVideosNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
        }

        // Same rule as for images: filtering applies only when some, but not all, video extensions
        // are chosen.
        if(DuplicateVideosFragment.filterListVideos.size()!=GlobalVarsAndFunctions.uniqueVideosExtension.size() && DuplicateVideosFragment.filterListVideos.size()>0){
            //for filtering groups according to their extensions
            List<IndividualGroupVideos> duplicateGroupList_videos=new ArrayList<>();
            for (Map.Entry<String, Boolean> entry : DuplicateVideosFragment.filterListVideos.entrySet()) {
                String grpVideoName= entry.getKey();
                for(int j=0;j<DuplicateVideosFragment.groupOfDupes.size();j++) {
                    IndividualGroupVideos individualGrpOfVideo = DuplicateVideosFragment.groupOfDupes.get(j);
                    if (individualGrpOfVideo.getGroupExtension().equalsIgnoreCase(grpVideoName)) {
                        duplicateGroupList_videos.add(individualGrpOfVideo);

                    }
                }
            }
            DuplicateVideosFragment.groupOfDupes=duplicateGroupList_videos;
        }

        // The rebuilt video groups and the refreshed deletion queue come from setCheckBoxForVideo
        // at this point.
        IndividualVideosAdapter adapter = new IndividualVideosAdapter(lockFilesContext, lockFilesActivity,listener,imagesListener,audiosListener,setCheckBoxForVideo(true,listener),imageLoader,options);
        DuplicateVideosFragment.recyclerViewForIndividualGrp.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs off the UI thread and changes the passed group lists in place. Only one branch runs,
     * and nothing happens when both item lists are null.
     */
    @Override
    protected Void doInBackground(Void... params) {

        if(imageItems!=null){
            lockImagesByPosition(imageItems,imageGroups);
        }
        else if(videoItems!=null){
            lockVideosByPosition(videoItems,videoGroups);
        }
        return null;
    }

    /**
     * Runs on the UI thread, so the adapter is replaced here rather than in doInBackground.
     */
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (lockDialog.isShowing()) {
            lockDialog.dismiss();
        }

        // Uses the same image-first check as doInBackground, so the rebuilt list matches the kind
        // of items that were removed.
        if(imageItems!=null){
            setImageDuplicateAdapterWithData(imagesListener);
        }
        else if(videoItems!=null){
            setVideoDuplicateAdapterWithData(videosListener);
        }
    }

    /**
     * Runs on the UI thread before doInBackground; the dialog cannot be cancelled, so it stays up
     * until onPostExecute dismisses it.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        GlobalVarsAndFunctions.configureImageLoader(imageLoader,lockFilesActivity);
        marked=(TextView)lockFilesActivity.findViewById(R.id.marked);
        duplicatesFound=(TextView)lockFilesActivity.findViewById(R.id.dupes_found);
        lockDialog = new ProgressDialog(lockFilesActivity);
        lockDialog.setMessage(progressMessage);
        lockDialog.setCancelable(false);
        lockDialog.show();

    }
}
