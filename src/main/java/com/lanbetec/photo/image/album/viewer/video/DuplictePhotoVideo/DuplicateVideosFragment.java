/*
 * Shows groups of duplicate videos in a list, lets the user mark or unmark every copy except the
 * first of each group, and starts deletion of the marked files. When the view is created, the
 * widgets are bound and tinted, and a background task sorts or filters the shared
 * grouped-duplicates list into groupOfDupes. That task builds the marked adapter list and then
 * shows either the list or an empty layout. Marking refills the shared file_to_be_deleted_videos
 * list and size total in GlobalVarsAndFunctions, which the delete path later reads. Much of the
 * state is static, and onPause and onResume carry the scroll position across visits.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter and delete popup created here are both handed this instance, so their callbacks land
 * in the listener methods below. Clicks on the delete, lock and back views are routed to onClick.
 */
public class DuplicateVideosFragment extends Fragment implements VideosMarkedListener, View.OnClickListener {
    /**
     * Assigned in onCreateView. The static helpers and UI runnables read it, so they depend on a
     * view having been created first.
     */
    static Activity activity;
    public static ImageView checkbox_video;
    LinearLayoutManager mLayoutManager;
    /**
     * Mirrors the select-all checkbox icon and is set to true each time the view is created or
     * resumed.
     */
    public static boolean checked;
    ImageView backpress_video;
    public static TextView deleteDuplicate;
    /**
     * Only the keys (file extensions) are read by applyFilterIntDuplicates; the Boolean values are
     * not consulted in this class.
     */
    public static HashMap<String, Boolean> filterListVideos = new HashMap<>();
    Context mcontext;
    List<IndividualGroupVideos> adapterList;
    /**
     * The groups currently shown, possibly narrowed by the extension filter. tempGroupOfDupes
     * keeps the sorted, unfiltered groups that the filter starts from.
     */
    public static List<IndividualGroupVideos> groupOfDupes;
    TextView dupes_foundtext;

    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private LinearLayout llNoDuplicatesFoundLayout;
    IndividualVideosAdapter individualVideosAdapter;
    public static RecyclerView recyclerViewForIndividualGrp;
    TextView dupes_found;
    /**
     * Holds the latest count of extra copies, computed in updateVideoPageDetails.
     */
    public static int FinalCountV = 0;
    public static List<IndividualGroupVideos> tempGroupOfDupes;
    private CardView deleteExceptionFrameLayout;
    /**
     * Holds the scroll position saved in onPause; -1 means nothing has been saved yet, so onResume
     * skips restoring.
     */
    public static int index = -1, top = -1;
    private ImageView lockSelected;

    TextView tvMarked;
    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Takes the shared image loader and display options once, so every adapter built later reuses
     * the same instances.
     */
    public DuplicateVideosFragment() {
        imageLoader = GlobalVarsAndFunctions.getImageLoadingInstance();
        options = GlobalVarsAndFunctions.getOptions();
    }


    /**
     * Acts only when groupId is null, and the other arguments are not read. It counts every item
     * after the first in each group as a removable copy. For example, groups of sizes 3, 1 and 2
     * give 2 + 0 + 1 = 3.
     */
    @Override
    public void updateVideoPageDetails(String groupId, String dupesId, int stringResourceIdTobeSet, Object obj) {

        if (groupId == null && groupOfDupes != null) {
            int dupesLeft = 0;
            for (int currGrpIdx = 0; currGrpIdx < groupOfDupes.size(); currGrpIdx++) {
                IndividualGroupVideos currGrp = groupOfDupes.get(currGrpIdx);


                // A group with one item, or none, adds nothing to the count.
                if (currGrp.getIndividualGrpOfDupes().size() > 1) {
                    dupesLeft = dupesLeft + currGrp.getIndividualGrpOfDupes().size() - 1;
                }


            }
            FinalCountV = dupesLeft;
            updateDuplicateFoundVideos(dupesLeft);

        }

    }

    /**
     * Posts the size label update to the UI thread, because setCheckBox calls this method from the
     * scan task's background thread. Exceptions, such as when activity is null, are swallowed.
     */
    @Override
    public void updateMarkedVideos() {
        try {
            activity.runOnUiThread(new updateMark());
        } catch (Exception e) {

        }

    }

    /**
     * Shows the total size of the marked files, formatted by getStringSizeLengthFile from the
     * running size_Of_File_videos total.
     */
    class updateMark implements Runnable {

        @Override
        public void run() {
            tvMarked.setVisibility(View.VISIBLE);
            tvMarked.setText("Size : " + GlobalVarsAndFunctions.getStringSizeLengthFile(
                    GlobalVarsAndFunctions.size_Of_File_videos));

        }
    }

    /**
     * Writes the count on the UI thread. A count of zero dims the delete button and shows the
     * empty-checkbox icon, while a nonzero count leaves both as they were.
     */
    @Override
    public void updateDuplicateFoundVideos(int cleanedDuplicates) {
        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    dupes_found.setText(" " + cleanedDuplicates);

                    if (cleanedDuplicates == 0) {
                        deleteDuplicate.setAlpha((float) 0.5);
                        checkbox_video.setImageDrawable(DuplicateVideosFragment.activity.getResources().getDrawable(R.drawable.ic_cheak0));

                    }

                }
            });


        } catch (Exception e) {

        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, null);
        // Set before the scan starts, because the first scan marks every copy and the checkbox
        // must agree with that.
        checked = true;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // Must be assigned before initview and the scan task, since both rely on the static
        // activity.
        activity = getActivity();
        mcontext = getActivity();

        GlobalVarsAndFunctions.configureImageLoader(imageLoader, getActivity());

        // The order matters: initview binds the views, initializeProperties then needs the bound
        // RecyclerView, and the scan's onPostExecute needs every view in place.
        initview(view);

        initializeProperties();
        initiateDataInPage();

        return view;

    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves the first visible item and its pixel offset below the top padding. For example, a
        // first child at top 40 with 16 padding gives top = 24, and an empty list gives 0.
        index = mLayoutManager.findFirstVisibleItemPosition();
        View view = recyclerViewForIndividualGrp.getChildAt(0);
        top = (view == null) ? 0 : (view.getTop() - recyclerViewForIndividualGrp.getPaddingTop());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolls only when onPause has saved a position. The calls that follow re-mark every copy
        // and rebuild the adapter, so any per-item marks made before leaving are replaced.
        if (index != -1) {
            mLayoutManager.scrollToPositionWithOffset(index, top);
        }

        imagesSelectAllAndDeselectAll(true, false);
        setcheckTrue(true);
        setenable(false);

    }

    /**
     * Binds the views, attaches the click listeners, and tints the controls according to the theme
     * preference.
     */
    public void initview(View view) {
        recyclerViewForIndividualGrp = view.findViewById(R.id.recycler_view_videos);
        llNoDuplicatesFoundLayout = view.findViewById(R.id.ll_no_duplicate);
        deleteDuplicate = view.findViewById(R.id.delete);
        backpress_video = view.findViewById(R.id.backpress_video);
        lockSelected = view.findViewById(R.id.lock);
        checkbox_video = view.findViewById(R.id.checkbox_video);

        deleteExceptionFrameLayout = view.findViewById(R.id.delete_exception_frame_layout);
        dupes_found = view.findViewById(R.id.dupes_found);

        dupes_foundtext = view.findViewById(R.id.dupes_foundtext);

        recyclerViewForIndividualGrp = view.findViewById(R.id.recycler_view_videos);
        tvMarked = view.findViewById(R.id.marked);

        deleteDuplicate.setOnClickListener(this);
        lockSelected.setOnClickListener(this);
        backpress_video.setOnClickListener(this);
        deleteDuplicate.setVisibility(View.VISIBLE);

        // Toggles between marking and unmarking all copies. Unchecking empties the delete list and
        // dims the delete button, while checking re-marks every non-first item and restores full
        // opacity.
        checkbox_video.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Log.e("YTEET", "onSingleClick: " + checked);
                if (checked) {
                    checked = false;
                    checkbox_video.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cheak0));
                    imagesSelectAllAndDeselectAll(false, true);
                    deleteDuplicate.setAlpha((float) 0.5);
                } else {
                    checked = true;
                    checkbox_video.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cheakdone1));
                    imagesSelectAllAndDeselectAll(true, true);
                    deleteDuplicate.setAlpha((float) 1);


                }
            }
        });

        deleteExceptionFrameLayout.setCardBackgroundColor(getResources().getColor(R.color.white));
        // Reads the "dark_theme" preference, defaulting to false. The dark theme tints the button
        // background, labels and checkbox black; otherwise they use the app primary color from
        // Share.
        boolean isDarkTheme = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean("dark_theme", false);

        if (isDarkTheme) {

            int color1 = getResources().getColor(R.color.black);
            deleteDuplicate.getBackground().setColorFilter(getActivity().getResources().getColor(R.color.black),
                    PorterDuff.Mode.SRC_IN);
            dupes_found.setTextColor(color1);
            dupes_foundtext.setTextColor(color1);
            tvMarked.setTextColor(color1);
            checkbox_video.setColorFilter(getActivity().getResources().getColor(R.color.black),
                    PorterDuff.Mode.SRC_IN);

        } else {
            int PrimaryColor = Share.getAppPrimaryColor(getActivity());
            deleteDuplicate.getBackground().setColorFilter(PrimaryColor, PorterDuff.Mode.SRC_IN);
            dupes_found.setTextColor(PrimaryColor);
            dupes_foundtext.setTextColor(PrimaryColor);
            tvMarked.setTextColor(PrimaryColor);
            checkbox_video.setColorFilter(PrimaryColor, PorterDuff.Mode.SRC_IN);
        }
    }


    private void initializeProperties() {
        // Kept in a field so that onPause can read the first visible position from it.
        mLayoutManager = new LinearLayoutManager(activity);
        recyclerViewForIndividualGrp.setLayoutManager(mLayoutManager);

    }

    /**
     * Keeps the checked flag and the checkbox icon in step. It does nothing before initview has
     * bound checkbox_video, but once bound it needs the static activity for the drawables.
     */
    public static void setcheckTrue(boolean isTrue) {
        if (checkbox_video != null) {
            if (isTrue) {
                checked = true;
                checkbox_video.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cheakdone1));
            } else {
                checked = false;
                checkbox_video.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_cheak0));
            }

        }
    }

    /**
     * Sets the delete button's opacity: true gives 0.5 and false gives 1. It does nothing before
     * the button is bound.
     */
    public static void setenable(boolean isEnable) {
        if (deleteDuplicate != null) {
            if (isEnable) {
                deleteDuplicate.setAlpha((float) 0.5);
            } else {
                deleteDuplicate.setAlpha((float) 1);
            }

        }
    }


    private void initiateDataInPage() {

        try {
            // Starts the background scan; the empty-string argument is not read by doInBackground,
            // and launch exceptions are ignored.
            new scan().execute("");

        } catch (Exception ignore) {
        }
    }

    /**
     * Rebuilds the whole adapter from setCheckBox's result on a fresh layout manager, then
     * recounts the copies. The isAnActionPerformed argument is not read here.
     */
    private void imagesSelectAllAndDeselectAll(boolean isAllSelected, boolean isAnActionPerformed) {
        individualVideosAdapter = new IndividualVideosAdapter(activity, activity, DuplicateVideosFragment.this,
                new DuplicateImageFragment(), null,
                setCheckBox(isAllSelected), imageLoader, options);
        recyclerViewForIndividualGrp.setLayoutManager(new LinearLayoutManager(DuplicateVideosFragment.activity));
        recyclerViewForIndividualGrp.setAdapter(individualVideosAdapter);
        individualVideosAdapter.notifyDataSetChanged();
        updateVideoPageDetails(null, null, 0, null);
    }


    /**
     * Works like setCheckBox, but keeps each group's own stored flag instead of forcing one value.
     * It first clears the shared delete list and size total, so they are rebuilt from scratch. For
     * example, a marked group holding 10, 20 and 30 byte files adds the last two and a size of 50.
     */
    private synchronized List<IndividualGroupVideos> reassignWithDefaultSelection() {
        List<IndividualGroupVideos> listOfDupes = new ArrayList<>();
        GlobalVarsAndFunctions.file_to_be_deleted_videos.clear();
        GlobalVarsAndFunctions.size_Of_File_videos = 0;
        VideoItem currVideo;
        IndividualGroupVideos currGrp;


        if (groupOfDupes != null) {

            for (int currGrpIdx = 0; currGrpIdx < groupOfDupes.size(); currGrpIdx++) {
                currGrp = groupOfDupes.get(currGrpIdx);
                // Stores the group's current flag back unchanged.
                currGrp.setCheckBox(currGrp.isCheckBox());
                List<VideoItem> photoItemList = new ArrayList<>();

                for (int currImgIdx = 0; currImgIdx < currGrp.getIndividualGrpOfDupes().size(); currImgIdx++) {
                    currVideo = currGrp.getIndividualGrpOfDupes().get(currImgIdx);

                    // The first item of every group is always left unmarked, so at least one copy
                    // of each group survives deletion.
                    if (currImgIdx == 0) {
                        currVideo.setVideoCheckBox(false);
                        photoItemList.add(currVideo);
                    } else {

                        if (currGrp.isCheckBox()) {
                            GlobalVarsAndFunctions.file_to_be_deleted_videos.add(currVideo);

                            GlobalVarsAndFunctions.addSizeVideos(currVideo.getSizeOfTheFile());
                            updateMarkedVideos();
                        } else {
                            updateMarkedVideos();
                        }

                        currVideo.setVideoCheckBox(currGrp.isCheckBox());
                        photoItemList.add(currVideo);
                    }
                }

                // Puts back the same items in the same order, now with their marks updated.
                currGrp.setIndividualGrpOfDupes(photoItemList);
                listOfDupes.add(currGrp);
            }

        }

        updateMarkedVideos();
        // Passes the number of groups; after the scan, onPostExecute replaces that label with
        // updateVideoPageDetails' copy count.
        updateDuplicateFoundVideos(listOfDupes.size());
        return listOfDupes;
    }

    /**
     * Forces key onto every group and every non-first item, and rebuilds the shared delete list
     * and size total to match. With key false, the list ends up empty, the size is 0, and every
     * item is unmarked.
     */
    private synchronized List<IndividualGroupVideos> setCheckBox(boolean key) {
        List<IndividualGroupVideos> listOfDupes = new ArrayList<>();
        GlobalVarsAndFunctions.file_to_be_deleted_videos.clear();
        GlobalVarsAndFunctions.size_Of_File_videos = 0;
        VideoItem currVideo;
        IndividualGroupVideos currGrp;

        if (groupOfDupes != null) {

            for (int currGrpIdx = 0; currGrpIdx < groupOfDupes.size(); currGrpIdx++) {
                currGrp = groupOfDupes.get(currGrpIdx);
                currGrp.setCheckBox(key);
                List<VideoItem> photoItemList = new ArrayList<>();

                for (int currImgIdx = 0; currImgIdx < currGrp.getIndividualGrpOfDupes().size(); currImgIdx++) {
                    currVideo = currGrp.getIndividualGrpOfDupes().get(currImgIdx);

                    if (currImgIdx == 0) {
                        currVideo.setVideoCheckBox(false);
                        photoItemList.add(currVideo);
                    } else {

                        if (key) {
                            GlobalVarsAndFunctions.file_to_be_deleted_videos.add(currVideo);

                            GlobalVarsAndFunctions.addSizeVideos(currVideo.getSizeOfTheFile());
                            updateMarkedVideos();
                        } else {
                            updateMarkedVideos();
                        }

                        currVideo.setVideoCheckBox(key);
                        photoItemList.add(currVideo);
                    }
                }

                currGrp.setIndividualGrpOfDupes(photoItemList);
                listOfDupes.add(currGrp);
            }

        }

        updateMarkedVideos();
        updateDuplicateFoundVideos(listOfDupes.size());
        Log.e("groupOfDupes ==>>", "listOfDupes: " + listOfDupes.size());

        return listOfDupes;
    }

    /**
     * The checkbox has its own listener set in initview, and the lock view's clicks fall through
     * to the default case, so only back and delete do anything here.
     */
    public void onClick(View v) {
        final int id = v.getId();

        switch (id) {

            case R.id.backpress_video:
                // Opens MainActivity without finishing the current screen.
                startActivity(new Intent(activity, MainActivity.class));
                break;

            case R.id.checkbox_video:
                break;

            case R.id.delete_exception_frame_layout:

                break;


            case R.id.delete:
                deleteDuplicate();

                break;


            default:
                break;
        }

    }

    /**
     * Requires at least one marked file. On API 20 and newer it goes straight to the confirm
     * popup. On older devices with an SD card path, it first needs a stored tree-access permission
     * and otherwise asks for one.
     */
    private void deleteDuplicate() {
        if (GlobalVarsAndFunctions.file_to_be_deleted_videos.size() <= 0) {
            CommonlyUsed.showToastMsg(activity, "Please select at least one video.");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            showDeleteDialog();
        } else {
            if (CommonlyUsed.getSDCardPath(activity) != null) {

                if (DuplicateFileRemoverSharedPreferences.getStorageAccessFrameWorkURIPermission(activity) != null) {
                    showDeleteDialog();
                } else {
                    grantPermissionWithAlertDialog();
                }
            } else {
                showDeleteDialog();
            }
        }
    }

    /**
     * Shows the permission dialog only on API 21 and newer; on any other version it shows a toast
     * instead.
     */
    private void grantPermissionWithAlertDialog() {
        if (Build.VERSION.SDK_INT >= 21) {
            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(activity);
            dlgAlert.setView(activity.getLayoutInflater().inflate(R.layout.dialog_saf_permission, null));
            dlgAlert.setCancelable(false);
            dlgAlert.setPositiveButton("Allow Permission", new grantPermissionYes());
            dlgAlert.setNegativeButton("CANCEL", new grantPermissionNo());
            AlertDialog dialog = dlgAlert.create();
            dialog.show();
            // The buttons are fetched after show(), because AlertDialog.getButton returns null
            // until the dialog has been shown.
            Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            btn.setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.colorPrimaryDark));
            btn.setAllCaps(false);
            Button btnn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            btnn.setAllCaps(false);
            return;
        }
        Toast.makeText(mcontext, "Your Device Version is not recognize", Toast.LENGTH_SHORT).show();
    }

    /**
     * Picks the singular or plural message based on whether exactly one file is marked. It then
     * passes the marked list, its total size, the full grouped list and this listener to the
     * popup.
     */
    private void showDeleteDialog() {
        if (GlobalVarsAndFunctions.file_to_be_deleted_videos.size() == 1) {
            new PopUp(mcontext, activity)
                    .deleteAlertPopUp(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_VIDEO_SINGLE,
                            GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_VIDEO_SINGLE, null,
                            GlobalVarsAndFunctions.file_to_be_deleted_videos, null, null, null,
                            GlobalVarsAndFunctions.size_Of_File_videos, null,
                            GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos, null, null, null, null, this, null,
                            null, null);
        } else {
            new PopUp(mcontext, activity)
                    .deleteAlertPopUp(GlobalVarsAndFunctions.DELETE_ALERT_MESSAGE_VIDEOS,
                            GlobalVarsAndFunctions.DELETE_DIALOG_MESSAGE_VIDEOS, null,
                            GlobalVarsAndFunctions.file_to_be_deleted_videos, null, null, null,
                            GlobalVarsAndFunctions.size_Of_File_videos, null,
                            GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos, null, null, null, null, this, null,
                            null, null);
        }
    }

    /**
     * Declining simply closes the dialog, so no deletion takes place.
     */
    class grantPermissionNo implements DialogInterface.OnClickListener {
        grantPermissionNo() {
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Accepting opens the system folder picker, and the chosen tree comes back through
     * onActivityResult.
     */
    class grantPermissionYes implements DialogInterface.OnClickListener {
        grantPermissionYes() {
        }

        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (Build.VERSION.SDK_INT >= 21) {
                startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"),
                        GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);
            }
        }
    }

    /**
     * A result code of -1 is Activity.RESULT_OK; a cancelled pick does nothing. An accepted folder
     * name stores the tree URI string and moves on to the delete popup. Any other folder shows a
     * toast and reopens the picker, which repeats until a suitable folder is chosen or the user
     * cancels.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE) {
            if (resultCode == -1) {
                DocumentFile fullPhotoPath = DocumentFile.fromTreeUri(activity, data.getData());
                if (CommonlyUsed.isSelectedStorageAccessFrameWorkPathIsProper(activity, fullPhotoPath.getName())) {
                    DuplicateFileRemoverSharedPreferences.setStorageAccessFrameWorkURIPermission(activity,
                            String.valueOf(data.getData()));
                    showDeleteDialog();
                    return;
                }
                Toast.makeText(activity.getApplicationContext(), "Please select parent external storage dir", Toast.LENGTH_SHORT).show();
                startActivityForResult(new Intent("android.intent.action.OPEN_DOCUMENT_TREE"),
                        GlobalVarsAndFunctions.REQUEST_CODE_OPEN_DOCUMENT_TREE);
            }
        }
    }


    /**
     * Shows every sorted group when the filter holds as many entries as there are unique
     * extensions, comparing sizes only, or when it is empty. Otherwise it keeps the groups whose
     * extension matches a filter key, ignoring case. With filter {mp4}, only mp4 groups remain,
     * and they appear clustered by extension in the map's iteration order.
     */
    private void applyFilterIntDuplicates() {

        if (filterListVideos.size() != GlobalVarsAndFunctions.uniqueVideosExtension.size()) {

            if (filterListVideos.size() > 0) {
                List<IndividualGroupVideos> tempListOfDupes = new ArrayList<IndividualGroupVideos>();

                for (Map.Entry<String, Boolean> filterVL : filterListVideos.entrySet()) {
                    IndividualGroupVideos currGrp;
                    String filterName = filterVL.getKey();

                    for (int currGrpIdx = 0; currGrpIdx < tempGroupOfDupes.size(); currGrpIdx++) {
                        currGrp = tempGroupOfDupes.get(currGrpIdx);

                        if (currGrp.getGroupExtension().equalsIgnoreCase(filterName)) {
                            tempListOfDupes.add(currGrp);
                        }

                    }
                }
                groupOfDupes = tempListOfDupes;
            } else {
                groupOfDupes = tempGroupOfDupes;
            }
        } else {
            groupOfDupes = tempGroupOfDupes;
        }

    }


    /**
     * doInBackground builds the marked list off the UI thread, and onPostExecute then applies it
     * to the views on the UI thread.
     */
    class scan extends AsyncTask<String, String, String> {
        scan() {

        }

        @Override
        protected String doInBackground(String... params) {

            // Runs on the first entry after a rescan: it clears that flag, sorts the shared
            // grouped list by the saved sort key into both lists, and marks every copy. DATE_UP
            // maps to date descending, DATE_DOWN to date ascending, NAME_UP to name descending and
            // NAME_DOWN to name ascending. An unmatched key leaves both lists as they were.
            if (DuplicateFileRemoverSharedPreferences.isInitiateRescanAndEnterVidePageFirstTimeAfterScan(activity)) {
                DuplicateFileRemoverSharedPreferences.setInitiateRescanAndEnterVideoPageFirstTimeAfterScan(activity,
                        false);

                if (DuplicateFileRemoverSharedPreferences.getSortBy(activity).equalsIgnoreCase(
                        GlobalVarsAndFunctions.DATE_UP)) {
                    groupOfDupes = PopUp.sortByVideosDateDescending(
                            GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
                    tempGroupOfDupes = PopUp.sortByVideosDateDescending(
                            GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
                    Log.e("ATTTTTT1", "doInBackground: " + groupOfDupes.size());
                    Log.e("ATTTTTT", "doInBackground: " + tempGroupOfDupes.size());
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(activity).equalsIgnoreCase(
                        GlobalVarsAndFunctions.DATE_DOWN)) {
                    Log.e("ATTTTTT2  12", "doInBackground: " + GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos
                            .size());
                    groupOfDupes = PopUp.sortByVideosDateAscending(
                            GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
                    tempGroupOfDupes = PopUp.sortByVideosDateAscending(
                            GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
                    Log.e("ATTTTTT2", "doInBackground: " + groupOfDupes.size());
                    Log.e("ATTTTTT", "doInBackground: " + tempGroupOfDupes.size());
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(activity).equalsIgnoreCase(
                        GlobalVarsAndFunctions.NAME_UP)) {
                    groupOfDupes = PopUp.sortByVideosNameDescending(
                            GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
                    tempGroupOfDupes = PopUp.sortByVideosNameDescending(
                            GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
                    Log.e("ATTTTTT3", "doInBackground: " + groupOfDupes.size());
                    Log.e("ATTTTTT", "doInBackground: " + tempGroupOfDupes.size());
                } else if (DuplicateFileRemoverSharedPreferences.getSortBy(activity).equalsIgnoreCase(
                        GlobalVarsAndFunctions.NAME_DOWN)) {
                    groupOfDupes = PopUp.sortByVideosNameAscending(
                            GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
                    tempGroupOfDupes = PopUp.sortByVideosNameAscending(
                            GlobalVarsAndFunctions.listOfGroupedDuplicatesVideos);
                    Log.e("ATTTTTT4", "doInBackground: " + groupOfDupes.size());
                    Log.e("ATTTTTT", "doInBackground: " + tempGroupOfDupes.size());

                }
                Log.e("ATTTTTT", "doInBackground: " + groupOfDupes.size());
                Log.e("ATTTTTT", "doInBackground: " + tempGroupOfDupes.size());
                adapterList = setCheckBox(true);

            } else {
                // On later entries it applies the extension filter. Straight after a filter change
                // it clears that flag and marks every copy; otherwise it restores each group's
                // previous mark.
                applyFilterIntDuplicates();
                if (DuplicateFileRemoverSharedPreferences.isInitiateVideoPageAfterApplyFilter(activity)) {
                    DuplicateFileRemoverSharedPreferences.setInitiateVideoPageAfterApplyFilter(activity,
                            false);
                    adapterList = setCheckBox(true);
                } else {
                    adapterList = reassignWithDefaultSelection();
                    updateMarkedVideos();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);

            updateVideoPageDetails(null, null, 0, null);
            if (adapterList.size() != 0) {
                recyclerViewForIndividualGrp.setVisibility(View.VISIBLE);
                llNoDuplicatesFoundLayout.setVisibility(View.GONE);
                deleteExceptionFrameLayout.setVisibility(View.VISIBLE);
                individualVideosAdapter = new IndividualVideosAdapter(activity, activity,
                        DuplicateVideosFragment.this,
                        new DuplicateImageFragment(), null,
                        adapterList, imageLoader, options);
                recyclerViewForIndividualGrp.setAdapter(individualVideosAdapter);
                individualVideosAdapter.notifyDataSetChanged();
                return;
            }

            recyclerViewForIndividualGrp.setVisibility(View.GONE);
            deleteExceptionFrameLayout.setVisibility(View.GONE);
            llNoDuplicatesFoundLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void photosCleanedVideos(int photoCleaned) {
        try {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    int photoCreaned = DuplicateFileRemoverSharedPreferences.getFilesCleaned(activity)
                            + photoCleaned;
                    CommonlyUsed.logError("Number of digits in Photo cleaned: " + GlobalVarsAndFunctions.checkNumberOfDigits(photoCreaned));
                    TextView photosCleanedVal = activity.findViewById(R.id.photos_cleaned);

                    if (GlobalVarsAndFunctions.checkNumberOfDigits(photoCreaned) > 4) {
                        photosCleanedVal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);

                    } else if (GlobalVarsAndFunctions.checkNumberOfDigits(photoCreaned) > 7) {
                        photosCleanedVal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                    }

                    photosCleanedVal.setText(photoCreaned + "");

                    DuplicateFileRemoverSharedPreferences.setFilesCleaned(activity, photoCreaned);
                }
            });
        } catch (Exception ignore) {
        }
    }


    /**
     * Only forwards the visibility hint to Fragment; nothing in this class reacts to it.
     */
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
    }

}
