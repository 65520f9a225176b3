/*
 * The kinds of feed section header, which TitleModel maps to text.
 */
package com.zenvara.client.clean.presentation.fragment.discovery.feed

enum class Title {
    RECENT,
    SPECIAL_OFFERS,
    FOR_YOU,
    ALL_RESTS,
    SEARCH_RESULT_ONE,
    SEARCH_RESULT_TEN,
    SEARCH_RESULT_TEN_PLUS
}
