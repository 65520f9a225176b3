/*
 * Tree node that wraps a ChoiceItem and a mutable list of child nodes, parcelled recursively.
 * writeParcelable records the item's concrete class, so the matching subclass CREATOR rebuilds it
 * on read. After the item come the child count and then each child subtree in depth-first order.
 */
package com.zenvara.client.clean.entity.order.choice

import android.os.Parcel
import android.os.Parcelable

data class ChoiceNode(
        val value: ChoiceItem,
        var children: MutableList<ChoiceNode> = mutableListOf()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ChoiceNode> {
        override fun createFromParcel(parcel: Parcel): ChoiceNode {
            // The non-null assertion throws if the parcel yields a null item.
            val value = parcel.readParcelable<ChoiceItem>(ChoiceNode::class.java.classLoader)!!
            val childrenCount = parcel.readInt()
            val children = ArrayList<ChoiceNode>(childrenCount)
            repeat(childrenCount) {
                // Each recursive call consumes a child's whole subtree before the next sibling,
                // mirroring the write order.
                children += ChoiceNode.createFromParcel(parcel)
            }
            return ChoiceNode(value, children)
        }

        override fun newArray(size: Int): Array<ChoiceNode?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(value, flags)
        parcel.writeInt(children.size)
        children.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
