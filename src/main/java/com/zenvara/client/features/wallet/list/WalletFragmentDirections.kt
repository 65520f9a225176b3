/*
 * Builds the navigation actions that leave the wallet list screen. Actions with no payload use
 * ActionOnlyNavDirections with a resource id. The two actions that carry a payload use private
 * data classes that put the object into a Bundle under the key "navArg". The developer action is
 * taken from DebugNavDirections.
 */
package com.zenvara.client.features.wallet.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.DebugNavDirections
import com.zenvara.client.ResourceIds
import com.zenvara.client.core.models.payment.PaymentMethodUI
import com.zenvara.client.features.wallet.list.models.B2BMealPlanUI
import java.io.Serializable

class WalletFragmentDirections private constructor() {
  companion object {
    /**
     * A null meal plan is allowed here and is stored in the Bundle as a null value.
     */
    public fun toB2bMealPlan(navArg: B2BMealPlanUI?): NavDirections = ToB2bMealPlan(navArg)

    public fun toAddMethod(): NavDirections = ActionOnlyNavDirections(ResourceIds.to_add_method)

    /**
     * The payment method is required. The screen it opens reads it back from "navArg".
     */
    public fun toViewMethod(navArg: PaymentMethodUI): NavDirections = ToViewMethod(navArg)

    public fun toCreditsHistory(): NavDirections =
        ActionOnlyNavDirections(ResourceIds.to_credits_history)

    /**
     * Forwards to the shared debug action so that this graph can reach the developer screen.
     */
    public fun navActionDeveloper(): NavDirections = DebugNavDirections.developerAction()
  }

  private data class ToB2bMealPlan(
    public val navArg: B2BMealPlanUI?,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.to_b2b_meal_plan

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // These checks look at the declared class, not the runtime value, so the same branch runs
        // on every call. Parcelable is tried first, so a type that implements both interfaces is
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(B2BMealPlanUI::class.java)) {
          result.putParcelable("navArg", this.navArg as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(B2BMealPlanUI::class.java)) {
          result.putSerializable("navArg", this.navArg as Serializable?)
        } else {
          // Reached only when the model class implements neither interface. The exception is then
          // thrown when arguments is read, not when the direction is created.
          throw UnsupportedOperationException(B2BMealPlanUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ToViewMethod(
    public val navArg: PaymentMethodUI,
  ) : NavDirections {
    public override val actionId: Int = ResourceIds.to_view_method

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The cast is non-null because navArg is non-null, unlike the nullable cast in
        // ToB2bMealPlan.
        if (Parcelable::class.java.isAssignableFrom(PaymentMethodUI::class.java)) {
          result.putParcelable("navArg", this.navArg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentMethodUI::class.java)) {
          result.putSerializable("navArg", this.navArg as Serializable)
        } else {
          throw UnsupportedOperationException(PaymentMethodUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
