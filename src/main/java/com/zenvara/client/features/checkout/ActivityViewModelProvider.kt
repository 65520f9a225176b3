/*
 * Lazily resolves the checkout view model through Koin each time it is invoked. It reads the
 * view-model store from the owner producer, uses the fragment's Koin scope, and passes along the
 * optional qualifier and parameter producer, so resolution waits until the first call.
 */
package com.zenvara.client.features.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class ActivityViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CheckoutVM {
    override fun invoke(): CheckoutVM {
        val store = ownerProducer().viewModelStore
        // A null extras producer falls back to the fragment's own default creation extras.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            CheckoutVM::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
