/*
 * Builds the navigation action from the feedback screen to the note screen, carrying the optional
 * note text in the arguments Bundle.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.orders

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvara.client.R

/**
 * The private constructor leaves the companion factory as the only way to get a direction.
 */
class FeedbackFragmentDirections private constructor() {
    companion object {
        fun navActionFeedbackToFeedbackNote(note: String?): NavDirections =
            NavActionFeedbackToFeedbackNote(note)
    }

    private data class NavActionFeedbackToFeedbackNote(val note: String?) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null note is still written under the "note" key.
            result.putString("note", this.note)
            return result
        }

        override fun getActionId(): Int = R.id.nav_action_feedback_to_feedback_note
    }
}
