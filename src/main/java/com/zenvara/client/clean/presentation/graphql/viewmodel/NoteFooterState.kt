/*
 * Lists the states the note footer can be in, and the sealed hierarchy lets a when expression
 * match every case exhaustively.
 */
package com.zenvara.client.clean.presentation.graphql.viewmodel

sealed class NoteFooterState {
  data class Allergies(val allergies: List<String>, val isEnabled: Boolean, val comment: String) : NoteFooterState()
  object WithoutDietaryPrefs : NoteFooterState()

  /**
   * This nested sealed group lets code match all comment-update outcomes at once or each singleton
   * separately.
   */
  sealed class UpdateComment() : NoteFooterState() {
    object Default : UpdateComment()
    object None : UpdateComment()
    object SuccessUpdate : UpdateComment()
  }
  
}
