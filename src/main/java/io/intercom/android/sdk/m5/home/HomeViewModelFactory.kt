/*
 * Builds a HomeViewModel for the given lifecycle, giving each one a new HomeRepository and a
 * CommonRepository built on the messenger API from Injector.
 */
package io.intercom.android.sdk.m5.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.m5.data.CommonRepository
import io.intercom.android.sdk.m5.home.data.HomeRepository

internal class HomeViewModelFactory(
    private val lifecycle: Lifecycle,
) : ViewModelProvider.Factory {
    /**
     * Whatever modelClass is asked for, a HomeViewModel is returned, cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeViewModel(
        lifecycle = lifecycle,
        homeRepository = HomeRepository(),
        commonRepository = CommonRepository(
            Injector.get().messengerApi,
        ),
    ) as T
}
