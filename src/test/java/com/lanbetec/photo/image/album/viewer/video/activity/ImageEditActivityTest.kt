/*
 * Runs ImageEditActivity on a white 300x200 PNG in Pictures/Edit. ShadowGPUImage records the
 * filter and bitmap it is asked to render and gives back the result bitmap the tests compare
 * against. Choosing effect row 1 renders grayscale on the photo and shows the result, and going
 * back writes nothing. Moving the enhance bar to 150 adds a 0.5 exposure filter after the base
 * filter. A sticker picked in StickerActivity is on the editor once it resumes, saving writes a
 * new 300x200 file with the sticker in the middle, and the gallery database then lists that file.
 * Each test starts from a freshly written photo and a null TEXT_DRAWABLE.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.Editor.StikerView.StickerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.closeDatabase
import com.lanbetec.photo.image.album.viewer.video.database.GalleryDatabase
import com.lanbetec.photo.image.album.viewer.video.extensions.mediaDB
import com.lanbetec.photo.image.album.viewer.video.share.Share
import com.lanbetec.photo.image.album.viewer.video.views.CustomImageView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.Executors

/** The editor through its own screens; GPUImage's OpenGL rendering is replaced by [ShadowGPUImage]. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowGPUImage::class], instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"])
class ImageEditActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The folder is wiped and recreated before each test, so at the start it holds only photo.png.
     */
    private val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Edit")
    private val photo = File(folder, "photo.png")
    /**
     * The photo's bytes as written; the tests compare against them to show the source file was
     * never changed.
     */
    private lateinit var original: ByteArray

    @Before
    fun writePhoto() {
        folder.deleteRecursively()
        folder.mkdirs()
        // White everywhere, so any colour found later came from editing.
        val bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        original = photo.readBytes()
        Share.TEXT_DRAWABLE = null
    }

    @After
    fun closeDatabase() = closeDatabase(GalleryDatabase::class.java)

    /**
     * Both extras name the same file, the source photo.
     */
    private fun open(): ActivityController<ImageEditActivity> {
        val intent = Intent(context, ImageEditActivity::class.java)
            .putExtra("path", photo.path).putExtra("original_path", photo.path)
        return Robolectric.buildActivity(ImageEditActivity::class.java, intent).setup()
    }

    /**
     * Unlike CameraStampTest.waitFor, this returns quietly after 500 rounds of about 10 ms, and
     * the caller's own assertions report a timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun chosenEffectAndImageReachGpuImageAndItsResultIsShownAndBackWritesNothing() {
        val activity = open().get()
        val effects = activity.findViewById<RecyclerView>(R.id.rv_main)
        // The adapter is driven directly: a holder of view type 0 is created, bound to position 1
        // and clicked, with no layout or scrolling of the list.
        val row = effects.adapter!!.createViewHolder(effects, 0)
        effects.adapter!!.bindViewHolder(row, 1)
        row.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Row 1 gives the grayscale filter, and the whole 300-wide white photo is what was sent to
        // render.
        assertTrue(ShadowGPUImage.renderedFilter is GPUImageGrayscaleFilter)
        assertEquals(300, ShadowGPUImage.renderedImage.width)
        assertEquals(Color.WHITE, ShadowGPUImage.renderedImage.getPixel(10, 10))
        // assertSame shows that the view displays the very bitmap the shadow returned, not a copy.
        assertSame(ShadowGPUImage.result, activity.findViewById<CustomImageView>(R.id.img_main).imageBitmap)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        // Going back leaves only photo.png in the folder, with its bytes unchanged.
        assertEquals(listOf("photo.png"), folder.list()!!.toList())
        assertArrayEquals(original, photo.readBytes())
    }

    @Test
    fun enhancementAddsExposureToTheChosenEffect() {
        val activity = open().get()
        val seekBar = activity.findViewById<SeekBar>(R.id.sb_enhance)
        seekBar.progress = 150
        // The listener is called by hand, since setting progress in code does not end a touch, and
        // the edit is applied only when tracking stops.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        shadowOf(Looper.getMainLooper()).idle()

        val group = ShadowGPUImage.renderedFilter as GPUImageFilterGroup
        // The first filter is a plain GPUImageFilter, because no effect was chosen, and the second
        // is the exposure filter.
        assertEquals(GPUImageFilter::class.java, group.filters[0].javaClass)
        val exposure = group.filters[1] as GPUImageExposureFilter
        // exposure is read by reflection from the filter's private field; progress 150 must give
        // 0.5, within 0.001.
        assertEquals(0.5f, ReflectionHelpers.getField<Float>(exposure, "exposure"), 0.001f)
        assertSame(ShadowGPUImage.result, activity.mainBitmap)
    }

    @Test
    fun stickerPlacedAndSavedIsInTheNewFileWhereItLayAndTheGalleryListsTheFile() {
        val editor = open()
        // StickerActivity is built on its own with position 0 and path "shapes"; clicking grid
        // item 0 picks a sticker and finishes that screen.
        val stickers = Robolectric.buildActivity(
            StickerActivity::class.java,
            Intent(context, StickerActivity::class.java).putExtra("position", 0).putExtra("path", "shapes")
        ).setup().get()
        val grid = stickers.findViewById<GridView>(R.id.gvStickerList)
        grid.performItemClick(null, 0, 0)
        assertTrue(stickers.isFinishing)
        // Pausing and resuming the editor is what comes before the sticker count is checked, just
        // as coming back from the sticker screen would.
        editor.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = editor.get()
        assertEquals(1, activity.findViewById<StickerView>(R.id.stickerView).stickerCount)

        activity.findViewById<View>(R.id.ivSave).performClick()
        idleUntil { activity.isFinishing }
        // Saving creates a new file rather than overwriting photo.png, so exactly one other file
        // must be present.
        val saved = folder.listFiles()!!.single { it.name != "photo.png" }
        val image = saved.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(300, image.width)
        assertEquals(200, image.height)
        // the red circle sticker lies in the middle, the corners keep the photo
        val middle = image.getPixel(150, 100)
        assertTrue(Color.red(middle) > 180 && Color.green(middle) < 100 && Color.blue(middle) < 100)
        // OR with 0x03030303 sets the two lowest bits of each channel, so a pixel that differs
        // from white only in those bits still compares equal: 0xFFFDFCFE | 0x03030303 =
        // 0xFFFFFFFF.
        assertEquals(Color.WHITE, image.getPixel(2, 2) or 0x03030303)
        assertArrayEquals(original, photo.readBytes())

        // Room refuses queries on the main thread, so the gallery lookup runs on a single-thread
        // pool and is repeated between idles until the saved file's name is listed.
        val pool = Executors.newSingleThreadExecutor()
        var listed = emptyList<String>()
        idleUntil {
            listed = pool.submit<List<String>> { context.mediaDB.getByFolder(folder.path).mapNotNull { it.name } }.get()
            saved.name in listed
        }
        // The listed names go into the failure message, so a miss shows what the gallery held.
        assertTrue(listed.toString(), saved.name in listed)
    }
}
