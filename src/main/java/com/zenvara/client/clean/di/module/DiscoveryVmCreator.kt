/*
 * Assembles a DiscoveryVM from twelve dependencies, each looked up in the Koin scope by the type
 * of the constructor parameter it fills.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.features.discovery.DiscoveryVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DiscoveryVmCreator : Function2<Scope, ParametersHolder, DiscoveryVM> {
    /**
     * Reordering the constructor's parameters needs no change here, since each get() re-infers its
     * type; adding a parameter needs one more get() and a Koin binding for its type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DiscoveryVM = DiscoveryVM(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
