/*
 * Declares the update-check contract: one suspending call returning a Result wrapping UpdateData.
 */
package com.zenvara.client.clean.data.repository

import com.zenvara.client.core.models.Repository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.update.UpdateData

interface AppRepository : Repository {
    suspend fun checkUpdates(): Result<UpdateData>
}
