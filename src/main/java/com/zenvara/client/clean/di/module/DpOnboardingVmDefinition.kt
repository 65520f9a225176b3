/*
 * Creates a DpOnboardingVM from one dependency resolved in the Koin scope by type; the passed
 * parameters are ignored.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.dietary.DpOnboardingVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DpOnboardingVmDefinition : Function2<Scope, ParametersHolder, DpOnboardingVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DpOnboardingVM = DpOnboardingVM(scope.get())
}
