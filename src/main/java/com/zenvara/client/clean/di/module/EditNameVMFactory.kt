/*
 * Builds an EditNameVM for Koin from a UserNameValidator and ResStorage resolved from the
 * requesting scope. Both are passed positionally, so their order must match the view model's
 * constructor.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.presentation.fragment.onboarding.login.UserNameValidator
import com.zenvara.client.clean.presentation.viewmodel.settings.EditNameVM


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditNameVMFactory : Function2<Scope, ParametersHolder, EditNameVM> {

    override fun invoke(p1: Scope, p2: ParametersHolder) =
        EditNameVM(
            p1.get<UserNameValidator>(),
            p1.get<ResStorage>()
        )
}
