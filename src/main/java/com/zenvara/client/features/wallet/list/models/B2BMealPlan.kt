/*
 * Holds a meal plan parsed by Gson from JSON, with each property bound to its snake_case key
 * through @SerializedName.
 */
package com.zenvara.client.features.wallet.list.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null;
 * budgetPeriod is read from the b2b_meals_type key.
 */
data class B2BMealPlan(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("account_id")
    val accountId: Long? = null,

    @SerializedName("account_title")
    val accountTitle: String? = null,

    @SerializedName("is_b2b_registration_completed")
    val isB2BRegCompleted: Boolean? = null,

    @SerializedName("budget_per_meal")
    val budgetPerMeal: String? = null,

    @SerializedName("meals_per_day")
    val mealsPerDay: Int? = null,

    @SerializedName("b2b_meals_type")
    val budgetPeriod: String? = null,

    @SerializedName("b2b_meals_count")
    val b2bMealsCount: Int? = null,

    @SerializedName("meal_days")
    val mealDays: String? = null
)
