/*
 * Implements the wallet operations: adding, deleting and listing payment methods, fetching a B2B
 * meal plan, and getting a card token. Each operation moves to the io dispatcher and builds a new
 * SimpleRequestHandler from the shared network manager and error parser. It passes the handler a
 * request lambda and a parsing lambda, then returns whatever request() yields. Payment-method data
 * goes through the converter before it is wrapped in Result.Success. Card tokens come from a
 * separate Retrofit client aimed at the Stripe URL in the app's environment variables, not from
 * the main api.
 */
package com.zenvara.client.features.wallet

import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.payment.CreatePaymentMethodBody
import com.zenvara.client.core.models.network.payment.PaymentMethodResponse
import com.zenvara.client.core.models.network.payment.PaymentMethodsListResponse
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.core.models.payment.Token
import com.zenvara.client.features.wallet.add_card.models.CardAddCredential
import com.zenvara.client.features.wallet.list.converters.PaymentMethodResponseConverter
import com.zenvara.client.features.wallet.list.models.B2BMealPlanResponse

import com.zenvara.client.app.App
import retrofit2.converter.gson.GsonConverterFactory

import kotlinx.coroutines.withContext

import retrofit2.Retrofit

/**
 * Of the injected collaborators, paymentMethodCache is touched only by clearCache; every other
 * operation goes through api or the Stripe client.
 */
class WalletRepositoryImpl(
    private val api: AllsetApi,
    private val networkManager: NetworkManager,
    private val errorParser: ErrorParser,
    private val dispatchers: DispatchersProvider,
    private val paymentMethodCache: PaymentMethodCache,
    private val paymentMethodConverter: PaymentMethodResponseConverter,
) : WalletRepository {

    /**
     * Builds a new Retrofit instance on every call and reads the base URL from App.instance at
     * that moment. The reified T lets T::class.java name the interface Retrofit implements.
     */
    private inline fun <reified T> createClient(): T {
        val retrofit = Retrofit.Builder()
            .baseUrl(App.instance.envVars.stripeApiUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(T::class.java)
    }

    override suspend fun add(
        type: String,
        token: String,
    ): Result<PaymentMethod> {
        // The network call and the response conversion run on the io dispatcher rather than on the
        // caller's context.
        return withContext(dispatchers.io()) {
            // The handler runs the request lambda and passes the PaymentMethodResponse to
            // parseResponse, which converts response.data into a single PaymentMethod. Any
            // non-success Result comes from the handler itself.
            SimpleRequestHandler(
                networkManager = networkManager,
                errorParser = errorParser,
                request = {
                    api.addPaymentMethod(
                        CreatePaymentMethodBody(
                            type = type,
                            token = token
                        )
                    )
                },
                parseResponse = { response: PaymentMethodResponse ->
                    val paymentMethod = paymentMethodConverter.convertInput(response.data)
                    Result.Success(paymentMethod)
                },
            ).request()
        }
    }

    override suspend fun delete(
        type: String,
        id: Int,
    ): Result<PaymentMethod> {
        return withContext(dispatchers.io()) {
            // The returned Result holds the deleted method, converted from response.data in the
            // same way as in add.
            SimpleRequestHandler(
                networkManager = networkManager,
                errorParser = errorParser,
                request = {
                    api.deletePaymentMethod(
                        type = type,
                        id = id
                    )
                },
                parseResponse = { response: PaymentMethodResponse ->
                    val paymentMethod = paymentMethodConverter.convertInput(response.data)
                    Result.Success(paymentMethod)
                },
            ).request()
        }
    }

    override suspend fun getAll(): Result<List<PaymentMethod>> {
        return withContext(dispatchers.io()) {
            // Each element of response.data is converted on its own, so an empty list yields
            // Result.Success with an empty list.
            SimpleRequestHandler(
                networkManager = networkManager,
                errorParser = errorParser,
                request = {
                    api.getPaymentMethods()
                },
                parseResponse = { response: PaymentMethodsListResponse ->
                    val methods = response.data.map { paymentMethodConverter.convertInput(it) }
                    Result.Success(methods)
                },
            ).request()
        }
    }

    override suspend fun getB2bMealPlan(): Result<B2BMealPlanResponse> {
        return withContext(dispatchers.io()) {
            // The response body is wrapped as it is, with no converter step.
            SimpleRequestHandler(
                networkManager = networkManager,
                errorParser = errorParser,
                request = {
                    api.getB2bMealPlan()
                },
                parseResponse = { b2BMealPlan: B2BMealPlanResponse ->
                    Result.Success(b2BMealPlan)
                },
            ).request()
        }
    }

    override suspend fun getToken(credential: CardAddCredential): Result<Token> {
        return withContext(dispatchers.io()) {
            // A fresh Stripe client is built for each token request, inside the io context.
            val stripeApi = createClient<StripeApi>()
            // Month and year are sent as their toString text, so an Int month of 7 becomes "7"
            // with no leading zero. The card number, CVV and ZIP pass through unchanged.
            SimpleRequestHandler(
                networkManager = networkManager,
                errorParser = errorParser,
                request = {
                    stripeApi.getToken(
                        number = credential.cardNumber,
                        month = credential.cardMonth.toString(),
                        year = credential.cardYear.toString(),
                        cvc = credential.cardCVV,
                        zip = credential.cardZip
                    )
                },
                parseResponse = { token: Token ->
                    Result.Success(token)
                },
            ).request()
        }
    }

    /**
     * Unlike the other operations, this has no withContext call, so it runs on the caller's
     * context and only empties the injected cache.
     */
    override suspend fun clearCache() {
        paymentMethodCache.clear()
    }
}
