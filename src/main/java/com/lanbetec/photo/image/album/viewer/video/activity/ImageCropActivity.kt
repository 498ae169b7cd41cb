/*
 * Lets the user pick a crop shape or rotate an image loaded from the "path" extra, then crops it
 * and opens the editor on the result. Button taps reach onClick, which changes the crop view's
 * mode or, for Done, checks storage permission before startCrop. The crop result arrives in
 * cropCallback, which hands the bitmap to saveCroppedBitmap. That method writes it on a background
 * thread, then returns to the UI thread to start ImageEditActivity and close this screen.
 * isProcessing is shared by the Done branch and both completion paths.
 */
package com.lanbetec.photo.image.album.viewer.video.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activityBinding.BaseBindingActivity
import com.lanbetec.photo.image.album.viewer.video.binding.ActivityImageCropBinding
import com.lanbetec.photo.image.album.viewer.video.extensions.saveBitmap
import com.gallerytools.commons.extensions.showErrorToast
import com.gallerytools.commons.extensions.toast
import com.isseiaoki.simplecropview.CropImageView.CropMode
import com.isseiaoki.simplecropview.CropImageView.RotateDegrees
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.SaveCallback
import com.gallerytools.commons.helpers.ensureBackgroundThread
import java.io.File

class ImageCropActivity : BaseBindingActivity<ActivityImageCropBinding>() {
    /**
     * Set only on the pre-30 Done path. It is cleared by a crop error, a refused permission or the
     * end of saveCroppedBitmap.
     */
    var isProcessing = false
    var imagePath: String = ""
        private set
    override var mMinDuration = 2000

    /**
     * The cropped bitmap delivered here, not the cache file, is what gets saved and passed on.
     */
    private val cropCallback = object : CropCallback {
        override fun onSuccess(bitmap: Bitmap) {
            saveCroppedBitmap(bitmap)
        }

        override fun onError(e: Throwable) {
            isProcessing = false
            e.printStackTrace()
        }
    }
    /**
     * Only logs a failed write to the cache URI, and navigation does not wait on this callback.
     */
    private val saveCallback = object : SaveCallback {
        override fun onSuccess(outputUri: Uri) {}
        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun getContext(): Activity = this

    override fun initActions() {
        mBinding.backImage.setOnClickListener { this.onBackPressed() }
        mBinding.cropFitImageButton.setOnClickListener(this)
        mBinding.cropSquareButton.setOnClickListener(this)
        mBinding.crop3x4Button.setOnClickListener(this)
        mBinding.crop4x3Button.setOnClickListener(this)
        mBinding.crop9x16Button.setOnClickListener(this)
        mBinding.crop16x9Button.setOnClickListener(this)
        mBinding.cropCustomButton.setOnClickListener(this)
        mBinding.cropFreeButton.setOnClickListener(this)
        mBinding.cropCircleButton.setOnClickListener(this)
        mBinding.cropCircleAsSquareButton.setOnClickListener(this)
        mBinding.rotateLeftImage.setOnClickListener(this)
        mBinding.rotateRightImage.setOnClickListener(this)
        mBinding.doneImage.setOnClickListener(this)
    }

    override fun initData() {
        // A missing extra becomes an empty path. An exception shows a toast, finishes and returns
        // before any image is loaded.
        imagePath = try {
            intent.getStringExtra("path") ?: ""
        } catch (e: Exception) {
            showErrorToast(e)
            finish()
            return
        }

        // The cache key joins path, modification time and byte length. If the file at the same
        // path is rewritten, its new time or size gives a new key, and Glide decodes it afresh
        // instead of reusing the cached image.
        val options = RequestOptions()
            .signature(ObjectKey(imagePath + File(imagePath).lastModified() + File(imagePath).length()))
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(this).load(imagePath).apply(options).into(mBinding.cropView)
    }

    override fun setBinding(): ActivityImageCropBinding {
        val inflater = LayoutInflater.from(this)
        return ActivityImageCropBinding.inflate(inflater)
    }

    /**
     * Always the same file name in cacheDir, so each crop overwrites the previous one.
     */
    private fun createCacheOutputUri(): Uri {
        val outputFile = File(cacheDir, "cropped")
        return Uri.fromFile(outputFile)
    }

    private fun saveCroppedBitmap(bitmap: Bitmap) {
        showProgress(getString(R.string.msg_saving))
        // Saving runs off the UI thread, and the view and navigation steps go back to it through
        // runOnUiThread.
        ensureBackgroundThread {
            val fileImagePath = saveBitmap(bitmap)
            runOnUiThread {
                dismissProgress()
                isProcessing = false
                val intent = Intent(this, ImageEditActivity::class.java).apply {
                    putExtra("path", fileImagePath)
                    putExtra("original_path", imagePath)
                }
                launchActivityForResult(
                    intent,
                    1004,
                )
                // Closing right after the launch removes the crop screen from the back stack, so
                // leaving the editor does not return here.
                finish()
            }
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.btnCropFitImage -> mBinding.cropView.setCropMode(CropMode.FIT_IMAGE)
            R.id.btnCropSquare -> mBinding.cropView.setCropMode(CropMode.SQUARE)
            R.id.btnCrop3_4 -> mBinding.cropView.setCropMode(CropMode.RATIO_3_4)
            R.id.btnCrop4_3 -> mBinding.cropView.setCropMode(CropMode.RATIO_4_3)
            R.id.btnCrop9_16 -> mBinding.cropView.setCropMode(CropMode.RATIO_9_16)
            R.id.btnCrop16_9 -> mBinding.cropView.setCropMode(CropMode.RATIO_16_9)
            R.id.btnCropCustom -> mBinding.cropView.setCropMode(CropMode.CUSTOM)
            R.id.btnCropFree -> mBinding.cropView.setCropMode(CropMode.FREE)
            R.id.btnCropCircle -> mBinding.cropView.setCropMode(CropMode.CIRCLE)
            R.id.btnCropShowCircleButCropAsSquare -> mBinding.cropView.setCropMode(CropMode.CIRCLE_SQUARE)
            // Left rotates by minus 90 degrees, right by plus 90.
            R.id.buttonRotateLeft -> mBinding.cropView.rotateImage(RotateDegrees.ROTATE_M90D)
            R.id.buttonRotateRight -> mBinding.cropView.rotateImage(RotateDegrees.ROTATE_90D)
            R.id.buttonDone -> {
                // From API 30 the storage access check is used. When access has to be requested,
                // no crop starts, so Done must be tapped again once access is granted.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (!hasStorageAccess()) {
                        requestStorageAccess()
                    } else {
                        mBinding.cropView.startCrop(createCacheOutputUri(), cropCallback, saveCallback)
                    }
                } else {
                    // isProcessing ignores repeated Done taps while a permission request or crop
                    // is pending. A refused permission, a crop error or a finished save clears it.
                    if (!isProcessing) {
                        isProcessing = true
                        handlePermission(2) { success ->
                            if (success) {
                                mBinding.cropView.startCrop(
                                    createCacheOutputUri(),
                                    cropCallback,
                                    saveCallback
                                )
                            } else {
                                isProcessing = false
                                toast(R.string.no_storage_permissions)
                            }
                        }
                    }
                }
            }
        }
    }
}
