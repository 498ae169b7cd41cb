/*
 * Fragment base that sets up its view in a fixed order, forwards activity results and checks the
 * network on every resume. onCreateView inflates getLayoutRes when it is not null. onViewCreated
 * then calls initViews, initData and initListeners in that order, so views exist before data and
 * listeners use them. Results from the launcher reach onResult together with the stored
 * requestCode. Each onResume calls onNetworkAvailable only when a connection is found.
 */
package com.example.app.base.helper

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

abstract class BaseFragment : Fragment(), View.OnClickListener {

    private val TAG = javaClass.simpleName
    private var requestCode = 0 // Tracks the requestCode for onResult

    // Result launcher whose results are forwarded to onResult()
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResult(result)
        }

    /**
         * Handle response to be used in child fragment
         */
    private fun handleResult(result: ActivityResult) {
        // The stored requestCode is passed with the result code and data intent.
        onResult(requestCode, result.resultCode, result.data) // Pass data to onResult()
    }

    // Optionally override onResult() if needed
    open fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {}


    abstract fun getLayoutRes(): Int?

    val hostActivity: FragmentActivity
        get() = requireActivity()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When getLayoutRes returns null the fragment has no view, and onViewCreated is not
        // called.
        val layoutRes = getLayoutRes() ?: return null
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, null)
        initViews()
        initData()
        initListeners()
    }



    /**
     * Called when Internet is available
     */
    open fun onNetworkAvailable() {}

    // Default implementations of the setup hooks run from onViewCreated
    open fun initViews() {}
    open fun initData() {}
    open fun initListeners() {}


    /**
     * Each view passed here sends its clicks to onClick, which is empty by default.
     */
    fun setClickListeners(vararg fViews: View) {
        for (view in fViews) view.setOnClickListener(this)
    }

    override fun onClick(v: View) {}

    override fun onResume() {
        super.onResume()
        checkNetwork()
    }

    private fun checkNetwork() {
        val cm =
            hostActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A connection counts only if the active network is validated; with no active network
            // or no capabilities, the result is false.
            cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ?: false
        } else {
            // Before API 23 the older NetworkInfo check is used, and any exception counts as no
            // connection.
            @Suppress("DEPRECATION") try {
                cm.activeNetworkInfo?.let { it.isConnected && it.isAvailable } ?: false
            } catch (e: Exception) {
                false
            }
        }
        if (isConnected) {
            onNetworkAvailable()
        }
    }

}
