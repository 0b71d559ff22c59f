/*
 * Holds a flat record of string settings that Gson builds from a JSON object. Each property is
 * bound to a snake_case JSON key through @SerializedName, so a Kotlin property can be renamed
 * freely, but each key string must match the incoming JSON exactly. Version, message and link
 * fields for each platform sit beside contact, tier, rank and policy values.
 */
package com.dalterel.hkt_health.webservice.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is a String, including the tier step, tier point and rank entries, so any numeric
 * value arrives as text; as a data class, instances compare by value and can be copied.
 */
data class ConfigResponse(
    @SerializedName("android_version") val androidVersion: String,
    @SerializedName("android_version_msg") val androidVersionMsg: String,
    @SerializedName("android_version_url") val androidVersionUrl: String,
    @SerializedName("ios_version") val iosVersion: String,
    @SerializedName("ios_version_msg") val iosVersionMsg: String,
    @SerializedName("ios_version_url") val iosVersionUrl: String,

    @SerializedName("about_url") val aboutUrl: String,
    @SerializedName("share_url") val shareUrl: String,
    @SerializedName("club_history") val clubHistory: String,
    @SerializedName("club_redeem_url") val clubRedeemUrl: String,
    @SerializedName("tnc_url") val tncUrl: String,
    @SerializedName("fb_url") val fbUrl: String,
    @SerializedName("ig_url") val igUrl: String,
    @SerializedName("youtube_url") val youtubeUrl: String,
    @SerializedName("tel") val tel: String,
    @SerializedName("email") val email: String,
    @SerializedName("tier_step_1") val tierStep1: String,
    @SerializedName("tier_step_2") val tierStep2: String,
    @SerializedName("tier_step_3") val tierStep3: String,
    @SerializedName("tier_point_1") val tierPoint1: String,
    @SerializedName("tier_point_2") val tierPoint2: String,
    @SerializedName("tier_point_3") val tierPoint3: String,
    @SerializedName("tier_complete") val tierComplete: String,

    @SerializedName("rank_top_10") val rankTop10: String,
    @SerializedName("rank_top_50") val rankTop50: String,
    @SerializedName("rank_top_avg") val rankTopAvg: String,

    @SerializedName("privacy_policy") val privacyPolicy: String,
    @SerializedName("terms_of_use") val termsOfUse: String,

    @SerializedName("club_tnc") val clubTnC: String,
    @SerializedName("club_privacy_policy") val clubPrivacy: String,
    @SerializedName("faq") val faq: String
)
