/*
 * Activity base whose content view comes from the binding returned by setBinding, not a layout
 * resource; setParamBeforeLayoutInit runs before super.onCreate, which is given null state.
 */
package com.example.app.base.helper

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity() {


    override fun getLayoutRes(): Int? {
        return null
    }

    lateinit var mBinding : VB


    abstract fun setBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        setParamBeforeLayoutInit()
        super.onCreate(null)
        mBinding = setBinding()

        val view = mBinding.root
        setContentView(view)

    }
}
