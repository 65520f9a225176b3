/*
 * Resolves a PaymentAddCardVM through Koin each time it is invoked. The view model store comes
 * from the owner producer, and the Koin scope comes from the fragment. The qualifier and
 * parameters are passed through unchanged.
 */
package com.zenvara.client.features.wallet.add_card

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is required because resolveViewModel and getKoinScope are marked as internal Koin
 * API.
 */
@OptIn(KoinInternalApi::class)
class PaymentAddCardVMProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
): () -> PaymentAddCardVM {
    override fun invoke(): PaymentAddCardVM {
        // Extras from the producer take precedence. When extrasProducer is null, the fragment's
        // default creation extras are used.
        return resolveViewModel<PaymentAddCardVM>(
            vmClass = PaymentAddCardVM::class,
            viewModelStore = ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            scope = fragment.getKoinScope(),
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
