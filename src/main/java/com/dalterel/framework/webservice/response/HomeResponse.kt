/*
 * Models a web service response as a list of step records with counts, points and target flags.
 */
package com.dalterel.framework.webservice.response

import java.util.ArrayList

/**
 * As a data class, equality compares the step lists element by element.
 */
data class HomeResponse(
    val steps: ArrayList<Steps>
)
{
    data class Steps(
        val id: Int,
        val user_id: Int,
        val date: Int,
        val date_datetime: String,
        val steps: Int,
        val points: Int,
        val is_meet_target: Boolean,
        val created_at: Int,
        val updated_at: Int
    )

}
