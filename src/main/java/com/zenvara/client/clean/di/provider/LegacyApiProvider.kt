/*
 * Supplies the legacy Api interface as a Retrofit implementation built on the injected
 * OkHttpClient, using the injected Gson for body conversion and a LiveData call adapter factory.
 */
package com.zenvara.client.clean.di.provider

import com.zenvara.client.clean.di.Provider
import com.zenvara.client.legacy.network.Api
import com.zenvara.client.legacy.network.util.livedata.LiveDataCallAdapterFactory
import com.google.gson.Gson

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.OkHttpClient

import retrofit2.Retrofit

class LegacyApiProvider(private val client: OkHttpClient, private val gson: Gson) : Provider<Api> {
    /**
     * Each call builds a new Retrofit instance and Api proxy; nothing is cached here.
     */
    override fun provide() = createApi()


    private fun createApi() = Retrofit.Builder()
        .baseUrl("https://api.foodorders.example/")
        .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .build()
            .create(Api::class.java)
}
