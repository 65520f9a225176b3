/*
 * Reacts to home UI effects by calling navigateToMessages only for NavigateToMessages; it ignores
 * every other effect value and raises no error.
 */
package io.intercom.android.sdk.m5.home.ui

import io.intercom.android.sdk.m5.home.states.HomeUiEffects
import kotlinx.coroutines.flow.FlowCollector

internal class HomeEffectCollector(
    private val navigateToMessages: () -> Unit
) : FlowCollector<HomeUiEffects> {
    override suspend fun emit(value: HomeUiEffects) {
        if (value == HomeUiEffects.NavigateToMessages) {
            navigateToMessages()
        }
    }
}
