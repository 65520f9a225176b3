/*
 * Resolves a DishDetailsVM through Koin each time it is invoked, and as a Function0 it can be
 * passed to lazy(). The store owner, creation extras and Koin scope are all read at call time, not
 * when the provider is built.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DishDetailsVmProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer : () -> ViewModelStoreOwner,
    private val extrasProducer : (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
): Function0<DishDetailsVM> {
    override fun invoke(): DishDetailsVM {
        val viewModelStore = ownerProducer().viewModelStore
        // Extras from the caller win; when extrasProducer is null, the fragment's default creation
        // extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        // With key null the store keys the ViewModel by class, so repeated calls against one owner
        // return the same instance.
        return resolveViewModel(
            vmClass = DishDetailsVM::class,
            viewModelStore = viewModelStore,
            key = null,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
