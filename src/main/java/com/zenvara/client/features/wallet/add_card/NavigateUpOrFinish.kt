package com.zenvara.client.features.wallet.add_card

import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp

// Navigates up while the parent fragment manager still holds entries, otherwise closes the host activity.
internal class NavigateUpOrFinish(private val fragment: WalletAddCardFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.parentFragmentManager.backStackEntryCount > 0) {
            fragment.findNavController().navigateUp(AppBarConfiguration(fragment.findNavController().graph))
        } else {
            // If the fragment is already detached, activity is null and nothing happens at all.
            fragment.activity?.finish()
        }
    }
}
