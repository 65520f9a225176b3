/*
 * Gson-mapped referral program reply whose single data object holds the referral texts, counts,
 * link and code. Every inner field is nullable, so callers must handle any key the server leaves
 * out or sends as null.
 */
package com.zenvara.client.core.models.network.promo.response

import com.google.gson.annotations.SerializedName

/**
 * Inside this class, Data resolves to the nested type below, not to the package-level promo Data
 * class.
 */
data class ReferralProgramResponse(
    @SerializedName("data")
    val `data`: Data
) {
    /**
     * Some property names differ from their JSON keys: upcomingModalTitle maps to
     * upcoming_order_modal_title and shareableText maps to copy_paste_sharable_text.
     */
    data class Data(
        @SerializedName("discovery_bubble")
        val discoveryBubble: String?,
        @SerializedName("discovery_bubble_long")
        val discoveryBubbleLong: String?,
        @SerializedName("ref_get")
        val refGet: Int?,
        @SerializedName("ref_give")
        val refGive: Int?,
        @SerializedName("ref_screen_text")
        val refScreenText: String?,
        @SerializedName("ref_screen_title")
        val refScreenTitle: String?,
        @SerializedName("ref_text")
        val refText: String?,
        @SerializedName("share_email_subject")
        val shareEmailSubject: String?,
        @SerializedName("share_email_text")
        val shareEmailText: String?,
        @SerializedName("share_sms_text")
        val shareSmsText: String?,
        @SerializedName("side_menu_text")
        val sideMenuText: String?,
        @SerializedName("twitter_text")
        val twitterText: String?,
        @SerializedName("upcoming_bubble")
        val upcomingBubble: String?,
        @SerializedName("upcoming_bubble_long")
        val upcomingBubbleLong: String?,
        @SerializedName("upcoming_order_modal_title")
        val upcomingModalTitle: String?,
        @SerializedName("upcoming_order_modal_text")
        val upcomingModalText: String?,
        @SerializedName("ref_url")
        val refUrl: String?,
        @SerializedName("code")
        val code: String?,
        @SerializedName("copy_paste_sharable_text")
        val shareableText: String?,
    )
}
