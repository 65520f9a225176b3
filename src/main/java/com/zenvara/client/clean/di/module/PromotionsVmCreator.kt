/*
 * Builds a PromotionsVM by resolving the user and onboarding interactors and promotionAnalytics
 * from the given Koin scope, with each get() typed by its named constructor parameter.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.promotions.PromotionsVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PromotionsVmCreator : (Scope, ParametersHolder) -> PromotionsVM {
    override fun invoke(scope: Scope, params: ParametersHolder): PromotionsVM {
        return PromotionsVM(
                userInteractor = scope.get(),
                onboardingInteractor = scope.get(),
                promotionAnalytics = scope.get(),
        )
    }
}
