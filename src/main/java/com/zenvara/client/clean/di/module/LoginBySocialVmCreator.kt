/*
 * Builds a LoginBySocialVM from one scope-resolved dependency plus the identifier held in the
 * scope's AndroidId binding.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.onboarding.login.LoginBySocialVM
import com.zenvara.client.core.models.AndroidId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginBySocialVmCreator : Function2<Scope, ParametersHolder, LoginBySocialVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginBySocialVM = LoginBySocialVM(
        scope.get(),
        scope.get<AndroidId>().value
    )
}
