/*
 * Drives album creation, favourites and grouping by place against three JPEGs that setUp writes
 * into the camera folder: two carry GPS latitudes north and south of the equator, one has no GPS
 * tags. A content provider registered under the media authority lists those files as MediaStore's
 * images. A shadowed Geocoder names the place by the sign of the latitude, so results depend only
 * on the written files. AsyncTask work runs inline, and the database helper's cached instance is
 * closed after each test so the next test opens its own.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteOpenHelper
import android.location.Address
import android.location.Geocoder
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.LocationService
import com.lanbetec.photo.image.album.viewer.video.adapter.RecyclerViewAdapter
import com.lanbetec.photo.image.album.viewer.video.database.DBAdapter
import com.lanbetec.photo.image.album.viewer.video.share.Share
import com.lanbetec.photo.image.album.viewer.video.util.NavigationUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Locale
import javax.imageio.ImageIO

/** Creating an album, favourites and photos by place, on photos the test writes. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AlbumFavouritePlaceTest.TwoPlaceGeocoder::class])
class AlbumFavouritePlaceTest {

    /** The device's geocoder here: north of the equator is Paris, south of it Sydney. */
    @Implements(Geocoder::class)
    class TwoPlaceGeocoder {
        /**
         * Only the sign of the latitude matters: longitude and maxResults are ignored, and exactly
         * one address comes back for any call.
         */
        @Implementation
        protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.US).apply { locality = if (latitude > 0) "Paris" else "Sydney" })
    }

    /** MediaStore's images: every photo the test wrote. */
    class Photos : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query, whatever its uri or selection, with one row per written photo; a
         * null projection gets only the file path column.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val columns = projection ?: arrayOf("_data")
            val cursor = MatrixCursor(columns)
            paths.forEachIndexed { i, path ->
                cursor.addRow(columns.map {
                    when (it) {
                        "_data" -> path
                        "bucket_id" -> File(path).parent!!.lowercase().hashCode().toString()
                        "bucket_display_name" -> "Camera"
                        else -> i.toString()
                    }
                })
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        /**
         * Writes go nowhere: insert returns no uri, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * Shared through the companion because Photos is built by the framework from its class,
         * not handed the list; setUp refills it in the order paris, sydney, nowhere, so paths[0]
         * is the Paris photo.
         */
        val paths = ArrayList<String>()
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera")

    @Before
    fun setUp() {
        // Runs each AsyncTask's background step at once on the calling thread, so its result is in
        // place when the click that started it returns.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers Photos under the media authority, the one MediaStore's content uris use, so
        // image queries from the app reach it.
        Robolectric.setupContentProvider(Photos::class.java, "media")
        paths.clear()
        // Latitude as EXIF rationals for degrees, minutes and seconds; the N or S reference sets
        // its sign, which the geocoder shadow turns into Paris or Sydney.
        paths += photo("paris.jpg", "48/1,51/1,0/1", "N").path
        paths += photo("sydney.jpg", "33/1,52/1,0/1", "S").path
        // No GPS tags, so this photo belongs to no place.
        paths += photo("nowhere.jpg", null, null).path
    }

    @After
    fun tearDown() {
        ShadowPausedAsyncTask.reset()
        // The helper lives in a static field of the nested OpenHelper class, read here with a null
        // receiver; closing and clearing it keeps one test's open database out of the next test.
        val field = Class.forName(DBAdapter::class.java.name + "\$OpenHelper").getDeclaredField("instance")
        field.isAccessible = true
        (field.get(null) as SQLiteOpenHelper?)?.close()
        field.set(null, null)
    }

    private fun photo(name: String, latitude: String?, ref: String?): File {
        val file = File(camera, name)
        camera.mkdirs()
        // A real 8 by 8 JPEG, so ExifInterface can write tags into it and the copy test can
        // compare file bytes.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file)
        if (latitude != null) {
            val exif = ExifInterface(file.path)
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, latitude)
            exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, ref)
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "2/1,21/1,0/1")
            exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E")
            exif.saveAttributes()
        }
        return file
    }

    private fun layOut(view: View) {
        // A RecyclerView binds view holders only once it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Types [name] into the album list's create-album dialog and presses Done. */
    private fun nameNewAlbum(host: android.app.Activity, name: String) {
        // Static state set before the dialog opens: the first pager page, and an album list
        // holding a New_Folder entry and an existing Camera album.
        MainActivity.Pager_Position = 0
        Share.albumList = arrayListOf(hashMapOf("New_Folder" to "New_Folder"), hashMapOf("album_name" to "Camera"))
        NavigationUtils.createAlbum(host)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_album_name).setText(name)
        dialog.findViewById<View>(R.id.tv_done).performClick()
    }

    @Test
    fun creatingAnAlbumCopiesTheTickedPhotosIntoItsNewFolder() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // An empty name is refused with a toast, and no screen is started.
        nameNewAlbum(host, "")
        assertEquals("Please enter valid name", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(host).nextStartedActivity)

        // the storage is mounted and has room for the copies
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // Gives external storage 100,000 blocks, all free and available, so a free-space check on
        // it passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        nameNewAlbum(host, "Holiday")
        val started = shadowOf(host).nextStartedActivity
        assertEquals(CreateAlbum::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(CreateAlbum::class.java, started).setup().get()
        idle()
        val grid = CreateAlbum.recyclerView
        // One grid item per provider row.
        assertEquals(3, grid.adapter!!.itemCount)
        for (position in listOf(0, 2)) {
            layOut(grid)
            // The grid is laid out again before each tap, so a holder exists for that position.
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        assertEquals("2 Item selected", CreateAlbum.tv_title_count.text.toString())
        // The bytes of the ticked photos are read before Done, so the copies are matched by
        // content whatever name they get.
        val ticked = (grid.adapter as RecyclerViewAdapter)
            .albumLists.filter { it.isChecked }.map { File(it.path).readBytes().toList() }
        screen.findViewById<View>(R.id.ll_done).performClick()
        idle()

        val album = File(Environment.getExternalStorageDirectory(), "Holiday")
        val copies = album.listFiles()!!.map { it.readBytes().toList() }
        assertEquals(2, copies.size)
        // Set comparison ignores the order of the files in the new folder.
        assertEquals(ticked.toSet(), copies.toSet())
        // Advances the main looper clock by three seconds, so tasks posted with a delay up to then
        // run before the toast and finish are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("New album create successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aTickedPhotoThatCannotBeCopiedIsToldAsFailed() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        nameNewAlbum(host, "Holiday")
        val screen = Robolectric.buildActivity(CreateAlbum::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle()
        val grid = CreateAlbum.recyclerView
        for (position in listOf(0, 2)) {
            layOut(grid)
            grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        // one of the two is gone from the storage before Done is tapped
        File((grid.adapter as RecyclerViewAdapter).albumLists.first { it.isChecked }.path).delete()
        screen.findViewById<View>(R.id.ll_done).performClick()
        idle()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("1 Files create in new album and another fail..", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFavouriteShowsUntilItIsUnfavourited() {
        val db = DBAdapter(app)
        // Two favourites whose files exist.
        db.saveFavouriteData(null, "image", paths[0])
        db.saveFavouriteData(null, "image", paths[1])
        // a favourite whose file is gone is not listed
        db.saveFavouriteData(null, "image", File(camera, "gone.jpg").path)
        val screen = Robolectric.buildActivity(FavouriteActivity::class.java).setup().get()
        // The favourite whose file is missing leaves two items, not three.
        assertEquals(2, screen.binding.mediaGrid.adapter!!.itemCount)

        // Switches the grid to selection, so the next tap selects; the title then counts one.
        screen.findViewById<View>(R.id.imgOptions).performClick()
        layOut(screen.binding.mediaGrid)
        screen.binding.mediaGrid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("1 selected", screen.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Confirming in the dialog unfavourites the selection; the assertions expect position 0 to
        // hold paths[0].
        screen.binding.llHideOpt.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDone).performClick()

        // getSingleFavData gives null once a path is unfavourited and the path itself while it is
        // still a favourite.
        assertNull(db.getSingleFavData(paths[0]))
        assertEquals(paths[1], db.getSingleFavData(paths[1]))
        assertEquals(1, screen.binding.mediaGrid.adapter!!.itemCount)
    }

    @Test
    fun placesGroupTheTaggedPhotosAndLeaveOutTheUntagged() {
        val screen = Robolectric.buildActivity(PlaceActivity::class.java).setup().get()
        // Opening the place screen starts LocationService; Robolectric records started services
        // without running them, so the test creates the service and sends its start command
        // itself.
        val started = shadowOf(app).nextStartedService
        assertEquals(LocationService::class.java.name, started.component!!.className)
        Robolectric.buildService(LocationService::class.java, started).create().startCommand(0, 1)
        idle()

        // nowhere.jpg has no GPS tags, so two places appear, one for each tagged photo.
        assertEquals(listOf("Paris", "Sydney"), screen.places.map { it.placeName }.sorted())
        val paris = screen.places.first { it.placeName == "Paris" }
        assertEquals(listOf(paths[0]), paris.getFolderDataPath())
        // Once grouping is done, the grid shows the two places and the top progress is hidden.
        assertEquals(2, screen.binding.mediaGrid.adapter!!.itemCount)
        assertEquals(View.GONE, screen.binding.relTopProgress.visibility)
    }
}
