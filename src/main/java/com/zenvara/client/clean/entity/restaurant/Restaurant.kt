package com.zenvara.client.clean.entity.restaurant

import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.core.ext.capitalize
import com.zenvara.client.core.models.menu.ImagesContainer
import com.google.android.gms.maps.model.LatLng
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.zenvara.client.core.models.restaurant.TipsInfo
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
    val minOrder: Map<OrderType, Int>,
    val tips: Map<OrderType, TipsInfo>,
    val preparationTime: PreparationTime?,
    val lagTime: Int?,
    val detailedAddress: String?,
    val dayOffs: List<String>,
    val discount: Int,
    val hasOrderNoteSupport: Boolean,
    val productNoteMaxLength: Int,
    val isPaused: Boolean,
) {

    val info: String
        get() {
            // Always at least one "$" sign
            val dollars = "$".repeat(priceRating.toInt().coerceAtLeast(1))
            val service = badges
                ?.filter(RestaurantBadge::isType)
                ?.map { it.title.lowercase(Locale.getDefault()).capitalize() }
                ?.takeIf { it.isNotEmpty() }
                ?.let { "⬝ ${it.joinToString()} " }
                .orEmpty()
            return "$dollars ⬝ ${categories.joinToString()} $service⬝ $neighbourhood"
        }

    // Counter orders are reported as dine-in
    val minOrderWithoutCounter: Map<OrderType, Int>
        get() = minOrder.mapKeys { (key, _) ->
            if (key == OrderType.COUNTER) OrderType.DINE_IN else key
        }

    fun hasOrderType(orderType: OrderType): Boolean {
        return when (orderType) {
            OrderType.DINE_IN -> {
                type.contains(OrderType.COUNTER) || type.contains(OrderType.DINE_IN)
            }
            else -> type.contains(orderType)
        }
    }

    fun hasReservation(): Boolean = type.contains(OrderType.DINE_IN)

    fun isTipFree(orderType: OrderType): Boolean {
        return when (orderType) {
            OrderType.DINE_IN -> {
                tips[OrderType.COUNTER]?.max == 0 || tips[OrderType.DINE_IN]?.max == 0
            }
            else -> tips[orderType]?.max == 0
        }
    }

    fun tipsWithoutCounter(): Map<OrderType, TipsInfo> = tips.mapKeys { (key, _) ->
        if (key == OrderType.COUNTER) OrderType.DINE_IN else key
    }

    val phoneFormatted: String
        get() = try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val number = phoneUtil.parse(phone, null)
            phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        } catch (exception: Exception) {
            phone
        }
}
