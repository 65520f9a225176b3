/*
 * Builds a PhoneVerifyEditVM for Koin from an Android Context and an OnboardingInteractor, both
 * resolved by type from the requesting scope. These are the same two dependencies that
 * EditPhoneVMFactory resolves.
 */
package com.zenvara.client.clean.di.module

import android.content.Context

import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.viewmodel.settings.PhoneVerifyEditVM


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhoneVerifyEditVMFactory : Function2<Scope, ParametersHolder, PhoneVerifyEditVM> {

    override fun invoke(p1: Scope, p2: ParametersHolder) =
        PhoneVerifyEditVM(
            p1.get<Context>(),
            p1.get<OnboardingInteractor>()
        )
}
