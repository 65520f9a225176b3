package com.zenvara.client.clean.domain.menu.search

import com.zenvara.client.core.models.menu.Category
import java.util.Locale

interface MenuSearchProcessor {

    fun search(
        query: String,
        categories: List<Category>
    ): List<Category>

    /**
     * An empty query gives a bare \b, which matches any text containing a word character, so every
     * product matches.
     */
    companion object {
        // Matches the lowercased query at the start of a word
        fun generateSearchRegex(query: String) = "\\b${Regex.escape(query.lowercase(Locale.ROOT))}".toRegex()
    }
}
