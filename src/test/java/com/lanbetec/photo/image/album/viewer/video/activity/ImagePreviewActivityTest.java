/*
 * Opens the photo viewer on the middle one of three PNGs written into an album in the app's
 * external files folder. The tests then check paging and the edit, rotate, rename, delete and move
 * actions by what each does to the files, the viewer's list and its title. Native graphics mode
 * makes Bitmap compression and decoding work on real pixels, so a rotation can be read from the
 * saved file's size. Much of the work finishes after the click returns, so waitFor polls a
 * condition while running main looper tasks.
 */
package com.lanbetec.photo.image.album.viewer.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.lanbetec.photo.image.album.viewer.video.R;
import com.lanbetec.photo.image.album.viewer.video.activityBinding.TimeLineActivity;
import com.lanbetec.photo.image.album.viewer.video.extensions.RecycleBinKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePreviewActivityTest {
    private File album;
    private ImagePreviewActivity activity;

    @Before
    public void openOnTheSecondOfThree() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        album = new File(app.getExternalFilesDir(null), "Holiday");
        album.mkdirs();
        // a oldest name first and newest date first give the same order: b stands second
        write("a.png", 300, 200, 3000_000L);
        write("b.png", 300, 200, 2000_000L);
        write("c.png", 300, 200, 1000_000L);
        // Opened by path alone: the index 1 the tests expect comes from the viewer placing b among
        // its siblings.
        Intent intent = new Intent(app, ImagePreviewActivity.class).putExtra("path", new File(album, "b.png").getAbsolutePath());
        activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        // The list fills after setup returns, so the test waits for all three items before any
        // test runs.
        waitFor(() -> activity.getMediaItems().size() == 3);
    }

    @Test
    public void showsTheChosenPhotoAndSwipesToTheNext() {
        assertEquals(1, activity.getCurrentIndex());
        assertEquals("b.png", activity.getTitle().toString());
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);

        assertEquals(2, activity.getCurrentIndex());
        String third = activity.getMediaItems().get(2).getName();
        assertNotEquals("b.png", third);
        assertEquals(third, activity.getTitle().toString());
        // The page counter is one-based: index 2 shows 3.
        assertEquals("3", ((android.widget.TextView) activity.findViewById(R.id.tvCurrentImg)).getText().toString());
    }

    @Test
    public void swipingDeepIntoALargerAlbumKeepsOnlyTheNearPagesAlive() throws Exception {
        for (String name : new String[]{"d.png", "e.png", "f.png", "g.png", "h.png"}) {
            // Small files older than c, whose names also follow c, so they sort after the first
            // three by name or by newest date.
            write(name, 30, 20, 500_000L);
        }
        // Reloads so that the five new files join the list; the list fills after the call returns,
        // hence the wait.
        activity.reloadMedia();
        waitFor(() -> activity.getMediaItems().size() == 8);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.view_pager);
        for (int page = 0; page < 8; page++) {
            // Without smooth scrolling each step lands at once; stepping through every page to the
            // last one, index 7, creates and drops page fragments along the way.
            pager.setCurrentItem(page, false);
        }

        // the last page and its neighbour
        assertEquals(2, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof com.lanbetec.photo.image.album.viewer.video.fragment.PhotoFragment).count());
    }

    @Test
    public void editOpensTheAppsCropScreenOnTheShownPhoto() {
        activity.findViewById(R.id.llEdit).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), next.getComponent().getClassName());
        // The crop screen gets the shown photo's absolute path.
        assertEquals(new File(album, "b.png").getAbsolutePath(), next.getStringExtra("path"));
    }

    @Test
    public void rotateAndSaveTurnsTheFilesPixels() throws Exception {
        File file = new File(album, "b.png");
        choose(R.string.i9_rotate);

        // A 300 by 200 photo turned a quarter becomes 200 wide and 300 high; waiting on the width
        // gives the save time to finish.
        waitFor(() -> bounds(file)[0] == 200);
        assertEquals(300, bounds(file)[1]);
    }

    @Test
    public void renameChangesTheFileNameAndTheTitle() throws Exception {
        choose(R.string.i9_rename);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.gallerytools.commons.R.id.commons_rename_item_name)).setText("sunset");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The extension is kept: typing sunset gives sunset.png.
        waitFor(() -> "sunset.png".equals(activity.getTitle().toString()));
        assertTrue(new File(album, "sunset.png").exists());
        assertFalse(new File(album, "b.png").exists());
    }

    @Test
    public void deleteAsksThenMovesThePhotoToTheRecoverTrashAndOutOfThePager() throws Exception {
        activity.findViewById(R.id.llDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper tasks posted by the confirmation.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.getMediaItems().size());
        // Both the list and the pager's adapter drop the photo.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        File b = new File(album, "b.png");
        // The recover bin keeps the file under its full original path, so b's absolute path is
        // appended inside the bin folder.
        waitFor(() -> !b.exists() && new File(RecycleBinKt.getRecoverTrashBin(app()), b.getPath()).exists());
        for (int i = 0; i < 2; i++) {
            assertNotEquals("b.png", activity.getMediaItems().get(i).getName());
        }
    }

    @Test
    public void moveToAnotherFolderTakesThePhotoThereAndTheTimelineReloads() throws Exception {
        File trip = new File(album, "Trip");
        trip.mkdirs();
        // Cleared first, so that the check at the end shows the move set it.
        TimeLineActivity.Companion.setRefresh(false);
        choose(R.string.i9_move_to);
        // the folder picker opens on the photo's folder: item 0 goes up, item 1 is Trip
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> new File(trip, "b.png").exists() && activity.getMediaItems().size() == 2);
        assertFalse(new File(album, "b.png").exists());
        assertEquals(app().getString(R.string.moving_success), ShadowToast.getTextOfLatestToast());
        // The move flags the timeline to reload.
        assertTrue(TimeLineActivity.Companion.isRefresh());
        for (int i = 0; i < 2; i++) {
            assertNotEquals("b.png", activity.getMediaItems().get(i).getName());
        }
    }

    private void choose(int item) {
        // Opens the overflow menu, then calls its listener with the chosen item directly, so no
        // click on the popup itself is needed.
        activity.findViewById(R.id.llMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private void write(String name, int w, int h, long modified) throws Exception {
        File file = new File(album, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gives each file its date in milliseconds, which fixes its place when the viewer sorts by
        // date.
        file.setLastModified(modified);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static int[] bounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image's width and height; no pixels are decoded and no bitmap is
        // returned.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries 20 ms apart, about four seconds, running main-looper tasks between
        // tries; the final assertTrue fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
