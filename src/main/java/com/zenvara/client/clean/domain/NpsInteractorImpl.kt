/*
 * Submits the survey by passing rate and comment straight to the survey repository and returning
 * its result.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.clean.data.repository.nps.NpsRepository

class NpsInteractorImpl(
        private val npsRepository: NpsRepository): NpsInteractor {
    override suspend fun submitSurvey(rate: Int, comment: String?) =
            npsRepository.submitSurvey(rate, comment)
}
