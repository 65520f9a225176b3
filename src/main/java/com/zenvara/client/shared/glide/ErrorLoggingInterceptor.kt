/*
 * Watches Glide's image requests, logging responses with status 500 or above and reporting any
 * exception from the call to crash reporting, tagged with the request host.
 */
package com.zenvara.client.shared.glide

import com.zenvara.client.utils.CrashReporting

import logging.AppLogger

import okhttp3.Interceptor
import okhttp3.Response

internal class ErrorLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val tag = request.url.host
        try {
            return chain.proceed(request).also {
                if (!it.isSuccessful) {
                    val code = it.code
                    val message = it.message
                    // Only server-side failures are logged
                    if (code >= 500) {
                        AppLogger.error("Failed to load ${request.url} with code: $code and message: $message")
                    }
                }
            }
        } catch (ex: Throwable) {
            CrashReporting.recordError(ex, "glide_tag", tag)
            // Rethrowing keeps the failure visible to OkHttp and Glide, so reporting never
            // swallows the error.
            throw ex
        }
    }
}
