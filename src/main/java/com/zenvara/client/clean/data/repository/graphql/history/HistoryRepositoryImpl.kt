/*
 * Fetches order history, a single order, order cancellation and order feedback through the API,
 * with each call running on the background dispatcher. Every method builds a SimpleRequestHandler
 * from two lambdas: one that performs the API call and one that maps the response to a Result. The
 * method returns whatever request() produces. Only getOrders is serialized by the shared mutex.
 * getOrderById may attach the device location to its call.
 */
package com.zenvara.client.clean.data.repository.graphql.history

import android.content.Context
import com.zenvara.client.clean.data.LocationManager
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.clean.data.repository.graphql.history.converter.HistoryOrderConverter
import com.zenvara.client.clean.data.repository.history.converter.OrderFeedbackRequestConverter
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.graphql.history.HistoryOrder
import com.zenvara.client.clean.entity.order.OrderFeedback
import com.zenvara.client.clean.util.AppDispatchersProvider
import com.zenvara.client.ext.isConnected
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger

class HistoryRepositoryImpl(
    private val context: Context,
    private val api: AllsetApi,
    private val errorParser: ErrorParser,
    private val networkManager: NetworkManager,
    private val locationManager: LocationManager,
    private val dispatchers: AppDispatchersProvider
) : HistoryRepository {

    /**
     * Only getOrders locks this mutex, so concurrent history page requests run one at a time while
     * other calls are unaffected.
     */
    private val mutex = Mutex()

    override suspend fun getOrders(
        offset: Int,
        limit: Int?,
        lastId: Int?,
        status: String?
    ) = withContext(dispatchers.bgContext) {
        // The lock is held for the whole network request, so a second page call waits until the
        // first has returned.
        mutex.withLock {
            SimpleRequestHandler(networkManager, errorParser,
                { api.getOrdersV6(offset, limit, lastId, status) },
                { response ->
                    try {
                        // The list response is passed through as is, unlike getOrderById, which
                        // converts its response.
                        Result.Success(response)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Result.Error.GenericError(e)
                    }
                }
            ).request()
        }
    }

    override suspend fun getOrderById(id: Int): Result<HistoryOrder> = withContext(dispatchers.bgContext)  {
        SimpleRequestHandler(networkManager, errorParser,
            {
                // Location lookup is limited to 500 ms; the request goes without it on timeout
                val location = if (context.isConnected()) {
                    withTimeoutOrNull(500L) { locationManager.getLastKnownLocation() }
                } else null

                // For example, latitude 40.1 and longitude -73.9 become "40.1,-73.9". A null
                // location yields null, so the order is requested without a location.
                val locationStr = location?.let {
                    "${it.latitude},${it.longitude}"
                }

                api.getOrderById(id, locationStr)
            },
            { response ->
                try {
                    // A conversion failure is logged and returned as GenericError instead of
                    // propagating out of the coroutine.
                    Result.Success(HistoryOrderConverter().convertInput(response))
                } catch (e: Exception) {
                    Logger.logError(e)
                    Result.Error.GenericError(e)
                }
            }).request()
    }

    override suspend fun cancelOrder(id: Int) = withContext(dispatchers.bgContext) {
        SimpleRequestHandler(networkManager, errorParser,
            { api.cancelOrder(id) },
            { Result.Success(it) }).request()
    }

    override suspend fun sendFeedback(orderId: Int, orderFeedback: OrderFeedback) = withContext(dispatchers.bgContext) {
        SimpleRequestHandler(networkManager, errorParser,
            {
                // The feedback is converted inside the call lambda, so the conversion runs as part
                // of the handled request.
                val request = OrderFeedbackRequestConverter().convertInput(orderFeedback)
                api.sendOrderFeedback(orderId, request)
            },
            { Result.Success(it) }).request()
    }
}
