/*
 * launch runs launchApp inside a try block and stops ReplacementServer in a finally block, so the
 * server stops even when the walk throws. launchApp builds each screen with setup(), answers its
 * last permission request with every permission granted, then lets one simulated second pass
 * before it reads the next started intent. The walk ends at MainActivity, after ten screens or
 * when a screen starts nothing, and the screen it stops on is the one reported. collectTexts
 * gathers the non-empty texts of visible views, and that screen is laid out at 720x1280 pixels and
 * drawn to a PNG.
 */
package com.lanbetec.photo.image.album.viewer.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbetec.photo.image.album.viewer.video.activity.MainActivity;
import com.lanbetec.photo.image.album.viewer.video.activity.NewLaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import replacementserver.ReplacementServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android would: launches NewLaunchActivity, follows every
 * activity each screen starts (granting a permission when a screen asks, as a user would) until
 * the main screen, then prints the chain and the texts on that screen and writes a PNG of it to
 * target/screens/. The replacement for the maker's web server (stubs/replacementserver) runs beside it.
 * Run with: mvn -B -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        ReplacementServer server = ReplacementServer.startForApp();
        try {
            launchApp();
        } finally {
            server.stop();
        }
    }

    private void launchApp() throws Exception {
        List<String> chain = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(NewLaunchActivity.class).setup().get();
        chain.add(activity.getClass().getSimpleName());
        // The cap of ten screens ends the walk even if the screens start one another in a loop.
        while (!(activity instanceof MainActivity) && chain.size() < 10) {
            ShadowActivity shadow = shadowOf(activity);
            // A screen that has asked for nothing gives null here, and no permission is granted.
            String[] asked = shadow.getLastRequestedPermission() == null ? null
                    : shadow.getLastRequestedPermission().requestedPermissions;
            if (asked != null) {
                // Permissions are granted in the shadow application, and then the activity's
                // result callback gets PERMISSION_GRANTED for each one, since a screen learns the
                // answer only through onRequestPermissionsResult.
                shadowOf(activity.getApplication()).grantPermissions(asked);
                int[] granted = new int[asked.length];
                java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(shadow.getLastRequestedPermission().requestCode, asked, granted);
            }
            // Runs every task due within one simulated second, so a screen that starts the next
            // one after a short delay has done so.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Intent next = shadow.getNextStartedActivity();
            // With no started activity, the walk ends on the current screen, which need not be
            // MainActivity.
            if (next == null) break;
            // The next screen's class is loaded by the name in the intent's component and built
            // with that intent, so it gets the intent's extras.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            chain.add(activity.getClass().getSimpleName());
        }
        System.out.println("Started: " + String.join(" -> ", chain));
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Texts on " + activity.getClass().getSimpleName() + ": " + texts);
        // 720x1280 pixels is the qualifiers' 360x640 dp at xhdpi's factor of two: 360*2=720 and
        // 640*2=1280.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // Throwable is caught, errors included, so a screen that cannot be drawn prints a message
        // instead of failing the test.
        try {
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File png = new File(dir, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png.getPath());
        } catch (Throwable e) {
            System.out.println("No screen picture here: " + e);
        }
    }

    /**
     * The return comes before the child walk, so an INVISIBLE or GONE view is skipped with its
     * whole subtree; texts are gathered depth first in child order.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
