/*
 * Builds a Retrofit implementation of AllsetApi over the injected OkHttp client and Gson, so its
 * calls use that client's interceptors and Gson's type adapters.
 */
package com.zenvara.client.clean.di.provider

import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.di.Provider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The REST API of the app's server, at the environment's [EnvVarsProvider.apiUrl].
 */
class ApiProvider(
    private val client: OkHttpClient,
    private val gson: Gson,
    private val envVarsProvider: EnvVarsProvider,
) : Provider<AllsetApi> {

    /**
     * Each call builds a new instance with the base URL read at that moment; apiUrl ends in "/",
     * as Retrofit's baseUrl requires.
     */
    override fun provide(): AllsetApi = Retrofit.Builder()
        .baseUrl(envVarsProvider.apiUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(AllsetApi::class.java)
}
