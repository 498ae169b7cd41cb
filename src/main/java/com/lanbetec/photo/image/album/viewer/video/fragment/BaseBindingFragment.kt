/*
 * Builds the fragment's view from a ViewBinding that subclasses create in inflateBinding, not from
 * a layout id, and keeps it in mBinding. View creation runs MediaHost's init hooks first and then
 * setupViews, while menu visibility changes reach onMenuVisibilityChanged only once the binding
 * exists.
 */
package com.lanbetec.photo.image.album.viewer.video.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : MediaHost() {

    private val viewCache2 = mutableMapOf<Int, View>()

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    override fun clearViewCache() = viewCache2.clear()
    override fun getLayoutResId(): Int? = null

    open fun onMenuVisibilityChanged(visible: Boolean) {}

    // Runs once the binding's views are in place.
    open fun setupViews() {}

    lateinit var mBinding: VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = inflateBinding(inflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so initViews, initData and initListeners have already run by the time
        // setupViews is called.
        setupViews()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Skips calls that arrive before onCreateView has assigned mBinding, since reading an
        // unset lateinit property throws.
        if (::mBinding.isInitialized) {
            onMenuVisibilityChanged(menuVisible)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
