/*
 * Parcelable modifier with an order index, optional price and icon, a default flag, and the
 * modifier sets nested beneath it.
 */
package com.zenvara.client.clean.entity.menu

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Modifier(
        val id: Int,
        val orderIndex: Int,
        val title: String,
        val price: Int?,
        val icon: String?,
        val isDefault: Boolean,
        val modifiersSets: List<ModifiersSet>
) : Parcelable
