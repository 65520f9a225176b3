/*
 * Returns a new EnterPasswordVM on each invocation; the view model takes no constructor arguments,
 * so the scope is not consulted.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account.EnterPasswordVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnterPasswordVmCreator : Function2<Scope, ParametersHolder, EnterPasswordVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnterPasswordVM = EnterPasswordVM()
}
