/*
 * Builds a WelcomeVM from the given Koin scope, resolving its onboarding interactor and onboarding
 * analytics by constructor parameter type.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.features.onboarding.welcome.WelcomeVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WelcomeVmCreator : (Scope, ParametersHolder) -> WelcomeVM {
    override fun invoke(scope: Scope, params: ParametersHolder): WelcomeVM {
        return WelcomeVM(
            onboardingInteractor = scope.get(),
            onboardingAnalytics = scope.get()
        )
    }
}
