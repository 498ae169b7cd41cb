/*
 * Builds the Retrofit service for the app center. The base URL and the Authorization header value
 * are both stored Base64-encoded in string resources and are decoded by decodeBase64 each time
 * they are read. createApiService is the entry point: it builds a Retrofit whose OkHttp client
 * runs an interceptor that adds the decoded header to each request. Gson converts bodies, and a
 * coroutine call adapter shapes the return types.
 */
package com.example.app.appcenter.newAPI

import android.content.Context
import android.util.Base64
import com.example.app.appcenter.R
import com.example.app.base.helper.UiHelper.UiHelperInstance
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    fun Context.getBaseUrl(): String {
        return UiHelperInstance.getStringResource(this,  R.string.mah_base_url_apps).decodeBase64()
    }

    fun Context.getAuthorizationUrl(): String {
        return UiHelperInstance.getStringResource(this,  R.string.mah_authorization_url).decodeBase64()
    }

    /**
     * Each call builds a new Retrofit and a new OkHttp client, so nothing is shared or cached
     * between calls.
     */
    fun Context.createApiService(): APIInterface = buildRetrofit(this).create(APIInterface::class.java)

    // Each client() call replaces the previous one, so only the last client is used
    private fun buildRetrofit(context: Context): Retrofit = Retrofit
        .Builder()
        .baseUrl(context.getBaseUrl())
        .client(createClientWith(createLoggingInterceptor()))
        .client(createTimeoutClient())
        .client(createClientWith(createAuthInterceptor(context)))
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .build()

    //Intercept Requests to add token
    private fun createAuthInterceptor(context: Context) = Interceptor { chain ->
        authorizationIntercept(context, chain)
    }

    private fun authorizationIntercept(
        context: Context,
        chain: Interceptor.Chain
    ): Response {
        val originalRequest = chain.request()

        // add appends next to any Authorization header the request already has instead of
        // replacing it.
        val newHeaders = originalRequest.headers.newBuilder().apply {
            // The resource is read and decoded again for every request that passes through.
            add("Authorization", context.getAuthorizationUrl())
        }.build()

        val request = originalRequest.newBuilder().headers(newHeaders).build()
        // OkHttp requests are immutable, so the rebuilt copy is what goes on down the chain.
        return chain.proceed(request)
    }

    /**
     * callTimeout limits the whole call, including connecting, writing and reading, to 5 seconds
     * in total.
     */
    private fun createTimeoutClient() = OkHttpClient.Builder()
        .readTimeout(1, TimeUnit.SECONDS)
        .connectTimeout(1, TimeUnit.SECONDS)
        .writeTimeout(5, TimeUnit.SECONDS)
        .callTimeout(5, TimeUnit.SECONDS)
        .build()

    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // BODY logs the headers and full bodies of both requests and responses.
            level = HttpLoggingInterceptor.Level.BODY
        }
    }

    private fun createClientWith(interceptor: Interceptor) = OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .build()

    private fun  createGson() = GsonBuilder().create()

    fun String.decodeBase64() : String {
        // Base64.DEFAULT accepts padded input and tolerates line breaks. Malformed input makes
        // decode throw IllegalArgumentException here, outside the try, so the exception reaches
        // the caller.
        val decode = Base64.decode(this, Base64.DEFAULT)
        // Any failure while building the string returns an empty string instead.
        return try {
            String(decode, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        } catch (t: Throwable) {
            ""
        }
    }
}
