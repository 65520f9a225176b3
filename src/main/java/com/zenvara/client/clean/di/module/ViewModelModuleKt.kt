package com.zenvara.client.clean.di.module

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each creator pulls its constructor arguments from the Koin graph only when its view model is
 * first requested, so a missing binding fails at that point, not at startup.
 */
val viewModelModule: Module = module {
    viewModel(definition = DeepLinkVmCreator)
    viewModel(definition = BaseActivityVmCreator)
    viewModel(definition = CreateAccountFlowVmCreator)
    viewModel(definition = EnterEmailVmCreator)
    viewModel(definition = EnterNameVmCreator)
    viewModel(definition = EnterPasswordVmCreator)
    viewModel(definition = LoginBySocialVmCreator)
    viewModel(definition = LoginByPasswordVmCreator)
    viewModel(definition = PasswordResetVmCreator)
    viewModel(definition = CreateNewPasswordVmCreator)
    viewModel(definition = LocationVmCreator)
    viewModel(definition = YelpVmCreator)
    viewModel(definition = DiscoveryVmCreator)
}
