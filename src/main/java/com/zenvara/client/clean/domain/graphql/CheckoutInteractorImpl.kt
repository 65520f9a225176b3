/*
 * Implements checkout by resolving the order's restaurant and passing the order, the restaurant
 * and the stored promo code to the checkout repository. Both methods throw IllegalStateException
 * when the restaurant cannot be resolved. Only the pre-check sends a referral code, and only a
 * successful placement clears the stored promo code.
 */
package com.zenvara.client.clean.domain.graphql

import com.zenvara.client.clean.data.PromoCodeStorage
import com.zenvara.client.clean.data.repository.graphql.checkout.CheckoutRepository
import com.zenvara.client.clean.data.repository.restaurant.RestaurantRepository
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.checkout.PlaceOrderResult
import com.zenvara.client.clean.entity.graphql.checkout.PreCheckInfo
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.restaurant.Restaurant

class CheckoutInteractorImpl(
    private val checkoutRepository: CheckoutRepository,
    private val restaurantRepository: RestaurantRepository,
    private val userRepository: UserRepository,
    private val promoCodeStorage: PromoCodeStorage
) : CheckoutInteractor {

    /**
     * An Error from the restaurant lookup ends in the same exception as a missing restaurant, so
     * that case never comes back as a Result.
     */
    override suspend fun placeOrder(order: Order, token: String?, total: Int, allergies: String): Result<PlaceOrderResult> = checkNotNull(getRestaurant(order.restaurantId)) {
        "Restaurant #${order.restaurantId} not found"
    }.let {
        val promoCode = promoCodeStorage.getPromoCode()
        checkoutRepository.placeOrder(order, it, token,
            total, allergies, promoCode).apply {
            // Clearing only on Success keeps the promo code stored for a retry after a failed
            // placement.
            if (this is Result.Success) promoCodeStorage.clear()
        }
    }

    /**
     * Authorized users send null; for others the code comes from getReferData and is null when
     * that returns null.
     */
    override suspend fun preCheckOrder(order: Order): Result<PreCheckInfo> = if (!userRepository.isAuthorized) {
        userRepository.getReferData()?.code
    } else {
        null
    }.let { referralCode ->
        checkNotNull(getRestaurant(order.restaurantId)) {
            "Restaurant #${order.restaurantId} not found"
        }.let {
            val promoCode = promoCodeStorage.getPromoCode()
            checkoutRepository.preCheckOrder(order, it, referralCode, promoCode)
        }
    }

    private suspend fun getRestaurant(id: Int): Restaurant? = restaurantRepository.getRestaurant(id).let { if (it is Result.Success) it.data else null }
}
