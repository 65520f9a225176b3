/*
 * Stores each field of the current order as its own entry in a key-value storage, keyed by the
 * name of a private enum constant, so every property read and write goes straight to storage with
 * no in-memory copy. Scalar fields are stored as they are, and some getters substitute defaults
 * when nothing is stored. The item list is turned into a JSON string with Gson and parsed back on
 * read. update copies a whole Order into storage field by field, and resetToDefault overwrites a
 * subset of the fields.
 */
package com.zenvara.client.clean.data.repository.order

import com.zenvara.client.core.common.storage.KeyValueStorage
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.order.Order
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.TableTag
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * The data provider to manage  the order data
 * @param storage the application storage to manage data
 * @param gson the json converter to convert objects into strings and vise versa
 * */
class OrderDataProviderImpl(
    private val storage: KeyValueStorage,
    private val gson: Gson
) : OrderDataProvider {

    /**
     * The constant names are the storage keys, so renaming a constant leaves data saved under the
     * old name unreachable.
     */
    private enum class Keys {
        RESTAURANT_ID, MENU_ID, TABLE_SIZE, ORDER_TYPE, NOTE, NOTE_DRAFT, TIP_AMOUNT_PERCENT,
        TIP_CURRENCY_EQUIVALENT, IS_CUSTOM_TIP, IS_SMALL_ORDER_TIP, IS_TIP_SET_BY_USER,
        ORDER_HASH, ITEMS, TABLE_TAG, UTENSILS_QUANTITY
    }

    override var restaurantId: Int?
        get() = storage.get(Keys.RESTAURANT_ID.name, Int::class.java)
        set(value) = storage.put(Keys.RESTAURANT_ID.name, value)

    override var menuId: Int?
        get() = storage.get(Keys.MENU_ID.name, Int::class.java)
        set(value) = storage.put(Keys.MENU_ID.name, value)

    /**
     * When storage yields null the getter returns 1, so callers see a table size of 1 rather than
     * null.
     */
    override var tableSize: Int?
        get() = storage.get(Keys.TABLE_SIZE.name, Int::class.java) ?: 1
        set(value) = storage.put(Keys.TABLE_SIZE.name, value)

    /**
     * Falls back to DINE_IN when nothing is stored, while resetToDefault writes PICKUP, so a reset
     * store and an empty store read differently.
     */
    override var orderType: OrderType
        get() = storage.get(Keys.ORDER_TYPE.name, OrderType::class.java) ?: OrderType.DINE_IN
        set(value) = storage.put(Keys.ORDER_TYPE.name, value)

    override var note: String
        get() = storage.get(Keys.NOTE.name, String::class.java) ?: ""
        set(value) = storage.put(Keys.NOTE.name, value)

    override var noteDraft: String
        get() = storage.get(Keys.NOTE_DRAFT.name, String::class.java) ?: ""
        set(value) = storage.put(Keys.NOTE_DRAFT.name, value)

    override var tipAmountPercent: Int?
        get() = storage.get(Keys.TIP_AMOUNT_PERCENT.name, Int::class.java)
        set(value) = storage.put(Keys.TIP_AMOUNT_PERCENT.name, value)

    override var tipCurrencyEquivalent: Int?
        get() = storage.get(Keys.TIP_CURRENCY_EQUIVALENT.name, Int::class.java)
        set(value) = storage.put(Keys.TIP_CURRENCY_EQUIVALENT.name, value)

    override var isCustomTip: Boolean?
        get() = storage.get(Keys.IS_CUSTOM_TIP.name, Boolean::class.java)
        set(value) = storage.put(Keys.IS_CUSTOM_TIP.name, value)

    override var isSmallOrderTip: Boolean?
        get() = storage.get(Keys.IS_SMALL_ORDER_TIP.name, Boolean::class.java)
        set(value) = storage.put(Keys.IS_SMALL_ORDER_TIP.name, value)

    override var isTipSetByUser: Boolean?
        get() = storage.get(Keys.IS_TIP_SET_BY_USER.name, Boolean::class.java)
        set(value) = storage.put(Keys.IS_TIP_SET_BY_USER.name, value)

    override var orderHash: String
        get() = storage.get(Keys.ORDER_HASH.name, String::class.java) ?: ""
        set(value) = storage.put(Keys.ORDER_HASH.name, value)

    override var items: List<OrderItem>
        get() {
            // The TypeToken keeps the generic List<OrderItem> type, which a plain class reference
            // would lose to erasure, so Gson can build OrderItem elements.
            val type = object : TypeToken<List<OrderItem>>() {}.type
            return try {
                // A missing entry becomes an empty string, for which Gson's fromJson returns null,
                // and the elvis then turns that into an empty list.
                val storedString = storage.get(Keys.ITEMS.name, String::class.java) ?: ""
                val orderItems: List<OrderItem> = gson.fromJson<List<OrderItem>?>(storedString, type) ?: emptyList()
                return orderItems
            } catch (e: JsonSyntaxException) {
                emptyList()
            }
        }
        set(value) {
            val type = object : TypeToken<List<OrderItem>>() {}.type
            val stringValue = gson.toJson(value, type)
            storage.put(Keys.ITEMS.name, stringValue)
        }

    override var tableTag: TableTag?
        get() = storage.get(Keys.TABLE_TAG.name, TableTag::class.java)
        set(value) = storage.put(Keys.TABLE_TAG.name, value)

    override var utensilsQuantity: Int
        get() = storage.get(Keys.UTENSILS_QUANTITY.name, Int::class.java) ?: 0
        set(value) = storage.put(Keys.UTENSILS_QUANTITY.name, value)


    override fun update(order: Order) {
        restaurantId = order.restaurantId
        menuId = order.menuId
        orderType = order.orderType
        tableSize = order.tableSize
        note = order.note
        noteDraft = order.noteDraft
        // The five tip fields move as a group: all come from the selected option, or all become
        // null. OrderModelConverter builds a tip only when none of the five is null.
        order.selectedTipOption?.let {
            tipAmountPercent = it.tipAmountPercent
            tipCurrencyEquivalent = it.tipCurrencyEquivalent
            isCustomTip = it.isCustomTip
            isSmallOrderTip = it.isSmallOrderTip
            isTipSetByUser = it.isSetByUser
        } ?: run {
            tipAmountPercent = null
            tipCurrencyEquivalent = null
            isCustomTip = null
            isSmallOrderTip = null
            isTipSetByUser = null
        }
        // Assigning items goes through the setter above, so the whole list is written as a single
        // JSON string.
        items = order.orderItems
        tableTag = order.tableTag
        utensilsQuantity = order.utensilsQuantity
    }

    /**
     * restaurantId, menuId, items and tableTag are left as they are. The three tip flags become
     * false while both amounts become null, so the converter still sees an incomplete tip and
     * returns no tip option.
     */
    override fun resetToDefault() {
        orderType = OrderType.PICKUP
        tableSize = null
        note = ""
        noteDraft = ""
        tipAmountPercent = null
        tipCurrencyEquivalent = null
        isCustomTip = false
        isSmallOrderTip = false
        isTipSetByUser = false
        orderHash = ""
        utensilsQuantity = 0
    }

    companion object {
        const val STORAGE_NAME = "order_data"
    }
}
