/*
 * Gives Koin an EnterEmailVM factory of the Scope.(ParametersHolder) -> T shape, feeding the view
 * model one dependency resolved from the scope.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account.EnterEmailVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnterEmailVmCreator : Function2<Scope, ParametersHolder, EnterEmailVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnterEmailVM = EnterEmailVM(
        scope.get()
    )
}
