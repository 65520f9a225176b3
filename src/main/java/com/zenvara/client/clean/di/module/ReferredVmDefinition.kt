/*
 * Koin factory for ReferredVM, whose only dependency is promotion analytics taken from the scope.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.features.onboarding.referred.ReferredVM
import com.zenvara.client.features.promotion.PromotionAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReferredVmDefinition : Function2<Scope, ParametersHolder, ReferredVM> {

    /**
     * The parameter holder is ignored here.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ReferredVM {
        return ReferredVM(
            promotionAnalytics = p1.get<PromotionAnalytics>()
        )
    }

}
