/*
 * Carries the seven arguments of the nested modifiers screen and converts them to and from a
 * Bundle or a SavedStateHandle under fixed string keys. The two writers store Product and
 * ChoiceNode as Parcelable or Serializable, chosen by a runtime check of each class. The two
 * readers require every key to be present and reject null for every field except node. Keys must
 * match across all four conversions and the arguments getter in NestedModifiersFragmentDirections,
 * or reading the result back throws IllegalArgumentException for the missing key.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.choice.ChoiceNode
import java.io.Serializable

/**
 * node is the only nullable field, but both readers still require the "node" key to exist, so null
 * has to be written explicitly rather than left out.
 */
data class NestedModifiersFragmentArgs(
  val restaurantId: Int,
  val menuId: Int,
  val product: Product,
  val parentSetId: Int,
  val parentModifierId: Int,
  val parentPreviousModifierId: Int,
  val node: ChoiceNode?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("restaurant_id", this.restaurantId)
    result.putInt("menu_id", this.menuId)
    // The check is made on the declared class, not the instance, so every call takes the same
    // branch; Parcelable is chosen when Product implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
      result.putParcelable("product", this.product as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
      result.putSerializable("product", this.product as Serializable)
    } else {
      // Reached only when Product implements neither interface, so the Bundle is never
      // half-written with a bad value for this key.
      throw UnsupportedOperationException(Product::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putInt("parent_set_id", this.parentSetId)
    result.putInt("parent_modifier_id", this.parentModifierId)
    result.putInt("parent_previous_modifier_id", this.parentPreviousModifierId)
    if (Parcelable::class.java.isAssignableFrom(ChoiceNode::class.java)) {
      // Casting to the nullable type stores a null node under the key instead of omitting it, so
      // fromBundle later finds "node" and yields null.
      result.putParcelable("node", this.node as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ChoiceNode::class.java)) {
      result.putSerializable("node", this.node as Serializable?)
    } else {
      throw UnsupportedOperationException(ChoiceNode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle key for key, putting the same values into a SavedStateHandle so
   * fromSavedStateHandle can read them back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("restaurant_id", this.restaurantId)
    result.set("menu_id", this.menuId)
    if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
      result.set("product", this.product as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
      result.set("product", this.product as Serializable)
    } else {
      throw UnsupportedOperationException(Product::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("parent_set_id", this.parentSetId)
    result.set("parent_modifier_id", this.parentModifierId)
    result.set("parent_previous_modifier_id", this.parentPreviousModifierId)
    if (Parcelable::class.java.isAssignableFrom(ChoiceNode::class.java)) {
      // As in toBundle, a null node is still set under its key, which is what lets the presence
      // check in fromSavedStateHandle pass.
      result.set("node", this.node as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ChoiceNode::class.java)) {
      result.set("node", this.node as Serializable?)
    } else {
      throw UnsupportedOperationException(ChoiceNode::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NestedModifiersFragmentArgs {
      // Parcelled Product and ChoiceNode values are rebuilt with this class loader, which can
      // resolve the app's own classes when they are read below.
      bundle.classLoader = NestedModifiersFragmentArgs::class.java.classLoader
      val __restaurantId : Int
      if (bundle.containsKey("restaurant_id")) {
        // getInt returns 0 for an absent key, so the containsKey check is what turns a missing id
        // into an error instead of a silent 0.
        __restaurantId = bundle.getInt("restaurant_id")
      } else {
        throw IllegalArgumentException("Required argument \"restaurant_id\" is missing and does not have an android:defaultValue")
      }
      val __menuId : Int
      if (bundle.containsKey("menu_id")) {
        __menuId = bundle.getInt("menu_id")
      } else {
        throw IllegalArgumentException("Required argument \"menu_id\" is missing and does not have an android:defaultValue")
      }
      val __product : Product?
      if (bundle.containsKey("product")) {
        if (Parcelable::class.java.isAssignableFrom(Product::class.java) ||
            Serializable::class.java.isAssignableFrom(Product::class.java)) {
          // bundle.get returns whatever was stored, so a value of another type under "product"
          // fails this cast with ClassCastException.
          __product = bundle.get("product") as Product?
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike node, a present "product" key holding null is rejected, because the constructor
        // takes a non-null Product.
        if(__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      val __parentSetId : Int
      if (bundle.containsKey("parent_set_id")) {
        __parentSetId = bundle.getInt("parent_set_id")
      } else {
        throw IllegalArgumentException("Required argument \"parent_set_id\" is missing and does not have an android:defaultValue")
      }
      val __parentModifierId : Int
      if (bundle.containsKey("parent_modifier_id")) {
        __parentModifierId = bundle.getInt("parent_modifier_id")
      } else {
        throw IllegalArgumentException("Required argument \"parent_modifier_id\" is missing and does not have an android:defaultValue")
      }
      val __parentPreviousModifierId : Int
      if (bundle.containsKey("parent_previous_modifier_id")) {
        __parentPreviousModifierId = bundle.getInt("parent_previous_modifier_id")
      } else {
        throw IllegalArgumentException("Required argument \"parent_previous_modifier_id\" is missing and does not have an android:defaultValue")
      }
      val __node : ChoiceNode?
      if (bundle.containsKey("node")) {
        if (Parcelable::class.java.isAssignableFrom(ChoiceNode::class.java) ||
            Serializable::class.java.isAssignableFrom(ChoiceNode::class.java)) {
          // A null stored by toBundle passes through: containsKey("node") is true, the value is
          // null, and the args are built with node = null.
          __node = bundle.get("node") as ChoiceNode?
        } else {
          throw UnsupportedOperationException(ChoiceNode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

      } else {
        throw IllegalArgumentException("Required argument \"node\" is missing and does not have an android:defaultValue")
      }
      return NestedModifiersFragmentArgs(__restaurantId, __menuId, __product, __parentSetId,
          __parentModifierId, __parentPreviousModifierId, __node)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NestedModifiersFragmentArgs {
      // Values come back as nullable Int, so presence and non-null are checked separately;
      // set("menu_id", null) passes contains() but fails the null check.
      val __restaurantId : Int?
      if (savedStateHandle.contains("restaurant_id")) {
        __restaurantId = savedStateHandle["restaurant_id"]
        if (__restaurantId == null) {
          throw IllegalArgumentException("Argument \"restaurant_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"restaurant_id\" is missing and does not have an android:defaultValue")
      }
      val __menuId : Int?
      if (savedStateHandle.contains("menu_id")) {
        __menuId = savedStateHandle["menu_id"]
        if (__menuId == null) {
          throw IllegalArgumentException("Argument \"menu_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"menu_id\" is missing and does not have an android:defaultValue")
      }
      val __product : Product?
      if (savedStateHandle.contains("product")) {
        if (Parcelable::class.java.isAssignableFrom(Product::class.java) ||
            Serializable::class.java.isAssignableFrom(Product::class.java)) {
          __product = savedStateHandle.get<Product?>("product")
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if(__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      val __parentSetId : Int?
      if (savedStateHandle.contains("parent_set_id")) {
        __parentSetId = savedStateHandle["parent_set_id"]
        if (__parentSetId == null) {
          throw IllegalArgumentException("Argument \"parent_set_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parent_set_id\" is missing and does not have an android:defaultValue")
      }
      val __parentModifierId : Int?
      if (savedStateHandle.contains("parent_modifier_id")) {
        __parentModifierId = savedStateHandle["parent_modifier_id"]
        if (__parentModifierId == null) {
          throw IllegalArgumentException("Argument \"parent_modifier_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parent_modifier_id\" is missing and does not have an android:defaultValue")
      }
      val __parentPreviousModifierId : Int?
      if (savedStateHandle.contains("parent_previous_modifier_id")) {
        __parentPreviousModifierId = savedStateHandle["parent_previous_modifier_id"]
        if (__parentPreviousModifierId == null) {
          throw IllegalArgumentException("Argument \"parent_previous_modifier_id\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parent_previous_modifier_id\" is missing and does not have an android:defaultValue")
      }
      val __node : ChoiceNode?
      if (savedStateHandle.contains("node")) {
        if (Parcelable::class.java.isAssignableFrom(ChoiceNode::class.java) ||
            Serializable::class.java.isAssignableFrom(ChoiceNode::class.java)) {
          __node = savedStateHandle.get<ChoiceNode?>("node")
        } else {
          throw UnsupportedOperationException(ChoiceNode::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

      } else {
        throw IllegalArgumentException("Required argument \"node\" is missing and does not have an android:defaultValue")
      }
      // After the null checks the nullable locals are smart-cast to Int and Product, which is why
      // they can go straight into the non-null constructor parameters.
      return NestedModifiersFragmentArgs(__restaurantId, __menuId, __product, __parentSetId,
          __parentModifierId, __parentPreviousModifierId, __node)
    }
  }
}
