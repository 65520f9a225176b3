/*
 * Wraps the order-history backend calls behind HistoryRepository. Each call runs on the IO
 * dispatcher and hands network checks, error parsing and response mapping to SimpleRequestHandler.
 * Order-list fetches, converted or raw, share one mutex, so only one runs at a time.
 * getUpcomingOrders reuses that locked getOrders path and publishes the result on a replaying
 * shared flow. The flow is seeded with an empty list so collectors receive a value before any
 * fetch.
 */
package com.zenvara.client.clean.data.repository.history

import android.content.Context
import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.clean.data.repository.history.converter.HistoryOrderConverter
import com.zenvara.client.clean.data.repository.history.converter.HistoryPageConverter
import com.zenvara.client.clean.data.repository.history.converter.OrderFeedbackRequestConverter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.history.HistoryItem
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.history.HistoryPage
import com.zenvara.client.core.models.network.history.HistoryItemsResponse
import com.zenvara.client.core.models.order.OrderFeedback
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.ext.isLocationEnabled
import com.zenvara.client.features.location.LocationManager
import logging.AppLogger
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HistoryRepositoryImpl(
    private val context: Context,
    private val api: AllsetApi,
    private val errorParser: ErrorParser,
    private val networkManager: NetworkManager,
    private val locationManager: LocationManager,
    private val dispatchers: DispatchersProvider,
    private val historyOrderConverter: HistoryOrderConverter
) : HistoryRepository {
	
	/**
	 * With replay = 1 the latest list is kept for collectors that subscribe later, so the tryEmit
	 * in init stores the empty seed even when nobody is collecting yet.
	 */
	private val _upcomingOrders = MutableSharedFlow<List<HistoryItem>>(replay = 1)
	override val upcomingOrders: SharedFlow<List<HistoryItem>> = _upcomingOrders
	
	/**
	 * Kotlin's Mutex is not reentrant, so code running under this lock must not call getOrders or
	 * getOrdersRaw again.
	 */
	private val mutex: Mutex = Mutex()
	
	init {
		_upcomingOrders.tryEmit(emptyList())
	}
	
    /**
     * The response is wrapped in Result.Success as is, with no conversion.
     */
    override suspend fun cancelOrder(id: Int): Result<Any> {
        return withContext(dispatchers.io) {
            val requestHandler = SimpleRequestHandler(
                networkManager = networkManager,
                errorParser = errorParser,
                request = { api.cancelOrder(id) },
                parseResponse = { Result.Success(it) }
            )
            requestHandler.request()
        }
    }

    override suspend fun getOrderById(id: Int): Result<HistoryOrder> = withContext(dispatchers.io) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
			request = {
				// Waits at most 500 ms for a fresh location; the request goes out without one otherwise
				val latLon = if (context.isLocationEnabled()) {
					withTimeoutOrNull(500) {
						locationManager.requestLastKnownLocation()
						// drop(1) skips the first non-null value the location flow yields, so the
						// wait is for the next location after the request rather than the one
						// already held.
						locationManager.location.filterNotNull().drop(1).first()
					}
				} else {
					null
				}
				
				val latLonParam = latLon?.let { latLon ->
					val lt = latLon.latitude
					// The coordinates are joined with a comma and no space, so latitude 52.1 and
					// longitude -0.4 give "52.1,-0.4"; without a location the parameter is null.
					val ln = latLon.longitude
					"$lt,$ln"
				}
				
                api.getOrderById(id, latLonParam)
            },
            parseResponse = { response ->
                try {
                    // A conversion failure is caught, logged and returned as GenericError, so it
                    // does not propagate out of the handler.
                    Result.Success(historyOrderConverter.convertInput(response))
                } catch (exception: Exception) {
                    AppLogger.logError(exception)
                    Result.Error.GenericError(exception)
                }
            }
        ).request()
    }

    override suspend fun getOrders(
        offset: Int,
        limit: Int?,
        lastId: Int?,
		status: String?
    ): Result<HistoryPage> =
        withContext(dispatchers.io) {
			mutex.withLock {
				getOrdersInternal(offset, limit, lastId, status)
            }
        }
	
	/**
	 * Callers must already hold the mutex. A new HistoryPageConverter is built for each parsed
	 * response.
	 */
	private suspend fun getOrdersInternal(
		offset: Int,
		limit: Int?,
		lastId: Int?,
		status: String?
	): Result<HistoryPage> {
		val requestHandler = SimpleRequestHandler(
			networkManager = networkManager,
			errorParser = errorParser,
			request = { api.getOrdersV6(offset, limit, lastId, status) },
			parseResponse = { response ->
				val historyPage = HistoryPageConverter().convertInput(response)
				Result.Success(historyPage)
			}
		)
		return requestHandler.request()
	}

    override suspend fun getOrdersRaw(
        offset: Int,
        limit: Int?,
        lastId: Int?,
		status: String?
    ): Result<HistoryItemsResponse> =
        withContext(dispatchers.io) {
			// This uses the same endpoint and lock as getOrders but returns the response
			// unconverted, so raw and converted page fetches never overlap.
			mutex.withLock {
				val requestHandler = SimpleRequestHandler(
					networkManager = networkManager,
					errorParser = errorParser,
					request = { api.getOrdersV6(offset, limit, lastId, status) },
					parseResponse = { response -> Result.Success(response) }
				)
				requestHandler.request()
			}
       }

    override suspend fun sendFeedback(orderId: Int, orderFeedback: OrderFeedback): Result<Any> {
        return withContext(dispatchers.io) {
            val requestHandler = SimpleRequestHandler(
                networkManager = networkManager,
                errorParser = errorParser,
                request = {
                    api.sendOrderFeedback(orderId, OrderFeedbackRequestConverter().convertInput(orderFeedback))
                },
                parseResponse = { Result.Success(it) }
            )
            requestHandler.request()
        }
    }
	
	override suspend fun getUpcomingOrders() {
		withContext(dispatchers.io) {
			// Asks for the first three "upcoming" orders. An error result or missing data emits an
			// empty list, which replaces whatever list was published before.
			_upcomingOrders.emit(
				getOrders(
					offset = 0,
					limit = 3,
					lastId = null,
					status = "upcoming"
				).successDataOrNull()?.items.orEmpty()
			)
		}
	}
}
