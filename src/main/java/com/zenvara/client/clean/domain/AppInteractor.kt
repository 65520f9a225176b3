/*
 * Declares a suspending update check that yields update data wrapped in Result.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.update.UpdateData

interface AppInteractor : Interactor {
    suspend fun checkUpdates(): Result<UpdateData>
}
