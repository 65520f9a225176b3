/*
 * Builds the navigation action from the cancel-reason screen to the feedback note screen and puts
 * the current note, which may be null, in the arguments under "note". The private constructor
 * leaves the companion factory as the only way to get the action.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvara.client.R

class CancelOrderReasonFragmentDirections private constructor() {
  private data class NavActionCancelReasonToFeedbackNote(
    val note: String?
  ) : NavDirections {
    override val actionId: Int = R.id.nav_action_cancel_reason_to_feedback_note

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A fresh Bundle is built on each read, and a null note is stored as a null "note" entry
        // rather than being left out.
        result.putString("note", this.note)
        return result
      }
  }

  companion object {
    fun navActionCancelReasonToFeedbackNote(note: String?): NavDirections =
        NavActionCancelReasonToFeedbackNote(note)
  }
}
