/*
 * Declares submitting a survey rating with an optional comment.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.core.models.Result

interface NpsInteractor {
    suspend fun submitSurvey(rate: Int, comment: String?): Result<Any>
}
