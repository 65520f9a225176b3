/*
 * Builds a reflection Type for a reified generic T through an anonymous Gson TypeToken, so the
 * type arguments are kept.
 */
package com.zenvara.client.clean.util

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

inline fun <reified T> genericType() : Type = object : TypeToken<T>() {}.type
