/*
 * Koin factory for the onboarding choose-method view model, taking its interactor and the device
 * identifier from the scope it runs in.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.viewmodel.onboarding.ChooseMethodVM
import com.zenvara.client.core.models.AndroidId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChooseMethodVmDefinition : Function2<Scope, ParametersHolder, ChooseMethodVM> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ChooseMethodVM {
        // The AndroidId wrapper is unwrapped here, so the view model receives only its value and
        // not the wrapper object.
        return ChooseMethodVM(
            onboardingInteractor = p1.get<OnboardingInteractor>(),
            androidId = p1.get<AndroidId>().value
        )
    }

}
