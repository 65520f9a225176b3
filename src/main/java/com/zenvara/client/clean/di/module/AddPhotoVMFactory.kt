/*
 * Gives Koin a definition, a function from scope and parameters to an instance, that builds
 * AddPhotoVM from a UserInteractor resolved from the requesting scope.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.viewmodel.settings.AddPhotoVM


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddPhotoVMFactory : Function2<Scope, ParametersHolder, AddPhotoVM> {

    override fun invoke(p1: Scope, p2: ParametersHolder) =
        AddPhotoVM(p1.get<UserInteractor>())
}
