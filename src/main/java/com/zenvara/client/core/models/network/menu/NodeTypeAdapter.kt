/*
 * Converts a tree of ChoiceNode objects to and from JSON using Gson's streaming reader and writer.
 * read consumes one JSON object and builds its item from the "set" or "modifier" key, then fills
 * that item's fields from the keys that follow. readChildren walks the "children" array and calls
 * read for each element, so nested nodes come back in array order. write mirrors this shape: it
 * picks the id key from the item's type and then recurses into the children.
 */
package com.zenvara.client.core.models.network.menu

import com.zenvara.client.core.models.order.choice.ChoiceItem
import com.zenvara.client.core.models.order.choice.ChoiceNode
import com.zenvara.client.core.models.order.choice.ModifierChoice
import com.zenvara.client.core.models.order.choice.SetChoice
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Special type adapter for work with Choice as InnerModel
 */
class NodeTypeAdapter : TypeAdapter<ChoiceNode>() {
    /**
     * {
     * "set": atId,
     * "title": atTitle,
     * "order_index": atOrderIndex,
     * "children": [
     *      {
     *          "modifier": atId,
     *          "title": atTitle,
     *          "order_index": atOrderIndex
     *      }
     * ]
     * }
     */
    override fun read(reader: JsonReader?): ChoiceNode {
        reader?.beginObject()
        var value: ChoiceItem? = null
        // A node with no "children" key ends up with an empty child list.
        var children: List<ChoiceNode> = mutableListOf()
        while (reader != null && reader.hasNext()) {
            // Field keys only take effect after "set" or "modifier" has created the item; keys
            // that come earlier are read and then dropped.
            when (reader.nextName()) {
                "set" -> value = SetChoice(id = reader.nextInt())
                "modifier" -> value = ModifierChoice(id = reader.nextInt())
                "order_index" -> reader.nextInt().let { value?.orderIndex = it }
                "title" -> reader.nextString().let { value?.title = it }
                "price" -> reader.nextInt().let { (value as ModifierChoice?)?.price = it }
                "quantity" -> reader.nextInt().let { (value as ModifierChoice?)?.quantity = it }
                "is_available" -> reader.nextBoolean().let { (value as ModifierChoice?)?.isAvailable = it }
                "children" -> children = readChildren(reader)
                else -> reader.skipValue()
            }
        }
        reader?.endObject()
        // Throws if the object had neither a "set" nor a "modifier" key.
        return ChoiceNode(
            value = value!!,
            children = children.toMutableList()
        )
    }

    /**
     * {
     * "children": [
     *      {
     *          "title": atTitle,
     *          "modifier": atId,
     *          "order_index": atOrderIndex
     *          "price": atPrice,
     *          "quantity": atQuantity
     *      }
     *  ]
     * }
     */
    override fun write(writer: JsonWriter?, value: ChoiceNode?) {
        writer?.beginObject()
            ?.name(if (value?.value is SetChoice) "set" else "modifier")
            ?.value(value?.value?.id)
            ?.name("order_index")?.value(value?.value?.orderIndex)
            ?.name("title")?.value(value?.value?.title)
        if (value?.value is ModifierChoice) {
            val modifierNode = value.value as ModifierChoice?
            if (modifierNode?.price != 0) writer?.name("price")?.value(modifierNode?.price)
            if (modifierNode?.quantity != 0) writer?.name("quantity")?.value(modifierNode?.quantity)
            if (modifierNode?.isAvailable != null) writer?.name("is_available")
                ?.value(modifierNode.isAvailable)
        }
        // An empty child list writes no "children" key; read then gives an empty list back, which
        // keeps a round trip consistent.
        if (!value?.children.isNullOrEmpty()) {
            writer?.name("children")
                ?.beginArray()
            // Each child is written as a nested object inside the array by calling write again.
            value?.children?.forEach { write(writer, it) }
            writer?.endArray()
        }
        writer?.endObject()
    }

    /**
     * Expects the reader to sit at the start of an array and leaves it just past the array's end.
     */
    private fun readChildren(reader: JsonReader): List<ChoiceNode> {
        val list = mutableListOf<ChoiceNode>()
        reader.beginArray()
        while (reader.hasNext()) {
            list.add(read(reader))
        }
        reader.endArray()
        return list
    }
}
