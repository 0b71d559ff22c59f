/*
 * Runs a single paged call, postPointHistory, through the apiRequest helper and returns its list
 * reply unchanged; the page number travels as a string.
 */
package com.dalterel.hkt_health.repository

import com.dalterel.hkt_health.webservice.response.BaseListResponse
import com.dalterel.hkt_health.webservice.response.MyPointResponse

class MyPointRepository : BaseRepository() {
    suspend fun getHistoryList(page: String): BaseListResponse<List<MyPointResponse>> {
        return apiRequest {
            apiService.postPointHistory(page = page)
        }
    }
}
