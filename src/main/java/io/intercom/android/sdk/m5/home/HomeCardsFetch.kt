package io.intercom.android.sdk.m5.home

import io.intercom.android.sdk.helpcenter.utils.networking.NetworkResponse
import io.intercom.android.sdk.m5.home.data.HomeRepository
import io.intercom.android.sdk.m5.home.data.HomeV2Response
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches home cards for the Home screen.
 * Returns the result of [HomeRepository.getHomeCards].
 */
internal suspend fun CoroutineScope.fetchHomeCards(
    homeRepository: HomeRepository,
): NetworkResponse<HomeV2Response> = homeRepository.getHomeCards()
