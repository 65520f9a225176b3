/*
 * Builds a NotificationsVM for Koin and hands it the UserInteractor resolved by type from the
 * scope in which the view model is requested.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.viewmodel.settings.NotificationsVM


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationsVMFactory : Function2<Scope, ParametersHolder, NotificationsVM> {
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        NotificationsVM(p1.get<UserInteractor>())

}
