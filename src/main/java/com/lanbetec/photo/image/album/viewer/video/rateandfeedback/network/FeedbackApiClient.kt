/*
 * Builds a Retrofit service that posts app reviews as multipart form data to a base URL read from
 * the Context. Gson parses each reply, and the call is exposed as a coroutine Deferred. Callers
 * run createApiInterface and then call submitReview on the result. The instance keeps the last
 * interface it created.
 */
package com.lanbetec.photo.image.album.viewer.video.rateandfeedback.network

import android.content.Context
import com.lanbetec.photo.image.album.viewer.video.utilities.getBaseUrl
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

class FeedbackApiClient {

    private lateinit var apiInterface: APIInterface
    /**
     * Call, connect, read and write timeouts are each sixty seconds, and this is the client
     * Retrofit finally uses.
     */
    private val okHttpClient = OkHttpClient.Builder().apply {
        callTimeout(60, TimeUnit.SECONDS)
        connectTimeout(60, TimeUnit.SECONDS)
        readTimeout(60, TimeUnit.SECONDS)
        writeTimeout(60, TimeUnit.SECONDS)
    }.build()

    /**
     * Each access builds a new interceptor that logs full request and response bodies.
     */
    private val loggingInterceptor: HttpLoggingInterceptor
        get() = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

    /**
     * Each access builds a new client that has only the logging interceptor.
     */
    private val httpClient: OkHttpClient
        get() = OkHttpClient.Builder().apply {
            addInterceptor(loggingInterceptor)
        }.build()

    fun createApiInterface(mContext: Context): APIInterface {
        // The later client() call replaces the logging client
        val retrofit = Retrofit.Builder()
            .baseUrl(getBaseUrl(mContext))
            .client(httpClient)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
        // This is the only place the lateinit field is assigned, so it must not be read before
        // this runs.
        apiInterface = retrofit.create(APIInterface::class.java)
        return apiInterface
    }

    interface APIInterface {
        /**
         * Each entry in images is sent as its own part, and an empty list adds none.
         */
        @Multipart
        @POST("app_review")
        fun submitReview(
            @Part("package_name") packageName: RequestBody,
            @Part("review") review: RequestBody,
            @Part("ratings") ratings: RequestBody,
            @Part images: ArrayList<MultipartBody.Part>,
            @Part("contact_information") contactInformation: RequestBody,
            @Part("version_code") versionCode: RequestBody,
            @Part("version_name") versionName: RequestBody
        ): Deferred<Response<ModelResponseFeedback>>
    }
}
