/*
 * Serves as a lazy factory for the upcoming-screen view model. Every call fetches a store from the
 * owner producer, so the owner the caller picks decides whether the instance is shared with other
 * fragments or with the activity.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenvara.client.clean.presentation.viewmodel.upcoming.UpcomingVM
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves UpcomingVM through Koin in the store given by ownerProducer.
internal class UpcomingViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<UpcomingVM> {
    /**
     * Koin returns the instance already in that store or creates one using the qualifier, the
     * parameters and the fragment's scope. Extras fall back to the fragment defaults when no
     * producer is given.
     */
    override fun invoke(): UpcomingVM = resolveViewModel(
        UpcomingVM::class, ownerProducer().viewModelStore, null, extrasProducer?.invoke() ?:
        fragment.defaultViewModelCreationExtras, qualifier, fragment.getKoinScope(), parameters
    )
}
