/*
 * Retrofit interface for Stripe's token endpoint: card details are sent as form-encoded fields,
 * and the response body is parsed into Token.
 */
package com.zenvara.client.features.wallet

import com.zenvara.client.app.App
import com.zenvara.client.core.models.payment.Token
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface StripeApi {

    companion object {
        const val BASE_URL = "https://api.stripe.com/v1/"
        /**
         * Computed lazily on first use, so App.instance must exist by then. The computed value is
         * kept and reused afterwards.
         */
        val AUTH_HEADER_VALUE by lazy {
            "Bearer ${App.instance.envVars.stripePk}"
        }
    }

    @FormUrlEncoded
    @Headers(
        "User-Agent: Stripe/v1 AndroidBindings/8.3.0",
        "Accept: application/json",
        "Accept-Charset: UTF-8"
    )
    /**
     * The path is relative to BASE_URL. Because the call returns Response, HTTP error codes do not
     * throw, so callers must check isSuccessful and the body themselves.
     */
    @POST("tokens")
    suspend fun getToken(
        @Field(value = "card[number]", encoded = false) number: String,
        @Field(value = "card[exp_month]", encoded = false) month: String,
        @Field(value = "card[exp_year]", encoded = false) year: String,
        @Field(value = "card[cvc]", encoded = false) cvc: String,
        @Field(value = "card[address_zip]", encoded = false) zip: String,
        @Header("Authorization") auth: String = AUTH_HEADER_VALUE
    ): Response<Token>
}
