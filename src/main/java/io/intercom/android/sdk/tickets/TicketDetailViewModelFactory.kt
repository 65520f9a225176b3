/*
 * Creates TicketDetailViewModel instances that carry the stored launch source. The create that
 * takes extras calls the interface default, which in the lifecycle library falls back to the
 * one-argument create.
 */
package io.intercom.android.sdk.tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

internal class TicketDetailViewModelFactory(private val launchedFrom: TicketLaunchedFrom) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return super.create(modelClass, extras)
    }

    /**
     * Callers must ask for TicketDetailViewModel, because modelClass is ignored and the cast is
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TicketDetailViewModel(launchedFrom) as T
}
