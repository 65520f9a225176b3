/*
 * Resolves DiscoveryVM through Koin as a lambda that acts as a ViewModel factory. Each call reads
 * the store from the supplied owner, picks the creation extras and the fragment's Koin scope, and
 * passes them to resolveViewModel. That call returns the instance already held in that store or
 * creates a new one.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.zenvara.client.features.discovery.DiscoveryVM

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ActivityDiscoveryVMProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        val viewModelStore = ownerProducer().viewModelStore

        // Explicit extras take precedence; without a producer, the fragment's default creation
        // extras are used.
        val extras = extrasProducer?.invoke()
            ?: fragment.defaultViewModelCreationExtras

        val scope = fragment.getKoinScope()

        return resolveViewModel(
            DiscoveryVM::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
