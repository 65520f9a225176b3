/*
 * Handles the reward dialog's buttons: the dialog is always closed, and only RIGHT continues to
 * the splash screen with a new OpenRewardProgram auth type.
 */
package com.zenvara.client.clean.presentation.fragment.discovery

import androidx.navigation.fragment.findNavController
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.features.dialog.GenericDialog

internal class DiscoveryRewardDialogListener(
    private val fragment: DiscoveryFragment
) : (GenericDialog, GenericDialog.Button) -> Unit {

    override fun invoke(dialog: GenericDialog, button: GenericDialog.Button) {
        dialog.dismiss()
        // Any other button only dismisses the dialog, and no navigation happens.
        if (button == GenericDialog.Button.RIGHT) {
            fragment
                .findNavController()
                .navigateSafely(
                    DiscoveryFragmentDirections.navActionDiscoveryToSplash(
                        AuthType.OpenRewardProgram()
                    )
                )
        }
    }

}
