/*
 * Shows groups of duplicate photos in a list and lets the user mark every photo of a group except
 * its first for deletion. onCreateView binds the views, wires the listeners and starts the scan
 * task. That task sorts or filters the groups into groupOfDupes and builds the selection off the
 * UI thread, then binds an IndividualPhotosAdapter on the UI thread. Every selection pass rebuilds
 * the shared deletion list GlobalVarsAndFunctions.file_to_be_deleted_images and its byte total
 * size_Of_File_images, which the delete dialog in PopUp consumes. Static fields let other classes
 * and later instances reach the views and the saved scroll position.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ImagesMarkedListener so the adapter and PopUp can push count, marked-size and
 * cleaned-total updates back into this fragment's views.
 */
public class DuplicateImageFragment extends Fragment implements ImagesMarkedListener, View.OnClickListener {

    /**
     * Keys are the file extensions picked in the filter popup; only the map's size and keys are
     * read here, its Boolean values never are.
     */
    public static HashMap<String, Boolean> filterListPhotos = new HashMap<>();
    /**
     * Static view references stay valid only while a view from the latest onCreateView exists;
     * static helpers such as setcheckTrue and setenable guard against null before using them.
     */
    public static RecyclerView recyclerViewForIndividualGrp;
    public static LinearLayout llImageOverlayLayout;
    static Activity activity;
    /**
     * The groups currently shown, after any extension filter; tempGroupOfDupesAfter holds the
     * sorted, unfiltered groups that the filter selects from.
     */
    public static List<IndividualGroupPhotos> groupOfDupes;
    public static List<IndividualGroupPhotos> tempGroupOfDupesAfter;
    TextView dupes_found, dupes_foundtext,tvMarked;
    Context mcontext;
    private LinearLayout llNoDuplicateFoundLayout;
    private CardView deleteExceptionFrameLayout;
    private static TextView deleteDuplicate;

    IndividualPhotosAdapter individualMediaAdapter;
    private ImageLoader imageLoader = GlobalVarsAndFunctions.getImageLoadingInstance();
    private DisplayImageOptions options = GlobalVarsAndFunctions.getOptions();
    LinearLayoutManager mLayoutManager;
    ImageView backpress_Image;
    private ImageView lockSelected;
    public static ImageView checkbox_video;
    /**
     * Mirrors the select-all icon: true when the icon shows the ticked image and every non-first
     * photo is marked.
     */
    public static boolean checked;

    /**
     * Scroll state saved in onPause, kept static so a new instance can restore it; index -1 means
     * nothing was saved yet.
     */
    public static int index = -1;
    public static int top = -1;
    /**
     * Last total of extra copies computed by updatePhotoPageDetails, that is, every photo in a
     * group beyond its first.
     */
    public static int FinalCount = 0;

    List<IndividualGroupPhotos> adapterList;

    public DuplicateImageFragment() {

    }


    /**
     * Must run before initializeProperties and the scan task, because both use the view fields
     * assigned here.
     */
    public void initView(View view) {
        recyclerViewForIndividualGrp = view.findViewById(R.id.recycler_view_images);
        llNoDuplicateFoundLayout = view.findViewById(R.id.ll_no_duplicate);
        dupes_found = view.findViewById(R.id.dupes_found);
        dupes_foundtext = view.findViewById(R.id.dupes_foundtext);
        deleteExceptionFrameLayout = view.findViewById(R.id.delete_exception_frame_layout);
        deleteDuplicate = view.findViewById(R.id.delete2);
        lockSelected = view.findViewById(R.id.lock);
        llImageOverlayLayout = view.findViewById(R.id.ll_image_overlay_screen);
        backpress_Image = view.findViewById(R.id.backpress_Image);
        tvMarked = view.findViewById(R.id.marked);
        checkbox_video = view.findViewById(R.id.checkbox_video);
        recyclerViewForIndividualGrp = view.findViewById(R.id.recycler_view_images);
        deleteExceptionFrameLayout.setCardBackgroundColor(getResources().getColor(R.color.white));

        // Toggles the select-all state: when it was checked, every photo is unmarked and the
        // delete button is dimmed to half alpha; otherwise every non-first photo is marked and the
        // button goes back to full opacity.
        checkbox_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checked){
                    checked = false;
                    checkbox_video.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cheak0));
                    imagesSelectAllAndDeselectAll(false, true);
                    deleteDuplicate.setAlpha((float) 0.5);
                } else{
                    checked = true;
                    checkbox_video.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cheakdone1));
                    imagesSelectAllAndDeselectAll(true, true);
                    deleteDuplicate.setAlpha((float) (1D));
                }
            }
        });

        ColorStateList colorState_strip =
                new ColorStateList(new int[][]{
                        new int[]{android.R.attr.state_enabled}
                },
                        new int[]{
                                getResources().getColor(R.color.colorPrimary)

                        });

        // With the dark_theme preference on, the delete button, counters and select-all icon are
        // tinted black; otherwise they take the app's primary colour from Share.
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("dark_theme", false)) {
            deleteDuplicate.getBackground().setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);
            dupes_found.setTextColor(getResources().getColor(R.color.black));
            dupes_foundtext.setTextColor(getResources().getColor(R.color.black));
            tvMarked.setTextColor(getResources().getColor(R.color.black));
            checkbox_video.setColorFilter(getActivity().getResources().getColor(R.color.black), PorterDuff.Mode.SRC_IN);



        } else {
            int appPrimaryColor = Share.getAppPrimaryColor(getActivity());
            deleteDuplicate.getBackground().setColorFilter(appPrimaryColor, PorterDuff.Mode.SRC_IN);
            dupes_found.setTextColor(appPrimaryColor);
            dupes_foundtext.setTextColor(appPrimaryColor);
            tvMarked.setTextColor(appPrimaryColor);
            checkbox_video.setColorFilter(appPrimaryColor, PorterDuff.Mode.SRC_IN);
        }


    }


    /**
     * Gate before deleting: nothing marked shows a toast. On API 20 (KITKAT_WATCH) and above the
     * confirm dialog opens directly. Below that, the dialog opens directly only when no SD card
     * path is found or a Storage Access Framework tree URI is already stored; otherwise the user
     * is asked to grant one.
     */
    private void deleteDuplicate() {

        if (GlobalVarsAndFunctions.file_to_be_deleted_images.size() <= 0) {
            CommonlyUsed.showToastMsg(activity, "Please select at least one photo");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                showDeleteDialog();
            } else {
                if (CommonlyUsed.getSDCardPath(activity) == null) {
                    showDeleteDialog();
                } else {
                    if (DuplicateFileRemoverSharedPreferences.getStorageAccessFrameWorkURIPermission(activity) != null) {
                        showDeleteDialog();
                    } else
                        grantPermissionWithAlertDialog();
                }
            }
        }
    }


    /**
     * Only logs the visibility change and the checked flag; selection state is not touched here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("setUserVisibleHint ", "setUserVisibleHint: "+isVisibleToUser +"=======<<"+checked );


    }

    /**
     * Starts the scan task on the shared thread pool, so it can run alongside other AsyncTasks;
     * the class-level lock in doInBackground serialises its list work with select-all passes.
     */
    private void initiateDataInPage() {

            try{

                Log.e("TAG", "initiateDataInPage: "+ GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos.size());

                new scan().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
            }catch (Exception e){

        }
    }

    /**
     * Builds adapterList in the background from the grouped duplicates and the stored sort and
     * filter flags, then binds it to the list or shows the empty layout.
     */
    class scan extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... f_url) {
            // Holds the same lock as imagesSelectAllAndDeselectAll, because both rebuild
            // groupOfDupes' items and the global deletion list.
            synchronized (DuplicateImageFragment.class) {


            // The first entry after a new scan sorts the groups afresh; the flag is cleared
            // straight away so later entries take the filter branch instead.
            if (DuplicateFileRemoverSharedPreferences.isInitiateRescanAndEnterImagePageFirstTimeAfterScan(activity)) {

                DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterImagePageFirstTimeAfterScan(activity, false);

                // Each stored sort key maps to one PopUp sort, for example DATE_UP to
                // sortByPhotosDateDescending. Both fields are filled from separate calls on the
                // same source list. A key matching none of the four leaves both fields as they
                // were.
                if (DuplicateFileRemoverSharedPreferences.getSortBy(activity).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_UP)) {
                    groupOfDupes = PopUp.sortByPhotosDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
                    tempGroupOfDupesAfter = PopUp.sortByPhotosDateDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(activity).equalsIgnoreCase(GlobalVarsAndFunctions.DATE_DOWN)) {
                    groupOfDupes = PopUp.sortByPhotosDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
                    tempGroupOfDupesAfter = PopUp.sortByPhotosDateAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);

                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(activity).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_UP)) {
                    groupOfDupes = PopUp.sortByPhotosNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
                    tempGroupOfDupesAfter = PopUp.sortByPhotosNameDescending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(activity).equalsIgnoreCase(GlobalVarsAndFunctions.NAME_DOWN)) {
                    groupOfDupes = PopUp.sortByPhotosNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
                    tempGroupOfDupesAfter = PopUp.sortByPhotosNameAscending(GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos);
                }

                // A fresh scan always starts with every non-first photo of every group marked.
                adapterList = setCheckBox(true);
            } else {
                // Later entries narrow groupOfDupes to the chosen extensions before selecting.
                applyFilterIntDuplicatesUsingTempData();

                // Right after a filter is applied, the flag is cleared and every non-first photo
                // is marked again; otherwise each group keeps its own checkbox state through
                // reassignWithDefaultSelection.
                if (DuplicateFileRemoverSharedPreferences.isInitiateImagePageAfterApplyFilter(activity)) {
                    DuplicateFileRemoverSharedPreferences.setInitiateImagePageAfterApplyFilter(activity, false);
                    adapterList = setCheckBox(true);
                } else {

                    adapterList = reassignWithDefaultSelection();
                    updateMarkedImages();
                }
            }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);

            // Recomputes the duplicate count. It is posted after the group count that setCheckBox
            // posted, so this figure replaces that one on screen.
            updatePhotoPageDetails(null, null, 0, null);

            // A non-empty list gets a new adapter bound to this fragment as its listener; an empty
            // one hides the list, overlay and delete bar and shows the no-duplicate layout.
            if (adapterList.size() != 0) {
                recyclerViewForIndividualGrp.setVisibility(View.VISIBLE);
                llNoDuplicateFoundLayout.setVisibility(View.GONE);
                deleteExceptionFrameLayout.setVisibility(View.VISIBLE);
                individualMediaAdapter = new IndividualPhotosAdapter(activity, activity, DuplicateImageFragment.this, null, null, adapterList, imageLoader, options);
                recyclerViewForIndividualGrp.setAdapter(individualMediaAdapter);
                individualMediaAdapter.notifyDataSetChanged();
            } else {

                llImageOverlayLayout.setVisibility(View.GONE);
                recyclerViewForIndividualGrp.setVisibility(View.GONE);
                llNoDuplicateFoundLayout.setVisibility(View.VISIBLE);
                deleteExceptionFrameLayout.setVisibility(View.GONE);


            }
        }
    }

    private void applycolor() {

        Share.getAppPrimaryTextColor(getContext());
    }


    /**
     * Marks or unmarks every non-first photo, then rebinds the whole list with a new adapter and
     * layout manager so every row redraws with the new state, and finally refreshes the count.
     */
    private void imagesSelectAllAndDeselectAll(boolean value, boolean updateSize) {
        List<IndividualGroupPhotos> selectionList;
        synchronized (DuplicateImageFragment.class) {
            selectionList = setCheckBox(value);
        }
        individualMediaAdapter = new IndividualPhotosAdapter(activity, activity, this, null, null, selectionList, imageLoader, options);
        recyclerViewForIndividualGrp.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewForIndividualGrp.setAdapter(individualMediaAdapter);
        individualMediaAdapter.notifyDataSetChanged();
        updatePhotoPageDetails(null, null, 0, null);
    }


    /**
     * Rebuilds the selection from each group's own checkbox flag rather than one value for all. It
     * starts by clearing the shared deletion list and size, so the result holds only what this
     * pass marks. Example: groups [a,b] checked and [c,d,e] unchecked give a deletion list of just
     * b.
     */
    private List<IndividualGroupPhotos> reassignWithDefaultSelection() {

        List<IndividualGroupPhotos> reAssignWithLatestSelectionList = new ArrayList<>();

        ImageItem selectionImageItem;
        GlobalVarsAndFunctions.file_to_be_deleted_images.clear();
        GlobalVarsAndFunctions.size_Of_File_images = 0L;

        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                IndividualGroupPhotos singleGroup = groupOfDupes.get(i);
                // Sets the group's flag to its current value, leaving it unchanged.
                singleGroup.setCheckBox(singleGroup.isCheckBox());

                List<ImageItem> imageItems = new ArrayList<>();
                for (int j = 0; j < singleGroup.getIndividualGrpOfDupes().size(); j++) {
                    selectionImageItem = (ImageItem) singleGroup.getIndividualGrpOfDupes().get(j);
                    // Index 0 is the copy that is kept, so it is unmarked and never added to the
                    // deletion list.
                    if (j == 0) {
                        // the first item of each group is never marked
                        selectionImageItem.setImageCheckBox(false);
                        imageItems.add(selectionImageItem);

                    } else {
                        // A checked group adds this photo and its size to the shared totals. The
                        // marked-size text is refreshed per item either way, so each posted update
                        // shows the running total at that moment.
                        if (singleGroup.isCheckBox()) {
                            GlobalVarsAndFunctions.file_to_be_deleted_images.add(selectionImageItem);
                            GlobalVarsAndFunctions.addSizeImages(selectionImageItem.getSizeOfTheFile());
                            updateMarkedImages();
                        } else{
                            updateMarkedImages();
                        }
                        selectionImageItem.setImageCheckBox(singleGroup.isCheckBox());
                        imageItems.add(selectionImageItem);
                    }
                }
                singleGroup.setIndividualGrpOfDupes(imageItems);
                reAssignWithLatestSelectionList.add(singleGroup);
            }
        }

        Log.e("TAG", "reassignWithDefaultSelection: "+ reAssignWithLatestSelectionList.size());

        // Posts the number of groups, not photos; updatePhotoPageDetails later replaces it with
        // the photo count.
        updateDuplicateFoundImages(reAssignWithLatestSelectionList.size());
        updateMarkedImages();
        return reAssignWithLatestSelectionList;
    }


    /**
     * Forces every group and every non-first photo to value. Example: groups [a,b,c] and [d,e]
     * with true mark b, c and e, so the deletion list has three items and the size is their sum,
     * while the group count posted is 2. With false the list stays empty and the size stays 0.
     */
    private List<IndividualGroupPhotos> setCheckBox(boolean value) {

        List<IndividualGroupPhotos> setCheckBoxList = new ArrayList<>();

        ImageItem selectionImageItem;
        // Resetting first means repeated calls never double-count files or bytes.
        GlobalVarsAndFunctions.file_to_be_deleted_images.clear();
        GlobalVarsAndFunctions.size_Of_File_images = 0L;

        if (groupOfDupes != null) {
            for (int i = 0; i < groupOfDupes.size(); i++) {
                IndividualGroupPhotos singleGroup = groupOfDupes.get(i);
                singleGroup.setCheckBox(value);


                List<ImageItem> imageItems = new ArrayList<>();
                    for (int j = 0; j < singleGroup.getIndividualGrpOfDupes().size(); j++) {
                        selectionImageItem = (ImageItem) singleGroup.getIndividualGrpOfDupes().get(j);
                        if (j == 0) {
                            // the first item of each group is never marked
                            selectionImageItem.setImageCheckBox(false);
                            imageItems.add(selectionImageItem);

                        } else {
                            if (value) {
                                GlobalVarsAndFunctions.file_to_be_deleted_images.add(selectionImageItem);
                                GlobalVarsAndFunctions.addSizeImages(selectionImageItem.getSizeOfTheFile());
                                updateMarkedImages();
                            } else{
                                updateMarkedImages();
                            }
                            selectionImageItem.setImageCheckBox(value);
                            imageItems.add(selectionImageItem);
                        }
                }
                singleGroup.setIndividualGrpOfDupes(imageItems);
                setCheckBoxList.add(singleGroup);
            }
        }
        Log.e("TAG", "setCheckBox: "+ setCheckBoxList.size());
        updateDuplicateFoundImages(setCheckBoxList.size());
        updateMarkedImages();

        return setCheckBoxList;
    }

    /**
     * Set marked deleted photos to locked photos list
     */
    private void setLockPhotos() {
        // Appends every currently marked photo to the stored locked list and saves it; there is no
        // membership check, so a photo already in the list is added again.
        ArrayList lockList = DuplicateFileRemoverSharedPreferences.getLockedImages(activity);
        for (int i = 0; i < GlobalVarsAndFunctions.file_to_be_deleted_images.size(); i++) {
            lockList.add(GlobalVarsAndFunctions.file_to_be_deleted_images.get(i));
        }
        DuplicateFileRemoverSharedPreferences.setLockedImages(activity, lockList);
    }

    /**
     * Filter the duplicate list(main variable of this fragment) if the user has selected particular
     * file type(.jpeg, .bmp etc) in Filter popup window
     */
    private void applyFilterIntDuplicatesUsingTempData() {
        // A filter covering every known extension counts as no filter. An empty filter also
        // restores the full list. Otherwise groups are collected per selected key: with keys jpg
        // and png out of three known extensions, all jpg groups and all png groups are kept,
        // grouped in the map's iteration order.
        if (filterListPhotos.size() == GlobalVarsAndFunctions.uniquePhotosExtension.size()) {
            //If all ie all checkBox ticked means remove the filter if active previously
            groupOfDupes = tempGroupOfDupesAfter;
        } else if (filterListPhotos.size() > 0) {
            List<IndividualGroupPhotos> tempDupePhotosLst = new ArrayList<>();
            // The outer loop is over extensions, so the result is ordered by key first and by the
            // sorted order within each key.
            for (Map.Entry<String, Boolean> entry : filterListPhotos.entrySet()) {
                String key = entry.getKey();
                for (int i = 0; i < tempGroupOfDupesAfter.size(); i++) {
                    IndividualGroupPhotos singleGroup = tempGroupOfDupesAfter.get(i);
                    if (singleGroup.getGroupExtension().equalsIgnoreCase(key)) {
                        tempDupePhotosLst.add(singleGroup);
                    }
                }
            }
            groupOfDupes = tempDupePhotosLst;
        } else {
            groupOfDupes = tempGroupOfDupesAfter;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Handles the result of the document-tree picker started from permission_yes or from the
        // retry below; any other request code or a cancelled result does nothing.
        if (requestCode == GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE && resultCode == Activity.RESULT_OK) {
            DocumentFile pickedDir = DocumentFile.fromTreeUri(activity, data.getData());
            // The picked folder's name is checked against the expected SD card root. Only a match
            // saves the tree URI as a string and continues to the delete dialog.
            boolean verifyCurrentPathPatternWithSavedSdPath = CommonlyUsed.isSelectedStorageAccessFrameWorkPathIsProper(activity, pickedDir.getName());
            if (verifyCurrentPathPatternWithSavedSdPath) {
                DuplicateFileRemoverSharedPreferences.setStorageAccessFrameWorkURIPermission(activity, String.valueOf(data.getData()));
                showDeleteDialog();

            } else {
                Toast.makeText(activity.getApplicationContext(), "Please select parent external storage dir", Toast.LENGTH_SHORT).show();
                // A wrong folder reopens the picker, so the user loops until they choose the right
                // root or cancel.
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);
            }
        }
    }

    /**
     * Only a null sDate does anything, and the other arguments are not read. It counts the extra
     * copies across groups. Example: groups of sizes 3, 1 and 2 give 2 + 0 + 1 = 3, which is
     * stored in FinalCount and posted to the counter.
     */
    @Override
    public void updatePhotoPageDetails(String sDate, String eDate, int groupDupesNumber, Object filterByExtensionAppliedFlag) {


        if (sDate == null) {

            int countNo = 0;

            if (groupOfDupes != null){

                for (int count = 0; count < groupOfDupes.size(); count++) {
                    IndividualGroupPhotos photos = groupOfDupes.get(count);
                    // A group with one photo has no duplicate to remove, so it adds nothing.
                    if(photos.getIndividualGrpOfDupes().size() > 1){
                        countNo = photos.getIndividualGrpOfDupes().size()-1 + countNo;
                    }


                }

                Log.e("TAG", "updatePhotoPageDetails: "+countNo);
                FinalCount = countNo;


                updateDuplicateFoundImages(FinalCount);
            }

        }

    }

    /**
     * May be called from the scan task's background thread, so the label update is posted to the
     * UI thread; any exception while posting is ignored.
     */
    @Override
    public void updateMarkedImages() {

        try {
            activity.runOnUiThread(new bottommark());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // The back arrow starts MainActivity and finishes the host activity rather than
            // popping a back stack.
            case R.id.backpress_Image:
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
                getActivity().finish();

                break;

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Log.e("JJJJJ", "onCreateView: " );


        // The view is inflated with no parent, so layout params from a container are not applied.
        View view = inflater.inflate(R.layout.fragment_images, null);

        // Set before initView so the select-all icon starts ticked and its first tap unmarks
        // everything.
        checked = true;
        activity = getActivity();
        mcontext = getActivity().getApplicationContext();
        /**
         * Configure the image loading instance
         */
        GlobalVarsAndFunctions.configureImageLoader(imageLoader, activity);
        // Order matters: initView binds the views, initializeProperties needs them, and
        // initiateDataInPage's task uses both the views and the activity field set above.
        initView(view);

        if (Build.VERSION.SDK_INT >= 28) {
            applycolor();
        }


        /**
         * Set the click listener and initialization properties for the current view
         */
        initializeProperties();
        /**
         * Initiate the UI related data
         */
        initiateDataInPage();

        return view;
    }

    /**
     * Wires the delete button to the gate in deleteDuplicate and gives the list the layout manager
     * that onPause reads the scroll position from.
     */
    private void initializeProperties() {
        deleteDuplicate.setOnClickListener(new delete());

        mLayoutManager = new LinearLayoutManager(activity);
        recyclerViewForIndividualGrp.setLayoutManager(mLayoutManager);
        backpress_Image.setOnClickListener(this);
    }

    /**
     * Static so other classes can sync the select-all icon; it does nothing when no view has been
     * created yet. It changes only the flag and the icon, not the selection itself.
     */
    public static void setcheckTrue(boolean value){

        if (checkbox_video!=null){
            if (value){
                checked = true;
                checkbox_video.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cheakdone1));
            } else {
                checked = false;
                checkbox_video.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cheak0));
            }


        }

    }

    /**
     * Static companion to setcheckTrue: true dims the delete button to half alpha, false restores
     * full opacity; skipped when no view exists.
     */
    public static void setenable(boolean value){

        if (deleteDuplicate!=null){
            if (value){
                deleteDuplicate.setAlpha((float) 0.5);
            } else {
                deleteDuplicate.setAlpha((float) 1D);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves the first visible row and its pixel offset below the list's top padding. Example:
        // the first child's top at 40 with padding 8 stores top = 32, and a missing child stores
        // 0.
        index = mLayoutManager.findFirstVisibleItemPosition();
        View v = recyclerViewForIndividualGrp.getChildAt(0);
        top = (v == null) ? 0 : (v.getTop() - recyclerViewForIndividualGrp.getPaddingTop());

    }


    /**
     * Restores the saved scroll position when one exists. It then re-marks every non-first photo,
     * shows the ticked icon and sets the delete button to full opacity, so any partial selection
     * is replaced on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (index != -1) {
            mLayoutManager.scrollToPositionWithOffset(index, top);
        }

        imagesSelectAllAndDeselectAll(true, false);
        setcheckTrue(true);
        setenable(false);


    }

    /**
     * Adds the number of files just cleaned to the persisted running total and shows it in the
     * activity's photos_cleaned view.
     */
    @Override
    public void photosCleanedImages(final int setFileCleaned) {

        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The new total is both shown and saved back, so each call adds to the sum
                    // from earlier calls.
                    int totalFilesCleaned = DuplicateFileRemoverSharedPreferences.getFilesCleaned(activity) + setFileCleaned;
                    CommonlyUsed.logError("Number of digits in Photo cleaned: " + GlobalVarsAndFunctions.checkNumberOfDigits(totalFilesCleaned));

                    TextView cleaned = activity.findViewById(R.id.photos_cleaned);
                    // The font shrinks for long totals based on checkNumberOfDigits: above 7
                    // digits it becomes 20sp, above 4 it becomes 35sp, and otherwise the text size
                    // is left as it is.
                    if (GlobalVarsAndFunctions.checkNumberOfDigits(totalFilesCleaned) > 7) {
                        cleaned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    } else if (GlobalVarsAndFunctions.checkNumberOfDigits(totalFilesCleaned) > 4) {
                        cleaned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
                    }
                    cleaned.setText("" + totalFilesCleaned);

                    DuplicateFileRemoverSharedPreferences.setFilesCleaned(activity, totalFilesCleaned);

                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows groupCount with a leading space. A count of zero also dims the delete button and shows
     * the unticked icon, though the checked flag itself is not changed.
     */
    @Override
    public void updateDuplicateFoundImages(final int groupCount) {

        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dupes_found.setText(" " + groupCount);
                     if (groupCount == 0){
                        deleteDuplicate.setAlpha((float) 0.5);
                        checkbox_video.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cheak0));

                    }
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * On API 21 and above it shows a non-cancelable dialog whose Allow button opens the
     * document-tree picker and whose Cancel button only closes it; below 21 it just shows a toast.
     */
    private void grantPermissionWithAlertDialog() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setView(activity.getLayoutInflater().inflate(R.layout.dialog_saf_permission, null));
            alert.setCancelable(false);
            alert.setPositiveButton("Allow Permission", new permission_yes());
            alert.setNegativeButton("CANCEL", new permission_no());
            AlertDialog alertDialog = alert.create();
            alertDialog.show();
            Button buttonbackground = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            buttonbackground.setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.colorPrimaryDark));
            buttonbackground.setAllCaps(false);
            Button buttonbackground1 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            buttonbackground1.setAllCaps(false);
        } else {
            Toast.makeText(mcontext, "Your device version is not recognize", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The single-photo and multi-photo cases differ only in their title and message. Both hand
     * PopUp the shared deletion list, its byte total, the full grouped list and this fragment as
     * the listener for updates.
     */
    private void showDeleteDialog() {

        if (GlobalVarsAndFunctions.file_to_be_deleted_images.size() == 1) {
            PopUp popUp = new PopUp(mcontext, activity);
            popUp.deleteAlertPopUp(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_PHOTO_SINGLE, GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_PHOTO_SINGLE,
                    GlobalVarsAndFunctions.file_to_be_deleted_images, null, null, null, null,
                    GlobalVarsAndFunctions.size_Of_File_images, GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos, null, null, null, null, DuplicateImageFragment.this, null, null, null,null);
        } else {
            PopUp popUp = new PopUp(mcontext, activity);
            popUp.deleteAlertPopUp(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_PHOTOS, GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_PHOTOS,
                    GlobalVarsAndFunctions.file_to_be_deleted_images, null, null, null, null,
                    GlobalVarsAndFunctions.size_Of_File_images, GlobalVarsAndFunctions.listOfGroupedDuplicatesPhotos, null, null, null, null, DuplicateImageFragment.this, null, null, null,null);
        }


    }

    /**
     * Dismisses the dialog and opens the system folder picker; the answer returns through
     * onActivityResult with REQUEST_CODE_OPEN_DOCUMENT_TREE.
     */
    class permission_yes implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= 21) {
                startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);
                return;
            }
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);
        }
    }

    /**
     * Only closes the dialog, so nothing is deleted and no URI is stored.
     */
    class permission_no implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Click handler for the delete button, routed through the checks in deleteDuplicate.
     */
    class delete implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            deleteDuplicate();
        }
    }

    /**
     * Runs on the UI thread. It shows the marked label with the current total size of the marked
     * files, formatted by getStringSizeLengthFile.
     */
    class bottommark implements Runnable {
        @Override
        public void run() {

            tvMarked.setVisibility(View.VISIBLE);
            tvMarked.setText("Size : " + GlobalVarsAndFunctions.getStringSizeLengthFile(GlobalVarsAndFunctions.size_Of_File_images));
        }
    }



}
