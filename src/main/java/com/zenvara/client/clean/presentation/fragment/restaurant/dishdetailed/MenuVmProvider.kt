/*
 * Resolves a MenuVM through Koin on each invocation, in the same way as DishDetailsVmProvider. The
 * ViewModel lives in the store of whatever owner ownerProducer returns, which need not be the
 * fragment.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MenuVmProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer : () -> ViewModelStoreOwner,
    private val extrasProducer : (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
): Function0<MenuVM> {
    override fun invoke(): MenuVM {
        val viewModelStore = ownerProducer().viewModelStore
        // With no extrasProducer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope always comes from the fragment, even when ownerProducer returns another owner,
        // so the scope and the store can belong to different owners.
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            vmClass = MenuVM::class,
            viewModelStore = viewModelStore,
            key = null,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
