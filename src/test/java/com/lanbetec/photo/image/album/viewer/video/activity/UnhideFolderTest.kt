/*
 * Checks the hidden-folder listing against a real directory tree. It rebuilds Pictures under the
 * external storage root with one folder holding a .nomedia marker and one without, installs an
 * empty FakeMediaStore, and opens ViewHidenFolderActivity for images. The scan runs in the
 * background, so waitForScan polls the static albumList and the grid's adapter. The test then
 * drives the row's popup menu and waits for the list to empty.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.FakeMediaStore
import com.lanbetec.photo.image.album.viewer.video.activityBinding.waitForScan
import com.lanbetec.photo.image.album.viewer.video.activityBinding.writeFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

/** The hidden-folders screen of the settings lists a folder hidden by a .nomedia file and unhides it. */
@RunWith(RobolectricTestRunner::class)
class UnhideFolderTest {

    @Test
    fun aHiddenFolderIsListedAndUnhidingItShowsItAgainAndTakesItOffTheList() {
        // the screen walks the whole storage root
        val pictures = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES)
        // Wiping Pictures first leaves only the four files written below in the walk.
        pictures.deleteRecursively()
        writeFile(pictures, "Secret/.nomedia")
        writeFile(pictures, "Secret/a.jpg")
        writeFile(pictures, "Secret/b.jpg")
        // Open has no .nomedia, so the listing must hold Secret alone.
        writeFile(pictures, "Open/c.jpg")
        // Called with no rows, so every query to the fake media store returns a cursor with no
        // rows.
        FakeMediaStore.install()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val intent = Intent(RuntimeEnvironment.getApplication(), ViewHidenFolderActivity::class.java).putExtra("type", "image")
        val activity = Robolectric.buildActivity(ViewHidenFolderActivity::class.java, intent).setup().get()
        // waitForScan does not assert on timeout, so a scan that never finishes shows up as a
        // failure of the assertEquals below.
        waitForScan { ViewHidenFolderActivity.albumList.isNotEmpty() && activity.grid_hiden_photo_folder.adapter != null }
        assertEquals(listOf("Secret"), ViewHidenFolderActivity.albumList.map { it["album_name"] })

        // the row's menu: Unhide
        val grid = activity.grid_hiden_photo_folder
        // The first row is inflated straight from the adapter, without layout, just so its menu
        // button can be clicked.
        val row = grid.adapter.getView(0, null, grid)
        row.findViewById<View>(R.id.iv_dots).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The shadow's stored listener is called directly with the unhide item, as a menu choice
        // would call it.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.it_unhide_folder))

        waitForScan { ViewHidenFolderActivity.albumList.isEmpty() }
        assertTrue(ViewHidenFolderActivity.albumList.isEmpty())
        // Unhiding must delete only the marker; the photos stay where they were.
        assertFalse(File(pictures, "Secret/.nomedia").exists())
        assertTrue(File(pictures, "Secret/a.jpg").exists())
    }
}
