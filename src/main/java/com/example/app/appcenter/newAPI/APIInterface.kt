package com.example.app.appcenter.newAPI

import com.example.app.appcenter.model.MoreAppMainModel
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit suspend call: a network failure or a non-2xx answer throws instead of returning.
 */
interface APIInterface {

    /**
     * The apps the server offers for the app with [packageName]; the path is relative to the
     * base URL.
     */
    @GET("{packageName}")
    suspend fun getMoreApps(@Path("packageName") packageName: String): MoreAppMainModel
}
