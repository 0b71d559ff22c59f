package com.dalterel.hkt_health.webservice.response

import com.google.gson.annotations.SerializedName

/**
 * One marketing notification; read is 1 once read, else 0; createdAt is in epoch seconds.
 */
data class NotificationListResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("action_value") val actionValue: String?,
    @SerializedName("read") var read: Int,
    @SerializedName("created_at") val createdAt: Long?
)
