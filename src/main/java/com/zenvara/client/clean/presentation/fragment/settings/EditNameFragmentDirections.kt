/*
 * Offers the name editor a single navigation action, the developer one, taken from
 * AboutNavDirections.
 */
package com.zenvara.client.clean.presentation.fragment.settings

import androidx.navigation.NavDirections
import com.zenvara.client.AboutNavDirections

class EditNameFragmentDirections private constructor() {
  public companion object {
    public fun navActionDeveloper(): NavDirections = AboutNavDirections.developerAction()

  }
}
