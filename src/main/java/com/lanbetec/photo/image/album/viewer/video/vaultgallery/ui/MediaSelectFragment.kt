/*
 * Shows the current album's media in a three-column grid, fed by the activity-scoped
 * GalleryViewModel. On view creation it starts loadAlbums on an IO thread and subscribes to
 * albumSubject and selectedMediaSubject on the main thread, keeping every subscription through
 * addDisposable. Each album that albumSubject emits goes to onAlbumsLoaded, which swaps the
 * adapter's list and resets the selection. A tap goes to the adapter's listener, which redraws
 * that cell, and emissions on selectedMediaSubject end selection mode.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.ViewIds
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.base.BaseFragment
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.AlbumItem
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.Media
import com.gallerytools.commons.extensions.hide
import com.gallerytools.commons.extensions.show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@Suppress("UNUSED_PARAMETER", "unused")
class MediaSelectFragment : BaseFragment() {

    /**
     * sharedViewModel resolves the instance scoped to the host activity, so other fragments of
     * that activity use the same GalleryViewModel.
     */
    private val viewModel by sharedViewModel<GalleryViewModel>()
    private val mediaAdapter by lazy {
        MediaAdapter2(
            clickListener = { onItemClicked(it) }
        )
    }

    companion object {



        fun newInstance(filterType: Int): Fragment {
            return MediaSelectFragment().apply {
                arguments = Bundle().apply {
                    putInt("FilterType", filterType)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_media_select, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(ViewIds.list).apply {
            val ctx = this.context
            addItemDecoration(GridSpacingItemDecoration(ctx, R.dimen.media_margin))
            layoutManager = GridLayoutManager(ctx, 3)
            adapter = mediaAdapter
        }


        // This stream's values and errors are both dropped; albums reach this fragment only
        // through the albumSubject subscription. The empty error lambda keeps a failure from going
        // to RxJava's global error handler.
        addDisposable(
            viewModel.loadAlbums()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
        )

        addDisposable(
            viewModel.albumSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onAlbumsLoaded(it)
                }
        )

        // Any emission, whatever list it carries, is treated as the end of the selection.
        addDisposable(
            viewModel.selectedMediaSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onSelectionCleared(it) }
        )

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.list)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // DRAGGING is reported only when a touch moves the list, not while a fling
                // settles.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Collapse the album picker once the user starts dragging the list
                    if(requireActivity().findViewById<ToggleButton>(ViewIds.textAlbumName).isChecked()) {
                        requireActivity().findViewById<ToggleButton>(ViewIds.textAlbumName).setChecked(false);
                    }

                }
            }

        })
    }


    private fun onItemClicked(media: Media) {
        // indexOf compares with equals and returns -1 for media that is not in the list, and then
        // nothing is redrawn; for media at index 4, only that cell is rebound.
        val pos = mediaAdapter.items.indexOf(media)
        if (pos != -1) {
            mediaAdapter.notifyItemChanged(pos)
        }
    }

    private fun onSelectionCleared(selectedMedia: List<Media>) {
        // inSelectionMode is cleared before the redraw, so repeated emissions rebuild the grid
        // once until the flag is set again.
        if (viewModel.inSelectionMode) {
            viewModel.inSelectionMode = false
            mediaAdapter.notifyDataSetChanged()
        }
    }

    private fun onAlbumsLoaded(albumItem: AlbumItem) {

        requireView().findViewById<LinearLayout>(ViewIds.ll_progress).hide()




        // An empty album shows the no-results text and disables the album name toggle and row.
        // This happens only if the host is a GalleryEngine; with any other host, those two views
        // are left alone.
        if (albumItem.media.isEmpty()) {
            requireView().findViewById<TextView>(ViewIds.tvNoFound).show()
            (context as? GalleryEngine)?.also {
                it.findViewById<ToggleButton>(R.id.textAlbumName).isEnabled = false
                it.findViewById<RelativeLayout>(R.id.rlAlbumName).isEnabled = false
            }

        }
        else {
            requireView().findViewById<TextView>(ViewIds.tvNoFound).hide()
            (context as? GalleryEngine)?.also {
                it.findViewById<ToggleButton>(R.id.textAlbumName).isEnabled = true
                it.findViewById<RelativeLayout>(R.id.rlAlbumName).isEnabled = true
            }
        }


        // The selection is cleared before selectedMedia and the adapter items are replaced, and
        // only then is the whole grid redrawn for the new list.
        viewModel.clearSelection()
        viewModel.selectedMedia = albumItem.media
        mediaAdapter.items = albumItem.media
        mediaAdapter.notifyDataSetChanged()


    }
}
