package com.zenvara.client.clean.di.provider

import com.zenvara.client.clean.data.network.HttpErrorLoggingInterceptor
import com.zenvara.client.clean.di.Provider
import com.zenvara.client.features.network.Networker
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The client of every call to the app's server. Each request carries the app's User-Agent and,
 * once a user is signed in, the Authorization header that Networker holds. Failed calls are logged
 * (with headers outside production).
 */
class OkHttpClientProvider(
    private val networker: Networker,
    private val envVarsProvider: EnvVarsProvider,
) : Provider<OkHttpClient> {

    override fun provide(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val request = chain.request().newBuilder()
                .header("User-Agent", networker.userAgent)
            // Read on each call: the header is set after sign-in and cleared on logout.
            networker.authHeader.takeIf { it.isNotBlank() }?.let { request.header("Authorization", it) }
            chain.proceed(request.build())
        }
        .addInterceptor(HttpErrorLoggingInterceptor().apply {
            level = if (envVarsProvider.isProd()) HttpErrorLoggingInterceptor.Level.BASIC
            else HttpErrorLoggingInterceptor.Level.HEADERS
            redactHeader("Authorization")
        })
        .build()
}
