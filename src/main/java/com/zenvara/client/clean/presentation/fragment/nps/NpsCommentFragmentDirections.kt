/*
 * Supplies the argument-free navigation action from the comment screen to the finish screen, built
 * from a resource id.
 */
package com.zenvara.client.clean.presentation.fragment.nps

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.ResourceIds

public class NpsCommentFragmentDirections private constructor() {
  public companion object {
    public fun navActionCommentToFinish(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.nav_action_comment_to_finish)
  }
}
