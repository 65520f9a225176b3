package com.zenvara.client.core.ext

/**
 * The key is the enum's toString(), its name unless overridden; the result holds one entry.
 */
fun toEnumKeyMap(pair: Pair<Enum<*>, Any?>): Map<String, Any?> =
    mapOf(Pair(pair.first.toString(), pair.second))

fun toEnumStringMap(pair: Pair<Enum<*>, Enum<*>?>): Map<String, String> =
    mapOf(Pair(pair.first.toString(), pair.second.toString()))

/**
 * The same maps for a pair written as the receiver: (key to value).toEnumKeyMap().
 */
@JvmName("toEnumKeyMapOfReceiver")
fun Pair<Enum<*>, Any?>.toEnumKeyMap(): Map<String, Any?> = toEnumKeyMap(this)

@JvmName("toEnumStringMapOfReceiver")
fun Pair<Enum<*>, Enum<*>?>.toEnumStringMap(): Map<String, String> = toEnumStringMap(this)
