/*
 * Builds the navigation directions that lead away from the feedback screen. A private data class
 * pairs the feedback-to-note action id with an optional note stored under "note". The companion
 * exposes it only as NavDirections and also offers a developer action delegated to
 * DeveloperNavDirections.
 */
package com.zenvara.client.clean.presentation.fragment.orders

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvara.client.DeveloperNavDirections
import com.zenvara.client.ResourceIds

public class FeedbackFragmentDirections private constructor() {
    private data class NavActionFeedbackToFeedbackNote(
        public val note: String?,
    ) : NavDirections {
        public override val actionId: Int = ResourceIds.nav_action_feedback_to_feedback_note

        /**
         * The Bundle is rebuilt on every access, so changes made to one returned Bundle do not
         * carry over to the next.
         */
        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // A null note is stored as a null string, so the "note" key is present even when
                // there is no note.
                result.putString("note", this@NavActionFeedbackToFeedbackNote.note)
                return result
            }
    }

    public companion object {
        /**
         * Delegates to DeveloperNavDirections.developerAction() instead of defining an action here.
         */
        public fun navActionDeveloper(): NavDirections = DeveloperNavDirections.developerAction()

        public fun navActionFeedbackToFeedbackNote(note: String?): NavDirections =
            NavActionFeedbackToFeedbackNote(note)
    }
}
