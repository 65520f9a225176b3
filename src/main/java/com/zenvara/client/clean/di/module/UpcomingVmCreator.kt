/*
 * Builds an UpcomingVM from the given Koin scope, resolving three interactors, a permission
 * interactor and two analytics objects.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.upcoming.UpcomingVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpcomingVmCreator : (Scope, ParametersHolder) -> UpcomingVM {
    override fun invoke(scope: Scope, params: ParametersHolder): UpcomingVM {
        // Each get() is typed by the parameter it fills, so promotionAnalytics and
        // upcomingAnalytics resolve separate definitions only when their declared types differ.
        return UpcomingVM(
                historyInteractor = scope.get(),
                orderInteractor = scope.get(),
                userInteractor = scope.get(),
                permissionInteractor = scope.get(),
                promotionAnalytics = scope.get(),
                upcomingAnalytics = scope.get(),
        )
    }
}
