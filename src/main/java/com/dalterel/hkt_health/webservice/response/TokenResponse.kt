/*
 * Gson fills these nullable fields from JSON, reading the access token from the api_token key;
 * @Keep stops shrinking from removing the class.
 */
package com.dalterel.hkt_health.webservice.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TokenResponse(
        @SerializedName("api_token") val accessToken : String?,
        @SerializedName("access_token_expiry_at") val accessTokenExpiryAt: String?,
        @SerializedName("refresh_token") val refreshToken : String?
)
