package com.zenvara.client.features.wallet.list

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WalletVMProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> Any?,
    private val extrasProducer: (() -> Any)?,
    private val parameters: (() -> ParametersHolder)?
): Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The cast throws ClassCastException if the producer returns something that is not a
        // ViewModelStoreOwner.
        val viewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
        // The fragment's default extras are used when there is no producer or it returns null. A
        // non-null value of another type fails the cast.
        val extras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()

        // WalletVM is resolved through Koin in the fragment's scope and kept in the owner's
        // ViewModelStore. Callers that pass the same owner therefore get back the same instance.
        return resolveViewModel(
            WalletVM::class, viewModelStoreOwner.viewModelStore, extras = extras, qualifier = qualifier,
            scope = scope, parameters = parameters
        )
    }
}
