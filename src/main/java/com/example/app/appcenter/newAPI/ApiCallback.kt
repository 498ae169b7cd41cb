package com.example.app.appcenter.newAPI

/**
 * Result of an app-centre request. Either method may be called off the main thread.
 */
interface ApiCallback<T> {
    fun onSuccess(fResponse: T)
    /**
     * errMsg is the exception's message, or its toString when that is null.
     */
    fun onError(errMsg: String?)
}
