/*
 * Builds a Retrofit service for one backend whose base URL is decoded from a string resource. It
 * uses long timeouts and full body logging that hides the Authorization header. The constructor
 * prepares the shared OkHttpClient, and getApiInterface must then be called with a Context. Each
 * call to getApiInterface builds a new Retrofit instance and stores the created service in
 * apiInterface. The service posts authorised requests for questions and stamps, and it streams
 * file downloads from an absolute URL.
 */
package com.lanbetec.photo.image.album.viewer.video.cameraview

import android.content.Context

import com.lanbetec.photo.image.album.viewer.video.cameraview.stampmodel.Stampmodel
import com.lanbetec.photo.image.album.viewer.video.models.QuestionResponseModel
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

class ApiClient {
    private val loggingInterceptor: HttpLoggingInterceptor
    private lateinit var apiInterface: ApiInterface
    private val httpClient: OkHttpClient

    init {
        loggingInterceptor = HttpLoggingInterceptor()
        // BODY level logs headers and full request and response bodies; redacting Authorization
        // keeps the token passed to getQuestions and getAllStamps out of the log.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        loggingInterceptor.redactHeader("Authorization")

        // 1000 seconds, about 16.7 minutes, is used for connect, read and write, and for the whole
        // call.
        val timeoutSeconds = 1000 // timeout value in seconds
        OkHttpClient
            .Builder()
            .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .callTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .build()

        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .callTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .addInterceptor(loggingInterceptor)
            .build()

        httpClient = okHttpClient
    }


    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val logging: HttpLoggingInterceptor = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.BODY)
        logging.redactHeader("Authorization")
        return logging
    }

    private fun createHttpClient(logging: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(logging)
            .build()
    }

    fun getApiInterface(context: Context): ApiInterface {
        // Retrofit resolves the relative endpoint paths below against this base URL, and build
        // throws if it does not end in a slash. The later client call replaces the earlier one, so
        // requests go through httpClient with its timeouts and logging.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(context.getBaseUrl())
            .client(createHttpClient(createLoggingInterceptor()))
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
        apiInterface = retrofit.create(ApiInterface::class.java)
        return apiInterface
    }

    // interface for api response
    interface ApiInterface {
        /**
         * Both POST endpoints send no body, only the Authorization header value that the caller
         * supplies.
         */
        @POST("get_question")
        fun getQuestions(
            @Header("Authorization") authorization: String
        ): Call<QuestionResponseModel>

        @POST("get_all_stamp")
        fun getAllStamps(
            @Header("Authorization") authorization: String
        ): Call<Stampmodel?>?

        @Streaming
        @GET
        fun downloadFile(@Url fileUrl: String?): Call<ResponseBody>
    }
}
