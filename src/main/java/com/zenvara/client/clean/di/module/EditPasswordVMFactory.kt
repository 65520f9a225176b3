/*
 * Builds an EditPasswordVM for Koin. Its only dependency, a UserInteractor, is fetched by type
 * from the scope that requests the view model.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.viewmodel.settings.EditPasswordVM


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditPasswordVMFactory : Function2<Scope, ParametersHolder, EditPasswordVM> {

    override fun invoke(p1: Scope, p2: ParametersHolder) =
        EditPasswordVM(
            p1.get<UserInteractor>()
        )
}
