/*
 * Gives subclasses a view-binding content view. onCreate runs setParamBeforeLayoutInit, calls
 * super with a null state, then inflates through setBinding and sets its root as the content view.
 */
package com.lanbetec.photo.image.album.viewer.video.activityBinding

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<VB : ViewBinding> : MainBaseBindingActivity() {
    lateinit var mBinding: VB
    val TAG: String = javaClass.simpleName


    override fun getLayoutRes(): Int? {
        return null
    }

    abstract fun setBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        setParamBeforeLayoutInit()
        super.onCreate(null)
        mBinding = setBinding()
        val view = mBinding.root
        setContentView(view)

    }
}
