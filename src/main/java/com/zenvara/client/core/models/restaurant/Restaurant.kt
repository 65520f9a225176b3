package com.zenvara.client.core.models.restaurant

import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.core.models.menu.ImagesContainer
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.google.android.gms.maps.model.LatLng
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

data class Restaurant(
    val id: Int,
    val slug: String,
    val title: String,
    val priceRating: Float,
    val tzOffset: String,
    val categories: List<String>,
    val neighbourhood: String,
    val latLng: LatLng,
    val yelpId: String?,
    val address: String,
    val phone: String,
    val description: String?,
    val images: ImagesContainer?,
    val badges: List<RestaurantBadge>?,
    val type: List<OrderType>,
    val minOrder: Map<OrderType, Int?>,
    val tips: Map<OrderType, TipsInfo>,
    val preparationTime: PreparationTime?,
    val lagTime: Int?,
    val detailedAddress: String?,
    val dayOffs: List<String>,
    val discount: Int,
    val hasOrderNoteSupport: Boolean,
    val productNoteMaxLength: Int,
    val isPaused: Boolean
) {

    val info: String
        get() {
            var priceRatingStr = "$"
            for (i in 1 until priceRating.toInt()) {
                priceRatingStr += "$"
            }

            val badgesList = badges
                ?.filter { it.isType }
                ?.map { it.title.lowercase(Locale.getDefault()).capitalize() }
            val badgesStr = if (badgesList.isNullOrEmpty()) "" else {
                "⬝ ${badgesList.joinToString()} "
            }

            return "$priceRatingStr ⬝ ${categories.joinToString()} " +
                    badgesStr +
                    "⬝ $neighbourhood"
        }

    val phoneFormatted: String
        get() = try {
            val util = PhoneNumberUtil.getInstance()
            util.format(util.parse(phone, null), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (e: Exception) {
            phone
        }

    fun hasOrderType(orderType: OrderType): Boolean {
        return when (orderType) {
            OrderType.DINE_IN -> type.any {
                it == OrderType.COUNTER || it == OrderType.DINE_IN
            }
            else -> type.any { it == orderType }
        }
    }

    fun hasReservation() = type.contains(OrderType.DINE_IN)

    fun isTipFree(orderType: OrderType): Boolean {
        when (orderType) {
            OrderType.DINE_IN -> {

                // Counter tips also count for dine-in
                if (tips[OrderType.COUNTER]?.max == 0) return true

                if (tips[OrderType.DINE_IN]?.max == 0) return true

                return false
            }
            else -> {
                return tips[orderType]?.max == 0
            }
        }
    }
}
