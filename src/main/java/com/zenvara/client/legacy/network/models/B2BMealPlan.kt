/*
 * Gson-mapped, Parcelable data class describing an account's meal program, with helpers that
 * format its budget, budget period, meal days and title as display text. Parceling writes a 0/1
 * presence flag before each nullable number or boolean, followed by the value only when it is
 * present. The private Parcel constructor reads the fields back in that exact order, so
 * writeToParcel and the constructor must always change together.
 */
package com.zenvara.client.legacy.network.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class B2BMealPlan(
    @SerializedName("id")
    val id: Long?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("account_id")
    val accountId: Long?,

    @SerializedName("account_title")
    val accountTitle: String?,

    @SerializedName("is_b2b_registration_completed")
    val isB2BRegCompleted: Boolean?,

    @SerializedName("budget_per_meal")
    val budgetPerMeal: String?,

    @SerializedName("meals_per_day")
    val mealsPerDay: Int?,

    @SerializedName("b2b_meals_type")
    val budgetPeriod: String?,

    @SerializedName("b2b_meals_count")
    val b2bMealsCount: Int?,

    @SerializedName("meal_days")
    val mealDays: String?,
) : Parcelable {

    /**
     * "unlimited" is returned capitalised as "Unlimited"; any other value gets a dollar prefix,
     * e.g. "12.50" becomes "$12.50" and null becomes "$null".
     */
    fun budget(): String {
        return if (isUnlimitedBudget()) {
            // In this branch budgetPerMeal equals "unlimited", so the !! never fails.
            budgetPerMeal?.replaceFirstChar {
                if (it.isLowerCase()) {
                    it.titlecase(Locale.getDefault())
                } else {
                    it.toString()
                }
            }!!
        } else {
            "$$budgetPerMeal"
        }
    }

    fun budgetPeriodTitle(): String {
        // Only "daily", in any letter case, gives "day"; every other value, including null, gives
        // "week".
        return if (budgetPeriod.equals("daily", ignoreCase = true)) {
            "day"
        } else {
            "week"
        }
    }

    fun hasMealPlan(): Boolean {
        return accountId != null
    }

    fun isActive(): Boolean {
        return status == "active"
    }

    fun isUnlimitedBudget(): Boolean {
        return budgetPerMeal == "unlimited"
    }

    /**
     * Returns "" when there is no account, and "Every day" when the list has exactly seven
     * comma-separated entries. Otherwise the raw text is returned, e.g. "Mon,Wed", or null if
     * mealDays is null.
     */
    fun mealDaysString(): String? {
        return if (!hasMealPlan()) {
            ""
        } else if (mealDays?.split(',').orEmpty().size == 7) {
            "Every day"
        } else {
            mealDays
        }
    }

    fun mealPlanTitle(): String {
        // The non-breaking space keeps "meal program" on one line; a null title produces "null
        // meal program".
        return "$accountTitle meal\u00A0program"
    }

    companion object {
        const val TABLE_NAME = "b2b_meal_plans"

        @JvmField
        val CREATOR = object : Parcelable.Creator<B2BMealPlan> {
            override fun createFromParcel(parcel: Parcel) = B2BMealPlan(parcel)

            override fun newArray(size: Int): Array<B2BMealPlan?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them; a flag of 0 means null, and any other
     * flag means the value follows.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        status = parcel.readString(),
        accountId = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        accountTitle = parcel.readString(),
        isB2BRegCompleted = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        budgetPerMeal = parcel.readString(),
        mealsPerDay = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        budgetPeriod = parcel.readString(),
        b2bMealsCount = parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        mealDays = parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // For example, id 42 is written as int 1 then long 42, while a null id is written as a
            // single int 0.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(id)
            }
            writeString(status)
            if (accountId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(accountId)
            }
            writeString(accountTitle)
            if (isB2BRegCompleted == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isB2BRegCompleted) 1 else 0)
            }
            writeString(budgetPerMeal)
            if (mealsPerDay == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(mealsPerDay)
            }
            writeString(budgetPeriod)
            if (b2bMealsCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(b2bMealsCount)
            }
            writeString(mealDays)
        }
    }
}
