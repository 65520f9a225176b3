/*
 * Resolves OrderVM through Koin each time it is invoked, for use as a view-model producer. The
 * store comes from ownerProducer, so whichever owner it returns decides how long the instance
 * lives and which callers get the same one.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DishDetailsOrderVmProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Extras from extrasProducer take precedence; without it, the fragment's default creation
        // extras are used. The Koin scope is always the fragment's own.
        return resolveViewModel(
            vmClass = OrderVM::class,
            viewModelStore = ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
