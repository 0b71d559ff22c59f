package com.dalterel.hkt_health.webservice.response

import com.google.gson.annotations.SerializedName

/**
 *{"notification":1,"is_push":1}
 */
data class SettingReadResponse(
        @SerializedName("notification") val notification: Int,
        @SerializedName("is_push") val isPush: Int
)
