/*
 * Deletion runs in stages. A confirm dialog starts a worker thread that deletes the marked files.
 * The work of trimming the shared group lists and clearing the marks is queued on the main thread.
 * After that, afterDelete is queued to update the listening page and redraw its list. The group
 * lists edited are the one passed in plus the static lists held by the photo or video page. The
 * stop-scan dialog stops the scan task and closes the activity. The sort methods copy a group list
 * and order the copy by each group's first file.
 */
package com.lanbetec.photo.image.album.viewer.video.DuplictePhotoVideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils.FileDeleteUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * The older duplicate finder's dialogs (delete the marked files, stop the scan) and the sort orders
 * of its result lists.
 */
public class PopUp {
    private final Context context;
    /**
     * Used to show dialogs, start file deletion and post work to the main thread.
     */
    private final Activity activity;

    public PopUp(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Asks before deleting the marked files of one type; on yes deletes them from storage, takes
     * them out of their groups (a group left with one file is no longer a duplicate group), clears
     * the marks and tells the page. Only the photo or the video arguments are given at a time.
     */
    public void deleteAlertPopUp(String title, String message, List<ImageItem> images, List<VideoItem> videos,
                                 List<AudioItem> audios, List<DocumentItem> documents, List<OtherItem> others,
                                 long size, List<IndividualGroupPhotos> photoGroups,
                                 List<IndividualGroupVideos> videoGroups, List<?> audioGroups, List<?> documentGroups,
                                 List<?> otherGroups, ImagesMarkedListener imagesMarkedListener,
                                 VideosMarkedListener videosMarkedListener, AudiosMarkedListener audiosMarkedListener,
                                 DocumentsMarkedListener documentsMarkedListener, OtherMarkedListener otherMarkedListener) {
        // Nothing is deleted until Delete is tapped; Cancel only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Delete", (dialog, which) -> {
                    dialog.dismiss();
                    // File deletion runs off the main thread on its own single-thread executor.
                    // The count comes back through a main-looper Handler because the listeners
                    // update views.
                    Executors.newSingleThreadExecutor().execute(() -> {
                        // A non-null images list selects the photo path; otherwise the video
                        // arguments are used.
                        int cleaned = images != null
                                ? deleteMarkedPhotos(images, photoGroups)
                                : deleteMarkedVideos(videos, videoGroups);
                        new Handler(Looper.getMainLooper()).post(() -> afterDelete(cleaned, imagesMarkedListener,
                                videosMarkedListener));
                    });
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Deletes the marked photos and takes them out of their groups; returns how many were deleted. */
    public int deleteMarkedPhotos(List<ImageItem> marked, List<IndividualGroupPhotos> groups) {
        Set<String> deleted = new HashSet<>();
        // Iterates over a copy because the same list is cleared on the main thread, and checkbox
        // listeners there may change it while this loop runs.
        for (ImageItem item : new ArrayList<>(marked)) {
            FileDeleteUtils.deleteFile(activity, context, item.getImage());
            // The path is recorded whatever deleteFile does, so the returned count is the number
            // of distinct marked paths.
            deleted.add(item.getImage());
        }
        // Work queued through runOnUiThread from this worker runs before afterDelete, which is
        // posted to the same main looper later. So the lists are trimmed before the pages refresh.
        activity.runOnUiThread(() -> {
        // The page's static lists may be separate sorted copies; listsOf drops nulls and repeats
        // so each list is handled once.
        for (List<IndividualGroupPhotos> list : listsOf(groups, DuplicateImageFragment.groupOfDupes,
                DuplicateImageFragment.tempGroupOfDupesAfter)) {
            for (IndividualGroupPhotos group : list) {
                // Builds a new list for each group and swaps it in, instead of removing items from
                // the list the group already holds.
                List<ImageItem> left = new ArrayList<>();
                for (ImageItem item : group.getIndividualGrpOfDupes()) {
                    if (!deleted.contains(item.getImage())) left.add(item);
                }
                group.setIndividualGrpOfDupes(left);
            }
            // A group needs two files to stay a duplicate. For example, a group of 3 with 2
            // deleted keeps 1 and is dropped; an emptied group goes too.
            list.removeIf(group -> group.getIndividualGrpOfDupes().size() < 2);
        }
        // The deletion list is cleared and the size total zeroed in the same main-thread step, so
        // the two stay in step.
        marked.clear();
        GlobalVarsAndFunctions.size_Of_File_images = 0;
        });
        return deleted.size();
    }

    /** Deletes the marked videos and takes them out of their groups; returns how many were deleted. */
    public int deleteMarkedVideos(List<VideoItem> marked, List<IndividualGroupVideos> groups) {
        Set<String> deleted = new HashSet<>();
        for (VideoItem item : new ArrayList<>(marked)) {
            FileDeleteUtils.deleteFile(activity, context, item.getVideo());
            deleted.add(item.getVideo());
        }
        activity.runOnUiThread(() -> {
        for (List<IndividualGroupVideos> list : listsOf(groups, DuplicateVideosFragment.groupOfDupes,
                DuplicateVideosFragment.tempGroupOfDupes)) {
            for (IndividualGroupVideos group : list) {
                List<VideoItem> left = new ArrayList<>();
                for (VideoItem item : group.getIndividualGrpOfDupes()) {
                    if (!deleted.contains(item.getVideo())) left.add(item);
                }
                group.setIndividualGrpOfDupes(left);
            }
            list.removeIf(group -> group.getIndividualGrpOfDupes().size() < 2);
        }
        marked.clear();
        GlobalVarsAndFunctions.size_Of_File_videos = 0;
        });
        // The count is computed on the worker before the queued list edits have run.
        return deleted.size();
    }

    // the distinct group lists that may hold the deleted files (the pages keep sorted copies)
    @SafeVarargs
    private static <G> List<List<G>> listsOf(List<G>... lists) {
        List<List<G>> distinct = new ArrayList<>();
        for (List<G> list : lists) {
            boolean seen = false;
            // Compares identity, not equals. Two different lists with equal contents are both
            // kept, since each must be trimmed.
            for (List<G> other : distinct) seen |= other == list;
            // A page that has not set its static list leaves a null, which is skipped here.
            if (list != null && !seen) distinct.add(list);
        }
        return distinct;
    }

    private void afterDelete(int cleaned, ImagesMarkedListener imagesMarkedListener,
                             VideosMarkedListener videosMarkedListener) {
        // Only pages that passed a listener are updated; the other listener is null and skipped.
        if (imagesMarkedListener != null) {
            imagesMarkedListener.photosCleanedImages(cleaned);
            imagesMarkedListener.updateMarkedImages();
            imagesMarkedListener.updatePhotoPageDetails(null, null, 0, null);
            // The adapter is told last, after the listeners have updated the page's counts.
            refresh(DuplicateImageFragment.recyclerViewForIndividualGrp);
        }
        if (videosMarkedListener != null) {
            videosMarkedListener.photosCleanedVideos(cleaned);
            videosMarkedListener.updateMarkedVideos();
            videosMarkedListener.updateVideoPageDetails(null, null, 0, null);
            refresh(DuplicateVideosFragment.recyclerViewForIndividualGrp);
        }
        // The toast uses the same count that was passed to the cleaned-files listener.
        CommonlyUsed.showToastMsg(context, cleaned + " duplicate file(s) deleted");
    }

    private static void refresh(RecyclerView recyclerView) {
        // The page's static recycler may be unset, or may not have an adapter yet.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /** Asks whether to stop the photo scan; on yes stops it and leaves the scan screen. */
    public void showAlertStopScanningImage(ReadingAllImageFiles scan, boolean tabPicked) {
        showAlertStopScanning(scan);
    }

    /** Asks whether to stop the video scan; on yes stops it and leaves the scan screen. */
    public void showAlertStopScanningVideo(ReadingAllVideoFiles scan) {
        showAlertStopScanning(scan);
    }

    private void showAlertStopScanning(ReadingAllVideoFiles scan) {
        new AlertDialog.Builder(activity)
                .setMessage("Stop scanning for duplicates?")
                .setPositiveButton("Stop", (dialog, which) -> {
                    dialog.dismiss();
                    // The scan is stopped before the activity finishes, so the task is ended
                    // before the screen goes.
                    scan.stopAsyncTask();
                    activity.finish();
                })
                .setNegativeButton("Continue", (dialog, which) -> dialog.dismiss())
                .show();
    }

    // Each sort returns a new list of the same groups, ordered by their first file.

    public static List<IndividualGroupPhotos> sortByPhotosDateAscending(List<IndividualGroupPhotos> groups) {
        // Reads each group's first file, so every group must hold at least one item or get(0)
        // throws IndexOutOfBoundsException.
        return sorted(groups, Comparator.comparingLong(g -> g.getIndividualGrpOfDupes().get(0).getDateAndTime()));
    }

    public static List<IndividualGroupPhotos> sortByPhotosDateDescending(List<IndividualGroupPhotos> groups) {
        // Reverses the fresh sorted copy in place. List.sort is stable, so groups with equal dates
        // end up in the reverse of their input order.
        return reversed(sortByPhotosDateAscending(groups));
    }

    public static List<IndividualGroupPhotos> sortByPhotosNameAscending(List<IndividualGroupPhotos> groups) {
        // Lower-casing uses the default locale, so "B.jpg" sorts between "a.jpg" and "c.jpg".
        return sorted(groups, Comparator.comparing(
                g -> GlobalVarsAndFunctions.getFileName(g.getIndividualGrpOfDupes().get(0).getImage()).toLowerCase()));
    }

    public static List<IndividualGroupPhotos> sortByPhotosNameDescending(List<IndividualGroupPhotos> groups) {
        return reversed(sortByPhotosNameAscending(groups));
    }

    public static List<IndividualGroupVideos> sortByVideosDateAscending(List<IndividualGroupVideos> groups) {
        return sorted(groups, Comparator.comparingLong(g -> g.getIndividualGrpOfDupes().get(0).getDateAndTime()));
    }

    public static List<IndividualGroupVideos> sortByVideosDateDescending(List<IndividualGroupVideos> groups) {
        return reversed(sortByVideosDateAscending(groups));
    }

    public static List<IndividualGroupVideos> sortByVideosNameAscending(List<IndividualGroupVideos> groups) {
        return sorted(groups, Comparator.comparing(
                g -> GlobalVarsAndFunctions.getFileName(g.getIndividualGrpOfDupes().get(0).getVideo()).toLowerCase()));
    }

    public static List<IndividualGroupVideos> sortByVideosNameDescending(List<IndividualGroupVideos> groups) {
        return reversed(sortByVideosNameAscending(groups));
    }

    private static <G> List<G> sorted(List<G> groups, Comparator<G> order) {
        // Sorting a copy leaves the caller's list, possibly a page's live list, in its old order.
        List<G> list = new ArrayList<>(groups);
        list.sort(order);
        return list;
    }

    private static <G> List<G> reversed(List<G> list) {
        Collections.reverse(list);
        return list;
    }
}
