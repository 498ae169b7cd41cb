/*
 * Base fragment that holds an Int-keyed view cache and a set of Rx subscriptions, both released
 * when its view is destroyed; subclasses register subscriptions through addDisposable.
 */
package com.lanbetec.photo.image.album.viewer.video.vaultgallery.base

import android.view.View
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseFragment : Fragment() {
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Holds the fragment's disposables; released in [onDestroyView].
     */
    private val disposables = CompositeDisposable()
    open fun clearViewCache() {
        viewCache.clear()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroyView() {
        // clear() disposes the current subscriptions but keeps the composite usable, so the
        // fragment can register new ones when its view is recreated.
        disposables.clear()
        super.onDestroyView()
        clearViewCache()
    }
}
