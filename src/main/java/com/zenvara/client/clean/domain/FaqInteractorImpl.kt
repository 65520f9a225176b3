/*
 * Fetches FAQ categories straight from the FAQ repository; unlike the other implementations, it
 * exposes that repository as a public property.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.clean.data.repository.faq.FaqRepository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.faq.FaqCategory

class FaqInteractorImpl(
    val faqRepo: FaqRepository
) : FaqInteractor {

    override suspend fun getFaqInfo(): Result<List<FaqCategory>> = faqRepo.getFaqInfo()

}
