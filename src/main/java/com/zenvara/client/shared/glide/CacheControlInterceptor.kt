/*
 * Overwrites every response's Cache-Control header with max-age=2678400 seconds, which is 31 days,
 * whatever the server sent.
 */
package com.zenvara.client.shared.glide

import okhttp3.Interceptor
import okhttp3.Response

internal class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request()).newBuilder()
            .header("Cache-Control", "max-age=2678400")
            .build()
    }
}
