package io.intercom.android.sdk.m5.home

import io.intercom.android.sdk.m5.data.CommonRepository
import io.intercom.android.sdk.models.OpenMessengerResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches openMessenger response data.
 * Calls the [CommonRepository.openMessenger] and returns the result.
 */
internal suspend fun CoroutineScope.openMessengerResponseData(
    commonRepository: CommonRepository,
): OpenMessengerResponse = commonRepository.openMessenger()
