/*
 * Models what the order note footer shows: no dietary preferences, a comment-update status, or
 * allergies with an enabled flag and comment.
 */
package com.zenvara.client.features.checkout

sealed class NoteFooterState {
    object WithoutDietaryPrefs : NoteFooterState()

    sealed class UpdateComment : NoteFooterState() {
        object Default : UpdateComment()

        object SuccessUpdate : UpdateComment()

        object None : UpdateComment()
    }

    data class Allergies(
        val allergies: List<String>,
        val isEnabled: Boolean,
        val comment: String
    ) : NoteFooterState()
}
