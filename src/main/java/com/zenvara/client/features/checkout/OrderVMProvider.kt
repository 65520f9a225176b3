/*
 * Resolves an OrderVM through Koin when invoked. The store comes from ownerProducer and the
 * creation extras come from extrasProducer, or else from the fragment's defaults. The instance is
 * looked up in the fragment's Koin scope with the given qualifier and parameters. Since the
 * instance is kept in that store, repeated invocations against the same owner and qualifier return
 * the stored OrderVM instead of building another one.
 */
package com.zenvara.client.features.checkout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OrderVMProvider(private val fragment: Fragment, private val qualifier: Qualifier?, private val ownerProducer: () -> ViewModelStoreOwner, private val extrasProducer: (() -> CreationExtras)?, private val parameters: ParametersDefinition?) : Function0<com.zenvara.client.clean.presentation.viewmodel.order.OrderVM> {
  override operator fun invoke(): com.zenvara.client.clean.presentation.viewmodel.order.OrderVM {
    // The store comes from ownerProducer rather than fragment, so the OrderVM lives as long as that owner
    // and is shared by everyone using it.
    val viewModelStore = ownerProducer.invoke().viewModelStore
    // extrasProducer is optional; without it the fragment's default extras, which include its
    // arguments, feed the view model's creation.
    val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
    // Injected dependencies are resolved from the fragment's own Koin scope, whichever owner holds
    // the store.
    val scope = fragment.getKoinScope()
    return resolveViewModel<com.zenvara.client.clean.presentation.viewmodel.order.OrderVM>(
        com.zenvara.client.clean.presentation.viewmodel.order.OrderVM::class,
        viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = scope,
        parameters = parameters,
      )
  }
}
