/*
 * Room row storing a cumulative step count, read back only through its maximum.
 */
package com.dalterel.hkt_health.app.home.myStep.tracker

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Trackers(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    @ColumnInfo(name = "cumulative_steps") val cumulativeSteps: Int? = 0
)
