/*
 * Turns a fragment plus Koin settings into a callable that yields RestaurantActivityVM. On each
 * call the store is read from the owner that ownerProducer returns, so choosing an activity owner
 * shares the model across that activity's fragments. The fragment contributes the Koin scope and
 * the default creation extras.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves RestaurantActivityVM through Koin from the store of the owner given by ownerProducer.
internal class RestaurantActivityViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) :  () -> ViewModel {
    /**
     * No result is kept between calls, so ownerProducer and extrasProducer run each time.
     */
    override fun invoke(): ViewModel {
        // Custom extras are used when extrasProducer is set, and the fragment's defaults
        // otherwise. With a null key, a store that already holds this model returns it instead of
        // creating another.
        return resolveViewModel(
            vmClass = RestaurantActivityVM::class,
            viewModelStore = ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            key = null,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
