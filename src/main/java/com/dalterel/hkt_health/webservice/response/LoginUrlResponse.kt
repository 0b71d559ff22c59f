/*
 * Payload holding one URL, null when the server sends none.
 */
package com.dalterel.hkt_health.webservice.response

import com.google.gson.annotations.SerializedName

data class LoginUrlResponse(
    @SerializedName("url") val url: String?
)
