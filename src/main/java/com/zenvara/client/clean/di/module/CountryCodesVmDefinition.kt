/*
 * Koin factory for CountryCodesVM that gets the onboarding interactor from the calling scope and
 * ignores any parameters passed in.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.viewmodel.onboarding.CountryCodesVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CountryCodesVmDefinition : Function2<Scope, ParametersHolder, CountryCodesVM> {
    /**
     * Koin's get throws if no OnboardingInteractor definition is registered.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CountryCodesVM {
        return CountryCodesVM(
            onboardingInteractor = p1.get<OnboardingInteractor>()
        )
    }

}
