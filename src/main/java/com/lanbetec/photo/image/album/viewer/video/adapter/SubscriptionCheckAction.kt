/*
 * Counts the media in the selected folders and decides whether to show a subscription prompt
 * before folders change visibility. The totals are added into refs that the caller shares. If a
 * subscription is required and the images exceed 1000 or the videos exceed 500, a dialog runs on
 * the UI thread. It either opens the subscription screen or applies the visibility anyway.
 * Otherwise the visibility is applied at once.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.content.Intent
import com.lanbetec.photo.image.album.viewer.video.activity.SubscriptionActivity
import com.lanbetec.photo.image.album.viewer.video.subscription.SubscriptionChecker
import com.lanbetec.photo.image.album.viewer.video.dialog.SubscriptionDialog
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import kotlin.jvm.internal.Ref

internal class SubscriptionCheckAction(
    private val selectedPaths: ArrayList<String>,
    private val totalImagesCount: Ref.IntRef,
    private val totalVideosCount: Ref.IntRef,
    private val adapter: DirectoryAdapter
) : () -> Unit {

    override fun invoke() {

        // Adds onto whatever the refs already hold; they are not reset here. Two type queries
        // count toward images and one toward videos. A folder returning lists of 3, 1 and 2 adds 4
        // images and 2 videos.
        for (de in selectedPaths) {
            val hideMediaPhoto = adapter.activity.mediaDB.getByFolderAndType(de, 1)
            val hideMediaHeic = adapter.activity.mediaDB.getByFolderAndType(de, 4)
            val hideMediaVideo = adapter.activity.mediaDB.getByFolderAndType(de, 2)

            totalImagesCount.element = totalImagesCount.element + hideMediaPhoto.size + hideMediaHeic.size
            totalVideosCount.element = totalVideosCount.element + hideMediaVideo.size

        }



        val hidePhotoCountForSubscription = totalImagesCount.element
        "Directory Adapter: hidePhotoCountForSubscription $hidePhotoCountForSubscription"

        val hideVideoCountForSubscription = totalVideosCount.element
        "Directory Adapter: hideVideoCountForSubscription $hideVideoCountForSubscription"



        val foregroundAction = {
            // Offer the subscription when the media to hide exceed the free limits
            if (SubscriptionChecker(adapter.activity).isSubscriptionRequired() && totalImagesCount.element > 1000 && totalVideosCount.element > 500) {

                // Hiding the progress and showing the dialog are posted to the UI thread.
                adapter.activity.runOnUiThread {
                    adapter.hideProgress()

                    SubscriptionDialog(adapter.activity, totalImagesCount.element , totalVideosCount.element) { success ->
                        if (success) {
                            adapter.notifyDataSetChanged()
                            val intent = Intent(adapter.activity, SubscriptionActivity::class.java)
                            adapter.activity.launchActivityForResult(
                                intent, 1013
                            )
                        } else {
                            adapter.applyFolderVisibility(
                                totalImagesCount.element,
                                totalVideosCount.element,
                                selectedPaths
                            )
                        }
                    }
                }
            }
            else if (SubscriptionChecker(adapter.activity).isSubscriptionRequired() && totalImagesCount.element > 1000) {

                adapter.activity.runOnUiThread {
                    adapter.hideProgress()

                    SubscriptionDialog(adapter.activity, totalImagesCount.element , totalVideosCount.element) { success ->
                        if (success) {
                            adapter.notifyDataSetChanged()
                            val intent = Intent(adapter.activity, SubscriptionActivity::class.java)
                            adapter.activity.launchActivityForResult(
                                intent, 1013
                            )
                        } else {


                            adapter.applyFolderVisibility(
                                totalImagesCount.element,
                                totalVideosCount.element,
                                selectedPaths
                            )
                        }
                    }
                }
            }
            else if (SubscriptionChecker(adapter.activity).isSubscriptionRequired() && totalVideosCount.element > 500) {

                adapter.activity.runOnUiThread {
                    adapter.hideProgress()

                    SubscriptionDialog(adapter.activity, totalImagesCount.element, totalVideosCount.element) { success ->
                        if (success) {
                            adapter.notifyDataSetChanged()
                            val intent = Intent(adapter.activity, SubscriptionActivity::class.java)
                            adapter.activity.launchActivityForResult(
                                intent, 1013
                            )
                        } else {
                            adapter.applyFolderVisibility(
                                totalImagesCount.element,
                                totalVideosCount.element,
                                selectedPaths
                            )
                        }
                    }
                }
            }  else {
                // With no limit exceeded, or no subscription required, there is no dialog.
                // Visibility is applied on the calling thread, and the progress is not hidden
                // here.
                adapter.applyFolderVisibility(
                    totalImagesCount.element,
                    totalVideosCount.element,
                    selectedPaths
                )
            }
        }

        // Runs immediately, so the lambda only groups the branching. It does not defer the work.
        foregroundAction()
    }
}
