/*
 * Declares a single suspend call that loads FAQ categories wrapped in Result.
 */
package com.zenvara.client.clean.data.repository.faq

import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.faq.FaqCategory

interface FaqRepository {

    suspend fun getFaqInfo(): Result<List<FaqCategory>>
}
