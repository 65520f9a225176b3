package com.zenvara.client.clean.data.network

import com.zenvara.client.core.models.network.thirdparty.YelpBusinessResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface YelpApi {
    /**
     * Details of one Yelp business, by the id taken from the restaurant's yelp_url.
     */
    @GET("v3/businesses/{id}")
    suspend fun getRestaurantInfo(@Path("id") id: String): Response<YelpBusinessResponse>
}
