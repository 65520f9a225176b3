/*
 * Retrofit interface for Stripe's token endpoint, posting card fields as a form and returning a
 * StripeToken; BASE_URL is the base to build it against.
 */
package com.zenvara.client.legacy.network

import com.zenvara.client.app.App
import com.zenvara.client.legacy.models.StripeToken

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface Stripe {
    @Headers("User-Agent: Stripe/v1 AndroidBindings/8.3.0", "Accept: application/json", "Accept-Charset: UTF-8")
    @POST("tokens")
    @FormUrlEncoded
    fun getToken(@Field(value = "card[number]") number: String,
                 @Field(value = "card[exp_month]") month: String,
                 @Field(value = "card[exp_year]") year: String,
                 @Field(value = "card[cvc]") cvc: String,
                 @Field(value = "card[address_zip]") zip: String,
                 @Header("Authorization") auth: String = AUTH_HEADER_VALUE): Call<StripeToken>

    companion object {
        const val BASE_URL = "https://api.stripe.com/v1/"
        // Lazy, so the app config is read on first use and the value then stays fixed.
        val AUTH_HEADER_VALUE by lazy { "Bearer ${App.Companion.instance().config().stripePk}" }
    }
}
