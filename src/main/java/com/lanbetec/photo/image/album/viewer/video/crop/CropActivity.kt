/*
 * Lets the user crop and rotate one image, then saves the result. onCreate decodes the source into
 * the crop view and wires up the mode, rotate, back and done buttons. Done calls crop(), which
 * starts the library's crop-and-save and finishes with the saved path only once saving succeeds.
 * The saving flag keeps a second tap from starting another save while one is running.
 */
package com.lanbetec.photo.image.album.viewer.video.crop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.isseiaoki.simplecropview.CropImageView.CropMode
import com.isseiaoki.simplecropview.CropImageView.RotateDegrees
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.SaveCallback
import com.lanbetec.photo.image.album.viewer.video.binding.ActivityImageCropBinding

/**
 * Crops the image given as data and writes it to the MediaStore.EXTRA_OUTPUT uri; returns
 * RESULT_OK with the written path in "File" and the caller's "pos". Back returns RESULT_CANCELED
 * and writes nothing.
 */
class CropActivity : AppCompatActivity() {
    private lateinit var binding: ActivityImageCropBinding
    private var saving = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageCropBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val source = intent.data
        val bitmap = source?.let { uri ->
            try {
                // The stream is closed after decoding. An unreadable uri and an undecodable file
                // both end with bitmap null.
                contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            } catch (e: Exception) {
                null
            }
        }
        // Also covers a missing data uri, so the screen is never left open without an image.
        if (bitmap == null) {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        binding.cropView.setImageBitmap(bitmap)
        val modes = mapOf(
            binding.cropFitImageButton to CropMode.FIT_IMAGE, binding.cropFreeButton to CropMode.FREE,
            binding.cropCustomButton to CropMode.CUSTOM, binding.cropSquareButton to CropMode.SQUARE,
            binding.crop3x4Button to CropMode.RATIO_3_4, binding.crop4x3Button to CropMode.RATIO_4_3,
            binding.crop9x16Button to CropMode.RATIO_9_16, binding.crop16x9Button to CropMode.RATIO_16_9,
            binding.cropCircleButton to CropMode.CIRCLE, binding.cropCircleAsSquareButton to CropMode.CIRCLE_SQUARE
        )
        // Each button only switches the crop view's mode; nothing is saved until done is tapped.
        modes.forEach { (button, mode) -> button.setOnClickListener { binding.cropView.setCropMode(mode) } }
        binding.rotateLeftImage.setOnClickListener { binding.cropView.rotateImage(RotateDegrees.ROTATE_M90D) }
        binding.rotateRightImage.setOnClickListener { binding.cropView.rotateImage(RotateDegrees.ROTATE_90D) }
        binding.backImage.setOnClickListener { onBackPressed() }
        binding.doneImage.setOnClickListener { crop() }
    }

    private fun crop() {
        // Without an output uri the tap does nothing, not even show a message.
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: return
        if (saving) return
        saving = true
        binding.cropView.startCrop(output, object : CropCallback {
            // Nothing to do here; the result is sent only after the save callback reports the
            // written file.
            override fun onSuccess(cropped: Bitmap) {}
            override fun onError(e: Throwable) {
                // Clearing the flag lets the user tap done again after a failed crop.
                saving = false
                Toast.makeText(this@CropActivity, e.message, Toast.LENGTH_SHORT).show()
            }
        }, object : SaveCallback {
            override fun onSuccess(uri: Uri) {
                // uri.path is only the path part of the written uri. pos goes back unchanged, or 0
                // if the caller sent none.
                setResult(RESULT_OK, Intent().putExtra("File", uri.path).putExtra("pos", intent.getIntExtra("pos", 0)))
                finish()
            }

            override fun onError(e: Throwable) {
                saving = false
                Toast.makeText(this@CropActivity, e.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        super.onBackPressed()
    }
}
