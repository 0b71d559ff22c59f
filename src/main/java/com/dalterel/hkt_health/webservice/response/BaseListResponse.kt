package com.dalterel.hkt_health.webservice.response

import com.google.gson.annotations.SerializedName

/**
 * One page of a paged list; pages run from 1 to lastPage.
 */
data class BaseListResponse<T>(
    @SerializedName("data") val data: T?,
    @SerializedName("last_page") val lastPage: Int
)
