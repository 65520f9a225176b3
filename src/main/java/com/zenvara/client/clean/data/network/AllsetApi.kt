/*
 * Declares the Retrofit interface for the backend's REST endpoints: cities, user accounts and
 * sign-in, geocoding, restaurant search and details, promo and reward programs, payment methods,
 * and orders. Each method is a suspend function that returns a Retrofit Response, so callers get
 * the HTTP status and error body alongside the parsed model, rather than an exception on a non-2xx
 * code. Paths are relative, so they resolve against the base URL of whatever Retrofit instance
 * builds this interface. Nullable @Query arguments are left out of the URL when null, which lets
 * one method serve both filtered and unfiltered calls.
 */
package com.zenvara.client.clean.data.network

import com.zenvara.client.core.models.network.ApiResponse
import com.zenvara.client.core.models.network.LatLongQuery
import com.zenvara.client.core.models.network.QueryParam
import com.zenvara.client.core.models.network.UpdateResponse
import com.zenvara.client.core.models.network.checkout.request.CheckoutRequest
import com.zenvara.client.core.models.network.checkout.request.OrderFeedbackRequest
import com.zenvara.client.core.models.network.checkout.request.PlaceOrderRequest
import com.zenvara.client.core.models.network.checkout.response.CheckoutResponse
import com.zenvara.client.core.models.network.checkout.response.PlaceOrderResponse
import com.zenvara.client.core.models.network.discovery.FeedResponse
import com.zenvara.client.core.models.network.discovery.RestaurantsSearchResponse
import com.zenvara.client.core.models.network.faq.FaqResponse
import com.zenvara.client.core.models.network.geocoding.GeocodingForwardResponse
import com.zenvara.client.core.models.network.geocoding.GeocodingReverseResponse
import com.zenvara.client.core.models.network.geocoding.GeocodingSuggestionsResponse
import com.zenvara.client.core.models.network.history.HistoryItemsResponse
import com.zenvara.client.core.models.network.history.OrderResponse
import com.zenvara.client.core.models.network.location.CityListResponse
import com.zenvara.client.core.models.network.nps.SubmitNpsRequest
import com.zenvara.client.core.models.network.onboarding.request.ConfirmCodeRequest
import com.zenvara.client.core.models.network.onboarding.request.ConfirmPasswordRequest
import com.zenvara.client.core.models.network.onboarding.request.PasswordResetRequest
import com.zenvara.client.core.models.network.onboarding.request.PasswordUpdateRequest
import com.zenvara.client.core.models.network.onboarding.request.RegisterUserByEmailRequest
import com.zenvara.client.core.models.network.onboarding.request.RegisterUserByFacebookRequest
import com.zenvara.client.core.models.network.onboarding.request.RegisterUserByGoogleRequest
import com.zenvara.client.core.models.network.onboarding.request.RegisterUserByGoogleRequestOld
import com.zenvara.client.core.models.network.onboarding.request.RegisterUserBySIWARequest
import com.zenvara.client.core.models.network.onboarding.response.ConfirmCodeResponse
import com.zenvara.client.core.models.network.onboarding.response.RestorePasswordResponse
import com.zenvara.client.core.models.network.onboarding.response.UserAuthResponse
import com.zenvara.client.core.models.network.payment.CreatePaymentMethodBody
import com.zenvara.client.core.models.network.payment.PaymentMethodResponse
import com.zenvara.client.core.models.network.payment.PaymentMethodsListResponse
import com.zenvara.client.core.models.network.promo.request.PromoCodeRequest
import com.zenvara.client.core.models.network.promo.request.ValidateCodeRequest
import com.zenvara.client.core.models.network.promo.response.BonusAvailabilityResponse
import com.zenvara.client.core.models.network.promo.response.PromoCodeResponse
import com.zenvara.client.core.models.network.promo.response.ReferralProgramResponse
import com.zenvara.client.core.models.network.restaurant.DistanceDto
import com.zenvara.client.core.models.network.restaurant.RestaurantInfoResponse
import com.zenvara.client.core.models.network.rewards.RewardProgramMiniBannerDataResponse
import com.zenvara.client.core.models.network.rewards.RewardProgramResponse
import com.zenvara.client.core.models.network.settings.FCMTokenUpdateRequest
import com.zenvara.client.core.models.network.settings.UserPhoneUpdateRequest
import com.zenvara.client.core.models.network.settings.UserSettingUpdateRequest
import com.zenvara.client.core.models.network.settings.UserUpdateRequest
import com.zenvara.client.core.models.network.settings.VerifyPasswordRequest
import com.zenvara.client.core.models.network.user.CreditsHistoryResponse
import com.zenvara.client.core.models.network.user.DietaryPrefsDictionaryResponse
import com.zenvara.client.core.models.network.user.ReferDataResponse
import com.zenvara.client.core.models.network.user.UnauthorizedRewardProgramDataResponse
import com.zenvara.client.core.models.network.user.UserIdResponse
import com.zenvara.client.features.wallet.list.models.B2BMealPlanResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import okhttp3.MultipartBody

import retrofit2.Response

/**
 * Several paths are shared by more than one method, differing only in verb or body; for example,
 * user/v5/{id}/ serves three PATCH calls, and user/v5/phone/ takes GET, POST and PUT.
 */
interface AllsetApi {
    @GET("city/v5/")
    suspend fun getCities(): Response<CityListResponse>

    @GET("user/v5/")
    suspend fun getUser(): Response<UserAuthResponse>

    /**
     * sort_point is always sent, while filter_nw and filter_se are dropped from the query when
     * null; Retrofit converts each LatLongQuery to text with its string conversion.
     */
    @GET("user/v5/feed/")
    suspend fun getUserFeed(
        @Query("sort_point") sortPoint: LatLongQuery,
        @Query("filter_nw") filterNW: LatLongQuery?,
        @Query("filter_se") filterSW: LatLongQuery?
    ): Response<FeedResponse>

    @GET("user/v5/{id}/")
    suspend fun getUserById(@Path("id") id: Int): Response<UserIdResponse>

    /**
     * Both coordinates are optional, and the lon argument is sent under the query name lng.
     */
    @GET("address/v5/{idOrSlug}/distance/")
    suspend fun getRestaurantDistance(@Path("idOrSlug") idOrSlug: String, @Query("lat") lat: Double?, @Query("lng") lon: Double?): Response<DistanceDto>

    /**
     * Three methods share this path and differ by the mode parameter, whose default lets callers
     * omit it; here it is forward, with only a search string.
     */
    @GET("address/v5/geocoding/")
    suspend fun getGeocodingForward(
        @Query("mode") mode: String = "forward",
        @Query("search_string") searchString: String
    ): Response<GeocodingForwardResponse>

    /**
     * Reverse mode sends the coordinates as strings, under the names lat and long.
     */
    @GET("address/v5/geocoding/")
    suspend fun getGeocodingReverse(
        @Query("mode") mode: String = "reverse",
        @Query("lat") lat: String,
        @Query("long") lon: String
    ): Response<GeocodingReverseResponse>

    /**
     * Autosuggest mode adds an optional focus_point, which is omitted from the URL when null.
     */
    @GET("address/v5/geocoding/")
    suspend fun getGeocodingSuggestions(
        @Query("mode") mode: String = "autosuggest",
        @Query("search_string") searchString: String,
        @Query("focus_point") focusPoint: String?
    ): Response<GeocodingSuggestionsResponse>

    /**
     * The suggestions come back as a plain list of strings wrapped in ApiResponse.
     */
    @GET("address/v5/search-suggestions/")
    suspend fun getSearchSuggestions(@Query("query") query: String): Response<ApiResponse<List<String>>>

    @GET("address/v5/{idOrSlug}/")
    suspend fun getRestaurantInfo(@Path("idOrSlug") idOrSlug: String): Response<RestaurantInfoResponse>
    
    /**
     * location is optional and is left out of the query when null.
     */
    @GET("order/v6/{id}/")
    suspend fun getOrderById(@Path("id") id: Int, @Query("location") location: String?): Response<OrderResponse>

    @GET("user/v5/b2b/")
    suspend fun getB2bMealPlan(): Response<B2BMealPlanResponse>

    /**
     * This method returns no typed model, so callers judge success from the HTTP status alone;
     * POST and PUT on the same path confirm the code and the password.
     */
    @GET("user/v5/phone/")
    suspend fun requestConfirmationCode(@Query("phone") phone: String): Response<Any>

    @POST("user/v5/phone/")
    suspend fun confirmCode(@Body request: ConfirmCodeRequest): Response<ConfirmCodeResponse>

    @POST("user/v5/auth/apple/")
    suspend fun registerUserBySIWA(@Body body: RegisterUserBySIWARequest): Response<UserAuthResponse>

    /**
     * Google sign-in has a v5 endpoint and a v6 endpoint, and each takes its own request body
     * type.
     */
    @POST("user/v5/auth/google/")
    suspend fun registerUserByGoogleOld(@Body body: RegisterUserByGoogleRequestOld): Response<UserAuthResponse>

    @POST("user/v6/auth/google/")
    suspend fun registerUserByGoogle(@Body body: RegisterUserByGoogleRequest): Response<UserAuthResponse>

    @POST("user/v5/auth/fb/")
    suspend fun registerUserByFacebook(@Body body: RegisterUserByFacebookRequest): Response<UserAuthResponse>

    @PUT("user/v5/phone/")
    suspend fun confirmPassword(@Body request: ConfirmPasswordRequest): Response<UserAuthResponse>

    /**
     * POST on user/v5/ registers a user, while PATCH on the same path is used by updatePassword
     * and updateUserPhone.
     */
    @POST("user/v5/")
    suspend fun registerUserByEmail(@Body body: RegisterUserByEmailRequest): Response<UserAuthResponse>

    @GET("user/v5/verify/")
    suspend fun verifyEmail(@Query("email") email: String): Response<Any>

    @POST("user/v5/restore/")
    suspend fun passwordReset(@Body body: PasswordResetRequest): Response<Any>

    /**
     * The reset token travels in the path rather than in a query or body.
     */
    @GET("user/v5/restore/{token}/")
    suspend fun convertResetToken(@Path("token") token: String): Response<RestorePasswordResponse>

    @PATCH("user/v5/")
    suspend fun updatePassword(@Body body: PasswordUpdateRequest): Response<UserAuthResponse>

    @POST("user/v5/nps_survey/")
    suspend fun submitNpsSurvey(@Body body: SubmitNpsRequest): Response<Any>

    @GET("user/v5/faq/")
    suspend fun getFaqInfo(): Response<FaqResponse>

    @GET("user/v5/dietarypreferences/")
    suspend fun getDietaryPrefsDictionary(): Response<DietaryPrefsDictionaryResponse>

    /**
     * restaurant_id is optional and is omitted from the query when null.
     */
    @GET("user/v5/code/{code}/")
    suspend fun getReferData(@Path("code") code: String, @Query("restaurant_id") restaurantId: Int?): Response<ReferDataResponse>

    @GET("user/v6/referral-program/")
    suspend fun getReferralProgram(): Response<ReferralProgramResponse>

    /**
     * address_id is required here, so the availability data is always requested for one address.
     */
    @GET("user/v5/bonus_availability/")
    suspend fun getBonusAvailabilityInfo(@Query("address_id") addressId: Int): Response<ApiResponse<BonusAvailabilityResponse>>

    @POST("user/v5/promo/")
    suspend fun applyPromoCode(@Body body: PromoCodeRequest): Response<PromoCodeResponse>

    @POST("user/v5/promo/validate/")
    suspend fun validateCode(@Body body: ValidateCodeRequest): Response<Any>

    @GET("user/v6/unauthorized-reward-program/")
    suspend fun getUnauthorizedRewardProgramData(): Response<UnauthorizedRewardProgramDataResponse>

    @GET("user/v6/reward-program-mini-banner/")
    suspend fun getRewardProgramMiniBannerData(): Response<RewardProgramMiniBannerDataResponse>

    @GET("user/v6/reward-program/{programId}/")
    suspend fun getRewardProgramData(@Path("programId") id: Int): Response<RewardProgramResponse>

    /**
     * updateUser, updateFCMToken and updateUserSettings PATCH the same path with different bodies;
     * only updateUser parses the reply into a model.
     */
    @PATCH("user/v5/{id}/")
    suspend fun updateUser(@Path("id") id: Int, @Body body: UserUpdateRequest): Response<UserIdResponse>

    @PATCH("user/v5/{id}/")
    suspend fun updateFCMToken(@Path("id") id: Int, @Body body: FCMTokenUpdateRequest): Response<Any>

    @PATCH("user/v5/{id}/")
    suspend fun updateUserSettings(@Path("id") id: Int, @Body body: UserSettingUpdateRequest): Response<Any>

    @PATCH("user/v5/")
    suspend fun updateUserPhone(@Body body: UserPhoneUpdateRequest): Response<UserAuthResponse>

    @Multipart
    @POST("user/v5/picture/")
    suspend fun uploadPicture(@Part picture: MultipartBody.Part): Response<Any>

    @POST("user/v5/verify/")
    suspend fun verifyPassword(@Body body: VerifyPasswordRequest): Response<Any>

    /**
     * Paging uses limit and offset, and tz_offset is required on every call.
     */
    @GET("user/v6/{userId}/credits-history/")
    suspend fun getCreditsHistory(
        @Path("userId") userId: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("tz_offset") tzOffset: Int,
    ): Response<CreditsHistoryResponse>

    @GET("version/v5/")
    suspend fun getVersion(): Response<ApiResponse<UpdateResponse>>

    @GET("payment-methods/v1/")
    suspend fun getPaymentMethods(): Response<PaymentMethodsListResponse>

    @POST("payment-methods/v1/")
    suspend fun addPaymentMethod(@Body body: CreatePaymentMethodBody): Response<PaymentMethodResponse>

    /**
     * The method type and the numeric id both go into the path, as
     * payment-methods/v1/{type}/{id}/.
     */
    @DELETE("payment-methods/v1/{type}/{id}/")
    suspend fun deletePaymentMethod(@Path("type") type: String, @Path("id") id: Int): Response<PaymentMethodResponse>

    /**
     * Every filter is nullable and is dropped when null; for example, passing only search =
     * "pizza" requests address/v5/?search=pizza, and QueryParam values are sent through their
     * string conversion.
     */
    @GET("address/v5/")
    suspend fun searchRestaurants(
        @Query("sort_point") sortPoint: LatLongQuery?,
        @Query("filter_nw") filterNW: LatLongQuery?,
        @Query("filter_se") filterSE: LatLongQuery?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("search") search: String?,
        @Query("promo") promo: Boolean?,
        @Query("price_rate") priceRate: QueryParam<Int>?,
        @Query("diet") diet: QueryParam<String>?,
        @Query("open_now") openNow: Boolean?,
        @Query("for_you") forYou: Boolean?,
        @Query("fields") fields: QueryParam<String>?
    ): Response<RestaurantsSearchResponse>

    /**
     * DELETE on this path cancels the order, and PATCH on the same path sends its feedback.
     */
    @DELETE("order/v6/{id}/")
    suspend fun cancelOrder(@Path("id") id: Int): Response<Any>

    @PATCH("order/v6/{id}/")
    suspend fun sendOrderFeedback(
        @Path("id") id: Int,
        @Body orderFeedback: OrderFeedbackRequest,
    ): Response<Any>

    /**
     * checkout posts to order/v6/checkout/, while placeOrder posts to order/v6/ itself.
     */
    @POST("order/v6/checkout/")
    suspend fun checkout(@Body request: CheckoutRequest): Response<CheckoutResponse>

    @POST("order/v6/")
    suspend fun placeOrder(@Body body: PlaceOrderRequest): Response<PlaceOrderResponse>

    /**
     * offset is always sent, and limit, last_id and status are optional; for example,
     * getOrdersV6(0, 20, null, null) requests order/v6/?offset=0&limit=20.
     */
    @GET("order/v6/")
    suspend fun getOrdersV6(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("last_id") lastId: Int?,
        @Query("status") status: String?
    ): Response<HistoryItemsResponse>
}
