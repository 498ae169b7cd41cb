/*
 * Covers the start of the app: NewLaunchActivity leads to Splash_screen, or to
 * AppLockScreenActivity with the lock type as an extra when the lock settings are stored.
 * Splash_screen asks for both storage permissions and starts MainActivity only once they are
 * granted. next() idles one simulated second and returns the intent the given screen started, or
 * null.
 */
package com.lanbetec.photo.image.album.viewer.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lanbetec.photo.image.album.viewer.video.activity.AppLockScreenActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.NewLaunchActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.Splash_screen;
import com.lanbetec.photo.image.album.viewer.video.share.Share;
import com.lanbetec.photo.image.album.viewer.video.share.TinyDB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launch gate, the storage-permission splash and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * assertArrayEquals compares in order, so the splash must ask for write access first and read
     * access second.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void resetLock() {
        // unLockApp is a static flag, so without this reset a value set during one test would
        // still be set in the next.
        Share.unLockApp = false;
    }

    private static Intent next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutLockTheLaunchLeadsThroughTheSplashToTheMainScreen() {
        NewLaunchActivity launch = Robolectric.buildActivity(NewLaunchActivity.class).setup().get();
        Intent splash = next(launch);
        assertEquals(Splash_screen.class.getName(), splash.getComponent().getClassName());

        // The permissions are granted before the splash is built, so it finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Splash_screen screen = Robolectric.buildActivity(Splash_screen.class, splash).setup().get();
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void theSplashAsksForStorageAndWaitsUntilItIsGranted() {
        Splash_screen screen = Robolectric.buildActivity(Splash_screen.class).setup().get();
        assertArrayEquals(STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // Drains every intent the splash started, with only the first read after idling; none may
        // open MainActivity, and an intent without a component counts as not opening it.
        for (Intent started = next(screen); started != null; started = shadowOf(screen).getNextStartedActivity()) {
            assertNotEquals(MainActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
    }

    @Test
    public void withALockSetTheLaunchOpensTheLockScreen() {
        // The lock settings are stored before the launch screen is built: the lock flag, the
        // enabled flag and the pattern lock type.
        TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());
        tinyDB.putBoolean(Share.IS_ON_LOCK, true);
        tinyDB.putBoolean(Share.LOCK_ENBLE, true);
        tinyDB.putString(Share.LOCK_TYPE, Share.LOCK_PATTERN);

        NewLaunchActivity launch = Robolectric.buildActivity(NewLaunchActivity.class).setup().get();
        Intent lock = next(launch);
        assertEquals(AppLockScreenActivity.class.getName(), lock.getComponent().getClassName());
        // The lock type goes to the lock screen under the same key it was stored under.
        assertEquals(Share.LOCK_PATTERN, lock.getStringExtra(Share.LOCK_TYPE));
    }
}
