/*
 * Models a parsed deep link as a closed set of cases, so a when over DeepLink can cover each kind;
 * every case keeps its source Uri beside the values taken from it.
 */
package com.zenvara.client.core.models

import android.net.Uri

/**
 * The base uri is only a constructor parameter, not a property, so read uri from the subclass.
 */
sealed class DeepLink (uri: Uri) {
    data class Restaurant(val uri: Uri, val id: Int?, val slug: String?, val tableTag: String?): DeepLink(uri)
    data class Search(val uri: Uri, val query: String): DeepLink(uri)
    data class SearchComplex(val uri: Uri, val filters: DeepLinkFilters): DeepLink(uri)
    data class Referral(val uri: Uri, val id: Int?, val slug: String?, val code: String, val tableTag: String?): DeepLink(uri)
    data class PlayStoreRefer(val uri: Uri, val code: String): DeepLink(uri)
    data class ProfileDietaryPrefs(val uri: Uri): DeepLink(uri)
    data class ProfileRewardProgram(val uri: Uri): DeepLink(uri)
    data class ProfileMealProgram(val uri: Uri): DeepLink(uri)
    data class ProfileReferral(val uri: Uri): DeepLink(uri)
    data class Shortener(val uri: Uri): DeepLink(uri)
    data class None(val uri: Uri): DeepLink(uri)
}
