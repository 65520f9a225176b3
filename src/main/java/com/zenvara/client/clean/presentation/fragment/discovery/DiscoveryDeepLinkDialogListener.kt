/*
 * Reacts to the deep-link dialog's buttons: the dialog is closed first, then LEFT or RIGHT may
 * send the user to the splash screen with an auth type and finish the hosting activity.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import androidx.navigation.fragment.findNavController
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.discovery.models.DeepLinkState

internal class DiscoveryDeepLinkDialogListener(
    private val state: DeepLinkState,
    private val fragment: DiscoveryFragment
) : (GenericDialog, GenericDialog.Button) -> Unit {

    override fun invoke(dialog: GenericDialog, button: GenericDialog.Button) {
        // Dismissed before branching, so every button, including ones the else branch ignores,
        // closes the dialog.
        dialog.dismiss()
        when (button) {
            GenericDialog.Button.LEFT -> {
                // The cast requires state to be a ReferralUnauth here; when its location is
                // already set, LEFT only closes the dialog.
                if (!(state as DeepLinkState.ReferralUnauth).isLocationSet) {
                    fragment
                        .findNavController()
                        .navigateSafely(
                            DiscoveryFragmentDirections.navActionDiscoveryToSplash(
                                AuthType.EnableLocation
                            )
                        )
                    fragment.requireActivity().finish()
                }
            }
            GenericDialog.Button.RIGHT -> {
                fragment
                    .findNavController()
                    .navigateSafely(
                        DiscoveryFragmentDirections.navActionDiscoveryToSplash(
                            AuthType.OpenReferralProgram
                        )
                    )
                fragment.requireActivity().finish()
            }
            else -> Unit
        }
    }

}
