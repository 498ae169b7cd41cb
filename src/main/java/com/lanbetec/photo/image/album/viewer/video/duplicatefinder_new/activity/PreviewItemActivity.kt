/*
 * Shows one Md5Model from the duplicate finder, passed under the extra key set by createIntent.
 * onCreate reads the model once, fills the layout and keeps no other state; without a usable model
 * the screen closes at once. Image and video paths get a Glide picture plus resolution or
 * duration, while other files hide the picture area. The banner area is always hidden.
 */
package com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.model.Md5Model
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.getFileExtension
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.getFileName
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.isImageFile
import com.caltabex.file.data.remover.cleaner.media.duplicatefinder_new.utils.isVideoFile
import com.lanbetec.photo.image.album.viewer.video.binding.PreviewItemBinding
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder.utils.AppUtils
import com.lanbetec.photo.image.album.viewer.video.duplicatefinder_new.utils.FileDeleteUtils

/** Details of one file of a duplicate group: name, type, size, path, date, and a picture of it. */
class PreviewItemActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_MODEL = "model"

        /**
         * The one place shown that writes the model extra, so starting this screen another way
         * leaves it empty.
         */
        @JvmStatic
        fun createIntent(context: Context, model: Md5Model): Intent =
            Intent(context, PreviewItemActivity::class.java).putExtra(EXTRA_MODEL, model)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PreviewItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgBack.setOnClickListener { onBackPressed() }
        binding.flBanner.visibility = View.GONE
        // finish returns Unit, so this closes the screen and ends onCreate when the extra is
        // absent or not an Md5Model.
        val model = intent.getSerializableExtra(EXTRA_MODEL) as? Md5Model ?: return finish()
        // A null filePath becomes an empty string before the path helpers run.
        val path = model.filePath.orEmpty()
        binding.tvTitle.text = path.getFileName()
        binding.fileName.text = path.getFileName()
        binding.fileNameAlt.text = path.getFileName()
        binding.fileType.text = path.getFileExtension()
        binding.fileSize.text = AppUtils.formatSize(model.sizeOfTheFile)
        binding.filePath.text = path
        // Format: two-digit day, short month name, four-digit year and 24-hour time.
        binding.modifiedDate.text =
            DateFormat.format("dd MMM yyyy, HH:mm", FileDeleteUtils.getLastModified(path)).toString()
        // Each row appears only for its file kind, and its value is computed only then.
        binding.llResolution.visibility = if (path.isImageFile()) View.VISIBLE else View.GONE
        if (path.isImageFile()) binding.imageResolution.text = FileDeleteUtils.getImageDimensions(path)
        binding.llDuration.visibility = if (path.isVideoFile()) View.VISIBLE else View.GONE
        if (path.isVideoFile()) binding.tvDuration.text = FileDeleteUtils.getVideoDuration(this, path)
        // Only images and videos are loaded, so other files never reach Glide.
        if (path.isImageFile() || path.isVideoFile()) {
            Glide.with(this).load(path).into(binding.zoomableImageView)
        } else {
            binding.zoomableImageView.visibility = View.GONE
        }
    }
}
