package com.dalterel.hkt_health.utility

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.dalterel.hkt_health.LaunchActivity
import com.dalterel.hkt_health.MyApplication
import com.dalterel.hkt_health.R
import com.dalterel.hkt_health.app.home.myStep.steps.Steps
import com.dalterel.hkt_health.app.home.myStep.steps.StepsDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Foreground service that reads the step-counter sensor and adds each rise of the counter to the
 * current hour's Steps row (date_unix = the hour's start in epoch seconds) in StepsDB.
 */
class StepCountService : Service(), SensorEventListener {

    /**
     * SupervisorJob keeps one failed write from cancelling later ones. The IO dispatcher keeps
     * database work off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // Rows are read, added to and written back one event at a time.
    private val lock = Mutex()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        val sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
            // Without a step-counter sensor, no listener is registered and nothing is ever
            // recorded.
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification channels exist only from API 26. Creating one with an existing id again
        // does not reset the user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.steps_service_channel), NotificationManager.IMPORTANCE_LOW))
        }
        // From API 31, a PendingIntent must declare its mutability.
        val openApp = PendingIntent.getActivity(this, 0, Intent(this, LaunchActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        startForeground(NOTIFICATION_ID, NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon_android)
            .setContentTitle(getString(R.string.steps_service_title))
            .setContentText(getString(R.string.steps_service_text))
            .setContentIntent(openApp)
            .setOngoing(true)
            .build())
        // START_STICKY has the system restart the service after it is killed, with a null intent.
        return START_STICKY
    }

    override fun onSensorChanged(event: SensorEvent) {
        // The sensor reports steps since boot as a float.
        val counter = event.values[0].toInt()
        val old = MyApplication.INSTANCE.oldStepCount
        // The reading becomes the new baseline even when no rise is recorded.
        MyApplication.INSTANCE.oldStepCount = counter
        // 0 (after a boot or on the first event) only records the baseline; a counter below the
        // stored reading means the device restarted, so all of it is new.
        val rise = if (old == 0) 0 else if (counter < old) counter else counter - old
        // For example, old 5000 and counter 5030 give 30, while old 5000 and counter 40 give 40. A
        // zero rise writes nothing.
        if (rise > 0) scope.launch { lock.withLock { addToHour(rise, counter) } }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /** totalSteps keeps the counter's reading at the row's last update. */
    private suspend fun addToHour(rise: Int, counter: Int) {
        // Truncates to the hour in the default time zone, so 14:37:12 becomes 14:00:00.
        val hour = Calendar.getInstance().apply { set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val start = hour.timeInMillis / 1000
        val dao = StepsDB.getInstance(this).getStepsDao()
        // getAll(start, start) fetches only this hour's row, if one exists.
        val row = dao.getAll(start, start).firstOrNull()
        // Reusing the row's id targets the same row, and a missing row gets a null id.
        // start.toInt() holds only while epoch seconds stay at or below 2^31-1.
        dao.insertAll(Steps(row?.id, start.toInt(), counter, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(hour.time), (row?.step ?: 0) + rise))
    }

    override fun onDestroy() {
        // The scope is left running so that a write already under way still lands.
        (getSystemService(Context.SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "step_count"
        private const val NOTIFICATION_ID = 1001
    }
}
