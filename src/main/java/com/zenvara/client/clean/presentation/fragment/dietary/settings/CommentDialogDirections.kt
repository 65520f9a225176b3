/*
 * Gives the comment dialog its one navigation action by delegating to the shared developer action;
 * no instances can be created.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.settings

import androidx.navigation.NavDirections
import com.zenvara.client.DeveloperNavActions

class CommentDialogDirections private constructor() {
  companion object {
    fun navActionDeveloper(): NavDirections = DeveloperNavActions.toDeveloper()
  }
}
