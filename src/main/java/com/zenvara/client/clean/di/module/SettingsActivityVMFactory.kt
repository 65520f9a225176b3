/*
 * Builds a SettingsActivityVM for Koin from a user interactor and settings analytics, both
 * resolved by type from the requesting scope.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.viewmodel.SettingsActivityVM
import com.zenvara.client.clean.util.SMSBroadcastReceiverImpl
import com.zenvara.client.features.settings.SettingsAnalytics


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsActivityVMFactory : Function2<Scope, ParametersHolder, SettingsActivityVM> {

    /**
     * SMSBroadcastReceiverImpl is looked up as the concrete class, so a definition must be
     * registered under that class and not only under an interface.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        SettingsActivityVM(
            p1.get<UserInteractor>(),
            p1.get<SettingsAnalytics>(),
            p1.get<SMSBroadcastReceiverImpl>()
        )
}
