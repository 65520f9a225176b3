/*
 * Turns incoming links into DeepLink values, with side effects along the way. The String overload
 * converts and delegates to parse(Uri). That method first saves any order_code as a promo code,
 * then tests query parameters and path shapes in a fixed order and returns on the first match.
 * Restaurant-style links go through parseRestaurant, which may save a Refer to ReferStorage.
 * Referral links dispatch a PromoLinkTapEvent, and restaurant paths log UTM values to Firebase
 * Analytics. Unmatched or malformed links yield DeepLink.None.
 */
package com.zenvara.client.clean.data

import android.net.Uri
import com.zenvara.client.analytics.Event
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.toUri
import com.zenvara.client.core.models.DeepLink
import com.zenvara.client.core.models.network.discovery.DeepLinkCityFiltersDto
import com.zenvara.client.core.models.network.discovery.DeepLinkFiltersDto
import com.zenvara.client.core.models.network.discovery.toDeepLinkFilters
import com.zenvara.client.core.models.restaurant.Refer
import com.zenvara.client.ext.parseQuery
import com.zenvara.client.features.restaurant.ReferStorage
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.gson.Gson

class DeepLinkManagerImpl(
    private val gson: Gson,
    private val promoCodeStorage: PromoCodeStorage,
    private val referStorage: ReferStorage
) : DeepLinkManager {

    /**
     * Reads the UTM values by parsing the whole URL string with parseQuery, not through Uri query
     * accessors.
     */
    private fun logRestaurantUtmParams(link: Uri) {
        val params = link.toString().parseQuery()
        val source = params[UTM_SOURCE]
        val medium = params[UTM_MEDIUM]
        val campaign = params[UTM_CAMPAIGN]
        // No event is logged unless at least one of the three values is non-empty.
        if (source.isNullOrEmpty() && medium.isNullOrEmpty() && campaign.isNullOrEmpty()) {
            return
        }
        Firebase.analytics.logEvent(
            "campaign_details",
            ParametersBuilder().apply {
                // Null values are left out, but an empty value is still sent when another value is
                // non-empty.
                source?.let { param(UTM_SOURCE, it) }
                medium?.let { param(UTM_MEDIUM, it) }
                campaign?.let { param(UTM_CAMPAIGN, it) }
            }.bundle
        )
    }

    // The last path segment is either the restaurant slug or its numeric id
    private suspend fun parseRestaurant(
        uri: Uri,
        segments: List<String>,
        tableTag: String? = null
    ): DeepLink {
        // With no segments the profile becomes an empty string.
        val profile = segments.lastOrNull() ?: ""
        // The id is -1 when the last segment is missing or not an integer. For example,
        // /restaurant/123 gives profile "123" and id 123, while /restaurant/cafe-x gives profile
        // "cafe-x" and id -1.
        val restaurantId = try { segments.lastOrNull()?.toInt() ?: -1 } catch (_: NumberFormatException) { -1 }
        // An empty segment never parses as a number, so this returns None exactly when there is no
        // usable last segment.
        if (profile.isEmpty() && restaurantId == -1) return DeepLink.None(uri)

        val referId = uri.getQueryParameter("refer").orEmpty()
        // The refer value must be 1 to 255 letters, digits or hyphens, in any case. A missing
        // parameter becomes an empty string, which fails the match, so nothing is stored.
        val isReferIdValid = Regex("[a-z\\d-]{1,255}", RegexOption.IGNORE_CASE).matches(referId)
        if (isReferIdValid) {
            // The current time records when this refer was captured.
            val refer = Refer(profile, restaurantId, System.currentTimeMillis(), referId)
            referStorage.setRefer(refer)
        }

        // The -1 sentinel is mapped back to null.
        return DeepLink.Restaurant(uri, restaurantId.takeIf { it != -1 }, profile, tableTag)
    }

    /**
     * The UTM values passed to the event may each be null when absent.
     */
    private fun registerReferralLink(link: Uri) {
        val params = link.toString().parseQuery()

        AnalyticsAgentHub.dispatch(Event.PromoLinkTapEvent(
            params["utm_source"],
            params["utm_medium"],
            params["utm_campaign"]
        ))
    }

    override suspend fun parse(url: String): DeepLink = parse(url.toUri())

    override suspend fun parse(uri: Uri): DeepLink {
        val segments = uri.pathSegments

        // This runs before any branching, so every link carrying order_code stores it, even one
        // that ends as None.
        uri.getQueryParameter("order_code")
            ?.let(promoCodeStorage::setPromoCode)

        // Branch order decides ties. A /restaurant/... link with a search parameter becomes
        // Search, and a link with both refer and referral goes to parseRestaurant.
        return when {
            uri.getQueryParameter("search") != null -> {
                val query = uri.getQueryParameter("search").orEmpty()
                DeepLink.Search(uri, query)
            }
            // The filter parameter carries JSON for DeepLinkCityFiltersDto, while filters (below)
            // uses DeepLinkFiltersDto.
            uri.getQueryParameter("filter") != null -> {
                var filterModelStr = uri.getQueryParameter("filter")
                // Typographic quotes would break the JSON
                filterModelStr = filterModelStr?.replace("[\u201C\u201D]".toRegex(), "\"")

                val deepLinkFilters = try {
                    val dto = gson.fromJson(filterModelStr, DeepLinkCityFiltersDto::class.java)
                    dto.toDeepLinkFilters()
                } catch (e: Exception) {
                    // Any parse or mapping failure returns None from parse itself, not just from
                    // this branch.
                    return DeepLink.None(uri)
                }
                DeepLink.SearchComplex(uri, deepLinkFilters)
            }
            uri.getQueryParameter("filters") != null -> {
                var filterModelStr = uri.getQueryParameter("filters")
                // Typographic quotes would break the JSON
                filterModelStr = filterModelStr?.replace("[\u201C\u201D]".toRegex(), "\"")

                val deepLinkFilters = try {
                    val dto = gson.fromJson(filterModelStr, DeepLinkFiltersDto::class.java)
                    dto.toDeepLinkFilters()
                } catch (e: Exception) {
                    return DeepLink.None(uri)
                }
                DeepLink.SearchComplex(uri, deepLinkFilters)
            }
            segments.getOrNull(0) == "profile" && segments.getOrNull(1) == "referral" ->
                DeepLink.ProfileReferral(uri)
            segments.getOrNull(0) == "profile" && segments.getOrNull(1) == "dietary" ->
                DeepLink.ProfileDietaryPrefs(uri)
            // Both profile/payment and profile/wallet/meal-program open the meal program screen.
            segments.getOrNull(0) == "profile" && segments.getOrNull(1) == "payment" ->
                DeepLink.ProfileMealProgram(uri)
            segments.getOrNull(0) == "profile" && segments.getOrNull(1) == "wallet" && segments.getOrNull(2) == "meal-program" ->
                DeepLink.ProfileMealProgram(uri)
            segments.getOrNull(0) == "profile" && segments.getOrNull(1) == "reward-program" ->
                DeepLink.ProfileRewardProgram(uri)
            // The referral code is the last path segment, and segments is non-empty here because
            // its first element matched. A non-integer restaurant_id becomes null.
            segments.firstOrNull() == "r" -> {
                registerReferralLink(uri)
                val restaurantId = uri.getQueryParameter("restaurant_id")?.toIntOrNull()
                val referralCode = segments.last()
                DeepLink.Referral(uri, restaurantId, null, referralCode, null)
            }
            // Any link with a refer parameter takes this branch, whatever its path.
            uri.getQueryParameter("refer") != null -> {
                parseRestaurant(uri, segments)
            }
            uri.getQueryParameter("referral") != null -> {
                // The referral parameter is passed on as the profile, and the code comes from the
                // last segment. An empty path gives None.
                val profile = uri.getQueryParameter("referral") ?: return DeepLink.None(uri)
                val referralCode = segments.lastOrNull() ?: return DeepLink.None(uri)
                val tableTag = uri.getQueryParameter("table")
                registerReferralLink(uri)
                DeepLink.Referral(uri, null, referralCode, profile, tableTag)
            }
            segments.firstOrNull() == "restaurant" -> {
                // Only restaurant paths log UTM details; order paths skip this.
                logRestaurantUtmParams(uri)
                parseRestaurant(uri, segments, uri.getQueryParameter("table"))
            }
            segments.firstOrNull() == "order" -> {
                parseRestaurant(uri, segments, uri.getQueryParameter("table"))
            }
            // Authority checks come last, so a shortener link whose parameters match an earlier
            // branch is handled there instead.
            uri.authority == "s.linkshort.example" -> {
                DeepLink.Shortener(uri)
            }
            uri.authority == "googlePlayReferralDeeplink" -> {
                // The FROM_PLAY_STORE screen builds this authority with params as path segments,
                // so the last segment holds the referral code.
                val referralCode = segments.last()
                DeepLink.PlayStoreRefer(uri, referralCode)
            }
            else -> {
                DeepLink.None(uri)
            }
        }
    }

    companion object {
        private const val UTM_SOURCE = "utm_source"
        private const val UTM_MEDIUM = "utm_medium"
        private const val UTM_CAMPAIGN = "utm_campaign"
    }
}
