/*
 * Creates a RewardVM by resolving all four constructor arguments from the Koin scope by type,
 * ignoring the passed parameters.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.reward.RewardVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RewardVmDefinition : Function2<Scope, ParametersHolder, RewardVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RewardVM = RewardVM(scope.get(), scope.get(), scope.get(), scope.get())
}
