/*
 * Builds Retrofit services that talk to a main or a backup server, whose base URLs come from
 * ActivityState. Each getApi or getBackupApi call builds a new Retrofit instance with Gson
 * conversion and a coroutine Deferred adapter, stores it in apiService and returns it. Every
 * instance shares one OkHttp client with full body logging and fixed timeouts.
 */
package com.lanbetec.photo.image.album.viewer.video.i

import android.app.Activity
import com.lanbetec.photo.image.album.viewer.video.retrofit.model.ForceUpdateModel
import com.lanbetec.photo.image.album.viewer.video.retrofit.model.StickerFont
import com.lanbetec.photo.image.album.viewer.video.utilities.ActivityState
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

class ApiClient {
    private var apiService: ApiService? = null
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
    /**
     * Connect and read time out after 10 s, writes after 50 s, and callTimeout limits a whole call
     * to 50 s.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(50, TimeUnit.SECONDS)
        .callTimeout(50, TimeUnit.SECONDS)
        .addInterceptor(loggingInterceptor)
        .build()

    private fun createService(baseUrl: String): ApiService {
        // Retrofit keeps only the last client it is given, so requests use the shared client with
        // timeouts rather than the one built by createHttpClient.
        apiService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(createHttpClient(createLoggingInterceptor()))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(ApiService::class.java)
        // The field was just assigned, so this cast does not fail.
        return apiService as ApiService
    }

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return httpLoggingInterceptor
    }

    private fun createHttpClient(logging: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder().addInterceptor(logging).build()
    }

    fun getApi(mContext: Activity): ApiService {
        return createService(baseUrl = ActivityState.getApiBaseUrl(mContext))
    }

    fun getBackupApi(mContext: Activity): ApiService {
        return createService(baseUrl = ActivityState.getBackupBaseUrl(mContext))
    }

    /**
     * checkForceUpdate sends form fields and returns a Deferred that callers await;
     * getStickerFonts returns a plain Call that must be executed or enqueued.
     */
    interface ApiService {
        @FormUrlEncoded
        @POST("ApkVersion")
        fun checkForceUpdate(@Field("packageName") packageName: String, @Field("versionCode") versionCode: Double): Deferred<Response<ForceUpdateModel>>

        @GET("stickerFontImage")
        fun getStickerFonts(): Call<StickerFont>
    }
}
