/*
 * Gson model for a user's steps: user_id and time, plus a list of Hour entries. Each Hour holds a
 * start_time, a step count and a distance.
 */
package com.dalterel.hkt_health.app.home.myStep

import com.google.gson.annotations.SerializedName

data class HourSteps(@SerializedName("hours") val hours: ArrayList<Hour>,
                     @SerializedName("time") val time: Int?,
                     @SerializedName("user_id") val userId: Int?) {
    data class Hour(@SerializedName("distance") var distance: Float?,
                    @SerializedName("start_time") val startTime: Int?,
                    @SerializedName("step") val step: Int?)
}
