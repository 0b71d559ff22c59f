/*
 * Room queries over Steps rows for an inclusive date_unix range, plus bulk insert and delete.
 */
package com.dalterel.hkt_health.app.home.myStep.steps

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StepsDao {
    /**
     * Get stepLists
     */
    @Query("SELECT * FROM Steps WHERE date_unix BETWEEN :startTime AND :endTime ORDER BY date_unix")
    suspend fun getAll(startTime: Long, endTime: Long): List<Steps>

    /**
     * On a date_unix clash, the new row replaces the stored one instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg steps: Steps)

    /**
     * Returns the largest steps value in the inclusive range, or null when no row falls in it.
     */
    @Query("SELECT MAX(steps) as totalSteps FROM Steps WHERE date_unix BETWEEN :startTime AND :endTime ORDER BY date_unix")
    suspend fun getHoursSteps(startTime: Long, endTime: Long): Int?

    @Query("DELETE FROM Steps")
    fun deleteAll()
}
