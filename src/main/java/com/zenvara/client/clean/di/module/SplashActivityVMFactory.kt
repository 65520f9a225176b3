/*
 * Builds a SplashActivityVM for Koin by resolving eleven dependencies from the requesting scope
 * and passing them positionally, so their order must match the view model's constructor. Kotlin
 * evaluates the arguments left to right, so the lookups happen in the listed order and the first
 * type without a definition aborts creation.
 */
package com.zenvara.client.clean.di.module

import android.content.Context

import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.viewmodel.SplashActivityVM
import com.zenvara.client.clean.util.SMSBroadcastReceiverImpl
import com.zenvara.client.core.common.storage.KeyValueStorage
import com.zenvara.client.features.local_push.PushInteractor
import com.zenvara.client.features.location.MigrationTool
import com.zenvara.client.features.notifications.NotificationsAnalytics
import com.zenvara.client.features.onboarding.OnboardingAnalytics
import com.zenvara.client.features.onboarding.notification.PermissionInteractor
import com.zenvara.client.features.wallet.GooglePayManager
import com.zenvara.client.features.wallet.list.interactors.WalletInteractor


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SplashActivityVMFactory : Function2<Scope, ParametersHolder, SplashActivityVM> {

    /**
     * Context, key-value storage, the four interactors, the SMS receiver, the Google Pay manager,
     * both analytics objects and MigrationTool all come from this one scope, so each needs a
     * definition reachable from it.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) =
        SplashActivityVM(
            p1.get<Context>(),
            p1.get<KeyValueStorage>(),
            p1.get<OnboardingInteractor>(),
            p1.get<WalletInteractor>(),
            p1.get<PushInteractor>(),
            p1.get<PermissionInteractor>(),
            p1.get<SMSBroadcastReceiverImpl>(),
            p1.get<GooglePayManager>(),
            p1.get<OnboardingAnalytics>(),
            p1.get<NotificationsAnalytics>(),
            p1.get<MigrationTool>()
        )
}
