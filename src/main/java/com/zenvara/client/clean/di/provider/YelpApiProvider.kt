package com.zenvara.client.clean.di.provider

import com.zenvara.client.clean.data.network.YelpApi
import com.zenvara.client.clean.di.Provider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Yelp's business API, at the environment's [EnvVarsProvider.yelpApiUrl]. It is not the app's
 * server, so its calls go without the app's headers.
 */
class YelpApiProvider(private val envVarsProvider: EnvVarsProvider) : Provider<YelpApi> {

    override fun provide(): YelpApi = Retrofit.Builder()
        .baseUrl(envVarsProvider.yelpApiUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(YelpApi::class.java)
}
