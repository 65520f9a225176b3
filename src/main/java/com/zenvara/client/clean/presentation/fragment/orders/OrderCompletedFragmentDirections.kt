/*
 * Builds the navigation actions that leave the completed-order screen. The private constructor
 * blocks instances, so callers go through the companion factories. Each factory wraps its
 * arguments in a private data class whose arguments getter packs them into a Bundle under fixed
 * string keys. The developer action is handed to DeveloperNavDirections instead.
 */
package com.zenvara.client.clean.presentation.fragment.orders

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvara.client.DeveloperNavDirections
import com.zenvara.client.R
import com.zenvara.client.core.models.restaurant.TaxInfo

class OrderCompletedFragmentDirections private constructor() {
  private data class NavActionCompletedOrderToTaxes(
    val taxInfo: Array<TaxInfo>,
  ) : NavDirections {
    override val actionId: Int = R.id.nav_action_completed_order_to_taxes

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changing a returned Bundle never affects later
        // reads.
        val result = Bundle()
        // The array is stored as a Parcelable array, so the destination has to read "tax_info"
        // back as one.
        result.putParcelableArray("tax_info", this.taxInfo)
        return result
      }
  }

  private data class NavActionCompletedOrderToFeedback(
    val type: String,
    val feedbackId: Int,
  ) : NavDirections {
    override val actionId: Int = R.id.nav_action_completed_order_to_feedback

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("type", this.type)
        result.putInt("feedback_id", this.feedbackId)
        return result
      }
  }

  companion object {
    fun navActionCompletedOrderToTaxes(taxInfo: Array<TaxInfo>): NavDirections =
        NavActionCompletedOrderToTaxes(taxInfo)

    fun navActionCompletedOrderToFeedback(type: String, feedbackId: Int):
        NavDirections = NavActionCompletedOrderToFeedback(type, feedbackId)

    fun navActionDeveloper(): NavDirections = DeveloperNavDirections.developerAction()
  }
}
