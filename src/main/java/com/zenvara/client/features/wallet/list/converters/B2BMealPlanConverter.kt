/*
 * Turns a B2B meal plan response into display fields. Nulls become defaults, and localized strings
 * come from ResStorage.
 */
package com.zenvara.client.features.wallet.list.converters

import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.core.models.Converter
import com.zenvara.client.features.wallet.list.models.B2BMealPlanResponse
import com.zenvara.client.features.wallet.list.models.B2BMealPlanUI
import java.util.Locale

class B2BMealPlanConverter(
    private val resStorage: ResStorage,
): Converter<B2BMealPlanResponse, B2BMealPlanUI> {
    override fun convertInput(input: B2BMealPlanResponse): B2BMealPlanUI {
        val b2bMealPlanResponse = input.data
        // The plan counts as present only when accountId is set, whatever the other fields hold.
        val hasMealPlan = b2bMealPlanResponse.accountId != null
        // A missing id falls back to a fixed constant, not to zero.
        val id = b2bMealPlanResponse.id ?: -1768080174
        val status = b2bMealPlanResponse.status ?: ""
        // Only the exact lowercase "active" counts as active, so null or "Active" gives false.
        val isActive = b2bMealPlanResponse.status == "active"
        // A missing meals-per-day value is shown as "0".
        val mealsPerDay = b2bMealPlanResponse.mealsPerDay?.toString() ?: "0"
        val mealDays = mealDaysString(hasMealPlan, b2bMealPlanResponse.mealDays)
        val budgetPerMeal = budget(b2bMealPlanResponse.budgetPerMeal)
        val budgetPeriod = budgetPeriodTitle(b2bMealPlanResponse.budgetPeriod)
        val planTitle = mealPlanTitle(b2bMealPlanResponse.accountTitle)
        val isUnlimitedBudget = isUnlimitedBudget(b2bMealPlanResponse.budgetPerMeal)
        val employerAccountTitle = b2bMealPlanResponse.accountTitle ?: ""

        return B2BMealPlanUI(
            id = id,
            mealDaysString = mealDays.orEmpty(),
            isActive = isActive,
            hasMealPlan = hasMealPlan,
            budget = budgetPerMeal,
            budgetPeriodTitle = budgetPeriod,
            mealPlanTitle = planTitle,
            isUnlimitedBudget = isUnlimitedBudget,
            mealsPerDay = mealsPerDay,
            accountTitle = employerAccountTitle,
            status = status,
        )
    }

    private fun mealDaysString(hasMealPlan: Boolean, mealDays: String?): String? {
        return if (hasMealPlan) {
            // With a plan present, mealDays must be non-null or the !! throws. Seven
            // comma-separated entries, such as "mon,tue,wed,thu,fri,sat,sun", show as the
            // every-day string. Any other count returns the raw string unchanged.
            if (mealDays?.split(',')!!.size == 7) {
                resStorage.getString(StringResources2.b2b__every_day)
            } else {
                mealDays
            }
        } else {
            ""
        }
    }

    private fun budget(budgetPerMeal: String?): String {
        // "unlimited" is capitalized to "Unlimited". Any other value gets a dollar prefix, so
        // "12.50" becomes "$12.50".
        return if (isUnlimitedBudget(budgetPerMeal)) {
            budgetPerMeal?.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
            }!!
        } else {
            "$$budgetPerMeal"
        }
    }

    private fun isUnlimitedBudget(budgetPerMeal: String?): Boolean {
        return budgetPerMeal == "unlimited"
    }

    private fun budgetPeriodTitle(budgetPeriod: String?): String {
        // The match ignores case, so "Daily" also gives the day title. Any other value, null
        // included, gives the week title.
        return if ("daily".equals(budgetPeriod, ignoreCase = true)) {
            resStorage.getString(StringResources2.b2b__day)
        } else {
            resStorage.getString(StringResources2.b2b__week)
        }
    }

    private fun mealPlanTitle(accountTitle: String?): String {
        // A null account title is formatted as an empty string.
        return resStorage.getString(StringResources2.b2b__title_meal_program, accountTitle.orEmpty())
    }
}
