/*
 * Builds a Retrofit implementation of AllsetMenuApi over the injected OkHttp client and Gson.
 */
package com.zenvara.client.clean.di.provider

import com.zenvara.client.clean.data.network.AllsetMenuApi
import com.zenvara.client.clean.di.Provider
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The menu service's REST API, at the environment's [EnvVarsProvider.menuApiUrl].
 */
class MenuApiProvider(
    private val client: OkHttpClient,
    private val gson: Gson,
    private val envVarsProvider: EnvVarsProvider,
) : Provider<AllsetMenuApi> {

    /**
     * The base is the bare server URL ending in "/", so menu paths resolve from the server root;
     * it is read when provide runs, so a later configure only reaches instances built afterwards.
     */
    override fun provide(): AllsetMenuApi = Retrofit.Builder()
        .baseUrl(envVarsProvider.menuApiUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(AllsetMenuApi::class.java)
}
