package com.lanbetec.photo.image.album.viewer.video.videoplayer

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerStandard
import com.lanbetec.photo.image.album.viewer.video.R

/**
 * Plays one video: the intent's data (or its "path" extra), and, when a list was handed over in
 * [uriList], the one at [uriPosition] of it; the player's own controls pause, seek and go full
 * screen.
 */
class VideoPlayerActivity : AppCompatActivity() {

    companion object {
        /** The player on screen, so that a screen changing the videos can close it. */
        @JvmField
        var currentInstance: VideoPlayerActivity? = null

        /** The videos of the folder the player was opened from, and the one to play. */
        @JvmField
        var uriList: ArrayList<Uri> = ArrayList()

        /**
         * Index into uriList; one outside the list is skipped and the intent's own uri plays.
         */
        @JvmField
        var uriPosition = 0

        @JvmStatic
        val instance: VideoPlayerActivity?
            get() = currentInstance
    }

    private lateinit var player: JZVideoPlayerStandard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        // Set before the uri check, so a player that finishes at once is still current until
        // onDestroy.
        currentInstance = this
        player = findViewById(R.id.videoplayer)
        // The list entry is used only when the intent has no data or names the same uri, so a
        // stale list cannot replace the video asked for.
        val uri = uriList.getOrNull(uriPosition)?.takeIf { intent.data == null || it == intent.data }
            ?: intent.data
            ?: intent.getStringExtra("path")?.let { Uri.parse(it) }
        // Nothing to play: the screen closes instead of showing an empty player.
        if (uri == null) {
            finish()
            return
        }
        // the player hands the url to MediaPlayer as a string, which opens a file path but not the app's provider uri
        val url = intent.getStringExtra("path")
            ?: if (uri.scheme == null || uri.scheme == "file") uri.path ?: uri.toString() else uri.toString()
        // The title is the uri's last path segment, usually the file name, or empty.
        player.setUp(url, JZVideoPlayer.SCREEN_WINDOW_NORMAL, uri.lastPathSegment ?: "")
        player.startVideo()
    }

    override fun onPause() {
        super.onPause()
        JZVideoPlayer.goOnPlayOnPause()
    }

    override fun onBackPressed() {
        // True when the player handled back itself, e.g. by leaving full screen; the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        JZVideoPlayer.releaseAllVideos()
        // A newer player may already be current; the field is cleared only while it still points
        // here.
        if (currentInstance === this) {
            currentInstance = null
        }
        super.onDestroy()
    }
}
