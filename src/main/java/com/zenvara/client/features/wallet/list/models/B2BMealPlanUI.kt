/*
 * A Parcelable list item that holds a meal plan's display values, mostly as preformatted strings.
 */
package com.zenvara.client.features.wallet.list.models

import android.os.Parcelable

import com.zenvara.client.core.models.FeedItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class B2BMealPlanUI(
    val id: Long,
    val mealDaysString: String,
    val isActive: Boolean,
    val hasMealPlan: Boolean,
    val budget: String,
    val budgetPeriodTitle: String,
    val mealPlanTitle: String,
    val isUnlimitedBudget: Boolean,
    val mealsPerDay: String,
    val accountTitle: String,
    val status: String
) : Parcelable, FeedItem {

    override fun id(): Long {
        // Long.hashCode folds the high and low 32 bits, so an id from 0 to Int.MAX_VALUE keeps its
        // value (42 gives 42), but larger ids can collide.
        return id.hashCode().toLong()
    }

}
