/*
 * Opens VideoPlayerActivity2 with a file path in the Video URL extra. It then checks, through the
 * JZVideoPlayer library's static manager, that the current player received that same path.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivity2Test {

    @Test
    public void openedWithAPathHandsThatPathToThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = new File(app.getFilesDir(), "holiday.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 64 zero bytes are enough because the test only reads the URL back and never plays
            // the file.
            out.write(new byte[64]);
        }
        Intent intent = new Intent(app, VideoPlayerActivity2.class).putExtra("Video URL", video.getAbsolutePath());

        // setup runs create, start and resume. The looper is not idled before the check, so the
        // player must become current during those calls.
        Robolectric.buildActivity(VideoPlayerActivity2.class, intent).setup();

        JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
        assertNotNull(player);
        assertEquals(video.getAbsolutePath(), player.getCurrentUrl());
    }
}
