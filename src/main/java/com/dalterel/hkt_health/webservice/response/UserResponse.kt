/*
 * Holds a user record that Gson parses from JSON. Each @SerializedName key ties a snake_case JSON
 * field to a camelCase property, so a property can be renamed freely but changing a key string
 * breaks the mapping. Every property is nullable, so a key that is missing or sent as null reads
 * as null, and callers must check before use.
 */
package com.dalterel.hkt_health.webservice.response

import com.google.gson.annotations.SerializedName

/**
 * Numbers must fit the declared type. createdAt, points and the other Int fields reject a value
 * such as 3000000000, which is past Int range, while runningEnd is Long and accepts it. As a data
 * class, its equals and copy cover every field.
 */
data class UserResponse(
    @SerializedName("change_device_count") val changeDeviceCount: Int?,
    @SerializedName("club_last_save") val clubLastSave: String?,
    @SerializedName("club_member_id") val clubMemberId: String?,
    @SerializedName("club_status") val clubStatus: String?,
    @SerializedName("club_tier") val clubTier: String?,
    @SerializedName("created_at") val createdAt: Int?,
    @SerializedName("flag_upsell") val flagUpsell: String?,
    @SerializedName("flag_upsell_period_day") val flagUpsellPeriodDay: Int?,
    @SerializedName("flag_upsell_popup_trial_date1") val flagUpsellPopupTrialDate1: String?,
    @SerializedName("flag_upsell_popup_trial_date2") val flagUpsellPopupTrialDate2: String?,
    @SerializedName("flag_upsell_popup_upgraded_date") val flagUpsellPopupUpgradedDate: String?,
    @SerializedName("flag_upsell_start_date") val flagUpsellStartDate: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("last_club_login") val lastClubLogin: String?,
    @SerializedName("last_club_tier_running_end") val lastClubTierRunningEnd: Int?,
    @SerializedName("last_device") val lastDevice: String?,
    @SerializedName("last_device_type") val lastDeviceType: String?,
    @SerializedName("last_google_id") val lastGoogleId: String?,
    @SerializedName("message_btn_action") val messageBtnAction: String?,
    @SerializedName("message_btn_action_val") val messageBtnActionVal: String?,
    @SerializedName("message_btn_title") val messageBtnTitle: String?,
    @SerializedName("message_content") val messageContent: String?,
    @SerializedName("message_title") val messageTitle: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("points") val points: Int?,
    @SerializedName("remark") val remark: String?,
    @SerializedName("running_end") val runningEnd: Long?,
    @SerializedName("running_status") val runningStatus: String?,
    @SerializedName("status") val status: Int?,
    @SerializedName("type") val type: String?
)
