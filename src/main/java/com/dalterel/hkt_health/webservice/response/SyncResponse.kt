package com.dalterel.hkt_health.webservice.response

import com.google.gson.annotations.SerializedName

/**
 * is_previous_0 → True
 * is_previous_message → "0"
 * is_previous_message_sensor → "您之前尚未有9天連續所有感應器的每日活動紀錄, 是否立即展開連續9天的現階段數據?"
 */

data class SyncResponse(
        @SerializedName("is_previous_0") val isPrevious0: Boolean?,
        @SerializedName("is_previous_message") val isPreviousMessage: String?,
        @SerializedName("is_previous_message_sensor") val isPreviousMessageSensor: String?,
        @SerializedName("save") val save: Boolean?
)
