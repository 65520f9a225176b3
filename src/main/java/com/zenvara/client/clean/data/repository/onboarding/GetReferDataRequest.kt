/*
 * Fetches refer data for a code, an optional id and an optional slug, upper-casing the code first.
 * SimpleRequestHandler runs the api call with the repository's network manager and error parser,
 * and maps a ReferDataResponse into ReferData through ReferConverter.
 */
package com.zenvara.client.clean.data.repository.onboarding

import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.clean.data.repository.onboarding.converter.ReferConverter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.network.user.ReferDataResponse
import com.zenvara.client.core.models.user.ReferData
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

internal suspend fun CoroutineScope.getReferDataRequest(
    repository: OnboardingRepositoryImpl,
    code: String,
    id: Int?,
    slug: String?
): Result<ReferData> {
    // Upper-cased with locale-independent rules. The same value feeds both the API call and the
    // converter.
    val codeUpper = code.uppercase(Locale.ROOT)

    // The slug never reaches the api call. It goes only to ReferConverter, together with the same
    // upper-cased code and id.
    return SimpleRequestHandler(
        repository.networkManager,
        repository.errorParser,
        { repository.api.getReferData(codeUpper, id) },
        { response: ReferDataResponse ->
            Result.Success(ReferConverter(codeUpper, id, slug).convertInput(response))
        }
    ).request()
}
