/*
 * Sends checkout calls to the API on the background dispatcher and maps their responses to domain
 * results. Each method builds the request body from an Order with a converter. It then gives
 * SimpleRequestHandler one lambda that calls the API and one that maps the response, and returns
 * whatever request() yields. Exceptions thrown while mapping are caught inside the mapping lambda
 * and returned as Result.Error.GenericError, so a response that cannot be converted comes back as
 * a Result rather than a thrown exception.
 */
package com.zenvara.client.clean.data.repository.graphql.checkout

import com.zenvara.client.clean.data.graphql.network.schema.checkout.response.CheckoutResponse
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.core.models.network.checkout.response.PlaceOrderResponse
import com.zenvara.client.clean.data.repository.checkout.OrderPlaceOrderResultConverter
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.checkout.PlaceOrderResult
import com.zenvara.client.clean.entity.graphql.checkout.PreCheckInfo
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.restaurant.Restaurant
import com.zenvara.client.clean.util.AppDispatchersProvider
import kotlinx.coroutines.withContext

class CheckoutRepositoryImpl(
    private val api: AllsetApi,
    private val errorParser: ErrorParser,
    private val networkManager: NetworkManager,
    private val dispatchers: AppDispatchersProvider
) : CheckoutRepository {
    /**
     * Places the order: token, restaurant, total, allergies and promoCode configure the request
     * converter, and the order itself is the converted input.
     */
    override suspend fun placeOrder(
        order: Order,
        restaurant: Restaurant,
        token: String?,
        total: Int,
        allergies: String?,
        promoCode: String?
    ): Result<PlaceOrderResult> =
        withContext(dispatchers.bgContext) {
            SimpleRequestHandler<PlaceOrderResponse, PlaceOrderResult>(
                networkManager,
                errorParser,
                { api.placeOrder(OrderPlaceOrderRequestConverter(token, restaurant, total, allergies, promoCode).convertInput(order)) },
                {
                    // Any exception from converting the PlaceOrderResponse becomes a GenericError
                    // carrying that exception.
                    try {
                        Result.Success(OrderPlaceOrderResultConverter().convertInput(it))
                    } catch (e: Exception) {
                        Result.Error.GenericError(e)
                    }
                }
            ).request()
        }

    /**
     * Both promo and promoCode go to the request converter, and the order's items are given to
     * PreCheckInfoConverter together with the CheckoutResponse.
     */
    override suspend fun preCheckOrder(
        order: Order,
        restaurant: Restaurant,
        promo: String?,
        promoCode: String?
    ): Result<PreCheckInfo> = withContext(dispatchers.bgContext) {
        SimpleRequestHandler<CheckoutResponse, PreCheckInfo>(
            networkManager,
            errorParser,
            { api.checkout(OrderCheckoutRequestConverter(restaurant, promo, promoCode).convertInput(order)) },
            {
                // Same catch-and-wrap as in placeOrder, so a failed PreCheckInfo conversion is
                // returned rather than thrown.
                try {
                    Result.Success(PreCheckInfoConverter(order.orderItems).convertInput(it))
                } catch (e: Exception) {
                    Result.Error.GenericError(e)
                }
            }
        ).request()
    }
}
