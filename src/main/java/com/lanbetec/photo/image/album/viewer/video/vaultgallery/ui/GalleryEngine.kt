/*
 * Shows a media grid and an album list built for one filter type, linked through the activity's
 * view model. An album picked arrives on albumSubject, which renames the toggle and closes the
 * list, and Hide reads the ticked media from selectedMediaSubject.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ToggleButton
import com.gallerytools.commons.extensions.beVisibleIf
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.activity.BaseThemedActivity
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.AlbumSetting
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The vault's picker: the media of one album in a grid, the album list over it while the album
 * name is toggled on. "FilterType" chooses what is listed (1 photos, 2 videos, 4 documents,
 * 5 audio); Hide ends with RESULT_OK and the ticked paths in "selectedList".
 */
class GalleryEngine : BaseThemedActivity() {

    /**
     * Resolved by Koin on first use and scoped to this activity.
     */
    private val viewModel: GalleryViewModel by viewModel()
    private var albumShown: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery_engine)
        // Without the extra, photos are listed.
        val filterType = intent.getIntExtra("FilterType", 1)
        viewModel.albumSetting = AlbumSetting(filterType)
        val albumName = findViewById<ToggleButton>(R.id.textAlbumName)
        val albums = findViewById<android.view.View>(R.id.albumContainer)
        // Any change of the checked state, by tap or by code, shows or hides the album list.
        albumName.setOnCheckedChangeListener { _, checked -> albums.beVisibleIf(checked) }
        findViewById<android.view.View>(R.id.rlAlbumName).setOnClickListener { albumName.toggle() }
        // After recreation the fragment manager restores both fragments, so they are only added on
        // a first start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mediaContainer, MediaSelectFragment.newInstance(filterType))
                .replace(R.id.albumContainer, AlbumSelectFragment.newInstance(filterType))
                .commit()
        }
        // a picked album closes the list and names the grid
        albumShown = viewModel.albumSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { album ->
            val name = if (album.name == "ALL_MEDIA_ALBUM_NAME") getString(R.string.camera_roll) else album.name
            // Both texts get the name so the label stays the same open or closed; unchecking then
            // hides the list.
            albumName.textOn = name
            albumName.textOff = name
            albumName.isChecked = false
        }
        findViewById<android.view.View>(R.id.btnHideSelected).setOnClickListener {
            // The subject must already hold a list here; ArrayList is the type the intent extra
            // takes.
            val paths = ArrayList(viewModel.selectedMediaSubject.value!!.map { it.path })
            // With nothing ticked, the tap is ignored and the picker stays open.
            if (paths.isNotEmpty()) {
                setResult(RESULT_OK, Intent().putExtra("FilterType", filterType).putStringArrayListExtra("selectedList", paths))
                finish()
            }
        }
    }

    override fun onDestroy() {
        albumShown?.dispose()
        super.onDestroy()
    }

    companion object {
        fun createIntent(context: Context, filterType: Int): Intent =
            Intent(context, GalleryEngine::class.java).putExtra("FilterType", filterType)
    }
}
