/*
 * Constructs a DeepLinkVM from three scope-resolved dependencies; each get() takes its type from
 * the constructor parameter in its position, so the call tracks the constructor's signature.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.onboarding.DeepLinkVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkVmCreator : Function2<Scope, ParametersHolder, DeepLinkVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeepLinkVM = DeepLinkVM(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
