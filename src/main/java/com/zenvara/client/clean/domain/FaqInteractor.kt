/*
 * Declares a suspending fetch of FAQ categories wrapped in Result.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.faq.FaqCategory

interface FaqInteractor {
    suspend fun getFaqInfo(): Result<List<FaqCategory>>
}
