/*
 * Reads and writes a recursive tree of order choices, in which each JSON object becomes a
 * ChoiceNode holding a SetChoice or ModifierChoice and its child nodes. read creates the choice
 * from the "set" or "modifier" key, then applies the later fields to it, and readChildren calls
 * read again for each array element. write mirrors this layout, leaving out zero price, zero
 * quantity and empty children.
 */
package com.zenvara.client.legacy.network.deserializers

import com.zenvara.client.clean.entity.order.choice.ChoiceItem
import com.zenvara.client.clean.entity.order.choice.ChoiceNode
import com.zenvara.client.clean.entity.order.choice.ModifierChoice
import com.zenvara.client.clean.entity.order.choice.SetChoice
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

internal class NodeTypeAdapter : TypeAdapter<ChoiceNode?>() {

    private fun readChildren(reader: JsonReader): List<ChoiceNode> {
        val children = mutableListOf<ChoiceNode>()
        reader.beginArray()
        while (reader.hasNext()) {
            children.add(read(reader))
        }
        reader.endArray()
        return children
    }

    /**
     * Field order matters: price, quantity, order_index and title are dropped if they come before
     * "set" or "modifier", because value is still null at that point.
     */
    override fun read(reader: JsonReader?): ChoiceNode {
        var value: ChoiceItem? = null
        var children: List<ChoiceNode> = ArrayList()
        reader?.beginObject()
        while (reader?.hasNext() == true) {
            when (reader.nextName()) {
                "set" -> {
                    val id: Int = reader.nextInt()
                    value = SetChoice(id)
                }

                "modifier" -> {
                    val id: Int = reader.nextInt()
                    value = ModifierChoice(id)
                }

                "price" -> {
                    // A price field on a set node throws ClassCastException, because the value is
                    // cast to ModifierChoice.
                    reader.nextInt().let { (value as ModifierChoice?)?.price = it }
                }

                "quantity" -> {
                    reader.nextInt().let { (value as ModifierChoice?)?.quantity = it }
                }

                "order_index" -> {
                    reader.nextInt().let { value?.orderIndex = it }
                }

                "title" -> {
                    reader.nextString().let { value?.title = it }
                }

                "children" -> {
                    // If "children" appears more than once, only its last array is kept.
                    children = readChildren(reader)
                }

                else -> reader.skipValue()
            }
        }
        reader?.endObject()
        // An object with neither a "set" nor a "modifier" key throws NullPointerException here.
        return ChoiceNode(value!!, children)
    }

    override fun write(out: JsonWriter?, value: ChoiceNode?) {
        // The type key and id are written first, so that reading the output back creates the
        // choice before order_index and title are applied; any choice that is not a SetChoice is
        // written as "modifier".
        out?.beginObject()?.name(if (value?.value is SetChoice) "set" else "modifier")
            ?.value(value?.value?.id)?.name("order_index")?.value(value?.value?.orderIndex)
            ?.name("title")?.value(value?.value?.title)
        if (value?.value is ModifierChoice) {
            val modifierChoice = value.value as? ModifierChoice
            // Zero values are omitted, so a price of 0 is not present in the output.
            if (modifierChoice?.price != 0) out?.name("price")?.value(modifierChoice?.price)
            if (modifierChoice?.quantity != 0) out?.name("quantity")?.value(
                modifierChoice?.quantity
            )
        }
        value?.children?.let { children ->
            if (children.isNotEmpty()) {
                out?.name("children")?.beginArray()
                // Each child is written through the same method, producing nested objects.
                children.forEach { write(out, it) }
                out?.endArray()
            }
        }
        out?.endObject()
    }
}
