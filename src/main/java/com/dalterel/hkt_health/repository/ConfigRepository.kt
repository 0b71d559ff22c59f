package com.dalterel.hkt_health.repository

/**
 * Each call goes through apiRequest, which wraps the matching API service request.
 */
class ConfigRepository : BaseRepository() {

    suspend fun getConfig() = apiRequest {
        getApiService().postConfig()
    }

    suspend fun getHome() = apiRequest {
        getApiService().postHome()
    }

    /**
     * The step payload arrives already encrypted, with its auth tag sent alongside.
     */
    suspend fun getStepsSync(encrypted: String, auth_tag: String) = apiRequest {
        getApiService().postSyncSteps(encrypted, auth_tag)
    }

    suspend fun getRating(rating: String, feedback: String) = apiRequest {
        getApiService().postSubmitRating(rating, feedback)
    }

    suspend fun pushToken(token: String?) = apiRequest {
        getApiService().postPushToken(token)
    }
}
