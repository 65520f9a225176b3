/*
 * Builds a RestaurantActivityVM for Koin from restaurant and user interactors plus a
 * GooglePayManager resolved from the requesting scope. The manager is requested by its interface
 * type, so the scope needs a definition bound under that type.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.features.wallet.GooglePayManager


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RestaurantActivityVMFactory : Function2<Scope, ParametersHolder, RestaurantActivityVM> {

    override fun invoke(p1: Scope, p2: ParametersHolder) =
        RestaurantActivityVM(
            p1.get<RestaurantInteractor>(),
            p1.get<UserInteractor>(),
            p1.get<GooglePayManager>()
        )
}
