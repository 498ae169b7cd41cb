/*
 * Callback for a tapped list row, receiving its adapter position and the clicked view.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview.ui.t;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
