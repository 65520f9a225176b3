/*
 * Fetches FAQ categories through AllsetApi on the dispatcher from DispatchersProvider. Each call
 * builds a SimpleRequestHandler that is given the network manager and error parser. The raw
 * FaqResponse is converted by FaqResponseConverter into a list of FaqCategory.
 */
package com.zenvara.client.clean.data.repository.faq

import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.faq.FaqCategory
import com.zenvara.client.core.models.network.faq.FaqResponse
import kotlinx.coroutines.withContext

class FaqRepositoryImpl(
    private val api: AllsetApi,
    private val errorParser: ErrorParser,
    private val dispatchers: DispatchersProvider,
    private val networkManager: NetworkManager,
) : FaqRepository {

    override suspend fun getFaqInfo(): Result<List<FaqCategory>> =
        withContext(dispatchers.dispatcher()) {
            // A new handler and a new FaqResponseConverter are created on every call, so nothing
            // is kept between requests. parseResponse only wraps the converted list in
            // Result.Success, and any other outcome comes from the handler itself.
            val requestHandler = SimpleRequestHandler<FaqResponse, List<FaqCategory>>(
                networkManager = networkManager,
                errorParser = errorParser,
                request = { api.getFaqInfo() },
                parseResponse = {
                    Result.Success(FaqResponseConverter().convertInput(it))
                }
            )

            return@withContext requestHandler.request()
        }
}
