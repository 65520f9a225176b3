/*
 * Lazily resolves HistoryOrderVM through Koin: each call reads the store from the caller's
 * ViewModelStoreOwner and passes on the qualifier, the parameters and the fragment's Koin scope.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenvara.client.clean.presentation.viewmodel.upcoming.HistoryOrderVM
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class HistoryOrderVMFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * The instance is kept in the owner's ViewModelStore, so repeated calls with the same owner
     * get the cached view model; with no extras producer, the fragment's default creation extras
     * are used.
     */
    override fun invoke(): ViewModel = resolveViewModel(
        HistoryOrderVM::class,
        ownerProducer().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        fragment.getKoinScope(),
        parameters,
    )
}
