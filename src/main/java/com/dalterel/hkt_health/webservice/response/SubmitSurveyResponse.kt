/*
 * Gson reads the survey submission reply's save flag into SubmitSurveyResponse.
 */
package com.dalterel.hkt_health.webservice.response

import com.google.gson.annotations.SerializedName

data class SubmitSurveyResponse(
    @SerializedName("save")
    val save: Boolean
)
