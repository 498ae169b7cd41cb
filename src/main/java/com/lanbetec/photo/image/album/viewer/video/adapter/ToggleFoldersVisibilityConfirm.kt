/*
 * Callback for a yes/no answer about one folder: on true it starts a background scan of that
 * folder, passing two empty media holders that the scan fills in.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import com.gallerytools.commons.helpers.ensureBackgroundThread
import kotlin.jvm.internal.Ref
import com.lanbetec.photo.image.album.viewer.video.models.Medium

internal class ToggleFoldersVisibilityConfirm(
    private val adapter: DirectoryAdapter,
    private val path: String,
    private val item: String,
) : (Boolean) -> Unit {
    override fun invoke(ignore: Boolean) {
        if (ignore) {
            // The Ref holders let the scan replace the lists it receives; when the answer is
            // false, nothing runs.
            val fakeMedia = Ref.ObjectRef<ArrayList<Medium>>().apply { element = ArrayList<Medium>() }
            val newMedia = Ref.ObjectRef<ArrayList<Medium>>().apply { element = ArrayList<Medium>() }
            ensureBackgroundThread(ToggleFoldersVisibilityScan(fakeMedia, adapter, path, newMedia, item))
        }
    }
}
