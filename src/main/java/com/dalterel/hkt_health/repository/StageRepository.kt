/*
 * Runs the postPopup call through the apiRequest helper and returns the resulting list as it
 * comes.
 */
package com.dalterel.hkt_health.repository

import com.dalterel.hkt_health.webservice.response.PopupResponse

class StageRepository : BaseRepository() {
    suspend fun getPopUp(): List<PopupResponse> {
        return apiRequest {
            apiService.postPopup()
        }
    }
}
