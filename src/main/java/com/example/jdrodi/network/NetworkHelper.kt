package com.example.jdrodi.network

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanbetec.photo.image.album.viewer.video.utilities.Broadcasts

object NetworkHelper {

    /** Tells the photo folder screens, through their local broadcast, to load their folders again. */
    @JvmStatic
    fun refresh(fragment: Fragment) {
        // Only receivers registered with LocalBroadcastManager in this process get it;
        // requireContext throws if the fragment is detached.
        LocalBroadcastManager.getInstance(fragment.requireContext())
            .sendBroadcast(Intent(Broadcasts.photoUpdateAction()))
    }
}
