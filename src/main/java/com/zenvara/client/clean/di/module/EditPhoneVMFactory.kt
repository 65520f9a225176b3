/*
 * Builds an EditPhoneVM for Koin from an Android Context and an OnboardingInteractor, both
 * resolved from the requesting scope, so a Context definition must be reachable there.
 */
package com.zenvara.client.clean.di.module

import android.content.Context

import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.viewmodel.settings.EditPhoneVM


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditPhoneVMFactory : Function2<Scope, ParametersHolder, EditPhoneVM> {

    override fun invoke(p1: Scope, p2: ParametersHolder) =
        EditPhoneVM(
            p1.get<Context>(),
            p1.get<OnboardingInteractor>()
        )
}
