/*
 * Exposes the shared developer action as this dialog's direction, delegating to
 * DeveloperNavDirections; the class cannot be instantiated.
 */
package com.zenvara.client.clean.presentation.dialog.order

import androidx.navigation.NavDirections
import com.zenvara.client.DeveloperNavDirections

class FeedbackNoteDialogDirections private constructor() {
  companion object {
    fun navActionDeveloper(): NavDirections = DeveloperNavDirections.developerAction()
  }
}
