/*
 * Exposes one navigation action for this screen by delegating to
 * AboutNavDirections.developerAction; the private constructor prevents instances.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import androidx.navigation.NavDirections
import com.zenvara.client.AboutNavDirections

class CountryCodesEditFragmentDirections private constructor() {

    companion object {
        fun navActionDeveloper(): NavDirections = AboutNavDirections.developerAction()
    }
}
