/*
 * Fragment base whose view is the root of the binding from createBinding; returning null from
 * getLayoutRes leaves the inflation in BaseFragment unused.
 */
package com.example.app.base.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {

    override fun getLayoutRes(): Int? {
        return null
    }

    lateinit var binding: VB

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater,container)
        return binding.root
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // setMenuVisibility can run before onCreateView, so this check stops subclasses from
        // seeing onVisibleChanged before the binding exists.
        if (this::binding.isInitialized) {
            onVisibleChanged(visible)
        }
    }

    open fun onVisibleChanged(visible : Boolean) {

    }

}
