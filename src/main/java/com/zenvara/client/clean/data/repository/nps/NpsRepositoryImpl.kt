/*
 * Sends an NPS rating and optional comment to the API through SimpleRequestHandler, which gets the
 * network manager and error parser. The caller only learns whether the submission succeeded or
 * failed.
 */
package com.zenvara.client.clean.data.repository.nps

import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.nps.SubmitNpsRequest
import kotlinx.coroutines.withContext

class NpsRepositoryImpl(
    private val api: AllsetApi,
    private val errorParser: ErrorParser,
    private val dispatchers: DispatchersProvider,
    private val networkManager: NetworkManager
) : NpsRepository {

    override suspend fun submitSurvey(rate: Int, comment: String?): Result<out Any> {
        // The request runs on the provider's io dispatcher, so this suspend call can be made from
        // the main thread without doing network work there.
        return withContext(dispatchers.io) {
            SimpleRequestHandler(networkManager, errorParser, {
                api.submitNpsSurvey(SubmitNpsRequest(rate, comment))
            }, {
                // The response body is not used; a successful call maps to an empty success.
                Result.Success(Any())
            }).request()
        }
    }
}
