/*
 * Gson adapter that reads a JSON string, boolean, number or null as a nullable Boolean, and writes
 * it back as a plain JSON boolean or null.
 */
package com.zenvara.client.legacy.network.deserializers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class IntToBooleanTypeAdapter : TypeAdapter<Boolean?>() {

    override fun read(inReader: JsonReader): Boolean? {
        return when (inReader.peek()) {
            JsonToken.STRING -> {
                val boolString = inReader.nextString()
                // Only "true", in any letter case, gives true; any other text, such as "1" or
                // "yes", gives false.
                boolString.toBoolean()
            }

            JsonToken.BOOLEAN -> {
                inReader.nextBoolean()
            }

            JsonToken.NUMBER -> {
                // A non-integer number such as 1.5 makes nextInt throw NumberFormatException.
                val num = inReader.nextInt()
                // Any nonzero value is true, e.g. 2 or -1.
                num != 0
            }

            JsonToken.NULL -> {
                inReader.nextNull()
                null
            }

            else -> throw IllegalArgumentException(" Unable to parse type ")
        }
    }

    override fun write(out: JsonWriter?, value: Boolean?) {
        if (value != null) out?.value(value) else out?.nullValue()
    }
}
