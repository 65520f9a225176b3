/*
 * Koin factory for PhoneVerifyVM that passes it an Android Context and the onboarding interactor,
 * both taken from the scope.
 */
package com.zenvara.client.clean.di.module

import android.content.Context
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.viewmodel.onboarding.PhoneVerifyVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneVerifyVmDefinition : Function2<Scope, ParametersHolder, PhoneVerifyVM> {
    /**
     * The Context must itself have a definition in Koin, or this lookup throws.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PhoneVerifyVM {
        return PhoneVerifyVM(
            context = p1.get<Context>(),
            onboardingInteractor = p1.get<OnboardingInteractor>()
        )
    }

}
