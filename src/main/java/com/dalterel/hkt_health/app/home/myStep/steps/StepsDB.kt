/*
 * Room database holding the Steps and Trackers tables and exposing their DAOs. It is built lazily,
 * once per process, under the name steps_db.
 */
package com.dalterel.hkt_health.app.home.myStep.steps

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalterel.hkt_health.app.home.myStep.tracker.Trackers
import com.dalterel.hkt_health.app.home.myStep.tracker.TrackersDao

@Database(entities = [Steps::class, Trackers::class], version = 1, exportSchema = true)
abstract class StepsDB : RoomDatabase() {

    abstract fun getStepsDao(): StepsDao
    abstract fun getTrackersDao(): TrackersDao

    companion object {
        @Volatile private var instance: StepsDB? = null
        /**
         * The volatile field skips the lock once the database is built. The second check inside
         * synchronized stops two threads from both building it. Using the application context
         * avoids keeping an activity alive.
         */
        fun getInstance(context: Context): StepsDB = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, StepsDB::class.java, "steps_db").build().also { instance = it }
        }
    }
}
