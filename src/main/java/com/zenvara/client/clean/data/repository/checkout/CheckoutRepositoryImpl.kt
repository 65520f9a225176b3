/*
 * Sends checkout requests on the IO dispatcher and turns their responses into Result values. Each
 * method turns the Order into a network request with a converter. It then gives
 * SimpleRequestHandler one lambda that calls AllsetApi and one that maps the response, and returns
 * whatever request() yields. Both methods catch exceptions thrown while mapping a response and
 * return them as Result.Error.GenericError.
 */
package com.zenvara.client.clean.data.repository.checkout

import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.checkout.PlaceOrderResult
import com.zenvara.client.core.models.checkout.PreCheckInfo
import com.zenvara.client.core.models.network.checkout.response.CheckoutResponse
import com.zenvara.client.core.models.network.checkout.response.PlaceOrderResponse
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.restaurant.Restaurant
import kotlinx.coroutines.withContext

/**
 * Holds the API, error parser, network manager and dispatcher provider that both request methods
 * share; it keeps no other state between calls.
 */
class CheckoutRepositoryImpl(
    internal val api: AllsetApi,
    private val errorParser: ErrorParser,
    private val networkManager: NetworkManager,
    private val dispatchers: DispatchersProvider
) : CheckoutRepository {

    /**
     * Every argument except order goes to the request converter's constructor, while order is the
     * converter's input; the whole call, including response mapping, runs inside withContext on
     * the IO dispatcher.
     */
    override suspend fun placeOrder(order: Order,
                                    total: Int,
                                    restaurant: Restaurant,
                                    allergies: String?,
                                    promoCode: String?,
                                    token: String?,
                                    deviceData:String?,
                                    refer: String?,
    ): Result<PlaceOrderResult> = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager,
            errorParser,
            {
                api.placeOrder(
                    OrderPlaceOrderRequestConverter(
                        total,
                        restaurant,
                        allergies,
                        promoCode,
                        token,
                        deviceData,
                        refer,
                    ).convertInput(order)
                )
            },
            { response: PlaceOrderResponse ->
                try {
                    // A failure in OrderPlaceOrderResultConverter is caught here, so it comes back
                    // as a GenericError value rather than an exception thrown out of this suspend
                    // function.
                    Result.Success(
                        OrderPlaceOrderResultConverter()
                            .convertInput(response)
                    )
                } catch (e: Exception) {
                    Result.Error.GenericError(e)
                }
            }
        ).request()
    }

    override suspend fun preCheckOrder(
        order: Order,
        restaurant: Restaurant,
        promo: String?,
        promoCode: String?
    ): Result<PreCheckInfo> =
        withContext(dispatchers.io()) {
            SimpleRequestHandler(
                networkManager,
                errorParser,
                {
                    api.checkout(
                        OrderCheckoutRequestConverter(
                            restaurant,
                            promo,
                            promoCode
                        ).convertInput(order)
                    )
                },
                { response: CheckoutResponse ->
                    try {
                        // PreCheckInfo is built from both the server response and the local
                        // order.orderItems, not from the response alone.
                        Result.Success(
                            PreCheckInfoConverter(order.orderItems).convertInput(response)
                        )
                    } catch (e: Exception) {
                        Result.Error.GenericError(e)
                    }
                }
            ).request()
        }


}
