/*
 * Builds PermissionVM for Koin from two scope lookups, the permission interactor and onboarding
 * analytics, both fetched each time invoke runs.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.features.onboarding.OnboardingAnalytics
import com.zenvara.client.features.onboarding.notification.PermissionInteractor
import com.zenvara.client.features.onboarding.notification.PermissionVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PermissionVmDefinition : Function2<Scope, ParametersHolder, PermissionVM> {

    /**
     * Arguments in p2 are never read, so the view model depends only on what the scope can supply.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PermissionVM {
        return PermissionVM(
            permissionInteractor = p1.get<PermissionInteractor>(),
            onboardingAnalytics = p1.get<OnboardingAnalytics>()
        )
    }

}
