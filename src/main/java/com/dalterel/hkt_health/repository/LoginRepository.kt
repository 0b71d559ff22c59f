package com.dalterel.hkt_health.repository

import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.webservice.response.CheckGoogleIdResponse
import com.dalterel.hkt_health.webservice.response.LoginUrlResponse
import com.dalterel.hkt_health.webservice.response.UserResponse

class LoginRepository : BaseRepository() {
    suspend fun getLoginUrl(): LoginUrlResponse {
        return apiRequest {
            apiService.postLoginUrl()
        }
    }

    /**
     * Returns MyApplication.INSTANCE.user instead of a value built from the login reply, so it
     * can be null even when the request completes.
     */
    suspend fun actionLogin(code: String, stepSensor: String): UserResponse? {
        apiRequest {
            apiService.postLoginClub(code = code, stepSensor = stepSensor)
        }

        return MyApplication.INSTANCE.user
    }

    /**
     * Sends the Google account id to the server and returns its check result unchanged.
     */
    suspend fun checkGoogleId(googleId: String?): CheckGoogleIdResponse {
        return apiRequest {
            apiService.postCheckGoogleId(googleId = googleId)
        }
    }
}
