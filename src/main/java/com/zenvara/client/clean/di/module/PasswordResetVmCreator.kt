/*
 * Supplies a PasswordResetVM with its one dependency looked up in the Koin scope, typed from the
 * constructor parameter it fills.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.onboarding.login.PasswordResetVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PasswordResetVmCreator : Function2<Scope, ParametersHolder, PasswordResetVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PasswordResetVM = PasswordResetVM(
        scope.get()
    )
}
