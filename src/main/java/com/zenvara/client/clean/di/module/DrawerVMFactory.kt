/*
 * Builds a DrawerVM for Koin from a user interactor, a rewards interactor and discovery analytics,
 * each resolved by type from the scope that asks for the view model.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.features.discovery.DiscoveryAnalytics
import com.zenvara.client.features.discovery.DrawerVM
import com.zenvara.client.features.rewards.RewardsInteractor


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DrawerVMFactory : Function2<Scope, ParametersHolder, DrawerVM> {

    override fun invoke(p1: Scope, p2: ParametersHolder) =
        DrawerVM(
            p1.get<UserInteractor>(),
            p1.get<RewardsInteractor>(),
            p1.get<DiscoveryAnalytics>()
        )
}
