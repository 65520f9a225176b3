/*
 * Exposes the developer navigation action for this dialog by delegating to DeveloperNavDirections.
 */
package com.zenvara.client.clean.presentation.dialog

import androidx.navigation.NavDirections
import com.zenvara.client.DeveloperNavDirections

class TaxesDialogDirections private constructor() {
    companion object {
        fun navActionDeveloper(): NavDirections = DeveloperNavDirections.developerAction()
    }
}
