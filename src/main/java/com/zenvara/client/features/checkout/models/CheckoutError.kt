/*
 * Enumerates checkout failure outcomes, plus `None` for no error. Only `WrongTip` and
 * `OLOUnavailable` take a message; every other case keeps the empty default.
 */
package com.zenvara.client.features.checkout.models

sealed class CheckoutError(val message: String = "") {

    object None : CheckoutError()

    object LatinCharactersOnly : CheckoutError()

    object ChargeDeclined : CheckoutError()

    object TableSizeIllegal : CheckoutError()

    object RestaurantDisabled : CheckoutError()

    object Undefined : CheckoutError()

    class WrongTip(message: String) : CheckoutError(message)

    object WrongZip : CheckoutError()

    class OLOUnavailable(message: String) : CheckoutError(message)

    object AllItemsUnavailable : CheckoutError()

    object SomeItemUnavailable : CheckoutError()

    object ModifiersUnavailable : CheckoutError()
}
