/*
 * Gson adapter that turns an errors field into a list of NetworkError, accepting either an array
 * of one-key objects or a single object whose first key maps to an array of messages. read
 * dispatches on the first token to readArray or readRootObject. write always emits the array form,
 * so object input is written back as an array of one-key objects.
 */
package com.zenvara.client.core.models.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class NetworkErrorTypeAdapter : TypeAdapter<ArrayList<NetworkError>>() {

    /**
     * Each element becomes one entry in order, e.g. [{"email":"bad"},{"name":"empty"}] gives two
     * errors.
     */
    private fun readArray(reader: JsonReader): ArrayList<NetworkError> {
        val itemList = arrayListOf<NetworkError>()
        reader.beginArray()
        while (reader.hasNext()) {
            val map = readObject(reader)
            itemList.add(NetworkError(map.first, map.second))
        }
        reader.endArray()

        return itemList
    }

    /**
     * Reads only the first name and its string value, then closes the object.
     */
    private fun readObject(reader: JsonReader): Pair<String, String> {
        reader.beginObject()
        val errorKey = reader.nextName()
        var errorValue = reader.nextString()
        reader.endObject()
        return Pair(errorKey, errorValue)
    }

    private fun readRootObject(reader: JsonReader): ArrayList<NetworkError> { // one key with an array of messages; the last message is kept
        val itemList = arrayListOf<NetworkError>()

        reader.beginObject()
        val errorKey = reader.nextName()

        reader.beginArray()
        // Stays empty when the array has no messages.
        var errorValue = ""
        while (reader.hasNext()) {
            errorValue = reader.nextString()
        }
        reader.endArray()
        // Remaining keys are skipped so endObject finds the object finished, e.g.
        // {"phone":["a","b"],"x":1} gives phone with b.
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        reader.endObject()
        itemList.add(NetworkError(errorKey!!, errorValue))
        return itemList
    }

    override fun read(reader: JsonReader): ArrayList<NetworkError>? {

        try {
            val peek = reader.peek()
            when (peek) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    return null
                }
                JsonToken.BEGIN_ARRAY -> { // выглядит как мапа ).
                    return readArray(reader)
                }
                JsonToken.BEGIN_OBJECT -> {
                    return readRootObject(reader)
                }
                else -> {
                    // Any other token, such as a bare string, is consumed and yields an empty
                    // list.
                    reader.skipValue()
                    return arrayListOf()
                }
            }
        } catch (e: IOException) {
            // Malformed JSON surfaces as IOException and yields null rather than failing the whole
            // parse.
            return null
        }
    }

    private fun writeMap(writer: JsonWriter, map: ArrayList<NetworkError>) {
        writer.beginArray()
        for (item in map) {
            writer.beginObject()
            writer.name(item.source).value(item.text)
            writer.endObject()
        }
        writer.endArray()
    }

    override fun write(writer: JsonWriter, h: ArrayList<NetworkError>?) {
        if (h == null) {
            writer.nullValue()
            return
        }

        writeMap(writer, h)
    }
}
