/*
 * Resolves MenuScreenVM through Koin whenever it is invoked, returning it as a plain ViewModel.
 * The ViewModelStore comes from whatever owner ownerProducer returns at call time, so the same
 * model is shared by everything using that owner. The fragment provides the Koin scope and, when
 * no extrasProducer is given, the creation extras.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenvara.client.features.menu.MenuScreenVM
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MenuScreenViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) :  () -> ViewModel {
    /**
     * Calls ownerProducer and extrasProducer again on every invocation.
     */
    override fun invoke(): ViewModel {
        // Qualifier and parameters pass through to Koin unchanged, even when null. With a null
        // key, a repeat call against the same store yields the existing MenuScreenVM.
        return resolveViewModel(
            vmClass = MenuScreenVM::class,
            viewModelStore = ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            key = null,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
