/*
 * Reads error payloads into a list of NetworkError from either of two JSON shapes: an array of
 * one-field objects, or one object whose first field holds an array of strings. read peeks the
 * first token and sends the array shape to readArray/readObject and the object shape to
 * readRootObject. Writing always emits the array shape, so object-shaped input comes back out in a
 * different form. An IOException while reading yields null instead of a list.
 */
package com.zenvara.client.legacy.network.deserializers

import com.zenvara.client.legacy.network.models.NetworkError
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

internal class NetworkErrorTypeAdapter : TypeAdapter<ArrayList<NetworkError>?>() {

    @Throws(IOException::class)
    private fun readArray(reader: JsonReader): ArrayList<NetworkError> {
        val networkErrors: ArrayList<NetworkError> = ArrayList()
        reader.beginArray()
        while (reader.hasNext()) {
            // Each array element becomes one NetworkError, using the field name as source and its
            // string as text.
            val (key, value) = readObject(reader)
            networkErrors.add(NetworkError(key, value))
        }
        reader.endArray()
        return networkErrors
    }

    @Throws(IOException::class)
    private fun readObject(reader: JsonReader): Pair<String, String> {
        // The object must hold exactly one string field; a second field makes endObject throw.
        reader.beginObject()
        val key = reader.nextName()

        val value = reader.nextString()
        reader.endObject()
        return Pair(key, value)
    }

    @Throws(IOException::class)
    private fun readRootObject(reader: JsonReader): ArrayList<NetworkError> {
        val networkErrors: ArrayList<NetworkError> = ArrayList()
        reader.beginObject()
        // Only the first field's name is used, and its value must be an array of strings.
        val key = reader.nextName()
        reader.beginArray()
        // Only the last message of the array is kept
        var value = ""
        while (reader.hasNext()) {
            value = reader.nextString()
        }
        reader.endArray()
        // Any later fields are skipped so that endObject finds the closing brace, e.g.
        // {"email":["a","b"],"code":3} gives one NetworkError("email","b").
        while (reader.hasNext()) {
            reader.nextName()
            reader.skipValue()
        }
        reader.endObject()
        networkErrors.add(NetworkError(key, value))
        return networkErrors
    }

    @Throws(IOException::class)
    private fun writeMap(writer: JsonWriter, values: ArrayList<NetworkError>) {
        writer.beginArray()
        values.forEach { errorModel ->
            writer.beginObject()
            // The source becomes the field name, e.g. NetworkError("email","bad") is written as
            // {"email":"bad"}.
            writer.name(errorModel.source).value(errorModel.text)
            writer.endObject()
        }
        writer.endArray()
    }

    override fun read(reader: JsonReader): ArrayList<NetworkError>? {
        try {
            val token = reader.peek()
            return when (token) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    null
                }

                JsonToken.BEGIN_ARRAY -> {
                    readArray(reader)
                }

                JsonToken.BEGIN_OBJECT -> {
                    readRootObject(reader)
                }

                else -> {
                    // A lone scalar such as a string or number is consumed and gives an empty
                    // list, not null.
                    reader.skipValue()
                    ArrayList<NetworkError>()
                }
            }
        } catch (e: IOException) {
            // Malformed JSON reaches here as an IOException; other exception types are not caught
            // and propagate.
            return null
        }
    }

    override fun write(writer: JsonWriter, values: ArrayList<NetworkError>?) {
        if (values != null) writeMap(
            writer,
            values
        ) else writer.nullValue()
    }
}
