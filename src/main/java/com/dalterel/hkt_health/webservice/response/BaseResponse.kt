package com.dalterel.hkt_health.webservice.response

import com.google.gson.annotations.SerializedName

/**
 * The server's envelope around every answer; data is the call's own payload.
 */
data class BaseResponse<T>(
    @SerializedName("success") val success: Boolean,
    @SerializedName("error_code") val errorCode: Int?,
    @SerializedName("error_message") val errorMessage: String?,
    @SerializedName("error_fields") val errorFields: Any?,
    @SerializedName("api_token") val accessToken: String?,
    @SerializedName("access_token_expiry_at") val accessTokenExpiryAt: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("user") val user: UserResponse?,
    @SerializedName("data") val data: T?
)
