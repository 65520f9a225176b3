/*
 * Assembles ReferralVM for Koin from three scope dependencies: the referral interactor, resource
 * storage and promotion analytics.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.features.orders.referral.ReferralInteractor
import com.zenvara.client.features.orders.referral.ReferralVM
import com.zenvara.client.features.promotion.PromotionAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReferralVmDefinition : Function2<Scope, ParametersHolder, ReferralVM> {

    /**
     * p2 is never read, so call-site arguments cannot reach the view model through this
     * definition, and a missing definition for any of the three types makes construction throw.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ReferralVM {
        return ReferralVM(
            referralInteractor = p1.get<ReferralInteractor>(),
            resStorage = p1.get<ResStorage>(),
            promotionAnalytics = p1.get<PromotionAnalytics>()
        )
    }

}
