/*
 * Declares a Retrofit endpoint that fetches smart menu categories for a company, optionally for
 * one user; a null user_id is omitted from the query.
 */
package com.zenvara.client.clean.data.network

import com.zenvara.client.core.models.network.menu.SmartCategoriesResponse

import retrofit2.http.GET
import retrofit2.http.Query

import retrofit2.Response

interface AllsetMenuApi {
    @GET("v2/smart-categories")
    suspend fun getSmartCategories(
        @Query("company_id") companyId: Int,
        @Query("user_id") userId: Int?
    ): Response<SmartCategoriesResponse>
}
