/*
 * Koin factory that builds NoEmailVM from the onboarding interactor found in the supplied scope.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.viewmodel.onboarding.NoEmailVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NoEmailVmDefinition : Function2<Scope, ParametersHolder, NoEmailVM> {
    /**
     * Any parameters passed at injection time are ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): NoEmailVM {
        return NoEmailVM(
            onboardingInteractor = p1.get<OnboardingInteractor>()
        )
    }

}
