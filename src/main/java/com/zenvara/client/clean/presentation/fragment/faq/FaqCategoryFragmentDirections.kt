/*
 * Builds the action from the category screen to a question screen. The factory wraps the question
 * id in a private NavDirections that uses nav_action_category_to_question as its action id.
 */
package com.zenvara.client.clean.presentation.fragment.faq

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvara.client.R

public class FaqCategoryFragmentDirections private constructor() {
  private data class NavActionCategoryToQuestion(
    public val questionId: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.nav_action_category_to_question

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("questionId", this.questionId)
        return result
      }
  }

  public companion object {
    public fun navActionCategoryToQuestion(questionId: Int): NavDirections =
        NavActionCategoryToQuestion(questionId)
  }
}
