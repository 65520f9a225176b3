/*
 * Implements the update check by handing SimpleRequestHandler a request lambda calling
 * api.getVersion() and a parser lambda converting the response's data into UpdateData.
 */
package com.zenvara.client.clean.data.repository

import dispatchers.DispatchersProvider
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.toUpdateData
import com.zenvara.client.core.models.update.UpdateData
import kotlinx.coroutines.withContext

class AppRepositoryImpl(
    private val api: AllsetApi,
    private val errorParser: ErrorParser,
    private val dispatchers: DispatchersProvider,
    private val networkManager: NetworkManager
) : AppRepository {

    /**
     * withContext suspends the caller until the handler finishes on the io() dispatcher, and its
     * request() result becomes this function's return value.
     */
    override suspend fun checkUpdates(): Result<UpdateData> = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { api.getVersion() },
            parseResponse = { Result.Success(it.data.toUpdateData()) }
        ).request()
    }

}
