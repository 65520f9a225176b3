/*
 * Describes a group of modifiers with the validators and schedule that govern it, and works out
 * from those validators which selection rule applies: a required or optional pick count, a
 * quantity mode, or unknown. Parcel support mirrors Modifier. Sets and modifiers write and read
 * each other in turn, so a whole nested tree moves through one Parcel as long as both sides keep
 * the same field order.
 */
package com.zenvara.client.core.models.menu

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ModifiersSet(
    val id: Int,
    val orderIndex: Int,
    val title: String,
    val modifiers: List<Modifier>,
    val validators: List<Validator>,
    val schedule: List<Schedule>
) : Parcelable {

    /**
     * Each getter returns the first validator of its type, so later duplicates are ignored. It
     * returns null when there is none.
     */
    val minMaxValidator: Validator?
        get() = validators.firstOrNull { it.type == ValidatorType.MinMaxSelection }
    val minMaxChoiceQuantityValidator: Validator?
        get() = validators.firstOrNull { it.type == ValidatorType.MinMaxChoiceQuantity }
    val minMaxAggregateQuantityValidator: Validator?
        get() = validators.firstOrNull { it.type == ValidatorType.MinMaxAggregateQuantity }

    /**
     * isQuantity is checked first, so quantity validators override the selection limits. For
     * example, min 1 and max 3 with no quantity validator gives REQUIRED_1_N.
     */
    val type: Type
        get() {
            return when {
                isQuantity -> Type.QUANTITY
                minMaxValidator == null -> Type.UNKNOWN
                else -> {
                    getTypeForHint(minMaxValidator!!.min, minMaxValidator!!.max)
                }
            }
        }

    /**
     * && binds tighter than ||. An aggregate validator alone makes the set a quantity set. A
     * choice validator counts only when its min is not 0 and its max is not 1, so choice min 0 and
     * max 5 gives false.
     */
    val isQuantity: Boolean
        get() {
            return minMaxAggregateQuantityValidator != null
                    || minMaxChoiceQuantityValidator != null && minMaxChoiceQuantityValidator?.min != 0 && minMaxChoiceQuantityValidator?.max != 1
        }

    /**
     * A missing validator counts as min 0, so the set is not required.
     */
    val isRequired: Boolean
        get() = (minMaxValidator?.min ?: 0) > 0

    /**
     * Branches are tried from top to bottom. For example, min 2 and max 2 gives REQUIRED_N, min 2
     * and max 5 gives REQUIRED_N1_N2, and min 3 and max 2 falls through to UNKNOWN.
     */
    fun getTypeForHint(min: Int, max: Int): Type {
        return when {
            min == 1 && max == 1 -> Type.REQUIRED_1
            min == 1 && max == 2 -> Type.REQUIRED_1_2
            min == 1 && max > 2 -> Type.REQUIRED_1_N
            min > 1 && max > 2 && min != max -> Type.REQUIRED_N1_N2
            min > 1 && max >= 2 && min == max -> Type.REQUIRED_N
            min == 0 && max == 0 -> Type.OPTIONAL_NO_LIMITS
            min == 0 && max > 0 -> Type.OPTIONAL_MAX_N
            else -> Type.UNKNOWN
        }
    }

    enum class Type {
        REQUIRED_1,
        REQUIRED_1_2,
        REQUIRED_1_N,
        REQUIRED_N1_N2,
        REQUIRED_N,
        OPTIONAL_NO_LIMITS,
        OPTIONAL_MAX_N,
        QUANTITY,
        UNKNOWN
    }


    /**
     * This must match the writeToParcel order. Each modifier entry calls Modifier(parcel), which
     * reads that modifier's own nested sets.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        MutableList(parcel.readInt()) { Modifier(parcel) },
        MutableList(parcel.readInt()) { parcelableCreator<Validator>().createFromParcel(parcel) },
        MutableList(parcel.readInt()) { parcelableCreator<Schedule>().createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(orderIndex)
        parcel.writeString(title)
        // Each list is written as its size followed by its items, which the constructor relies on
        // to know how many entries to read.
        parcel.writeInt(modifiers.size)
        modifiers.forEach { modifier -> modifier.writeToParcel(parcel, flags) }

        parcel.writeInt(validators.size)
        validators.forEach { validators -> validators.writeToParcel(parcel, flags) }

        parcel.writeInt(schedule.size)
        schedule.forEach { schedule -> schedule.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ModifiersSet> {
        override fun createFromParcel(parcel: Parcel): ModifiersSet = ModifiersSet(parcel)
        override fun newArray(size: Int): Array<ModifiersSet?> = arrayOfNulls(size)
    }
}
