/*
 * Reads the highest cumulative_steps across all Trackers rows, or null when the table is empty.
 */
package com.dalterel.hkt_health.app.home.myStep.tracker

import androidx.room.Dao
import androidx.room.Query

@Dao
interface TrackersDao {
    @Query("SELECT max(cumulative_steps) FROM Trackers")
    suspend fun getCumulativeSteps(): Int?

}
