/*
 * Produces an OrderVM via Koin when invoked, typed only as ViewModel. The store it lives in
 * belongs to the owner that ownerProducer returns on that call, which sets how long the model
 * survives and who shares it. The fragment lends its Koin scope and default creation extras.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class OrderActivityViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) :  () -> ViewModel {
    /**
     * Each invocation reads ownerProducer and extrasProducer afresh.
     */
    override fun invoke(): ViewModel {
        // extrasProducer overrides the fragment's default extras only when it is present. Because
        // the key is null, the same store returns the OrderVM it already holds.
        return resolveViewModel(
            vmClass = OrderVM::class,
            viewModelStore = ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            key = null,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
