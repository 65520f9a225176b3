/*
 * Immutable snapshot of search screen data, with one derived flag computed once at construction.
 */
package com.zenvara.client.features.discovery.search

data class SearchState(
  val searchValue: String = "",
  val results: List<String>? = null,
  val recent: List<String>? = null,
  val popular: List<String> = emptyList(),
  val ready: Boolean = false,
  val query: String = "",
) {
  /**
   * Null results mean no search yet, so only text plus an empty non-null list sets this flag.
   */
  val noResults: Boolean = searchValue.isNotEmpty() && results?.isEmpty() == true
}
