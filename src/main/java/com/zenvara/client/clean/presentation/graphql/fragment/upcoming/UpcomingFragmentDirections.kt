/*
 * Builds the navigation requests that lead away from the upcoming screen. Companion factory
 * functions wrap their arguments in private NavDirections classes, and each class pairs a fixed
 * action id with a Bundle stored under fixed string keys. The discovery route takes no arguments,
 * so it uses ActionOnlyNavDirections instead. Any destination that reads these arguments must use
 * the same key strings that are written here.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.R
import com.zenvara.client.clean.entity.restaurant.TaxInfo

/**
 * The private constructor means the class cannot be instantiated, so callers only use the
 * companion factories.
 */
class UpcomingFragmentDirections private constructor() {
  
  companion object {
    /**
     * Any argument left out is sent as 0 or an empty string rather than omitted, so the
     * destination always finds all four keys.
     */
    fun navActionUpcomingToReferral(
            amount: Int = 0,
            refAmount: Int = 0,
            code: String = "",
            message: String = ""
    ): NavDirections = NavActionUpcomingToReferral(amount,refAmount,code,message)
    
    fun navActionUpcomingToCancelReason(id: Int): NavDirections =
            NavActionUpcomingToCancelReason(id)
    
    fun navActionUpcomingToCompleted(id: Int): NavDirections = NavActionUpcomingToCompleted(id)
    
    fun navActionUpcomingToDiscovery(): NavDirections =
            ActionOnlyNavDirections(R.id.nav_action_upcoming_to_discovery)
    
    fun navActionUpcomingToTaxes(taxInfo: Array<TaxInfo>): NavDirections =
            NavActionUpcomingToTaxes(taxInfo)
  }
  
  private data class NavActionUpcomingToReferral(
          val amount: Int = 0,
          val refAmount: Int = 0,
          val code: String = "",
          val message: String = ""
  ) : NavDirections {
    override fun getActionId() = R.id.nav_action_upcoming_to_referral
    
    /**
     * Builds a new Bundle on each call from the stored properties.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putInt("amount", amount)
      putInt("refAmount", refAmount)
      putString("code", code)
      putString("message", message)
    }
  }
  
  private data class NavActionUpcomingToCancelReason(val id: Int
  ) : NavDirections {
    override fun getActionId() = R.id.nav_action_upcoming_to_cancel_reason
    
    override fun getArguments(): Bundle = Bundle().apply {
      putInt("id", id)
    }
  }
  
  private data class NavActionUpcomingToCompleted(val id: Int
  ) : NavDirections {
    override fun getActionId() = R.id.nav_action_upcoming_to_completed
    
    override fun getArguments(): Bundle = Bundle().apply {
      putInt("id", id)
    }
  }
  
  /**
   * In a data class, an Array property is compared by reference in equals, not by its contents.
   */
  private data class NavActionUpcomingToTaxes(val taxInfo: Array<TaxInfo>) : NavDirections {
    override fun getActionId() = R.id.nav_action_upcoming_to_taxes
    
    override fun getArguments(): Bundle = Bundle().apply {
      // putParcelableArray compiles only because TaxInfo is Parcelable, and the array is stored
      // under the key "tax_info".
      putParcelableArray("tax_info", taxInfo)
    }
  }
}
