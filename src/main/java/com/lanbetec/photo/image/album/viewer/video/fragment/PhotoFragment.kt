package com.lanbetec.photo.image.album.viewer.video.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alexvasilkov.gestures.views.GestureImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.lanbetec.photo.image.album.viewer.video.models.Medium
import java.io.File

/**
 * One page of the full-screen viewer: the photo in a zoomable view. A tap tells the listener,
 * which shows or hides the viewer's bars.
 */
class PhotoFragment : BaseMediaFragment() {

    lateinit var medium: Medium
    private var imageView: GestureImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The page needs a "medium" argument; without one this throws.
        medium = requireArguments().getSerializable("medium") as Medium
        val view = GestureImageView(requireContext())
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setOnClickListener { listener?.onClick() }
        imageView = view
        // With "should_init_fragment" false the page starts empty, and loadImage fills it later.
        if (requireArguments().getBoolean("should_init_fragment", true)) {
            loadImage()
        }
        return view
    }

    /** Loads the file again; the file's modified time is part of the key, so an edited file shows anew. */
    fun loadImage() {
        val view = imageView ?: return
        val file = File(medium.path)
        // With no disk cache, each load decodes the file from storage again.
        Glide.with(this)
            .load(file)
            .signature(ObjectKey(file.lastModified()))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .fitCenter()
            .into(view)
    }

    override fun onDestroyView() {
        // Dropping the view makes a later loadImage do nothing until a new view exists.
        imageView = null
        super.onDestroyView()
    }
}
