/*
 * Runs the slideshow screen on Robolectric's paused main looper and checks which page the
 * ViewPager shows as simulated time passes. Four small PNG paths go in through the static
 * Share.sliding_imageList and GalleryPreview.current_sliding_item, and the intent carries a
 * 2-second SLIDE value. The idle helper moves the looper clock and then calls computeScroll, so a
 * page move that has started also finishes. The touch helper sends synthetic down and up events
 * through the pager.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.galleryapp.GalleryPreview;
import com.lanbetec.photo.image.album.viewer.video.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

/** The slideshow GalleryPreview starts: one page per chosen interval; a touch pauses it, lifting resumes. */
@RunWith(RobolectricTestRunner.class)
public class SlidingActivityTest {

    /**
     * Set just after the activity is built; idle reads it, so calling idle before then would throw
     * a NullPointerException.
     */
    private ViewPager pager;

    /** Lets the time pass; the pager's page move (700 ms) ends on the next frame, as drawing would end it. */
    private void idle(long millis) {
        // idleFor runs the main-looper tasks that fall due within the window, so posted slide
        // timers fire as the simulated clock passes them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        pager.computeScroll();
    }

    private static void touch(ViewPager pager, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime; the event lands at (10, 10),
        // inside the pager, with no meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, 10, 0);
        pager.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void advancesOnePagePerIntervalAndPausesWhileTouched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<HashMap<String, String>> photos = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            File file = new File(app.getFilesDir(), "slide" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A blank 40x30 bitmap compressed to PNG gives each page a real, decodable file.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            HashMap<String, String> photo = new HashMap<>();
            photo.put("path", file.getAbsolutePath());
            photos.add(photo);
        }
        // what GalleryPreview.sliding hands over, with 2 seconds chosen in its dialog
        Share.sliding_imageList = photos;
        GalleryPreview.current_sliding_item = 0;
        // SLIDE 2 is the interval the timings below assume: the first move is due at 2000 ms.
        Intent intent = new Intent(app, SlidingActivity.class).putExtra("SLIDE", 2);
        SlidingActivity slideshow = Robolectric.buildActivity(SlidingActivity.class, intent).setup().get();
        pager = slideshow.findViewById(R.id.viewpager);

        idle(1900);
        assertEquals(0, pager.getCurrentItem());
        // 1900 + 100 reaches 2000 ms, so page 1 is now current; another 2000 ms, at 4000 ms,
        // brings page 2.
        idle(100);
        assertEquals(1, pager.getCurrentItem());
        idle(2000);
        assertEquals(2, pager.getCurrentItem());

        // touched once the page has moved in, 1 s before the next move is due
        idle(1000);
        touch(pager, MotionEvent.ACTION_DOWN);
        // 5000 ms held down spans two full intervals, yet the page must not change.
        idle(5000);
        assertEquals("paused while touched", 2, pager.getCurrentItem());
        touch(pager, MotionEvent.ACTION_UP);
        // One interval after lifting brings page 3.
        idle(2000);
        assertEquals(3, pager.getCurrentItem());

        // no cycling: the last page stays
        idle(4000);
        // Two more intervals pass, and index 3 is the highest of the four pages.
        assertEquals(3, pager.getCurrentItem());
    }
}
