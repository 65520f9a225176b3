/*
 * Creates an EnterNameVM with two dependencies resolved from the Koin scope, each typed by the
 * constructor parameter it is passed to.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.onboarding.create_account.EnterNameVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnterNameVmCreator : Function2<Scope, ParametersHolder, EnterNameVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnterNameVM = EnterNameVM(
        scope.get(),
        scope.get()
    )
}
