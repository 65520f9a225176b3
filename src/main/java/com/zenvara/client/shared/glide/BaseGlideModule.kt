/*
 * Routes Glide's URL image loads through one OkHttp client with 60-second timeouts, redirects,
 * retries and two interceptors. registerComponents builds the client, lets subclasses adjust the
 * builder through configureClient, then swaps in a loader backed by the built client.
 */
package com.zenvara.client.shared.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import java.io.InputStream
import java.util.concurrent.TimeUnit

import com.bumptech.glide.load.model.GlideUrl

import okhttp3.OkHttpClient

import com.bumptech.glide.module.AppGlideModule

abstract class BaseGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Interceptors run in the order added, so the cache header rewrite wraps error logging,
        // which sees each response first.
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .followRedirects(true)
            .retryOnConnectionFailure(true)
            .addInterceptor(CacheControlInterceptor())
            .addInterceptor(ErrorLoggingInterceptor())

        // Runs before build, so a subclass's builder changes reach the client Glide uses.
        configureClient(context, client)

        // replace removes existing GlideUrl loaders, so network image loads use this client.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client.build()))
    }

    /**
     * Override to apply configuration on the OkHttpClient.Builder instance
     */
    protected open fun configureClient(context: Context, clientBuilder: OkHttpClient.Builder) = Unit
}
