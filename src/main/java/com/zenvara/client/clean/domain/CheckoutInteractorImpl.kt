/*
 * Runs checkout on top of several repositories and two local stores. Both methods first load the
 * order's restaurant, throwing IllegalStateException if it can't be fetched, then read the stored
 * promo code. preCheckOrder sends these with a refer code for unauthorized users and writes
 * unavailable modifiers back into the stored order. placeOrder sends a refer code matched to the
 * restaurant and, on success, clears the used promo code and refer.
 */
package com.zenvara.client.clean.domain

import com.zenvara.client.clean.data.PromoCodeStorage
import com.zenvara.client.clean.data.repository.checkout.CheckoutRepository
import com.zenvara.client.clean.data.repository.order.OrderRepository
import com.zenvara.client.clean.data.repository.restaurant.RestaurantRepository
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.checkout.PlaceOrderResult
import com.zenvara.client.core.models.checkout.PreCheckInfo
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.restaurant.Restaurant
import com.zenvara.client.features.restaurant.ReferStorage

class CheckoutInteractorImpl(
    private val checkoutRepository: CheckoutRepository,
    private val restaurantRepository: RestaurantRepository,
    private val userRepository: UserRepository,
    private val orderRepository: OrderRepository,
    private val promoCodeStorage: PromoCodeStorage,
    private val referStorage: ReferStorage
) : CheckoutInteractor {

    /**
     * Any result other than Success becomes null, so callers can't tell a failed fetch from a
     * missing restaurant.
     */
    private suspend fun getRestaurant(id: Int): Restaurant? {
        val result = restaurantRepository.getRestaurant(id)
        return if (result is Result.Success) result.data else null
    }

    override suspend fun placeOrder(
        order: Order,
        total: Int,
        allergies: String,
        token: String?,
        deviceData: String?
    ): Result<PlaceOrderResult> {
        val restaurant = getRestaurant(order.restaurantId)
            ?: error("Restaurant #${order.restaurantId} not found")

        // The stored refer code applies only to the restaurant it was issued for
        val refer = referStorage.getRefer()?.let {
            // Slug is tried before id; a refer matching neither is not sent but stays in storage.
            when {
                it.restSlug == restaurant.slug -> it.refer
                it.restId == restaurant.id -> it.refer
                else -> null
            }
        }

        val promo = promoCodeStorage.getPromoCode()

        return checkoutRepository.placeOrder(
            order = order,
            total = total,
            restaurant = restaurant,
            allergies = allergies,
            promoCode = promo,
            token = token,
            deviceData = deviceData,
            refer = refer
        ).also {
            // Clearing only on success keeps the promo code and refer for a retry after a failed
            // placement; the refer store is cleared only when a refer was actually sent.
            if (it is Result.Success) {
                promoCodeStorage.clear()

                if (refer != null) {
                    referStorage.clear()
                }
            }
        }
    }

    override suspend fun preCheckOrder(order: Order): Result<PreCheckInfo> {
        // Unlike placeOrder, this refer comes from user data, only for users who aren't
        // authorized, and is not checked against the restaurant.
        val refer = if (!userRepository.isAuthorized) {
            userRepository.referData?.code
        } else null

        val restaurant = getRestaurant(order.restaurantId)
            ?: error("Restaurant #${order.restaurantId} not found")

        val promo = promoCodeStorage.getPromoCode()

        val result = checkoutRepository.preCheckOrder(order, restaurant, refer, promo)

        if (result is Result.Success) {
            result.data?.unavailableModifiers?.let {
                if (it.isNotEmpty()) {
                    // Replace matching order items with their unavailable-modifier versions
                    val array = order.orderItems.map { item ->
                        it.firstOrNull { u ->
                            u.id == item.id &&
                                    u.productId == item.productId &&
                                    u.quantity == item.quantity &&
                                    u.extrasChoice == item.extrasChoice
                        } ?: item
                    }

                    orderRepository.updateOrder(order.copy(orderItems = array))
                }
            }
        }

        return result
    }
}
