package com.dalterel.hkt_health.webservice.response

import com.google.gson.annotations.SerializedName

/**
 * One points-history entry; createdAt is in epoch seconds.
 */
data class MyPointResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("points") val points: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("created_at") val createdAt: Long?,
    @SerializedName("description") val description: String?
)
