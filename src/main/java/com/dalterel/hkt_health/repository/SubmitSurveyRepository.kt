/*
 * Sends a rating and feedback text, both as strings, through the apiRequest helper and returns the
 * reply unchanged.
 */
package com.dalterel.hkt_health.repository

import com.dalterel.hkt_health.webservice.response.SubmitSurveyResponse

class SubmitSurveyRepository : BaseRepository() {
    suspend fun submitSurvey(rating: String, feedback: String): SubmitSurveyResponse {
        return apiRequest {
            apiService.postSubmitRating(rating = rating, feedback = feedback)
        }
    }
}
