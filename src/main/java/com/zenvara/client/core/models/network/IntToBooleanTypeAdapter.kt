/*
 * Gson adapter that reads a Boolean from a JSON boolean, number or string, and writes it back as a
 * boolean or null.
 */
package com.zenvara.client.core.models.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntToBooleanTypeAdapter : TypeAdapter<Boolean>() {
    override fun read(inReader: JsonReader): Boolean? {
        return when (inReader.peek()) {
            JsonToken.BOOLEAN -> return inReader.nextBoolean()
            // Any nonzero number is true, e.g. 2 gives true and 0 gives false.
            JsonToken.NUMBER -> inReader.nextInt() != 0
            // Only "true" in any letter case gives true; "1" or "yes" give false.
            JsonToken.STRING -> inReader.nextString().toBoolean()
            JsonToken.NULL -> {
                inReader.nextNull()
                null
            }
            else -> throw IllegalArgumentException("Unable to parse type")
        }
    }

    override fun write(out: JsonWriter?, value: Boolean?) {
        if (value == null) out?.nullValue() else out?.value(value)
    }
}
