package com.zenvara.client.core.ext

import java.util.Locale

/**
 * The receiver must be non-empty, because substring(0, 1) throws on "". The uppercase form follows
 * the default locale.
 */
fun String.capitalize(): String = substring(0, 1).uppercase(Locale.getDefault()) + substring(1)

/**
 * @param source which spaces should be replaced
 */
inline fun replaceSpacesWithNbsp(source: String?): String = (source ?: "").replace(' ', Typography.nbsp)

/**
 * The same for a receiver: "a b".replaceSpacesWithNbsp().
 */
@JvmName("replaceSpacesWithNbspOf")
inline fun String?.replaceSpacesWithNbsp(): String = replaceSpacesWithNbsp(this)
