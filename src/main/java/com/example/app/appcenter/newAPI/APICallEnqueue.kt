package com.example.app.appcenter.newAPI

import android.content.Context
import com.example.app.appcenter.model.MoreAppMainModel
import com.example.app.appcenter.newAPI.ApiClient.createApiService
import com.example.app.appcenter.utils.AppCenterShareHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

object APICallEnqueue {

    /**
     * Fetches the more-apps list for AppCenterShareHelper's package on the IO dispatcher, as a
     * child of [job]. Any failure (no server, timeout, bad base URL or answer) goes to onError on
     * the main thread; once [job] is cancelled neither callback is called.
     */
    suspend fun fetchMoreApps(
        context: Context,
        job: Job,
        callback: ApiCallback<MoreAppMainModel>
    ) {
        // Prefers the application context so the request holds no activity; falls back to context
        // itself only when that is null.
        val appContext = context.applicationContext ?: context
        val response = try {
            // The request runs as a child of job, so cancelling job aborts it as well as the
            // caller's wait.
            withContext(job + Dispatchers.IO) {
                appContext.createApiService().getMoreApps(AppCenterShareHelper.getPackageName())
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling job ends the call without ever reaching onError.
            throw e
        } catch (e: Exception) {
            // Switching through job skips onError when job was cancelled while the request failed.
            withContext(job + Dispatchers.Main) {
                callback.onError(e.message ?: e.toString())
            }
            return
        }
        // Runs on the caller's dispatcher; only onError is moved to Main.
        callback.onSuccess(response)
    }

    /**
     * Same request as [fetchMoreApps], for views.
     */
    suspend fun enqueue(
        context: Context,
        job: Job,
        callback: ApiCallback<MoreAppMainModel>
    ) = fetchMoreApps(context, job, callback)
}
