package com.dalterel.hkt_health.app.home.myStep.steps

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on date_unix makes REPLACE inserts overwrite the row for the same time.
 */
@Entity(indices = [Index(value = ["date_unix"], unique = true)])
data class Steps(
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    @ColumnInfo(name = "date_unix")val dateUnix: Int?,
    @ColumnInfo(name = "totalSteps")val totalSteps: Int?,
    @ColumnInfo(name = "date")val date: String?,
    @ColumnInfo(name = "steps")val step: Int? = 0

)
