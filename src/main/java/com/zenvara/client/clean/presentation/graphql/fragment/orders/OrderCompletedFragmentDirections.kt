/*
 * Builds navigation directions from the completed-order screen to the feedback and taxes screens.
 * Each private data class pairs a fixed action id with a Bundle that is rebuilt on every read of
 * arguments. The companion factories are the only way to create these classes.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.orders

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvara.client.R
import com.zenvara.client.clean.entity.restaurant.TaxInfo

class OrderCompletedFragmentDirections private constructor() {

  companion object {

    fun navActionCompletedOrderToFeedback(type: String, feedbackId: Int): NavDirections =
      NavActionCompletedOrderToFeedback(type, feedbackId)

    fun navActionCompletedOrderToTaxes(taxInfo: Array<TaxInfo>): NavDirections =
      NavActionCompletedOrderToTaxes(taxInfo)
  }

  private data class NavActionCompletedOrderToFeedback(
    val type: String,
    val feedbackId: Int
  ) : NavDirections {

    override val actionId: Int
      get() = R.id.nav_action_completed_order_to_feedback

    override val arguments: Bundle
      get() {
        return Bundle().apply {
          putString("type", this@NavActionCompletedOrderToFeedback.type)
          // The snake_case keys must match the argument names the feedback destination reads.
          putInt("feedback_id", this@NavActionCompletedOrderToFeedback.feedbackId)
        }
      }
  }

  private data class NavActionCompletedOrderToTaxes(
    val taxInfo: Array<TaxInfo>
  ) : NavDirections {

    override val actionId: Int
      get() = R.id.nav_action_completed_order_to_taxes

    override val arguments: Bundle
      get() {
        return Bundle().apply {
          // This compiles only because TaxInfo is Parcelable, and the destination must read the
          // array under the key "tax_info".
          putParcelableArray("tax_info", this@NavActionCompletedOrderToTaxes.taxInfo)
        }
      }

    /**
     * Hashes by array contents rather than by array identity, so two instances holding equal tax
     * entries produce the same hash.
     */
    override fun hashCode(): Int {
      var __result = taxInfo.contentHashCode()
      return __result
    }
  }
}
