/*
 * Holds one edit session: onCreate decodes the image, gives it to GPUImage and wires three panels
 * (effects, enhancement, sticker sets) and the text screen. Effect and enhancement changes show a
 * progress dialog and set a filter freshly built from the EFFECTS factories. Stickers and text
 * come back through Share.TEXT_DRAWABLE in onResume and lie on the StickerView. save() maps those
 * stickers from screen to image pixels, writes the result on a worker thread and finishes on
 * success; saveAttrs copies chosen EXIF tags onto the written file.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallerytools.commons.helpers.ensureBackgroundThread
import com.lanbetec.photo.image.album.viewer.video.Editor.StickerModel
import com.lanbetec.photo.image.album.viewer.video.Editor.StikerView.StickerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.adapter.EffectAdapter
import com.lanbetec.photo.image.album.viewer.video.adapter.StickerAdapter_Assets
import com.lanbetec.photo.image.album.viewer.video.share.Share
import com.lanbetec.photo.image.album.viewer.video.views.CustomImageView
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import java.io.File
import java.io.FileOutputStream

/**
 * The photo editor opened after a crop: "path" is the image to edit, "original_path" the photo it
 * came from. Effects and the enhancement run through GPUImage on the image as loaded; stickers and
 * text lie on a layer over it. Save writes the image with its stickers as a new JPEG beside the
 * original (which stays as it was) and adds it to the gallery.
 */
class ImageEditActivity : AppCompatActivity() {
    /**
     * isEditing is static so other screens can read it; EFFECTS holds factories rather than
     * filters, so selectEffect and enhance each get a fresh instance.
     */
    companion object {
        /** True while the editor is open. */
        @JvmStatic
        var isEditing = false

        /** The effects, in list order; 0 is none. */
        val EFFECTS: List<() -> GPUImageFilter> = listOf(
            { GPUImageFilter() }, { GPUImageGrayscaleFilter() }, { GPUImageSepiaToneFilter() },
            { GPUImageColorInvertFilter() }, { GPUImagePosterizeFilter() }, { GPUImageSketchFilter() },
            { GPUImageToonFilter() }, { GPUImageEmbossFilter() }, { GPUImageVignetteFilter() }
        )
    }

    /**
     * Holds the loaded bitmap as its source; only its filter is swapped.
     */
    var gpu_image_filter: GPUImage? = null
    /**
     * The decoded image; save draws stickers onto a copy of it.
     */
    lateinit var mainBitmap: Bitmap
    /**
     * The enhancement as an offset from the bar's middle, -100..100, and as exposure, -1..1; both
     * go back to 0 when an effect is picked.
     */
    var enhanceProgress = 0
    var enhanceValue = 0f
    var savedImageUri: Uri = Uri.EMPTY
    /**
     * One entry per sticker set, each showing the set's first drawable.
     */
    val stickerList = ArrayList<StickerModel>()
    /**
     * Index into EFFECTS; enhance() reapplies this effect under the exposure.
     */
    private var selectedEffect = 0
    private var imagePath = ""
    private var originalPath = ""
    /**
     * The written file's path, set on a successful save; saveAttrs reads it.
     */
    private var savedPath = ""
    /**
     * Created on first use and reused afterwards.
     */
    private var progressDialog: ProgressDialog? = null
    private lateinit var imageView: CustomImageView
    private lateinit var stickerView: StickerView

    /** The sticker set last opened (the sticker row sets it). */
    val selectedStickerPosition: Int
        get() = Share.SelectStickerPosition

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_edit)
        // A missing "path" gives "", which fails to decode and closes the screen below.
        imagePath = intent.getStringExtra("path") ?: ""
        // Without "original_path" the edited file itself counts as the original, which decides the
        // save folder and the EXIF source.
        originalPath = intent.getStringExtra("original_path") ?: imagePath
        val bitmap = BitmapFactory.decodeFile(imagePath)
        if (bitmap == null) {
            Toast.makeText(this, R.string.unknown_error_occurred, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Set only once an image has loaded; onDestroy clears it.
        isEditing = true
        mainBitmap = bitmap
        imageView = findViewById(R.id.img_main)
        imageView.setContext(this)
        imageView.setImageBitmap(mainBitmap)
        stickerView = findViewById(R.id.stickerView)
        gpu_image_filter = GPUImage(this).apply { setImage(bitmap) }

        // Each effect tile gets the same image path, one per EFFECTS entry, so tile positions
        // match EFFECTS indexes.
        val effects = ArrayList(List(EFFECTS.size) { imagePath })
        val effectList = findViewById<RecyclerView>(R.id.rv_main)
        effectList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        effectList.adapter = EffectAdapter(this, effects, 0).apply {
            setOnEffectSelectedListener(object : EffectAdapter.OnEffectSelectedListener {
                override fun onEffectSelected(position: Int) = selectEffect(position)
            })
        }
        // The enhancement runs once when the thumb is released, not on every step of a drag.
        findViewById<SeekBar>(R.id.sb_enhance).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) = enhance(seekBar.progress)
        })

        StickerActivity.STICKER_SETS.forEach { (art, name) ->
            val array = resources.obtainTypedArray(art)
            stickerList.add(StickerModel(array.getResourceId(0, 0), name))
            array.recycle()
        }
        val stickerRow = findViewById<RecyclerView>(R.id.rv_sticker)
        stickerRow.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        stickerRow.adapter = StickerAdapter_Assets(this, stickerList)

        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.ivSave).setOnClickListener { save() }
        findViewById<View>(R.id.ivEffects).setOnClickListener { showPanel(R.id.rv_main) }
        findViewById<View>(R.id.ivEnhance).setOnClickListener { showPanel(R.id.rlEnhance) }
        findViewById<View>(R.id.ivSticker).setOnClickListener {
            // A second tap opens the last sticker set straight away.
            if (stickerRow.visibility == View.VISIBLE) StickerAssetSelectCallback(this).invoke(true)
            else showPanel(R.id.rv_sticker)
        }
        // Text is made on FontActivity, which hands its picture back through Share.TEXT_DRAWABLE.
        findViewById<View>(R.id.ivAddText).setOnClickListener { startActivity(Intent(this, FontActivity::class.java)) }
    }

    /** Adds the sticker or text the sticker and text screens left in Share.TEXT_DRAWABLE. */
    override fun onResume() {
        super.onResume()
        Share.TEXT_DRAWABLE?.let {
            // Cleared before adding, so a later resume does not add the same drawable a second
            // time.
            Share.TEXT_DRAWABLE = null
            // Added through the view's queue rather than inside onResume itself.
            stickerView.post { stickerView.addSticker(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isEditing = false
        // Clears the shared sticker flag and any open progress dialog along with the screen.
        Share.isStickerAvail = false
        dismissProgress()
    }

    private fun showPanel(id: Int) {
        // Exactly one of the three panels is visible after a call.
        listOf(R.id.rv_main, R.id.rlEnhance, R.id.rv_sticker).forEach {
            findViewById<View>(it).visibility = if (it == id) View.VISIBLE else View.GONE
        }
    }

    /** Applies effect [position] to the image as loaded; the enhancement starts again from zero. */
    private fun selectEffect(position: Int) {
        selectedEffect = position
        enhanceProgress = 0
        enhanceValue = 0f
        // 100 is the bar's middle, zero exposure, matching the reset values above.
        findViewById<SeekBar>(R.id.sb_enhance).progress = 100
        showProgress()
        gpu_image_filter!!.setFilter(EFFECTS[position]())
        applyEffectFilter()
    }

    /** The seek bar runs 0..200 with 100 in the middle: exposure -1..1 on top of the chosen effect. */
    private fun enhance(progress: Int) {
        // E.g. progress 150 gives +50 and exposure 0.5; progress 40 gives -60 and -0.6.
        enhanceProgress = progress - 100
        enhanceValue = enhanceProgress / 100f
        showProgress()
        // The group starts with a fresh copy of the selected effect; applyEnhancement receives it
        // along with the GPUImage.
        applyEnhancement(GPUImageFilterGroup().apply { addFilter(EFFECTS[selectedEffect]()) }, gpu_image_filter!!)
    }

    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setMessage(getString(R.string.please_wait))
                setCancelable(false)
            }
        }
        // The dialog is not shown once the screen is finishing.
        if (!isFinishing) progressDialog?.show()
    }

    fun dismissProgress() {
        // Only dismisses a dialog that exists and is showing, so it can be called at any point.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /** The image's touches hide the sticker frame. */
    fun setTouchActive(active: Boolean) {
        if (active) stickerView.clearSelection()
    }

    /** Draws the stickers onto the image where they lie on screen and writes it beside the original. */
    private fun save() {
        showProgress()
        // A mutable ARGB copy, so the loaded bitmap itself is not drawn on.
        val result = mainBitmap.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(result)
        val toImage = Matrix()
        // The image matrix maps image pixels to view coordinates, where the stickers lie; its
        // inverse maps them back. E.g. with the image shown at half size offset by (20, 40), a
        // sticker at view (120, 140) lands on pixel (200, 200).
        imageView.imageMatrix.invert(toImage)
        canvas.concat(toImage)
        stickerView.drawStickers(canvas)
        // Saved beside the original photo; in the app's files dir if the path has no parent.
        val folder = File(originalPath).parentFile ?: filesDir
        ensureBackgroundThread {
            // A millisecond timestamp name makes each save a new file.
            val file = File(folder, "IMG_${System.currentTimeMillis()}.jpg")
            val written = try {
                // Full-quality JPEG; any write error yields false instead of throwing.
                FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                true
            } catch (e: Exception) {
                false
            }
            runOnUiThread {
                // On success the path is kept for saveAttrs and the screen closes; on failure it
                // stays open with a toast.
                if (written) {
                    savedPath = file.absolutePath
                    onImageSaved(savedPath)
                    finish()
                } else {
                    dismissProgress()
                    Toast.makeText(this, R.string.unknown_error_occurred, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /** Gives the saved copy the original photo's date, place and camera. */
    fun saveAttrs() {
        try {
            val source = ExifInterface(originalPath)
            val target = ExifInterface(savedPath)
            // Only these tags are copied, and only those the original has; other tags keep the
            // saved file's values.
            listOf(
                ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_MAKE,
                ExifInterface.TAG_MODEL, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
                ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF
            ).forEach { tag -> source.getAttribute(tag)?.let { target.setAttribute(tag, it) } }
            // Writes the tags into the saved file; any error is only printed.
            target.saveAttributes()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
