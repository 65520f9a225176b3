/*
 * Models deep links as a sealed hierarchy: each subclass carries the original Uri plus whatever
 * fields were parsed from it, letting a when over DeepLink be exhaustive.
 */
package com.zenvara.client.clean.data.entity

import android.net.Uri

/**
 * uri here is only a constructor parameter, not a property; read it through each subclass.
 */
sealed class DeepLink(uri: Uri) {
    data class None(val uri: Uri) : DeepLink(uri)
    data class Shortener(val uri: Uri) : DeepLink(uri)
    data class Restaurant(val uri: Uri, val slug: String?, val id: Int?) : DeepLink(uri)
    data class Referral(val uri: Uri, val slug: String?, val code: String, val table: String?) : DeepLink(uri)
    data class PlayStoreRefer(val uri: Uri, val code: String) : DeepLink(uri)
    data class Search(val uri: Uri, val query: String) : DeepLink(uri)
    data class SearchComplex(val uri: Uri, val filters: DeepLinkFilters) : DeepLink(uri)
    data class ProfileReferral(val uri: Uri) : DeepLink(uri)
    data class ProfileDietaryPrefs(val uri: Uri) : DeepLink(uri)
    data class ProfileMealProgram(val uri: Uri) : DeepLink(uri)
}
