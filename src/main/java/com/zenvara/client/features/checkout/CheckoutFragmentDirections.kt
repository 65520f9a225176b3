/*
 * Builds the navigation actions that leave the checkout screen, each one a NavDirections that
 * pairs an action resource id with a Bundle of arguments. The companion factories are the entry
 * point. Routes without arguments return ActionOnlyNavDirections, shared routes delegate to
 * RestaurantNavActions, and the remaining routes construct a private data class. Each data class's
 * arguments getter packs its fields under fixed string keys, and a destination reading them has to
 * use exactly the same keys. Object arguments go in as Parcelable or Serializable, chosen by a
 * runtime check on the declared class.
 */
package com.zenvara.client.features.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvara.client.RestaurantNavActions
import com.zenvara.client.ResourceIds
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.core.models.restaurant.TaxInfo
import com.zenvara.client.features.restaurant.models.RestaurantInfoBundle
import java.io.Serializable

/**
 * The private constructor prevents instances, so callers reach every route only through the
 * companion factories.
 */
class CheckoutFragmentDirections private constructor() {
    companion object {
        /**
         * The defaults are stored unchanged, so a call with no arguments yields a bundle with
         * subtotal -1 and total 0.
         */
        fun navActionCheckoutToCustomTip(subtotal: Int = -1, total: Int = 0): NavDirections =
            NavActionCheckoutToCustomTip(subtotal, total)

        fun navActionCheckoutEnterUserName(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.nav_action_checkout_enter_user_name)

        fun navActionCheckoutToAnotherRestaurant(id: Int, resumeMenuId: Int): NavDirections =
            NavActionCheckoutToAnotherRestaurant(id, resumeMenuId)

        fun navActionCheckoutToSpecialInstructions(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.nav_action_checkout_to_special_instructions)

        fun navActionCheckoutToRestInfo(bundle: RestaurantInfoBundle): NavDirections =
            NavActionCheckoutToRestInfo(bundle)

        fun navActionCheckoutToTaxes(taxInfo: Array<TaxInfo>): NavDirections =
            NavActionCheckoutToTaxes(taxInfo)

        fun navActionCheckoutToSplash(authType: AuthType): NavDirections =
            NavActionCheckoutToSplash(authType)

        /**
         * Developer, checkout and upcoming routes are not built here but taken from
         * RestaurantNavActions, so their action ids and keys are defined there.
         */
        fun navActionDeveloper(): NavDirections = RestaurantNavActions.toDeveloper()

        /**
         * The default -1 is passed straight to RestaurantNavActions.toCheckoutById without any
         * check here.
         */
        fun navActionToCheckout(restaurantId: Int = -1): NavDirections =
            RestaurantNavActions.toCheckoutById(restaurantId)

        fun navActionToUpcoming(
            orderId: Int,
            openUpcoming: Boolean = true,
            showNps: Boolean = false
        ): NavDirections = RestaurantNavActions.toUpcoming(orderId, openUpcoming, showNps)

        fun navActionCheckoutToPayment(): NavDirections =
            ActionOnlyNavDirections(ResourceIds.nav_action_checkout_to_payment)

        fun navActionCheckoutToPromotions(fromCheckout: Boolean = true): NavDirections =
            NavActionCheckoutToPromotions(fromCheckout)

        /**
         * When unavailableModifiers is left at its null default, the null reaches the bundle as a
         * null entry under its key rather than being omitted.
         */
        fun navActionCheckoutToDishDetails(
            localId: Int,
            product: Product,
            menuId: Int,
            restaurantId: Int,
            daysOff: Array<String>,
            productNoteMaxLength: Int,
            timeZone: String,
            unavailableModifiers: Array<ChoiceNode>? = null
        ): NavDirections = NavActionCheckoutToDishDetails(
            localId, product, menuId, restaurantId, daysOff,
            productNoteMaxLength, timeZone, unavailableModifiers
        )
    }

    /**
     * As a data class, two instances with equal subtotal and total compare equal and share a
     * hashCode.
     */
    private data class NavActionCheckoutToCustomTip(
        val subtotal: Int = -1,
        val total: Int = 0
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_checkout_to_custom_tip

        /**
         * The getter builds a fresh Bundle on every read, so changing a returned bundle does not
         * affect later reads or the stored fields.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("subtotal", this.subtotal)
                result.putInt("total", this.total)
                return result
            }
    }

    private data class NavActionCheckoutToPromotions(
        val fromCheckout: Boolean = true
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_checkout_to_promotions

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("from_checkout", this.fromCheckout)
                return result
            }
    }

    private data class NavActionCheckoutToAnotherRestaurant(
        val id: Int,
        val resumeMenuId: Int
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_checkout_to_another_restaurant

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("id", this.id)
                result.putInt("resume_menu_id", this.resumeMenuId)
                return result
            }
    }

    /**
     * The argument key "bundle" is also the property name; the destination reads it by this
     * literal key.
     */
    private data class NavActionCheckoutToRestInfo(
        val bundle: RestaurantInfoBundle
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_checkout_to_rest_info

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // The check runs on the declared class, not the instance, so the branch is fixed
                // at compile time by RestaurantInfoBundle's type. Parcelable wins when the class
                // implements both. If it implements neither, the exception is thrown when
                // arguments is read during navigation, not when the directions object is created.
                if (Parcelable::class.java.isAssignableFrom(RestaurantInfoBundle::class.java)) {
                    result.putParcelable("bundle", this.bundle as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RestaurantInfoBundle::class.java)) {
                    result.putSerializable("bundle", this.bundle as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        RestaurantInfoBundle::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    private data class NavActionCheckoutToTaxes(
        val taxInfo: Array<TaxInfo>
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_checkout_to_taxes

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Bundle.putParcelableArray takes an array of Parcelable, so this call compiles
                // only because TaxInfo is a Parcelable subtype.
                result.putParcelableArray("tax_info", this.taxInfo)
                return result
            }
    }

    private data class NavActionCheckoutToSplash(
        val authType: AuthType
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_checkout_to_splash

        /**
         * Enums are Serializable on the JVM, so an enum AuthType takes the Serializable branch
         * unless it also implements Parcelable. The key here is camelCase "authType", unlike the
         * snake_case keys elsewhere.
         */
        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AuthType::class.java)) {
                    result.putParcelable("authType", this.authType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AuthType::class.java)) {
                    result.putSerializable("authType", this.authType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        AuthType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    /**
     * Data class equality uses array identity for daysOff and unavailableModifiers. Two instances
     * built from distinct arrays with equal contents are therefore not equal.
     */
    private data class NavActionCheckoutToDishDetails(
        val localId: Int,
        val product: Product,
        val menuId: Int,
        val restaurantId: Int,
        val daysOff: Array<String>,
        val productNoteMaxLength: Int,
        val timeZone: String,
        val unavailableModifiers: Array<ChoiceNode>? = null
    ) : NavDirections {
        override val actionId: Int = ResourceIds.nav_action_checkout_to_dish_details

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // Keys in this bundle mix snake_case ("local_id") and camelCase ("daysOff",
                // "timeZone"), so each must be kept exactly as written.
                result.putInt("local_id", this.localId)
                if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putParcelable("product", this.product as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
                    result.putSerializable("product", this.product as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Product::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putInt("menu_id", this.menuId)
                result.putInt("restaurant_id", this.restaurantId)
                result.putStringArray("daysOff", this.daysOff)
                result.putInt("product_note_max_length", this.productNoteMaxLength)
                // The unchecked cast lets an array of ChoiceNode be passed where Bundle expects
                // Parcelable elements; a null array passes through the cast unchanged.
                result.putParcelableArray(
                    "unavailable_modifiers",
                    this.unavailableModifiers as Array<Parcelable>?
                )
                result.putString("timeZone", this.timeZone)
                return result
            }
    }
}
