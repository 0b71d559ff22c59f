/*
 * Groups three notification calls, each run through the apiRequest helper; the list and read calls
 * return the reply as it comes, while the unread count is pulled out of the setting reply.
 */
package com.dalterel.hkt_health.repository

import com.dalterel.hkt_health.webservice.response.BaseListResponse
import com.dalterel.hkt_health.webservice.response.EmptyResponse
import com.dalterel.hkt_health.webservice.response.NotificationListResponse

class SettingRepository : BaseRepository() {
    suspend fun getNotificationList(page: String): BaseListResponse<List<NotificationListResponse>> {
        return apiRequest {
            apiService.postNotificationList(page = page)
        }
    }

    suspend fun getUnreadNotificationBubbleText(): Int {
        val settingResponse = apiRequest {
            apiService.postSettingRead()
        }

        // Only the notification field is returned as the Int; the rest of the setting reply is
        // dropped.
        return settingResponse.notification
    }

    suspend fun readNotification(notificationId: String): EmptyResponse {
        return apiRequest {
            apiService.postNotificationRead(notification = notificationId)
        }
    }
}
