/*
 * Builds an EnterPhoneVM from two dependencies that the Koin scope resolves by type; the passed
 * parameters are never read.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.onboarding.EnterPhoneVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnterPhoneVmDefinition : Function2<Scope, ParametersHolder, EnterPhoneVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnterPhoneVM = EnterPhoneVM(scope.get(), scope.get())
}
