/*
 * Resolves a MenuVM through Koin when invoked. Each call reads the view model store from
 * ownerProducer, takes creation extras from extrasProducer or else the fragment's defaults, and
 * resolves the instance in the fragment's Koin scope with the given qualifier and parameters.
 * Because lookup goes through a ViewModelStore, a later call against the same store and qualifier
 * gets the instance already held there instead of a new one.
 */
package com.zenvara.client.features.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MenuVMProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val ownerProducer: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras)?, private val parameters: ParametersDefinition?) : Function0<com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM> {
  override operator fun invoke(): com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM {
    // Lifetime and sharing of MenuVM follow the owner returned here, not the fragment.
    val viewModelStore = ownerProducer.invoke().viewModelStore
    // When no extrasProducer is given, the fragment's default creation extras are used, and these
    // carry its arguments and saved state.
    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    // Dependencies come from the fragment's Koin scope even when the store belongs to another
    // owner.
    val scope = fragment.getKoinScope()
    return resolveViewModel<com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM>(
        com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM::class,
        viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = scope,
        parameters = parameters,
      )
  }
}
