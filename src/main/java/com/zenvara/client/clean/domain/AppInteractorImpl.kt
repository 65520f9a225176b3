/*
 * Answers the update check by passing the call straight to the app repository and returning its
 * Result unchanged, with no handling of its own.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.clean.data.repository.AppRepository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.update.UpdateData

class AppInteractorImpl(
    private val appRepository: AppRepository
) : AppInteractor {

    override suspend fun checkUpdates(): Result<UpdateData> = appRepository.checkUpdates()
}
