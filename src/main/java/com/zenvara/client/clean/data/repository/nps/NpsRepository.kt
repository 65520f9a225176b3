/*
 * Declares the contract for submitting an NPS rating with an optional comment.
 */
package com.zenvara.client.clean.data.repository.nps

import com.zenvara.client.core.models.Result

interface NpsRepository {
    suspend fun submitSurvey(rate: Int, comment: String?): Result<out Any>
}
