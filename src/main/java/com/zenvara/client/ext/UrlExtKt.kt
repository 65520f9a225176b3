/*
 * Decodes URL query strings into insertion-ordered maps, and hex color strings into Android color
 * ints.
 */
package com.zenvara.client.ext

import android.graphics.Color
import java.net.URLDecoder

fun String.parseQuery() = try {
    split("&").fold(linkedMapOf<String, String>()) { acc, it ->
        val param = it.indexOf("=")
        // A later duplicate key overwrites the earlier value; a pair with no "=" throws, so the
        // whole result is an empty map.
        acc.apply { put(URLDecoder.decode(it.substring(0, param), "UTF-8"), URLDecoder.decode(it.substring(param + 1), "UTF-8")) }
    }
} catch (e: Exception) {
    linkedMapOf<String, String>()
}

fun String?.parseHexColor(): Int =
    if (this.isNullOrEmpty()) Color.TRANSPARENT else if (this[0] == '#') Color.parseColor(
        this
    ) else Color.parseColor("#$this")
