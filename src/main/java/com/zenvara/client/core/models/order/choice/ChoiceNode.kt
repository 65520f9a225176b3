/*
 * Tree of choices that parcels itself recursively. Each node writes its value with
 * writeParcelable, which records the concrete class, so readParcelable restores a ModifierChoice
 * or SetChoice through that class's CREATOR. The value is followed by a child count and then each
 * child, written inline.
 */
package com.zenvara.client.core.models.order.choice

import android.os.Parcel
import android.os.Parcelable

data class ChoiceNode(val value: ChoiceItem, var children: MutableList<ChoiceNode> = mutableListOf()) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChoiceNode> = object : Parcelable.Creator<ChoiceNode> {

            override fun createFromParcel(inParcel: Parcel): ChoiceNode {
                val value: ChoiceItem = inParcel.readParcelable<ChoiceItem>(ChoiceNode::class.java.classLoader)!!
                val childrenSize = inParcel.readInt()
                val children: MutableList<ChoiceNode> = mutableListOf()
                // Reads exactly as many children as writeToParcel counted; a node with two leaf
                // children is laid out as value, 2, value, 0, value, 0.
                for (i in 0 until childrenSize) {
                    children.add(CREATOR.createFromParcel(inParcel))
                }
                return ChoiceNode(value, children)
            }

            override fun newArray(size: Int) = arrayOfNulls<ChoiceNode>(size)
        }
    }

    override fun writeToParcel(outParcel: Parcel, flags: Int) {
        with(outParcel) {
            writeParcelable(value, flags)
            writeInt(children.size)
            children.forEach { it.writeToParcel(this, flags) }
        }
    }

    override fun describeContents() = 0
}
