/*
 * Builds a Bundle from key-value pairs, choosing the typed put method from each value's runtime
 * type. Branch order matters: a String is a CharSequence and goes to putCharSequence, and
 * Parcelable is tested before Serializable. Any type not listed throws IllegalArgumentException
 * naming the type and the key.
 */
package com.zenvara.client.core.ext

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import java.io.Serializable

fun toBundle(vararg pairs: kotlin.Pair<String, Any?>): Bundle {
    // The size is only a capacity hint; a repeated key overwrites the earlier value.
    val extras = Bundle(pairs.size)

    for ((key, value) in pairs) {
        when (value) {
            // A null value still stores the key, with null as its value.
            null -> extras.putString(key, null)
            is Boolean -> extras.putBoolean(key, value)
            is Byte -> extras.putByte(key, value)
            is Char -> extras.putChar(key, value)
            is Double -> extras.putDouble(key, value)
            is Float -> extras.putFloat(key, value)
            is Int -> extras.putInt(key, value)
            is Long -> extras.putLong(key, value)
            is Short -> extras.putShort(key, value)
            is Bundle -> extras.putBundle(key, value)
            is CharSequence -> extras.putCharSequence(key, value)
            is Parcelable -> extras.putParcelable(key, value)
            is BooleanArray -> extras.putBooleanArray(key, value)
            is ByteArray -> extras.putByteArray(key, value)
            is CharArray -> extras.putCharArray(key, value)
            is DoubleArray -> extras.putDoubleArray(key, value)
            is FloatArray -> extras.putFloatArray(key, value)
            is IntArray -> extras.putIntArray(key, value)
            is LongArray -> extras.putLongArray(key, value)
            is ShortArray -> extras.putShortArray(key, value)
            is Array<*> -> {
                // Arrays are sorted by declared element type, not by their contents: arrayOf("a")
                // has element type String and goes to putStringArray, but an Array<Any> holding
                // strings has element type Object, fails every check and throws.
                val componentType = value::class.java.componentType
                @Suppress("UNCHECKED_CAST") // Checked by reflection.
                when {
                    Parcelable::class.java.isAssignableFrom(componentType!!) -> {
                        extras.putParcelableArray(key, value as Array<Parcelable>)
                    }
                    // String is tested before CharSequence so String arrays keep the narrower put
                    // method.
                    String::class.java.isAssignableFrom(componentType) -> {
                        extras.putStringArray(key, value as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        extras.putCharSequenceArray(key, value as Array<CharSequence>)
                    }
                    // Any other array whose element type is Serializable is stored whole as one
                    // serializable value.
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        extras.putSerializable(key, value)
                    }
                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException("Illegal value array type $valueType for key \"$key\"")
                    }
                }
            }
            is Serializable -> extras.putSerializable(key, value)
            is Binder -> extras.putBinder(key, value)
            is Size -> extras.putSize(key, value)
            else -> {
                val valueType = value.javaClass.canonicalName
                throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
            }
        }
    }

    return extras
}
