/*
 * Holds the arguments for the dish details screen and converts them to and from a Bundle and a
 * SavedStateHandle under fixed string keys. toBundle and toSavedStateHandle write all eight
 * fields, and fromBundle and fromSavedStateHandle read them back, so the key strings in writers
 * and readers must stay identical. On reading, local_id falls back to 0 and unavailable_modifiers
 * to null when absent, while a missing key for any other field raises IllegalArgumentException.
 * The product is stored as Parcelable when Product implements it, else as Serializable, and every
 * path throws UnsupportedOperationException if it implements neither.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode
import java.io.Serializable

/**
 * Because daysOff and unavailableModifiers are arrays, the data class equals and hashCode compare
 * them by reference, so two instances with equal array contents are equal only if they share the
 * same array objects.
 */
data class DishDetailsFragmentArgs(
    val product: Product,
    val menuId: Int,
    val restaurantId: Int,
    val timeZone: String,
    val daysOff: Array<String>,
    val productNoteMaxLength: Int,
    val localId: Int = 0,
    val unavailableModifiers: Array<ChoiceNode>? = null
) : NavArgs {
    /**
     * The casts below run only after the isAssignableFrom check on Product has passed, so the
     * suppressed warning does not mark a cast that can fail here.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("local_id", this.localId)
        // Parcelable is tested first, so a Product implementing both interfaces goes through
        // putParcelable. The check is made on the class at runtime, not on the instance.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
            result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
            result.putSerializable("product", this.product as Serializable)
        } else {
            // Reached only when Product implements neither interface, and no partial bundle is
            // returned.
            throw UnsupportedOperationException(
                Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        result.putInt("menu_id", this.menuId)
        result.putInt("restaurant_id", this.restaurantId)
        result.putString("timeZone", this.timeZone)
        result.putStringArray("daysOff", this.daysOff)
        result.putInt("product_note_max_length", this.productNoteMaxLength)
        // A null unavailableModifiers is stored as an explicit null entry, so containsKey is still
        // true on reading and fromBundle yields null for this field, the same as when the key is
        // absent.
        result.putParcelableArray("unavailable_modifiers", this.unavailableModifiers)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same key strings as toBundle, which fromSavedStateHandle expects.
        result.set("local_id", this.localId)
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
            result.set("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
            result.set("product", this.product as Serializable)
        } else {
            throw UnsupportedOperationException(
                Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }

        result.set("menu_id", this.menuId)
        result.set("restaurant_id", this.restaurantId)
        result.set("timeZone", this.timeZone)
        result.set("daysOff", this.daysOff)
        result.set("product_note_max_length", this.productNoteMaxLength)
        // A null array is set under the key, so contains reports true and fromSavedStateHandle
        // takes its early return with null modifiers.
        result.set("unavailable_modifiers", this.unavailableModifiers)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DishDetailsFragmentArgs {
            // The class loader is set before any read so the bundle can unmarshal the app's own
            // Parcelable types such as Product and ChoiceNode.
            bundle.classLoader = DishDetailsFragmentArgs::class.java.classLoader
            val product: Product
            // Example: a bundle without local_id yields localId 0, matching the constructor
            // default.
            val localId: Int = if (bundle.containsKey("local_id")) {
                bundle.getInt("local_id")
            } else {
                0
            }

            if (bundle.containsKey("product")) {
                if (!Parcelable::class.java.isAssignableFrom(Product::class.java) && !Serializable::class.java.isAssignableFrom(
                        Product::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The cast to Product? lets a stored null reach the elvis and raise
                // IllegalArgumentException, while a stored value of another type throws
                // ClassCastException.
                product = bundle.get("product") as Product? ?: throw IllegalArgumentException(
                    "Argument \"product\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException(
                    "Required argument \"product\" is missing and does not have an android:defaultValue"
                )
            }

            val menuId: Int
            if (bundle.containsKey("menu_id")) {
                // Bundle.getInt returns 0 when the key holds a non-int value, so only a missing
                // key is caught here, not a wrong type.
                menuId = bundle.getInt("menu_id")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"menu_id\" is missing and does not have an android:defaultValue"
                )
            }

            val restaurantId: Int
            if (bundle.containsKey("restaurant_id")) {
                restaurantId = bundle.getInt("restaurant_id")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"restaurant_id\" is missing and does not have an android:defaultValue"
                )
            }

            val timeZone: String = if (bundle.containsKey("timeZone")) {
                // A key present with a null string is rejected, as is a missing key below.
                bundle.getString("timeZone") ?: throw IllegalArgumentException(
                    "Argument \"timeZone\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException(
                    "Required argument \"timeZone\" is missing and does not have an android:defaultValue"
                )
            }

            val daysOff: Array<String>
            if (bundle.containsKey("daysOff")) {
                // daysOff must be present and non-null, but an empty array is accepted.
                daysOff = bundle.getStringArray("daysOff") ?: throw IllegalArgumentException(
                    "Argument \"daysOff\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException(
                    "Required argument \"daysOff\" is missing and does not have an android:defaultValue"
                )
            }

            val productNoteMaxLength: Int
            if (bundle.containsKey("product_note_max_length")) {
                productNoteMaxLength = bundle.getInt("product_note_max_length")
            } else {
                throw IllegalArgumentException(
                    "Required argument \"product_note_max_length\" is missing and does not have an android:defaultValue"
                )
            }

            // An absent key gives null modifiers.
            val unavailableModifiers: Array<ChoiceNode>? = if (bundle.containsKey("unavailable_modifiers")) {
                // If the key holds null, the elvis returns early with the fields read so far and
                // null modifiers, the same result as the absent case. Otherwise each element is
                // cast, so an array of two ChoiceNode items becomes an Array<ChoiceNode> of size
                // 2, and any other element type throws ClassCastException.
                val unavailable: Array<ChoiceNode> = bundle.getParcelableArray("unavailable_modifiers")?.map {
                    it as ChoiceNode
                }?.toTypedArray() ?: return DishDetailsFragmentArgs(
                    product,
                    menuId,
                    restaurantId,
                    timeZone,
                    daysOff,
                    productNoteMaxLength,
                    localId,
                    null
                )


                unavailable
            } else {
                null
            }

            // Every required key has been checked by this point, so this builds the fully
            // populated arguments.
            return DishDetailsFragmentArgs(product, menuId, restaurantId, timeZone, daysOff, productNoteMaxLength, localId, unavailableModifiers)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DishDetailsFragmentArgs {
            // Each variable is declared just before the block for the previous key and assigned in
            // its own block; definite assignment still holds because every branch either assigns
            // or throws.
            val product: Product?
            val localId: Int?
            if (savedStateHandle.contains("local_id")) {
                // Unlike Bundle.getInt, SavedStateHandle.get returns null for a stored null, so an
                // explicit null for an integer key is detected and rejected here, while a missing
                // key falls back to 0.
                localId = savedStateHandle.get("local_id")
                if (localId == null) {
                    throw IllegalArgumentException(
                        "Argument \"local_id\" of type integer does not support null values"
                    )
                }
            } else {
                localId = 0
            }

            val menuId: Int?
            if (savedStateHandle.contains("product")) {
                if (!Parcelable::class.java.isAssignableFrom(Product::class.java) && !Serializable::class.java.isAssignableFrom(
                        Product::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The stored value is taken as Product through type inference, and a stored null
                // raises IllegalArgumentException.
                product = savedStateHandle.get("product") ?: throw IllegalArgumentException(
                    "Argument \"product\" is marked as non-null but was passed a null value"
                )
            } else {
                throw IllegalArgumentException(
                    "Required argument \"product\" is missing and does not have an android:defaultValue"
                )
            }

            val restaurantId: Int?
            if (savedStateHandle.contains("menu_id")) {
                // menu_id, restaurant_id and product_note_max_length all follow the same rule: the
                // key is required and a null value is rejected.
                menuId = savedStateHandle.get("menu_id")
                if (menuId == null) {
                    throw IllegalArgumentException(
                        "Argument \"menu_id\" of type integer does not support null values"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"menu_id\" is missing and does not have an android:defaultValue"
                )
            }

            val timeZone: String?
            if (savedStateHandle.contains("restaurant_id")) {
                restaurantId = savedStateHandle.get("restaurant_id")
                if (restaurantId == null) {
                    throw IllegalArgumentException(
                        "Argument \"restaurant_id\" of type integer does not support null values"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"restaurant_id\" is missing and does not have an android:defaultValue"
                )
            }

            val daysOff: Array<String>
            if (savedStateHandle.contains("timeZone")) {
                timeZone = savedStateHandle.get("timeZone")
                if (timeZone == null) {
                    throw IllegalArgumentException(
                        "Argument \"timeZone\" is marked as non-null but was passed a null value"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"timeZone\" is missing and does not have an android:defaultValue"
                )
            }

            val productNoteMaxLength: Int?
            if (savedStateHandle.contains("daysOff")) {
                // As in fromBundle, daysOff must be present and non-null.
                daysOff = savedStateHandle.get("daysOff") ?: throw IllegalArgumentException(
                    "Argument \"daysOff\" is marked as non-null but was passed a null value"
                )
            } else {
                throw IllegalArgumentException(
                    "Required argument \"daysOff\" is missing and does not have an android:defaultValue"
                )
            }

            if (savedStateHandle.contains("product_note_max_length")) {
                productNoteMaxLength = savedStateHandle.get("product_note_max_length")
                if (productNoteMaxLength == null) {
                    throw IllegalArgumentException(
                        "Argument \"product_note_max_length\" of type integer does not support null values"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"product_note_max_length\" is missing and does not have an android:defaultValue"
                )
            }

            val unavailableModifiers: Array<ChoiceNode>? = if (savedStateHandle.contains("unavailable_modifiers")) {
                // The value is read as Array<Parcelable> and each element cast to ChoiceNode; a
                // stored null takes the early return with null modifiers, matching the absent-key
                // result.
                val unavailable: Array<ChoiceNode> = savedStateHandle.get<Array<Parcelable>>("unavailable_modifiers")?.map {
                    it as ChoiceNode
                }?.toTypedArray() ?: return DishDetailsFragmentArgs(
                    product,
                    menuId,
                    restaurantId,
                    timeZone,
                    daysOff,
                    productNoteMaxLength,
                    localId,
                    null
                )


                unavailable
            } else {
                null
            }

            // Reached when every required key was valid and the modifiers were either absent or a
            // non-null array.
            return DishDetailsFragmentArgs(product, menuId, restaurantId, timeZone, daysOff, productNoteMaxLength, localId, unavailableModifiers)
        }
    }
}
