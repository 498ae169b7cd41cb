/*
 * Holds the gallery screen's state: the current album, the selected media, and taps made while
 * multiple selection is off. Loading albums through the injected repository ends by publishing the
 * all-media album to albumSubject. The selection methods change the single list held in
 * selectedMediaSubject and re-emit it. albumSetting is passed to every repository call, so it
 * should be set before loading.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.AlbumItem
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.AlbumRepository
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.AlbumSetting
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.Media
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.core.KoinComponent
import org.koin.core.inject

class GalleryViewModel : ViewModel(), KoinComponent {

    var inSelectionMode: Boolean = false
    /**
     * Starts with an empty list and is only ever re-emitted with that same list after changing it
     * in place, so subscribers receive one shared instance.
     */
    val selectedMediaSubject: BehaviorSubject<MutableList<Media>> = BehaviorSubject.createDefault(mutableListOf())
    val mediaClicks: PublishSubject<Media> = PublishSubject.create()
    /**
     * The set that toggleSelectAll selects; it is compared by size only.
     */
    var selectedMedia: List<Media> = arrayListOf()
    val albumSubject: BehaviorSubject<AlbumItem> = BehaviorSubject.create()

    var albumSetting: AlbumSetting? = null
    private val albumRepository: AlbumRepository by inject()

    // Publishes the "all media" album, or an empty placeholder when the repository has none.
    @SuppressLint("CheckResult")
    private fun loadAllMediaAlbum() {
        if (albumRepository.getAlbum("ALL_MEDIA_ALBUM_NAME", albumSetting) != null) {
            publishAlbum(albumRepository.getAlbum("ALL_MEDIA_ALBUM_NAME", albumSetting)!!)
        } else {
            publishAlbum(AlbumItem("ALL_MEDIA_ALBUM_NAME", "", ""))
        }
    }

    private fun ignoreFetchError(error: Throwable) {}


    fun toggleSelectAll() {
        if (albumSetting?.multipleSelection == true) {
            val selection = selectedMediaSubject.value
            if (selection != null) {
                // Equal sizes mean everything is selected, so the selection is cleared. For
                // example, 3 selected of 3 clears to 0, while 2 of 3 is replaced by all 3.
                if (selection.size == selectedMedia.size) {
                    selection.clear()
                } else {
                    selection.clear()
                    selection.addAll(selectedMedia)
                }

                selectedMediaSubject.onNext(selection)
            }
        }
    }

    fun clearSelection() {
        if (albumSetting?.multipleSelection == true) {
            val selection = selectedMediaSubject.value
            if (selection != null) {
                selection.clear()
                selectedMediaSubject.onNext(selection)
            }
        }

    }



    fun observeAlbums(): Flowable<List<AlbumItem>> {
        // LATEST keeps only the newest album list when the subscriber falls behind.
        return albumRepository.observeAlbums(albumSetting).toFlowable(BackpressureStrategy.LATEST)
    }

    fun isMediaSelected(media: Media): Boolean {
        // The non-null assertion holds because the subject starts with an empty default list.
        return selectedMediaSubject.value!!.contains(media)
    }

    @SuppressLint("CheckResult")
    fun loadAlbums(): Completable {
        // loadAllMediaAlbum runs only after a successful load; the error handler does nothing, and
        // errors still reach the caller.
        return albumRepository
            .loadAlbumsAsync(albumSetting)
            .doOnComplete { loadAllMediaAlbum() }
            .doOnError { error -> ignoreFetchError(error) }

    }


    @SuppressLint("CheckResult")
    fun publishAlbum(album: AlbumItem) {
        albumSubject.onNext(album)
    }

    fun toggleMediaSelection(media: Media) {
        if (albumSetting?.multipleSelection == true) {
            val selection = selectedMediaSubject.value
            if (selection != null) {
                if (selection.contains(media)) {
                    selection.remove(media)
                } else {
                    selection.add(media)
                }
                selectedMediaSubject.onNext(selection)
            }
        } else {
            // Without multiple selection, a tap is emitted as a click and the selection stays
            // unchanged.
            mediaClicks.onNext(media)
        }
    }
}
