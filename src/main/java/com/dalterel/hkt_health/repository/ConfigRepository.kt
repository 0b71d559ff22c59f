/*
 * Thin repository with suspend calls for config, home data, encrypted step sync, rating submission
 * and push-token registration. Each call is a single apiService request wrapped in the inherited
 * apiRequest helper.
 */
package com.dalterel.hkt_health.repository

class ConfigRepository : BaseRepository() {

    suspend fun getConfig() = apiRequest {
        apiService.postConfig()
    }

    suspend fun getHome() = apiRequest {
        apiService.postHome()
    }

    suspend fun getStepsSync(encrypted: String, auth_tag: String) = apiRequest {
        apiService.postSyncSteps(encrypted = encrypted, auth_tag = auth_tag)
    }

    suspend fun getRating(rating: String, feedback: String) = apiRequest {
        apiService.postSubmitRating(rating = rating, feedback = feedback)
    }

    suspend fun pushToken(token: String) = apiRequest {
        apiService.postPushToken(push_token = token)
    }
}
