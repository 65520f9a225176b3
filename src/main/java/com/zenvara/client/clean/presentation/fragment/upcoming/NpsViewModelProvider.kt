/*
 * Works as a lazy factory for the NPS view model. Each call asks the owner producer for a store,
 * chooses creation extras, and lets Koin return the instance already held there or build one with
 * the given qualifier and parameters.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenvara.client.clean.presentation.viewmodel.nps.NpsVM
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves NpsVM through Koin in the store given by ownerProducer.
internal class NpsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<NpsVM> {
    /**
     * No explicit key is passed. Extras come from extrasProducer when it is supplied, otherwise
     * from the fragment's defaults, and lookup runs in the fragment's Koin scope.
     */
    override fun invoke(): NpsVM = resolveViewModel(
        NpsVM::class, ownerProducer().viewModelStore, null, extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras, qualifier,
        fragment.getKoinScope(), parameters
    )
}
