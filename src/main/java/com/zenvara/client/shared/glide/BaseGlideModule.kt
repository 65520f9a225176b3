package com.zenvara.client.shared.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader

import java.io.InputStream
import java.util.concurrent.TimeUnit

import m5.h_2

import okhttp3.OkHttpClient

import u5.a_2

abstract class BaseGlideModule : a_2() {
    override fun a(context: Context, glide: Glide, registry: Registry) {
        val client = OkHttpClient.Builder()
            .f(60, TimeUnit.SECONDS)
            .S(60, TimeUnit.SECONDS)
            .W(60, TimeUnit.SECONDS)
            .i(true)
            .T(true)
            .a(CacheControlInterceptor())
            .a(ErrorLoggingInterceptor())

        // This runs after the defaults and interceptors are set, so a subclass can change or add
        // to them.
        configureClient(context, client)

        // The client is registered only after configureClient has run, so subclass changes apply
        // to these Glide loads.
        registry.r(h_2::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client.c()))
    }

    /**
     * Override to apply configuration on the OkHttpClient.Builder instance
     */
    protected open fun configureClient(context: Context, clientBuilder: OkHttpClient.Builder) = Unit
}
