/*
 * Payload of the Google id check: whether that id already exists.
 */
package com.dalterel.hkt_health.webservice.response

import com.google.gson.annotations.SerializedName

data class CheckGoogleIdResponse(
    @SerializedName("is_google_id_existed") val isGoogleIdExisted: Boolean?
)
