/*
 * Shows the albums emitted by the shared GalleryViewModel as a vertical list, and passes the album
 * the user taps back to that view model. onViewCreated first wires the RecyclerView to a lazily
 * built adapter. It then subscribes to observeAlbums, doing the work on the IO scheduler and
 * delivering results on the main thread. Each emission goes through showAlbums, which hides the
 * progress layout and refreshes the adapter.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.R
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.base.BaseFragment
import com.lanbetec.photo.image.album.viewer.video.vaultgallery.model.AlbumItem
import com.gallerytools.commons.extensions.hide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AlbumSelectFragment : BaseFragment() {

  private val viewModel: GalleryViewModel by sharedViewModel()
  /**
   * Lazy, so the adapter is built once per fragment instance; its click callback hands the tapped
   * item to publishAlbum on the shared view model.
   */
  private val albumAdapter by lazy {
      AlbumAdapter { viewModel.publishAlbum(it) }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_album_select, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<RecyclerView>(R.id.listAlbum)
        .run {
          layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
          addItemDecoration(UniformSpacingItemDecoration(context, R.dimen.album_margin))
          adapter = albumAdapter
        }

        // The subscription is made after the view exists, so requireView in showAlbums has a view
        // for emissions that arrive while it is alive.
        viewModel.observeAlbums()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::showAlbums)
            .subscribe()
            .let(::addDisposable)
  }


  /**
   * requireView() throws if an emission arrives after the view is destroyed. Each emission
   * replaces the adapter's list.
   */
  private fun showAlbums(albums: List<AlbumItem>) {
      requireView().findViewById<LinearLayout>(R.id.ll_progress).hide()
      // Clearing before adding keeps exactly one copy of each emission, and notifyDataSetChanged
      // redraws every row because no diff is computed.
      albumAdapter.albums.clear()
      albumAdapter.albums.addAll(albums)
      albumAdapter.notifyDataSetChanged()
  }


  companion object {
    fun newInstance(filterType: Int): Fragment {
      val fragment = AlbumSelectFragment()
      val bundle = Bundle()
      // Fragment arguments are kept when the system recreates the fragment, so the filter type
      // stored under FilterType survives that.
      bundle.putInt("FilterType", filterType)
      fragment.arguments = bundle
      return fragment
    }
  }

}
